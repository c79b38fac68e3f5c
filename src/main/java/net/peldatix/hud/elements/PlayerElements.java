/*
 * Draws player-related HUD elements: text panels for food and held-item wear, icon layouts for
 * worn armor, the main inventory grid and an end-crystal tally, a sorted effect list, a key-press
 * overlay and a live player model. Text elements fill label/value lines through TextElement. The
 * other elements set contentWidth and contentHeight in update() and then paint at the given origin
 * in render(x, y). Some render methods reuse the size or count computed in update, so update must
 * run first. Armor and inventory icons share drawItem for their wear bar and stack count.
 * ratioColor maps any remaining fraction to one three-step color scale.
 */
package net.peldatix.hud.elements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.hud.HudElement;
import net.peldatix.hud.TextElement;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.ModeSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Elemente rund um den Spieler: Vitals, Ausrüstung, Inventar, Effekte, Kristalle und Keystrokes. */
public final class PlayerElements {
    /**
     * Holds only static helpers and nested element types, so it is never instantiated.
     */
    private PlayerElements() {}

    /**
     * Group label passed to every element constructor in this file, so all of them are listed
     * together.
     */
    private static final String GROUP = "Spieler";
    /** Standard-Kachelgröße eines Inventar-Items in Pixeln. */
    private static final float ITEM = 16f;

    /** Übergang grün → gelb → rot mit der verbleibenden Menge (0..1). */
    static int ratioColor(float ratio) {
        // The comparisons are strictly greater, so each boundary falls into the lower band: 0.5 is
        // yellow, 0.2 is red, and 0.3 yields yellow.
        return ratio > 0.5f ? 0xFF4ADE80 : ratio > 0.2f ? 0xFFFACC15 : 0xFFF87171;
    }

    /**
     * Zeichnet ein Item samt Haltbarkeitsleiste und Stapelgröße —
     * gemeinsamer Dekor der Ausrüstungs- und Inventaranzeige.
     */
    public static void drawItem(ItemStack stack, float x, float y) {
        // Draws at the default 16 px tile size.
        drawItem(stack, x, y, ITEM);
    }

    /** {@link #drawItem(ItemStack, float, float)} mit frei wählbarer Item-Größe. */
    public static void drawItem(ItemStack stack, float x, float y, float size) {
        // Empty stacks draw nothing, not even the icon, so callers may pass any slot content.
        if (stack.isEmpty()) return;
        Ui.item(stack, x, y, size);
        // Bar thickness scales with tile size but never falls below 1 px: 16 px gives 1.5, while 8
        // px would give 0.75 and is clamped to 1.
        float barH = Math.max(1f, 1.5f * size / ITEM);
        // The bar appears only once an item has taken damage, so undamaged gear shows just its
        // icon.
        if (stack.isDamageableItem() && stack.isDamaged()) {
            // Fraction of durability left, e.g. 100 damage of 400 max gives 0.75, which also sets
            // the colored bar's width.
            float ratio = 1f - (float) stack.getDamageValue() / stack.getMaxDamage();
            // A black full-width track is drawn first so the colored remainder on top shows how
            // much has been used up.
            Ui.rect(x + 2, y + size - 2, size - 4, barH, 0xFF000000);
            Ui.rect(x + 2, y + size - 2, (size - 4) * ratio, barH, ratioColor(ratio));
        }
        if (stack.getCount() > 1) {
            // Right-aligned just past the tile's right edge near its bottom, so the number sits at
            // the icon's lower right corner.
            Ui.textRight(String.valueOf(stack.getCount()), x + size + 1, y + size - 3, UiFont.LABEL, Theme.WHITE);
        }
    }

    /**
     * Can be null; every caller in this file checks for that before reading from it.
     */
    private static LocalPlayer player() {
        return Minecraft.getInstance().player;
    }

    // ── Vitals ───────────────────────────────────────────────────────────────

    /** Hunger- und Sättigungswerte. */
    public static final class Hunger extends TextElement {
        public Hunger() { super("hunger", "Hunger", "Hunger und Sättigung", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            LocalPlayer player = player();
            if (player == null) return;
            // The food level is read against a maximum of 20, so 8 gives 0.4 and a yellow value.
            int hunger = player.getFoodData().getFoodLevel();
            lines.add(new Line("Hunger", hunger + " / 20", ratioColor(hunger / 20f)));
            // Locale.ROOT keeps a dot as the decimal separator whatever the system locale is.
            lines.add(new Line("Sättigung",
                    String.format(Locale.ROOT, "%.1f", player.getFoodData().getSaturationLevel()), SOFT));
        }
    }

    /** Haltbarkeit des gehaltenen Items. */
    public static final class Durability extends TextElement {
        public Durability() { super("durability", "Durability", "Haltbarkeit des gehaltenen Items", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            LocalPlayer player = player();
            if (player == null) return;
            ItemStack held = player.getMainHandItem();
            // Items without durability show a dash instead of a count.
            if (!held.isDamageableItem()) {
                lines.add(new Line("Haltbarkeit", "–", FAINT));
                return;
            }
            // Remaining uses, e.g. max 250 with 200 damage leaves 50, a ratio of 0.2 and thus red.
            int left = held.getMaxDamage() - held.getDamageValue();
            lines.add(new Line("Haltbarkeit", left + " / " + held.getMaxDamage(),
                    ratioColor(left / (float) held.getMaxDamage())));
        }
    }

    // ── Ausrüstung ─────────────────────────────────────────────────────────────

    /** Boot/Legs/Chest/Head mit optionaler Resthaltbarkeit in Prozent. */
    public static final class Armor extends HudElement {
        /**
         * Index 0 lays the slots out in a row, index 1 in a column; update and render both read it
         * on each call.
         */
        private final ModeSetting layout = register(new ModeSetting("Layout", "Anordnung",
                List.of("Horizontal", "Vertical"), 0));
        private final BooleanSetting percent = register(new BooleanSetting("Percent",
                "Haltbarkeit in Prozent anzeigen", true));

        /**
         * Drawn in this order, helmet first, along the chosen axis.
         */
        private static final EquipmentSlot[] SLOTS = {
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

        public Armor() { super("armor", "Armor", "Getragene Rüstung mit Haltbarkeit", GROUP, true); }

        /** Breite einer Slot-Kachel inklusive 2 px Abstand. */
        private float cell() { return percent.getValue() ? 26f : 18f; }

        @Override
        public void update() {
            boolean vertical = layout.getValue() == 1;
            // Four cells minus the trailing 2 px gap: 4 × 26 − 2 = 102 with percentages, 70
            // without.
            float along = 4 * cell() - 2;
            // A horizontal row with percentages needs 9 px below the icons for the labels.
            float cross = ITEM + (percent.getValue() && !vertical ? 9 : 0);
            // Vertical width adds 26 px beside the icon for the percent text. Vertical height
            // always uses 18 px rows, giving 4 × 18 − 2 = 70.
            contentWidth = vertical ? ITEM + (percent.getValue() ? 26 : 0) : along;
            contentHeight = vertical ? 4 * 18 - 2 : cross;
        }

        @Override
        public void render(float x, float y) {
            LocalPlayer player = player();
            if (player == null) return;
            boolean vertical = layout.getValue() == 1;
            for (int i = 0; i < SLOTS.length; i++) {
                ItemStack stack = player.getItemBySlot(SLOTS[i]);
                // Horizontally each icon is centered in its cell minus the gap: with a 26 px cell
                // the offset is (26 − 2 − 16) / 2 = 4.
                float ix = vertical ? x : x + i * cell() + (cell() - 2 - ITEM) / 2f;
                float iy = vertical ? y + i * 18f : y;
                if (stack.isEmpty()) {
                    // Leerer Slot als blasser Platzhalter.
                    Ui.roundRect(ix, iy, ITEM, ITEM, 3f, surface(0x70));
                    continue;
                }
                drawItem(stack, ix, iy);
                // Only damageable items get a percentage, so other worn items show just the icon.
                if (percent.getValue() && stack.isDamageableItem()) {
                    float ratio = 1f - (float) stack.getDamageValue() / stack.getMaxDamage();
                    // Rounded to a whole percent, e.g. a ratio of 0.756 gives "76%".
                    String text = Math.round(ratio * 100) + "%";
                    if (vertical) {
                        // Prozentwert rechts neben dem Item.
                        Ui.text(text, ix + ITEM + 4, iy + 8,
                                UiFont.SMALL, ratioColor(ratio));
                    } else {
                        // Centered under the icon, inside the 9 px strip that update reserves for
                        // horizontal layouts.
                        Ui.textCentered(text, ix + ITEM / 2f, iy + ITEM + 5,
                                UiFont.LABEL, ratioColor(ratio));
                    }
                }
            }
        }
    }

    // ── Inventar ───────────────────────────────────────────────────────────────

    /** 3×9-Gitter des Hauptinventars mit Mengen und Haltbarkeitsleisten. */
    public static final class InventoryView extends HudElement {
        public InventoryView() {
            super("inventory", "Inventory", "Dein Inventar (ohne Hotbar) als Raster", GROUP, true);
        }

        @Override
        public void update() {
            // Nine columns and three rows of 18 px, each minus the last gap: 160 × 52 in total.
            contentWidth = 9 * 18 - 2;
            contentHeight = 3 * 18 - 2;
        }

        @Override
        public void render(float x, float y) {
            LocalPlayer player = player();
            if (player == null) return;
            Inventory inventory = player.getInventory();
            // Indices 9 + i cover container slots 9 to 35, the part of the inventory after the
            // hotbar slots 0 to 8.
            for (int i = 0; i < 27; i++) {
                // i % 9 gives the column and i / 9 the row, so slot index 13 lands in column 4,
                // row 1.
                float sx = x + (i % 9) * 18;
                float sy = y + (i / 9) * 18;
                // Gedeckter Slot-Hintergrund (~37 % Deckkraft).
                Ui.roundRect(sx - 1, sy - 1, 18, 18, 3f, surface(0x60));
                // The 18 px background starts 1 px up and left, framing the 16 px item with a 1 px
                // border.
                drawItem(inventory.getItem(9 + i), sx, sy);
            }
        }
    }

    /** Zählt die End-Kristalle im Inventar. */
    public static final class CrystalCounter extends HudElement {
        /**
         * Cached by update and only read by render, so render shows the tally from the latest
         * update.
         */
        private int count;

        public CrystalCounter() {
            super("crystal_counter", "CrystalCounter", "End-Kristalle im Inventar", GROUP, true);
        }

        @Override
        public void update() {
            // Reset on every update so a missing player yields 0 instead of a stale total.
            count = 0;
            LocalPlayer player = player();
            if (player != null) {
                Inventory inventory = player.getInventory();
                // Scans every container slot and sums stack sizes, so stacks of 64 and 3 give 67.
                for (int i = 0; i < inventory.getContainerSize(); i++) {
                    ItemStack stack = inventory.getItem(i);
                    if (stack.is(Items.END_CRYSTAL)) count += stack.getCount();
                }
            }
            // Width grows with the number of digits in the total, measured in the same font that
            // render uses.
            contentWidth = ITEM + 5 + Ui.textWidth(String.valueOf(count), UiFont.STRONG);
            contentHeight = ITEM;
        }

        @Override
        public void render(float x, float y) {
            // The icon is a fresh crystal stack, drawn even when the count is zero.
            Ui.item(new ItemStack(Items.END_CRYSTAL), x, y, ITEM);
            // A zero count switches the number to the red warning color.
            Ui.text(String.valueOf(count), x + ITEM + 5, y + ITEM / 2f,
                    UiFont.STRONG, count > 0 ? text() : 0xFFF87171);
        }
    }

    // ── Effekte ─────────────────────────────────────────────────────────────────

    /** Aktive Tränke/Effekte mit verbleibender Zeit. */
    public static final class PotionEffects extends TextElement {
        public PotionEffects() { super("potion_effects", "PotionEffects", "Aktive Tränke/Effekte mit Restzeit", GROUP); }

        @Override
        protected void lines(List<Line> lines) {
            LocalPlayer player = player();
            if (player == null) return;
            // Sorting a copy leaves the player's own effect collection unchanged.
            List<MobEffectInstance> effects = new ArrayList<>(player.getActiveEffects());
            effects.sort((a, b) -> Integer.compare(b.getDuration(), a.getDuration())); // längste zuerst
            // With no effects one placeholder line is added, so the panel shows a message instead
            // of no lines.
            if (effects.isEmpty()) lines.add(new Line("", "Keine Effekte", FAINT));
            for (MobEffectInstance effect : effects) {
                String name = effect.getEffect().value().getDisplayName().getString();
                if (effect.getAmplifier() > 0) name += " " + roman(effect.getAmplifier() + 1);
                String time;
                if (effect.isInfiniteDuration()) {
                    time = "∞";
                } else {
                    // Duration is in ticks at 20 per second, so 3700 ticks become 185 s, shown as
                    // "3:05".
                    int seconds = effect.getDuration() / 20;
                    time = String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
                }
                // Sets the alpha byte to full so the effect's color is drawn opaque.
                lines.add(new Line(name, time, 0xFF000000 | effect.getEffect().value().getColor()));
            }
        }

        private static String roman(int value) {
            String[] numerals = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
            // Levels 1 to 10 become numerals; anything outside that range, e.g. 11 or 0, falls
            // back to its decimal digits.
            return value >= 1 && value <= numerals.length ? numerals[value - 1] : String.valueOf(value);
        }
    }

    // ── Keystrokes ─────────────────────────────────────────────────────────────

    /** KeyStrokes-Overlay: WASD-Gitter (oben mittig), optional Maustasten und Space. */
    public static final class Keystrokes extends HudElement {
        private final BooleanSetting mouse = register(new BooleanSetting("Mouse",
                "Linke/rechte Maustaste anzeigen", true));
        private final BooleanSetting space = register(new BooleanSetting("Space",
                "Leertaste anzeigen", true));

        /**
         * Side length of one key tile in pixels; GAP separates neighbouring tiles.
         */
        private static final float KEY = 18f;
        private static final float GAP = 2f;

        public Keystrokes() { super("keystrokes", "Keystrokes", "Gedrückte Bewegungs- und Maustasten", GROUP, false); }

        @Override
        public void update() {
            // Three keys plus two gaps: 58 px wide.
            contentWidth = 3 * KEY + 2 * GAP;
            // Base height is two key rows with one gap (38 px). The mouse row adds 20 and the
            // space bar 12, so with both options on the total is 70.
            contentHeight = 2 * KEY + GAP + (mouse.getValue() ? KEY + GAP : 0) + (space.getValue() ? 12 : 0);
        }

        private void key(net.minecraft.client.KeyMapping mapping, String label,
                         float x, float y, float w, float h) {
            // Pressed keys draw in accent colors, released ones on a translucent surface.
            boolean down = mapping.isDown();
            Ui.roundRect(x, y, w, h, 4f, down ? accent() : surface(0xC8));
            Ui.textCentered(label, x + w / 2f, y + h / 2f, UiFont.STRONG, down ? onAccent() : textSoft());
        }

        private String name(net.minecraft.client.KeyMapping mapping) {
            // Tastenbezeichnung auf höchstens drei Zeichen kürzen.
            String text = mapping.getTranslatedKeyMessage().getString();
            // Labels longer than three characters are cut, e.g. "Space" becomes "Spa".
            return text.length() > 3 ? text.substring(0, 3) : text;
        }

        @Override
        public void render(float x, float y) {
            Options options = Minecraft.getInstance().options;
            // The forward key sits above the middle key of the row below.
            key(options.keyUp, name(options.keyUp), x + KEY + GAP, y, KEY, KEY);
            float row = y + KEY + GAP;
            key(options.keyLeft, name(options.keyLeft), x, row, KEY, KEY);
            key(options.keyDown, name(options.keyDown), x + KEY + GAP, row, KEY, KEY);
            key(options.keyRight, name(options.keyRight), x + 2 * (KEY + GAP), row, KEY, KEY);
            row += KEY + GAP;
            if (mouse.getValue()) {
                // Splits the width set by update into two halves with one gap: (58 − 2) / 2 = 28
                // px each.
                float half = (contentWidth - GAP) / 2f;
                key(options.keyAttack, "LMB", x, row, half, KEY);
                key(options.keyUse, "RMB", x + half + GAP, row, half, KEY);
                row += KEY + GAP;
            }
            if (space.getValue()) {
                boolean down = options.keyJump.isDown();
                // The space bar is 10 px tall inside the 12 px that update reserved, with a 20 px
                // line centered on it.
                Ui.roundRect(x, row, contentWidth, 10, 4f, down ? accent() : surface(0xC8));
                Ui.roundRect(x + contentWidth / 2f - 10, row + 4.5f, 20, 1.5f, 0.75f,
                        down ? onAccent() : textMuted());
            }
        }
    }

    // ── PlayerView ─────────────────────────────────────────────────────────────

    /**
     * Spielermodell-Vorschau mit derselben Entity-Zeichnung wie das Spielerinventar
     * (das Modell folgt der Maus).
     */
    public static final class PlayerView extends HudElement {
        private final NumberSetting size = register(new NumberSetting("Size", "Größe in UI-Pixeln",
                60, 30, 120, 5));

        public PlayerView() { super("player_view", "PlayerView", "Dein Spielermodell auf dem Bildschirm", GROUP, false); }

        @Override
        public void update() {
            // Height follows the Size setting and width is 0.6 of it, so 60 yields a 36 × 60 box.
            contentHeight = size.getValue().floatValue();
            contentWidth = contentHeight * 0.6f;   // Modellbreite zur Bauhöhe
        }

        @Override
        public void render(float x, float y) {
            LocalPlayer player = player();
            if (player == null) return;
            // Die Zeichnung arbeitet in GUI-Skalierung: Pixelgrenzen vor dem Zeichnen berechnen.
            int x0 = Ui.toGui(x), y0 = Ui.toGui(y);
            int x1 = Ui.toGui(x + contentWidth), y1 = Ui.toGui(y + contentHeight);
            // The model scale is 45% of the box height in GUI pixels and at least 1, so very small
            // boxes still draw.
            int scale = Math.max(1, (int) ((y1 - y0) * 0.45f));
            var graphics = Ui.graphics();
            // Pushing before the identity reset lets popMatrix restore the caller's transform
            // afterwards. The call between them uses the box's horizontal center and a point 35%
            // down it as the reference for following the mouse.
            graphics.pose().pushMatrix();
            graphics.pose().identity();   // Transformation zurücksetzen;
                                          // die Zeichnung unten braucht die echten GUI-Koordinaten
            InventoryScreen.extractEntityInInventoryFollowsMouse(
                    graphics, x0, y0, x1, y1, scale, 0.0625f, (x0 + x1) / 2f, y0 + (y1 - y0) * 0.35f, player);
            graphics.pose().popMatrix();
        }
    }
}
