// Stand-in for net.minecraft.client.DeltaTracker (game/loader API; not the real code).
package net.minecraft.client;

/** Frame timing. */
@FunctionalInterface
public interface DeltaTracker {
    DeltaTracker ONE = ignored -> 1.0f;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
