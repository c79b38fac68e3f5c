// Stand-in for net.minecraft.network.chat.ChatType (game/loader API; not the real code).
package net.minecraft.network.chat;

/** How a chat message is decorated: the sender's name is bound to it. */
public final class ChatType {
    public record Bound(Component name) {
        /** "<name> text", as player chat is shown. */
        public Component decorate(Component content) {
            return Component.literal("<" + name.getString() + "> " + content.getString());
        }
    }
}
