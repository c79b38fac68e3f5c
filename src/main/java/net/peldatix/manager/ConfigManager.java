/*
 * Turns the client's whole state into one JSON object and back, and reads and writes it as
 * config.json in the mod's config directory. snapshot collects modules, HUD, theme, chat prefix,
 * macros and, for the file only, the GUI layout; apply does the reverse and guards each part, so a
 * broken part is logged and skipped while the others still load. load first captures a snapshot of
 * the state as registered, and template copies it later, so template needs load to have run.
 * Modules saved as enabled are only queued at load; applyPendingEnabledState switches them on
 * later. save counts the queued ones as enabled, so saving before that call keeps them on in the
 * file.
 */
package net.peldatix.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.peldatix.client.C7557Client;
import net.peldatix.command.CommandManager;
import net.peldatix.gui.GuiLayout;
import net.peldatix.gui.ThemeConfig;
import net.peldatix.hud.HudManager;
import net.peldatix.macro.Macro;
import net.peldatix.macro.MacroManager;
import net.peldatix.module.Module;
import net.peldatix.module.ModuleManager;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.KeybindSetting;
import net.peldatix.setting.ListSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;
import net.peldatix.setting.Setting;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Die Config-Datei {@code config/c7557client/config.json}: Module (enabled, hotkey, hold,
 * notify, settings), HUD, Design, GUI-Layout, Präfix und Macros. Fehlende oder kaputte
 * Teile lassen die Standardwerte stehen.
 */
public final class ConfigManager {

    /**
     * Pretty printing keeps the file readable and hand-editable; the instance is package-visible
     * and shared within the package.
     */
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /** Modules saved as enabled; switched on at the first tick. */
    private static final List<Module> PENDING = new ArrayList<>();
    /** State right after registration, before the file is read: the "Standard" template. */
    private static JsonObject defaults;

    private ConfigManager() {
    }

    static Path dir() {
        return FabricLoader.getInstance().getConfigDir().resolve(C7557Client.MOD_ID);
    }

    private static Path file() {
        return dir().resolve("config.json");
    }

    public static void load() {
        // Taken before the file is read, so it holds code defaults; without the gui part, like a
        // profile.
        defaults = snapshot(false);
        // With no file, every value keeps its default and nothing is queued.
        if (!Files.isRegularFile(file())) return;
        try {
            // Unreadable text or a root that is not an object throws here and is logged below, and
            // nothing is applied. Errors inside single parts are handled within apply itself.
            apply(JsonParser.parseString(Files.readString(file())).getAsJsonObject(), false);
        } catch (IOException | RuntimeException e) {
            C7557Client.LOGGER.warn("Config nicht lesbar, Standardwerte bleiben", e);
        }
    }

    /** Safe at any time; before the first tick the pending enabled states are written. */
    public static void save() {
        try {
            Files.createDirectories(dir());
            // The file is rewritten whole from a fresh snapshot that includes the gui part.
            Files.writeString(file(), GSON.toJson(snapshot(true)));
        } catch (IOException | RuntimeException e) {
            // Failures are only logged; the caller is not told.
            C7557Client.LOGGER.warn("Config nicht gespeichert", e);
        }
    }

    public static void applyPendingEnabledState() {
        // Only modules that allow restoring on startup are switched on, quietly; the others are
        // dropped by the clear below.
        for (Module module : PENDING) {
            if (module.isRestorableOnStartup()) module.setEnabledQuietly(true);
        }
        // After the clear a second call does nothing, and snapshot stops counting these modules as
        // enabled.
        PENDING.clear();
    }

    // ------------------------------------------------------------ settings

    /** Writes the value under the setting's name. */
    public static void writeSettingValue(JsonObject target, Setting<?> setting) {
        String key = setting.getName();
        switch (setting) {
            case BooleanSetting b -> target.addProperty(key, b.getValue());
            case NumberSetting n -> target.addProperty(key, n.getValue());
            case ModeSetting m -> target.addProperty(key, m.getValue());
            case ColorSetting c -> target.addProperty(key, c.getValue());
            case KeybindSetting k -> target.addProperty(key, k.getValue());
            // A list setting is written as a nested object with one numeric property for each map
            // entry.
            case ListSetting l -> {
                JsonObject ids = new JsonObject();
                l.getValue().forEach(ids::addProperty);
                target.add(key, ids);
            }
            // An unknown setting type throws, and the exception travels up through snapshot, so
            // save logs it and writes nothing.
            default -> throw new IllegalArgumentException(key);
        }
    }

    /** Throws a RuntimeException when the value does not fit the setting. */
    public static void applySettingValue(Setting<?> setting, JsonElement value) {
        switch (setting) {
            // Each getAs call throws when the JSON value has the wrong kind, which is the
            // RuntimeException callers catch.
            case BooleanSetting b -> b.setValue(value.getAsBoolean());
            case NumberSetting n -> n.setValue(value.getAsDouble());
            case ModeSetting m -> m.setValue(value.getAsInt());
            case ColorSetting c -> c.setValue(value.getAsInt());
            case KeybindSetting k -> k.setValue(value.getAsInt());
            case ListSetting l -> {
                // Every entry is read into the map first, so a bad entry throws before clear and
                // the list keeps its old contents.
                Map<String, Integer> ids = new LinkedHashMap<>();
                value.getAsJsonObject().entrySet().forEach(e -> ids.put(e.getKey(), e.getValue().getAsInt()));
                l.clear();
                ids.forEach(l::add);
            }
            default -> throw new IllegalArgumentException(setting.getName());
        }
    }

    // -------------------------------------------------------------- whole state

    /** The current state; without "gui" for profiles. */
    static JsonObject snapshot(boolean gui) {
        JsonObject root = new JsonObject();
        JsonObject modules = new JsonObject();
        for (Module module : ModuleManager.getInstance().getModules()) {
            JsonObject json = new JsonObject();
            // Queued modules count as enabled, so a save before the first tick keeps them on.
            json.addProperty("enabled", module.isEnabled() || PENDING.contains(module));
            json.addProperty("hotkey", module.getHotkey());
            json.addProperty("hold", module.isHoldMode());
            json.addProperty("notify", module.isShowToggleMessage());
            JsonObject settings = new JsonObject();
            for (Setting<?> setting : module.getSettings()) writeSettingValue(settings, setting);
            json.add("settings", settings);
            modules.add(module.getName(), json);
        }
        root.add("modules", modules);
        root.add("hud", HudManager.toJson());
        root.add("theme", ThemeConfig.get().toJson());
        // Profiles pass false and leave the window layout alone.
        if (gui) root.add("gui", GuiLayout.toJson());
        root.add("chat", CommandManager.toJson());
        JsonArray macros = new JsonArray();
        for (Macro macro : MacroManager.all()) {
            JsonObject json = new JsonObject();
            json.addProperty("name", macro.name());
            json.addProperty("hotkey", macro.hotkey());
            json.addProperty("notify", macro.notifyOnRun());
            JsonArray commands = new JsonArray();
            macro.commands().forEach(commands::add);
            json.add("commands", commands);
            macros.add(json);
        }
        root.add("macros", macros);
        return root;
    }

    /** "Standard" (code defaults) or "Vanilla" (all off, no module hotkeys); macros and prefix stay. */
    static JsonObject template(boolean vanilla) {
        // A deep copy, so defaults stays unchanged. Removing chat and macros means applying a
        // template leaves the current prefix and macros, since apply touches only the parts
        // present.
        JsonObject json = defaults.deepCopy();
        json.remove("chat");
        json.remove("macros");
        if (vanilla) {
            // Every entry under modules and hud must be an object, because each one gets enabled
            // false; only module entries also lose their hotkey (-1).
            for (String key : List.of("modules", "hud")) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject(key).entrySet()) {
                    entry.getValue().getAsJsonObject().addProperty("enabled", false);
                    if (key.equals("modules")) entry.getValue().getAsJsonObject().addProperty("hotkey", -1);
                }
            }
        }
        return json;
    }

    /**
     * Applies every part present. At load ({@code live} false) enabled modules are only
     * remembered; live (a profile) they switch at once, quietly.
     */
    static void apply(JsonObject root, boolean live) {
        // Modules missing from the JSON keep their current values, and entries without a
        // registered module are ignored.
        if (root.get("modules") instanceof JsonObject modules) {
            for (Module module : ModuleManager.getInstance().getModules()) {
                if (modules.get(module.getName()) instanceof JsonObject json) {
                    try {
                        // A failure part-way leaves whatever applyModule set before it, such as
                        // the hotkey.
                        applyModule(module, json, live);
                    } catch (RuntimeException e) {
                        C7557Client.LOGGER.warn("Ungültige Config für Modul {} übersprungen", module.getName());
                    }
                }
            }
        }
        // Each part is applied only when present as an object; see section.
        section(root, "hud", HudManager::fromJson);
        section(root, "theme", ThemeConfig.get()::fromJson);
        section(root, "gui", GuiLayout::fromJson);
        section(root, "chat", CommandManager::fromJson);
        if (root.get("macros") instanceof JsonArray macros) {
            // The existing macros are replaced only when a macros array is present. all() returns
            // a copy, so removing them while iterating does not touch the list being walked.
            MacroManager.all().forEach(MacroManager::remove);
            for (JsonElement element : macros) {
                try {
                    // All fields are read before create, so a malformed entry throws before any
                    // macro is added and is skipped without a trace.
                    JsonObject json = element.getAsJsonObject();
                    List<String> commands = new ArrayList<>();
                    json.getAsJsonArray("commands").forEach(c -> commands.add(c.getAsString()));
                    String name = json.get("name").getAsString();
                    int hotkey = json.get("hotkey").getAsInt();
                    boolean notify = json.get("notify").getAsBoolean();
                    Macro macro = MacroManager.create();
                    macro.setName(name);
                    macro.setHotkey(hotkey);
                    macro.setNotifyOnRun(notify);
                    // An empty commands array keeps the new macro's single empty line.
                    if (!commands.isEmpty()) {
                        macro.commands().clear();
                        macro.commands().addAll(commands);
                    }
                } catch (RuntimeException e) {
                    C7557Client.LOGGER.warn("Ungültiges Macro übersprungen");
                }
            }
        }
    }

    private static void applyModule(Module module, JsonObject json, boolean live) {
        // Absent keys leave the current value unchanged.
        if (json.has("hotkey")) module.setHotkey(json.get("hotkey").getAsInt());
        if (json.has("hold")) module.setHoldMode(json.get("hold").getAsBoolean());
        if (json.has("notify")) module.setShowToggleMessage(json.get("notify").getAsBoolean());
        if (json.get("settings") instanceof JsonObject settings) {
            for (Setting<?> setting : module.getSettings()) {
                if (!settings.has(setting.getName())) continue;
                // A value that does not fit is skipped; the setting keeps its value.
                try {
                    applySettingValue(setting, settings.get(setting.getName()));
                } catch (RuntimeException ignored) {
                }
            }
        }
        // A missing enabled key counts as off.
        boolean enabled = json.has("enabled") && json.get("enabled").getAsBoolean();
        // Removing first means a repeated apply neither queues a module twice nor keeps a stale
        // queued state after a later off.
        PENDING.remove(module);
        if (!live) {
            if (enabled) PENDING.add(module);
        } else if (!enabled || module.isRestorableOnStartup()) {
            module.setEnabledQuietly(enabled);
        }
    }

    private static void section(JsonObject root, String key, Consumer<JsonObject> reader) {
        // A missing or non-object part is skipped without a message; an exception from its reader
        // is logged.
        if (root.get(key) instanceof JsonObject json) {
            try {
                reader.accept(json);
            } catch (RuntimeException e) {
                C7557Client.LOGGER.warn("Ungültiger Config-Teil {} übersprungen", key);
            }
        }
    }
}
