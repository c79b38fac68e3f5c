/*
 * Single-line text field that owns its text, focus and caret blink, drawn and hit-tested inside
 * bounds given by setBounds. A screen calls setBounds, then render each frame, and forwards clicks
 * to mouseClicked, typed code points to append and key presses to keyPressed; editing only ever
 * happens at the end of the text. Once the text is wider than the field it scrolls so its end
 * stays visible, and a clear button at the right edge empties it.
 */
package net.peldatix.gui;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.function.IntPredicate;

import net.peldatix.gui.render.Icon;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import org.lwjgl.glfw.GLFW;

public final class TextInput {

  private String placeholder;
  private final Icon icon;
  private final String shortcutHint;
  /**
   * Cap measured in UTF-16 chars, enforced by setValue and append.
   */
  private final int maxLength;
  /**
   * Each typed code point must pass this filter, after control characters are already rejected.
   */
  private final IntPredicate allowedChars;

  private String value = "";
  private boolean focused;
  /**
   * Start of the caret blink cycle; reset on each edit or focus change so the caret shows at once.
   */
  private long caretResetMillis;
  /**
   * Set by setBounds and read by render and the hit tests, so setBounds has to come first in each
   * layout pass.
   */
  private float x, y, w, h;

  public TextInput(
      String placeholder,
      Icon icon,
      String shortcutHint,
      int maxLength,
      IntPredicate allowedChars) {
    this.placeholder = placeholder;
    this.icon = icon;
    this.shortcutHint = shortcutHint;
    this.maxLength = maxLength;
    this.allowedChars = allowedChars;
  }

  public void setPlaceholder(String placeholder) {
    this.placeholder = placeholder;
  }

  public void setBounds(float x, float y, float w, float h) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
  }

  public String value() {
    return value;
  }

  public boolean isFocused() {
    return focused;
  }

  public void setFocused(boolean focused) {
    this.focused = focused;
    this.caretResetMillis = System.currentTimeMillis();
  }

  public void setValue(String value) {
    // Over-long text is truncated to maxLength chars, not rejected.
    this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    this.caretResetMillis = System.currentTimeMillis();
  }

  public void clear() {
    value = "";
    caretResetMillis = System.currentTimeMillis();
  }

  private float textX() {
    // With an icon, text starts after 5 px padding, the 9 px icon and a 5 px gap (x + 19); without
    // one at x + 6.
    return icon == null ? x + 6 : x + 5 + 9 + 5;
  }

  private boolean overClear(double mouseX, double mouseY) {
    // The clear button covers the rightmost 16 px and exists only while there is text.
    return !value.isEmpty() && Widgets.inside(mouseX, mouseY, x + w - 16, y, 16, h);
  }

  public void render(double mouseX, double mouseY) {
    boolean hovered = Widgets.inside(mouseX, mouseY, x, y, w, h);
    float cy = y + h / 2;

    if (focused) {
      // Focus ring: a translucent accent rectangle 2 px larger on each side, drawn beneath the
      // field.
      Ui.roundRect(x - 2, y - 2, w + 4, h + 4, 7, Theme.withAlpha(Theme.ACCENT, 0x45));
    }
    int border = focused ? Theme.ACCENT : (hovered ? Theme.ZINC_700 : Theme.ZINC_800);
    Ui.roundRect(x, y, w, h, 5, Theme.ZINC_950, border);
    if (icon != null) {
      Ui.icon(icon, x + 5, cy - 4.5F, 9, focused ? Theme.ZINC_300 : Theme.ZINC_500);
    }

    float textX = textX();
    // 18 px on the right stay free for the clear icon or shortcut hint.
    float available = w - (textX - x) - 18;

    if (value.isEmpty()) {
      Ui.text(Ui.ellipsize(placeholder, UiFont.REGULAR, available), textX, cy, UiFont.REGULAR, Theme.ZINC_500);
      if (!focused && shortcutHint != null) {
        Widgets.kbd(shortcutHint, x + w - 3, cy, false, false);
      }
    } else {
      float textW = Ui.textWidth(value, UiFont.REGULAR);
      // Scroll the text left so its end stays visible
      float shift = Math.min(0, available - textW - 2);
      Ui.scissor(textX, y, available, h);
      Ui.text(value, textX + shift, cy, UiFont.REGULAR, Theme.ZINC_100);
      Ui.endScissor();
      boolean clearHovered = overClear(mouseX, mouseY);
      Ui.icon(Icon.CLOSE, x + w - 13, cy - 4.5F, 9, clearHovered ? Theme.ZINC_100 : Theme.ZINC_500);
      if (clearHovered) {
        Ui.cursor(CursorTypes.POINTING_HAND);
      }
    }

    // The caret blinks with a 1000 ms period, visible for the first 550 ms of each cycle counted
    // from the last reset.
    if (focused && (System.currentTimeMillis() - caretResetMillis) % 1000 < 550) {
      // The caret follows the text end but is clamped to the visible width, matching the scrolled
      // text.
      float caretX = textX + Math.min(Ui.textWidth(value, UiFont.REGULAR), available - 2) + 1.5F;
      Ui.rect(caretX, cy - 4.5F, 0.5F + Ui.hairlineUi(), 9, Theme.ACCENT_HOVER);
    }
    // The I-beam is set only off the clear button, which sets the hand cursor itself.
    if (hovered && !overClear(mouseX, mouseY)) {
      Ui.cursor(CursorTypes.IBEAM);
    }
  }

  public boolean contains(double mouseX, double mouseY) {
    return Widgets.inside(mouseX, mouseY, x, y, w, h);
  }

  /**
   * Returns true for any click inside the field so the caller can treat it as consumed; a click on
   * the clear button empties the text and still focuses.
   */
  public boolean mouseClicked(double mouseX, double mouseY) {
    if (!Widgets.inside(mouseX, mouseY, x, y, w, h)) {
      return false;
    }
    if (overClear(mouseX, mouseY)) {
      clear();
    }
    setFocused(true);
    return true;
  }

  public void append(int codepoint) {
    // Input is dropped silently when the field is full, for control characters, or when the filter
    // refuses the code point.
    if (value.length() >= maxLength
        || Character.isISOControl(codepoint)
        || !allowedChars.test(codepoint)) {
      return;
    }
    value += Character.toString(codepoint);
    caretResetMillis = System.currentTimeMillis();
  }

  public boolean keyPressed(int keyCode, boolean control) {
    // Only Backspace is handled; returning false for other keys lets the caller process them.
    if (keyCode != GLFW.GLFW_KEY_BACKSPACE) {
      return false;
    }
    // Ctrl+Backspace removes the last word, plain Backspace the last code point
    if (control) {
      // "foo bar  " strips to "foo bar", the last space is at 3, leaving "foo "; with no space the
      // whole value is cleared.
      String trimmed = value.stripTrailing();
      int cut = trimmed.lastIndexOf(' ');
      value = cut < 0 ? "" : trimmed.substring(0, cut + 1);
    } else if (!value.isEmpty()) {
      // Steps back one code point so a surrogate pair is removed as a whole.
      value = value.substring(0, value.offsetByCodePoints(value.length(), -1));
    }
    caretResetMillis = System.currentTimeMillis();
    return true;
  }

}
