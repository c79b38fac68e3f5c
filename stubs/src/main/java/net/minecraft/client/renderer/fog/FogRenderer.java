// Stand-in for net.minecraft.client.renderer.fog.FogRenderer (game API; not the real code).
package net.minecraft.client.renderer.fog;

public class FogRenderer {
}
