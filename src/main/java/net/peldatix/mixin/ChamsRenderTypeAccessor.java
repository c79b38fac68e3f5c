/*
 * Mixin generates a getter for RenderType's "state" field; the returned RenderSetup can be cast to
 * ChamsRenderSetupAccessor to reach its texture bindings.
 */
package net.peldatix.mixin;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Liest das RenderSetup eines RenderType (für die Chams-Texturübernahme). */
@Mixin(RenderType.class)
public interface ChamsRenderTypeAccessor {
    @Accessor("state")
    RenderSetup c7557client$getState();
}
