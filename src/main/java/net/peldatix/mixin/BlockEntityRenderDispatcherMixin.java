/*
 * Limits block entity rendering when NoRenderModule is active with blockEntityLimit on. prepare
 * resets a per-dispatcher counter each frame. At the head of tryExtractRenderState, an entity
 * whose block centre lies beyond blockEntityRange from the camera gets a null render state. At
 * return, each non-null state increments the counter, and once the counter passes blockEntityMax
 * further states are replaced by null.
 */
package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** NoRender: at most N block entities per frame, only within range. */
@Mixin(BlockEntityRenderDispatcher.class)
public class BlockEntityRenderDispatcherMixin {
    /**
     * Number of non-null render states seen since the last prepare; nothing else resets it.
     */
    @Unique
    private int c7557client$count;

    @Inject(method = "prepare(Lnet/minecraft/world/phys/Vec3;)V", at = @At("HEAD"))
    private void c7557client$frame(CallbackInfo ci) {
        c7557client$count = 0;
    }

    @Inject(method = "tryExtractRenderState(Lnet/minecraft/world/level/block/entity/BlockEntity;FLnet/minecraft/client/renderer/feature/ModelFeatureRenderer$CrumblingOverlay;Z)Lnet/minecraft/client/renderer/blockentity/state/BlockEntityRenderState;",
            at = @At("HEAD"), cancellable = true)
    private void c7557client$limit(BlockEntity blockEntity, float partialTick, ModelFeatureRenderer.CrumblingOverlay crumbling,
            boolean isGloballyRendered, CallbackInfoReturnable<BlockEntityRenderState> cir) {
        NoRenderModule m = NoRenderModule.active();
        if (m == null || !m.blockEntityLimit()) return;
        // Compared squared to avoid a square root: a range of 64 gives 4096, so a block centre 65
        // blocks away (4225) is dropped.
        double range = m.blockEntityRange();
        Vec3 camera = Minecraft.getInstance().gameRenderer.mainCamera().position();
        // Setting a return value in a cancellable inject ends the method, so vanilla extraction
        // never runs for that entity.
        if (camera.distanceToSqr(Vec3.atCenterOf(blockEntity.getBlockPos())) > range * range) cir.setReturnValue(null);
    }

    /** Only block entities that are drawn count toward the limit. */
    @Inject(method = "tryExtractRenderState(Lnet/minecraft/world/level/block/entity/BlockEntity;FLnet/minecraft/client/renderer/feature/ModelFeatureRenderer$CrumblingOverlay;Z)Lnet/minecraft/client/renderer/blockentity/state/BlockEntityRenderState;",
            at = @At("RETURN"), cancellable = true)
    private void c7557client$count(BlockEntity blockEntity, float partialTick, ModelFeatureRenderer.CrumblingOverlay crumbling,
            boolean isGloballyRendered, CallbackInfoReturnable<BlockEntityRenderState> cir) {
        NoRenderModule m = NoRenderModule.active();
        // Order of the checks matters: the counter grows only for non-null states. With a max of
        // 3, the fourth drawn entity makes the count 4 > 3 and is nulled; the count keeps rising,
        // so every later one is nulled too.
        if (m != null && m.blockEntityLimit() && cir.getReturnValue() != null
                && ++c7557client$count > m.blockEntityMax()) cir.setReturnValue(null);
    }
}
