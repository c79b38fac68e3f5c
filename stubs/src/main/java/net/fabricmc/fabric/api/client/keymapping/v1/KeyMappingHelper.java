// Stand-in for net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper (Fabric API/Loader; not the real code).
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    /** Keeps the mapping and hands it back. */
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        MAPPINGS.add(mapping);
        return mapping;
    }
}
