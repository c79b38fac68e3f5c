// Stand-in for net.minecraft.client.renderer.CloudRenderer (game API; not the real code).
package net.minecraft.client.renderer;

public class CloudRenderer {
}
