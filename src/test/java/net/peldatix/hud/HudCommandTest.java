package net.peldatix.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.peldatix.TestClient;
import org.junit.jupiter.api.Test;

class HudCommandTest {

	@Test
	void switchesListsAndStylesElements() throws Exception {
		TestClient.start();
		assertTrue(TestClient.run(".hud").contains("  fps\n"));
		assertTrue(TestClient.run(".hud fps on").contains("HUD › FPS an"));
		assertTrue(TestClient.run(".hud").contains("  fps  (an)"));
		float[] label = HudFrame.at(HudFrame.draw(), "FPS"), value = HudFrame.at(TestClient.run(":frame"), "60");
		assertTrue(TestClient.run(".hud fps off").contains("FPS aus"));
		assertNull(HudFrame.at(TestClient.run(":frame"), "FPS"));
		assertTrue(TestClient.run(".hud fps toggle").contains("FPS an"));
		// by id: the element is named "Macros"
		assertTrue(TestClient.run(".hud macro_list on").contains("HUD › Macros an"));
		assertTrue(TestClient.run(".hud fps settings").contains("groesse = 1"));
		assertTrue(TestClient.run(".hud fps groesse 2").contains("Größe = 2"));
		String f = HudFrame.draw();
		assertEquals(2 * (value[0] - label[0]), HudFrame.at(f, "60")[0] - HudFrame.at(f, "FPS")[0], 0.5f, f);
		TestClient.run(".hud fps groesse 1");
	}

	@Test
	void reportsWrongElementsSettingsAndValues() {
		assertTrue(TestClient.run(".hud nix on").contains("HUD-Element \"nix\" nicht gefunden"));
		assertTrue(TestClient.run(".hud p on").contains("\"p\" ist nicht eindeutig: ping, player_count, position"));
		assertTrue(TestClient.run(".hud fps bla 1").contains("Einstellung \"bla\" in \"FPS\" nicht gefunden"));
		assertTrue(TestClient.run(".hud fps groesse 9").contains("Erlaubt ist 0.50 bis 3"));
	}

	/** HudManager.renderAll: an element that throws while drawing switches itself off, is logged, the others still draw. */
	@Test
	void elementThatThrowsSwitchesOff() throws Exception {
		TestClient.start();
		HudManager.register(new HudElement("kaputt", "Kaputt", "wirft beim Zeichnen", "Test", true) {
			@Override
			public void update() {
			}

			@Override
			public void render(float x, float y) {
				throw new IllegalStateException("kaputt");
			}
		});
		TestClient.run(".hud kaputt on", ".hud ping on");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		String f;
		try {
			f = HudFrame.draw();
		} finally {
			System.setErr(err);
		}
		assertTrue(f.contains("42 ms"), f);
		assertTrue(log.toString().contains("HUD-Element kaputt konnte nicht gezeichnet werden"), log.toString());
		assertFalse(HudFrame.element("kaputt").isEnabled());
		assertFalse(TestClient.run(".hud").contains("kaputt  (an)"));
	}
}
