// Stand-in for net.minecraft.client.renderer.WeatherEffectRenderer (game API; not the real code).
package net.minecraft.client.renderer;

public class WeatherEffectRenderer {
}
