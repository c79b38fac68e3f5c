/*
 * Checks that auto-disconnect leaves once health reaches the threshold, not while it is above it,
 * and then turns itself off.
 */
package net.peldatix.module.modules.misc;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AutoDisconnectModuleTest {

	@Test
	void leavesAtTheThresholdAndSwitchesOff() {
		run(".autodisconnect on", ":health 7");
		assertFalse(run(":tick").contains("[Disconnected]"));
		assertTrue(run(":health 6", ":tick").contains("[Disconnected] AutoDisconnect: Leben 6.0 (Grenze 6.0)"));
		// A trailing * in the .modules list marks a module that is on.
		assertFalse(run(".modules").contains("autodisconnect*"));
	}
}
