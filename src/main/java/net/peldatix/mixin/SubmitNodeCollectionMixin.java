/*
 * Adds a second, chams-styled submit beside each model and item submit while ChamsRenderer is
 * active. Both hooks run at the head and do not cancel, so the original submit still happens. They
 * map the vanilla render type to a chams render type, build geometry through ChamsFeatureRenderer
 * with the chams light, overlay and colour, and queue it on this collection with a copy of the
 * current pose.
 */
package net.peldatix.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.peldatix.module.modules.render.chams.ChamsFeatureRenderer;
import net.peldatix.module.modules.render.chams.ChamsRenderer;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollection;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.UvMapping;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Chams: while a style is active, each model and item submit also queues a chams submit. */
@Mixin(SubmitNodeCollection.class)
public class SubmitNodeCollectionMixin {
    @Inject(method = "submitModel(Lnet/minecraft/client/model/Model;Ljava/lang/Object;Lcom/mojang/blaze3d/vertex/PoseStack;"
            + "Lnet/minecraft/client/renderer/rendertype/RenderType;IIILnet/minecraft/client/renderer/texture/UvMapping;I)V",
            at = @At("HEAD"))
    private <S> void c7557client$model(Model<? super S> model, S state, PoseStack poseStack, RenderType type,
            int light, int overlay, int tint, UvMapping uvMapping, int outline, CallbackInfo ci) {
        // A null render type means this model's type has no chams counterpart, and the model then
        // keeps only its normal submit.
        RenderType chams = ChamsRenderer.isActive() ? ChamsRenderer.activeRenderType(type) : null;
        if (chams != null) c7557client$submit(poseStack, ChamsFeatureRenderer.model(chams, model, state,
                ChamsRenderer.activeLight(), ChamsRenderer.activeOverlay(), ChamsRenderer.activeColor(), uvMapping));
    }

    @Inject(method = "submitItem(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/world/item/ItemDisplayContext;III[I"
            + "Lnet/minecraft/client/resources/model/geometry/ItemQuads;"
            + "Lnet/minecraft/client/renderer/item/ItemStackRenderState$FoilType;)V",
            at = @At("HEAD"))
    private void c7557client$item(PoseStack poseStack, ItemDisplayContext context, int light, int overlay, int outline,
            int[] tints, ItemQuads quads, ItemStackRenderState.FoilType foil, CallbackInfo ci) {
        if (!ChamsRenderer.isActive()) return;
        // One chams render type is looked up per quad, in quad order, so the list lines up index
        // for index with quads.all().
        List<RenderType> chams = new ArrayList<>(quads.all().size());
        for (BakedQuad quad : quads.all()) chams.add(ChamsRenderer.activeRenderType(quad.materialInfo().itemRenderType()));
        // If any quad has no counterpart, the whole item is skipped rather than drawn in part; an
        // item with no quads still gets a submit, with empty lists.
        if (chams.contains(null)) return;
        c7557client$submit(poseStack, ChamsFeatureRenderer.item(quads.all(), chams,
                ChamsRenderer.activeLight(), ChamsRenderer.activeOverlay(), ChamsRenderer.activeColor()));
    }

    @Unique
    private void c7557client$submit(PoseStack poseStack, ChamsFeatureRenderer.Geometry geometry) {
        // The last pose is copied so that later pushes, pops or transforms on the shared stack do
        // not alter the pose held by the queued submit.
        ChamsFeatureRenderer.submit((SubmitNodeCollection) (Object) this,
                new ChamsFeatureRenderer.Submit(poseStack.last().copy(), geometry));
    }
}
