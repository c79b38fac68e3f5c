package net.peldatix.module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.peldatix.module.modules.render.chams.ChamsRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;

/** Alle Module in Registrierungsreihenfolge; verteilt Tick und Frame an die aktiven. */
public final class ModuleManager {

    private static ModuleManager instance;

    private final List<Module> modules = new ArrayList<>();
    private final List<Module> view = Collections.unmodifiableList(modules);

    private ModuleManager() {
        // Once per frame, after the world: frame hooks, then the chams render-state map is reset.
        LevelRenderEvents.END_MAIN.register(context -> {
            each(Module::onFrame);
            ChamsRenderer.clearTracked();
        });
    }

    public static ModuleManager getInstance() {
        if (instance == null) instance = new ModuleManager();
        return instance;
    }

    public void register(Module module) {
        modules.add(module);
    }

    /** Read-only, in registration order. */
    public List<Module> getModules() {
        return view;
    }

    /** onTick of every enabled module. */
    public void tick() {
        each(Module::onTick);
    }

    /** Runs the hook of every enabled module. */
    private void each(Consumer<Module> hook) {
        for (Module module : modules) {
            if (module.isEnabled()) hook.accept(module);
        }
    }
}
