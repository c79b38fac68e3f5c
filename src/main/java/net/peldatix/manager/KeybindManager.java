package net.peldatix.manager;

import java.util.HashSet;
import java.util.Set;

import net.peldatix.module.Module;
import net.peldatix.module.ModuleManager;
import net.peldatix.util.Keys;
import net.minecraft.client.Minecraft;

/**
 * Modul-Hotkeys: ein Druck schaltet um; im Hold-Modus ist das Modul an,
 * solange die Taste gehalten wird. Bei offenem Screen wirkt kein Druck,
 * losgelassen wird aber trotzdem.
 */
public final class KeybindManager {

    private static final KeybindManager INSTANCE = new KeybindManager();

    /** Modules whose hotkey was down on the last tick. */
    private final Set<Module> held = new HashSet<>();

    private KeybindManager() {
    }

    public static KeybindManager getInstance() {
        return INSTANCE;
    }

    public void tick(Minecraft client) {
        boolean screenOpen = client.gui.screen() != null;
        for (Module module : ModuleManager.getInstance().getModules()) {
            int key = module.getHotkey();
            boolean down = key != -1 && Keys.isDown(key);
            boolean was = down ? !held.add(module) : held.remove(module);
            if (down == was) continue;
            if (module.isHoldMode()) {
                if (!down) module.setEnabled(false);
                else if (!screenOpen) module.setEnabled(true);
            } else if (down && !screenOpen) {
                module.toggle();
            }
        }
    }
}
