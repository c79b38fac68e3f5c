package net.peldatix.hud;

import static net.peldatix.hud.HudFrame.assertInside;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.peldatix.TestClient;
import org.junit.jupiter.api.Test;

/** `.hud <element> on`, then frames through HudRenderer show the console world's values at the element's place. */
class HudElementsTest {

	@Test
	void elementsOfEachGroupShowTheWorldsValues() throws Exception {
		TestClient.run(".hud watermark on", ".hud bindlist on", ".hud fps on", ".hud ping on", ".hud ip on",
				".hud weather on", ".hud biome on", ".hud dubcounter on", ".hud entitylist on", ".hud hunger on", ".hud armor on",
				":pos 0.5 64 0.5", ":tick 20");
		String f = HudFrame.draw();
		assertInside(f, "7557 Client", "watermark");
		assertInside(f, " 1.0.0", "watermark");
		assertInside(f, "Zoom", "bind_list");
		assertInside(f, "60", "fps");
		assertInside(f, "42 ms", "ping");
		assertInside(f, "play.example.net", "ip");
		assertInside(f, "Regen", "weather");
		assertInside(f, "Plains", "biome");
		// the double chest's two halves count once
		assertInside(f, "Doppeltruhen", "dub_counter");
		assertInside(f, "1", "dub_counter");
		assertInside(f, "Zombie", "entity_list");
		assertInside(f, "17 / 20", "hunger");
		assertInside(f, "100%", "armor");
	}

	@Test
	void tpsComesFromTheTimePackets() throws Exception {
		TestClient.run(".hud tps on", ":tick");
		assertInside(HudFrame.draw(), "…", "tps");
		// the game's time packet handler calls this (ClientPacketListenerMixin); the mixin is not applied here
		HudStats.onTimePacket();
		Thread.sleep(1250);
		HudStats.onTimePacket();
		assertInside(TestClient.run(":frame"), "16.0", "tps");
		// after leaving and rejoining the world only the new packets count
		ClientLevel level = Minecraft.getInstance().level;
		Minecraft.getInstance().level = null;
		TestClient.run(":tick");
		Minecraft.getInstance().level = level;
		HudStats.onTimePacket();
		Thread.sleep(50);
		HudStats.onTimePacket();
		assertInside(TestClient.run(":frame"), "20.0", "tps");
	}

	@Test
	void movingChangesPositionSpeedAndFacing() throws Exception {
		TestClient.run(".hud position on", ".hud speed on", ".hud direction on", ":look 0 0", ":pos 77.5 64 12.5", ":tick", ":pos 80.5 64 16.5", ":tick");
		String f = HudFrame.draw();
		assertInside(f, "80.5  64.0  16.5", "position");
		assertInside(f, "10  2", "position");
		assertInside(f, "100.00 m/s", "speed");
		assertInside(f, "Süden  +Z", "direction");
		f = TestClient.run(":look 90 0", ":tick", ":frame");
		assertInside(f, "0.00 m/s", "speed");
		assertInside(f, "Westen  -X", "direction");
	}

	@Test
	void inventoryKeysAndEffectsChangeThePlayerElements() throws Exception {
		TestClient.run(".hud durability on", ".hud crystalcounter on", ".hud potioneffects on", ".hud keystrokes on",
				":give 20 minecraft:end_crystal 6", ":give 0 minecraft:golden_apple", ":key w down", ":tick 20");
		String f = HudFrame.draw();
		assertInside(f, "–", "durability");
		assertInside(f, "70", "crystal_counter");
		String w = f.lines().filter(l -> l.endsWith(" W")).findFirst().orElseThrow();
		f = TestClient.run(":key w up", ":give 0 minecraft:diamond_sword", ":tick", ":frame");
		assertInside(f, "1561 / 1561", "durability");
		assertFalse(f.contains(w), "W still drawn held: " + w);
		assertTrue(f.contains("Speed II"), f);
		assertNull(HudFrame.at(f, "1:00"), f);
		f = TestClient.run(":tick 1200", ":frame");
		assertInside(f, "Keine Effekte", "potion_effects");
	}
}
