// Stand-in for com.mojang.blaze3d.Blaze3D (game/loader API; not the real code).
package com.mojang.blaze3d;

import java.nio.file.Path;

/** Platform helpers; opening a path only prints it here. */
public class Blaze3D {
	private Blaze3D() {
	}

	public static void openPath(Path path) {
		System.out.println("[Open] " + path);
	}
}
