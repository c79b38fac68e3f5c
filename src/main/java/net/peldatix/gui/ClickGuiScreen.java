/*
 * Draws the click GUI every frame and routes mouse and keyboard input to it. While drawing, each
 * clickable area registers a Hit with its action in drawing order, and mouseClicked walks that
 * list backwards so the area drawn last wins; open windows are tested before any hit. A click can
 * start one drag (window, panel or HUD element) or mark a window as pressed. mouseDragged moves
 * whichever of these is set, and mouseReleased clears them all. Keys go first to a window
 * capturing a hotkey, then to focused text fields, then to the search shortcut and the menu key.
 */
package net.peldatix.gui;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.peldatix.client.C7557Client;
import net.peldatix.gui.render.Icon;
import net.peldatix.gui.render.Tooltip;
import net.peldatix.gui.render.Ui;
import net.peldatix.gui.render.UiFont;
import net.peldatix.gui.render.Widgets;
import net.peldatix.gui.settings.Configurable;
import net.peldatix.gui.settings.MacroEditorControl;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.gui.window.ConfigWindow;
import net.peldatix.gui.window.SettingsWindow;
import net.peldatix.gui.window.Window;
import net.peldatix.hud.HudElement;
import net.peldatix.hud.HudManager;
import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.module.ModuleManager;
import net.peldatix.setting.Setting;
import net.peldatix.util.Keys;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * Die ClickGUI: je Kategorie ein verschiebbares, einklappbares Panel mit ihren Modulen, ein Panel
 * der HUD-Elemente, oben eine Leiste mit Suche, Design, Configs, Macros, UI-Skala und Layout-Reset,
 * darüber das Einstellungs- und das Config-Fenster und Meldungen. Linksklick auf eine Zeile schaltet,
 * Rechtsklick öffnet die Einstellungen; aktive HUD-Elemente lassen sich verschieben.
 */
public final class ClickGuiScreen extends Screen
{
	private static final float PANEL_W = 128f;
	private static final float HEADER = 20f;
	private static final float ROW = 14f;
	private static final float LABEL_ROW = 11f;
	private static final float BAR_Y = 8f;
	private static final float BAR_H = 16f;
	/**
	 * Bar width: 150 for search, a 6 gap, three 64-wide buttons plus 4 each, the 72-wide scale
	 * button plus 4, and the 16 reset icon, 452 in all. bar centres itself with this value.
	 */
	private static final float BAR_W = 150f + 6f + 3 * 68f + 76f + 16f;
	/**
	 * Passing this as the mouse position makes every hover test fail for content that a window
	 * covers.
	 */
	private static final double OFFSCREEN = -100_000;
	/**
	 * Toasts older than this many milliseconds are dropped in toasts().
	 */
	private static final long TOAST_MS = 3000;

	/** Der Macro-Editor als Inhalt des Einstellungsfensters. */
	private static final Configurable MACROS = new Configurable()
	{
		@Override public String getName() { return "Macros"; }
		@Override public String getDescription() { return "Befehlsfolgen per Hotkey"; }
		@Override public List<Setting<?>> getSettings() { return List.of(); }
		@Override public boolean isEnabled() { return true; }
		// Has no on/off state; the macro editor control is its whole content.
		@Override public void toggle() { }
		@Override public boolean hasToggle() { return false; }
		@Override public void buildSettings(SettingsBuilder b) { b.add(new MacroEditorControl()); }
	};

	/** Klickfläche aus dem letzten Frame; die zuletzt eingetragene liegt oben. */
	private record Hit(float x, float y, float w, float h, IntConsumer action) {}

	/**
	 * since is the creation time in milliseconds, compared against TOAST_MS.
	 */
	private record Toast(String text, boolean success, long since) {}

	/**
	 * Its text filters the module panels by a case-insensitive substring match on module names.
	 */
	private final TextInput search = new TextInput("Module suchen…", Icon.SEARCH, "Strg+F", 32, c -> true);
	/** Offene Fenster, das letzte liegt oben. */
	private final List<Window> windows = new ArrayList<>();
	/**
	 * Rebuilt during every draw, so a click is matched against the areas of the last drawn frame.
	 */
	private final List<Hit> hits = new ArrayList<>();
	private final List<Toast> toasts = new ArrayList<>();
	/**
	 * At most one settings window and one config window exist at a time; each field is null while
	 * its window is closed.
	 */
	private SettingsWindow settings;
	private ConfigWindow configs;
	/** Fenster, das den letzten Klick in den Body bekam; erhält Drag und Release. */
	private Window pressed;
	/**
	 * At most one of these three drag targets is set between a press and its release.
	 */
	private Window dragWindow;
	private GuiLayout.PanelState dragPanel;
	private HudElement dragHud;
	/**
	 * Offset of the press from the dragged item's corner, so the item keeps its place under the
	 * cursor instead of jumping.
	 */
	private float grabX, grabY;
	/**
	 * Click position in UI coordinates, stored before hit actions run because they read it.
	 */
	private double clickX, clickY;

	public ClickGuiScreen()
	{
		super(Component.literal(""));
	}

	public boolean isSearchFieldFocused()
	{
		return search.isFocused();
	}

	public void closeSettings()
	{
		// When nothing is open this removes null, which finds nothing and leaves the list
		// unchanged.
		windows.remove(settings);
		settings = null;
	}

	public void closeConfigs()
	{
		windows.remove(configs);
		configs = null;
	}

	/** Zeigt eine kurze Meldung unten im GUI. */
	public void toast(String message, boolean success)
	{
		toasts.add(new Toast(message, success, System.currentTimeMillis()));
	}

	private void openSettings(Configurable subject, float x, float y)
	{
		// One settings window at a time: another subject replaces it, the same one comes to the front.
		if (settings == null || settings.subject() != subject)
		{
			// Closing first takes the old window out of the list before the new one is added.
			closeSettings();
			settings = new SettingsWindow(this, subject, x, y);
		}
		front(settings);
	}

	private void front(Window window)
	{
		// Removing and appending moves the window to the top, and adds it if it was not open yet.
		windows.remove(window);
		windows.add(window);
	}

	private Window windowAt(double mx, double my)
	{
		// Walks from the top window down and returns the first visible one under the point.
		for (int i = windows.size() - 1; i >= 0; i--)
			if (windows.get(i).isVisible() && windows.get(i).contains(mx, my)) return windows.get(i);
		return null;
	}

	private void hit(float x, float y, float w, float h, IntConsumer action)
	{
		hits.add(new Hit(x, y, w, h, action));
	}

	// --- Zeichnen ------------------------------------------------------------

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick)
	{
		Ui.begin(graphics, GuiLayout.resolveUiScale());
		// Mouse positions are converted to UI coordinates so they match everything drawn after
		// Ui.begin.
		double mx = Ui.fromGui(mouseX), my = Ui.fromGui(mouseY);
		Window top = windowAt(mx, my);
		// Panels and the bar see the mouse only while no window covers it.
		double hx = top == null ? mx : OFFSCREEN, hy = top == null ? my : OFFSCREEN;
		// Hits are collected again in drawing order for this frame.
		hits.clear();
		Ui.rect(0, 0, Ui.width(), Ui.height(), Theme.BACKDROP);
		// The HUD is drawn below the screen; enabled elements get a frame and can be dragged.
		for (HudElement e : HudManager.enabled())
		{
			float x = HudManager.x(e), y = HudManager.y(e);
			Ui.roundOutline(x - 1, y - 1, e.width() + 2, e.height() + 2, 6, Theme.withAlpha(Theme.ACCENT, 0x80));
			if (Widgets.inside(hx, hy, x, y, e.width(), e.height())) Ui.cursor(CursorTypes.RESIZE_ALL);
			// HUD hits are added before the panels, so a panel drawn over an element takes the
			// click. Only the left button starts a drag.
			hit(x, y, e.width(), e.height(), b -> {
				if (b != 0) return;
				dragHud = e;
				grabX = (float) clickX - x;
				grabY = (float) clickY - y;
			});
		}
		bar(hx, hy);
		int index = 0;
		// The index picks each panel's default grid slot; the HUD panel takes the slot after the
		// last category.
		for (Category c : Category.values()) modulePanel(c, index++, hx, hy);
		hudPanel(index, hx, hy);
		for (Window w : windows)
		{
			// Clamped every frame so windows stay visible after the screen is resized.
			w.clampToScreen();
			// The pressed window keeps receiving the real mouse position during a drag, even while
			// another window covers it.
			boolean mouse = w == top || w == pressed;
			w.render(mouse ? mx : OFFSCREEN, mouse ? my : OFFSCREEN);
		}
		toasts();
		// The tooltip is drawn last so it stays above everything else.
		Tooltip.render(mx, my);
		Ui.end();
	}

	private void bar(double mx, double my)
	{
		float x = (Ui.width() - BAR_W) / 2;
		search.setBounds(x, BAR_Y, 150, BAR_H);
		search.render(mx, my);
		hit(x, BAR_Y, 150, BAR_H, b -> search.mouseClicked(clickX, clickY));
		x += 156;
		// Windows opened from the bar appear at the button's x, 6 below the bar.
		x = button("Design", Icon.PALETTE, x, 64, mx, my, bx -> openSettings(ThemeConfig.get(), bx, BAR_Y + BAR_H + 6));
		x = button("Configs", Icon.FOLDER, x, 64, mx, my, bx -> {
			// The config window is created once and then reused until closeConfigs.
			if (configs == null) configs = new ConfigWindow(this, bx, BAR_Y + BAR_H + 6);
			front(configs);
		});
		x = button("Macros", Icon.ZAP, x, 64, mx, my, bx -> openSettings(MACROS, bx, BAR_Y + BAR_H + 6));
		int scale = GuiLayout.getUiScaleSetting();
		x = button("Skala: " + (scale == 0 ? "Auto" : scale + "x"), null, x, 72, mx, my,
			bx -> GuiLayout.setUiScaleSetting((scale + 1) % 7));
		boolean hovered = Widgets.inside(mx, my, x, BAR_Y, 16, 16);
		Widgets.iconButton(Icon.RESET, x, BAR_Y, 16, hovered);
		if (hovered) Tooltip.offer("reset", "Panel-Layout zurücksetzen");
		hit(x, BAR_Y, 16, 16, b -> GuiLayout.resetPanels());
	}

	/** Leisten-Button; die Aktion bekommt sein x, geliefert wird das x des nächsten. */
	private float button(String label, Icon icon, float x, float w, double mx, double my, Consumer<Float> action)
	{
		boolean hovered = Widgets.inside(mx, my, x, BAR_Y, w, BAR_H);
		Widgets.button(label, icon, x, BAR_Y, w, BAR_H, Widgets.ButtonStyle.SECONDARY, hovered);
		if (hovered) Ui.cursor(CursorTypes.POINTING_HAND);
		hit(x, BAR_Y, w, BAR_H, b -> action.accept(x));
		// Each button is followed by a 4 px gap.
		return x + w + 4;
	}

	/** Zeichnet Rahmen und Header eines Panels; liefert {x, y} des Body oder null, wenn eingeklappt. */
	private float[] panel(String id, String title, int index, float bodyH, double mx, double my)
	{
		GuiLayout.PanelState state = GuiLayout.panel(id);
		// For example, a UI 600 wide fits 590 / 136 = 4 columns, so index 5 defaults to column 1,
		// row 1: x = 146, y = 236.
		int cols = Math.max(1, (int) ((Ui.width() - 10) / (PANEL_W + 8)));
		float x = state.placed ? state.x : 10 + index % cols * (PANEL_W + 8);
		float y = state.placed ? state.y : 36 + index / cols * 200;
		// The clamps keep the panel on screen, and y is clamped so that at least the header stays
		// visible.
		x = Math.max(0, Math.min(Ui.width() - PANEL_W, x));
		y = Math.max(0, Math.min(Ui.height() - HEADER, y));
		// A collapsed panel is only its header; otherwise the body gets 6 px of padding.
		float h = HEADER + (state.collapsed ? 0 : bodyH + 6);
		Ui.glow(x, y, PANEL_W, h, 8, Theme.ACCENT, Theme.glow);
		Ui.roundRect(x, y, PANEL_W, h, 8, Theme.PANEL_BG, Theme.FRAME_BORDER);
		Ui.text(title, x + 9, y + HEADER / 2, UiFont.STRONG, Theme.ZINC_50);
		boolean chevron = Widgets.inside(mx, my, x + PANEL_W - 20, y, 20, HEADER);
		Ui.icon(state.collapsed ? Icon.CHEVRON_RIGHT : Icon.CHEVRON_DOWN, x + PANEL_W - 16, y + 5.5f, 9,
			chevron ? Theme.ZINC_100 : Theme.ZINC_500);
		if (chevron) Ui.cursor(CursorTypes.POINTING_HAND);
		else if (Widgets.inside(mx, my, x, y, PANEL_W, HEADER)) Ui.cursor(CursorTypes.RESIZE_ALL);
		// The whole panel swallows clicks, so none falls through to a HUD element below.
		float px = x, py = y;
		hit(x, y, PANEL_W, h, b -> { });
		// Registered after the swallowing hit so that it takes header clicks. The chevron zone is
		// the rightmost 20 px.
		hit(x, y, PANEL_W, HEADER, b -> {
			if (b != 0) return;
			if (clickX >= px + PANEL_W - 20)
			{
				// Collapsing keeps the panel where it stands, so GuiLayout saves its state.
				state.collapsed = !state.collapsed;
				state.x = px;
				state.y = py;
				state.placed = true;
			}
			else
			{
				dragPanel = state;
				grabX = (float) clickX - px;
				grabY = (float) clickY - py;
			}
		});
		if (state.collapsed) return null;
		Ui.hLine(x, y + HEADER, PANEL_W, Theme.PANEL_BORDER);
		// The body starts 3 px below the header's divider line.
		return new float[] {x, y + HEADER + 3};
	}

	private void modulePanel(Category category, int index, double mx, double my)
	{
		// An empty query matches every module, since every name contains the empty string.
		String query = search.value().strip().toLowerCase(Locale.ROOT);
		List<Module> modules = new ArrayList<>();
		for (Module m : ModuleManager.getInstance().getModules())
			if (m.getCategory() == category && m.getName().toLowerCase(Locale.ROOT).contains(query)) modules.add(m);
		float[] body = panel(category.name().toLowerCase(Locale.ROOT), category.label(), index, modules.size() * ROW, mx, my);
		if (body == null) return;
		for (Module m : modules)
		{
			row(m, body[0], body[1], mx, my);
			body[1] += ROW;
		}
	}

	private void hudPanel(int index, double mx, double my)
	{
		// Keeps groups in the order their first element appears.
		Map<String, List<HudElement>> groups = new LinkedHashMap<>();
		for (HudElement e : HudManager.all())
			groups.computeIfAbsent(e.group(), k -> new ArrayList<>()).add(e);
		float bodyH = 0;
		for (List<HudElement> list : groups.values())
			bodyH += LABEL_ROW + list.size() * ROW;
		float[] body = panel("hud", "HUD", index, bodyH, mx, my);
		if (body == null) return;
		for (Map.Entry<String, List<HudElement>> group : groups.entrySet())
		{
			Ui.text(group.getKey().toUpperCase(Locale.ROOT), body[0] + 9, body[1] + LABEL_ROW / 2 + 1, UiFont.LABEL,
				Theme.ZINC_500);
			body[1] += LABEL_ROW;
			for (HudElement e : group.getValue())
			{
				row(e, body[0], body[1], mx, my);
				body[1] += ROW;
			}
		}
	}

	/** Zeile mit Name und Schalter: Linksklick schaltet, Rechtsklick öffnet die Einstellungen. */
	private void row(Configurable subject, float x, float y, double mx, double my)
	{
		// Rows are inset by 3 px on each side inside the panel.
		boolean hovered = Widgets.inside(mx, my, x + 3, y, PANEL_W - 6, ROW);
		boolean on = subject.isEnabled();
		if (hovered)
		{
			Ui.roundRect(x + 3, y, PANEL_W - 6, ROW, 4, Theme.ROW_HOVER);
			Ui.cursor(CursorTypes.POINTING_HAND);
			Tooltip.offer(subject, subject.getDescription() + " (Rechtsklick: Einstellungen)");
		}
		Ui.text(Ui.ellipsize(subject.getName(), UiFont.REGULAR, PANEL_W - 38), x + 9, y + ROW / 2, UiFont.REGULAR,
			on ? Theme.ZINC_50 : Theme.ZINC_400);
		// The switch jumps between 0 and 1 without animation.
		Widgets.toggleSwitch(x + PANEL_W - 25, y + 2.5f, 16, 9, on ? 1 : 0, hovered);
		hit(x + 3, y, PANEL_W - 6, ROW, b -> {
			// Right-click opens the settings beside the panel, 8 above the row. Left-click
			// toggles, and other buttons do nothing.
			if (b == 1) openSettings(subject, x + PANEL_W + 6, y - 8);
			else if (b == 0) subject.toggle();
		});
	}

	private void toasts()
	{
		long now = System.currentTimeMillis();
		// Expired toasts are removed before drawing. The newest sits 30 above the bottom, and each
		// older one moves up 24.
		toasts.removeIf(t -> now - t.since() > TOAST_MS);
		float y = Ui.height() - 30;
		for (int i = toasts.size() - 1; i >= 0; i--, y -= 24)
		{
			Toast t = toasts.get(i);
			float w = Ui.textWidth(t.text(), UiFont.REGULAR) + 20;
			float x = (Ui.width() - w) / 2;
			Ui.shadow(x, y, w, 20, 6);
			Ui.roundRect(x, y, w, 20, 6, Theme.PANEL_BG, t.success() ? Theme.PANEL_BORDER : Theme.RED);
			Ui.text(t.text(), x + 10, y + 10, UiFont.REGULAR, t.success() ? Theme.GREEN_TEXT : Theme.RED_TEXT);
		}
	}

	// --- Eingabe ---------------------------------------------------------------

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick)
	{
		// Converted to GLFW numbering, where 0 is the left button and 1 the right.
		int button = Keys.toGlfwButton(event.button());
		clickX = Ui.fromGui(event.x());
		clickY = Ui.fromGui(event.y());
		// Every click drops all text focus first; a click on a field focuses it again through its
		// own handler.
		search.setFocused(false);
		for (Window w : windows) w.clearTextFocus();
		Window w = windowAt(clickX, clickY);
		if (w != null)
		{
			front(w);
			// A click in a window's body makes it the pressed window, which then gets drag and
			// release events. A header click tries the header buttons first, and the left button
			// on a draggable window starts moving it.
			if (!w.inHeader(clickX, clickY))
			{
				pressed = w;
				w.mouseClicked(clickX, clickY, button);
			}
			else if (!w.headerButtonClicked(clickX, clickY, button))
			{
				w.headerClicked(button);
				if (button == 0 && w.isDraggable())
				{
					dragWindow = w;
					grabX = (float) clickX - w.x();
					grabY = (float) clickY - w.y();
				}
			}
			// A click over a window is always consumed, so nothing underneath reacts.
			return true;
		}
		// Searched backwards, so the area drawn last, the topmost one, wins.
		for (int i = hits.size() - 1; i >= 0; i--)
		{
			Hit h = hits.get(i);
			if (Widgets.inside(clickX, clickY, h.x(), h.y(), h.w(), h.h()))
			{
				h.action().accept(button);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy)
	{
		double mx = Ui.fromGui(event.x()), my = Ui.fromGui(event.y());
		// Each drag target is placed at the mouse minus the grab offset taken at press time.
		float nx = (float) mx - grabX, ny = (float) my - grabY;
		if (dragWindow != null) dragWindow.setPosition(nx, ny);
		else if (dragPanel != null)
		{
			// A panel counts as placed once the user moves or collapses it.
			dragPanel.x = nx;
			dragPanel.y = ny;
			dragPanel.placed = true;
		}
		else if (dragHud != null) HudManager.setPosition(dragHud, nx, ny);
		else if (pressed != null) pressed.mouseDragged(mx, my);
		return true;
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event)
	{
		if (pressed != null) pressed.mouseReleased();
		// Release ends every drag and the pressed state at once.
		pressed = dragWindow = null;
		dragPanel = null;
		dragHud = null;
		return true;
	}

	@Override
	public boolean mouseScrolled(double x, double y, double horizontal, double vertical)
	{
		Window w = windowAt(Ui.fromGui(x), Ui.fromGui(y));
		// Only the window under the mouse can scroll.
		return w != null && w.mouseScrolled(vertical);
	}

	@Override
	public boolean keyPressed(KeyEvent event)
	{
		int keyCode = Keys.toKeyCode(event.key());
		boolean ctrl = (Keys.toGlfwModifiers(event.modifiers()) & GLFW.GLFW_MOD_CONTROL) != 0;
		// A window waiting for a hotkey gets every key, Esc included.
		for (Window w : windows)
			if (w.isCapturingKeys())
			{
				w.keyPressed(keyCode);
				return true;
			}
		// Esc skips the text-field branches. If a settings window is open, Esc closes just that
		// window; otherwise the key falls through to the base screen.
		if (keyCode != GLFW.GLFW_KEY_ESCAPE)
		{
			for (Window w : windows)
				if (w.hasTextFocus())
				{
					w.textKeyPressed(keyCode, ctrl);
					return true;
				}
			if (search.isFocused())
			{
				// Enter leaves the search field; other keys edit it.
				if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) search.setFocused(false);
				else search.keyPressed(keyCode, ctrl);
				return true;
			}
			if (ctrl && keyCode == GLFW.GLFW_KEY_F)
			{
				search.setFocused(true);
				return true;
			}
		}
		else if (settings != null)
		{
			closeSettings();
			return true;
		}
		// This check is reached only when no text field consumed the key, so typing the menu key
		// into a field does not close the GUI.
		if (C7557Client.getOpenMenuKey().matches(event))
		{
			onClose();
			return true;
		}
		return super.keyPressed(event);
	}

	@Override
	public boolean charTyped(CharacterEvent event)
	{
		char c = (char) event.codepoint();
		// A focused window text field takes the character before the search field does.
		for (Window w : windows)
			if (w.hasTextFocus())
			{
				w.charTyped(c);
				return true;
			}
		if (search.isFocused()) search.append(c);
		return search.isFocused();
	}
}
