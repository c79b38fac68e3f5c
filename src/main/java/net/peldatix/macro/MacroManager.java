package net.peldatix.macro;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.peldatix.command.CommandManager;
import net.peldatix.hud.Notifications;
import net.peldatix.util.Keys;
import net.minecraft.client.Minecraft;

/** Alle Macros; startet sie per Hotkey, Befehl oder aus dem Editor. */
public final class MacroManager {

    private static final List<Macro> MACROS = new ArrayList<>();
    private static final Set<Macro> RUNNING = new HashSet<>();
    /** Macros whose hotkey was down on the last tick. */
    private static final Set<Macro> HELD = new HashSet<>();

    private MacroManager() {
    }

    /** Copy in creation order. */
    public static List<Macro> all() {
        return List.copyOf(MACROS);
    }

    /** Appends a macro named "Macro" with one empty command line. */
    public static Macro create() {
        Macro macro = new Macro();
        MACROS.add(macro);
        return macro;
    }

    public static void remove(Macro macro) {
        MACROS.remove(macro);
        HELD.remove(macro);
    }

    public static boolean isRunning(Macro macro) {
        return RUNNING.contains(macro);
    }

    /**
     * Runs each non-blank line in order through CommandManager.execute. The popup shows the first
     * failure always, a success only with notifyOnRun.
     */
    public static void run(Macro macro) {
        RUNNING.add(macro);
        String error = null;
        try {
            for (String line : macro.commands()) {
                if (line.isBlank()) continue;
                CommandManager.Result result = CommandManager.execute(line);
                if (!result.ok() && error == null) error = result.message();
            }
        } finally {
            RUNNING.remove(macro);
        }
        macro.lastRun = System.currentTimeMillis();
        if (error != null) {
            Notifications.warn(macro, macro.name(), error);
        } else if (macro.notifyOnRun()) {
            Notifications.warn(macro, macro.name(), "ausgeführt");
        }
    }

    /** Runs a macro once per press of its hotkey; presses while a screen is open are ignored. */
    public static void tick(Minecraft client) {
        for (Macro macro : all()) {
            if (macro.hotkey() == -1 || !Keys.isDown(macro.hotkey())) {
                HELD.remove(macro);
            } else if (HELD.add(macro) && client.gui.screen() == null) {
                run(macro);
            }
        }
    }
}
