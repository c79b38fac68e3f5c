/*
 * Holds the on/off state and the card size for NametagRenderer, which reads this module each frame
 * through the static instance the constructor stores.
 */
package net.peldatix.module.modules.render.nametags;

import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.setting.NumberSetting;

/** Zeigt über anderen Spielern eine Namenskarte; gezeichnet vom {@link NametagRenderer}. */
public class NametagsModule extends Module {

    private static NametagsModule instance;

    /**
     * Card scale factor, 0.5 to 2 in steps of 0.05, default 1.
     */
    private final NumberSetting size = register(new NumberSetting("Größe", "Größe der Namenskarten", 1.0, 0.5, 2.0, 0.05));

    public NametagsModule() {
        super("Nametags", "Namenskarten über anderen Spielern", Category.RENDER);
        instance = this;
    }

    public static NametagsModule getInstance() {
        return instance;
    }

    public float size() {
        return size.getValue().floatValue();
    }
}
