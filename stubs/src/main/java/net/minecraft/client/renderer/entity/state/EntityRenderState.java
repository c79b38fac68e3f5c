// Stand-in for net.minecraft.client.renderer.entity.state.EntityRenderState (game/loader API; not the real code).
package net.minecraft.client.renderer.entity.state;

/** What an entity renderer extracted for one frame. */
public class EntityRenderState {
    public float boundingBoxWidth;
    public float boundingBoxHeight;
    public boolean isInvisible;
}
