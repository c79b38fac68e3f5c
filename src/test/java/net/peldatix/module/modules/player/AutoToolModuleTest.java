package net.peldatix.module.modules.player;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AutoToolModuleTest {

	@Test
	void breakingSelectsTheFastestHotbarTool() {
		// Slot 0 sword (held), 1 diamond pickaxe; the stone block is set by the console.
		run(":block minecraft:stone 1 64 3", ":break 1 64 3");
		assertTrue(run(":inv").contains("selected: 0"), "off: nothing changes");
		// The fastest tool wins over an earlier slower one.
		run(".autotool on", ":give 1 minecraft:wooden_pickaxe", ":give 7 minecraft:diamond_pickaxe", ":break 1 64 3");
		assertTrue(run(":inv").contains("selected: 7"));
		// On air every item is as fast as the held one, so it stays in hand.
		run(":break 5 70 5");
		assertTrue(run(":inv").contains("selected: 7"));
	}
}
