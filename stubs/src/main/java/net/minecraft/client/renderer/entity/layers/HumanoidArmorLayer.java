// Stand-in for net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer (game API; not the real code).
package net.minecraft.client.renderer.entity.layers;

public class HumanoidArmorLayer {
    public void submit() {
    }
}
