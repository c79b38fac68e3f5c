// Stand-in for net.minecraft.world.level.block.state.properties.EnumProperty (game/loader API; not the real code).
package net.minecraft.world.level.block.state.properties;

/** Property whose values are the constants of an enum. */
public final class EnumProperty<T extends Enum<T>> extends Property<T> {
	private final Class<T> type;

	private EnumProperty(String name, Class<T> type) {
		super(name);
		this.type = type;
	}

	public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type) {
		return new EnumProperty<>(name, type);
	}
}
