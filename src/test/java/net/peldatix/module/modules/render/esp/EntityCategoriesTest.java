package net.peldatix.module.modules.render.esp;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.peldatix.module.modules.render.chams.ChamsModule;
import org.junit.jupiter.api.Test;

class EntityCategoriesTest {

	private static Entity spawn(String type) {
		String out = run(":entity " + type + " 1 64 1");
		return Minecraft.getInstance().level.getEntity(Integer.parseInt(out.split(" ")[1]));
	}

	@Test
	void chamsCategoriesResolveByKindAndSwitch() {
		assertTrue(run(".chams settings").contains("kreaturenopacity = 0.75"));
		ChamsModule chams = ChamsModule.getInstance();
		Entity self = Minecraft.getInstance().player, zombie = spawn("zombie"), item = spawn("item");
		assertEquals("Spieler", chams.resolve(self).getDisplayName());
		assertNull(chams.resolve(zombie));
		run(".chams kreaturenaktiv true", ".chams itemsaktiv true", ".chams spieleraktiv false");
		assertEquals("Kreaturen", chams.resolve(zombie).getDisplayName());
		assertEquals("Items", chams.resolve(item).getDisplayName());
		// A switched-off player category does not fall through to the creatures.
		assertNull(chams.resolve(self));
	}
}
