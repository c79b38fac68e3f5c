/*
 * Edits a ListSetting of registry ids. measure refreshes the suggestions from the query and
 * records whether they show. render and mouseClicked both lay out the header, search input,
 * suggestion rows and wrapped chips from that recorded flag, so each frame expects measure to run
 * before render and clicks. Matching runs over candidates that are built once per source from the
 * game's built-in registries and kept in a static map shared by every instance. Choosing a
 * suggestion, by click or by Enter, adds its id with a colour from Theme.COLOR_PRESETS, and
 * clicking a chip removes it or, on the colour dot, steps its colour.
 */
package net.peldatix.gui.settings;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.peldatix.gui.TextInput;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Icon;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.setting.ListSetting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.lwjgl.glfw.GLFW;

/**
 * Picker for {@link ListSetting}: a search field whose suggestions appear <em>below</em> it
 * (pushing rows down like a dropdown), and the selection rendered as chips beneath.
 *
 * <p>Suggestions are recomputed only when the query changes, not rebuilt every frame.
 */
final class RegistryListControl extends Control {

    /**
     * Each candidate keeps the registry id, a display name, and a lowercased "name id" string that
     * the query words are matched against.
     */
    private record Candidate(String id, String name, String search) {}

    /** Candidates are enumerated once per source and cached. */
    private static final Map<ListSetting.Source, List<Candidate>> CANDIDATES =
            new EnumMap<>(ListSetting.Source.class);

    private static final float HEADER_H = 13;
    private static final float INPUT_H = 16;
    private static final float ROW_H = 13;
    private static final float CHIP_H = 13;
    private static final float GAP = 3;
    /**
     * Caps the suggestion rows; any further matches are dropped after sorting.
     */
    private static final int MAX_SUGGESTIONS = 6;

    private final ListSetting setting;
    private final TextInput input;
    private List<Candidate> suggestions = List.of();
    /**
     * The trimmed, lowercased query that the current suggestions were built from;
     * refreshSuggestions skips all work while it is unchanged.
     */
    private String lastQuery = "";
    /**
     * Records whether suggestions showed at the last measure. chipsY and render read this flag
     * instead of checking again, so the layout agrees with the measured height.
     */
    private boolean suggestionsShown;

    RegistryListControl(ListSetting setting) {
        this.setting = setting;
        this.input = new TextInput(placeholder(setting.getSource()), Icon.SEARCH, null, 40, c -> true);
    }

    private static String placeholder(ListSetting.Source source) {
        // The switch expression has no default, so every source constant needs a case here.
        return switch (source) {
            case BLOCKS -> "Block hinzufügen …";
            case ENTITIES -> "Entity hinzufügen …";
            case ITEMS -> "Item hinzufügen …";
            case SOUNDS -> "Sound suchen …";
        };
    }

    private static List<Candidate> candidates(ListSetting.Source source) {
        // Builds a source's candidate list on its first request and reuses it afterwards for every
        // control with that source.
        return CANDIDATES.computeIfAbsent(source, RegistryListControl::load);
    }

    private static List<Candidate> load(ListSetting.Source source) {
        List<Candidate> out = new ArrayList<>();
        switch (source) {
            case BLOCKS -> {
                for (Block block : BuiltInRegistries.BLOCK) {
                    // Air is left out so it can never be picked.
                    if (block == Blocks.AIR) continue;
                    String id = BuiltInRegistries.BLOCK.getKey(block).toString();
                    out.add(candidate(id, block.getName().getString()));
                }
            }
            case ENTITIES -> {
                for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
                    String id = BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
                    out.add(candidate(id, type.getDescription().getString()));
                }
            }
            case ITEMS -> {
                for (Item item : BuiltInRegistries.ITEM) {
                    String id = BuiltInRegistries.ITEM.getKey(item).toString();
                    // Items take the hover name of their default stack as the display name.
                    out.add(candidate(id, item.getDefaultInstance().getHoverName().getString()));
                }
            }
            // Sound events have no translated name here, so the path of the id, without its
            // namespace, stands in for one.
            case SOUNDS -> BuiltInRegistries.SOUND_EVENT.keySet().forEach(key ->
                    out.add(candidate(key.toString(), key.getPath())));
        }
        return out;
    }

    private static Candidate candidate(String id, String name) {
        // For example, name "Stone" with id "minecraft:stone" is searched as "stone
        // minecraft:stone", so typing either part matches.
        return new Candidate(id, name, (name + " " + id).toLowerCase(Locale.ROOT));
    }

    private String displayName(String id) {
        // Scans the cached list one entry at a time; an id that is not among the candidates is
        // shown as itself.
        for (Candidate c : candidates(setting.getSource()))
            if (c.id().equals(id)) return c.name();
        return id;
    }

    // ── suggestions ────────────────────────────────────────────────────────────────────

    /** Recompute only when the query changed — this runs while the GUI is merely open. */
    private void refreshSuggestions() {
        // trim strips "\0", so a query can never equal the sentinel that other methods store in
        // lastQuery, and storing it forces a recompute.
        String query = input.value().trim().toLowerCase(Locale.ROOT);
        if (query.equals(lastQuery)) return;
        lastQuery = query;
        // An empty query clears the suggestions instead of matching everything.
        if (query.isEmpty()) {
            suggestions = List.of();
            return;
        }
        String[] words = query.split("\\s+");
        List<Candidate> matches = new ArrayList<>();
        for (Candidate c : candidates(setting.getSource())) {
            // Ids already in the setting are never suggested.
            if (setting.contains(c.id())) continue;
            boolean all = true;
            // Every word must appear somewhere in the search string, in any order: "log oak"
            // matches "oak log minecraft:oak_log".
            for (String word : words) {
                if (!c.search().contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all) matches.add(c);
        }
        // Prefix hits first, then shorter names.
        matches.sort((a, b) -> {
            boolean pa = a.name().toLowerCase(Locale.ROOT).startsWith(words[0]);
            boolean pb = b.name().toLowerCase(Locale.ROOT).startsWith(words[0]);
            // Names that start with the first word come first. Within each group shorter names
            // win, and ties keep registry order because List.sort is stable.
            if (pa != pb) return pa ? -1 : 1;
            return Integer.compare(a.name().length(), b.name().length());
        });
        // Keeps a subList view of at most six of the sorted matches.
        suggestions = matches.subList(0, Math.min(MAX_SUGGESTIONS, matches.size()));
    }

    /** Suggestions only show while focused, and never under an empty query. */
    private boolean showsSuggestions() {
        return input.isFocused() && !suggestions.isEmpty();
    }

    private void add(Candidate candidate) {
        int[] presets = Theme.COLOR_PRESETS;
        // Colours rotate through the presets by entry count: the first entry gets presets[0] and
        // the second presets[1], wrapping after the last.
        setting.add(candidate.id(), presets[setting.size() % presets.length]);
        input.clear();
        lastQuery = "\0"; // force the next query-change check to recompute
        // The input is now empty, so this recompute empties the suggestions and hides the list
        // until the user types again.
        refreshSuggestions();
    }

    // ── layout ─────────────────────────────────────────────────────────────────────────

    private float inputY() {
        return y + HEADER_H;
    }

    private float suggestionsY() {
        return inputY() + INPUT_H + GAP;
    }

    private float chipsY() {
        float cy = inputY() + INPUT_H + GAP;
        // Chips sit below the suggestion block only while that block showed at the last measure.
        if (suggestionsShown) cy += suggestions.size() * ROW_H + GAP;
        return cy;
    }

    private float chipWidth(String name) {
        // The width is the text width, plus 11 for the colour dot when the setting is coloured,
        // plus 20 for padding and the remove icon.
        return Ui.textWidth(name, UiFont.SMALL) + (setting.isColored() ? 11 : 0) + 20;
    }

    @Override
    public float measure(float width) {
        refreshSuggestions();
        // Stores the flag that the later layout calls read, so render and clicks match the height
        // returned here.
        suggestionsShown = showsSuggestions();

        float h = HEADER_H + INPUT_H + GAP;
        if (suggestionsShown) h += suggestions.size() * ROW_H + GAP;
        // With nothing selected, one chip height is reserved for the placeholder text.
        if (setting.size() == 0) return h + CHIP_H;

        float cx = 0;
        int rows = 1;
        for (String id : setting.getValue().keySet()) {
            float cw = chipWidth(displayName(id));
            // A chip wraps when it would overflow, unless it is first on its row. At width 100
            // with chips of 60 and 50, the first leaves cx at 63, then 63+50 > 100 starts a second
            // row, which adds 2*(13+3) = 32.
            if (cx > 0 && cx + cw > width) {
                rows++;
                cx = 0;
            }
            cx += cw + GAP;
        }
        return h + rows * (CHIP_H + GAP);
    }

    /** Visit chips with their laid-out bounds — shared by rendering and hit-testing. */
    private interface ChipVisitor {
        void visit(String id, String name, float cx, float cy, float cw);
    }

    private void forEachChip(ChipVisitor visitor) {
        float cx = x, cy = chipsY();
        // The loop runs over a copy of the keys, so a visitor that removes an entry, as
        // mouseClicked does, doesn't change the map under the loop.
        for (String id : new ArrayList<>(setting.getValue().keySet())) {
            String name = displayName(id);
            float cw = chipWidth(name);
            // This is the same wrapping rule as in measure, offset by x, so the chips land inside
            // the measured height.
            if (cx > x && cx + cw > x + w) {
                cx = x;
                cy += CHIP_H + GAP;
            }
            visitor.visit(id, name, cx, cy, cw);
            cx += cw + GAP;
        }
    }

    private float clearX() {
        // Right-aligns the clear label in the header.
        return x + w - Ui.textWidth("Leeren", UiFont.LABEL);
    }

    @Override
    public void render(double mouseX, double mouseY) {
        // Refreshed here too so that typing since the last measure shows, although the shown flag
        // still comes from measure.
        refreshSuggestions();

        // Header: label, count and the clear button.
        float labelY = y + HEADER_H - 6.5f;
        // The header shows the upper-cased setting name followed by the entry count.
        Ui.text(setting.getName().toUpperCase(Locale.ROOT) + "  " + setting.size(),
                x, labelY, UiFont.LABEL, Theme.ZINC_500);
        if (setting.size() > 0) {
            // The hover area pads the label by 2 px on each side and spans the full header height.
            boolean clearHover = Widgets.inside(mouseX, mouseY, clearX() - 2, y,
                    Ui.textWidth("Leeren", UiFont.LABEL) + 4, HEADER_H);
            Ui.text("Leeren", clearX(), labelY, UiFont.LABEL, clearHover ? Theme.RED_TEXT : Theme.ZINC_400);
        }

        input.setBounds(x, inputY(), w, INPUT_H);
        input.render(mouseX, mouseY);

        if (suggestionsShown) {
            float sy = suggestionsY();
            Ui.roundRect(x, sy - 1, w, suggestions.size() * ROW_H + 2, 4, Theme.ZINC_950, Theme.ZINC_800);
            for (int i = 0; i < suggestions.size(); i++) {
                Candidate c = suggestions.get(i);
                float ry = sy + i * ROW_H;
                boolean hovered = Widgets.inside(mouseX, mouseY, x, ry, w, ROW_H);
                // First row is the Enter target; mark it faintly.
                if (hovered || i == 0)
                    Ui.roundRect(x + 1, ry, w - 2, ROW_H, 3, hovered ? Theme.ROW_HOVER : Theme.withAlpha(Theme.ROW_HOVER, 0x80));
                // The name column is capped at 55% of the width, and the id fills the space after
                // it.
                float nameW = Math.min(Ui.textWidth(c.name(), UiFont.SMALL), w * 0.55f);
                Ui.text(Ui.ellipsize(c.name(), UiFont.SMALL, w * 0.55f), x + 5, ry + ROW_H / 2f,
                        UiFont.SMALL, Theme.ZINC_100);
                // The "minecraft:" namespace, 10 characters long, is dropped from the shown id,
                // while other namespaces stay.
                Ui.text(Ui.ellipsize(c.id().startsWith("minecraft:") ? c.id().substring(10) : c.id(),
                                UiFont.LABEL, w - nameW - 16), x + 10 + nameW, ry + ROW_H / 2f,
                        UiFont.LABEL, Theme.ZINC_500);
                if (hovered) Ui.cursor(CursorTypes.POINTING_HAND);
            }
        }

        if (setting.size() == 0) {
            Ui.text("Noch nichts ausgewählt", x, chipsY() + CHIP_H / 2f, UiFont.SMALL, Theme.ZINC_500);
            return;
        }

        // Chips: a colour dot where the setting is coloured, the name, and a remove icon.
        forEachChip((id, name, cx, cy, cw) -> {
            boolean hover = Widgets.inside(mouseX, mouseY, cx, cy, cw, CHIP_H);
            Ui.roundRect(cx, cy, cw, CHIP_H, CHIP_H / 2f,
                    hover ? Theme.ZINC_800 : Theme.ZINC_900, hover ? Theme.ZINC_600 : Theme.ZINC_700);
            float tx = cx + 6;
            if (setting.isColored()) {
                // Entries with no stored colour show as white.
                Ui.roundRect(tx, cy + CHIP_H / 2f - 3, 6, 6, 3, 0xff000000 | setting.color(id, 0xFFFFFF));
                tx += 10;
            }
            Ui.text(name, tx, cy + CHIP_H / 2f, UiFont.SMALL, hover ? Theme.ZINC_100 : Theme.ZINC_300);
            // The rightmost 13 px of the chip holds the remove icon, which turns red under the
            // cursor.
            boolean overRemove = Widgets.inside(mouseX, mouseY, cx + cw - 13, cy, 13, CHIP_H);
            Ui.icon(Icon.CLOSE, cx + cw - 11, cy + CHIP_H / 2f - 3.5f, 7,
                    overRemove ? Theme.RED_TEXT : Theme.ZINC_500);
            if (hover) Ui.cursor(CursorTypes.POINTING_HAND);
        });
    }

    // ── input ──────────────────────────────────────────────────────────────────────────

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // From here on, any click within the control's bounds is consumed, even one that hits
        // nothing.
        if (!hovered(mouseX, mouseY)) return false;
        if (mouseY < inputY()) { // header: the clear button
            // A click at or right of the clear label, with 2 px of slack, empties the setting. The
            // sentinel forces a recompute so the removed ids can appear again as suggestions.
            if (setting.size() > 0 && mouseX >= clearX() - 2) {
                setting.clear();
                lastQuery = "\0";
            }
            return true;
        }
        // The input gets the click first, then the suggestion rows, then the chips.
        if (input.mouseClicked(mouseX, mouseY)) return true;
        if (suggestionsShown) {
            float sy = suggestionsY();
            for (int i = 0; i < suggestions.size(); i++) {
                if (Widgets.inside(mouseX, mouseY, x, sy + i * ROW_H, w, ROW_H)) {
                    add(suggestions.get(i));
                    input.setFocused(true); // keep picking in sequence
                    return true;
                }
            }
        }
        forEachChip((id, name, cx, cy, cw) -> {
            if (Widgets.inside(mouseX, mouseY, cx, cy, cw, CHIP_H)) {
                // Left/right click on the colour dot cycles its colour; anything else removes the chip.
                boolean overDot = setting.isColored() && mouseX < cx + 16;
                // Left click steps the colour forward and right click steps it back; any other
                // button on the dot, or any click elsewhere on the chip, removes the entry.
                if (overDot && button == 0) {
                    cycleColor(id, 1);
                } else if (overDot && button == 1) {
                    cycleColor(id, -1);
                } else {
                    setting.remove(id);
                    // Forces the next refresh to recompute, so the removed id can be suggested
                    // again.
                    lastQuery = "\0";
                }
            }
        });
        return true;
    }

    /** Step an entry to the neighbouring preset colour, wrapping. */
    private void cycleColor(String id, int direction) {
        int[] presets = Theme.COLOR_PRESETS;
        // A colour that is not among the presets counts as index 0.
        int current = setting.color(id, presets[0]);
        int index = 0;
        for (int i = 0; i < presets.length; i++) {
            if (presets[i] == current) {
                index = i;
                break;
            }
        }
        // floorMod wraps in both directions, so from index 0 a direction of -1 lands on the last
        // preset; adding the id again stores the new colour.
        setting.add(id, presets[Math.floorMod(index + direction, presets.length)]);
    }

    @Override
    public boolean hasTextFocus() {
        return input.isFocused();
    }

    @Override
    public void clearTextFocus() {
        input.setFocused(false);
    }

    @Override
    public void textKeyPressed(int key, boolean ctrl) {
        if (key != GLFW.GLFW_KEY_ENTER && key != GLFW.GLFW_KEY_KP_ENTER) {
            input.keyPressed(key, ctrl);
            return;
        }
        // Refreshing first makes Enter act on the current text even when no frame has run since
        // the last keystroke.
        refreshSuggestions();
        if (!suggestions.isEmpty()) {
            // Enter takes the top-ranked suggestion, the one render marks faintly; when there is
            // none, Enter does nothing.
            add(suggestions.get(0));
        }
    }

    @Override
    public void charTyped(int chr) {
        // The predicate given at construction admits every character.
        input.append(chr);
    }
}
