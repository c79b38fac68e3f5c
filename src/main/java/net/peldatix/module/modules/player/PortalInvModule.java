package net.peldatix.module.modules.player;

import net.peldatix.module.Category;
import net.peldatix.module.Module;

/** Hält geöffnete Menüs offen, während man in einem Netherportal steht. */
public class PortalInvModule extends Module {

    private static PortalInvModule instance;

    public PortalInvModule() {
        super("PortalInv", "Menüs bleiben im Netherportal geöffnet", Category.PLAYER);
        instance = this;
    }

    /** True, wenn das Spiel Menüs im Portal nicht schließen soll. */
    public static boolean isActive() {
        return instance != null && instance.isEnabled();
    }
}
