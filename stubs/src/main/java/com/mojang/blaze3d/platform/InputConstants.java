// Stand-in for com.mojang.blaze3d.platform.InputConstants (game/loader API; not the real code).
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Key table: GLFW key code, scancode (evdev numbers, R = 19) and name; keyboard keys are named by
 * scancode. Also knows which keys and mouse buttons are held (set by the host).
 */
public class InputConstants {
    public static final int KEY_BACKSPACE = GLFW.GLFW_KEY_BACKSPACE;
    public static final int KEY_TAB = GLFW.GLFW_KEY_TAB;

    private static final Map<Integer, Integer> SCANCODES = new HashMap<>();
    private static final Map<Integer, String> NAMES = new HashMap<>();
    private static final Map<Integer, String> DISPLAY = new HashMap<>();
    private static final Set<Integer> HELD_KEYS = new HashSet<>();
    private static final Set<Integer> HELD_BUTTONS = new HashSet<>();

    static {
        String letters = "qwertyuiop.asdfghjkl.zxcvbnm";
        int[] rowStart = {16, 30, 44};
        String[] rows = letters.split("\\.");
        for (int r = 0; r < rows.length; r++) {
            for (int i = 0; i < rows[r].length(); i++) {
                char c = rows[r].charAt(i);
                key(Character.toUpperCase(c), rowStart[r] + i, String.valueOf(c));
            }
        }
        for (int d = 1; d <= 9; d++) key(GLFW.GLFW_KEY_0 + d, d + 1, String.valueOf(d));
        key(GLFW.GLFW_KEY_0, 11, "0");
        for (int f = 1; f <= 10; f++) key(GLFW.GLFW_KEY_F1 + f - 1, 58 + f, "f" + f);
        key(GLFW.GLFW_KEY_F11, 87, "f11");
        key(GLFW.GLFW_KEY_F12, 88, "f12");
        int[] keypad = {82, 79, 80, 81, 75, 76, 77, 71, 72, 73};
        for (int d = 0; d <= 9; d++) key(GLFW.GLFW_KEY_KP_0 + d, keypad[d], "keypad." + d);
        key(GLFW.GLFW_KEY_ESCAPE, 1, "escape");
        key(GLFW.GLFW_KEY_MINUS, 12, "minus", "-");
        key(GLFW.GLFW_KEY_EQUAL, 13, "equal", "=");
        key(GLFW.GLFW_KEY_BACKSPACE, 14, "backspace");
        key(GLFW.GLFW_KEY_TAB, 15, "tab");
        key(GLFW.GLFW_KEY_LEFT_BRACKET, 26, "left.bracket", "[");
        key(GLFW.GLFW_KEY_RIGHT_BRACKET, 27, "right.bracket", "]");
        key(GLFW.GLFW_KEY_ENTER, 28, "enter");
        key(GLFW.GLFW_KEY_LEFT_CONTROL, 29, "left.control");
        key(GLFW.GLFW_KEY_SEMICOLON, 39, "semicolon", ";");
        key(GLFW.GLFW_KEY_APOSTROPHE, 40, "apostrophe", "'");
        key(GLFW.GLFW_KEY_GRAVE_ACCENT, 41, "grave.accent", "`");
        key(GLFW.GLFW_KEY_LEFT_SHIFT, 42, "left.shift");
        key(GLFW.GLFW_KEY_BACKSLASH, 43, "backslash", "\\");
        key(GLFW.GLFW_KEY_COMMA, 51, "comma", ",");
        key(GLFW.GLFW_KEY_PERIOD, 52, "period", ".");
        key(GLFW.GLFW_KEY_SLASH, 53, "slash", "/");
        key(GLFW.GLFW_KEY_RIGHT_SHIFT, 54, "right.shift");
        key(GLFW.GLFW_KEY_KP_MULTIPLY, 55, "keypad.multiply");
        key(GLFW.GLFW_KEY_LEFT_ALT, 56, "left.alt");
        key(GLFW.GLFW_KEY_SPACE, 57, "space");
        key(GLFW.GLFW_KEY_CAPS_LOCK, 58, "caps.lock");
        key(GLFW.GLFW_KEY_NUM_LOCK, 69, "num.lock");
        key(GLFW.GLFW_KEY_SCROLL_LOCK, 70, "scroll.lock");
        key(GLFW.GLFW_KEY_KP_SUBTRACT, 74, "keypad.subtract");
        key(GLFW.GLFW_KEY_KP_ADD, 78, "keypad.add");
        key(GLFW.GLFW_KEY_KP_DECIMAL, 83, "keypad.decimal");
        key(GLFW.GLFW_KEY_KP_ENTER, 96, "keypad.enter");
        key(GLFW.GLFW_KEY_RIGHT_CONTROL, 97, "right.control");
        key(GLFW.GLFW_KEY_KP_DIVIDE, 98, "keypad.divide");
        key(GLFW.GLFW_KEY_PRINT_SCREEN, 99, "print.screen");
        key(GLFW.GLFW_KEY_RIGHT_ALT, 100, "right.alt");
        key(GLFW.GLFW_KEY_HOME, 102, "home");
        key(GLFW.GLFW_KEY_UP, 103, "up");
        key(GLFW.GLFW_KEY_PAGE_UP, 104, "page.up");
        key(GLFW.GLFW_KEY_LEFT, 105, "left");
        key(GLFW.GLFW_KEY_RIGHT, 106, "right");
        key(GLFW.GLFW_KEY_END, 107, "end");
        key(GLFW.GLFW_KEY_DOWN, 108, "down");
        key(GLFW.GLFW_KEY_PAGE_DOWN, 109, "page.down");
        key(GLFW.GLFW_KEY_INSERT, 110, "insert");
        key(GLFW.GLFW_KEY_DELETE, 111, "delete");
        key(GLFW.GLFW_KEY_KP_EQUAL, 117, "keypad.equal");
        key(GLFW.GLFW_KEY_PAUSE, 119, "pause");
        key(GLFW.GLFW_KEY_LEFT_SUPER, 125, "left.win");
        key(GLFW.GLFW_KEY_RIGHT_SUPER, 126, "right.win");
        key(GLFW.GLFW_KEY_MENU, 127, "menu");
    }

    /** "left.shift" is shown as "Left Shift". */
    private static void key(int glfwKey, int scancode, String name) {
        StringBuilder display = new StringBuilder();
        for (String word : name.split("\\.")) {
            if (!display.isEmpty()) display.append(' ');
            display.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        key(glfwKey, scancode, name, display.toString());
    }

    private static void key(int glfwKey, int scancode, String name, String display) {
        SCANCODES.put(glfwKey, scancode);
        NAMES.put(scancode, "key.keyboard." + name);
        DISPLAY.put(scancode, display);
    }

    /** Scancode of a GLFW key code, -1 if the table has none. */
    public static int getScancode(int glfwKey) {
        return SCANCODES.getOrDefault(glfwKey, -1);
    }

    public static boolean isKeyDown(Window window, int glfwKey) {
        return HELD_KEYS.contains(glfwKey);
    }

    public static boolean isMouseButtonDown(Window window, int button) {
        return HELD_BUTTONS.contains(button);
    }

    /** Host side: a key goes down or up. */
    public static void setHeld(int glfwKey, boolean down) {
        if (down) HELD_KEYS.add(glfwKey); else HELD_KEYS.remove(glfwKey);
    }

    /** Host side: a mouse button goes down or up. */
    public static void setMouseHeld(int button, boolean down) {
        if (down) HELD_BUTTONS.add(button); else HELD_BUTTONS.remove(button);
    }

    /** Kind of input: keyboard keys by scancode, mouse buttons by number. */
    public enum Type {
        KEYBOARD,
        MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int code) {
            return keys.computeIfAbsent(code, c -> new Key(this, c));
        }
    }

    /** One key or button with its translation key name. */
    public static final class Key {
        private static final String[] BUTTONS = {"left", "right", "middle"};

        private final Type type;
        private final int value;
        private final String name;
        private final String displayName;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
            if (type == Type.KEYBOARD) {
                this.name = NAMES.getOrDefault(value, "key.keyboard.unknown");
                this.displayName = DISPLAY.getOrDefault(value, "Unknown");
            } else if (value >= 0 && value < BUTTONS.length) {
                this.name = "key.mouse." + BUTTONS[value];
                this.displayName = Character.toUpperCase(BUTTONS[value].charAt(0)) + BUTTONS[value].substring(1)
                        + " Button";
            } else {
                this.name = "key.mouse." + (value + 1);
                this.displayName = "Button " + (value + 1);
            }
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public Component getDisplayName() {
            return Component.literal(displayName);
        }
    }
}
