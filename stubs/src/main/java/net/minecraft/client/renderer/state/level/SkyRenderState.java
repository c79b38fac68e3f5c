// Stand-in for net.minecraft.client.renderer.state.level.SkyRenderState (game/loader API; not the real code).
package net.minecraft.client.renderer.state.level;

import org.joml.Vector3fc;

/** What the sky pass draws this frame. */
public class SkyRenderState {
    public Vector3fc skyColor;
}
