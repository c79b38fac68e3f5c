// Stand-in for net.minecraft.client.multiplayer.ClientPacketListener (game/loader API; not the real code).
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

/** The play connection: server brand, tab list and sent packets. */
public class ClientPacketListener {
    public final List<Packet<?>> sentPackets = new ArrayList<>();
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

    public void send(Packet<?> packet) {
        sentPackets.add(packet);
    }

    // Mixin targets (packet handlers).
    public void handleExplosion(ClientboundExplodePacket packet) {
    }

    public void handleSetTime(ClientboundSetTimePacket packet) {
    }
}
