// Stand-in for net.minecraft.client.main.Main (game/loader API; not the real code).
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.Vec3;

/**
 * The host console: does the loader's part (the {@code client} entrypoints of fabric.mod.json) and
 * the game's part (a small world, ticks, frames, input), driven by commands on standard input.
 */
public final class Main {
    private static final Minecraft MC = Minecraft.getInstance();
    private static double mouseX, mouseY;
    private static int heldButton = -1;

    private Main() {
    }

    /**
     * The game's entry point parses launch options and hands control to the client's render loop;
     * here the arguments are ignored. A fixed world is built first and every client entrypoint is
     * run. Each standard-input line then goes through run until it returns false. When input ends,
     * :quit is run.
     */
    public static void main(String[] args) throws IOException {
        setUpWorld();
        for (ClientModInitializer init : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            init.onInitializeClient();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!run(line)) return;
        }
        run(":quit");
    }

    /** The small world: player, two other entities, a double chest, a server connection. */
    public static void setUpWorld() {
        // The game fills its level from a server's packets after joining. Here the level, player,
        // entities, chest and connection are created locally and placed straight on the Minecraft
        // instance.
        ClientLevel level = new ClientLevel();
        level.setDayTime(6000);
        level.setRainLevel(1f);
        LocalPlayer player = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "Spieler"));
        player.snapTo(0.5, 64, 0.5, 0, 0);
        player.setHealth(18);
        player.getFoodData().setFoodLevel(17);
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 1200, 1));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.DIAMOND_HELMET));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.DIAMOND_BOOTS));
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
        Inventory inv = player.getInventory();
        inv.setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        inv.setItem(1, new ItemStack(Items.DIAMOND_PICKAXE));
        inv.setItem(2, new ItemStack(Items.BOW));
        inv.setItem(3, new ItemStack(Items.ENDER_PEARL, 16));
        inv.setItem(4, new ItemStack(Items.GOLDEN_APPLE, 8));
        inv.setItem(9, new ItemStack(Items.ARROW, 32));
        inv.setItem(10, new ItemStack(Items.END_CRYSTAL, 64));
        level.addEntity(player);
        Entity zombie = EntityType.ZOMBIE.create(level);
        zombie.snapTo(3.5, 64, 2.5, 180, 0);
        level.addEntity(zombie);
        RemotePlayer other = new RemotePlayer(level, new GameProfile(UUID.randomUUID(), "Gegner"));
        other.snapTo(-4.5, 64, 1.5, 90, 0);
        level.addEntity(other);
        BlockPos left = new BlockPos(2, 64, -3);
        level.setBlock(left, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.TYPE, ChestType.LEFT), 3);
        level.setBlock(new BlockPos(3, 64, -3), Blocks.CHEST.defaultBlockState().setValue(ChestBlock.TYPE, ChestType.RIGHT), 3);
        ((Container) level.getBlockEntity(left)).setItem(0, new ItemStack(Items.OBSIDIAN, 64));
        MC.level = level;
        MC.player = player;
        MC.gameMode = new MultiPlayerGameMode(MC);
        ClientPacketListener listener = new ClientPacketListener(new Connection(reason -> {
            System.out.println("[Disconnected] " + reason.getString());
            MC.setConnection(null, null, false);
            MC.level = null;
            MC.player = null;
            MC.gameMode = null;
        }), "vanilla");
        listener.addPlayer(new PlayerInfo(player.getGameProfile(), 42));
        listener.addPlayer(new PlayerInfo(other.getGameProfile(), 87));
        MC.setConnection(listener, new ServerData("Testserver", "play.example.net"), false);
    }

    /** Runs one console line; false once the client has stopped. Errors are printed, not thrown. */
    public static boolean run(String line) {
        line = line.strip();
        if (line.isEmpty()) return true;
        if (!line.startsWith(":")) {
            if (ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage(line)) System.out.println("[Server] " + line);
            return true;
        }
        String[] a = line.split(" ");
        String rest = line.substring(a[0].length()).strip();
        try {
            switch (a[0]) {
                case ":tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case ":frame" -> frame();
                case ":key" -> key(scancode(a[1]), a.length > 2 ? a[2] : "");
                case ":type" -> rest.codePoints().forEach(c -> screen().charTyped(new CharacterEvent(c)));
                case ":click" -> click(num(a[1]), num(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : InputConstants.MOUSE_BUTTON_LEFT);
                case ":drag" -> drag(num(a[1]), num(a[2]));
                case ":release" -> release();
                case ":scroll" -> scroll(num(a[1]));
                case ":inv" -> inv();
                case ":give" -> give(Integer.parseInt(a[1]), a[2], a.length > 3 ? Integer.parseInt(a[3]) : 1);
                case ":pos" -> player().snapTo(num(a[1]), num(a[2]), num(a[3]), player().getYRot(), player().getXRot());
                case ":look" -> {
                    player().setYRot((float) num(a[1]));
                    player().setXRot((float) num(a[2]));
                }
                case ":health" -> player().setHealth((float) num(a[1]));
                case ":entity" -> entity(a[1], num(a[2]), num(a[3]), num(a[4]));
                case ":attack" -> attack(a.length > 1 ? Integer.parseInt(a[1]) : -1);
                case ":block" -> level().setBlock(new BlockPos(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])),
                        BuiltInRegistries.BLOCK.getValue(Identifier.parse(a[1])).defaultBlockState(), 3);
                case ":break" -> breakBlock(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
                case ":say" -> {
                    Component msg = Component.literal(rest);
                    if (ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(msg, false)) MC.gui.hud.getChat().addServerSystemMessage(msg);
                }
                case ":chat" -> {
                    GameProfile sender = new GameProfile(UUID.nameUUIDFromBytes(a[1].getBytes(StandardCharsets.UTF_8)), a[1]);
                    String text = rest.substring(a[1].length()).strip();
                    ChatType.Bound params = new ChatType.Bound(Component.literal(a[1]));
                    Component msg = params.decorate(Component.literal(text));
                    if (ClientReceiveMessageEvents.ALLOW_CHAT.invoker().allowReceiveChatMessage(msg,
                            new PlayerChatMessage(sender.id(), text), sender, params, Instant.now())) MC.gui.hud.getChat().addPlayerMessage(msg, null, null);
                }
                case ":clipboard" -> {
                    if (rest.isEmpty()) System.out.println("[Clipboard] " + MC.keyboardHandler.getClipboard());
                    else MC.keyboardHandler.setClipboard(rest);
                }
                case ":quit" -> {
                    ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(MC);
                    return false;
                }
                default -> System.out.println("Unknown command: " + a[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
        return true;
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) {
            if (MC.level != null) {
                MC.level.setGameTime(MC.level.getGameTime() + 1);
                MC.level.setDayTime(MC.level.getDayTime() + 1);
                List<Entity> entities = new ArrayList<>();
                MC.level.entitiesForRendering().forEach(entities::add);
                entities.forEach(Entity::tick);
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(MC);
        }
    }

    /** World pass (END_MAIN), HUD layers, open screen; prints every text drawn. */
    private static void frame() {
        camera();
        LevelRenderEvents.END_MAIN.invoker().endMain(new LevelRenderContext() {
        });
        Window w = MC.getWindow();
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(w.getGuiScaledWidth(), w.getGuiScaledHeight());
        for (HudElement layer : HudElementRegistry.layers().values()) layer.extractRenderState(g, DeltaTracker.ONE);
        if (MC.gui.screen() != null) MC.gui.screen().extractRenderState(g, (int) mouseX, (int) mouseY, 1f);
        for (GuiGraphicsExtractor.DrawnText t : g.texts) {
            System.out.printf(Locale.ROOT, "%.1f %.1f #%08X %s%n", t.x(), t.y(), t.color(), t.text());
        }
    }

    /** A scancode, or a key name such as {@code p}, {@code left.shift}, {@code key.keyboard.escape}. */
    private static int scancode(String s) {
        if (s.matches("\\d+")) return Integer.parseInt(s);
        String name = s.startsWith("key.") ? s : "key.keyboard." + s;
        for (int scancode = 1; scancode <= InputConstants.KEY_RGUI; scancode++) {
            if (InputConstants.Type.KEYBOARD.getOrCreate(scancode).getName().equals(name)) return scancode;
        }
        throw new IllegalArgumentException("unknown key " + s);
    }

    /** Down goes to the open screen, else to the key mappings; a press without down/up is both. */
    private static void key(int scancode, String mode) {
        InputConstants.Key key = InputConstants.Type.KEYBOARD.getOrCreate(scancode);
        if (!mode.equals("up")) {
            InputConstants.setHeld(scancode, true);
            if (MC.gui.screen() != null) {
                MC.gui.screen().keyPressed(new KeyEvent(scancode, keycode(key), modifiers()));
            } else {
                KeyMapping.set(key, true);
                KeyMapping.click(key);
            }
        }
        // A plain press with no screen open is held for one tick and released for one, so polled
        // hotkeys see both.
        boolean polled = mode.isEmpty() && MC.gui.screen() == null;
        if (polled) tick(1);
        if (!mode.equals("down")) {
            InputConstants.setHeld(scancode, false);
            KeyMapping.set(key, false);
        }
        if (polled) tick(1);
    }

    /** The layout's keycode: a one-character key's character, else the scancode with SDL's scancode bit. */
    private static int keycode(InputConstants.Key key) {
        String name = key.getName().substring("key.keyboard.".length());
        return name.length() == 1 ? name.charAt(0) : key.getValue() | 1 << 30;
    }

    /** SDL modifier bits of the held modifier keys: a group's low bit is its left key, the high bit its right. */
    private static int modifiers() {
        return held(InputConstants.MOD_SHIFT, InputConstants.KEY_LSHIFT, InputConstants.KEY_RSHIFT)
                | held(InputConstants.MOD_CONTROL, InputConstants.KEY_LCONTROL, InputConstants.KEY_RCONTROL)
                | held(InputConstants.MOD_ALT, InputConstants.KEY_LALT, InputConstants.KEY_RALT);
    }

    private static int held(int group, int left, int right) {
        int low = group & -group;
        return (InputConstants.isKeyDown(left) ? low : 0) | (InputConstants.isKeyDown(right) ? group - low : 0);
    }

    /** With no screen open the button is held for one tick and released for one, as a key press. */
    private static void click(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        boolean polled = MC.gui.screen() == null;
        button(button, true);
        if (polled) tick(1);
        button(button, false);
        if (polled) tick(1);
    }

    /** The first drag presses the left button at the point; later ones drag to it. */
    private static void drag(double x, double y) {
        double dx = x - mouseX, dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (heldButton < 0) {
            heldButton = InputConstants.MOUSE_BUTTON_LEFT;
            button(heldButton, true);
        } else if (MC.gui.screen() != null) {
            MC.gui.screen().mouseDragged(new MouseButtonEvent(x, y, new MouseButtonInfo(heldButton, modifiers())), dx, dy);
        }
    }

    private static void release() {
        if (heldButton < 0) return;
        button(heldButton, false);
        heldButton = -1;
    }

    private static void button(int button, boolean down) {
        InputConstants.Key key = InputConstants.Type.MOUSE.getOrCreate(button);
        Screen screen = MC.gui.screen();
        if (screen != null) {
            MouseButtonEvent event = new MouseButtonEvent(mouseX, mouseY, new MouseButtonInfo(button, modifiers()));
            if (down) screen.mouseClicked(event, false);
            else screen.mouseReleased(event);
        } else if (down) {
            KeyMapping.set(key, true);
            KeyMapping.click(key);
        }
        if (!down) KeyMapping.set(key, false);
    }

    /** To the open screen, else the wheel moves the selected hotbar slot. */
    private static void scroll(double amount) {
        if (MC.gui.screen() != null) {
            MC.gui.screen().mouseScrolled(mouseX, mouseY, 0, amount);
        } else {
            Inventory inv = player().getInventory();
            inv.setSelectedSlot(Math.floorMod(inv.getSelectedSlot() - (int) Math.signum(amount), 9));
        }
    }

    private static void inv() {
        LocalPlayer p = player();
        Inventory inv = p.getInventory();
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            if (!inv.getItem(i).isEmpty()) System.out.println("slot " + i + ": " + stack(inv.getItem(i)));
        }
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS,
                EquipmentSlot.FEET, EquipmentSlot.OFFHAND}) {
            System.out.println(slot.name().toLowerCase() + ": " + stack(p.getItemBySlot(slot)));
        }
        System.out.println("selected: " + inv.getSelectedSlot());
        System.out.println("health: " + p.getHealth() + "/" + p.getMaxHealth() + " food: " + p.getFoodData().getFoodLevel());
        System.out.printf("pos: %.2f %.2f %.2f look: %.1f %.1f%n", p.getX(), p.getY(), p.getZ(), p.getYRot(), p.getXRot());
        Vec3 cam = camera();
        System.out.printf("camera: %.2f %.2f %.2f%n", cam.x, cam.y, cam.z);
    }

    /** The camera follows the player's eyes, as the game sets it up each frame. */
    private static Vec3 camera() {
        Camera camera = MC.gameRenderer.mainCamera();
        if (MC.player != null) {
            camera.setPosition(MC.player.getEyePosition(1f));
            camera.setRotation(MC.player.getYRot(), MC.player.getXRot());
        }
        return camera.position();
    }

    private static String stack(ItemStack s) {
        return s.isEmpty() ? "-" : BuiltInRegistries.ITEM.getKey(s.getItem()) + " x" + s.getCount();
    }

    private static void give(int slot, String id, int count) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        player().getInventory().setItem(slot, new ItemStack(item, count));
        System.out.println("slot " + slot + ": " + stack(player().getInventory().getItem(slot)));
    }

    private static void entity(String id, double x, double y, double z) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id));
        if (type == null) throw new IllegalArgumentException("unknown entity type " + id);
        ClientLevel level = level();
        Entity e = type == EntityType.PLAYER
                ? new RemotePlayer(level, new GameProfile(UUID.randomUUID(), "Spieler" + level.players().size()))
                : type.create(level);
        e.snapTo(x, y, z, 0, 0);
        level.addEntity(e);
        System.out.println("entity " + e.getId() + " " + type + " at " + x + " " + y + " " + z);
    }

    /** Fires AttackEntityCallback at the given entity, or the nearest one. */
    private static void attack(int id) {
        LocalPlayer p = player();
        Entity target = null;
        for (Entity e : level().entitiesForRendering()) {
            if (e != p && (id >= 0 ? e.getId() == id : target == null || p.distanceToSqr(e) < p.distanceToSqr(target))) target = e;
        }
        if (target == null) throw new IllegalArgumentException("no entity " + (id >= 0 ? id : "near"));
        var result = AttackEntityCallback.EVENT.invoker().interact(p, level(), InteractionHand.MAIN_HAND, target, null);
        System.out.println("attack " + target.getId() + " " + target.getType() + ": " + name(result));
    }

    private static void breakBlock(BlockPos pos) {
        var result = AttackBlockCallback.EVENT.invoker().interact(player(), level(), InteractionHand.MAIN_HAND, pos, Direction.UP);
        System.out.println("break " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " "
                + BuiltInRegistries.BLOCK.getKey(level().getBlockState(pos).getBlock()) + ": " + name(result));
    }

    /** PASS or FAIL, as the result's record is named. */
    private static String name(InteractionResult result) {
        return result.getClass().getSimpleName().toUpperCase(Locale.ROOT);
    }

    private static Screen screen() {
        if (MC.gui.screen() == null) throw new IllegalStateException("no screen open");
        return MC.gui.screen();
    }

    private static LocalPlayer player() {
        if (MC.player == null) throw new IllegalStateException("no world");
        return MC.player;
    }

    private static ClientLevel level() {
        if (MC.level == null) throw new IllegalStateException("no world");
        return MC.level;
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }
}
