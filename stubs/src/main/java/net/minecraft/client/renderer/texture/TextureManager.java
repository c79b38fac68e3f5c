// Stand-in for net.minecraft.client.renderer.texture.TextureManager (game/loader API; not the real code).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

/** Keeps the textures registered under their ids. */
public class TextureManager {
    private final Map<Identifier, AbstractTexture> textures = new HashMap<>();

    public void register(Identifier id, AbstractTexture texture) {
        textures.put(id, texture);
    }
}
