// Stand-in for net.minecraft.client.multiplayer.PlayerInfo (game/loader API; not the real code).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

/** A tab-list entry. */
public class PlayerInfo {
    private final GameProfile profile;
    private final int latency;

    public PlayerInfo(GameProfile profile, int latency) {
        this.profile = profile;
        this.latency = latency;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public int getLatency() {
        return latency;
    }
}
