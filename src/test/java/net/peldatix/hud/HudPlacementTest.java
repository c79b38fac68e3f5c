package net.peldatix.hud;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.peldatix.TestClient;
import org.junit.jupiter.api.Test;

class HudPlacementTest {

	/** Switched on before the first frame (screen size still unknown) and after it: no two cards overlap. */
	@Test
	void newElementsGetFreePlaces() throws Exception {
		TestClient.run(".hud ping on", ".hud serverbrand on", ".hud position on");
		String frame = HudFrame.draw();
		TestClient.run(".hud fps on");
		frame += HudFrame.draw();
		List<String> ids = List.of("ping", "server_brand", "position", "fps");
		for (String a : ids) {
			for (String b : ids) {
				if (a.compareTo(b) < 0) assertFalse(overlap(HudFrame.element(a), HudFrame.element(b)), a + " on " + b);
			}
		}
		HudFrame.assertInside(frame, "vanilla", "server_brand");
	}

	private static boolean overlap(HudElement a, HudElement b) {
		float ax = HudManager.x(a), ay = HudManager.y(a), bx = HudManager.x(b), by = HudManager.y(b);
		return ax < bx + b.width() && bx < ax + a.width() && ay < by + b.height() && by < ay + a.height();
	}
}
