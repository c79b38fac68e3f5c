package net.peldatix.manager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.peldatix.TestClient;
import org.junit.jupiter.api.Test;

/** The click GUI's Configs window (top bar "Configs"); rows are found in the drawn frame. */
class ConfigWindowTest {

	private static void open() {
		TestClient.run(":key escape", ":key p", ":frame", ":click 510 16", ":frame");
	}

	private static String click(double x, double y) {
		return TestClient.run(":click " + x + " " + y, ":frame");
	}

	private static String save(String name) {
		return TestClient.run(":click 500 84", ":type " + name, ":key enter", ":frame");
	}

	/** Centre y of the list row or footer button showing this text. */
	private static double y(String text) {
		String frame = TestClient.run(":frame");
		Matcher m = Pattern.compile("^\\d+\\.\\d ([\\d.]+) #\\w{8} " + Pattern.quote(text) + "$", Pattern.MULTILINE).matcher(frame);
		assertTrue(m.find(), text + " fehlt in\n" + frame);
		return Double.parseDouble(m.group(1));
	}

	@Test
	void savedConfigLoadsBackAndTemplatesSwitchEverything() {
		TestClient.start();
		TestClient.run(".autoarmor delay 5", ".fullbright on", ".hud watermark on");
		open();
		assertTrue(save("Mein Test").contains("Config \"Mein Test\" gespeichert"));
		TestClient.run(".autoarmor delay 9", ".fullbright off");
		assertTrue(click(600, y("Mein Test")).contains("Config \"Mein Test\" geladen"));
		assertTrue(TestClient.run(".autoarmor settings").contains("delay = 5"));
		assertTrue(TestClient.run(".modules").contains("fullbright*"));
		// Vanilla: all modules and HUD elements off, no hotkeys
		click(600, y("Vanilla"));
		assertFalse(TestClient.run(".modules").matches("(?s).*\\w\\*.*"));
		TestClient.run(":key escape");
		assertFalse(TestClient.run(":frame").contains("7557 Client"));
		assertFalse(TestClient.run(":key b", ".modules").contains("fullbright*"));
		// Standard: the declared defaults, hotkeys included
		open();
		click(600, y("Standard"));
		assertTrue(TestClient.run(".autoarmor settings").contains("delay = 2"));
		TestClient.run(":key escape");
		assertTrue(TestClient.run(":key b", ".modules").contains("fullbright*"));
		TestClient.run(".fullbright off");
	}

	@Test
	void exportThenImportBringsBackDeletedConfig() {
		open();
		save("Teilen");
		assertTrue(click(627, y("Teilen")).contains("Config \"Teilen\" in die Zwischenablage kopiert"));
		assertTrue(TestClient.run(":clipboard").contains("\"name\":\"Teilen\""));
		double row = y("Teilen");
		click(644, row);
		assertTrue(click(600, row).contains("Config \"Teilen\" gelöscht"));
		assertFalse(TestClient.run(":frame").contains(" Teilen\n"));
		assertTrue(click(500, y("Importieren")).contains("Config \"Teilen\" importiert"));
		y("Teilen");
		TestClient.run(":key escape");
	}

	@Test
	void errorsShowAsToasts() throws Exception {
		open();
		assertTrue(click(620, 84).contains("Bitte einen Namen eingeben"));
		assertTrue(save("Vanilla").contains("\"Vanilla\" ist eine Vorlage"));
		TestClient.run(":key escape");
		open();
		save("Weg");
		Files.delete(TestClient.start().resolve("config/c7557client/configs/Weg.json"));
		assertTrue(click(600, y("Weg")).contains("Config \"Weg\" nicht gefunden"));
		TestClient.run(":clipboard kein json");
		assertTrue(click(500, y("Importieren")).contains("Keine Config in der Zwischenablage"));
		TestClient.run(":key escape");
	}
}
