/*
 * Mixin generates the getter for RenderSetup's "textures" field; values are left as a wildcard and
 * can be cast to ChamsTextureBindingAccessor to read their contents.
 */
package net.peldatix.mixin;

import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderSetup;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Liest die Textur-Bindungen eines RenderSetup, nach Sampler-Namen. */
@Mixin(RenderSetup.class)
public interface ChamsRenderSetupAccessor {
    @Accessor("textures")
    Map<String, ?> c7557client$getTextures();
}
