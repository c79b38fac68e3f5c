package net.peldatix.module.modules.misc;

import java.util.Locale;

import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Trennt die Verbindung, sobald das Leben auf die Grenze fällt, und schaltet sich dabei aus,
 * damit es nach dem Wiederverbinden nicht erneut auslöst.
 */
public class AutoDisconnectModule extends Module {

    private final NumberSetting health = register(new NumberSetting(
            "Leben", "Bei diesem Leben oder weniger trennen", 6, 1, 19, 1));

    public AutoDisconnectModule() {
        super("AutoDisconnect", "Verlässt den Server bei niedrigem Leben", Category.MISC);
    }

    @Override
    public void onTick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        float current = mc.player.getHealth();
        if (current > health.getValue()) return;
        setEnabled(false);
        mc.getConnection().getConnection().disconnect(Component.literal(String.format(Locale.ROOT,
                "AutoDisconnect: Leben %.1f (Grenze %.1f)", current, health.getValue())));
    }
}
