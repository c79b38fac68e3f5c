// Stand-in for com.mojang.blaze3d.vertex.QuadInstance (game/loader API; not the real code).
package com.mojang.blaze3d.vertex;

/** Per-quad light, overlay and colour. */
public class QuadInstance {
    private int lightCoords;
    private int overlayCoords;
    private int color = -1;

    public void setLightCoords(int lightCoords) {
        this.lightCoords = lightCoords;
    }

    public void setOverlayCoords(int overlayCoords) {
        this.overlayCoords = overlayCoords;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
