// Stand-in for net.minecraft.client.multiplayer.ServerData (game/loader API; not the real code).
package net.minecraft.client.multiplayer;

/** The server entry the client is connected to. */
public class ServerData {
    public String name;
    public String ip;

    public ServerData(String name, String ip) {
        this.name = name;
        this.ip = ip;
    }
}
