/*
 * Checks the main camera's screen projection on a 960 by 540 screen. A point straight ahead lands
 * on the centre column with its depth as z, and zoom moves an off-centre point further from the
 * centre.
 */
package net.peldatix.util;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class CameraProjectionTest {

	@Test
	void projectsPointsAheadAndZoomNarrowsTheView() {
		run(":pos 0.5 64 0.5", ":look 0 0", ":frame");
		Minecraft mc = Minecraft.getInstance();
		Vec3 eye = mc.gameRenderer.mainCamera().position();
		CameraProjection p = new CameraProjection(mc.gameRenderer.mainCamera(), 960, 540);
		// Yaw 0 looks along +Z; one block up at depth 10 sits 0.1 / tan(35 deg) of the half height above the centre.
		Vector3f ahead = p.projectPoint(eye.add(0, 1, 10));
		assertEquals(480, ahead.x, 1e-3);
		// 0.1 / tan(35°) is about 0.143, so y is about 270 × 0.857 ≈ 231.
		assertEquals(270 * (1 - 0.1 / Math.tan(Math.toRadians(35))), ahead.y, 1e-2);
		assertEquals(10, ahead.z, 1e-3);
		assertTrue(p.projectPoint(eye.add(1, 0, 10)).x < 480, "+X is left at yaw 0");

		run(".zoom zoomspeed 0", ".zoom on");
		float zoomed = new CameraProjection(mc.gameRenderer.mainCamera(), 960, 540).projectPoint(eye.add(0, 1, 10)).y;
		run(".zoom off");
		// A narrower view puts the same point higher on the screen, so its y drops below the
		// unzoomed one.
		assertTrue(zoomed < ahead.y, "zoom narrows the field of view");
	}
}
