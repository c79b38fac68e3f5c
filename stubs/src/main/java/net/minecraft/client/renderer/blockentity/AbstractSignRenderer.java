// Stand-in for net.minecraft.client.renderer.blockentity.AbstractSignRenderer (game API; not the real code).
package net.minecraft.client.renderer.blockentity;

public abstract class AbstractSignRenderer {
}
