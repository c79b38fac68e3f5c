// Stand-in for net.minecraft.client.renderer.entity.state.ItemFrameRenderState (game API; not the real code).
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.MapRenderState;
import net.minecraft.world.level.saveddata.maps.MapId;

/**
 * Unlike the game's state, this one keeps no facing direction, rotation or glow-frame flag.
 */
public class ItemFrameRenderState extends EntityRenderState {
    public final BlockModelRenderState frameModel = new BlockModelRenderState();
    public final ItemStackRenderState item = new ItemStackRenderState();
    public MapId mapId;
    public final MapRenderState mapRenderState = new MapRenderState();
}
