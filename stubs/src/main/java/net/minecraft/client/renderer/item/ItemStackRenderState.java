// Stand-in for net.minecraft.client.renderer.item.ItemStackRenderState (game API; not the real code).
package net.minecraft.client.renderer.item;

public class ItemStackRenderState {
    public void clear() {
    }

    public enum FoilType {
        NONE, STANDARD, SPECIAL
    }
}
