// Stand-in for net.minecraft.util.Mth (game/loader API; not the real code).
package net.minecraft.util;

/** Maths helpers. */
public final class Mth {
	public static final float TWO_PI = (float) (Math.PI * 2);
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

	public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
	public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	/**
	 * sin and cos call Math directly in this stub; the game reads a precomputed lookup table
	 * instead.
	 */
	public static float sin(double v) { return (float) Math.sin(v); }
	public static float cos(double v) { return (float) Math.cos(v); }

	/** HSV (each 0..1) to 0xRRGGBB. */
	public static int hsvToRgb(float hue, float saturation, float value) {
		int h = (int) (hue * 6f) % 6;
		float f = hue * 6f - (float) Math.floor(hue * 6f);
		float p = value * (1f - saturation);
		float q = value * (1f - f * saturation);
		float t = value * (1f - (1f - f) * saturation);
		float r, g, b;
		switch (h < 0 ? h + 6 : h) {
			case 0 -> { r = value; g = t; b = p; }
			case 1 -> { r = q; g = value; b = p; }
			case 2 -> { r = p; g = value; b = t; }
			case 3 -> { r = p; g = q; b = value; }
			case 4 -> { r = t; g = p; b = value; }
			default -> { r = value; g = p; b = q; }
		}
		return clamp((int) (r * 255f), 0, 255) << 16 | clamp((int) (g * 255f), 0, 255) << 8 | clamp((int) (b * 255f), 0, 255);
	}
}
