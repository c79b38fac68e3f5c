package net.peldatix.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollection;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.UvMapping;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.ItemDisplayContext;
import net.peldatix.module.modules.render.chams.ChamsFeatureRenderer;
import net.peldatix.module.modules.render.chams.ChamsRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Chams: while a style is active, each model and item submit also queues a chams submit. */
@Mixin(SubmitNodeCollection.class)
public class SubmitNodeCollectionMixin {
    @Inject(method = "submitModel", at = @At("HEAD"))
    private <S> void c7557client$model(Model<? super S> model, S state, PoseStack poseStack, RenderType type,
            int light, int overlay, int tint, UvMapping uvMapping, int outline,
            ModelFeatureRenderer.CrumblingOverlay crumbling, CallbackInfo ci) {
        RenderType chams = ChamsRenderer.isActive() ? ChamsRenderer.activeRenderType(type) : null;
        if (chams != null) c7557client$submit(poseStack, ChamsFeatureRenderer.model(chams, model, state,
                ChamsRenderer.activeLight(), ChamsRenderer.activeOverlay(), ChamsRenderer.activeColor(), uvMapping));
    }

    @Inject(method = "submitItem", at = @At("HEAD"))
    private void c7557client$item(PoseStack poseStack, ItemDisplayContext context, int light, int overlay, int outline,
            int[] tints, List<BakedQuad> quads, List<RenderType> types, ItemStackRenderState.FoilType foil,
            CallbackInfo ci) {
        if (!ChamsRenderer.isActive()) return;
        List<RenderType> chams = new ArrayList<>(types.size());
        for (RenderType type : types) chams.add(ChamsRenderer.activeRenderType(type));
        if (chams.contains(null)) return;
        c7557client$submit(poseStack, ChamsFeatureRenderer.item(quads, chams,
                ChamsRenderer.activeLight(), ChamsRenderer.activeOverlay(), ChamsRenderer.activeColor()));
    }

    @Unique
    private void c7557client$submit(PoseStack poseStack, ChamsFeatureRenderer.Geometry geometry) {
        ChamsFeatureRenderer.submit((SubmitNodeCollection) (Object) this,
                new ChamsFeatureRenderer.Submit(poseStack.last().copy(), geometry));
    }
}
