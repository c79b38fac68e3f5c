package net.peldatix.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

/**
 * Hotkey-Codes: -1 = keine, GLFW-Tastencodes für die Tastatur,
 * ab {@link #MOUSE} die Maustasten (0-basiert wie bei GLFW). Das Spiel zählt Tasten per
 * SDL-Scancode und Maustasten ab 1; umgerechnet wird hier. Namen und gehaltene Tasten
 * kommen aus {@link InputConstants}; keine GLFW-Nativaufrufe.
 */
public final class Keys {

    /** Mouse codes start here, above every GLFW key code (max 348). */
    private static final int MOUSE = 1000;

    /**
     * One mapping per mouse button, by GLFW button. The game sets them while no screen is open;
     * they are not registered as options, so the controls screen doesn't list them and the
     * player's own bindings stay as they are.
     */
    private static final KeyMapping[] BUTTONS = new KeyMapping[8];

    static {
        for (int button = InputConstants.MOUSE_BUTTON_LEFT; button <= BUTTONS.length; button++) {
            BUTTONS[toGlfwButton(button)] = new KeyMapping("key.c7557client.mouse." + button,
                    InputConstants.Type.MOUSE, button, KeyMapping.Category.MISC);
        }
    }

    private Keys() {
    }

    /** Hotkey code of mouse button {@code glfwButton} (0-based). */
    public static int mouse(int glfwButton) {
        return MOUSE + glfwButton;
    }

    /** The game's scancode (SDL, the physical key) of a GLFW key, 0 when there is none. */
    public static int toScancode(int glfwKeyCode) {
        int c = glfwKeyCode;
        if (c >= GLFW.GLFW_KEY_A && c <= GLFW.GLFW_KEY_Z) return InputConstants.KEY_A + c - GLFW.GLFW_KEY_A;
        if (c >= GLFW.GLFW_KEY_1 && c <= GLFW.GLFW_KEY_9) return InputConstants.KEY_1 + c - GLFW.GLFW_KEY_1;
        if (c >= GLFW.GLFW_KEY_F1 && c <= GLFW.GLFW_KEY_F12) return InputConstants.KEY_F1 + c - GLFW.GLFW_KEY_F1;
        if (c >= GLFW.GLFW_KEY_F13 && c <= GLFW.GLFW_KEY_F24) return InputConstants.KEY_F13 + c - GLFW.GLFW_KEY_F13;
        if (c >= GLFW.GLFW_KEY_KP_1 && c <= GLFW.GLFW_KEY_KP_9) {
            return InputConstants.KEY_NUMPAD1 + c - GLFW.GLFW_KEY_KP_1;
        }
        return switch (c) {
            case GLFW.GLFW_KEY_0 -> InputConstants.KEY_0;
            case GLFW.GLFW_KEY_SPACE -> InputConstants.KEY_SPACE;
            case GLFW.GLFW_KEY_APOSTROPHE -> InputConstants.KEY_APOSTROPHE;
            case GLFW.GLFW_KEY_COMMA -> InputConstants.KEY_COMMA;
            case GLFW.GLFW_KEY_MINUS -> InputConstants.KEY_MINUS;
            case GLFW.GLFW_KEY_PERIOD -> InputConstants.KEY_PERIOD;
            case GLFW.GLFW_KEY_SLASH -> InputConstants.KEY_SLASH;
            case GLFW.GLFW_KEY_SEMICOLON -> InputConstants.KEY_SEMICOLON;
            case GLFW.GLFW_KEY_EQUAL -> InputConstants.KEY_EQUALS;
            case GLFW.GLFW_KEY_LEFT_BRACKET -> InputConstants.KEY_LBRACKET;
            case GLFW.GLFW_KEY_BACKSLASH -> InputConstants.KEY_BACKSLASH;
            case GLFW.GLFW_KEY_RIGHT_BRACKET -> InputConstants.KEY_RBRACKET;
            case GLFW.GLFW_KEY_GRAVE_ACCENT -> InputConstants.KEY_GRAVE;
            case GLFW.GLFW_KEY_WORLD_1 -> 100; // key.keyboard.world.1
            case GLFW.GLFW_KEY_WORLD_2 -> 50; // key.keyboard.world.2
            case GLFW.GLFW_KEY_ESCAPE -> InputConstants.KEY_ESCAPE;
            case GLFW.GLFW_KEY_ENTER -> InputConstants.KEY_RETURN;
            case GLFW.GLFW_KEY_TAB -> InputConstants.KEY_TAB;
            case GLFW.GLFW_KEY_BACKSPACE -> InputConstants.KEY_BACKSPACE;
            case GLFW.GLFW_KEY_INSERT -> InputConstants.KEY_INSERT;
            case GLFW.GLFW_KEY_DELETE -> InputConstants.KEY_DELETE;
            case GLFW.GLFW_KEY_RIGHT -> InputConstants.KEY_RIGHT;
            case GLFW.GLFW_KEY_LEFT -> InputConstants.KEY_LEFT;
            case GLFW.GLFW_KEY_DOWN -> InputConstants.KEY_DOWN;
            case GLFW.GLFW_KEY_UP -> InputConstants.KEY_UP;
            case GLFW.GLFW_KEY_PAGE_UP -> InputConstants.KEY_PAGEUP;
            case GLFW.GLFW_KEY_PAGE_DOWN -> InputConstants.KEY_PAGEDOWN;
            case GLFW.GLFW_KEY_HOME -> InputConstants.KEY_HOME;
            case GLFW.GLFW_KEY_END -> InputConstants.KEY_END;
            case GLFW.GLFW_KEY_CAPS_LOCK -> InputConstants.KEY_CAPSLOCK;
            case GLFW.GLFW_KEY_SCROLL_LOCK -> InputConstants.KEY_SCROLLLOCK;
            case GLFW.GLFW_KEY_NUM_LOCK -> InputConstants.KEY_NUMLOCK;
            case GLFW.GLFW_KEY_PRINT_SCREEN -> InputConstants.KEY_PRINTSCREEN;
            case GLFW.GLFW_KEY_PAUSE -> InputConstants.KEY_PAUSE;
            case GLFW.GLFW_KEY_KP_0 -> InputConstants.KEY_NUMPAD0;
            case GLFW.GLFW_KEY_KP_DECIMAL -> 99; // key.keyboard.keypad.period
            case GLFW.GLFW_KEY_KP_DIVIDE -> 84; // key.keyboard.keypad.divide
            case GLFW.GLFW_KEY_KP_MULTIPLY -> InputConstants.KEY_MULTIPLY;
            case GLFW.GLFW_KEY_KP_SUBTRACT -> 86; // key.keyboard.keypad.subtract
            case GLFW.GLFW_KEY_KP_ADD -> InputConstants.KEY_ADD;
            case GLFW.GLFW_KEY_KP_ENTER -> InputConstants.KEY_NUMPADENTER;
            case GLFW.GLFW_KEY_KP_EQUAL -> InputConstants.KEY_NUMPADEQUALS;
            case GLFW.GLFW_KEY_LEFT_SHIFT -> InputConstants.KEY_LSHIFT;
            case GLFW.GLFW_KEY_LEFT_CONTROL -> InputConstants.KEY_LCONTROL;
            case GLFW.GLFW_KEY_LEFT_ALT -> InputConstants.KEY_LALT;
            case GLFW.GLFW_KEY_LEFT_SUPER -> InputConstants.KEY_LGUI;
            case GLFW.GLFW_KEY_RIGHT_SHIFT -> InputConstants.KEY_RSHIFT;
            case GLFW.GLFW_KEY_RIGHT_CONTROL -> InputConstants.KEY_RCONTROL;
            case GLFW.GLFW_KEY_RIGHT_ALT -> InputConstants.KEY_RALT;
            case GLFW.GLFW_KEY_RIGHT_SUPER -> InputConstants.KEY_RGUI;
            case GLFW.GLFW_KEY_MENU -> 101; // key.keyboard.application
            default -> 0;
        };
    }

    /** GLFW key of a scancode from the game, {@code GLFW_KEY_UNKNOWN} when none maps to it. */
    public static int toKeyCode(int scancode) {
        for (int code = GLFW.GLFW_KEY_SPACE; scancode > 0 && code <= GLFW.GLFW_KEY_LAST; code++) {
            if (toScancode(code) == scancode) return code;
        }
        return GLFW.GLFW_KEY_UNKNOWN;
    }

    /** GLFW button (left 0, right 1, middle 2, the others one less) of a game button (left 1). */
    public static int toGlfwButton(int button) {
        return button == InputConstants.MOUSE_BUTTON_RIGHT ? GLFW.GLFW_MOUSE_BUTTON_RIGHT
                : button == InputConstants.MOUSE_BUTTON_MIDDLE ? GLFW.GLFW_MOUSE_BUTTON_MIDDLE : button - 1;
    }

    /** GLFW's modifier bits of the game's SDL modifier bits (either side counts). */
    public static int toGlfwModifiers(int modifiers) {
        return ((modifiers & InputConstants.MOD_SHIFT) != 0 ? GLFW.GLFW_MOD_SHIFT : 0)
                | ((modifiers & InputConstants.MOD_CONTROL) != 0 ? GLFW.GLFW_MOD_CONTROL : 0)
                | ((modifiers & InputConstants.MOD_ALT) != 0 ? GLFW.GLFW_MOD_ALT : 0)
                | ((modifiers & InputConstants.MOD_SUPER) != 0 ? GLFW.GLFW_MOD_SUPER : 0);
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
        int button = code - MOUSE;
        return button >= 0 ? button < BUTTONS.length && BUTTONS[button].isDown()
                : InputConstants.isKeyDown(toScancode(code));
    }
}
