/*
 * Shows the settings of one Configurable as a header (name, description, optional enable switch
 * and close button) above a scrollable column of controls that the subject's SettingsBuilder
 * builds once. Each render clamps the scroll target, advances the scroll animation and then
 * re-runs layout, so control bounds match the current position and offset before drawing and
 * hit-testing. A click goes to the first visible control that accepts it, and that control keeps
 * receiving drags and the release until the button is let go. Key and text input is forwarded to
 * controls that report key capture or text focus. Embedding fixes position and size and removes
 * the frame, shadow and dragging.
 */
package net.peldatix.gui.window;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.ArrayList;
import java.util.List;

import net.peldatix.gui.ClickGuiScreen;
import net.peldatix.gui.Theme;
import net.peldatix.gui.render.Anim;
import net.peldatix.gui.render.Icon;
import net.peldatix.gui.render.Tooltip;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.gui.settings.Configurable;
import net.peldatix.gui.settings.Control;
import net.peldatix.gui.settings.SettingsBuilder;

/**
 * Einstellungsfenster für ein {@link Configurable}: ein Header mit Name,
 * Beschreibung, optionalem Schalter und Schließen-Button, darunter scrollbar die
 * vom {@code Configurable} deklarierten Controls. Kann frei schweben oder
 * eingebettet werden.
 */
public final class SettingsWindow extends Window
{
	/**
	 * Default width of a floating window; embed overwrites the instance width.
	 */
	public static final float WIDTH = 172f;
	/**
	 * Header height; the body starts directly below it and maxBodyHeight subtracts it from the
	 * total.
	 */
	private static final float HEADER = 32f;
	private static final float PAD_X = 10f;
	/**
	 * Abstand zwischen Header-Hairline und erstem Control sowie nach dem letzten
	 * Control.
	 */
	private static final float PAD_Y = 6f;
	/**
	 * Vertikaler Abstand zwischen aufeinanderfolgenden Controls.
	 */
	private static final float GAP = 3f;
	private static final float RADIUS = 8f;
	private static final float CLOSE_SIZE = 16f;
	private static final float SWITCH_W = 18f;
	private static final float SWITCH_H = 10f;

	/**
	 * Weit außerhalb des sichtbaren Bereichs — Mausposition für die Controls,
	 * solange die Maus nicht im Body ist und kein Control gegriffen ist, damit
	 * keines als hovered gilt.
	 */
	private static final float OFFSCREEN = -100_000f;

	private final ClickGuiScreen screen;
	private final Configurable subject;
	private final List<Control> controls;
	/**
	 * Drives the switch knob toward subject.isEnabled(), so a toggle slides over the following
	 * frames instead of jumping.
	 */
	private final Anim switchAnim;
	/**
	 * Animierter Scroll-Offset des Body; folgt pro Frame dem geklemmten Zielwert
	 * {@link #scrollTarget}.
	 */
	private Anim scrollAnim = new Anim(0f);
	/**
	 * Desired scroll offset in pixels, kept within [0, maxScroll()] by render and mouseScrolled.
	 */
	private float scrollTarget;
	private float x, y;
	private float width = WIDTH;
	/**
	 * Height of all visible controls plus top and bottom padding, recomputed by every layout call;
	 * it drives maxScroll and the scrollbar.
	 */
	private float contentHeight;
	private boolean embedded;
	private boolean closable = true;

	/**
	 * Total height including the header, used only while embedded.
	 */
	private float fixedHeight;
	/**
	 * Control, das den letzten Klick angenommen hat; es erhält Drag- und
	 * Release-Events, auch wenn die Maus den Body verlassen hat.
	 */
	private Control activeControl;

	/**
	 * @param subject das zu konfigurierende Objekt
	 */
	public SettingsWindow(final ClickGuiScreen screen, Configurable subject,
			final float x,
			final float y)
	{
		this.screen = screen;
		this.subject = subject;
		this.x = x;
		this.y = y;

		SettingsBuilder b = new SettingsBuilder();
		subject.buildSettings(b);
		// The list is built once; a control that becomes hidden stays in it and is only skipped by
		// visibleControls.
		this.controls = b.build();

		// Starts at the current state, so opening the window shows no switch animation.
		this.switchAnim = new Anim(subject.isEnabled());
		// Gives contentHeight and control bounds valid values before the first render.
		layout();
	}

	public Configurable subject()
	{
		return this.subject;
	}

	public float scrollOffset()
	{
		// Returns the target rather than the animated value, so restoreScroll(scrollOffset())
		// returns to the final resting position.
		return scrollTarget;
	}

	/**
	 * Stellt den Scrollanker ohne Nachgleiten wieder her.
	 */
	public void restoreScroll(float value)
	{
		scrollTarget = value;
		// A fresh Anim starting at the value makes the offset jump there instead of sliding from
		// the old offset.
		scrollAnim = new Anim(value);
	}

	/**
	 * Bettet das Fenster mit fester Position und Größe ein: ohne eigenen Rahmen
	 * und Schatten, nicht verschiebbar, Schließen-Button nur bei {@code canClose}.
	 */
	public void embed(final float x, final float y, final float w, final float h, boolean canClose)
	{
		this.embedded = true;
		this.closable = canClose;
		this.x = x;
		this.y = y;
		this.width = w;
		this.fixedHeight = h;
	}

	@Override
	public boolean isDraggable()
	{
		return !embedded;
	}

	@Override
	public float x()
	{
		return x;
	}

	@Override
	public float y()
	{
		return y;
	}

	@Override
	public void setPosition(final float x, final float y)
	{
		this.x = x;
		this.y = y;
	}

	@Override
	public float width()
	{
		return width;
	}

	@Override
	public float headerHeight()
	{
		return HEADER;
	}

	@Override
	public float height()
	{
		return embedded ? fixedHeight : HEADER + bodyHeight();
	}

	/**
	 * Maximale sichtbare Body-Höhe ohne Header.
	 */
	private float maxBodyHeight()
	{
		// Floating example: screen height 400 gives min(300, 320) - 32 = 268; screen height 100
		// gives 75 - 32 = 43, raised to the minimum of 60.
		return embedded ? fixedHeight - HEADER
			: Math.max(60f, Math.min(Ui.height() * 0.75f, 320f) - HEADER);
	}

	private float bodyHeight()
	{
		// An embedded body always fills its fixed height, so a short list leaves empty space below
		// it.
		return embedded ? maxBodyHeight() : Math.min(contentHeight, maxBodyHeight());
	}

	private float maxScroll()
	{
		// Zero when the content fits, which hides the scrollbar and makes mouseScrolled decline
		// the event.
		return Math.max(0f, contentHeight - bodyHeight());
	}

	@Override
	public void clampToScreen()
	{
		if (embedded) return;
		super.clampToScreen();
		// The base class only keeps the header on screen; this also lifts the window so its full
		// height plus a 4 px margin fits, pinning the top at 0 if it is taller than the screen.
		float maxY = Ui.height() - height() - 4f;
		if (y > maxY) y = Math.max(0f, maxY);
	}

	private List<Control> visibleControls()
	{
		List<Control> visible = new ArrayList<>();
		for (Control control : controls)
			if (control.isVisible()) visible.add(control);
		return visible;
	}

	/**
	 * Verteilt die sichtbaren Controls untereinander, verschoben um den
	 * Scroll-Offset, und ermittelt die Inhaltshöhe.
	 */
	private void layout()
	{
		float innerW = width - PAD_X * 2;
		float offset = scrollAnim.value();
		// Subtracting the animated offset can place controls above the body top; render skips
		// those.
		float cy = y + HEADER + PAD_Y - offset;
		float total = PAD_Y;
		List<Control> visible = visibleControls();
		for (int i = 0; i < visible.size(); i++)
		{
			Control control = visible.get(i);
			float h = control.measure(innerW);
			control.setBounds(x + PAD_X, cy, innerW, h);
			// The gap goes only between controls: two controls of height 20 give total 6 + 20 + 3
			// + 20 = 49 and contentHeight 55, and no controls give 12.
			float step = h + (i < visible.size() - 1 ? GAP : 0f);
			cy += step;
			total += step;
		}
		contentHeight = total + PAD_Y;
	}

	private float closeX()
	{
		return x + width - 7f - CLOSE_SIZE;
	}

	private float closeY()
	{
		return y + 7f;
	}

	private float switchX()
	{
		// Without a close button the switch moves against the right padding.
		return closable ? closeX() - 6f - SWITCH_W : x + width - PAD_X - SWITCH_W;
	}

	private boolean overClose(double mouseX, double mouseY)
	{
		return closable && Widgets.inside(mouseX, mouseY, closeX(), closeY(), CLOSE_SIZE, CLOSE_SIZE);
	}

	private boolean overSwitch(double mouseX, double mouseY)
	{
		// The hit area extends 2 px past the switch on each side and spans the full close-button
		// height, larger than the 10 px drawn switch.
		return subject.hasToggle()
			&& Widgets.inside(mouseX, mouseY, switchX() - 2f, closeY(), SWITCH_W + 4f, CLOSE_SIZE);
	}

	@Override
	public void render(double mouseX, double mouseY)
	{
		// Clamped again here because contentHeight or the screen height may have shrunk since the
		// last scroll, for example after a control was hidden.
		scrollTarget = Math.max(0f, Math.min(maxScroll(), scrollTarget));
		scrollAnim.update(scrollTarget, 22f);
		// Runs after the animation update so bounds use this frame's offset.
		layout();
		float h = height();
		if (!embedded)
		{
			Ui.shadow(x, y, width, h, RADIUS);
			Ui.roundRect(x, y, width, h, RADIUS, Theme.PANEL_BG, Theme.PANEL_BORDER);
		}

		// Header: Name, Beschreibung, optional Schalter und Schließen-Button.
		boolean inHeader = inHeader(mouseX, mouseY);
		boolean closeHovered = overClose(mouseX, mouseY);
		boolean switchHovered = overSwitch(mouseX, mouseY);
		// The name ends before the leftmost header element present: switch, else close button,
		// else right padding.
		float textRight = subject.hasToggle() ? switchX() : closable ? closeX() : x + width - PAD_X;
		float textSpace = textRight - x - PAD_X - 6f;
		Ui.text(
			Ui.ellipsize(subject.getName(), UiFont.STRONG, textSpace),
			x + PAD_X,
			y + 11.5f,
			UiFont.STRONG,
			Theme.ZINC_50
		);
		Ui.text(
			Ui.ellipsize(subject.getDescription(), UiFont.SMALL, width - PAD_X * 2f),
			x + PAD_X,
			y + 22.5f,
			UiFont.SMALL,
			Theme.ZINC_500
		);
		if (subject.hasToggle())
			Widgets.toggleSwitch(
				switchX(), closeY() + 3f, SWITCH_W, SWITCH_H, switchAnim.update(subject.isEnabled()), switchHovered
			);
		if (closable) Widgets.iconButton(Icon.CLOSE, closeX(), closeY(), CLOSE_SIZE, closeHovered);
		if (closeHovered || switchHovered)
		{
			Ui.cursor(CursorTypes.POINTING_HAND);
			Tooltip.offer(closeHovered ? "close" : "enable", closeHovered ? "Schließen (Esc)" : "An/aus");
		}
		else if (inHeader && !embedded) Ui.cursor(CursorTypes.RESIZE_ALL);
		// Trennlinie zwischen Header und Body.
		Ui.hLine(x, y + HEADER, width, Theme.PANEL_BORDER);

		float bodyTop = y + HEADER;
		float bodyH = bodyHeight();
		boolean mouseInBody = Widgets.inside(mouseX, mouseY, x, bodyTop, width, bodyH);
		// While a control holds the drag, real coordinates pass through even outside the body so
		// the drag keeps tracking.
		double cmx = mouseInBody || activeControl != null ? mouseX : OFFSCREEN;
		double cmy = mouseInBody || activeControl != null ? mouseY : OFFSCREEN;
		// Body auf den Bereich unter der Trennlinie beschneiden; unten bleibt eine
		// Pixelzeile frei.
		Ui.scissor(x, bodyTop + Ui.hairlineUi(), width, bodyH - Ui.hairlineUi() - 1f);
		for (Control control : visibleControls())
		{
			// Skips controls lying completely above or below the visible body.
			if (control.y() + control.height() < bodyTop || control.y() > bodyTop + bodyH) continue;
			control.render(cmx, cmy);
			if (mouseInBody && Widgets.inside(mouseX, mouseY, control.x(), control.y(), control.width(), control.height()))
				Tooltip.offer(control, control.tooltip());
		}
		Ui.endScissor();

		if (maxScroll() > 0f)
		{
			float trackH = bodyH - 8f;
			// Thumb size is proportional to the visible share: bodyH 200 and contentHeight 400
			// give trackH 192 and thumbH 96, and half scroll places the thumb 48 px down the
			// track.
			float thumbH = Math.max(16f, trackH * bodyH / contentHeight);
			float thumbY = bodyTop + 4f + (trackH - thumbH) * (scrollAnim.value() / maxScroll());
			Ui.roundRect(x + width - 5f, thumbY, 2.5f, thumbH, 1.25f, Theme.ZINC_700);
		}
	}

	@Override
	public boolean headerButtonClicked(final double mouseX, final double mouseY, final int button)
	{
		// Only the left button triggers header buttons.
		if (button != 0) return false;
		if (overClose(mouseX, mouseY))
		{
			screen.closeSettings();
			return true;
		}
		if (overSwitch(mouseX, mouseY))
		{
			// The switch follows on the next frames through switchAnim.
			subject.toggle();
			return true;
		}
		return false;
	}

	@Override
	public boolean mouseClicked(final double mouseX, final double mouseY, final int button)
	{
		// Uses bounds from the last render's layout; the first control in list order that accepts
		// the click wins.
		for (Control control : visibleControls())
			if (control.mouseClicked(mouseX, mouseY, button))
			{
				activeControl = control;
				return true;
			}
		return false;
	}

	@Override
	public void mouseDragged(final double mouseX, final double mouseY)
	{
		if (activeControl != null) activeControl.mouseDragged(mouseX, mouseY);
	}

	@Override
	public void mouseReleased()
	{
		if (activeControl != null)
		{
			activeControl.mouseReleased();
			activeControl = null;
		}
	}

	@Override
	public boolean mouseScrolled(final double amount)
	{
		// Returning false lets the event reach something else when there is nothing to scroll.
		if (maxScroll() <= 0f) return false;
		// Each unit moves 24 px and a positive amount scrolls toward the top: amount 1 from target
		// 100 gives 76.
		scrollTarget = Math.max(0f, Math.min(maxScroll(), scrollTarget - (float) amount * 24f));
		return true;
	}

	@Override
	public boolean isCapturingKeys()
	{
		// Checks hidden controls too, unlike textFocusedControl.
		for (Control control : controls)
			if (control.isCapturingKeys()) return true;
		return false;
	}

	@Override
	public void keyPressed(final int keyCode)
	{
		// Every capturing control receives the key, not just the first.
		for (Control control : controls)
			if (control.isCapturingKeys()) control.keyPressed(keyCode);
	}

	private Control textFocusedControl()
	{
		for (Control control : controls)
			if (control.isVisible() && control.hasTextFocus()) return control;
		return null;
	}

	@Override
	public boolean hasTextFocus()
	{
		return textFocusedControl() != null;
	}

	@Override
	public void clearTextFocus()
	{
		for (Control control : controls)
			control.clearTextFocus();
	}

	@Override
	public void textKeyPressed(final int keyCode, final boolean ctrl)
	{
		Control focused = textFocusedControl();
		if (focused != null) focused.textKeyPressed(keyCode, ctrl);
	}

	@Override
	public void charTyped(final int codePoint)
	{
		Control focused = textFocusedControl();
		if (focused != null) focused.charTyped(codePoint);
	}
}
