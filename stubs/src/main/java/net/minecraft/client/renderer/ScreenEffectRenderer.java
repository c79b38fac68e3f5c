// Stand-in for net.minecraft.client.renderer.ScreenEffectRenderer (game API; not the real code).
package net.minecraft.client.renderer;

public class ScreenEffectRenderer {
}
