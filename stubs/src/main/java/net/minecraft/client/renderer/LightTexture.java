// Stand-in for net.minecraft.client.renderer.LightTexture (game API; not the real code).
package net.minecraft.client.renderer;

public class LightTexture {
    public void updateLightTexture(float partialTick) {
    }
}
