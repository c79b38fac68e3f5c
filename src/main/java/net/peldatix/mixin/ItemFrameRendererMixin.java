package net.peldatix.mixin;

import net.peldatix.module.modules.render.NoRenderModule;
import net.minecraft.client.renderer.entity.ItemFrameRenderer;
import net.minecraft.client.renderer.entity.state.ItemFrameRenderState;
import net.minecraft.world.entity.decoration.ItemFrame;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: item frame wood, its content and map markers, through the extracted state. */
@Mixin(ItemFrameRenderer.class)
public class ItemFrameRendererMixin {
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/decoration/ItemFrame;Lnet/minecraft/client/renderer/entity/state/ItemFrameRenderState;F)V",
            at = @At("TAIL"))
    private void c7557client$frame(ItemFrame frame, ItemFrameRenderState state, float partialTick, CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m == null) return;
        // An invisible frame draws only its content, as in vanilla; the wood is the frame model.
        if (m.itemFrameEntity()) {
            state.isInvisible = true;
            state.frameModel.clear();
        }
        if (m.itemFrameItem()) {
            state.item.clear();
            state.mapId = null;
        }
        if (m.mapDecorations()) state.mapRenderState.decorations.clear();
    }
}
