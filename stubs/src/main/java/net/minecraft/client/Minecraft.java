// Stand-in for net.minecraft.client.Minecraft (game/loader API; not the real code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.texture.TextureManager;

/** The one client: world, player, options, HUD, window and services. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public LevelRenderer levelRenderer = new LevelRenderer();
    public final Options options = new Options();
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public boolean smartCull = true;

    private final Window window = new Window(1920, 1080, 2);
    private final TextureManager textureManager = new TextureManager();
    private ClientPacketListener connection;
    private ServerData currentServer;
    private boolean singleplayer;
    private int fps = 60;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    /**
     * A fixed 60 here, whereas the game's count follows the frames it actually renders.
     */
    public int getFps() {
        return fps;
    }

    /**
     * Only what setConnection last stored here; the game instead takes the connection from the
     * local player and gives null when there is none.
     */
    public ClientPacketListener getConnection() {
        return connection;
    }

    /** Host side: joins (or, with null, leaves) a server or a singleplayer world. */
    public void setConnection(ClientPacketListener connection, ServerData server, boolean singleplayer) {
        this.connection = connection;
        this.currentServer = server;
        this.singleplayer = singleplayer;
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }

    public boolean hasSingleplayerServer() {
        return singleplayer;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }
}
