package net.peldatix.module;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.peldatix.TestClient;
import org.junit.jupiter.api.Test;

class ModuleCommandTest {

	private static boolean active(String command) {
		return TestClient.run(".modules").contains(command + "*");
	}

	@Test
	void chatSwitchesAndBindsModules() {
		TestClient.run(".fullbright off");
		assertTrue(TestClient.run(".fullbright").contains("Fullbright aktiviert"));
		assertTrue(active("fullbright"));
		assertTrue(TestClient.run(".fullbright toggle").contains("Fullbright deaktiviert"));
		TestClient.run(".fullbright on", ".fullbright on");
		assertTrue(active("fullbright"));
		TestClient.run(".fullbright off");
		assertFalse(active("fullbright"));

		assertTrue(TestClient.run(".fullbright bind mouse4").contains("Hotkey Maus 4"));
		assertTrue(TestClient.run(".fullbright bind left.shift", ".fullbright bind").contains("Hotkey Left Shift\n[Chat] Fullbright: Hotkey Left Shift"));
		assertTrue(TestClient.run(".fullbright bind foo", ".fullbright bind").contains("Unbekannte Taste \"foo\"\n[Chat] Fullbright: Hotkey Left Shift"));
		assertTrue(TestClient.run(".fullbright hold true").contains("Hold-Modus an"));
		assertTrue(TestClient.run(".fullbright notify false").contains("Benachrichtigung aus"));
	}

	@Test
	void hotkeyTogglesAndHoldKeepsOnWhileHeld() {
		TestClient.run(".zoom off", ".zoom bind v", ".zoom hold false", ":tick");
		TestClient.run(":key v");
		assertTrue(active("zoom"));
		TestClient.run(":tick", ":key v");
		assertFalse(active("zoom"));

		TestClient.run(".zoom hold true", ":tick", ":key v down", ":tick 3");
		assertTrue(active("zoom"));
		TestClient.run(":key v up", ":tick");
		assertFalse(active("zoom"));

		// With a screen open a press does nothing, but a release still ends hold mode.
		TestClient.run(":key p", ":key v down", ":tick");
		assertFalse(active("zoom"));
		TestClient.run(":key v up", ":key escape", ":key v down", ":tick", ":key p", ":tick");
		assertTrue(active("zoom"));
		TestClient.run(":key v up", ":tick", ":key escape");
		assertFalse(active("zoom"));
	}

	@Test
	void mouseHotkeysFireOnTheGamesButtonNumbers() {
		// mouse2 is the right button, which the game numbers 3; mouse5 is its button 5
		TestClient.run(".zoom off", ".zoom bind mouse2", ".zoom hold false", ":tick", ":click 10 10 2");
		assertFalse(active("zoom"));
		TestClient.run(":click 10 10 3");
		assertTrue(active("zoom"));
		TestClient.run(".zoom bind mouse5", ":click 10 10 5");
		assertFalse(active("zoom"));
	}

	@Test
	void toggleShowsNotificationOnlyWithNotify() {
		TestClient.run(".norender notify false", ".norender on");
		assertFalse(TestClient.run(":frame").contains("No Render"));
		TestClient.run(".norender notify true", ".norender off");
		assertTrue(TestClient.run(":frame").contains("No Render"));
	}

	@Test
	void prefixAndNameErrors() {
		assertTrue(TestClient.run(".x").contains("Befehl oder Modul \"x\" nicht gefunden - .help"));
		assertTrue(TestClient.run(".auto").contains("\"auto\" ist nicht eindeutig: AutoTool, AutoArmor, AutoDisconnect"));
		try {
			TestClient.run(".prefix !");
			assertTrue(TestClient.run("!help").contains("!modules"));
			assertTrue(TestClient.run(".help").contains("[Server] .help"));
		} finally {
			TestClient.run("!prefix .");
		}
	}
}
