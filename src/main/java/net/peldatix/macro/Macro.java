package net.peldatix.macro;

import java.util.ArrayList;
import java.util.List;

/**
 * Ein Macro: Name, Hotkey (-1 = keiner) und Befehlszeilen ohne Präfix.
 * Gleichheit ist Objektidentität (kein equals), der Editor ordnet danach zu.
 */
public final class Macro {

    private String name = "Macro";
    private final List<String> commands = new ArrayList<>(List.of(""));
    private int hotkey = -1;
    private boolean notifyOnRun;
    /** Epoch ms of the last run, 0 = never; set by MacroManager. */
    long lastRun;

    Macro() {
    }

    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The live, editable list of command lines. */
    public List<String> commands() {
        return commands;
    }

    public int hotkey() {
        return hotkey;
    }

    public void setHotkey(int hotkey) {
        this.hotkey = hotkey;
    }

    public boolean notifyOnRun() {
        return notifyOnRun;
    }

    public void setNotifyOnRun(boolean notifyOnRun) {
        this.notifyOnRun = notifyOnRun;
    }

    public long lastRun() {
        return lastRun;
    }
}
