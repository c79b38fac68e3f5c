package net.peldatix.macro;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.peldatix.TestClient;
import org.junit.jupiter.api.Test;

/**
 * Macros made in the click GUI's macro editor ("Macros" in the top bar). With no other macro the
 * card's header row is at y 158-174: name field at x 562, hotkey chip 588-664, run 668, delete 686.
 */
class MacroTest {

	/** Opens the editor, adds a macro named "Macro" with these lines; the editor stays open. */
	private static void create(String... lines) {
		TestClient.run(":key escape", ":key escape", ":key p", ":frame", ":click 575 16", ":frame", ":click 605 171");
		for (int i = 0; i < lines.length; i++) TestClient.run(i > 0 ? ":key enter" : ":frame", ":type " + lines[i]);
		TestClient.run(":frame");
	}

	/** Deletes the macro with two clicks and closes the GUI. */
	private static void delete() {
		TestClient.run(":click 694 166", ":frame", ":click 694 166", ":key escape", ":key escape");
	}

	@Test
	void runsFromEditorCommandAndHotkeyAndShowsInHud() {
		TestClient.start();
		create("fullb");
		TestClient.run(":key tab", ":type on");
		TestClient.run(":key enter", ":type autoarmor delayx 7");
		// CommandManager.check rejects the line: its number turns into "!"
		assertTrue(TestClient.run(":frame").contains("#FFFCA5A5 !"));
		for (int i = 0; i < 8; i++) TestClient.run(":key backspace");
		TestClient.run(":type delay 7");
		assertFalse(TestClient.run(":frame").contains("#FFFCA5A5 !"));
		TestClient.run(":click 630 166", ":frame", ":key g", ":frame");
		TestClient.run(":click 676 166");
		assertTrue(TestClient.run(".autoarmor settings").contains("delay = 7"));
		assertTrue(TestClient.run(".macro list").contains("Macro  [G]  2 Befehle"));
		TestClient.run(".fullbright off", ".autoarmor delay 1");
		assertTrue(TestClient.run(".macro run macro").contains("Macro \"Macro\" ausgeführt"));
		assertTrue(TestClient.run(".modules").contains("fullbright*"));
		assertTrue(TestClient.run(".autoarmor settings").contains("delay = 7"));
		TestClient.run(".fullbright off", ":key escape", ":key escape");
		TestClient.run(":key g");
		assertTrue(TestClient.run(".modules").contains("fullbright*"));
		// the hotkey is ignored while a screen is open
		TestClient.run(".fullbright off", ":key p", ":key g");
		assertFalse(TestClient.run(".modules").contains("fullbright*"));
		TestClient.run(":key escape", ".hud macros on");
		assertTrue(TestClient.run(":tick", ":frame").matches("(?s).* Macro\n.* G\n.*"));
		TestClient.run(".hud macros off", ":key p", ":frame", ":click 575 16", ":frame");
		delete();
		assertTrue(TestClient.run(".macro list").contains("noch keine"));
	}

	@Test
	void selfCallIsRefusedAndFailuresAlwaysPopUp() {
		create("fullbright on");
		// success without the Popup switch: no popup
		assertFalse(TestClient.run(":click 676 166", ":frame").contains(" ausgeführt"));
		TestClient.run(":click 580 208", ":type macro run macro", ":frame");
		assertTrue(TestClient.run(":click 676 166", ":frame").contains("#FFFCA5A5 Ein Macro kann sich nicht selbst aufrufen"));
		delete();
		// a failing line pops up its message, and the lines after it still run
		TestClient.run(".fullbright off");
		create("gibtsnicht on", "fullbright on");
		assertTrue(TestClient.run(":click 676 166", ":frame").contains("#FFFCA5A5 Befehl oder Modul \"gibtsnicht\" nicht gefunden"));
		assertTrue(TestClient.run(".modules").contains("fullbright*"));
		delete();
		create("fullbright off");
		// the Popup switch on the add row (unfocused layout after a run)
		TestClient.run(":click 676 166", ":frame", ":click 670 208", ":frame");
		assertTrue(TestClient.run(":click 676 166", ":frame").contains(" ausgeführt"));
		delete();
	}
}
