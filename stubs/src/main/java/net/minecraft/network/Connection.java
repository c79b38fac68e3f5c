// Stand-in for net.minecraft.network.Connection (game/loader API; not the real code).
package net.minecraft.network;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** The connection to the server. */
public class Connection {
	private final Consumer<Component> onDisconnect;
	private boolean connected = true;

	/** @param onDisconnect told once when the connection is closed, with the reason */
	public Connection(Consumer<Component> onDisconnect) {
		this.onDisconnect = onDisconnect;
	}

	public void disconnect(Component reason) {
		if (!connected) return;
		connected = false;
		onDisconnect.accept(reason);
	}
}
