// Stand-in for net.minecraft.world.item.ItemDisplayContext (game API; not the real code).
package net.minecraft.world.item;

public enum ItemDisplayContext {
}
