// Stand-in for com.mojang.authlib.properties.PropertyMap (game/loader API; not the real code).
package com.mojang.authlib.properties;

/** Profile properties (textures etc.); empty here. */
public class PropertyMap {
}
