/*
 * Provides the info and server HUD readouts. Each one is a TextElement subclass that adds a single
 * labelled row from current client, runtime or HudStats state whenever lines(List) is called.
 * Values that measure quality pass through rating(), which picks one of three fixed colours;
 * TextElement shows that colour only when value colouring is enabled. Elements that read the
 * connection, player or level fall back to a placeholder, a fixed text or zero when these are
 * absent.
 */
package net.peldatix.hud.elements;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import net.peldatix.hud.HudStats;
import net.peldatix.hud.TextElement;
import net.peldatix.setting.ModeSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.ServerData;

/** Informations-Elemente: FPS, TPS, Ping, Speicher, Zeit, Server, Spieler. */
public final class InfoElements {
    private InfoElements() {
    }

    private static final String GROUP_INFO = "Info";
    private static final String GROUP_SERVER = "Server";

    /** Farb-Code nach Güte: grün / gelb / rot (überschreibbar per Farbsetting via Zeile). */
    static int rating(double value, double good, double okay, boolean higherIsBetter) {
        // higherIsBetter flips the comparisons. FPS of 45 against thresholds 60 and 30 rates okay,
        // and a ping of 120 against 80 and 180, where lower is better, also rates okay.
        boolean isGood = higherIsBetter ? value >= good : value <= good;
        boolean isOkay = higherIsBetter ? value >= okay : value <= okay;
        return isGood ? 0xFF4ADE80 : isOkay ? 0xFFFACC15 : 0xFFF87171;
    }

    // --- Allgemein ----------------------------------------------------------

    public static final class Fps extends TextElement {
        public Fps() {
            super("fps", "FPS", "Bilder pro Sekunde", GROUP_INFO);
        }

        @Override
        protected void lines(List<Line> out) {
            int fps = Minecraft.getInstance().getFps();
            out.add(new Line("FPS", String.valueOf(fps), rating(fps, 60, 30, true)));
        }
    }

    public static final class Tps extends TextElement {
        public Tps() {
            super("tps", "TPS", "Geschätzte Server-Ticks pro Sekunde", GROUP_SERVER);
        }

        @Override
        protected void lines(List<Line> out) {
            double tps = HudStats.tps();
            // A negative estimate is shown as a muted ellipsis instead of a number.
            if (tps < 0) {
                out.add(new Line("TPS", "…", MUTED));
            } else {
                // Locale.ROOT keeps a dot as the decimal separator, as in 19.8.
                out.add(new Line("TPS", String.format(Locale.ROOT, "%.1f", tps), rating(tps, 18, 12, true)));
            }
        }
    }

    public static final class Ping extends TextElement {
        public Ping() {
            super("ping", "Ping", "Verbindungs-Latenz zum Server", GROUP_SERVER);
        }

        @Override
        protected void lines(List<Line> out) {
            Minecraft mc = Minecraft.getInstance();
            ClientPacketListener connection = mc.getConnection();
            // info is null when there is no connection, no player, or the player is missing from
            // the connection's player list; all three cases show a muted dash.
            PlayerInfo info = connection == null || mc.player == null
                    ? null : connection.getPlayerInfo(mc.player.getUUID());
            if (info == null) {
                out.add(new Line("Ping", "–", MUTED));
            } else {
                out.add(new Line("Ping", info.getLatency() + " ms",
                        rating(info.getLatency(), 80, 180, false)));
            }
        }
    }

    public static final class Memory extends TextElement {
        public Memory() {
            super("memory", "Memory", "Arbeitsspeicher von Minecraft", GROUP_INFO);
        }

        @Override
        protected void lines(List<Line> out) {
            Runtime rt = Runtime.getRuntime();
            // Used heap is total minus free memory, and both figures are cut to whole megabytes by
            // integer division.
            long used = (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024);
            long max = rt.maxMemory() / (1024 * 1024);
            // The colour follows the used fraction of the maximum heap: 1400 / 2048 ≈ 0.68 rates
            // good against the 0.7 threshold.
            out.add(new Line("RAM", used + " / " + max + " MB",
                    rating((double) used / max, 0.7, 0.9, false)));
        }
    }

    /** Wandzeit (24 h / 12 h) oder die Ingame-Zeit der Welt. */
    public static final class Time extends TextElement {
        private final ModeSetting mode = register(new ModeSetting("Mode", "Welche Uhrzeit angezeigt wird",
                List.of("Real 24h", "Real 12h", "Game"), 0));

        public Time() {
            super("time", "Time", "Echte Uhrzeit oder Ingame-Zeit", GROUP_INFO);
        }

        @Override
        protected void lines(List<Line> out) {
            switch (mode.getValue()) {
                case 1 -> out.add(new Line("Zeit", LocalTime.now()
                        .format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH))));
                case 2 -> {
                    ClientLevel level = Minecraft.getInstance().level;
                    // The clock is reduced to a single 24000-tick day. Without a level it counts
                    // as tick 0, which displays as 06:00.
                    long dayTime = level == null ? 0 : level.getOverworldClockTime() % 24000L;
                    // Tick 0 is 06:00, each 1000 ticks is one hour, and the remainder scales to
                    // minutes. A value of 18500 gives (18 + 6) % 24 = 0 hours and 500 * 60 / 1000
                    // = 30 minutes, so 00:30.
                    int hours = (int) ((dayTime / 1000L + 6L) % 24);
                    int minutes = (int) (dayTime % 1000L * 60L / 1000L);
                    out.add(new Line("Spielzeit", String.format(Locale.ROOT, "%02d:%02d", hours, minutes)));
                }
                // Mode 0, and any value other than 1 or 2, shows the 24-hour wall clock.
                default -> out.add(new Line("Zeit",
                        LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))));
            }
        }
    }

    /** Wie lange man in der aktuellen Welt/auf dem aktuellen Server ist. */
    public static final class OnlineTime extends TextElement {
        public OnlineTime() {
            super("online_time", "OnlineTime",
                    "Wie lange du schon in dieser Welt/auf diesem Server bist", GROUP_INFO);
        }

        @Override
        protected void lines(List<Line> out) {
            long totalSeconds = HudStats.onlineMillis() / 1000L;
            // Hours are not wrapped at 24, so 3725 seconds are shown as 1:02:05.
            out.add(new Line("Online", String.format(Locale.ROOT, "%d:%02d:%02d",
                    totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60)));
        }
    }

    // --- Server -------------------------------------------------------------

    public static final class ServerBrand extends TextElement {
        public ServerBrand() {
            super("server_brand", "ServerBrand", "Server-Software (z. B. Paper, Folia)", GROUP_SERVER);
        }

        @Override
        protected void lines(List<Line> out) {
            ClientPacketListener connection = Minecraft.getInstance().getConnection();
            String brand = connection == null ? null : connection.serverBrand();
            // A missing or blank brand is shown as Unbekannt.
            out.add(new Line("Server", brand == null || brand.isBlank() ? "Unbekannt" : brand));
        }
    }

    public static final class Ip extends TextElement {
        public Ip() {
            super("ip", "IP", "Adresse des aktuellen Servers", GROUP_SERVER);
        }

        @Override
        protected void lines(List<Line> out) {
            Minecraft mc = Minecraft.getInstance();
            ServerData server = mc.getCurrentServer();
            // The singleplayer check comes first, so a local world shows Einzelspieler; it is also
            // shown when there is no server data.
            out.add(new Line("IP", mc.hasSingleplayerServer() || server == null ? "Einzelspieler" : server.ip));
        }
    }

    public static final class PlayerCount extends TextElement {
        public PlayerCount() {
            super("player_count", "PlayerCount", "Anzahl Spieler in der Tab-Liste", GROUP_SERVER);
        }

        @Override
        protected void lines(List<Line> out) {
            ClientPacketListener connection = Minecraft.getInstance().getConnection();
            // Counts the entries in the connection's online player list, or shows 0 when there is
            // no connection.
            out.add(new Line("Spieler", String.valueOf(
                    connection == null ? 0 : connection.getOnlinePlayers().size())));
        }
    }
}
