package net.peldatix.module;

import java.util.ArrayList;
import java.util.List;

import net.peldatix.gui.settings.Configurable;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.hud.Notifications;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.Setting;

/**
 * Basis jedes Moduls: Name, Kategorie, Ein/Aus, Hotkey (GLFW-Code oder
 * {@code Keys.mouse}, -1 = keiner), Hold-Modus und Benachrichtigung.
 */
public abstract class Module implements Configurable {

    private final String name;
    private final String description;
    private final Category category;
    private final List<Setting<?>> settings = new ArrayList<>();
    /** Hold and notify are module-level flags, not in getSettings(); commands reach them as verbs. */
    private final BooleanSetting hold = new BooleanSetting("Hold-Modus", "Nur aktiv, solange der Hotkey gehalten wird", false);
    private final BooleanSetting notify = new BooleanSetting("Benachrichtigung", "Beim Umschalten ein Popup zeigen", true);
    private int hotkey;
    private boolean enabled;

    protected Module(String name, String description, Category category) {
        this(name, description, category, -1);
    }

    protected Module(String name, String description, Category category, int defaultHotkey) {
        this.name = name;
        this.description = description;
        this.category = category;
        this.hotkey = defaultHotkey;
    }

    /** Appends the setting and returns it; public so helpers in other packages can add settings. */
    public <T extends Setting<?>> T register(T setting) {
        settings.add(setting);
        return setting;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** Schaltet um und zeigt bei aktivem Notify ein Popup. */
    public void setEnabled(boolean enabled) {
        if (setState(enabled) && isShowToggleMessage() && this.enabled == enabled) {
            Notifications.moduleToggled(this, enabled);
        }
    }

    /** Wie setEnabled, aber ohne Popup. */
    public void setEnabledQuietly(boolean enabled) {
        setState(enabled);
    }

    /**
     * The flag is set before the hook, so a hook that switches the module off again
     * (setEnabledQuietly(false) in onEnable) wins. Returns false when nothing changed.
     */
    private boolean setState(boolean enabled) {
        if (this.enabled == enabled) return false;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
        return true;
    }

    @Override
    public void toggle() {
        setEnabled(!enabled);
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }

    /** Jeden Client-Tick, solange das Modul aktiv ist. */
    public void onTick() {
    }

    /** Jeden gerenderten Frame, solange das Modul aktiv ist. */
    public void onFrame() {
    }

    /** False: a saved enabled state is not restored at startup. */
    public boolean isRestorableOnStartup() {
        return true;
    }

    public int getHotkey() {
        return hotkey;
    }

    public void setHotkey(int hotkey) {
        this.hotkey = hotkey;
    }

    public boolean isHoldMode() {
        return hold.getValue();
    }

    public void setHoldMode(boolean holdMode) {
        hold.setValue(holdMode);
    }

    public boolean isShowToggleMessage() {
        return notify.getValue();
    }

    public void setShowToggleMessage(boolean show) {
        notify.setValue(show);
    }

    @Override
    public List<Setting<?>> getSettings() {
        return List.copyOf(settings);
    }

    /** Allgemein-Block, danach alle registrierten Einstellungen. */
    @Override
    public void buildSettings(SettingsBuilder b) {
        buildGeneralSettings(b);
        if (!settings.isEmpty()) {
            b.section("Optionen");
            b.settings(getSettings());
        }
    }

    /** Hotkey, Hold-Modus und Benachrichtigung - dieselben Werte wie bind/hold/notify im Chat. */
    protected void buildGeneralSettings(SettingsBuilder b) {
        b.section("Allgemein");
        b.keybind("Hotkey", "Taste zum Umschalten (Entf/Esc: keine)", this::getHotkey, this::setHotkey);
        b.toggle(hold);
        b.toggle(notify);
    }
}
