// Stand-in for net.minecraft.client.MouseHandler (game API; not the real code).
package net.minecraft.client;

public class MouseHandler {
}
