// Stand-in for net.minecraft.client.gui.render.TextureSetup (game/loader API; not the real code).
package net.minecraft.client.gui.render;

import net.minecraft.resources.Identifier;

/** Textures bound for a GUI element. */
public record TextureSetup(Identifier texture) {
    private static final TextureSetup NO_TEXTURE = new TextureSetup(null);

    public static TextureSetup noTexture() {
        return NO_TEXTURE;
    }
}
