/*
 * Applies the Viewmodel module to first-person hands and held items. When Viewmodel has an
 * overlay, the whole submitHandsWithItems call is wrapped in a ChamsRenderer begin/end pair. Its
 * rotateDegrees calls are redirected so sway can be switched off. Inside submitArmWithItem, the
 * offset goes onto the pose stack just after pushPose, and rotation and size just before the item
 * state is submitted. Both happen only for an arm that c7557client$arm resolves. Bare arms get
 * rotation and size in renderPlayerArm, or are cancelled together with the map hand when arms are
 * hidden.
 */
package net.peldatix.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.peldatix.module.modules.render.ViewmodelModule;
import net.peldatix.module.modules.render.chams.ChamsRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Viewmodel: first-person hand offset, rotation, size, sway, arms and the chams overlay. */
@Mixin(FirstPersonHandsAndItemsRenderer.class)
public class FirstPersonHandsAndItemsRendererMixin {
    @Inject(method = "submitHandsWithItems(FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;"
            + "Lnet/minecraft/client/renderer/state/level/PlayerRenderState;"
            + "Lnet/minecraft/client/renderer/state/level/FirstPersonHandsAndItemsRenderState;)V",
            at = @At("HEAD"))
    private void c7557client$overlayBegin(CallbackInfo ci) {
        ViewmodelModule v = ViewmodelModule.active();
        // Begins only when an overlay is set, using the overlay style, a zero vector and a factor
        // of 1 in place of an entity state and position.
        if (v != null && v.hasOverlay()) ChamsRenderer.begin(v.getOverlayStyle(), new Vector3f(), 1f);
    }

    @Inject(method = "submitHandsWithItems(FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;"
            + "Lnet/minecraft/client/renderer/state/level/PlayerRenderState;"
            + "Lnet/minecraft/client/renderer/state/level/FirstPersonHandsAndItemsRenderState;)V",
            at = @At("RETURN"))
    private void c7557client$overlayEnd(CallbackInfo ci) {
        // end is called whether or not a begin ran above, so ChamsRenderer.end must accept a call
        // with no open begin. RETURN injects at every return of the method, so the pair also
        // closes on early exits.
        ChamsRenderer.end();
    }

    /**
     * Every rotateDegrees call in submitHandsWithItems is redirected, so turning sway off drops
     * all of them, not one particular rotation. With Viewmodel off, each call runs unchanged.
     */
    @Redirect(method = "submitHandsWithItems(FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;"
            + "Lnet/minecraft/client/renderer/state/level/PlayerRenderState;"
            + "Lnet/minecraft/client/renderer/state/level/FirstPersonHandsAndItemsRenderState;)V",
            at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/PoseStack;rotateDegrees(Lcom/mojang/math/Axis;F)V"))
    private void c7557client$sway(PoseStack poseStack, Axis axis, float degrees) {
        ViewmodelModule v = ViewmodelModule.active();
        if (v == null || v.isSwayEnabled()) poseStack.rotateDegrees(axis, degrees);
    }

    @Inject(method = "submitArmWithItem(Lnet/minecraft/client/renderer/state/level/PlayerRenderState;"
            + "Lnet/minecraft/client/renderer/state/level/FirstPersonHandsAndItemsRenderState;FFLnet/minecraft/world/InteractionHand;"
            + "FLnet/minecraft/world/item/ItemStack;FLcom/mojang/blaze3d/vertex/PoseStack;"
            + "Lnet/minecraft/client/renderer/SubmitNodeCollector;I)V",
            at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/PoseStack;pushPose()V", shift = At.Shift.AFTER))
    private void c7557client$offset(PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState state,
            float partialTicks, float xRot, InteractionHand hand, float attack, ItemStack stack, float inverseArmHeight,
            PoseStack poseStack, SubmitNodeCollector collector, int light, CallbackInfo ci) {
        HumanoidArm arm = c7557client$arm(hand, stack);
        // Shifted to just after pushPose so the offset lands inside the arm's own pose scope and
        // is popped with it. The module is not null-checked again, because a non-null arm means
        // active() returned a module a moment earlier on the same path.
        if (arm != null) ViewmodelModule.active().applyOffset(poseStack, arm);
    }

    @Inject(method = "submitArmWithItem(Lnet/minecraft/client/renderer/state/level/PlayerRenderState;"
            + "Lnet/minecraft/client/renderer/state/level/FirstPersonHandsAndItemsRenderState;FFLnet/minecraft/world/InteractionHand;"
            + "FLnet/minecraft/world/item/ItemStack;FLcom/mojang/blaze3d/vertex/PoseStack;"
            + "Lnet/minecraft/client/renderer/SubmitNodeCollector;I)V",
            at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/item/ItemStackRenderState;submit(Lcom/mojang/blaze3d/vertex/PoseStack;"
                    + "Lnet/minecraft/client/renderer/SubmitNodeCollector;III)V"))
    private void c7557client$item(PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState state,
            float partialTicks, float xRot, InteractionHand hand, float attack, ItemStack stack, float inverseArmHeight,
            PoseStack poseStack, SubmitNodeCollector collector, int light, CallbackInfo ci) {
        HumanoidArm arm = c7557client$arm(hand, stack);
        // Injected just before the item state submits, so rotation and size act after every
        // transform the method applied up to that call.
        if (arm != null) ViewmodelModule.active().applyRotationAndSize(poseStack, arm);
    }

    /** The arm holding the stack, or null when Viewmodel is off or doesn't apply to it. */
    @Unique
    private static HumanoidArm c7557client$arm(InteractionHand hand, ItemStack stack) {
        ViewmodelModule v = ViewmodelModule.active();
        LocalPlayer player = Minecraft.getInstance().player;
        // Also returns null when there is no local player, for example outside a world.
        if (v == null || player == null || !v.appliesTo(player, stack)) return null;
        // The off hand uses the opposite of the main arm. For a left-handed player, MAIN_HAND maps
        // to LEFT and OFF_HAND to RIGHT.
        return hand == InteractionHand.MAIN_HAND ? player.getMainArm() : player.getMainArm().getOpposite();
    }

    @Inject(method = "renderPlayerArm(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;"
            + "IFFLnet/minecraft/world/entity/HumanoidArm;Lnet/minecraft/client/renderer/state/level/PlayerRenderState;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$arm(PoseStack poseStack, SubmitNodeCollector collector, int light, float inverseArmHeight,
            float attack, HumanoidArm side, PlayerRenderState playerState, CallbackInfo ci) {
        ViewmodelModule v = ViewmodelModule.active();
        // With Viewmodel off, the arm renders exactly as in vanilla.
        if (v == null) return;
        // Hidden arms skip the whole render. Shown arms get the same rotation and size as held
        // items, keyed by the side passed in.
        if (!v.showsArms()) ci.cancel();
        else v.applyRotationAndSize(poseStack, side);
    }

    @Inject(method = "renderMapHand(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;"
            + "ILnet/minecraft/world/entity/HumanoidArm;Lnet/minecraft/client/renderer/state/level/PlayerRenderState;)V",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$mapHand(CallbackInfo ci) {
        ViewmodelModule v = ViewmodelModule.active();
        // The map hand is only ever cancelled, never transformed, and it follows the arms option
        // alone.
        if (v != null && !v.showsArms()) ci.cancel();
    }
}
