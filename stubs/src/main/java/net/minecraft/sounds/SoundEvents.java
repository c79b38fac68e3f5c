// Stand-in for net.minecraft.sounds.SoundEvents (game/loader API; not the real code).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Sound events, registered in {@link BuiltInRegistries#SOUND_EVENT}. */
public final class SoundEvents {
	public static final SoundEvent PLAYER_HURT = register("entity.player.hurt");
	public static final SoundEvent TOTEM_USE = register("item.totem.use");
	public static final Holder.Reference<SoundEvent> SHIELD_BLOCK = holder("item.shield.block");
	public static final Holder.Reference<SoundEvent> SHIELD_BREAK = holder("item.shield.break");

	private static SoundEvent register(String id) {
		Identifier location = Identifier.withDefaultNamespace(id);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
	}

	private static Holder.Reference<SoundEvent> holder(String id) {
		SoundEvent event = register(id);
		// The holder is built apart from the registry, unlike the game, whose registerForHolder
		// hands back the registry's own reference.
		return Holder.of(ResourceKey.create(Identifier.withDefaultNamespace("sound_event"), event.location()), event);
	}
}
