// Stand-in for net.minecraft.client.player.AbstractClientPlayer (game/loader API; not the real code).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;

/** A player as the client sees it. */
public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** No skins in the stand-in. */
    public PlayerSkin getSkin() {
        return null;
    }
}
