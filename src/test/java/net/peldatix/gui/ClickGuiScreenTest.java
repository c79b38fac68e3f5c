/*
 * Drives the click GUI through console lines (:key, :click x y with an optional button, :drag,
 * :release, :type) and checks the text dump of :frame, where each drawn string is a line with x,
 * y, a #-prefixed word and the text. The client is shared per JVM, so each test starts from a
 * closed screen and undoes what it changed, toggling Zoom back, setting zoom strength to 4 again
 * or reopening the panel. All coordinates rely on the layout given in the class comment.
 */
package net.peldatix.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.peldatix.TestClient;
import net.peldatix.manager.ConfigManager;
import net.peldatix.module.Module;
import net.peldatix.module.ModuleManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The click GUI at 960x540, default UI scale: Render panel at x 146, first row (Zoom) centred at y 66. */
class ClickGuiScreenTest {

	/**
	 * Earlier tests in the same JVM may leave a screen open.
	 */
	@BeforeEach
	void closeGui() {
		TestClient.start();
		Minecraft.getInstance().gui.setScreen(null);
	}

	private static Module zoom() {
		return ModuleManager.getInstance().getModules().stream().filter(m -> m.getName().equals("Zoom")).findFirst().orElseThrow();
	}

	/** The console line that draws the text, or null. */
	private static String line(String frame, String text) {
		for (String line : frame.split("\n"))
			if (line.matches("[\\d.-]+ [\\d.-]+ #\\w+ " + Pattern.quote(text))) return line;
		return null;
	}

	private static float[] at(String frame, String text) {
		// Throws NullPointerException when the text was not drawn.
		String[] p = line(frame, text).split(" ");
		return new float[] {Float.parseFloat(p[0]), Float.parseFloat(p[1])};
	}

	@Test
	void menuKeyOpensGuiAndClickOnRowSwitchesModule() {
		String frame = TestClient.run(":key p", ":frame");
		assertTrue(frame.contains("Kampf") && frame.contains("Watermark") && line(frame, "Zoom") != null, frame);
		boolean on = zoom().isEnabled();
		String after = TestClient.run(":click 200 66", ":frame");
		assertNotEquals(on, zoom().isEnabled());
		// The row's dump line changes with the state, proving it is redrawn.
		assertNotEquals(line(frame, "Zoom"), line(after, "Zoom"), "the row shows the new state");
		// A second click switches Zoom back for later tests.
		TestClient.run(":click 200 66");
	}

	@Test
	void settingsWindowChangesValueThroughItsControlOneWindowAtATime() {
		boolean on = zoom().isEnabled();
		// The trailing 3 selects a right-click, which opens Zoom's settings window.
		String frame = TestClient.run(":key p", ":frame", ":click 200 66 3", ":frame");
		assertEquals(on, zoom().isEnabled(), "right-click opens, does not switch");
		assertTrue(frame.contains("Zoom Strength"), frame);
		// the right end of the slider track
		TestClient.run(":click 440 198", ":frame");
		// The track's right end gives the maximum, read back through the command as 10.
		assertTrue(TestClient.run(".zoom settings").contains("zoomstrength = 10"));
		// Right-clicking the next row (Fullbright) replaces the Zoom window, so only one settings
		// window is open.
		frame = TestClient.run(":click 200 80 3", ":frame");
		assertTrue(frame.contains("Fullbright") && !frame.contains("Zoom Strength"), frame);
		TestClient.run(".zoom zoomstrength 4");
	}

	@Test
	void switchedOnHudElementIsDraggedToNewPlace() throws Exception {
		TestClient.run(".hud watermark off", ":key p", ":frame", ":click 750 77");
		Thread.sleep(200); // the pop of a newly shown element
		float[] p = at(TestClient.run(":frame"), "7557 Client");
		// The grab starts 5 units right of the text, and that offset is kept: dragging to 100 400
		// puts the text at 95, 400.
		TestClient.run(":drag " + (p[0] + 5) + " " + p[1], ":drag 100 400", ":release", ":key p");
		float[] q = at(TestClient.run(":frame"), "7557 Client");
		assertEquals(95, q[0], 1);
		assertEquals(400, q[1], 1);
	}

	@Test
	void collapsedPanelStaysCollapsedAfterRestart() {
		// the Render panel's chevron
		TestClient.run(":key p", ":frame", ":click 264 46", ":quit");
		Minecraft.getInstance().gui.setScreen(null);
		// Resetting the panels and reloading means the collapsed state can only come from the
		// saved file.
		GuiLayout.resetPanels();
		ConfigManager.load();
		String frame = TestClient.run(":key p", ":frame");
		assertTrue(frame.contains("Render") && line(frame, "Zoom") == null, frame);
		// Expands the panel again for later tests.
		TestClient.run(":click 264 46");
	}

	@Test
	void keysGoToCapturingWindowThenTextFieldsEscClosesSettingsFirst() {
		// Opens Zoom's settings and clicks the hotkey field so it captures the next key.
		TestClient.run(":key p", ":frame", ":click 200 66 3", ":frame", ":click 300 118");
		// capturing a hotkey takes the menu key as well
		String frame = TestClient.run(":key p", ":frame");
		assertNotNull(line(frame, "P"), frame);
		// Capturing again and pressing Escape unbinds the key ("keine") without closing the
		// settings window.
		frame = TestClient.run(":click 300 118", ":key escape", ":frame");
		assertTrue(frame.contains("keine") && frame.contains("Zoom Strength"), frame);
		frame = TestClient.run(":key escape", ":frame");
		assertTrue(frame.contains("Kampf") && !frame.contains("Zoom Strength"), frame);
		// the focused search field takes the menu key and narrows the rows
		frame = TestClient.run(":click 300 16", ":type zoo", ":key p", ":frame");
		assertTrue(frame.contains("Kampf") && line(frame, "Zoom") != null && !frame.contains("Fullbright"), frame);
		// Enter leaves the search field, so the menu key closes the GUI again.
		frame = TestClient.run(":key enter", ":key p", ":frame");
		assertFalse(frame.contains("Kampf"), frame);
		// Ctrl+F focuses the search field; F alone or with Shift does not
		frame = TestClient.run(":key p", ":key right.shift down", ":key f", ":key right.shift up", ":type zoo", ":frame");
		assertTrue(frame.contains("Fullbright"), frame);
		frame = TestClient.run(":key left.control down", ":key f", ":key left.control up", ":type zoo", ":frame");
		assertFalse(frame.contains("Fullbright"), frame);
	}
}
