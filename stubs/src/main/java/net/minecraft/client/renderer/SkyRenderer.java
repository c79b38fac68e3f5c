// Stand-in for net.minecraft.client.renderer.SkyRenderer (game API; not the real code).
package net.minecraft.client.renderer;

public class SkyRenderer {
}
