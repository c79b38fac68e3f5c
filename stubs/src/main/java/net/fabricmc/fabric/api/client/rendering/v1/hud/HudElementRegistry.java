// Stand-in for net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public interface HudElementRegistry {
    /** Adds a layer drawn after all others (over the game's HUD). */
    static void addLast(Identifier id, HudElement element) {
        Layers.LAYERS.put(id, element);
    }

    /** The layers in drawing order (stand-in only; the host console draws them). */
    static Map<Identifier, HudElement> layers() {
        return Collections.unmodifiableMap(Layers.LAYERS);
    }

    /** The stand-in's layer list. */
    final class Layers {
        private static final Map<Identifier, HudElement> LAYERS = new LinkedHashMap<>();

        private Layers() {
        }
    }
}
