// Stand-in for net.minecraft.core.component.DataComponentType (game/loader API; not the real code).
package net.minecraft.core.component;

/** Key of an item component. */
public final class DataComponentType<T> {
	private final String name;

	public DataComponentType(String name) { this.name = name; }

	@Override
	public String toString() { return "minecraft:" + name; }
}
