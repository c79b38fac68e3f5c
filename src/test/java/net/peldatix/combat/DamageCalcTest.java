package net.peldatix.combat;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.peldatix.module.modules.combat.FakePlayerModule;
import org.junit.jupiter.api.Test;

/** The clone wears the player's armour: 12 points, toughness 4 (diamond helmet and boots, iron chestplate). */
class DamageCalcTest {

	@Test
	void meleeAndExplosionOnTheCloneAfterArmour() throws InterruptedException {
		run(".fakeplayer on", ":pos 0.5 64 3", ":tick 30", ":attack -7557");
		LivingEntity clone = (LivingEntity) Minecraft.getInstance().level.getEntity(-7557);
		// Diamond sword 7 at full charge: armour 12 - 7 / (2 + 4/4) = 9.67 keeps 61.3 %.
		assertEquals(20 - 7 * (1 - (12 - 7 / 3.0) / 25), clone.getHealth(), 1e-3);
		Thread.sleep(600); // past the clone's invulnerability window
		float before = clone.getHealth();
		// Power 6 at 10 of 12 blocks reach: impact 1/6, (1/36 + 1/6) / 2 * 84 + 1 = 9.17 before armour.
		double raw = (1 / 36.0 + 1 / 6.0) / 2 * 84 + 1;
		FakePlayerModule.handleExplosion(clone.position().add(10, 0, 0), 6);
		assertEquals(raw * (1 - (12 - raw / 3) / 25), before - clone.getHealth(), 1e-3);
	}
}
