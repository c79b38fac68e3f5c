// Stand-in for net.minecraft.client.particle.Particle (game API; not the real code).
package net.minecraft.client.particle;

/** A particle of the particle engine. */
public abstract class Particle {
    // The stand-in keeps no particles, so there is nothing to remove.
    public void remove() {
    }
}
