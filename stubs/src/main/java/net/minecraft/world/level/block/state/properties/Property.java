// Stand-in for net.minecraft.world.level.block.state.properties.Property (game/loader API; not the real code).
package net.minecraft.world.level.block.state.properties;

/** A block state property. */
public abstract class Property<T extends Comparable<T>> {
	private final String name;

	protected Property(String name) {
		this.name = name;
	}

	public String getName() { return name; }
}
