/*
 * Turns command arguments into setting values and back into display text. apply checks the
 * concrete setting type, parses the arguments with a matching helper, and writes the result
 * through the setting's setter; each rejected input ends as an InvalidValue whose German message
 * is meant for the user. format and usage give the current value and the accepted input form for
 * the same types, and the usage text is reused inside the error messages.
 */
package net.peldatix.command;

import java.util.List;
import java.util.Locale;

import net.peldatix.gui.Theme;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ColorSetting;
import net.peldatix.setting.KeybindSetting;
import net.peldatix.setting.ListSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;
import net.peldatix.setting.Setting;

public final class SettingValues {

  private SettingValues() {}

  /**
   * Checked exception carrying a user-facing message; every parse failure in apply and its helpers
   * surfaces as one, so a command caller can show the text directly.
   */
  public static final class InvalidValue extends Exception {

    public InvalidValue(String message) {
      super(message);
    }
  }

  /**
   * Picks the display text by the setting's concrete type, checked in this order; any other type
   * falls back to String.valueOf of the raw value.
   */
  public static String format(Setting<?> setting) {
    if (setting instanceof BooleanSetting booleanSetting) {
      return booleanSetting.getValue() ? "an" : "aus";
    } else if (setting instanceof NumberSetting numberSetting) {
      return numberSetting.getFormattedValue();
    } else if (setting instanceof ModeSetting modeSetting) {
      return modeSetting.getSelected();
    } else if (setting instanceof ColorSetting colorSetting) {
      // Only the low 24 bits are printed, so alpha is dropped: 0xFF3B82F6 gives "#3B82F6".
      return String.format(Locale.ROOT, "#%06X", colorSetting.getValue() & 0xFFFFFF);
    } else if (setting instanceof KeybindSetting keybindSetting) {
      return Names.keyName(keybindSetting.getValue());
    } else if (setting instanceof ListSetting listSetting) {
      // A non-empty list shows its keys joined with ", " in the map's iteration order.
      return listSetting.size() == 0
          ? "(leer)"
          : String.join(", ", listSetting.getValue().keySet());
    }
    return String.valueOf(setting.getValue());
  }

  /**
   * Hint text for the accepted input of each type, also embedded in the error messages thrown by
   * the parsers.
   */
  public static String usage(Setting<?> setting) {
    if (setting instanceof BooleanSetting) {
      return "true / false / toggle";
    } else if (setting instanceof NumberSetting numberSetting) {
      return fmt(numberSetting.getMin()) + " bis " + fmt(numberSetting.getMax());
    } else if (setting instanceof ModeSetting modeSetting) {
      return String.join(" / ", modeSetting.getOptions());
    } else if (setting instanceof ColorSetting) {
      return "#RRGGBB oder r,g,b";
    } else if (setting instanceof KeybindSetting) {
      return "Taste, z. B. r, f5, lshift, mouse4, none";
    } else if (setting instanceof ListSetting) {
      return "add <id> / remove <id> / clear";
    }
    return "Wert";
  }

  /**
   * Nothing is written when parsing throws. With no arguments the value is the empty string, which
   * toggles a boolean, steps a mode forward and is rejected for a number.
   */
  public static void apply(Setting<?> setting, List<String> args) throws InvalidValue {
    String value = args.isEmpty() ? "" : args.getFirst();
    if (setting instanceof BooleanSetting booleanSetting) {
      booleanSetting.setValue(parseBoolean(value, booleanSetting.getValue()));
    } else if (setting instanceof NumberSetting numberSetting) {
      numberSetting.setValue(parseNumber(value, numberSetting));
    } else if (setting instanceof ModeSetting modeSetting) {
      // Mode names may contain spaces, so all arguments are rejoined with single spaces before
      // matching.
      modeSetting.setValue(parseMode(String.join(" ", args), modeSetting));
    } else if (setting instanceof ColorSetting colorSetting) {
      // Joined without a separator, so "12, 34, 56" typed as three arguments still becomes
      // "12,34,56".
      colorSetting.setValue(parseColor(String.join("", args)));
    } else if (setting instanceof KeybindSetting keybindSetting) {
      Integer key = Names.parseKey(value);
      // Names.parseKey gives null for a key name it does not know, which is reported here.
      if (key == null) {
        throw new InvalidValue("Unbekannte Taste \"" + value + "\"");
      }
      keybindSetting.setValue(key);
    } else if (setting instanceof ListSetting listSetting) {
      applyList(listSetting, args);
    } else {
      throw new InvalidValue("Diese Einstellung kann nicht per Befehl geändert werden");
    }
  }

  /**
   * Empty input means toggle, so a bare command flips the current value. Matching uses the
   * Names.normalize result, while the error echoes the raw text.
   */
  public static boolean parseBoolean(String value, boolean current) throws InvalidValue {
    return switch (Names.normalize(value)) {
      case "", "toggle", "umschalten" -> !current;
      case "true", "on", "an", "ein", "yes", "ja", "1" -> true;
      case "false", "off", "aus", "no", "nein", "0" -> false;
      default ->
          throw new InvalidValue("Erwartet true, false oder toggle - nicht \"" + value + "\"");
    };
  }

  private static double parseNumber(String value, NumberSetting setting) throws InvalidValue {
    if (value.isEmpty()) {
      throw new InvalidValue("Wert fehlt (" + usage(setting) + ")");
    }
    // Commas are accepted as decimal separators: "2,5" parses as 2.5.
    String text = value.replace(',', '.');
    try {
      // A leading "+" adds to the current value instead of replacing it
      if (text.startsWith("+")) {
        return setting.getValue() + Double.parseDouble(text.substring(1));
      }
      double parsed = Double.parseDouble(text);
      // Out-of-range values are rejected, not clamped: with min 0 and max 10, "12" throws "Erlaubt
      // ist 0 bis 10".
      if (parsed < setting.getMin() || parsed > setting.getMax()) {
        throw new InvalidValue("Erlaubt ist " + usage(setting));
      }
      return parsed;
    } catch (NumberFormatException e) {
      throw new InvalidValue("\"" + value + "\" ist keine Zahl");
    }
  }

  /**
   * Returns an option index, tried in order: step keywords, then an option name through
   * Names.find, then a 1-based number. A stepped index is current plus or minus one and goes to
   * setValue as is.
   */
  private static int parseMode(String value, ModeSetting mode) throws InvalidValue {
    List<String> options = mode.getOptions();
    String wanted = Names.normalize(value);
    if (wanted.isEmpty() || wanted.equals("next") || wanted.equals("weiter")) {
      return mode.getValue() + 1;
    }
    if (wanted.equals("prev") || wanted.equals("zurueck")) {
      return mode.getValue() - 1;
    }
    // Matching uses the raw value, not the normalized text; the found option is turned back into
    // its position with indexOf.
    Names.Match<String> match = Names.find(value, options, option -> option);
    if (match.found()) {
      return options.indexOf(match.value());
    }
    // Fall back to a 1-based option number
    try {
      // "2" selects options.get(1); numbers outside the option count fall through to the error.
      int index = Integer.parseInt(value) - 1;
      if (index >= 0 && index < options.size()) {
        return index;
      }
    } catch (NumberFormatException ignored) {
    }
    throw new InvalidValue("Erlaubt: " + usage(mode));
  }

  /**
   * Returns 0xRRGGBB with no alpha bits. Accepts "r,g,b" with three parts in 0 to 255, or six hex
   * digits with an optional "#" or lowercase "0x" prefix; a wrong part count, channel out of
   * range, other length or bad digit all end at the single error below.
   */
  private static int parseColor(String value) throws InvalidValue {
    String text = value.trim();
    try {
      if (text.contains(",")) {
        String[] parts = text.split(",");
        if (parts.length == 3) {
          int r = Integer.parseInt(parts[0].trim());
          int g = Integer.parseInt(parts[1].trim());
          int b = Integer.parseInt(parts[2].trim());
          if (r >= 0 && r <= 255 && g >= 0 && g <= 255 && b >= 0 && b <= 255) {
            // "59,130,246" gives (59 << 16) | (130 << 8) | 246 = 0x3B82F6.
            return (r << 16) | (g << 8) | b;
          }
        }
      } else {
        String hex =
            text.startsWith("#")
                ? text.substring(1)
                : text.startsWith("0x") ? text.substring(2) : text;
        if (hex.length() == 6) {
          return Integer.parseInt(hex, 16);
        }
      }
    } catch (NumberFormatException ignored) {
    }
    throw new InvalidValue("Farbe als #RRGGBB oder r,g,b angeben");
  }

  /**
   * The action comes from the first argument, the id from the second. Ids are lowercased and
   * namespaced: "Nether_Portal" becomes "minecraft:nether_portal", while an id with a colon keeps
   * its own namespace.
   */
  private static void applyList(ListSetting list, List<String> args) throws InvalidValue {
    String action = args.isEmpty() ? "" : Names.normalize(args.getFirst());
    String id = args.size() > 1 ? args.get(1).toLowerCase(Locale.ROOT) : "";
    if (!id.isEmpty() && !id.contains(":")) {
      id = "minecraft:" + id;
    }
    switch (action) {
      case "add", "hinzufuegen" -> {
        if (id.isEmpty()) {
          throw new InvalidValue("Id fehlt, z. B. add nether_portal");
        }
        // The new entry's colour is picked by the current size, cycling through the twelve
        // presets: a list of 13 entries gives the next one preset index 1.
        list.add(id, Theme.COLOR_PRESETS[list.size() % Theme.COLOR_PRESETS.length]);
      }
      case "remove", "entfernen", "del" -> {
        // Removing an id that is not listed is reported instead of passing silently.
        if (!list.contains(id)) {
          throw new InvalidValue("\"" + id + "\" ist nicht in der Liste");
        }
        list.remove(id);
      }
      case "clear", "leeren" -> list.clear();
      default -> throw new InvalidValue("Erlaubt: " + usage(list));
    }
  }

  /**
   * Whole numbers print without a fraction, others with two decimals in Locale.ROOT: 5.0 gives
   * "5", 0.5 gives "0.50".
   */
  private static String fmt(double value) {
    return value == Math.rint(value)
        ? String.valueOf((long) value)
        : String.format(Locale.ROOT, "%.2f", value);
  }

}
