package net.peldatix.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.peldatix.module.modules.render.ViewmodelModule;
import net.peldatix.module.modules.render.chams.ChamsRenderer;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Viewmodel: first-person hand offset, rotation, size, sway, arms and the chams overlay. */
@Mixin(ItemInHandRenderer.class)
public class ItemInHandRendererMixin {
    @Inject(method = "renderHandsWithItems", at = @At("HEAD"))
    private void c7557client$overlayBegin(CallbackInfo ci) {
        ViewmodelModule v = ViewmodelModule.active();
        if (v != null && v.hasOverlay()) ChamsRenderer.begin(v.getOverlayStyle(), new Vector3f(), 1f);
    }

    @Inject(method = "renderHandsWithItems", at = @At("TAIL"))
    private void c7557client$overlayEnd(CallbackInfo ci) {
        ChamsRenderer.end();
    }

    @Redirect(method = "renderHandsWithItems",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;rotate(Lorg/joml/Quaternionf;)V"))
    private void c7557client$sway(PoseStack poseStack, Quaternionf rotation) {
        ViewmodelModule v = ViewmodelModule.active();
        if (v == null || v.isSwayEnabled()) poseStack.rotate(rotation);
    }

    @Inject(method = "renderArmWithItem", at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/PoseStack;pushPose()V", shift = At.Shift.AFTER))
    private void c7557client$offset(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand,
            float swingProgress, ItemStack stack, float equippedProgress, PoseStack poseStack,
            SubmitNodeCollector collector, int light, CallbackInfo ci) {
        ViewmodelModule v = ViewmodelModule.active();
        if (v == null || !v.appliesTo(player, stack)) return;
        HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.getMainArm() : player.getMainArm().getOpposite();
        v.applyOffset(poseStack, arm);
    }

    @Inject(method = "renderItem", at = @At("HEAD"))
    private void c7557client$item(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
            SubmitNodeCollector collector, int light, CallbackInfo ci) {
        ViewmodelModule v = ViewmodelModule.active();
        if (v == null || !v.appliesTo(entity, stack)) return;
        if (context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) v.applyRotationAndSize(poseStack, HumanoidArm.LEFT);
        else if (context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) v.applyRotationAndSize(poseStack, HumanoidArm.RIGHT);
    }

    @Inject(method = "renderPlayerArm", at = @At("HEAD"), cancellable = true)
    private void c7557client$arm(PoseStack poseStack, SubmitNodeCollector collector, int light, float equippedProgress,
            float swingProgress, HumanoidArm side, CallbackInfo ci) {
        ViewmodelModule v = ViewmodelModule.active();
        if (v == null) return;
        if (!v.showsArms()) ci.cancel();
        else v.applyRotationAndSize(poseStack, side);
    }

    @Inject(method = "renderMapHand", at = @At("HEAD"), cancellable = true)
    private void c7557client$mapHand(CallbackInfo ci) {
        ViewmodelModule v = ViewmodelModule.active();
        if (v != null && !v.showsArms()) ci.cancel();
    }
}
