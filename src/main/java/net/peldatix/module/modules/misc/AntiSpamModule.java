package net.peldatix.module.modules.misc;

import java.util.ArrayDeque;

import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.network.chat.Component;

/** Blendet empfangene Chatnachrichten aus, die eine der letzten Nachrichten wiederholen. */
public class AntiSpamModule extends Module {

    /** How many recently shown lines are remembered. */
    private static final int HISTORY = 10;

    private final ArrayDeque<String> recent = new ArrayDeque<>();

    public AntiSpamModule() {
        super("AntiSpam", "Blendet wiederholte Chatnachrichten aus", Category.MISC);
        // Action-bar texts (overlay) are not chat and are left alone; players' chat comes through ALLOW_CHAT.
        ClientReceiveMessageEvents.ALLOW_GAME.register((message, overlay) -> overlay || allow(message));
        ClientReceiveMessageEvents.ALLOW_CHAT.register((message, signed, sender, params, time) -> allow(message));
    }

    private boolean allow(Component message) {
        if (!isEnabled()) return true;
        String text = message.getString();
        if (recent.contains(text)) return false;
        recent.addLast(text);
        if (recent.size() > HISTORY) recent.removeFirst();
        return true;
    }

    @Override
    protected void onDisable() {
        recent.clear();
    }
}
