package net.peldatix.setting;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A list of registry ids (fully qualified, e.g. "minecraft:stone"), each with an RGB colour. The
 * map keeps insertion order, which chips and the formatted value follow.
 */
public class ListSetting extends Setting<Map<String, Integer>> {

    /** The registry the ids come from. */
    public enum Source { BLOCKS, ITEMS, ENTITIES, SOUNDS }

    private final Source source;
    private final boolean colored;

    public ListSetting(String name, String description, Source source, boolean colored) {
        super(name, description, new LinkedHashMap<>());
        this.source = source;
        this.colored = colored;
    }

    public Source getSource() {
        return source;
    }

    /** Whether the entries show and use their colour. */
    public boolean isColored() {
        return colored;
    }

    /** Adds the id, or recolours it in place when it is already there. */
    public void add(String id, int rgb) {
        getValue().put(id, rgb);
    }

    public void remove(String id) {
        getValue().remove(id);
    }

    public boolean contains(String id) {
        return getValue().containsKey(id);
    }

    public void clear() {
        getValue().clear();
    }

    public int size() {
        return getValue().size();
    }

    /** The stored colour of the id, or {@code fallback} if it has none. */
    public int color(String id, int fallback) {
        return getValue().getOrDefault(id, fallback);
    }
}
