/*
 * Checks how the chams module picks a style category for each entity, and whether its renderer
 * gives an entity's render pass that style. Categories resolve by entity kind, and only
 * switched-on ones count. The player category is on by default, and when it is off a player gets
 * no category rather than falling to another one.
 */
package net.peldatix.module.modules.render.esp;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.peldatix.module.modules.render.chams.ChamsModule;
import net.peldatix.module.modules.render.chams.ChamsRenderer;
import org.junit.jupiter.api.Test;

class EntityCategoriesTest {

	private static Entity spawn(String type) {
		String out = run(":entity " + type + " 1 64 1");
		// The console answers with the new entity's id as the second space-separated word, and
		// that id finds the entity in the client level.
		return Minecraft.getInstance().level.getEntity(Integer.parseInt(out.split(" ")[1]));
	}

	/** Whether ChamsRenderer records the entity, so that its render pass gets the style. */
	private static boolean tracked(Entity entity) {
		EntityRenderState state = new EntityRenderState();
		ChamsRenderer.track(entity, state);
		// The pass is begun with the same state the entity was tracked against; isActive then
		// reports whether that pass got a style, and end is called after reading so each begin is
		// paired.
		ChamsRenderer.begin(state, 0, 0, 0, new PoseStack());
		boolean active = ChamsRenderer.isActive();
		ChamsRenderer.end();
		return active;
	}

	@Test
	void chamsCategoriesResolveByKindAndSwitch() {
		Entity zombie = spawn("zombie"), item = spawn("item"), self = Minecraft.getInstance().player;
		ChamsModule chams = ChamsModule.getInstance();
		assertEquals("Spieler", chams.resolve(self).getDisplayName());
		assertNull(chams.resolve(zombie));
		run(".chams on");
		// The module is on but the creature category is still off, so the zombie gets no style.
		assertFalse(tracked(zombie));
		run(".chams kreaturenaktiv true", ".chams itemsaktiv true", ".chams spieleraktiv false");
		assertEquals("Kreaturen", chams.resolve(zombie).getDisplayName());
		assertTrue(tracked(zombie));
		assertEquals("Items", chams.resolve(item).getDisplayName());
		// A switched-off player category does not fall through to the creatures.
		assertNull(chams.resolve(self));
	}
}
