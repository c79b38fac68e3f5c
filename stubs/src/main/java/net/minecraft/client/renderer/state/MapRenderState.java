// Stand-in for net.minecraft.client.renderer.state.MapRenderState (game API; not the real code).
package net.minecraft.client.renderer.state;

import java.util.ArrayList;
import java.util.List;

public class MapRenderState {
    public final List<Object> decorations = new ArrayList<>();
}
