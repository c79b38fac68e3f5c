/*
 * Collects client-side measurements shared by the HUD elements: the server tick rate from the
 * spacing of time packets, horizontal player speed, time since joining a world, and the number of
 * double chests in chunks around the player. onTimePacket() feeds the tick-rate ring buffer, and
 * tick() updates the rest. tick() also resets the session state when there is no world or player.
 * The getters only read these values.
 */
package net.peldatix.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.phys.Vec3;

/**
 * Gemeinsame Messwerte fuer die HUD-Elemente (TPS, Speed, Online-Zeit,
 * Doppeltruhen). Einmal pro Tick aktualisiert.
 */
public final class HudStats {

    private static final int TPS_SAMPLES = 5;
    /**
     * Ring buffer holding the last five gaps between time packets, in milliseconds. intervalIndex
     * is the next slot to write and intervalCount is how many slots are filled.
     */
    private static final long[] timePacketIntervals = new long[TPS_SAMPLES];
    private static int intervalCount;
    private static int intervalIndex;
    private static long lastTimePacket;

    private static long sessionStart;
    private static Vec3 lastPosition;
    private static double speed;

    /** Doppeltruhen (gezaehlt ueber ihre linke Haelfte) im Sichtradius. */
    private static int doubleChests;

    private static int tickCounter;

    private HudStats() {
    }

    /** Merkt sich den Abstand zum vorigen Zeit-Paket; der Schnitt der letzten Abstaende ergibt die TPS. */
    public static void onTimePacket() {
        long now = System.currentTimeMillis();
        // The first packet after a reset only records its time, because there is no earlier packet
        // to measure from.
        if (lastTimePacket != 0) {
            timePacketIntervals[intervalIndex] = now - lastTimePacket;
            intervalIndex = (intervalIndex + 1) % TPS_SAMPLES;
            intervalCount = Math.min(TPS_SAMPLES, intervalCount + 1);
        }
        lastTimePacket = now;
    }

    public static void tick() {
        Minecraft client = Minecraft.getInstance();
        // Leaving the world clears the session start, the last position and the packet history, so
        // the next world starts a new timer and a new tick-rate measurement.
        if (client.level == null || client.player == null) {
            sessionStart = 0;
            lastPosition = null;
            lastTimePacket = 0;
            intervalCount = 0;
            intervalIndex = 0;
            return;
        }
        if (sessionStart == 0) sessionStart = System.currentTimeMillis();

        Vec3 position = client.player.position();
        // Example: moving 0.3 blocks on x and 0.4 on z within one tick gives 0.5 * 20 = 10 blocks
        // per second. Vertical motion is ignored.
        if (lastPosition != null) {
            double dx = position.x - lastPosition.x;
            double dz = position.z - lastPosition.z;
            // Horizontale Strecke pro Tick, hochgerechnet auf Bloecke pro Sekunde.
            speed = Math.sqrt(dx * dx + dz * dz) * 20.0;
        }
        lastPosition = position;

        // The chunk scan runs only on every 20th tick; between scans, doubleChests keeps the last
        // count.
        if (++tickCounter % 20 == 0) {
            doubleChests = countDoubleChests(client);
        }
    }

    /** TPS aus den letzten Zeit-Paket-Abstaenden; -1 ohne Messung. */
    public static double tps() {
        // Slots fill from index 0 onwards, so the first intervalCount slots are exactly the valid
        // ones.
        if (intervalCount == 0) return -1;
        long sum = 0;
        for (int i = 0; i < intervalCount; i++) sum += timePacketIntervals[i];
        double average = sum / (double) intervalCount;
        // Der laufende Abstand zaehlt mit: bleiben Pakete aus, faellt die Anzeige sofort.
        average = Math.max(average, System.currentTimeMillis() - lastTimePacket);
        // Example: an average of 1000 ms gives 20 and 2000 ms gives 10, but if the last packet is
        // 4000 ms old the result drops to 5. The result never exceeds 20, and the max with 1
        // prevents division by zero.
        return Math.min(20.0, 20000.0 / Math.max(1, average));
    }

    public static double speed() {
        return speed;
    }

    public static long onlineMillis() {
        return sessionStart == 0 ? 0 : System.currentTimeMillis() - sessionStart;
    }

    public static int doubleChests() {
        return doubleChests;
    }

    /** Zaehlt je Doppeltruhe nur die linke Haelfte, also jede Doppeltruhe genau einmal. */
    private static int countDoubleChests(Minecraft client) {
        // Scans a square of (2r + 1)² chunks centred on the player's chunk. Chunks that are not
        // available come back as null and are skipped.
        int radius = client.options.getEffectiveRenderDistance();
        ChunkPos center = ChunkPos.containing(client.player.blockPosition());
        int count = 0;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                LevelChunk chunk = client.level.getChunkSource().getChunk(center.x() + dx, center.z() + dz, ChunkStatus.FULL, false);
                if (chunk == null) continue;
                for (BlockEntity blockEntity : chunk.getBlockEntities().values()) {
                    // A single chest has type SINGLE and the other half of a pair has RIGHT, so
                    // counting only LEFT counts each pair once.
                    if (blockEntity instanceof ChestBlockEntity
                            && blockEntity.getBlockState().hasProperty(ChestBlock.TYPE)
                            && blockEntity.getBlockState().getValue(ChestBlock.TYPE) == ChestType.LEFT) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
}
