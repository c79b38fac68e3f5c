// Stand-in for net.minecraft.client.multiplayer.ClientPacketListener (game/loader API; not the real code).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

/** The play connection: server brand and tab list. */
public class ClientPacketListener {
    private final Connection connection;
    private final String serverBrand;
    private final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

    public ClientPacketListener(Connection connection, String serverBrand) {
        this.connection = connection;
        this.serverBrand = serverBrand;
    }

    public Connection getConnection() {
        return connection;
    }

    public String serverBrand() {
        return serverBrand;
    }

    public void addPlayer(PlayerInfo info) {
        players.put(info.getProfile().id(), info);
    }

    public PlayerInfo getPlayerInfo(UUID id) {
        return players.get(id);
    }

    public Collection<PlayerInfo> getOnlinePlayers() {
        return players.values();
    }

    /** The stand-in has no server to send to. */
    public void send(Packet<?> packet) {
    }
}
