/*
 * Checks that freecam moves only the camera, by held keys, while the player keeps position and
 * look, and that freecam and freelook switch each other off.
 */
package net.peldatix.module.modules.movement;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class FreecamModuleTest {

	@Test
	void cameraFliesWithKeysWhilePlayerStaysAndFreelookExcludesIt() {
		run(":pos 0.5 64 0.5", ":look 0 0", ".freecam on");
		FreecamModule freecam = FreecamModule.getInstance();
		Vec3 eye = Minecraft.getInstance().player.getEyePosition(1f);
		assertEquals(eye, freecam.getCameraPosition(1f));
		run(":key w down", ":tick 5", ":key w up", ":key space down", ":tick 2", ":key space up");
		// Five ticks of W give 5 blocks along +Z and two ticks of space give 2 up, so the camera
		// moves one block per tick.
		assertEquals(0, eye.add(0, 2, 5).distanceTo(freecam.getCameraPosition(1f)), 1e-6, "yaw 0 flies along +Z");
		freecam.turn(600, 0); // 90 degrees: forward is now -X
		run(":key w down", ":tick", ":key w up");
		// One tick forward at the turned yaw adds 1 block along -X and leaves the earlier offset
		// unchanged.
		assertEquals(0, eye.add(-1, 2, 5).distanceTo(freecam.getCameraPosition(1f)), 1e-6);
		assertTrue(run(":inv").contains("pos: 0.50 64.00 0.50 look: 0.0 0.0"), "the player stays");

		// Turning freelook on switches freecam off, and the next line checks the reverse.
		assertTrue(run(".freelook on", ".modules").contains("freecam, freelook*"));
		assertTrue(run(".freecam on", ".modules").contains("freecam*, freelook,"));
	}
}
