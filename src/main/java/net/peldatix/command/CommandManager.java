/*
 * Parses and runs the client's chat commands. register hooks outgoing chat: a message starting
 * with the current prefix is consumed, passed to execute, echoed line by line and, on success,
 * followed by a config save. execute splits the text on whitespace and sends the first word to a
 * built-in command, or otherwise resolves it as a module name through Names.find. The module, HUD
 * and theme paths all end in settingCommand, which either shows or applies one setting. check
 * mirrors that dispatch without side effects, and the mutable prefix is shared state read by every
 * usage hint.
 */
package net.peldatix.command;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.peldatix.gui.ThemeConfig;
import net.peldatix.gui.settings.Configurable;
import net.peldatix.hud.HudElement;
import net.peldatix.hud.HudManager;
import net.peldatix.macro.Macro;
import net.peldatix.macro.MacroManager;
import net.peldatix.manager.ConfigManager;
import net.peldatix.module.Module;
import net.peldatix.module.ModuleManager;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.Setting;
import net.peldatix.util.ChatUtil;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * Chat-Befehle des Clients.
 *
 * <h2>Regeln</h2>
 * <ul>
 *   <li>Namen werden normalisiert gesucht; abgekürzt werden darf nur, solange
 *       der Treffer eindeutig bleibt.</li>
 *   <li>Präfix ist einstellbar ({@code .prefix $}), darf aber nicht mit "/" beginnen.</li>
 *   <li>Nicht eindeutige Namen listen ihre Treffer auf statt still zu raten.</li>
 * </ul>
 */
public final class CommandManager {
    public static final String DEFAULT_PREFIX = ".";

    /**
     * Changed only by setPrefix and fromJson, and both reject values longer than three characters
     * or starting with "/". Because it is static, a change takes effect for the next chat message
     * and for all help text.
     */
    private static String prefix = DEFAULT_PREFIX;

    private CommandManager() {
    }

    /**
     * Befehle werden VOR dem Senden eingefangen und nie an den Server gegeben.
     */
    public static void register() {
        ClientSendMessageEvents.ALLOW_CHAT.register(message -> {
            // Messages without the prefix, or consisting of the prefix alone (with prefix "." the
            // message "." itself), return true and are sent to the server unchanged.
            if (!message.startsWith(prefix) || message.length() <= prefix.length()) {
                return true;
            }
            // execute strips the prefix itself, so it is stripped exactly once.
            Result result = execute(message);
            // Jede Zeile einzeln ausgeben
            for (String line : result.lines()) {
                // Each result line becomes its own chat line: white when the command succeeded,
                // red when it failed.
                ChatUtil.info(Component.literal(line).withStyle(
                        result.ok() ? ChatFormatting.WHITE : ChatFormatting.RED));
            }
            // Any ok result triggers a save, including read-only ones like help or a lookup.
            if (result.ok()) {
                // Geänderte Werte gleich speichern
                ConfigManager.save();
            }
            // Returning false cancels the send, so the command text never reaches the server,
            // whether it succeeded or failed.
            return false;
        });
    }

    public static String prefix() {
        return prefix;
    }

    /**
     * ok marks success and picks the output colour in register. lines holds the output rows, one
     * chat line each.
     */
    public record Result(boolean ok, List<String> lines) {
        static Result ok(String... lines) {
            return new Result(true, List.of(lines));
        }

        static Result error(String message) {
            return new Result(false, List.of(message));
        }

        /**Alle Zeilen mit Trenner in einer Zeile.*/
        public String message() {
            // For lines ["a", "b"] this yields "a · b".
            return String.join(" \u00B7 ", lines);
        }
    }

    /**
     * Führt einen Befehl aus - das Präfix davor ist optional.
     *
     * <p>Aufgelöst wird in dieser Reihenfolge:</p>
     * <ol>
     *   <li>Eingebaute Befehle: {@code help}, {@code modules}, {@code hud}, {@code theme},
     *       {@code prefix}, {@code macro}</li>
     *   <li>Modulname - dann ohne Argument umschalten, {@code on}/{@code off},
     *       {@code <einstellung> <wert>}, {@code settings},
     *       {@code bind <taste>}, {@code hold}, {@code notify}</li>
     * </ol>
     */
    public static Result execute(String line) {
        // The prefix is optional here, so the same method serves chat input and command lines that
        // come without a prefix, such as those passed in from elsewhere. For example, ".  killaura
        // on" becomes "killaura on".
        String text = line.strip();
        if (text.startsWith(prefix)) {
            text = text.substring(prefix.length()).strip();
        }
        // Reached for input that is blank or consists only of the prefix.
        if (text.isEmpty()) {
            return Result.error("Leerer Befehl");
        }

        // Arrays.asList is fixed-size, so it is copied into an ArrayList before removeFirst. After
        // that, parts holds only the arguments. The text is stripped and non-empty, so split
        // yields no empty tokens.
        List<String> parts = new ArrayList<>(Arrays.asList(text.split("\\s+")));
        String head = parts.removeFirst();

        try {
            // Built-in words are matched after normalization, so "Hilfe" and "HELP" both reach
            // help(). They win over module names. The default branch passes the raw head because
            // Names.find normalizes on its own.
            return switch (Names.normalize(head)) {
                case "help", "hilfe", "commands", "befehle" -> help();
                case "modules", "module", "list" -> modules();
                case "hud" -> hud(parts);
                case "theme", "design" -> configurable(ThemeConfig.get(), "theme", parts);
                case "macro", "macros", "makro", "makros" -> macro(parts);
                case "prefix", "praefix" -> setPrefix(parts);
                default -> moduleCommand(head, parts);
            };
        } catch (SettingValues.InvalidValue e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Prüft einen Befehl vorab, ohne ihn auszuführen.
     *
     * @return eine Fehlermeldung oder {@code null}, wenn nichts dagegen spricht.
     *         Lesende Befehle wie Hilfe und Listen werden nicht geprüft.
     */
    public static String check(String line) {
        // Uses the same parsing as execute, but empty input returns null here, because there is
        // nothing to object to.
        String text = line.strip();
        if (text.startsWith(prefix)) {
            text = text.substring(prefix.length()).strip();
        }
        if (text.isEmpty()) {
            return null;
        }

        List<String> parts = new ArrayList<>(Arrays.asList(text.split("\\s+")));
        String head = parts.removeFirst();

        return switch (Names.normalize(head)) {
            // These commands are accepted without inspection, so a wrong macro name, for example,
            // still passes check.
            case "help", "hilfe", "commands", "befehle", "modules", "module", "list", "macro", "macros", "makro", "makros", "prefix", "praefix" -> null;
            case "theme", "design" -> checkSetting(ThemeConfig.get(), parts);
            case "hud" -> {
                // The HUD lookup mirrors hud(): first by display name, then by id.
                if (parts.isEmpty() || Names.normalize(parts.getFirst()).equals("list")) {
                    yield null;
                }
                Names.Match<HudElement> element = Names.find(parts.getFirst(), HudManager.all(), HudElement::getName);
                if (!element.found()) {
                    element = Names.find(parts.getFirst(), HudManager.all(), HudElement::id);
                }
                if (!element.found()) {
                    yield "HUD-Element \"" + parts.getFirst() + "\" gibt es nicht";
                }
                List<String> rest = parts.subList(1, parts.size());
                // A missing action or a toggle word needs no setting. Anything else is checked as
                // a setting name of the element.
                yield rest.isEmpty() || isToggleWord(rest.getFirst()) ? null : checkSetting(element.value(), rest);
            }
            default -> {
                // Every miss, ambiguous or not, gets the "gibt es nicht" message here. execute, by
                // contrast, lists the candidates through notFound.
                Names.Match<Module> module = Names.find(head, ModuleManager.getInstance().getModules(), Module::getName);
                if (!module.found()) {
                    yield "Modul \"" + head + "\" gibt es nicht";
                }
                if (parts.isEmpty() || isToggleWord(parts.getFirst())) {
                    yield null;
                }
                String action = Names.normalize(parts.getFirst());
                // A key name is only rejected when one is given and parseKey returns null. "none"
                // passes, because it maps to -1.
                if (action.equals("bind") || action.equals("hotkey") || action.equals("key") || action.equals("taste")) {
                    // Fehlt der Wert, läuft execute nur den LESENDEN Zweig - safe.
                    yield parts.size() >= 2 && Names.parseKey(parts.get(1)) == null
                            ? "Unbekannte Taste \"" + parts.get(1) + "\"" : null;
                }
                // The values for hold and notify are not checked in advance. Every other first
                // word must name an existing setting of the module.
                yield action.equals("hold") || action.equals("holdmode") || action.equals("notify") || action.equals("benachrichtigung")
                        ? null : checkSetting(module.value(), parts);
            }
        };
    }

    /**
     * Covers every word moduleCommand and hud treat as on, off or toggle.
     */
    private static boolean isToggleWord(String word) {
        // Words are normalized first, so "ON", "Ein" and "an" all match.
        return switch (Names.normalize(word)) {
            case "on", "an", "ein", "enable", "off", "aus", "disable", "toggle", "umschalten" -> true;
            default -> false;
        };
    }

    /**
     * Vorab-Prüfung einer Setting-Anfrage: Listen-Aufrufe sind immer in Ordnung,
     * eine konkrete Einstellung muss eindeutig existieren.
     *
     * @return Fehlermeldung oder {@code null}
     */
    private static String checkSetting(Configurable target, List<String> args) {
        // An empty argument list stands for a listing and is always allowed.
        if (args.isEmpty()) {
            return null;
        }
        String first = Names.normalize(args.getFirst());
        if (first.equals("settings") || first.equals("einstellungen") || first.equals("list") || first.equals("help")) {
            return null;
        }
        // The same lookup settingCommand performs, so a name accepted here resolves identically at
        // execution time.
        Names.Match<Setting<?>> match = Names.find(args.getFirst(), target.getSettings(), Setting::getName);
        if (match.found()) {
            return null;
        }
        // At most four candidates are listed here, while notFound lists up to six.
        return match.ambiguous().isEmpty()
                ? "\"" + args.getFirst() + "\" gibt es in " + target.getName() + " nicht"
                : "\"" + args.getFirst() + "\" ist nicht eindeutig: "
                + String.join(", ", match.ambiguous().subList(0, Math.min(4, match.ambiguous().size())));
    }

    // ---------------------------------------------------------------- module

    private static Result moduleCommand(String name, List<String> args) throws SettingValues.InvalidValue {
        // Every head that is not a built-in ends up here, which is why the not-found text says
        // "Befehl oder Modul".
        Names.Match<Module> match = Names.find(name, ModuleManager.getInstance().getModules(), Module::getName);
        if (!match.found()) {
            return notFound("Befehl oder Modul", name, match);
        }
        Module module = match.value();
        // A bare module name toggles it. The message reads isEnabled after the toggle, so it
        // reports the new state.
        if (args.isEmpty()) {
            module.toggle();
            return Result.ok(module.getName() + " " + (module.isEnabled() ? "aktiviert" : "deaktiviert"));
        }

        // rest is a subList view of args without the action word, so the argument tokens are not
        // copied.
        String action = Names.normalize(args.getFirst());
        List<String> rest = args.subList(1, args.size());
        return switch (action) {
            case "on", "an", "ein", "enable" -> {
                module.setEnabled(true);
                yield Result.ok(module.getName() + " aktiviert");
            }
            case "off", "aus", "disable" -> {
                module.setEnabled(false);
                yield Result.ok(module.getName() + " deaktiviert");
            }
            case "toggle", "umschalten" -> {
                module.toggle();
                yield Result.ok(module.getName() + " " + (module.isEnabled() ? "aktiviert" : "deaktiviert"));
            }
            case "bind", "hotkey", "key", "taste" -> {
                if (rest.isEmpty()) {
                    // Without a key argument the current hotkey is only shown. -1 displays as
                    // "keine".
                    yield Result.ok(module.getName() + ": Hotkey " + Names.keyName(module.getHotkey()));
                }
                // parseKey yields -1 for "none", "keine" or "unbound" (clearing the bind), a code
                // for known names, and null for unknown ones.
                Integer key = Names.parseKey(rest.getFirst());
                if (key == null) {
                    yield Result.error("Unbekannte Taste \"" + rest.getFirst() + "\"");
                }
                module.setHotkey(key);
                yield Result.ok(module.getName() + ": Hotkey " + Names.keyName(key));
            }
            case "hold", "holdmode" -> {
                // The typed word, or an empty string when none follows, is passed to parseBoolean
                // together with the current hold mode. The reply then reads the state back from
                // the module.
                module.setHoldMode(SettingValues.parseBoolean(rest.isEmpty() ? "" : rest.getFirst(), module.isHoldMode()));
                yield Result.ok(module.getName() + ": Hold-Modus " + (module.isHoldMode() ? "an" : "aus"));
            }
            case "notify", "benachrichtigung" -> {
                module.setShowToggleMessage(SettingValues.parseBoolean(rest.isEmpty() ? "" : rest.getFirst(), module.isShowToggleMessage()));
                yield Result.ok(module.getName() + ": Benachrichtigung " + (module.isShowToggleMessage() ? "an" : "aus"));
            }
            // Any other first word is taken as a setting name. args is passed whole because
            // settingCommand reads the setting name from its first element. The normalized module
            // name is used as the command in the listing hint.
            default -> settingCommand(module, Names.normalize(module.getName()), args);
        };
    }

    /**Modul und HUD-Element - exakt dasselbe Verb-Set, exakt dieselben Ausgaben.*/
    private static Result settingCommand(Configurable target, String command, List<String> args)
            throws SettingValues.InvalidValue {
        // Expects at least one argument. moduleCommand and configurable only call this with
        // non-empty args, and hud only does so when a non-toggle word follows.
        String first = Names.normalize(args.getFirst());
        if (first.equals("settings") || first.equals("einstellungen") || first.equals("list") || first.equals("help")) {
            return listSettings(target, command);
        }

        Names.Match<Setting<?>> match = Names.find(args.getFirst(), target.getSettings(), Setting::getName);
        if (!match.found()) {
            // The quotes are nested so that notFound's own quoting produces, for example,
            // Einstellung "delay" in "AutoArmor" nicht gefunden.
            return notFound("Einstellung", args.getFirst() + "\" in \"" + target.getName(), match);
        }
        Setting<?> setting = match.value();

        List<String> values = args.subList(1, args.size());
        // Ohne Wert: Schalter und Modi gehen trotzdem an apply,
        // alle anderen Einstellungen werden nur angezeigt.
        boolean readOnly = values.isEmpty() && !(setting instanceof BooleanSetting) && !(setting instanceof ModeSetting);
        if (readOnly) {
            return Result.ok(target.getName() + " \u203A " + setting.getName() + " = "
                    + SettingValues.format(setting) + "  (" + SettingValues.usage(setting) + ")");
        }

        // Throws InvalidValue for a bad value. execute turns this into an error result, and the
        // success line reports the value as it reads after applying.
        SettingValues.apply(setting, values);
        return Result.ok(target.getName() + " \u203A " + setting.getName() + " = " + SettingValues.format(setting));
    }

    private static Result listSettings(Configurable target, String command) {
        List<String> lines = new ArrayList<>();
        // The header shows the setting count and the usage form; for a module "AutoArmor" the hint
        // reads ".autoarmor <name> <wert>" when the prefix is ".".
        lines.add(target.getName() + " - " + target.getSettings().size()
                + " Einstellungen (" + prefix + command + " <name> <wert>):");
        for (Setting<?> setting : target.getSettings()) {
            lines.add("  " + commandName(setting) + " = " + SettingValues.format(setting)
                    + "  [" + SettingValues.usage(setting) + "]");
        }
        return new Result(true, lines);
    }

    /**
     * Der Befehlsname einer Einstellung - Namen wie {@code Box Alpha} werden
     * dabei zu {@code boxalpha}.
     */
    public static String commandName(Setting<?> setting) {
        return Names.normalize(setting.getName());
    }

    private static Result configurable(Configurable target, String command, List<String> args)
            throws SettingValues.InvalidValue {
        // With no arguments the theme lists its settings; otherwise the arguments address one
        // setting.
        return args.isEmpty() ? listSettings(target, command) : settingCommand(target, command, args);
    }

    // ------------------------------------------------------------------ hud

    private static Result hud(List<String> args) throws SettingValues.InvalidValue {
        // "hud" alone or "hud list" lists every element by its normalized name and marks the
        // enabled ones.
        if (args.isEmpty() || Names.normalize(args.getFirst()).equals("list")) {
            List<String> lines = new ArrayList<>();
            lines.add("HUD-Elemente (" + prefix + "hud <element> on/off/settings):");
            for (HudElement element : HudManager.all()) {
                lines.add("  " + Names.normalize(element.getName()) + (element.isEnabled() ? "  (an)" : ""));
            }
            return new Result(true, lines);
        }

        Names.Match<HudElement> match = Names.find(args.getFirst(), HudManager.all(), HudElement::getName);
        if (!match.found()) {
            match = Names.find(args.getFirst(), HudManager.all(), HudElement::id);
        }
        if (!match.found()) {
            return notFound("HUD-Element", args.getFirst(), match);
        }
        HudElement element = match.value();
        List<String> rest = args.subList(1, args.size());
        // An element named without a further word is toggled, so ".hud coords" behaves like ".hud
        // coords toggle".
        String action = rest.isEmpty() ? "toggle" : Names.normalize(rest.getFirst());

        if (isToggleWord(action)) {
            // The default branch covers "toggle" and "umschalten", flipping the current state.
            boolean enable = switch (action) {
                case "on", "an", "ein", "enable" -> true;
                case "off", "aus", "disable" -> false;
                default -> !element.isEnabled();
            };
            element.setEnabled(enable);
            if (enable) {
                // Neu eingeschaltete Elemente bekommen einen Platz
                HudManager.placeIfNew(element);
            }
            return Result.ok("HUD \u203A " + element.getName() + " " + (enable ? "an" : "aus"));
        }

        // The command text "hud <element>" makes the settings listing show a hint such as ".hud
        // coords <name> <wert>".
        return settingCommand(element, "hud " + Names.normalize(element.getName()), rest);
    }

    // --------------------------------------------------------------- allgemein

    private static Result macro(List<String> args) {
        // With no arguments, macro shows the list.
        String action = args.isEmpty() ? "list" : Names.normalize(args.getFirst());
        if (action.equals("list")) {
            List<String> lines = new ArrayList<>();
            lines.add("Macros (" + prefix + "macro run <name>):");
            for (Macro macro : MacroManager.all()) {
                lines.add("  " + macro.name() + "  [" + Names.keyName(macro.hotkey()) + "]  "
                        + macro.commands().size() + " Befehle");
            }
            if (MacroManager.all().isEmpty()) {
                lines.add("  (noch keine - anlegen im Menü unter Macros)");
            }
            return new Result(true, lines);
        }
        // Anything except "run" or "start" followed by a name, including a bare "run", yields the
        // usage line.
        if (!(action.equals("run") || action.equals("start")) || args.size() <= 1) {
            return Result.error("Verwendung: " + prefix + "macro list | " + prefix + "macro run <name>");
        }
        // Name tokens are rejoined with single spaces, so macro names containing spaces can be
        // given. find normalizes spaces away anyway.
        String name = String.join(" ", args.subList(1, args.size()));
        Names.Match<Macro> match =
                Names.find(name, MacroManager.all(), Macro::name);
        if (!match.found()) {
            return notFound("Macro", name, match);
        }
        // Keeps a running macro from starting itself again through one of its own command lines.
        if (MacroManager.isRunning(match.value())) {
            return Result.error("Ein Macro kann sich nicht selbst aufrufen");
        }
        MacroManager.run(match.value());
        return Result.ok("Macro \"" + match.value().name() + "\" ausgeführt");
    }

    private static Result setPrefix(List<String> args) {
        if (args.isEmpty()) {
            return Result.ok("Präfix: " + prefix);
        }
        String next = args.getFirst();
        // Nicht "/": das sind Server-Befehle - so ein Präfix würde sie zu unseren machen
        if (next.length() > 3 || next.startsWith("/")) {
            return Result.error("Präfix: 1-3 Zeichen, nicht \"/\" (das sind Server-Befehle)");
        }
        // Not written to disk here. The ok result makes the register hook call ConfigManager.save,
        // which can pick the prefix up via toJson.
        prefix = next;
        return Result.ok("Präfix ist jetzt " + prefix + " - z. B. " + prefix + "help");
    }

    private static Result modules() {
        List<String> lines = new ArrayList<>();
        StringBuilder row = new StringBuilder();
        for (Module module : ModuleManager.getInstance().getModules()) {
            // The length is checked before a name is appended, so a row may run past 60 characters
            // by one entry before the next row starts.
            if (row.length() > 60) {
                lines.add(row.toString());
                row.setLength(0);
            }
            // The separator is left out for the first name of each row, and enabled modules carry
            // a trailing "*".
            row.append(row.isEmpty() ? "" : ", ").append(Names.normalize(module.getName()))
                    .append(module.isEnabled() ? "*" : "");
        }
        if (!row.isEmpty()) {
            lines.add(row.toString());
        }
        // The header is inserted after the rows are built, so it always comes first, even when
        // there are no modules.
        lines.addFirst("Module (* = aktiv):");
        return new Result(true, lines);
    }

    private static Result help() {
        // Takes a local copy of the prefix so every help line uses the same value.
        String p = prefix;
        return Result.ok(
                "Befehle (Präfix " + p + "):",
                p + "<modul>  umschalten \u00B7 " + p + "<modul> on/off",
                p + "<modul> <einstellung> <wert>  setzen, z. B. " + p + "autoarmor delay 3",
                p + "<modul> <schalter>  umschalten \u00B7 +5 / +-5 ändert Zahlen relativ",
                p + "<modul> settings  alle Einstellungen mit Werten",
                p + "<modul> bind <taste> \u00B7 hold true \u00B7 notify false",
                p + "hud [element] [on/off/<einstellung> <wert>] \u00B7 " + p + "theme",
                p + "macro list \u00B7 " + p + "macro run <name> \u00B7 " + p + "modules \u00B7 " + p + "prefix <zeichen>");
    }

    private static Result notFound(String what, String name, Names.Match<?> match) {
        if (!match.ambiguous().isEmpty()) {
            // At most six candidates are named, taken in the order find collected them.
            List<String> options = match.ambiguous().subList(0, Math.min(6, match.ambiguous().size()));
            return Result.error("\"" + name + "\" ist nicht eindeutig: " + String.join(", ", options));
        }
        // Reached when nothing matched, whether the query normalized to empty or no name starts
        // with it.
        return Result.error(what + " \"" + name + "\" nicht gefunden - " + prefix + "help");
    }

    // ----------------------------------------------------------------- persistenz

    public static JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Only the prefix is persisted by this class.
        json.addProperty("prefix", prefix);
        return json;
    }

    public static void fromJson(JsonObject json) {
        if (json.has("prefix")) {
            String value = json.get("prefix").getAsString();
            // Repeats the setPrefix rules and also rejects an empty string. An invalid stored
            // value leaves the current prefix in place rather than resetting it.
            if (!value.isEmpty() && value.length() <= 3 && !value.startsWith("/")) {
                prefix = value;
            }
        }
    }
}
