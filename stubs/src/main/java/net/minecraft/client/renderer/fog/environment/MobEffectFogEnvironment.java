// Stand-in for net.minecraft.client.renderer.fog.environment.MobEffectFogEnvironment (game API; not the real code).
package net.minecraft.client.renderer.fog.environment;

public abstract class MobEffectFogEnvironment {
}
