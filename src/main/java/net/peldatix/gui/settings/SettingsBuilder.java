package net.peldatix.gui.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;

import net.peldatix.gui.ThemeConfig;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.KeybindSetting;
import net.peldatix.setting.ListSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;
import net.peldatix.setting.Setting;

/**
 * Collects the controls of a settings window in order. Every method returns the builder, so calls
 * chain. Controls added inside {@link #when} or a {@link #group} body show only while all the
 * enclosing conditions hold; the conditions are evaluated live every frame.
 */
public final class SettingsBuilder {

    private final List<Control> controls = new ArrayList<>();
    /** The AND of the enclosing conditions, or null at the top level. */
    private BooleanSupplier condition;

    /** Adds a ready-made control as it is, e.g. the public {@link MacroEditorControl}. */
    public SettingsBuilder add(Control control) {
        control.visibleWhen = condition;
        controls.add(control);
        return this;
    }

    public SettingsBuilder section(String title) {
        return add(new SectionControl(title));
    }

    /** One default control per setting, chosen by its type. */
    public SettingsBuilder settings(List<Setting<?>> settings) {
        for (Setting<?> setting : settings) {
            switch (setting) {
                case BooleanSetting s -> toggle(s);
                case NumberSetting s -> slider(s);
                case ModeSetting s -> mode(s);
                case ColorSetting s -> color(s);
                case KeybindSetting s -> keybind(s.getName(), s.getDescription(), s::getValue, s::setValue);
                case ListSetting s -> add(new RegistryListControl(s));
                default -> { }
            }
        }
        return this;
    }

    public SettingsBuilder toggle(BooleanSetting setting) {
        return add(new ToggleControl(setting));
    }

    public SettingsBuilder slider(NumberSetting setting) {
        return slider(setting, null, setting.getName());
    }

    /**
     * A slider shown under {@code label}; a click on the label row types the number instead.
     * {@code description} replaces the setting's tooltip when not null.
     */
    public SettingsBuilder slider(NumberSetting setting, String description, String label) {
        return add(new SliderControl(setting, label, description, new NumberInputControl(setting, label)));
    }

    public SettingsBuilder color(ColorSetting setting) {
        return color(setting, null, setting.getName());
    }

    /** A colour row under {@code label} with a switch for {@code enabled} (none when null). */
    public SettingsBuilder color(ColorSetting setting, BooleanSetting enabled, String label) {
        return add(new ColorControl(setting, enabled, label));
    }

    public SettingsBuilder mode(ModeSetting setting) {
        return add(new ModeControl(setting));
    }

    /** Chips under {@code label}; labels and settings are paired by position. */
    public SettingsBuilder chips(String label, List<String> labels, List<BooleanSetting> settings) {
        return add(new ChipsControl(label, labels, settings));
    }

    /** A key capture row; the key is read and written through the getter and setter (-1 = none). */
    public SettingsBuilder keybind(String name, String description, IntSupplier getter, IntConsumer setter) {
        return add(new KeybindControl(name, description, getter, setter));
    }

    /** The theme's swatch grid; {@code preview} gives the colours each tile shows. */
    public SettingsBuilder presets(ModeSetting setting, IntFunction<ThemeConfig.Preset> preview) {
        return add(new PresetControl(setting, preview));
    }

    /**
     * A collapsible group: a header with a switch for {@code enabled}, and the body's controls shown
     * only while {@code isOpen} holds. A click on the header passes the new state to
     * {@code setOpen}. {@code description} replaces the switch's tooltip when not null.
     */
    public SettingsBuilder group(String title, String description, BooleanSetting enabled,
                                 BooleanSupplier isOpen, Consumer<Boolean> setOpen,
                                 Consumer<SettingsBuilder> body) {
        add(new GroupControl(title, description, enabled, isOpen, setOpen));
        return when(isOpen, body);
    }

    /** The controls added by {@code body} show only while {@code condition} holds. */
    public SettingsBuilder when(BooleanSupplier condition, Consumer<SettingsBuilder> body) {
        BooleanSupplier outer = this.condition;
        this.condition = outer == null ? condition : () -> outer.getAsBoolean() && condition.getAsBoolean();
        body.accept(this);
        this.condition = outer;
        return this;
    }

    public List<Control> build() {
        return List.copyOf(controls);
    }
}
