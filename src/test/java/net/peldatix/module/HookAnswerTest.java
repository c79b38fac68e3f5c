package net.peldatix.module;

import static net.peldatix.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.peldatix.module.modules.misc.NoSoundModule;
import net.peldatix.module.modules.render.FreelookModule;
import net.peldatix.module.modules.render.MenuButtonsModule;
import net.peldatix.module.modules.render.NoRenderModule;
import net.peldatix.module.modules.render.ShulkerPreviewModule;
import net.peldatix.module.modules.render.ViewmodelModule;
import net.peldatix.module.modules.render.ZoomModule;
import net.peldatix.module.modules.render.chams.ChamsModule;
import net.peldatix.module.modules.render.chams.ChamsRenderer;
import net.peldatix.module.modules.render.menu.BetterMenuRenderer;
import net.peldatix.module.modules.render.sky.BetterSkyModule;
import org.junit.jupiter.api.Test;

/** The answers the mixins ask of each module, after switching it by chat command. */
class HookAnswerTest {

	private static Entity spawn(String type) {
		String out = run(":entity " + type + " 1 64 1");
		return Minecraft.getInstance().level.getEntity(Integer.parseInt(out.split(" ")[1]));
	}

	@Test
	void worldHooks() {
		run(".zoom zoomspeed 0", ".zoom on");
		ZoomModule zoom = ZoomModule.getInstance();
		assertTrue(zoom.isZoomVisible() && zoom.getZoomDivisor() > 1, "divisor " + zoom.getZoomDivisor());
		double divisor = zoom.getZoomDivisor();
		zoom.adjustZoomStrength(1);
		assertTrue(zoom.getZoomDivisor() > divisor);
		run(".zoom off");
		assertEquals(1, zoom.getZoomDivisor());

		run(".norender on", ".norender items true", ".norender explosionen true");
		NoRenderModule noRender = NoRenderModule.active();
		assertTrue(noRender.hidesEntity(spawn("item")) && noRender.explosions()
				&& noRender.hidesParticle(ParticleTypes.EXPLOSION));
		assertFalse(noRender.hidesEntity(spawn("zombie")));
		run(".norender off");
		assertNull(NoRenderModule.active());

		run(".viewmodel on", ".viewmodel handfov 35", ".viewmodel armezeigen false");
		assertEquals(0.5f, ViewmodelModule.active().fovFactor());
		assertFalse(ViewmodelModule.active().showsArms());

		run(".bettersky on", ".bettersky themesync false", ".bettersky farbfilter true");
		BetterSkyModule sky = BetterSkyModule.active();
		assertTrue(sky.filter() && sky.tintFog() && sky.tint(0xFF808080) != 0xFF808080);
		run(".bettersky farbfilter false");
		assertFalse(sky.filter() || sky.tintFog());
	}

	@Test
	void cameraSoundAndPortalHooks() {
		run(".freelook on");
		FreelookModule freelook = FreelookModule.getInstance();
		float playerYaw = Minecraft.getInstance().player.getYRot();
		float cameraYaw = freelook.getCameraYRot();
		freelook.turn(100, 0);
		assertTrue(freelook.isActive());
		assertEquals(cameraYaw + 15, freelook.getCameraYRot(), 1e-3);
		assertEquals(playerYaw, Minecraft.getInstance().player.getYRot());
		run(".freelook off");

		Identifier hurt = Identifier.parse("minecraft:entity.player.hurt");
		run(".nosound sounds add minecraft:entity.player.hurt", ".nosound on");
		assertTrue(NoSoundModule.isMuted(hurt));
		assertFalse(NoSoundModule.isMuted(Identifier.parse("minecraft:block.chest.open")));
		run(".nosound off");
		assertFalse(NoSoundModule.isMuted(hurt));
	}

	@Test
	void menuHooks() {
		run(".bettermenu on");
		assertTrue(BetterMenuRenderer.replacesBackground(new TitleScreen()));
		run(".bettermenu hintergrund Vanilla");
		assertFalse(BetterMenuRenderer.replacesBackground(new TitleScreen()));

		run(".menubuttons on", ".menubuttons allemenues true");
		assertNotNull(MenuButtonsModule.active());
		run(".menubuttons allemenues false");
		assertNull(MenuButtonsModule.active(), "no title or pause screen open");

		run(".shulkerpreview on");
		GuiGraphicsExtractor g = new GuiGraphicsExtractor(960, 540);
		assertTrue(ShulkerPreviewModule.active().render(g, new ItemStack(Items.SHULKER_BOX), 100, 100));
		assertFalse(ShulkerPreviewModule.active().render(g, new ItemStack(Items.DIAMOND_SWORD), 100, 100));
	}

	@Test
	void frameRunsOnFrameAndClearsChamsTracking() throws InterruptedException {
		run(".chams on");
		Entity enemy = null;
		for (Entity e : Minecraft.getInstance().level.entitiesForRendering()) if (e instanceof RemotePlayer) enemy = e;
		EntityRenderState state = new EntityRenderState();
		ChamsRenderer.track(enemy, state);

		run(":frame");
		Thread.sleep(20);
		run(":frame");
		assertTrue(ChamsModule.getInstance().getPhaseA() > 0, "onFrame advanced the pattern");
		ChamsRenderer.begin(state, 0, 0, 0, new PoseStack());
		assertFalse(ChamsRenderer.isActive(), "the frame cleared the tracked states");
	}

	@Test
	void attackOnTheCloneIsCancelledAndPopsIt() {
		run(".fakeplayer leben 1", ".fakeplayer on", ":tick 30");
		assertTrue(run(":attack -7557").contains(": FAIL"));
		LivingEntity clone = (LivingEntity) Minecraft.getInstance().level.getEntity(-7557);
		assertTrue(clone.getAbsorptionAmount() > 0, "totem popped");
		assertTrue(run(":attack " + spawn("cow").getId()).contains(": PASS"));
		assertTrue(run(":tick 30", ":frame").contains("Totem gepoppt (1)"));
	}
}
