/*
 * Checks that nametags draws a player's name in the frame only while on, scales it about the
 * screen centre, and draws nothing for a player behind the camera.
 */
package net.peldatix.module.modules.render.nametags;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NametagsTest {

	/** The x where the name is drawn, or NaN. */
	private static double nameX(String frame, String name) {
		// Each frame line starts with the x and ends with the drawn text; the first line ending in
		// the name wins.
		for (String line : frame.split("\n")) if (line.endsWith(" " + name)) return Double.parseDouble(line.split(" ")[0]);
		return Double.NaN;
	}

	@Test
	void cardForPlayerAheadScaledAndNoneBehind() {
		run(":pos 0.5 64 0.5", ":look 0 0", ":entity minecraft:player 0.5 64 6");
		assertFalse(run(":frame").contains("Spieler2"), "off");
		run(".nametags on");
		double x = nameX(run(":frame"), "Spieler2");
		assertTrue(x < 480 && x > 440, "centred on the screen: " + x);
		run(".nametags groesse +0.2");
		// Scaling by 1.2 about the centre x of 480 puts the name 1.2 times as far left of the
		// centre.
		assertEquals(480 - (480 - x) * 1.2, nameX(run(":frame"), "Spieler2"), 0.1);
		run(":look 180 0");
		assertFalse(run(":frame").contains("Spieler2"));
	}
}
