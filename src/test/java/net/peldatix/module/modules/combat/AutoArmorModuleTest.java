/*
 * Checks the auto-armor module through console commands, reading worn pieces and slots from the
 * :inv dump. Each step builds on the state the previous one left.
 */
package net.peldatix.module.modules.combat;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AutoArmorModuleTest {

	@Test
	void wearsBetterPiecesSoftKeepsWornAndDelaySpacesSwaps() {
		// The player wears a diamond helmet, an iron chestplate and diamond boots; slot 0 holds the sword.
		run(":give 12 minecraft:iron_leggings", ".autoarmor on", ":tick");
		String inv = run(":inv");
		// The leggings leave slot 12 empty, and the held sword in slot 0 is not touched.
		assertTrue(inv.contains("legs: minecraft:iron_leggings") && inv.contains("slot 0: minecraft:diamond_sword")
				&& !inv.contains("slot 12:"), inv);

		run(".autoarmor soft true", ":give 13 minecraft:netherite_chestplate", ":tick 5");
		assertTrue(run(":inv").contains("chest: minecraft:iron_chestplate"));
		run(".autoarmor soft false", ":tick 5");
		inv = run(":inv");
		// The replaced chestplate goes into slot 13, where the new one came from.
		assertTrue(inv.contains("chest: minecraft:netherite_chestplate") && inv.contains("slot 13: minecraft:iron_chestplate"), inv);

		run(".autoarmor delay 3", ":give 5 minecraft:netherite_helmet", ":give 6 minecraft:netherite_boots", ":tick");
		assertTrue(run(":inv").contains("head: minecraft:netherite_helmet"));
		// With delay 3 the boots wait four ticks after the helmet swap, so they are still missing
		// after three.
		assertFalse(run(":tick 3", ":inv").contains("feet: minecraft:netherite_boots"));
		assertTrue(run(":tick", ":inv").contains("feet: minecraft:netherite_boots"));
	}
}
