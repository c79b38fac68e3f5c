// Stand-in for net.minecraft.util.Util (game/loader API; not the real code).
package net.minecraft.util;

import java.nio.file.Path;

/** Platform helpers. */
public final class Util {

	public static OS getPlatform() { return OS.UNKNOWN; }

	/** The operating system; opening a path only prints it here. */
	public enum OS {
		LINUX, WINDOWS, OSX, UNKNOWN;

		public void openPath(Path path) {
			System.out.println("[Open] " + path);
		}
	}
}
