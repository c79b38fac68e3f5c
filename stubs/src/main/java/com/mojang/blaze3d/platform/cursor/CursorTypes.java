// Stand-in for com.mojang.blaze3d.platform.cursor.CursorTypes (game/loader API; not the real code).
package com.mojang.blaze3d.platform.cursor;

/** The standard cursor shapes. */
public class CursorTypes {
    public static final CursorType POINTING_HAND = new CursorType("pointing_hand");
    public static final CursorType IBEAM = new CursorType("ibeam");
    public static final CursorType RESIZE_ALL = new CursorType("resize_all");
}
