// Stand-in for net.minecraft.util.StringUtil (game/loader API; not the real code).
package net.minecraft.util;

/** Small string helpers of the stand-in. */
public final class StringUtil {

	/** English display name from an id or key: "minecraft.fire_resistance" -> "Fire Resistance". */
	public static String titleCase(String id) {
		String path = id.substring(Math.max(id.lastIndexOf('.'), Math.max(id.lastIndexOf(':'), id.lastIndexOf('/'))) + 1);
		StringBuilder sb = new StringBuilder();
		for (String w : path.split("_")) {
			if (w.isEmpty()) continue;
			if (!sb.isEmpty()) sb.append(' ');
			sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
		}
		return sb.toString();
	}
}
