// Stand-in for net.minecraft.client.renderer.SubmitNodeCollector (game API; not the real code).
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {
}
