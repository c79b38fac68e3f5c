// Stand-in for net.minecraft.world.entity.player.PlayerSkin (game/loader API; not the real code).
package net.minecraft.world.entity.player;

import net.minecraft.resources.Identifier;

/** A player's skin texture and model. */
public record PlayerSkin(Identifier texture, boolean slim) {}
