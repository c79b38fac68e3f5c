/*
 * Renders the macro list as stacked cards and turns clicks and keystrokes into edits on the Macro
 * objects from MacroManager. Each frame, render clears and refills a list of Hit rectangles, and
 * mouseClicked runs the first hit under the cursor, then writes every field back through syncAll.
 * Per-macro TextInputs sit in an identity map. editor() lazily reconciles each macro's inputs with
 * its command count. Text focus is found by scanning those inputs (focus()). The completion fields
 * completedText, selected and scroll are shared by whichever command field is focused. While
 * capturing is set, the next key press becomes that macro's hotkey.
 */
package net.peldatix.gui.settings;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.peldatix.command.CommandCompleter;
import net.peldatix.command.CommandManager;
import net.peldatix.gui.TextInput;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Icon;
import net.peldatix.gui.render.Tooltip;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.macro.Macro;
import net.peldatix.macro.MacroManager;
import net.peldatix.util.Keys;
import org.lwjgl.glfw.GLFW;

/**
 * Macro editor: every card shows one macro with its name, its hotkey chip
 * (click to capture) and its editable command list. All per-macro widget
 * state lives in a map; the commands are written to the Macro objects on
 * every keystroke.
 */
public final class MacroEditorControl extends Control {

    /**
     * Layout sizes in GUI units; cardHeight and measure must add up the same rows that renderCard
     * draws.
     */
    private static final float ROW_H = 16;
    private static final float GAP = 3;
    private static final float PAD = 6;
    private static final float CARD_GAP = 6;
    private static final float BUTTON = 16;

    /**
     * Input widgets for one macro: a name field and one field per command, kept index-aligned with
     * macro.commands().
     */
    private static final class Editor {
        final TextInput name = new TextInput("Name", null, null, 32, c -> true);
        final List<TextInput> commands = new ArrayList<>();
    }

    /** A clickable area registered during rendering. */
    private record Hit(float x, float y, float w, float h, Runnable action) {}

    private static final float NUMBER_W = 12;
    /**
     * How long a first click on the trash button stays armed; a second click inside this window
     * deletes the macro.
     */
    private static final long DELETE_CONFIRM_MS = 3000;
    private static final int MAX_SUGGESTIONS = 6;
    private static final float SUGGESTION_H = 12;
    private static final float HINT_H = 10;

    private static final String INTRO =
            "Ein Macro führt per Hotkey mehrere Client-Befehle nacheinander aus - "
            + "dieselben wie im Chat, nur ohne Präfix. Beispiele: autoarmor soft true "
            + "· hud fps toggle · theme akzent #FF0055 · nametags groesse +0.2";

    /**
     * Identity keys, so each Macro object gets its own editor even if two macros compare equal.
     */
    private final Map<Macro, Editor> editors = new IdentityHashMap<>();
    private final List<Hit> hits = new ArrayList<>();

    /**
     * Macro whose hotkey chip is waiting for a key, or null; a non-null value makes
     * isCapturingKeys report true.
     */
    private Macro capturing;
    /**
     * Armed for deletion by the first trash click, together with the time of that click.
     */
    private Macro pendingDelete;
    private long pendingDeleteSince;

    /** Selected completion suggestion of the focused field; reset when its text changes. */
    private int selected;
    /**
     * Index of the first visible suggestion row; moveSelection and renderDropdown keep selected
     * inside the window scroll to scroll + MAX_SUGGESTIONS - 1.
     */
    private int scroll;
    /**
     * Text the current selection belongs to; a different value in completion() resets selected and
     * scroll, and accept sets it to null to force that reset.
     */
    private String completedText;

    /**
     * Returns the macro's editor, creating it with the current name on first use, then reconciles
     * command fields with the macro's commands.
     */
    private Editor editor(Macro macro) {
        Editor editor = editors.computeIfAbsent(macro, m -> {
            Editor e = new Editor();
            e.name.setValue(m.name());
            return e;
        });
        // Only the count is reconciled: missing fields are appended, each filled from the command
        // at its index, and surplus fields are dropped from the end. Existing fields keep their
        // text even if the macro's command changed elsewhere.
        List<String> commands = macro.commands();
        while (editor.commands.size() < commands.size()) {
            TextInput input = new TextInput("Befehl, z. B. autoarmor soft true", null, null, 120, c -> true);
            input.setValue(commands.get(editor.commands.size()));
            editor.commands.add(input);
        }
        while (editor.commands.size() > commands.size()) {
            editor.commands.removeLast();
        }
        return editor;
    }

    private List<String> introLines(float width) {
        return Ui.wrap(INTRO, UiFont.SMALL, width);
    }

    /** Height of one card, including the dropdown of a focused command field. */
    private float cardHeight(Macro macro) {
        // Example with two commands and no dropdown: 6 + 16 + 3 + 4 + 2 * 19 + 16 + 6 = 89.
        float height = PAD + ROW_H + GAP + 4                    // name row + separator
                + macro.commands().size() * (ROW_H + GAP) + ROW_H + PAD; // commands + add row
        // A focused field shows its completion dropdown right below; its height is reserved here.
        Focus focus = focus();
        if (focus != null && focus.macro() == macro && focus.row() >= 0) {
            height += dropdownHeight(completion(focus.input()));
        }
        return height;
    }

    /** The completion of a command field; the selection resets whenever its text changes. */
    private CommandCompleter.Completion completion(TextInput input) {
        // completedText is shared by all fields, so moving focus to a field with different text
        // also resets the selection.
        CommandCompleter.Completion completion = CommandCompleter.complete(input.value());
        if (!input.value().equals(completedText)) {
            completedText = input.value();
            selected = 0;
            scroll = 0;
        }
        // Clamps the selection after the option list shrinks; with no options it becomes 0.
        if (selected >= completion.options().size()) {
            selected = Math.max(0, completion.options().size() - 1);
        }
        return completion;
    }

    /**
     * Returns 0 when there are neither options nor a hint, so no space is reserved.
     */
    private static float dropdownHeight(CommandCompleter.Completion completion) {
        int rows = Math.min(MAX_SUGGESTIONS, completion.options().size());
        if (rows == 0 && completion.hint() == null) {
            return 0;
        }
        // Example with a hint and 8 options: 10 + 6 * 12 + 6 + 3 = 91. At most six rows are shown,
        // and the rest are reached by scrolling.
        return (completion.hint() != null ? HINT_H : 0) + rows * SUGGESTION_H + 6 + GAP;
    }

    /** Renders the suggestion list under a focused command field; returns the height it used. */
    private float renderDropdown(TextInput input, CommandCompleter.Completion completion,
                                 float fx, float fy, float fw, double mouseX, double mouseY) {
        float height = dropdownHeight(completion);
        if (height <= 0) {
            return 0;
        }
        // The trailing GAP belongs to the reserved height but not to the drawn box.
        float boxH = height - GAP;
        Ui.roundRect(fx, fy, fw, boxH, 4, Theme.ZINC_900, Theme.ZINC_800);
        float cy = fy + GAP;
        if (completion.hint() != null) {
            Ui.text(Ui.ellipsize(completion.hint(), UiFont.LABEL, fw - 40), fx + 5, cy + 5, UiFont.LABEL, Theme.ZINC_500);
            cy += HINT_H;
        }

        List<String> options = completion.options();
        int rows = Math.min(MAX_SUGGESTIONS, options.size());
        // Keeps the visible window inside the list. Because rows is never more than the option
        // count, the upper bound is never negative.
        scroll = Math.max(0, Math.min(scroll, options.size() - rows));
        for (int r = 0; r < rows; r++) {
            int index = scroll + r;
            String option = options.get(index);
            float ry = cy + r * SUGGESTION_H;
            boolean hovered = Widgets.inside(mouseX, mouseY, fx, ry, fw, SUGGESTION_H);
            boolean active = index == selected;
            if (active || hovered) {
                Ui.roundRect(fx + 2, ry, fw - 4, SUGGESTION_H, 3, active ? Theme.ACCENT_SOFT : Theme.ROW_HOVER);
            }
            Ui.text(Ui.ellipsize(option, UiFont.SMALL, fw - 40), fx + 6, ry + 6,
                    UiFont.SMALL, active ? Theme.ACCENT_TEXT : Theme.ZINC_200);
            if (active) {
                Widgets.kbd("Tab", fx + fw - 4, ry + 6, false, false);
            }
            // A click on a suggestion applies it and keeps focus in the field, so the user can
            // keep typing.
            hits.add(new Hit(fx, ry, fw, SUGGESTION_H, () -> {
                accept(input, completion, option);
                input.setFocused(true);
            }));
            if (hovered) {
                Ui.cursor(CursorTypes.POINTING_HAND);
            }
        }
        // Position counter, drawn only on the hint line. Example: scroll 2, 6 rows, 10 options
        // shows "8 / 10".
        if (options.size() > rows && completion.hint() != null) {
            Ui.textRight((scroll + rows) + " / " + options.size(), fx + fw - 5, fy + GAP + 5, UiFont.LABEL, Theme.ZINC_600);
        }
        return height;
    }

    /**
     * Replaces the field text with the completion applied to it, then copies the focused field
     * into its macro.
     */
    private void accept(TextInput input, CommandCompleter.Completion completion, String option) {
        input.setValue(completion.apply(input.value(), option));
        completedText = null;
        Focus focus = focus();
        if (focus != null) {
            sync(focus);
        }
    }

    /**
     * Moves the highlight with wrap-around and scrolls just enough to keep it visible. Example
     * with 8 options: Up from 0 gives floorMod(-1, 8) = 7, and scroll becomes 7 - 6 + 1 = 2.
     */
    private void moveSelection(int delta, int count) {
        if (count == 0) {
            return;
        }
        selected = Math.floorMod(selected + delta, count);
        if (selected < scroll) {
            scroll = selected;
        } else if (selected >= scroll + MAX_SUGGESTIONS) {
            scroll = selected - MAX_SUGGESTIONS + 1;
        }
    }

    @Override
    public float measure(float width) {
        // Mirrors render: 8 per intro line plus 6, then 14 for the empty-list message, then each
        // card plus CARD_GAP, then the new-macro button.
        float height = introLines(width).size() * 8 + 6;
        List<Macro> macros = MacroManager.all();
        if (macros.isEmpty()) {
            height += 14;
        }
        for (Macro macro : macros) {
            height += cardHeight(macro) + CARD_GAP;
        }
        return height + BUTTON;
    }

    @Override
    public void render(double mouseX, double mouseY) {
        // Hits are rebuilt every frame, so clicks always act on the layout drawn last.
        hits.clear();
        // Drops editors of macros that MacroManager no longer lists.
        editors.keySet().retainAll(MacroManager.all());

        float cy = y;
        for (String line : introLines(w)) {
            Ui.text(line, x, cy + 4, UiFont.SMALL, Theme.ZINC_400);
            cy += 8;
        }
        cy += 6;

        List<Macro> macros = MacroManager.all();
        if (macros.isEmpty()) {
            Ui.text("Noch keine Macros", x, cy + 5, UiFont.SMALL, Theme.ZINC_500);
            cy += 14;
        }
        for (Macro macro : macros) {
            cy = renderCard(macro, cy, mouseX, mouseY) + CARD_GAP;
        }

        boolean hovered = Widgets.inside(mouseX, mouseY, x, cy, w, BUTTON);
        Widgets.button("Neues Macro", Icon.PLUS, x, cy, w, BUTTON, Widgets.ButtonStyle.PRIMARY, hovered);
        // Creates a macro and focuses its first command field; getFirst needs create() to return a
        // macro with at least one command.
        hits.add(new Hit(x, cy, w, BUTTON, () -> {
            Macro created = MacroManager.create();
            Editor editor = editor(created);
            editor.commands.getFirst().setFocused(true);
        }));
        if (hovered) {
            Ui.cursor(CursorTypes.POINTING_HAND);
        }
    }

    private float renderCard(Macro macro, float top, double mouseX, double mouseY) {
        Editor editor = editor(macro);
        float cardH = cardHeight(macro);
        // The card border turns to the accent colour for 600 ms after the macro last ran.
        boolean recentlyRun = System.currentTimeMillis() - macro.lastRun() < 600;
        Ui.roundRect(x, top, w, cardH, 6, Theme.ZINC_950, recentlyRun ? Theme.ACCENT : Theme.ZINC_800);

        float innerX = x + PAD;
        float innerW = w - PAD * 2;
        float rowY = top + PAD;

        // Header: name, hotkey chip, run, delete.
        float deleteX = innerX + innerW - BUTTON;
        // The header is laid out from the right: trash at the edge, run 2 units to its left, the
        // hotkey chip right-aligned 4 units before run, and the name field taking the rest.
        float runX = deleteX - BUTTON - 2;
        String keyText = capturing == macro ? "Taste drücken…"
                : macro.hotkey() == -1 ? "Kein Hotkey" : Keys.displayName(macro.hotkey());
        float keyRight = runX - 4;
        // The hover area is estimated from the text width plus 10, before kbd returns the chip's
        // real width.
        boolean keyHovered = Widgets.inside(mouseX, mouseY, keyRight - Ui.textWidth(keyText, UiFont.SMALL) - 10, rowY,
                Ui.textWidth(keyText, UiFont.SMALL) + 10, ROW_H);
        float keyW = Widgets.kbd(keyText, keyRight, rowY + ROW_H / 2, capturing == macro, keyHovered);
        // Clicking the chip toggles capture mode for this macro, and clicking it again cancels.
        hits.add(new Hit(keyRight - keyW, rowY, keyW, ROW_H, () -> capturing = capturing == macro ? null : macro));
        if (keyHovered) {
            Tooltip.offer(macro, "Klick: Hotkey belegen · Esc/Entf: entfernen");
        }

        // The name field ends 4 units left of the chip, so its width follows the length of the key
        // label.
        float nameW = keyRight - keyW - 4 - innerX;
        editor.name.setBounds(innerX, rowY, nameW, ROW_H);
        editor.name.render(mouseX, mouseY);
        hits.add(new Hit(innerX, rowY, nameW, ROW_H, () -> editor.name.mouseClicked(mouseX, mouseY)));

        boolean runHovered = Widgets.inside(mouseX, mouseY, runX, rowY, BUTTON, BUTTON);
        Widgets.iconButton(Icon.PLAY, runX, rowY, BUTTON, runHovered);
        hits.add(new Hit(runX, rowY, BUTTON, BUTTON, () -> MacroManager.run(macro)));
        if (runHovered) {
            Tooltip.offer(Icon.PLAY, "Jetzt ausführen (zum Testen)");
        }

        // Arming expires by time alone; after 3000 ms the button draws normally again, and a click
        // arms it anew.
        boolean confirming = pendingDelete == macro && System.currentTimeMillis() - pendingDeleteSince < DELETE_CONFIRM_MS;
        boolean deleteHovered = Widgets.inside(mouseX, mouseY, deleteX, rowY, BUTTON, BUTTON);
        if (confirming) {
            Ui.roundRect(deleteX, rowY, BUTTON, BUTTON, 4, Theme.RED);
            Ui.icon(Icon.TRASH, deleteX + 3, rowY + 3, 10, Theme.WHITE);
        } else {
            Widgets.iconButton(Icon.TRASH, deleteX, rowY, BUTTON, deleteHovered);
        }
        // First click arms the delete. A second click within the window removes the macro and its
        // editor and disarms it.
        hits.add(new Hit(deleteX, rowY, BUTTON, BUTTON, () -> {
            if (pendingDelete == macro && System.currentTimeMillis() - pendingDeleteSince < DELETE_CONFIRM_MS) {
                MacroManager.remove(macro);
                editors.remove(macro);
                pendingDelete = null;
            } else {
                pendingDelete = macro;
                pendingDeleteSince = System.currentTimeMillis();
            }
        }));
        if (deleteHovered) {
            Tooltip.offer(Icon.TRASH, confirming ? "Nochmal klicken zum Löschen" : "Macro löschen");
        }
        if (runHovered || deleteHovered || keyHovered) {
            Ui.cursor(CursorTypes.POINTING_HAND);
        }

        rowY += ROW_H + GAP;
        Ui.hLine(innerX, rowY, innerW, Theme.ZINC_800);
        rowY += 4;

        // Command rows.
        for (int i = 0; i < editor.commands.size(); i++) {
            TextInput input = editor.commands.get(i);
            String error = CommandManager.check(input.value());
            boolean numberHovered = Widgets.inside(mouseX, mouseY, innerX, rowY, NUMBER_W, ROW_H);
            // The row number becomes "!" when CommandManager.check reports an error for the
            // command text.
            Ui.textCentered(error != null ? "!" : String.valueOf(i + 1), innerX + NUMBER_W / 2 - 1, rowY + ROW_H / 2,
                    UiFont.SMALL, error != null ? Theme.RED_TEXT : Theme.ZINC_500);
            if (error != null && (numberHovered || input.isFocused())) {
                Tooltip.offer(input, error);
            }

            float removeX = innerX + innerW - BUTTON;
            float fieldX = innerX + NUMBER_W;
            float fieldW = removeX - 2 - fieldX;
            input.setBounds(fieldX, rowY, fieldW, ROW_H);
            input.render(mouseX, mouseY);
            if (error != null) {
                // Problem indicator under the field.
                Ui.rect(fieldX + 3, rowY + ROW_H - 1.5F, fieldW - 6, 1, Theme.withAlpha(Theme.RED, 176));
            }
            // The row index is copied to a local for the remove lambda; removing deletes the same
            // index from the macro and from the field list so both stay aligned.
            int index = i;
            hits.add(new Hit(fieldX, rowY, fieldW, ROW_H, () -> input.mouseClicked(mouseX, mouseY)));

            boolean removeHovered = Widgets.inside(mouseX, mouseY, removeX, rowY, BUTTON, BUTTON);
            Widgets.iconButton(Icon.CLOSE, removeX, rowY, BUTTON, removeHovered);
            hits.add(new Hit(removeX, rowY, BUTTON, BUTTON, () -> {
                macro.commands().remove(index);
                editor.commands.remove(index);
            }));
            if (removeHovered) {
                Ui.cursor(CursorTypes.POINTING_HAND);
            }

            rowY += ROW_H + GAP;
            // The dropdown is drawn inline under the focused row and pushes later rows down by the
            // same height that cardHeight reserved.
            if (input.isFocused()) {
                rowY += renderDropdown(input, completion(input), fieldX, rowY, fieldW, mouseX, mouseY);
            }
        }

        // Add row: a plus field (pure button) and the notification toggle.
        String addLabel = "Befehl";
        float addW = Ui.textWidth(addLabel, UiFont.SMALL) + BUTTON + 8;
        boolean addHovered = Widgets.inside(mouseX, mouseY, innerX, rowY, addW, BUTTON);
        Widgets.button(addLabel, Icon.PLUS, innerX, rowY, addW, BUTTON, Widgets.ButtonStyle.SECONDARY, addHovered);
        // Adds an empty command, then lets editor() append the matching field, which is then
        // focused.
        hits.add(new Hit(innerX, rowY, addW, BUTTON, () -> {
            macro.commands().add("");
            editor(macro).commands.getLast().setFocused(true);
        }));

        // Notification flag, right-aligned on the same row.
        float switchX = innerX + innerW - ToggleControl.SWITCH_W;
        String notifyLabel = "Popup";
        float labelW = Ui.textWidth(notifyLabel, UiFont.SMALL);
        boolean notifyHovered = Widgets.inside(mouseX, mouseY, switchX - labelW - 6, rowY, labelW + 6 + ToggleControl.SWITCH_W, BUTTON);
        Ui.text(notifyLabel, switchX - labelW - 6, rowY + BUTTON / 2, UiFont.SMALL,
                notifyHovered ? Theme.ZINC_100 : Theme.ZINC_400);
        Widgets.toggleSwitch(switchX, rowY + (BUTTON - ToggleControl.SWITCH_H) / 2, ToggleControl.SWITCH_W, ToggleControl.SWITCH_H, macro.notifyOnRun() ? 1 : 0, notifyHovered);
        // The label and the switch share one hit area that flips notifyOnRun.
        hits.add(new Hit(switchX - labelW - 6, rowY, labelW + 6 + ToggleControl.SWITCH_W, BUTTON, () -> macro.setNotifyOnRun(!macro.notifyOnRun())));
        if (notifyHovered) {
            Tooltip.offer(notifyLabel, "Nach dem Ausführen kurz ein Popup zeigen (Fehler immer)");
        }
        if (addHovered || notifyHovered) {
            Ui.cursor(CursorTypes.POINTING_HAND);
        }

        return top + cardH;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!hovered(mouseX, mouseY)) {
            return false;
        }
        if (button != 0) {
            return true;
        }
        // The first hit containing the point wins, in drawing order; after any action every field
        // is written back. Clicks with other buttons inside the control are consumed without
        // effect.
        for (Hit hit : new ArrayList<>(hits)) {
            if (Widgets.inside(mouseX, mouseY, hit.x(), hit.y(), hit.w(), hit.h())) {
                hit.action().run();
                syncAll();
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean isCapturingKeys() {
        return capturing != null;
    }

    @Override
    public void keyPressed(int keyCode) {
        if (capturing == null) {
            return;
        }
        // Escape, Delete and Backspace clear the hotkey instead of binding.
        boolean clear = keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_DELETE
                || keyCode == GLFW.GLFW_KEY_BACKSPACE;
        // -1 is the value that the card shows as "Kein Hotkey".
        capturing.setHotkey(clear ? -1 : keyCode);
        capturing = null;
    }

    /**
     * row is -1 for the name field, otherwise the index of the focused command field.
     */
    private record Focus(Macro macro, TextInput input, int row) {}

    /**
     * Returns the first focused field found; identity-map iteration order is not defined, so this
     * assumes at most one field has focus.
     */
    private Focus focus() {
        for (Map.Entry<Macro, Editor> entry : editors.entrySet()) {
            Editor editor = entry.getValue();
            if (editor.name.isFocused()) {
                return new Focus(entry.getKey(), editor.name, -1);
            }
            for (int i = 0; i < editor.commands.size(); i++) {
                if (editor.commands.get(i).isFocused()) {
                    return new Focus(entry.getKey(), editor.commands.get(i), i);
                }
            }
        }
        return null;
    }

    @Override
    public boolean hasTextFocus() {
        return focus() != null;
    }

    @Override
    public void clearTextFocus() {
        for (Editor editor : editors.values()) {
            editor.name.setFocused(false);
            for (TextInput input : editor.commands) {
                input.setFocused(false);
            }
        }
    }

    @Override
    public void textKeyPressed(int keyCode, boolean control) {
        Focus focus = focus();
        if (focus == null) {
            return;
        }
        Macro macro = focus.macro();
        Editor editor = editor(macro);
        boolean enter = keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER;

        // Enter, Tab, arrows and Backspace are handled here before the key reaches the field;
        // everything else goes to the field and is synced afterwards.
        if (focus.row() < 0) {
            // Name field: Enter just leaves it.
            if (enter) {
                focus.input().setFocused(false);
                return;
            }
        } else {
            // Command rows have a completion dropdown.
            if (keyCode == GLFW.GLFW_KEY_TAB || keyCode == GLFW.GLFW_KEY_UP || keyCode == GLFW.GLFW_KEY_DOWN) {
                // Tab takes the highlighted option, and Up and Down move the highlight; none of
                // these keys reach the text field.
                CommandCompleter.Completion completion = completion(focus.input());
                if (keyCode == GLFW.GLFW_KEY_TAB) {
                    if (!completion.isEmpty()) {
                        accept(focus.input(), completion, completion.options().get(selected));
                    }
                } else {
                    moveSelection(keyCode == GLFW.GLFW_KEY_UP ? -1 : 1, completion.options().size());
                }
                return;
            }
            if (enter) {
                // Enter on a command row opens a new one below and focuses it.
                focus.input().setFocused(false);
                // The new command and its field are inserted at the same index so macro and editor
                // stay aligned, and editor() will not add another field.
                macro.commands().add(focus.row() + 1, "");
                TextInput input = new TextInput("Befehl, z. B. autoarmor soft true", null, null, 120, c -> true);
                editor.commands.add(focus.row() + 1, input);
                input.setFocused(true);
                return;
            }
            // Backspace on an empty row removes it (never the last one).
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE && focus.input().value().isEmpty() && macro.commands().size() > 1) {
                // Focus moves to the row above, or to the new first row when row 0 was removed.
                macro.commands().remove(focus.row());
                editor.commands.remove(focus.row());
                editor.commands.get(Math.max(0, focus.row() - 1)).setFocused(true);
                return;
            }
        }
        // Ordinary editing keys reach the field, and the result is written straight into the
        // macro.
        focus.input().keyPressed(keyCode, control);
        sync(focus);
    }

    @Override
    public void charTyped(int codepoint) {
        Focus focus = focus();
        if (focus != null) {
            focus.input().append(codepoint);
            sync(focus);
        }
    }

    /**
     * Writes only the focused field. The bounds check skips a command row that no longer exists in
     * the macro.
     */
    private void sync(Focus focus) {
        if (focus.row() < 0) {
            // An empty name falls back to "Macro".
            String name = focus.input().value().strip();
            focus.macro().setName(name.isEmpty() ? "Macro" : name);
        } else if (focus.row() < focus.macro().commands().size()) {
            focus.macro().commands().set(focus.row(), focus.input().value());
        }
    }

    /** Writes all fields into the Macro objects. */
    private void syncAll() {
        // Called after every click action, so each name and command in the macro matches its field
        // even when that field did not have focus.
        for (Map.Entry<Macro, Editor> entry : editors.entrySet()) {
            Macro macro = entry.getKey();
            Editor editor = entry.getValue();
            String name = editor.name.value().strip();
            macro.setName(name.isEmpty() ? "Macro" : name);
            // Stops at the shorter list, so a size mismatch never indexes past either list.
            for (int i = 0; i < editor.commands.size() && i < macro.commands().size(); i++) {
                macro.commands().set(i, editor.commands.get(i).value());
            }
        }
    }
}
