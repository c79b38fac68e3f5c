/*
 * Wires the mod into the Fabric client. On startup it registers feature modules, a menu key
 * mapping and HUD elements, loads the config, and initializes renderers, commands and an attack
 * hook. It then subscribes a tick handler and a save-on-stop hook. At the end of each client tick,
 * the handler applies the config's saved enabled states once, toggles the click GUI for each
 * queued menu-key press, and then ticks HUD stats, keybinds, macros and modules in that order.
 * Other code reads the menu key mapping through a static getter.
 */
package net.peldatix.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.peldatix.command.CommandManager;
import net.peldatix.gui.ClickGuiScreen;
import net.peldatix.hud.HudManager;
import net.peldatix.hud.HudRenderer;
import net.peldatix.hud.HudStats;
import net.peldatix.hud.elements.ClientElements;
import net.peldatix.hud.elements.InfoElements;
import net.peldatix.hud.elements.PlayerElements;
import net.peldatix.hud.elements.WorldElements;
import net.peldatix.macro.MacroManager;
import net.peldatix.manager.ConfigManager;
import net.peldatix.manager.KeybindManager;
import net.peldatix.module.ModuleManager;
import net.peldatix.module.modules.combat.AutoArmorModule;
import net.peldatix.module.modules.combat.FakePlayerModule;
import net.peldatix.module.modules.misc.AntiSpamModule;
import net.peldatix.module.modules.misc.AutoDisconnectModule;
import net.peldatix.module.modules.misc.NoSoundModule;
import net.peldatix.module.modules.movement.FreecamModule;
import net.peldatix.module.modules.player.AutoToolModule;
import net.peldatix.module.modules.player.PortalInvModule;
import net.peldatix.module.modules.render.BossStackModule;
import net.peldatix.module.modules.render.FreelookModule;
import net.peldatix.module.modules.render.FullbrightModule;
import net.peldatix.module.modules.render.MenuButtonsModule;
import net.peldatix.module.modules.render.NoRenderModule;
import net.peldatix.module.modules.render.ShulkerPreviewModule;
import net.peldatix.module.modules.render.ViewmodelModule;
import net.peldatix.module.modules.render.ZoomModule;
import net.peldatix.module.modules.render.chams.ChamsModule;
import net.peldatix.module.modules.render.chams.ChamsRenderer;
import net.peldatix.module.modules.render.menu.BetterMenuModule;
import net.peldatix.module.modules.render.menu.BetterMenuRenderer;
import net.peldatix.module.modules.render.nametags.NametagRenderer;
import net.peldatix.module.modules.render.nametags.NametagsModule;
import net.peldatix.module.modules.render.sky.BetterSkyModule;
import net.peldatix.module.modules.render.sky.BetterSkyRenderer;
import net.peldatix.module.modules.render.trajectories.TrajectoriesModule;
import net.peldatix.module.modules.render.trajectories.TrajectoriesRenderer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class C7557Client implements ClientModInitializer {

	/**
	 * Used as the namespace of the key category, and it matches the middle segment of the key's
	 * translation name.
	 */
	public static final String  MOD_ID = "c7557client";
	public static final Logger  LOGGER = LoggerFactory.getLogger("7557 Client");

	/**
	 * Assigned once in onInitializeClient, so getOpenMenuKey returns null if it is called before
	 * initialization.
	 */
	private static KeyMapping openMenuKey;
	/**
	 * Per-instance flag that makes onClientTick apply the pending enabled states exactly once, on
	 * the first end-of-tick event after startup.
	 */
	private boolean           firstTick = true;

	@Override
	public void onInitializeClient() {
		// Modules are registered before the key mapping, the HUD elements and
		// ConfigManager.load().
		registerModules();

		// The category must exist before the KeyMapping below, which takes it as its last
		// argument.
		KeyMapping.Category category =
				KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "main"));
		// Registered through the Fabric helper as a keyboard-type mapping with 19 as its default
		// code, so it is listed and rebindable in the controls screen.
		openMenuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.c7557client.menu", InputConstants.Type.KEYBOARD,
				19, category));

		registerHudElements();

		// Config laden; gespeicherte Aktivierungszustände werden erst
		// zu Beginn des ersten Ticks angewandt.
		ConfigManager.load();

		ChamsRenderer.init();
		BetterSkyRenderer.init();
		BetterMenuRenderer.init();
		NametagRenderer.register();
		TrajectoriesRenderer.register();
		HudRenderer.register();

		CommandManager.register();
		// Returning FAIL cancels the attack whenever FakePlayerModule.handleAttack returns true
		// for the target; PASS leaves the normal attack handling untouched.
		AttackEntityCallback.EVENT.register((player, level, hand, entity, hit) ->
				FakePlayerModule.handleAttack(player, entity) ? InteractionResult.FAIL : InteractionResult.PASS);

		ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
		// Saves the config while the client is stopping.
		ClientLifecycleEvents.CLIENT_STOPPING.register(client -> ConfigManager.save());

		LOGGER.info("7557 Client initialisiert");
	}

	/** Mod-Version aus den Metadaten, "" wenn sie nicht ermittelbar ist. */
	public static String version() {
		// getModContainer yields an empty Optional when no mod with MOD_ID is loaded, and that
		// case maps to the empty string.
		return FabricLoader.getInstance().getModContainer(MOD_ID)
				.map(c -> c.getMetadata().getVersion().getFriendlyString()).orElse("");
	}

	/** Liefert die KeyMapping zum Öffnen des Menüs. */
	public static KeyMapping getOpenMenuKey() {
		return openMenuKey;
	}

	/**
	 * Runs at END_CLIENT_TICK, after the game's own tick work for that frame.
	 */
	private void onClientTick(Minecraft client) {
		if (firstTick) {
			firstTick = false;
			// Beim ersten Tick aktivieren, was die Config vorsah
			ConfigManager.applyPendingEnabledState();
		}
		// consumeClick is called until it returns false, so every press queued since the last tick
		// is handled. With no screen open, two presses in one tick first open the GUI and then
		// close it again if its search field is not focused.
		while (openMenuKey.consumeClick()) {
			// Presses made while any other screen is open do nothing, so the key never replaces a
			// foreign screen.
			if (client.gui.screen() == null) {
				client.gui.setScreen(new ClickGuiScreen());
			} else if (client.gui.screen() instanceof ClickGuiScreen g && !g.isSearchFieldFocused()) {
				// Eigenes GUI schließen — aber nicht, solange die Suchleiste
				// Fokus hat.
				client.gui.setScreen(null);
			}
		}
		// These updates run after the menu handling on every end-of-tick event, the first one
		// included, and always in this order.
		HudStats.tick();
		KeybindManager.getInstance().tick(client);
		MacroManager.tick(client);
		ModuleManager.getInstance().tick();
	}

	/**
	 * Each element is a fresh instance handed to HudManager, in the order listed.
	 */
	private void registerHudElements() {
		HudManager.register(new ClientElements.Watermark());
		HudManager.register(new ClientElements.Logo());
		HudManager.register(new ClientElements.FeatureList());
		HudManager.register(new ClientElements.BindList());
		HudManager.register(new ClientElements.MacroList());
		HudManager.register(new InfoElements.Fps());
		HudManager.register(new InfoElements.Memory());
		HudManager.register(new InfoElements.Time());
		HudManager.register(new InfoElements.OnlineTime());
		HudManager.register(new InfoElements.Tps());
		HudManager.register(new InfoElements.Ping());
		HudManager.register(new InfoElements.PlayerCount());
		HudManager.register(new InfoElements.ServerBrand());
		HudManager.register(new InfoElements.Ip());
		HudManager.register(new WorldElements.Position());
		HudManager.register(new WorldElements.Facing());
		HudManager.register(new WorldElements.Biome());
		HudManager.register(new WorldElements.Weather());
		HudManager.register(new WorldElements.Speed());
		HudManager.register(new WorldElements.EntityList());
		HudManager.register(new WorldElements.DubCounter());
		HudManager.register(new PlayerElements.Keystrokes());
		HudManager.register(new PlayerElements.Armor());
		HudManager.register(new PlayerElements.Durability());
		HudManager.register(new PlayerElements.Hunger());
		HudManager.register(new PlayerElements.PotionEffects());
		HudManager.register(new PlayerElements.InventoryView());
		HudManager.register(new PlayerElements.CrystalCounter());
		HudManager.register(new PlayerElements.PlayerView());
	}

	private void registerModules() {
		// Uses the ModuleManager singleton. Each module listed is constructed once, during client
		// initialization.
		ModuleManager m = ModuleManager.getInstance();
		m.register(new ZoomModule());
		m.register(new FullbrightModule());
		m.register(new ChamsModule());
		m.register(new ViewmodelModule());
		m.register(new BossStackModule());
		m.register(new NoRenderModule());
		m.register(new NametagsModule());
		m.register(new TrajectoriesModule());
		m.register(new ShulkerPreviewModule());
		m.register(new MenuButtonsModule());
		m.register(new BetterSkyModule());
		m.register(new BetterMenuModule());
		m.register(new FreecamModule());
		m.register(new FreelookModule());
		m.register(new AutoToolModule());
		m.register(new PortalInvModule());
		m.register(new AutoArmorModule());
		m.register(new FakePlayerModule());
		m.register(new AntiSpamModule());
		m.register(new NoSoundModule());
		m.register(new AutoDisconnectModule());
	}
}
