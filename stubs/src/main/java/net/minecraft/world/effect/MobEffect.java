// Stand-in for net.minecraft.world.effect.MobEffect (game/loader API; not the real code).
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;

/** A status effect kind. */
public class MobEffect {
	private final String descriptionId;
	private final int color;
	private final boolean beneficial;

	public MobEffect(String descriptionId, boolean beneficial, int color) {
		this.descriptionId = descriptionId;
		this.beneficial = beneficial;
		this.color = color;
	}

	public String getDescriptionId() { return descriptionId; }

	/**
	 * The game's name has no fallback; this stub adds a title-cased one.
	 */
	public Component getDisplayName() {
		return Component.translatableWithFallback(descriptionId, StringUtil.titleCase(descriptionId));
	}

	public int getColor() { return color; }
}
