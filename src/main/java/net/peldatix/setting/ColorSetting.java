package net.peldatix.setting;

/** A colour as plain RGB (0xRRGGBB) without alpha. */
public class ColorSetting extends Setting<Integer> {

    public ColorSetting(String name, String description, int rgb) {
        super(name, description, rgb & 0xFFFFFF);
    }

    /** Drops any alpha byte, so values compare equal with RGB presets. */
    @Override
    public void setValue(Integer rgb) {
        super.setValue(rgb & 0xFFFFFF);
    }
}
