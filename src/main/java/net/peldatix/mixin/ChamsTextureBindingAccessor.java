/*
 * Targets the nested TextureBinding class by a name string, and Mixin makes each instance
 * implement this interface. The getters expose the binding's location Identifier and its sampler
 * Supplier, which is handed back as is rather than resolved.
 */
package net.peldatix.mixin;

import com.mojang.renderpearl.api.textures.GpuSampler;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Liest Textur und Sampler einer Textur-Bindung des RenderSetup. */
@Mixin(targets = "net.minecraft.client.renderer.rendertype.RenderSetup$TextureBinding")
public interface ChamsTextureBindingAccessor {
    @Accessor("location")
    Identifier c7557client$getLocation();

    @Accessor("sampler")
    Supplier<GpuSampler> c7557client$getSampler();
}
