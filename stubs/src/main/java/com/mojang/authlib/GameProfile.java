// Stand-in for com.mojang.authlib.GameProfile (game/loader API; not the real code).
package com.mojang.authlib;

import com.mojang.authlib.properties.PropertyMap;
import java.util.UUID;

/** A player's account: id, name and properties. */
public record GameProfile(UUID id, String name, PropertyMap properties) {
    public GameProfile(UUID id, String name) {
        this(id, name, new PropertyMap());
    }
}
