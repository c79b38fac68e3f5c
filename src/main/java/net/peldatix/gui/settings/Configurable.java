package net.peldatix.gui.settings;

import java.util.List;

import net.peldatix.setting.Setting;

/** Something with settings that a settings window and the commands can change. */
public interface Configurable {

    String getName();

    String getDescription();

    /** The settings, in order; their names are the command words and JSON keys. */
    List<Setting<?>> getSettings();

    boolean isEnabled();

    void toggle();

    /** Whether the settings window shows an on/off switch in its header. */
    default boolean hasToggle() {
        return true;
    }

    /** Declares the controls of the settings window. */
    void buildSettings(SettingsBuilder builder);
}
