package net.peldatix.module.modules.render;

import net.peldatix.module.Category;
import net.peldatix.module.Module;

/** Erhöht die Helligkeit des Spiels deutlich. */
public class FullbrightModule extends Module {

    /**
     * Set by the constructor; isActive() stays false until an instance exists, and the newest
     * instance wins.
     */
    private static FullbrightModule instance;

    public FullbrightModule() {
        super("Fullbright", "Erhöht die Helligkeit des Spiels deutlich", Category.RENDER,
                66);
        instance = this;
    }

    /** True, wenn die erhoehte Helligkeit angewendet werden soll. */
    public static boolean isActive() {
        return instance != null && instance.isEnabled();
    }
}
