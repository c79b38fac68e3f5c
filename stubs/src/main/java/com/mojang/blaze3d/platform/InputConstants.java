// Stand-in for com.mojang.blaze3d.platform.InputConstants (game/loader API; not the real code).
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.network.chat.Component;

/**
 * Input as the game takes it through SDL: keyboard keys by scancode (the physical key, A = 4,
 * P = 19), mouse buttons from 1 (left 1, middle 2, right 3), SDL modifier bits. Keyboard keys are
 * named by scancode. Also knows which keys are held (set by the host).
 */
public class InputConstants {
    public static final int KEY_0 = 39;
    public static final int KEY_1 = 30;
    public static final int KEY_A = 4;
    public static final int KEY_D = 7;
    public static final int KEY_S = 22;
    public static final int KEY_W = 26;
    public static final int KEY_F1 = 58;
    public static final int KEY_F13 = 104;
    public static final int KEY_NUMLOCK = 83;
    public static final int KEY_NUMPAD0 = 98;
    public static final int KEY_NUMPAD1 = 89;
    public static final int KEY_NUMPADENTER = 88;
    public static final int KEY_NUMPADEQUALS = 103;
    public static final int KEY_DOWN = 81;
    public static final int KEY_LEFT = 80;
    public static final int KEY_RIGHT = 79;
    public static final int KEY_UP = 82;
    public static final int KEY_ADD = 87;
    public static final int KEY_APOSTROPHE = 52;
    public static final int KEY_BACKSLASH = 49;
    public static final int KEY_COMMA = 54;
    public static final int KEY_EQUALS = 46;
    public static final int KEY_GRAVE = 53;
    public static final int KEY_LBRACKET = 47;
    public static final int KEY_MINUS = 45;
    public static final int KEY_MULTIPLY = 85;
    public static final int KEY_PERIOD = 55;
    public static final int KEY_RBRACKET = 48;
    public static final int KEY_SEMICOLON = 51;
    public static final int KEY_SLASH = 56;
    public static final int KEY_SPACE = 44;
    public static final int KEY_TAB = 43;
    public static final int KEY_LALT = 226;
    public static final int KEY_LCONTROL = 224;
    public static final int KEY_LSHIFT = 225;
    public static final int KEY_LGUI = 227;
    public static final int KEY_RALT = 230;
    public static final int KEY_RCONTROL = 228;
    public static final int KEY_RSHIFT = 229;
    public static final int KEY_RGUI = 231;
    public static final int KEY_RETURN = 40;
    public static final int KEY_ESCAPE = 41;
    public static final int KEY_BACKSPACE = 42;
    public static final int KEY_DELETE = 76;
    public static final int KEY_END = 77;
    public static final int KEY_HOME = 74;
    public static final int KEY_INSERT = 73;
    public static final int KEY_PAGEDOWN = 78;
    public static final int KEY_PAGEUP = 75;
    public static final int KEY_CAPSLOCK = 57;
    public static final int KEY_PAUSE = 72;
    public static final int KEY_SCROLLLOCK = 71;
    public static final int KEY_PRINTSCREEN = 70;
    public static final int MOUSE_BUTTON_LEFT = 1;
    public static final int MOUSE_BUTTON_MIDDLE = 2;
    public static final int MOUSE_BUTTON_RIGHT = 3;
    public static final int MOD_SHIFT = 3;
    public static final int MOD_CONTROL = 192;
    public static final int MOD_ALT = 768;
    public static final int MOD_SUPER = 3072;

    private static final Map<Integer, String> NAMES = new HashMap<>();
    private static final Map<Integer, String> DISPLAY = new HashMap<>();
    private static final Set<Integer> HELD_KEYS = new HashSet<>();

    static {
        String[] from4 = ("a b c d e f g h i j k l m n o p q r s t u v w x y z 1 2 3 4 5 6 7 8 9 0 enter escape"
                + " backspace tab space minus equal left.bracket right.bracket backslash world.2 semicolon apostrophe"
                + " grave.accent comma period slash caps.lock f1 f2 f3 f4 f5 f6 f7 f8 f9 f10 f11 f12 print.screen"
                + " scroll.lock pause insert home page.up delete end page.down right left down up num.lock"
                + " keypad.divide keypad.multiply keypad.subtract keypad.add keypad.enter keypad.1 keypad.2"
                + " keypad.3 keypad.4 keypad.5 keypad.6 keypad.7 keypad.8 keypad.9 keypad.0 keypad.period world.1"
                + " application power keypad.equal f13 f14 f15 f16 f17 f18 f19 f20 f21 f22 f23 f24").split(" ");
        for (int i = 0; i < from4.length; i++) key(4 + i, from4[i]);
        String[] from224 = "left.control left.shift left.alt left.win right.control right.shift right.alt right.win"
                .split(" ");
        for (int i = 0; i < from224.length; i++) key(KEY_LCONTROL + i, from224[i]);
        String symbols = "-=[]\\;'`,./";
        int[] symbolKeys = {KEY_MINUS, KEY_EQUALS, KEY_LBRACKET, KEY_RBRACKET, KEY_BACKSLASH, KEY_SEMICOLON,
                KEY_APOSTROPHE, KEY_GRAVE, KEY_COMMA, KEY_PERIOD, KEY_SLASH};
        for (int i = 0; i < symbolKeys.length; i++) DISPLAY.put(symbolKeys[i], symbols.substring(i, i + 1));
    }

    /** "left.shift" is shown as "Left Shift", "r" as "R". */
    private static void key(int scancode, String name) {
        StringBuilder display = new StringBuilder();
        for (String word : name.split("\\.")) {
            if (!display.isEmpty()) display.append(' ');
            display.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        NAMES.put(scancode, "key.keyboard." + name);
        DISPLAY.put(scancode, display.toString());
    }

    /** Whether the key with this scancode is held. */
    public static boolean isKeyDown(int key) {
        // Held state comes only from setHeld calls made by the host, unlike the game, which asks
        // the window system for the key's current state.
        return HELD_KEYS.contains(key);
    }

    /** Host side: a key (by scancode) goes down or up. */
    public static void setHeld(int key, boolean down) {
        if (down) HELD_KEYS.add(key); else HELD_KEYS.remove(key);
    }

    /** Kind of input: keyboard keys by scancode, mouse buttons by number from 1. */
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
        private static final String[] BUTTONS = {"left", "middle", "right"};

        private final Type type;
        private final int value;
        private final String name;
        private final String displayName;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
            if (type == Type.KEYBOARD) {
                this.name = NAMES.getOrDefault(value, value == 0 ? "key.keyboard.unknown" : "key.keyboard." + value);
                this.displayName = DISPLAY.getOrDefault(value, "Unknown");
            } else if (value >= MOUSE_BUTTON_LEFT && value <= BUTTONS.length) {
                String button = BUTTONS[value - 1];
                this.name = "key.mouse." + button;
                this.displayName = Character.toUpperCase(button.charAt(0)) + button.substring(1) + " Button";
            } else {
                this.name = "key.mouse." + value;
                this.displayName = "Button " + value;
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
