package net.peldatix.module.modules.misc;

import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.setting.ListSetting;
import net.minecraft.resources.Identifier;

/** Schaltet die Sounds aus der Liste stumm. */
public class NoSoundModule extends Module {

    private static NoSoundModule instance;

    private final ListSetting sounds = register(new ListSetting(
            "Sounds", "Diese Sounds werden nicht abgespielt", ListSetting.Source.SOUNDS, false));

    public NoSoundModule() {
        super("NoSound", "Schaltet ausgewählte Sounds stumm", Category.MISC);
        instance = this;
    }

    /** True, wenn das Modul an ist und der Sound in der Liste steht. */
    public static boolean isMuted(Identifier soundId) {
        return instance != null && instance.isEnabled() && instance.sounds.contains(soundId.toString());
    }
}
