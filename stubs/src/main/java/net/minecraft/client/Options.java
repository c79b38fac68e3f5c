// Stand-in for net.minecraft.client.Options (game/loader API; not the real code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

/** Game options: movement key mappings, camera type, render distance. */
public class Options {
    private static final KeyMapping.Category MOVEMENT =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("minecraft", "movement"));
    private static final KeyMapping.Category GAMEPLAY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("minecraft", "gameplay"));

    public final KeyMapping keyUp = key("key.forward", InputConstants.KEY_W, MOVEMENT);
    public final KeyMapping keyLeft = key("key.left", InputConstants.KEY_A, MOVEMENT);
    public final KeyMapping keyDown = key("key.back", InputConstants.KEY_S, MOVEMENT);
    public final KeyMapping keyRight = key("key.right", InputConstants.KEY_D, MOVEMENT);
    public final KeyMapping keyJump = key("key.jump", InputConstants.KEY_SPACE, MOVEMENT);
    public final KeyMapping keyShift = key("key.sneak", InputConstants.KEY_LSHIFT, MOVEMENT);
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE,
            InputConstants.MOUSE_BUTTON_LEFT, GAMEPLAY);
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE,
            InputConstants.MOUSE_BUTTON_RIGHT, GAMEPLAY);

    public int renderDistance = 12;
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5);
    private final OptionInstance<Double> darknessEffectScale = new OptionInstance<>(1.0);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** Keyboard mappings are bound by scancode in this game version. */
    private static KeyMapping key(String name, int scancode, KeyMapping.Category category) {
        return new KeyMapping(name, InputConstants.Type.KEYBOARD, scancode, category);
    }

    /**
     * Returns the plain field here; the game's version uses a distance set by the server when
     * there is one and otherwise reads the render distance option.
     */
    public int getEffectiveRenderDistance() {
        return renderDistance;
    }

    public OptionInstance<Integer> fov() {
        return fov;
    }

    public OptionInstance<Double> gamma() {
        return gamma;
    }

    public OptionInstance<Double> darknessEffectScale() {
        return darknessEffectScale;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
