// Stand-in for net.minecraft.client.renderer.fog.environment.AtmosphericFogEnvironment (game API; not the real code).
package net.minecraft.client.renderer.fog.environment;

public class AtmosphericFogEnvironment {
}
