// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher (game API; not the real code).
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
}
