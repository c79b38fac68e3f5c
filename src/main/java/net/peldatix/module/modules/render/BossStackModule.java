package net.peldatix.module.modules.render;

import net.peldatix.module.Category;
import net.peldatix.module.Module;

/**
 * HUD-Modul "Boss Stack": gleiche Bossleisten werden nur einmal angezeigt,
 * zusammen mit ihrer Anzahl.
 */
public class BossStackModule extends Module {

    /**
     * Set by the constructor, so active() stays false until an instance exists; a later instance
     * replaces the earlier one.
     */
    private static BossStackModule instance;

    public BossStackModule() {
        super("Boss Stack", "Gleiche Bossleisten nur einmal mit Anzahl anzeigen", Category.RENDER);
        instance = this;
    }

    /** true, solange das Modul existiert und eingeschaltet ist. */
    public static boolean active() {
        return instance != null && instance.isEnabled();
    }
}
