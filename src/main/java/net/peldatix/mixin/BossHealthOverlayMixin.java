/*
 * Merges identical boss bars when BossStackModule is active. The values() call in
 * extractRenderState is redirected to return one bar per name-and-progress key, and an identity
 * map records how many bars each kept bar stands for. The later getName redirect appends " ×count"
 * to those bars. The map is cleared on every call, so counts never carry over from a previous set
 * of events.
 */
package net.peldatix.mixin;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.peldatix.module.modules.render.BossStackModule;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** BossStack: identical boss bars (same name and progress) are drawn once, with their count. */
@Mixin(BossHealthOverlay.class)
public class BossHealthOverlayMixin {
    /**
     * Keyed by identity because the same event objects returned from the stacking redirect are
     * later passed to the name redirect.
     */
    @Unique
    private final Map<BossEvent, Integer> c7557client$counts = new IdentityHashMap<>();

    @Redirect(method = "extractRenderState",
            at = @At(value = "INVOKE", target = "Ljava/util/Map;values()Ljava/util/Collection;"))
    private Collection<LerpingBossEvent> c7557client$stack(Map<UUID, LerpingBossEvent> events) {
        c7557client$counts.clear();
        if (!BossStackModule.active()) return events.values();
        Map<String, LerpingBossEvent> shown = new LinkedHashMap<>();
        for (LerpingBossEvent event : events.values()) {
            // The key joins the plain name text and the progress with a NUL separator, so two
            // "Wither" bars at 0.5 collide but one at 0.4 doesn't. LinkedHashMap keeps the first
            // bar and the original order.
            LerpingBossEvent first = shown.putIfAbsent(event.getName().getString() + '\0' + event.getProgress(), event);
            // The first duplicate stores 2 (the kept bar plus itself), and each further one adds
            // 1: three equal bars show "×3".
            if (first != null) c7557client$counts.merge(first, 2, (n, given) -> n + 1);
        }
        return shown.values();
    }

    @Redirect(method = "extractRenderState",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/LerpingBossEvent;getName()Lnet/minecraft/network/chat/Component;"))
    private Component c7557client$name(LerpingBossEvent event) {
        Integer count = c7557client$counts.get(event);
        // Bars that weren't stacked get their original component; stacked ones get a copy, so the
        // event's own name is not modified.
        return count == null ? event.getName() : event.getName().copy().append(" \u00d7" + count);
    }
}
