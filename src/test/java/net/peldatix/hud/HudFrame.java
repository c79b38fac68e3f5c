package net.peldatix.hud;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.peldatix.TestClient;

/** Draws a frame through the host console and finds the texts it shows. */
final class HudFrame {

	private HudFrame() {
	}

	/** A frame after the 180 ms pop of newly switched on elements, so texts sit at their place. */
	static String draw() throws InterruptedException {
		Thread.sleep(200);
		return TestClient.run(":frame");
	}

	static HudElement element(String id) {
		return HudManager.all().stream().filter(e -> e.id().equals(id)).findFirst().orElseThrow();
	}

	/** Position {x, y} of a drawn text, or null. */
	static float[] at(String frame, String text) {
		for (String line : frame.split("\n")) {
			String[] p = line.strip().split(" ", 4);
			if (p.length == 4 && p[3].equals(text)) return new float[] {Float.parseFloat(p[0]), Float.parseFloat(p[1])};
		}
		return null;
	}

	/** The text is drawn inside the element's box at the place HudManager gives it. */
	static void assertInside(String frame, String text, String id) {
		float[] p = at(frame, text);
		assertNotNull(p, text + " missing in\n" + frame);
		HudElement e = element(id);
		float x = HudManager.x(e), y = HudManager.y(e);
		assertTrue(p[0] >= x && p[0] < x + e.width() && p[1] >= y && p[1] < y + e.height(),
				text + " at " + p[0] + "," + p[1] + " outside " + id + " " + x + "," + y + " " + e.width() + "x" + e.height());
	}
}
