// Stand-in for net.minecraft.world.level.block.state.properties.ChestType (game/loader API; not the real code).
package net.minecraft.world.level.block.state.properties;

/** Single chest or a half of a double chest. */
public enum ChestType {
	SINGLE, LEFT, RIGHT
}
