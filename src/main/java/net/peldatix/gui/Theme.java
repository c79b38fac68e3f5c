/*
 * Builds the whole GUI palette from a background, foreground and accent colour plus glow and
 * rounding factors, and publishes it through mutable static fields. apply fills a twelve-step grey
 * ramp by blending background into foreground, then derives accent, panel and border colours from
 * it with mix, luminance and withAlpha. The static initializer applies a default theme, so the
 * fields hold colours before first use.
 */
package net.peldatix.gui;

public final class Theme {

  /**
   * Share of the foreground in each grey, from ZINC_50 (98% foreground) to ZINC_950 (pure
   * background).
   */
  private static final float[] RAMP = {
    0.980F, 0.960F, 0.890F, 0.820F, 0.620F, 0.420F, 0.300F, 0.220F, 0.120F, 0.090F, 0.060F, 0.000F
  };

  /**
   * The grey and accent fields are reassigned by each apply call, so reading them at draw time
   * picks up the current theme.
   */
  public static int ZINC_50;

  public static int ZINC_100;

  public static int ZINC_200;

  public static int ZINC_300;

  public static int ZINC_400;

  public static int ZINC_500;

  public static int ZINC_600;

  public static int ZINC_700;

  public static int ZINC_800;

  public static int ZINC_850;

  public static int ZINC_900;

  public static int ZINC_950;

  public static int ACCENT;

  public static int ACCENT_HOVER;

  public static int ACCENT_TEXT;

  public static int ACCENT_SOFT;

  public static int ACCENT_SOFT_BORDER;

  public static int ON_ACCENT;

  /**
   * RED, RED_TEXT, GREEN_TEXT and WHITE are fixed opaque ARGB and do not follow the theme.
   */
  public static final int RED = 0xFFEF4444;

  public static final int RED_TEXT = 0xFFFCA5A5;

  public static int RED_SOFT;

  public static final int GREEN_TEXT = 0xFF6EE7B7;

  public static int BACKDROP;

  public static int PANEL_BG;

  public static int PANEL_BORDER;

  public static int FRAME_BORDER;

  public static int ROW_HOVER;

  public static final int WHITE = 0xFFFFFFFF;

  /**
   * glow and rounding are stored clamped to 0 to 1.
   */
  public static float glow;

  public static float rounding;

  /**
   * Presets are 24-bit RGB without alpha; list entries cycle through them by index.
   */
  public static final int[] COLOR_PRESETS = {
    0xEF4444, 0xF97316, 0xFACC15, 0x22C55E, 0x10B981, 0x06B6D4, 0x3B82F6, 0x6366F1, 0xA855F7,
    0xEC4899, 0xFFFFFF, 0x71717A
  };

  static {
    // Defaults: black background, white foreground and accent, so the ramp runs from near white
    // down to black.
    apply(0x000000, 0xFFFFFF, 0xFFFFFF, 0.60F, 0.50F);
  }

  private Theme() {}

  /**
   * Inputs are RGB with alpha forced opaque. Later colours derive from earlier ones, so PANEL_BG
   * must be set before the soft mixes and glow before FRAME_BORDER.
   */
  public static void apply(int background, int foreground, int accent, float glow, float rounding) {
    int bg = 0xFF000000 | background;
    int fg = 0xFF000000 | foreground;
    // Grey shades are blends between background and foreground
    int[] ramp = new int[RAMP.length];
    for (int i = 0; i < RAMP.length; i++) {
      // With black and white, ramp[5] is 0.42 * 255 = 107.1, rounded to 0xFF6B6B6B.
      ramp[i] = mix(bg, fg, RAMP[i]);
    }
    ZINC_50 = ramp[0];
    ZINC_100 = ramp[1];
    ZINC_200 = ramp[2];
    ZINC_300 = ramp[3];
    ZINC_400 = ramp[4];
    ZINC_500 = ramp[5];
    ZINC_600 = ramp[6];
    ZINC_700 = ramp[7];
    ZINC_800 = ramp[8];
    ZINC_850 = ramp[9];
    ZINC_900 = ramp[10];
    ZINC_950 = ramp[11];

    ACCENT = 0xFF000000 | accent;
    // A bright accent moves its hover 20% towards the background and gets near-black text on top;
    // otherwise hover moves towards the foreground and text is white. A white accent has luminance
    // 1.0.
    boolean brightAccent = luminance(ACCENT) > 0.55F;
    ACCENT_HOVER = mix(ACCENT, brightAccent ? bg : fg, 0.20F);
    ACCENT_TEXT = mix(ACCENT, fg, 0.45F);
    ON_ACCENT = brightAccent ? 0xFF0A0A0A : WHITE;

    PANEL_BG = ZINC_900;
    PANEL_BORDER = ZINC_800;
    ROW_HOVER = ZINC_800;
    BACKDROP = withAlpha(ZINC_950, 0x70);
    ACCENT_SOFT = mix(PANEL_BG, ACCENT, 0.16F);
    ACCENT_SOFT_BORDER = mix(PANEL_BG, ACCENT, 0.55F);
    RED_SOFT = mix(PANEL_BG, RED, 0.18F);

    Theme.glow = Math.max(0F, Math.min(1F, glow));
    Theme.rounding = Math.max(0F, Math.min(1F, rounding));

    // The accent share grows with glow: at the default 0.6 it is 0.15 + 0.33 = 0.48.
    FRAME_BORDER = mix(PANEL_BORDER, ACCENT, 0.15F + 0.55F * Theme.glow);
  }

  public static int withAlpha(int color, int alpha) {
    // Replaces the alpha byte, clamping alpha to 0 to 255 and keeping the RGB bits.
    return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0xFFFFFF);
  }

  public static float luminance(int color) {
    // Rec. 709 luma weights on the raw 0 to 255 channels, ignoring alpha, giving a value from 0 to
    // 1.
    int r = (color >> 16) & 0xFF;
    int g = (color >> 8) & 0xFF;
    int b = color & 0xFF;
    return (0.2126F * r + 0.7152F * g + 0.0722F * b) / 255F;
  }

  public static int mix(int a, int b, float t) {
    // Linear per-channel blend including alpha, with t clamped: 0 returns a, 1 returns b, and
    // mix(0xFF000000, 0xFFFFFFFF, 0.5F) gives 0xFF808080 because 127.5 rounds to 128.
    t = Math.max(0F, Math.min(1F, t));
    int aa = (a >>> 24) & 0xFF, ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
    int ba = (b >>> 24) & 0xFF, br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
    int oa = Math.round(aa + (ba - aa) * t);
    int or = Math.round(ar + (br - ar) * t);
    int og = Math.round(ag + (bg - ag) * t);
    int ob = Math.round(ab + (bb - ab) * t);
    return (oa << 24) | (or << 16) | (og << 8) | ob;
  }

}
