package net.peldatix.setting;

/** A key: a GLFW key code or a {@code Keys.mouse} code; -1 means unbound. */
public class KeybindSetting extends Setting<Integer> {

    public KeybindSetting(String name, String description, int key) {
        super(name, description, key);
    }
}
