package net.peldatix.gui.settings;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.peldatix.TestClient;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The controls SettingsBuilder makes, clicked in a settings window of the click GUI. */
class SettingsControlsTest {

	private String frame;

	@BeforeEach
	void closeGui() {
		TestClient.start();
		Minecraft.getInstance().gui.setScreen(null);
	}

	/** Right-clicks the row (module, or top bar button with button 1) and keeps the frame. */
	private void open(String row, int button) {
		frame = TestClient.run(":key p", ":frame");
		click(row, 5, 0, button);
	}

	/** Clicks at an offset from where the text is drawn, then draws the next frame. */
	private void click(String text, double dx, double dy, int button) {
		Matcher m = Pattern.compile("^([\\d.]+) ([\\d.]+) #\\w{8} " + Pattern.quote(text) + "$", Pattern.MULTILINE).matcher(frame);
		assertTrue(m.find(), text + " fehlt in\n" + frame);
		frame = TestClient.run(":click " + (Double.parseDouble(m.group(1)) + dx) + " " + (Double.parseDouble(m.group(2)) + dy)
				+ " " + button, ":frame");
	}

	private static void has(String command, String text) {
		String out = TestClient.run(command);
		assertTrue(out.contains(text), out);
	}

	@Test
	void typedNumberIsClampedAndBadTextDropped() {
		open("Zoom", 3);
		click("Zoom Strength", 5, 0, 1);
		TestClient.run(":key backspace", ":key backspace", ":key backspace", ":key backspace", ":type 99", ":key enter");
		has(".zoom settings", "zoomstrength = 10");
		frame = TestClient.run(":frame");
		click("Zoom Strength", 5, 0, 1);
		TestClient.run(":type -.", ":key enter");
		has(".zoom settings", "zoomstrength = 10");
		TestClient.run(".zoom zoomstrength 4");
	}

	@Test
	void clickElsewhereEndsHotkeyCaptureSoEscapeClosesAndKeyStays() {
		open("Zoom", 3);
		click("Hotkey", 5, 0, 1);
		click("Benachrichtigung", 5, 0, 1);
		frame = TestClient.run(":key escape", ":frame");
		assertFalse(frame.contains("Hotkey"), frame);
		click("Zoom", 5, 0, 3);
		assertTrue(frame.contains("#FFE3E3E3 C\n"), frame);
		click("Benachrichtigung", 5, 0, 1);
	}

	@Test
	void chipsFlipTheirSettingAndShowTheToggleThatDependsOnIt() {
		TestClient.run(".norender wackeln off", ".norender actionbartext off", ".norender nurauf2b2t off");
		open("No Render", 3);
		click("Wackeln", 5, 0, 1);
		assertFalse(frame.contains("Nur auf 2b2t"));
		click("Actionbar", 5, 0, 1);
		click("Nur auf 2b2t", 5, 0, 1);
		has(".norender settings", "wackeln = an");
		has(".norender settings", "nurauf2b2t = an");
	}

	@Test
	void groupHeaderOpensBodySwitchFlipsItsSettingAndModeTakesClickedOption() {
		TestClient.run(".viewmodel rechtsaktiv on", ".viewmodel overlay aus");
		open("Viewmodel", 3);
		click("Rechte Hand", 5, 0, 1);
		assertTrue(frame.contains("Position X"), frame);
		// the switch at the header's right end
		click("Rechte Hand", 122, 0, 1);
		has(".viewmodel settings", "rechtsaktiv = aus");
		click("Rechte Hand", 5, 0, 1);
		assertFalse(frame.contains("Position X"), frame);
		click("Fluid", 5, 0, 1);
		has(".viewmodel settings", "overlay = Fluid");
	}

	@Test
	void colourRowOpensPaletteWhoseSwatchAndHexFieldSetTheColour() {
		open("Design", 1);
		click("Akzent", 5, 0, 1);
		// the seventh swatch of the first row, 0x3B82F6
		click("Akzent", 96, 17, 1);
		has(".theme settings", "akzent = #3B82F6");
		click("Hex", 120, 0, 1);
		TestClient.run(":key backspace", ":key backspace", ":key backspace", ":key backspace", ":key backspace",
				":key backspace", ":key backspace", ":type ff0055", ":key enter");
		has(".theme settings", "akzent = #FF0055");
		TestClient.run(".theme vorlage neon");
	}
}
