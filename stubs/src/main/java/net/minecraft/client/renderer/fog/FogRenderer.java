// Stand-in for net.minecraft.client.renderer.fog.FogRenderer (game API; not the real code).
package net.minecraft.client.renderer.fog;

import org.joml.Vector4f;

public class FogRenderer {
    private Vector4f computeFogColor() {
        return new Vector4f();
    }
}
