package net.peldatix.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;

/**
 * Hotkey-Codes: -1 = keine, GLFW-Tastencodes für die Tastatur,
 * ab {@link #MOUSE} die Maustasten (0-basiert). Namen und gehaltene Tasten
 * kommen aus {@link InputConstants}; keine GLFW-Nativaufrufe.
 */
public final class Keys {

    /** Mouse codes start here, above every GLFW key code (max 348). */
    private static final int MOUSE = 1000;

    private Keys() {
    }

    /** Hotkey code of mouse button {@code glfwButton} (0-based). */
    public static int mouse(int glfwButton) {
        return MOUSE + glfwButton;
    }

    /** Scancode of a GLFW key, 0 when there is none. */
    public static int toScancode(int glfwKeyCode) {
        return Math.max(0, InputConstants.getScancode(glfwKeyCode));
    }

    /** Short label that Names.parseKey reads back, e.g. "R", "Left Shift", "Maus 4". */
    public static String displayName(int code) {
        if (code >= MOUSE) return "Maus " + (code - MOUSE + 1);
        int scancode = toScancode(code);
        return scancode == 0 ? "Taste " + code
                : InputConstants.Type.KEYBOARD.getOrCreate(scancode).getDisplayName().getString();
    }

    /** True while the key or mouse button is held in the game window. */
    public static boolean isDown(int code) {
        var window = Minecraft.getInstance().getWindow();
        return code >= MOUSE ? InputConstants.isMouseButtonDown(window, code - MOUSE)
                : InputConstants.isKeyDown(window, code);
    }
}
