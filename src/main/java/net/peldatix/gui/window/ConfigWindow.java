/*
 * Shows a panel for saving the current state under a typed name and for loading, exporting,
 * deleting or importing saved configs and templates, with a button that opens the config folder.
 * All geometry comes from the small layout helpers, which give offsets from the window's top-left
 * corner; render draws with them and mouseClicked hit-tests with the same numbers, so both must
 * change together. The list is reloaded through refresh after each change, and the static
 * activeName is shared by every instance. Deleting takes two clicks: the first arms pendingDelete,
 * and a second within DELETE_CONFIRM_MS on the confirm button deletes.
 */
package net.peldatix.gui.window;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.List;

import net.peldatix.gui.ClickGuiScreen;
import net.peldatix.gui.TextInput;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Icon;
import net.peldatix.gui.render.Tooltip;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.manager.ConfigProfiles;
import org.lwjgl.glfw.GLFW;

/**
 * Das Config-Fenster: neue Config unter gewaehltem Namen speichern, vorhandene mit einem Klick laden,
 * loeschen oder in die Zwischenablage exportieren, Configs aus der Zwischenablage importieren - sowie
 * der Ordner-Button zum Oeffnen des Config-Verzeichnisses im Dateimanager.
 */
public final class ConfigWindow extends Window {

   /**
    * Default width; embed can replace it with the host's width.
    */
   public static final float WIDTH = 184.0F;

   private static final float HEADER = 32.0F;
   private static final float PAD = 10.0F;
   private static final float RADIUS = 8.0F;
   private static final float CLOSE_SIZE = 16.0F;

   private static final float FIELD_H = 16.0F;
   private static final float ROW = 18.0F;
   /**
    * The list grows by one ROW per entry up to seven rows, then stays at that height and scrolls
    * instead.
    */
   private static final int MAX_ROWS = 7;
   private static final float SAVE_W = 58.0F;
   private static final float LOAD_W = 34.0F;
   private static final float ICON_BUTTON = 15.0F;
   /**
    * Window in which the second delete click must come; after it the row quietly falls back to its
    * normal buttons.
    */
   private static final long DELETE_CONFIRM_MS = 3000L;

   /** Name der zuletzt geladenen oder gespeicherten Config - deren Zeile wird mit einem Punkt markiert. */
   private static String activeName;

   private final ClickGuiScreen screen;
   /**
    * Input for the save name; the allowed-character check is delegated to ConfigProfiles.
    */
   private final TextInput nameInput = new TextInput("Name der Config…", null, null, 24, ConfigProfiles::isAllowedChar);
   /**
    * Templates plus saved configs in one list; the saved count in render is derived from it by
    * subtracting the template count.
    */
   private List<String> configs;
   private float x;
   private float y;
   private float width = WIDTH;
   private boolean embedded;
   /**
    * Index of the first visible entry, kept between 0 and size minus MAX_ROWS.
    */
   private int scroll;
   /**
    * Name armed for deletion and the time it was armed; both are read together by
    * deleteConfirming.
    */
   private String pendingDelete;
   private long pendingDeleteSince;

   public ConfigWindow(final ClickGuiScreen screen, final float x, final float y) {
      this.screen = screen;
      this.x = x;
      this.y = y;
      // Must run before any layout call, because visibleRows and height read configs.
      this.refresh();
   }

   private void refresh() {
      this.configs = ConfigProfiles.listWithBuiltins();

      // Re-clamps scroll after the list shrinks, e.g. 10 entries at scroll 3 drop to 8, so the
      // maximum becomes 1 and scroll is set to 1; with seven or fewer entries size minus MAX_ROWS
      // is negative and scroll becomes 0.
      this.scroll = Math.max(0, Math.min(this.scroll, this.configs.size() - MAX_ROWS));
   }

   /**
    * Bettet das Fenster ein: nicht verschiebbar, ohne eigenen Rahmen und Schliessen-Knopf.
    */
   public void embed(final float x, final float y, final float w) {
      // Embedded mode also skips clampToScreen and hides the close button, so position and width
      // stay as the host set them.
      this.embedded = true;
      this.x = x;
      this.y = y;
      this.width = w;
   }

   @Override
   public boolean isDraggable() {
      return !this.embedded;
   }

   @Override
   public float x() {
      return this.x;
   }

   @Override
   public float y() {
      return this.y;
   }

   @Override
   public void setPosition(final float x, final float y) {
      this.x = x;
      this.y = y;
   }

   @Override
   public float width() {
      return this.width;
   }

   @Override
   public float headerHeight() {
      return HEADER;
   }

   private int visibleRows() {
      // At least one row of height is kept, so an empty list still leaves room and the footer does
      // not move up into the list label.
      return Math.max(1, Math.min(MAX_ROWS, this.configs.size()));
   }

   private float newLabelY() {
      // Layout chain from the window top: label 36, field 51, list label 73, list 88, footer 88 +
      // rows × 18 + 8; with seven rows the footer sits at 222 and height is 248.
      return 36.0F;
   }

   private float fieldY() {
      return this.newLabelY() + 15.0F;
   }

   private float listLabelY() {
      return this.fieldY() + FIELD_H + 6.0F;
   }

   private float listY() {
      return this.listLabelY() + 15.0F;
   }

   private float footerY() {
      return this.listY() + this.visibleRows() * ROW + 8.0F;
   }

   @Override
   public float height() {
      return this.footerY() + FIELD_H + PAD;
   }

   @Override
   public void clampToScreen() {
      if (this.embedded) {
         return;
      }

      super.clampToScreen();
      // Keeps a 4-pixel gap to the screen bottom; a window taller than the screen is pinned to the
      // top at 0.
      final float maxY = Ui.height() - this.height() - 4.0F;

      if (this.y > maxY) {
         this.y = Math.max(0.0F, maxY);
      }
   }

   private float closeX() {
      // The close button sits 7 pixels in from the top-right corner.
      return this.x + this.width - 7.0F - CLOSE_SIZE;
   }

   private float closeY() {
      return this.y + 7.0F;
   }

   private float innerW() {
      return this.width - PAD * 2.0F;
   }

   private float footerButtonW() {
      // Two equal footer buttons with a 6-pixel gap; at the default width innerW is 164, so each
      // is 79 wide.
      return (this.innerW() - 6.0F) / 2.0F;
   }

   private float rowRight() {
      return this.x + this.width - PAD;
   }

   private float loadX() {
      // Row buttons are laid out from the right edge: at the default width delete starts at x+159,
      // copy at x+142, load at x+106 and the confirm button at x+86, with 2 pixels between
      // neighbours.
      return this.rowRight() - ICON_BUTTON * 2.0F - 4.0F - LOAD_W;
   }

   private float copyX() {
      return this.rowRight() - ICON_BUTTON * 2.0F - 2.0F;
   }

   private float deleteX() {
      return this.rowRight() - ICON_BUTTON;
   }

   private float confirmX() {
      return this.loadX() - 20.0F;
   }

   private boolean deleteConfirming(final String name) {
      // Expiry is purely time-based: pendingDelete is not cleared when it runs out, it simply
      // stops matching.
      return name.equals(this.pendingDelete) && System.currentTimeMillis() - this.pendingDeleteSince < DELETE_CONFIRM_MS;
   }

   @Override
   public void render(final double mouseX, final double mouseY) {
      final float h = this.height();

      if (!this.embedded) {
         Ui.shadow(this.x, this.y, this.width, h, RADIUS);
         Ui.roundRect(this.x, this.y, this.width, h, RADIUS, Theme.PANEL_BG, Theme.PANEL_BORDER);
      }

      final boolean closeHovered = !this.embedded
              && Widgets.inside(mouseX, mouseY, this.closeX(), this.closeY(), CLOSE_SIZE, CLOSE_SIZE);
      Ui.text("Configs", this.x + PAD, this.y + 11.5F, UiFont.STRONG, Theme.ZINC_50);
      Ui.text("Speichern, laden und mit anderen teilen", this.x + PAD, this.y + 22.5F, UiFont.SMALL, Theme.ZINC_500);
      if (!this.embedded) {
         Widgets.iconButton(Icon.CLOSE, this.closeX(), this.closeY(), CLOSE_SIZE, closeHovered);
      }

      if (closeHovered) {
         Ui.cursor(CursorTypes.POINTING_HAND);
      } else if (!this.embedded && this.inHeader(mouseX, mouseY)) {
         Ui.cursor(CursorTypes.RESIZE_ALL);
      }

      Ui.hLine(this.x, this.y + HEADER, this.width, Theme.PANEL_BORDER);

      // The save button takes the rest of the field row, so its x equals x + PAD + innerW −
      // SAVE_W, which mouseClicked recomputes that way.
      final float fieldW = this.innerW() - SAVE_W - 6.0F;
      Ui.text("NEUE CONFIG", this.x + PAD, this.y + this.newLabelY() + 7.0F, UiFont.LABEL, Theme.ZINC_500);
      this.nameInput.setBounds(this.x + PAD, this.y + this.fieldY(), fieldW, FIELD_H);
      this.nameInput.render(mouseX, mouseY);

      final float saveX = this.x + PAD + fieldW + 6.0F;
      final boolean saveHovered = Widgets.inside(mouseX, mouseY, saveX, this.y + this.fieldY(), SAVE_W, FIELD_H);
      // Checked each frame against the current input, so the label switches to "Ersetzen" as soon
      // as the typed name matches an existing config.
      final boolean overwrite = ConfigProfiles.exists(this.nameInput.value());
      Widgets.button(
              overwrite ? "Ersetzen" : "Speichern",
              null,
              saveX,
              this.y + this.fieldY(),
              SAVE_W,
              FIELD_H,
              Widgets.ButtonStyle.PRIMARY,
              saveHovered
      );

      if (saveHovered) {
         Ui.cursor(CursorTypes.POINTING_HAND);
         Tooltip.offer("save", overwrite ? "Vorhandene Config mit dem aktuellen Zustand überschreiben" : "Aktuelle Module und Einstellungen unter diesem Namen speichern (Enter)");
      }

      final int saved = this.configs.size() - ConfigProfiles.BUILTIN.size();
      Ui.text("VORLAGEN & GESPEICHERT (" + saved + ")", this.x + PAD, this.y + this.listLabelY() + 7.0F, UiFont.LABEL, Theme.ZINC_500);

      final float listTop = this.y + this.listY();

      // Both limits are needed: visibleRows is at least 1 even when the list is empty.
      for (int i = 0; i < this.visibleRows() && this.scroll + i < this.configs.size(); i++) {
         this.renderRow(this.configs.get(this.scroll + i), listTop + i * ROW, mouseX, mouseY);
      }

      if (this.configs.size() > MAX_ROWS) {
         final float trackH = MAX_ROWS * ROW;
         // Thumb length is proportional to the visible share, e.g. 14 entries give 126 × 7 / 14 =
         // 63, but never below 12.
         final float thumbH = Math.max(12.0F, trackH * MAX_ROWS / this.configs.size());
         // Moves the thumb over the free track, e.g. 14 entries allow scroll 0..7, so scroll 7
         // puts it 63 pixels down, flush with the track end.
         final float thumbY = listTop + (trackH - thumbH) * this.scroll / (this.configs.size() - MAX_ROWS);
         // Drawn in the right padding, outside the row buttons.
         Ui.roundRect(this.x + this.width - PAD / 2.0F, thumbY, 2.5F, thumbH, 1.25F, Theme.ZINC_700);
      }

      final float fy = this.y + this.footerY();
      final float fbw = this.footerButtonW();
      // These footer rectangles are repeated in mouseClicked and must match.
      final boolean importHovered = Widgets.inside(mouseX, mouseY, this.x + PAD, fy, fbw, FIELD_H);
      final boolean folderHovered = Widgets.inside(mouseX, mouseY, this.x + PAD + fbw + 6.0F, fy, fbw, FIELD_H);
      Widgets.button("Importieren", Icon.DOWNLOAD, this.x + PAD, fy, fbw, FIELD_H, Widgets.ButtonStyle.SECONDARY, importHovered);
      Widgets.button("Ordner", Icon.FOLDER, this.x + PAD + fbw + 6.0F, fy, fbw, FIELD_H, Widgets.ButtonStyle.SECONDARY, folderHovered);

      if (importHovered || folderHovered) {
         Ui.cursor(CursorTypes.POINTING_HAND);
         Tooltip.offer(importHovered ? "import" : "folder", importHovered ? "Config aus der Zwischenablage importieren (z. B. von einem Freund)" : "Config-Ordner im Dateimanager öffnen");
      }
   }

   private void renderRow(final String name, final float ry, final double mouseX, final double mouseY) {
      // The hover background extends 4 pixels past the inner width on each side.
      final float rx = this.x + PAD - 4.0F;
      final float rw = this.innerW() + 8.0F;
      final boolean hovered = Widgets.inside(mouseX, mouseY, rx, ry, rw, ROW);
      final boolean active = name.equals(activeName);
      final boolean confirming = this.deleteConfirming(name);
      final boolean builtin = ConfigProfiles.isBuiltin(name);

      if (hovered || confirming) {
         Ui.roundRect(rx, ry, rw, ROW, 4.5F, Theme.ROW_HOVER);
      }

      final float cy = ry + ROW / 2.0F;
      float textX = this.x + PAD;

      if (active) {
         Ui.circle(textX + 2.5F, cy, 2.5F, Theme.ACCENT);
         textX += 9.0F;
      }

      // Right limit for the name text: before the confirm button while confirming, before the load
      // button while hovered, otherwise the row edge, where the +6 cancels the 6-pixel gap
      // subtracted next.
      final float revealRight = confirming ? this.confirmX() : hovered ? this.loadX() : this.rowRight() + 6.0F;
      final float nameSpace = revealRight - 6.0F - textX;
      // Templates reserve 36 pixels for the badge before the name is shortened.
      final String shown = Ui.ellipsize(name, UiFont.REGULAR, nameSpace - (builtin ? 36.0F : 0.0F));
      Ui.text(shown, textX, cy, UiFont.REGULAR, active ? Theme.ZINC_50 : Theme.ZINC_300);

      if (builtin) {
         final float badgeX = textX + Ui.textWidth(shown, UiFont.REGULAR) + 5.0F;
         final String badge = "Vorlage";
         final float badgeW = Ui.textWidth(badge, UiFont.LABEL) + 7.0F;
         Ui.roundRect(badgeX, cy - 4.5F, badgeW, 9.0F, 4.5F, Theme.ACCENT_SOFT);
         Ui.textCentered(badge, badgeX + badgeW / 2.0F, cy, UiFont.LABEL, Theme.ACCENT_TEXT);
      }

      // Action buttons appear only on the hovered or confirming row.
      if (!hovered && !confirming) {
         return;
      }

      final float by = cy - ICON_BUTTON / 2.0F;

      if (confirming) {
         final float confirmX = this.confirmX();
         // The confirm button spans from confirmX to the row edge, covering where load, copy and
         // delete sit.
         final boolean confirmHovered = Widgets.inside(mouseX, mouseY, confirmX, by, this.rowRight() - confirmX, ICON_BUTTON);
         Widgets.button("Wirklich löschen?", null, confirmX, by, this.rowRight() - confirmX, ICON_BUTTON, Widgets.ButtonStyle.DANGER, confirmHovered);

         if (confirmHovered) {
            Ui.cursor(CursorTypes.POINTING_HAND);
         }
      } else {
         final boolean loadHovered = Widgets.inside(mouseX, mouseY, this.loadX(), by, LOAD_W, ICON_BUTTON);
         final boolean copyHovered = Widgets.inside(mouseX, mouseY, this.copyX(), by, ICON_BUTTON, ICON_BUTTON);
         final boolean deleteHovered = Widgets.inside(mouseX, mouseY, this.deleteX(), by, ICON_BUTTON, ICON_BUTTON);
         Widgets.button("Laden", null, this.loadX(), by, LOAD_W, ICON_BUTTON, Widgets.ButtonStyle.SECONDARY, loadHovered);
         Widgets.iconButton(Icon.COPY, this.copyX(), by, ICON_BUTTON, copyHovered);
         // Templates get no trash icon; rowClicked ignores clicks there as well.
         final boolean showDelete = !builtin;

         if (showDelete) {
            Widgets.iconButton(Icon.TRASH, this.deleteX(), by, ICON_BUTTON, deleteHovered);
         }

         if (loadHovered || copyHovered || showDelete && deleteHovered) {
            Ui.cursor(CursorTypes.POINTING_HAND);
         }

         if (copyHovered) {
            Tooltip.offer("copy:" + name, "Exportieren: als Text in die Zwischenablage kopieren");
         } else if (showDelete && deleteHovered) {
            Tooltip.offer("delete:" + name, "Löschen");
         } else if (loadHovered) {
            Tooltip.offer("load:" + name, "Standard".equals(name) ? "Die mitgelieferte Standard-Config übernehmen" : "Vanilla".equals(name) ? "Alle Module und HUD-Elemente aus, keine Hotkeys - wie ohne Client" : "Diese Config übernehmen");
         }
      }
   }

   @Override
   public boolean headerButtonClicked(final double mouseX, final double mouseY, final int button) {
      // Only the left button closes, and only when the window is free-standing.
      if (button == 0 && !this.embedded && Widgets.inside(mouseX, mouseY, this.closeX(), this.closeY(), CLOSE_SIZE, CLOSE_SIZE)) {
         this.screen.closeConfigs();
         return true;
      }

      return false;
   }

   @Override
   public boolean mouseClicked(final double mouseX, final double mouseY, final int button) {
      if (button != 0) {
         // Other buttons do nothing but still return true.
         return true;
      }

      // The name input gets the click first, so clicks on the field never reach the list.
      if (this.nameInput.mouseClicked(mouseX, mouseY)) {
         return true;
      }

      // Same position render derives from fieldW, here written directly from innerW.
      final float saveX = this.x + PAD + this.innerW() - SAVE_W;

      if (Widgets.inside(mouseX, mouseY, saveX, this.y + this.fieldY(), SAVE_W, FIELD_H)) {
         this.save();
         return true;
      }

      final float fy = this.y + this.footerY();
      final float fbw = this.footerButtonW();

      if (Widgets.inside(mouseX, mouseY, this.x + PAD, fy, fbw, FIELD_H)) {
         final ConfigProfiles.Result result = ConfigProfiles.importFromClipboard();
         // Reloads so an imported config shows up before the toast reports the result.
         this.refresh();
         this.screen.toast(result.message(), result.success());
         return true;
      }

      if (Widgets.inside(mouseX, mouseY, this.x + PAD + fbw + 6.0F, fy, fbw, FIELD_H)) {
         ConfigProfiles.openFolder();
         return true;
      }

      final float listTop = this.y + this.listY();
      // Row index from the vertical offset, e.g. mouseY 37 pixels below listTop gives floor(37 /
      // 18) = 2, the entry at scroll + 2; clicks above listTop give negatives and fail the check
      // below.
      final int index = (int) Math.floor((mouseY - listTop) / ROW);

      if (mouseY >= listTop && index >= 0 && index < this.visibleRows() && this.scroll + index < this.configs.size()) {
         // The y passed is the top of the row's buttons, matching renderRow's cy − ICON_BUTTON /
         // 2.
         this.rowClicked(this.configs.get(this.scroll + index), listTop + index * ROW + ROW / 2.0F - ICON_BUTTON / 2.0F, mouseX, mouseY);
      }

      // Left clicks anywhere in the window return true, even when they hit nothing.
      return true;
   }

   private void rowClicked(final String name, final float by, final double mouseX, final double mouseY) {
      if (this.deleteConfirming(name)) {
         // While a row is confirming, any click in it right of confirmX deletes; a click left of
         // it does nothing and the confirmation stays until it expires.
         if (mouseX >= this.confirmX()) {
            final ConfigProfiles.Result result = ConfigProfiles.delete(name);

            if (name.equals(activeName)) {
               // Clears the marker so no dot points at a config that is gone.
               activeName = null;
            }

            // Disarms so a later click cannot delete a config with the same name by accident.
            this.pendingDelete = null;
            this.refresh();
            this.screen.toast(result.message(), result.success());
         }

         return;
      }

      if (Widgets.inside(mouseX, mouseY, this.deleteX(), by, ICON_BUTTON, ICON_BUTTON)) {
         // Vorlagen lassen sich nicht loeschen; direkter Klick auf das Papierkorb-Icon tut nichts
         if (ConfigProfiles.isBuiltin(name)) {
            return;
         }

         // First click only arms; the confirm button is drawn on the next frames.
         this.pendingDelete = name;
         this.pendingDeleteSince = System.currentTimeMillis();
      } else if (Widgets.inside(mouseX, mouseY, this.copyX(), by, ICON_BUTTON, ICON_BUTTON)) {
         final ConfigProfiles.Result result = ConfigProfiles.exportToClipboard(name);
         this.screen.toast(result.message(), result.success());
      } else if (Widgets.inside(mouseX, mouseY, this.loadX(), by, LOAD_W, ICON_BUTTON)) {
         final ConfigProfiles.Result result = ConfigProfiles.load(name);

         if (result.success()) {
            // The marker moves only on a successful load; a failed load keeps the old marker.
            activeName = name;
         }

         this.screen.toast(result.message(), result.success());
      }
   }

   private void save() {
      final ConfigProfiles.Result result = ConfigProfiles.save(this.nameInput.value());

      if (result.success()) {
         // The sanitized name, not the raw input, becomes activeName, because renderRow compares
         // it to list entries with equals.
         activeName = ConfigProfiles.sanitize(this.nameInput.value());
         // On failure the input keeps its text and focus so the name can be corrected.
         this.nameInput.clear();
         this.nameInput.setFocused(false);
         this.refresh();
      }

      this.screen.toast(result.message(), result.success());
   }

   @Override
   public boolean mouseScrolled(final double amount) {
      if (this.configs.size() <= MAX_ROWS) {
         return false;
      }

      // One row per wheel event whatever the magnitude; a positive amount scrolls up, e.g. with 10
      // entries scroll stays within 0..3.
      this.scroll = Math.max(0, Math.min(this.configs.size() - MAX_ROWS, this.scroll - (int) Math.signum(amount)));
      return true;
   }

   @Override
   public boolean hasTextFocus() {
      return this.nameInput.isFocused();
   }

   @Override
   public void clearTextFocus() {
      this.nameInput.setFocused(false);
   }

   @Override
   public void textKeyPressed(final int keyCode, final boolean control) {
      // Both Enter keys save directly, as the save tooltip says; every other key is edited by the
      // input.
      if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
         this.save();
      } else {
         this.nameInput.keyPressed(keyCode, control);
      }
   }

   @Override
   public void charTyped(final int codepoint) {
      // Typed characters go to the input, which applies its own filter.
      this.nameInput.append(codepoint);
   }
}
