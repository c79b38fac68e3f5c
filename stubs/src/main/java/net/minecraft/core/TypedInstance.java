// Stand-in for net.minecraft.core.TypedInstance (game/loader API; not the real code).
package net.minecraft.core;

/** Something of a registered type (an item stack is of its item). */
public interface TypedInstance<T> {
	Holder<T> typeHolder();

	default boolean is(T rawType) {
		return typeHolder().value() == rawType;
	}
}
