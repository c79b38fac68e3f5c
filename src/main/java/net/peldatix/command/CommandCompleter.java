package net.peldatix.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.peldatix.gui.ThemeConfig;
import net.peldatix.gui.settings.Configurable;
import net.peldatix.hud.HudElement;
import net.peldatix.hud.HudManager;
import net.peldatix.macro.Macro;
import net.peldatix.macro.MacroManager;
import net.peldatix.module.ModuleManager;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.KeybindSetting;
import net.peldatix.setting.ListSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;
import net.peldatix.setting.Setting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Inline tab-completion for the chat box: what completes, what the argument at
 * the cursor means, and a short hint. Suggestions are generated from the
 * modules, HUD elements, macros and settings themselves.
 *
 * <p>{@code complete(text)} is evaluated from the text alone.
 */
public final class CommandCompleter {

    private static final List<String> BUILTINS = List.of("help", "modules", "hud", "theme", "macro", "prefix");
    private static final List<String> MODULE_ACTIONS = List.of("on", "off", "toggle", "settings", "bind", "hold", "notify");
    private static final List<String> TOGGLE_ACTIONS = List.of("on", "off", "toggle", "settings");
    private static final List<String> BOOLEANS = List.of("true", "false", "toggle");

    /** Key names offered for bindings. */
    private static final List<String> KEYS = List.of("none", "r", "g", "h", "v", "x", "z", "f", "c",
            "mouse4", "mouse5", "lshift", "lalt", "lcontrol", "capslock", "tab",
            "f4", "f6", "f7", "f8", "f9", "f10");

    /** Maximum number of registry ids offered at once. */
    private static final int MAX_REGISTRY = 60;

    /** Registry ids per source, loaded lazily. */
    private static final Map<ListSetting.Source, List<String>> REGISTRY_IDS = new EnumMap<>(ListSetting.Source.class);

    private CommandCompleter() {}

    /**
     * A resolved completion.
     *
     * @param options what can be put in place of the word being typed
     * @param hint    one line on what the argument means and, where available,
     *                what is set right now
     */
    public record Completion(int start, List<String> options, String hint, boolean terminal) {

        public boolean isEmpty() {
            return options.isEmpty();
        }

        /**
         * Inserted text for one of {@link #options}. A trailing space is added
         * unless this is the last component.
         */
        public String apply(String text, String option) {
            // Everything from start to the end of text is replaced by the option.
            return text.substring(0, start) + option + (terminal ? "" : " ");
        }
    }

    /**
     * Completion for the command {@code text}; the last word is the one being
     * completed.
     */
    public static Completion complete(String text) {
        // The limit of -1 keeps a trailing empty string, so after "hud " the word being typed is
        // "" and the next argument is completed. stripLeading stops leading spaces from producing
        // an empty first word. Empty text gives no finished words and an empty current word.
        List<String> words = new ArrayList<>(List.of(text.stripLeading().split("\\s+", -1)));
        String current = words.removeLast();
        // The current word is always the tail of text, so this is where replacement begins. For
        // "hud fps", start is 7 - 3 = 4.
        int start = text.length() - current.length();
        Context context = new Context(words, current);

        Result result = suggest(context);
        // A null result still carries start, but there are no options and no hint.
        if (result == null) return new Completion(start, List.of(), null, true);
        return new Completion(start, filter(result.options(), current), result.hint(), result.terminal());
    }

    /**
     * Everything before the word being typed, plus that word. {@code index()}
     * is the position of the word being typed, 0 at the start.
     */
    private record Context(List<String> words, String current) {
        /**
         * The number of finished words is the index of the word being typed.
         */
        int index() { return words.size(); }
        String word(int i) { return words.get(i); }
    }

    /**
     * @param terminal whether this completed word is the end of the command, so
     *                 no space is appended after it
     */
    private record Result(Collection<String> options, String hint, boolean terminal) {}

    // ---------------------------------------------------------------------
    // Dispatch
    // ---------------------------------------------------------------------

    private static Result suggest(Context c) {
        if (c.index() == 0) {
            // Builtins come first, so they rank ahead of modules sharing a prefix.
            List<String> options = new ArrayList<>(BUILTINS);
            for (net.peldatix.module.Module module : ModuleManager.getInstance().getModules()) {
                options.add(Names.normalize(module.getName()));
            }
            return new Result(options, "Modul oder Befehl", false);
        }

        // Any first word that is not a builtin is tried as a module name.
        return switch (Names.normalize(c.word(0))) {
            case "help", "hilfe", "modules", "module", "list" -> null;
            // Only the first argument is completed. Anything after it gets nothing.
            case "prefix", "praefix" -> c.index() == 1
                    ? new Result(List.of(".", "!", "-", "#"), "neues Pr\u00e4fix (1-3 Zeichen)", true) : null;
            case "macro", "macros", "makro", "makros" -> macro(c);
            case "hud" -> hud(c);
            case "theme", "design" -> configurable(ThemeConfig.get(), c, 1, List.of("settings"));
            default -> module(c);
        };
    }

    private static Result module(Context c) {
        Names.Match<net.peldatix.module.Module> match = Names.find(c.word(0), ModuleManager.getInstance().getModules(),
                net.peldatix.module.Module::getName);
        if (!match.found()) return null;
        net.peldatix.module.Module module = match.value();

        if (c.index() == 1) {
            List<String> options = new ArrayList<>(MODULE_ACTIONS);
            options.addAll(settingNames(module));
            return new Result(options, module.getName() + ": on/off, bind, hold, notify oder eine Einstellung", false);
        }

        String action = Names.normalize(c.word(1));
        if (c.index() == 2) {
            switch (action) {
                case "bind", "hotkey", "key", "taste" -> {
                    return new Result(KEYS, "Taste, z. B. r, f5, lshift, mouse4 - aktuell " + Names.keyName(module.getHotkey()), true);
                }
                case "hold", "holdmode" -> {
                    return new Result(BOOLEANS, "Hold-Modus - aktuell " + (module.isHoldMode() ? "an" : "aus"), true);
                }
                case "notify", "benachrichtigung" -> {
                    return new Result(BOOLEANS, "Benachrichtigung - aktuell " + (module.isShowToggleMessage() ? "an" : "aus"), true);
                }
                // Plain actions take no argument, so nothing more is completed.
                case "on", "an", "off", "aus", "toggle", "settings", "enable", "disable" -> { return null; }
                default -> { }
            }
        }
        // Index 2 with an unknown action, and every later index, read word 1 as a setting name.
        return settingValue(module, c, 1);
    }

    private static Result hud(Context c) {
        if (c.index() == 1) {
            List<String> options = new ArrayList<>();
            options.add("list");
            for (HudElement element : HudManager.all()) {
                options.add(Names.normalize(element.getName()));
            }
            return new Result(options, "HUD-Element", false);
        }

        Names.Match<HudElement> match = Names.find(c.word(1), HudManager.all(), HudElement::getName);
        if (!match.found()) return null;
        return configurable(match.value(), c, 2, TOGGLE_ACTIONS);
    }

    private static Result macro(Context c) {
        if (c.index() == 1) {
            return new Result(List.of("list", "run"), "list oder run <name>", false);
        }
        // Only "run" takes a further argument.
        if (Names.normalize(c.word(1)).equals("run")) {
            List<String> names = new ArrayList<>();
            for (Macro macro : MacroManager.all()) {
                names.add(macro.name());
            }
            return new Result(names, "Name des Macros", true);
        }
        return null;
    }

    /** A configurable target: first argument is a verb or a setting, then the value. */
    private static Result configurable(Configurable target, Context c, int at, List<String> actions) {
        if (c.index() == at) {
            List<String> options = new ArrayList<>(actions);
            options.addAll(settingNames(target));
            return new Result(options, target.getName() + ": Einstellung", false);
        }
        // A verb directly at at takes no argument.
        if (c.index() == at + 1 && actions.contains(Names.normalize(c.word(at)))) {
            return null;
        }
        return settingValue(target, c, at);
    }

    // ---------------------------------------------------------------------
    // Settings
    // ---------------------------------------------------------------------

    /**
     * Completion for the value of the setting named at {@code at}. The index of
     * the word being typed relative to the setting name decides what is
     * offered.
     */
    private static Result settingValue(Configurable target, Context c, int at) {
        Names.Match<Setting<?>> match = Names.find(c.word(at), target.getSettings(), Setting::getName);
        if (!match.found()) return null;

        Setting<?> setting = match.value();
        String hint = setting.getName() + ": " + SettingValues.usage(setting)
                + " - aktuell " + SettingValues.format(setting);
        // This is the position relative to the setting name. For "fly speed 2", at is 1, the index
        // is 2, and valueIndex is 0.
        int valueIndex = c.index() - at - 1;

        if (setting instanceof ListSetting list) {
            // List settings take a verb first and an id second.
            if (valueIndex == 0) return new Result(List.of("add", "remove", "clear"), hint, false);
            if (valueIndex == 1) {
                String action = Names.normalize(c.word(at + 1));
                if (action.equals("remove") || action.equals("entfernen") || action.equals("del")) {
                    // Only entries already in the list are offered for removal, shown in short
                    // form.
                    return new Result(shortIds(list.getValue().keySet()), "Eintrag entfernen", true);
                }
                if (action.equals("add") || action.equals("hinzufuegen")) {
                    return new Result(registryIds(list.getSource(), c.current()), "Id hinzuf\u00fcgen, z. B. nether_portal", true);
                }
            }
            return null;
        }

        // Every other setting takes exactly one value, so later words get no completion.
        if (valueIndex != 0) return null;

        return switch (setting) {
            case BooleanSetting ignored -> new Result(BOOLEANS, hint, true);
            case ModeSetting mode -> {
                List<String> options = new ArrayList<>();
                for (String option : mode.getOptions()) {
                    options.add(Names.normalize(option));
                }
                yield new Result(options, hint, true);
            }
            // Numbers are free-form; only the current value is offered.
            case NumberSetting number -> new Result(List.of(number.getFormattedValue()), hint, true);
            // Colours are free-form, so only the current value is offered.
            case ColorSetting ignored -> new Result(List.of(SettingValues.format(setting)), hint, true);
            case KeybindSetting ignored -> new Result(KEYS, hint, true);
            // Other setting types get the hint only, with nothing to insert.
            default -> new Result(List.of(), hint, true);
        };
    }

    private static List<String> settingNames(Configurable target) {
        List<String> names = new ArrayList<>();
        for (Setting<?> setting : target.getSettings()) {
            names.add(CommandManager.commandName(setting));
        }
        return names;
    }

    // ---------------------------------------------------------------------
    // Registry ids
    // ---------------------------------------------------------------------

    /** Drops the minecraft namespace from ids. */
    private static List<String> shortIds(Collection<String> ids) {
        List<String> result = new ArrayList<>();
        for (String id : ids) {
            result.add(id.startsWith("minecraft:") ? id.substring("minecraft:".length()) : id);
        }
        return result;
    }

    /** Ids of {@code source} containing {@code current}, at most {@link #MAX_REGISTRY}. */
    private static List<String> registryIds(ListSetting.Source source, String current) {
        // Ids are loaded once per source on first use and kept for the rest of the session. They
        // are never refreshed.
        List<String> all = REGISTRY_IDS.computeIfAbsent(source, CommandCompleter::loadIds);
        // Stored ids have the minecraft namespace dropped, so it is removed from the typed word as
        // well. That way "minecraft:stone" still finds "stone".
        String needle = current.toLowerCase(Locale.ROOT).replace("minecraft:", "");

        List<String> result = new ArrayList<>();
        for (String id : all) {
            if (!id.contains(needle)) continue;
            result.add(id);
        }
        // Prefix matches go first (the sort is stable, so each group stays alphabetical) and the
        // cap applies after that, so an exact or prefix match is never cut for substring hits.
        result.sort(Comparator.comparing(id -> !id.startsWith(needle)));
        return result.subList(0, Math.min(result.size(), MAX_REGISTRY));
    }

    private static List<String> loadIds(ListSetting.Source source) {
        Set<Identifier> keys = switch (source) {
            case BLOCKS -> BuiltInRegistries.BLOCK.keySet();
            case ITEMS -> BuiltInRegistries.ITEM.keySet();
            case ENTITIES -> BuiltInRegistries.ENTITY_TYPE.keySet();
            case SOUNDS -> BuiltInRegistries.SOUND_EVENT.keySet();
        };
        List<String> ids = new ArrayList<>();
        for (Identifier key : keys) {
            // Uses the same short form as shortIds, so added and removed entries read alike.
            ids.add(key.getNamespace().equals("minecraft") ? key.getPath() : key.toString());
        }
        // Sorting gives a stable, alphabetical order, so the same typed text always yields the
        // same capped list.
        ids.sort(String::compareTo);
        return ids;
    }

    // ---------------------------------------------------------------------
    // Matching
    // ---------------------------------------------------------------------

    /** Prefix matches in the options' own order, then substring matches. */
    private static List<String> filter(Collection<String> options, String current) {
        // Offered ids are short, so the minecraft namespace is dropped here as in registryIds.
        String wanted = Names.normalize(current.toLowerCase(Locale.ROOT).replace("minecraft:", ""));
        // Linked sets drop duplicates, such as a module named like a builtin, and keep the first
        // occurrence's position.
        Set<String> starts = new LinkedHashSet<>();
        Set<String> contains = new LinkedHashSet<>();

        for (String option : options) {
            String normalized = Names.normalize(option);
            // A word already typed in full is not offered again. The isEmpty check keeps every
            // option available while nothing has been typed.
            if (!current.isEmpty() && option.equalsIgnoreCase(current)) continue;
            // Matching on either the normalized or the raw lowercase form counts as a prefix hit.
            // An empty word matches everything here.
            if (normalized.startsWith(wanted) || option.toLowerCase(Locale.ROOT).startsWith(current.toLowerCase(Locale.ROOT))) {
                starts.add(option);
            } else if (!wanted.isEmpty() && normalized.contains(wanted)) {
                contains.add(option);
            }
        }

        List<String> result = new ArrayList<>(starts);
        result.addAll(contains);
        return result;
    }
}
