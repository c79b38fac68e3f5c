package net.peldatix.module.modules.render;

import net.peldatix.module.Category;
import net.peldatix.module.Module;

import org.lwjgl.glfw.GLFW;

/** Erhöht die Helligkeit des Spiels deutlich. */
public class FullbrightModule extends Module {

    /**
     * Set by the constructor; isActive() stays false until an instance exists, and the newest
     * instance wins.
     */
    private static FullbrightModule instance;

    public FullbrightModule() {
        super("Fullbright", "Erhöht die Helligkeit des Spiels deutlich", Category.RENDER,
                GLFW.GLFW_KEY_B);
        instance = this;
    }

    /** True, wenn die erhoehte Helligkeit angewendet werden soll. */
    public static boolean isActive() {
        return instance != null && instance.isEnabled();
    }
}
