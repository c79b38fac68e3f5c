// Stand-in for net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final Map<Identifier, HudElement> LAYERS = new LinkedHashMap<>();

    /** Adds a layer drawn after all others (over the game's HUD). */
    public static void addLast(Identifier id, HudElement element) {
        LAYERS.put(id, element);
    }

    /** The layers in drawing order (stand-in only; the host console draws them). */
    public static Map<Identifier, HudElement> layers() {
        return Collections.unmodifiableMap(LAYERS);
    }
}
