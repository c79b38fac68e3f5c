// Stand-in for net.minecraft.client.player.KeyboardInput (game API; not the real code).
package net.minecraft.client.player;

public class KeyboardInput {
    public void tick() {
    }
}
