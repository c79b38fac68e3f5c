/*
 * Stores and restores named configuration snapshots as JSON files in a configs folder under
 * ConfigManager's directory, next to two built-in templates that are never files. In save, exists
 * and clipboard import, names pass through sanitize before a file path is built from them, so the
 * same text always maps to the same file. Load, delete and export take the name as given, as it
 * comes from listWithBuiltins. Reads go through read, which serves templates from
 * ConfigManager.template, and writes go through write, which creates the folder first. Every user
 * action returns a Result with a German status message instead of throwing.
 */
package net.peldatix.manager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.blaze3d.Blaze3D;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

/**
 * Benannte Configs als {@code config/c7557client/configs/<name>.json} (Module, HUD, Design,
 * Präfix, Macros; ohne GUI-Layout) plus die Vorlagen "Standard" und "Vanilla".
 */
public final class ConfigProfiles {

    /**
     * Outcome of one user action: a success flag plus a message meant for display.
     */
    public record Result(boolean success, String message) {
    }

    /**
     * Template names, matched case-insensitively by isBuiltin; they come first in listWithBuiltins
     * and can't be saved over, imported as, or deleted.
     */
    public static final List<String> BUILTIN = List.of("Standard", "Vanilla");

    /**
     * Cap counted in String.length units, applied by sanitize after whitespace has been collapsed.
     */
    private static final int MAX_LENGTH = 24;

    private ConfigProfiles() {
    }

    /**
     * Not cached: each call resolves again against ConfigManager.dir().
     */
    private static Path dir() {
        return ConfigManager.dir().resolve("configs");
    }

    /**
     * No sanitizing here; callers that take user text sanitize first, so "My Cfg" maps to
     * configs/My Cfg.json.
     */
    private static Path file(String name) {
        return dir().resolve(name + ".json");
    }

    /** Templates first, then the saved configs alphabetically. */
    public static List<String> listWithBuiltins() {
        // A mutable copy of BUILTIN is needed because List.of is immutable and the saved names are
        // appended to it.
        List<String> names = new ArrayList<>(BUILTIN);
        // Files.list holds an open directory handle, so the stream is closed by
        // try-with-resources.
        try (Stream<Path> files = Files.list(dir())) {
            // "pvp.json" becomes "pvp". Stems that sanitize would change, such as "a  b" with two
            // spaces, are skipped, as are stems that collide with a template, such as "vanilla".
            // Every listed name therefore loads the file it was read from.
            files.map(p -> p.getFileName().toString())
                    .filter(n -> n.endsWith(".json"))
                    .map(n -> n.substring(0, n.length() - 5))
                    .filter(n -> !n.isEmpty() && n.equals(sanitize(n)) && !isBuiltin(n))
                    .sorted(String.CASE_INSENSITIVE_ORDER)
                    .forEach(names::add);
        } catch (IOException ignored) {
            // no folder yet: only the templates
        }
        return names;
    }

    /** Letters, digits, space, "-" and "_". */
    public static boolean isAllowedChar(int codePoint) {
        // Character.isLetterOrDigit accepts any Unicode letter or digit, so umlauts and other
        // scripts pass.
        return Character.isLetterOrDigit(codePoint) || codePoint == ' ' || codePoint == '-' || codePoint == '_';
    }

    /** Allowed characters only, single spaces, at most 24 characters. */
    public static String sanitize(String raw) {
        StringBuilder name = new StringBuilder();
        // Works on code points so characters outside the BMP are kept or dropped whole; a null raw
        // throws NullPointerException.
        raw.codePoints().filter(ConfigProfiles::isAllowedChar).forEach(name::appendCodePoint);
        // Strip first, then collapse runs of spaces: "  my  cfg! " becomes "my cfg".
        String clean = name.toString().strip().replaceAll(" +", " ");
        // Truncation can leave a trailing space, hence the second strip: a 25-character name whose
        // 24th character is a space ends up 23 characters long.
        return clean.length() > MAX_LENGTH ? clean.substring(0, MAX_LENGTH).strip() : clean;
    }

    /** True when a saved config has this (sanitized) name; one file check, cheap enough per frame. */
    public static boolean exists(String raw) {
        return Files.isRegularFile(file(sanitize(raw)));
    }

    public static boolean isBuiltin(String name) {
        // Case-insensitive, so "standard" and "VANILLA" are reserved too.
        return BUILTIN.stream().anyMatch(name::equalsIgnoreCase);
    }

    public static Result save(String raw) {
        String name = sanitize(raw);
        // Empty after sanitizing, for example input made only of "!?".
        if (name.isEmpty()) return new Result(false, "Bitte einen Namen eingeben");
        if (isBuiltin(name)) return new Result(false, "\"" + name + "\" ist eine Vorlage - anderer Name");
        // Checked before writing so the message can tell overwritten from newly saved.
        boolean replace = exists(name);
        if (!write(name, ConfigManager.snapshot(false))) return new Result(false, "Speichern fehlgeschlagen");
        return new Result(true, "Config \"" + name + "\" " + (replace ? "überschrieben" : "gespeichert"));
    }

    /** Applies the config to the running client and saves the result. */
    public static Result load(String name) {
        // The name is not sanitized here; a template comes from ConfigManager.template, not from
        // disk.
        JsonObject json = read(name);
        if (json == null) return new Result(false, "Config \"" + name + "\" nicht gefunden");
        // A missing or unreadable file returns above and never reaches apply; after applying, save
        // persists the loaded settings.
        ConfigManager.apply(json, true);
        ConfigManager.save();
        return new Result(true, "Config \"" + name + "\" geladen");
    }

    public static Result delete(String name) {
        // Templates have no file, so they are refused before touching disk.
        if (isBuiltin(name)) return new Result(false, "Vorlagen lassen sich nicht löschen");
        try {
            // deleteIfExists returns false for a missing file; both that and an IOException end in
            // the not-found message.
            if (Files.deleteIfExists(file(name))) return new Result(true, "Config \"" + name + "\" gelöscht");
        } catch (IOException ignored) {
            // reported below
        }
        return new Result(false, "Config \"" + name + "\" nicht gefunden");
    }

    /** The config as one line of JSON with its "name", on the game clipboard. */
    public static Result exportToClipboard(String name) {
        JsonObject json = read(name);
        if (json == null) return new Result(false, "Config \"" + name + "\" nicht gefunden");
        // The name is added so importFromClipboard can store the text under it; the file on disk
        // is not rewritten here.
        json.addProperty("name", name);
        // JsonObject.toString gives compact single-line JSON.
        Minecraft.getInstance().keyboardHandler.setClipboard(json.toString());
        return new Result(true, "Config \"" + name + "\" in die Zwischenablage kopiert");
    }

    /** Saves a config text from the clipboard under the name it carries. */
    public static Result importFromClipboard() {
        JsonObject json;
        try {
            // Any RuntimeException here, whether from malformed text or from JSON whose root isn't
            // an object, is treated as no config.
            json = JsonParser.parseString(Minecraft.getInstance().keyboardHandler.getClipboard()).getAsJsonObject();
        } catch (RuntimeException e) {
            json = null;
        }
        // A "modules" object is the only shape check; all other keys are stored as given.
        if (json == null || !(json.get("modules") instanceof JsonObject)) {
            return new Result(false, "Keine Config in der Zwischenablage");
        }
        // remove takes "name" out so it isn't written into the file; a missing or non-primitive
        // name yields "", which is rejected below. A name of "  PvP!!  " is saved as PvP.json.
        String name = json.remove("name") instanceof JsonPrimitive p ? sanitize(p.getAsString()) : "";
        // An existing config with the same name is overwritten without a prompt or a different
        // message.
        if (name.isEmpty() || isBuiltin(name)) return new Result(false, "Ungültiger Config-Name \"" + name + "\"");
        if (!write(name, json)) return new Result(false, "Speichern fehlgeschlagen");
        return new Result(true, "Config \"" + name + "\" importiert");
    }

    public static void openFolder() {
        try {
            // Created first so openPath gets an existing directory even before anything was saved.
            Files.createDirectories(dir());
        } catch (IOException ignored) {
            // the game reports a missing folder itself
        }
        Blaze3D.openPath(dir());
    }

    /** A template or a saved file; null when unknown or unreadable. */
    private static JsonObject read(String name) {
        // Only "Vanilla", in any case, passes true; every other builtin, which means "Standard",
        // gets template(false).
        if (isBuiltin(name)) return ConfigManager.template(name.equalsIgnoreCase("Vanilla"));
        try {
            // IOException covers a missing or unreadable file; RuntimeException covers malformed
            // JSON and a non-object root.
            return JsonParser.parseString(Files.readString(file(name))).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static boolean write(String name, JsonObject json) {
        try {
            Files.createDirectories(dir());
            // Default options create or truncate the file, so an existing config is replaced
            // whole.
            Files.writeString(file(name), ConfigManager.GSON.toJson(json));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
