/*
 * Tests two misc modules through console commands and drawn frames: anti-spam hiding repeated chat
 * lines, and the no-sound id list, edited both by chat command and in its settings window, with
 * refusals for missing or absent ids.
 */
package net.peldatix.module.modules.misc;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MiscModulesTest {

	@Test
	void antiSpamHidesRepeatsWhileOn() {
		assertEquals("[Chat] a\n[Chat] a\n", run(":say a", ":say a"));
		assertEquals("[Chat] <Gegner> hallo\n[Chat] <Gegner> hallo\n", run(":chat Gegner hallo", ":chat Gegner hallo"));
		run(".antispam on");
		// While on, a line equal to any earlier one is dropped, not only one equal to the last
		// line: the final hi after ho is hidden too.
		assertEquals("[Chat] hi\n[Chat] ho\n", run(":say hi", ":say hi", ":say ho", ":say hi"));
		assertEquals("[Chat] <Gegner> hallo\n", run(":chat Gegner hallo", ":chat Gegner hallo"), "players' chat too");
		run(".antispam off", ".antispam on");
		assertEquals("[Chat] hi\n", run(":say hi"), "switching off forgets the lines");
	}

	@Test
	void noSoundListByCommandAndWindowWithRefusals() {
		// Ids without a namespace are stored with minecraft: in front.
		assertTrue(run(".nosound sounds add entity.player.hurt", ".nosound sounds add block.chest.open",
				".nosound sounds remove entity.player.hurt").endsWith("Sounds = minecraft:block.chest.open\n"));
		assertTrue(run(".nosound sounds remove entity.player.hurt").contains("ist nicht in der Liste"));
		assertTrue(run(".nosound sounds add").contains("Id fehlt"));
		assertTrue(run(".nosound sounds clear").contains("Sounds = (leer)"));

		// Settings window (right click on the row): typing and Enter take the first suggestion, an unknown id none.
		run(":tick", ":key p", ":frame", ":click 580 76 3", ":frame", ":click 740 212", ":type player hurt", ":frame", ":key enter");
		assertTrue(run(":frame").contains("entity.player.hurt"));
		// foo.bar matches no sound, so Enter adds nothing and the list keeps only the hurt sound.
		run(":type foo.bar", ":frame", ":key enter", ":key escape", ":key escape");
		String list = run(".nosound settings");
		assertTrue(list.contains("sounds = minecraft:entity.player.hurt  ["), list);
	}
}
