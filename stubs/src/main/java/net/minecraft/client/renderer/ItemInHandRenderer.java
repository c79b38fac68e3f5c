// Stand-in for net.minecraft.client.renderer.ItemInHandRenderer (game API; not the real code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    public void renderHandsWithItems(float partialTick, PoseStack poseStack, SubmitNodeCollector collector) {
    }

    private void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand,
            float swingProgress, ItemStack stack, float equippedProgress, PoseStack poseStack,
            SubmitNodeCollector collector, int light) {
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
            SubmitNodeCollector collector, int light) {
    }

    private void renderPlayerArm(PoseStack poseStack, SubmitNodeCollector collector, int light, float equippedProgress,
            float swingProgress, HumanoidArm side) {
    }

    private void renderMapHand(PoseStack poseStack, SubmitNodeCollector collector, int light, HumanoidArm side) {
    }
}
