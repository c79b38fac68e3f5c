// Stand-in for com.mojang.blaze3d.platform.cursor.CursorType (game/loader API; not the real code).
package com.mojang.blaze3d.platform.cursor;

/** A mouse cursor shape. */
public record CursorType(String name) {
}
