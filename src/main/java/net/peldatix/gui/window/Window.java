package net.peldatix.gui.window;

import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.Widgets;

/**
 * Basisklasse für Fenster der ClickGUI mit Header, Position und Eingabe-Hooks;
 * die Hooks tun standardmäßig nichts.
 */
public abstract class Window
{
	public abstract float x();

	public abstract float y();

	public abstract void setPosition(float x, float y);

	public abstract float width();

	public abstract float height();

	public abstract float headerHeight();

	public abstract void render(double mouseX, double mouseY);

	public boolean isVisible()
	{
		return true;
	}

	/**
	 * Ob das Fenster am Header verschoben werden darf.
	 */
	public boolean isDraggable()
	{
		return true;
	}

	// --- Geometrie ---------------------------------------------------------

	public boolean contains(final double mouseX, final double mouseY)
	{
		// Covers header and body over the full height().
		return Widgets.inside(mouseX, mouseY, x(), y(), width(), height());
	}

	public boolean inHeader(final double mouseX, final double mouseY)
	{
		return Widgets.inside(mouseX, mouseY, x(), y(), width(), headerHeight());
	}

	/**
	 * Returns true when a header button consumed the click. By default there is none.
	 */
	public boolean headerButtonClicked(final double mouseX, final double mouseY, final int button)
	{
		return false;
	}

	/**
	 * Wird bei einem Klick auf den Header aufgerufen; standardmäßig ohne Wirkung.
	 *
	 * @param button die gedrückte Maustaste
	 */
	public void headerClicked(final int button)
	{
	}

	// --- Interaktion -------------------------------------------------------

	public boolean mouseClicked(final double mouseX, final double mouseY, final int button)
	{
		return false;
	}

	public void mouseDragged(final double mouseX, final double mouseY)
	{
	}

	public void mouseReleased()
	{
	}

	public boolean mouseScrolled(final double amount)
	{
		return false;
	}

	public boolean isCapturingKeys()
	{
		return false;
	}

	public void keyPressed(final int keyCode)
	{
	}

	public boolean hasTextFocus()
	{
		return false;
	}

	public void clearTextFocus()
	{
	}

	public void textKeyPressed(final int keyCode, final boolean ctrl)
	{
	}

	public void charTyped(final int codePoint)
	{
	}

	/**
	 * Schiebt das Fenster so, dass es links und oben nicht aus dem Bildschirm
	 * ragt und sein Header sichtbar bleibt.
	 */
	public void clampToScreen()
	{
		// A window wider than the screen is pinned to the left edge.
		float maxX = Math.max(0f, Ui.width() - width());
		// Vertically only the header must stay on screen, so y may reach screen height minus the
		// header.
		float maxY = Math.max(0f, Ui.height() - headerHeight());
		setPosition(Math.max(0f, Math.min(maxX, x())), Math.max(0f, Math.min(maxY, y())));
	}
}
