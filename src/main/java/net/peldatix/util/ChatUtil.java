package net.peldatix.util;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** Client-seitige Chatzeilen; nichts davon geht an den Server. */
public final class ChatUtil {

    private ChatUtil() {
    }

    public static void info(Component message) {
        Minecraft.getInstance().gui.hud.getChat().addClientSystemMessage(message);
    }
}
