package net.peldatix.mixin;

import net.minecraft.client.renderer.entity.ItemFrameRenderer;
import net.minecraft.client.renderer.entity.state.ItemFrameRenderState;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.peldatix.module.modules.render.NoRenderModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** NoRender: item frame wood, its content and map markers, through the extracted state. */
@Mixin(ItemFrameRenderer.class)
public class ItemFrameRendererMixin {
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void c7557client$frame(ItemFrame frame, ItemFrameRenderState state, float partialTick, CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.active();
        if (m == null) return;
        // An invisible frame draws only its content, as in vanilla.
        if (m.itemFrameEntity()) state.isInvisible = true;
        if (m.itemFrameItem()) {
            state.item.clear();
            state.mapId = null;
        }
        if (m.mapDecorations()) state.mapRenderState.decorations.clear();
    }
}
