// Stand-in for net.minecraft.client.renderer.blockentity.BeaconRenderer (game API; not the real code).
package net.minecraft.client.renderer.blockentity;

public class BeaconRenderer {
    public void submit() {
    }
}
