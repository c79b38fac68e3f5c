/*
 * Adds inline completion for client commands to the chat box. After each edit, a line that starts
 * with the command prefix goes through CommandCompleter, and the part beyond the typed text is
 * shown as suggestion text. Pressing Tab replaces the input with the whole completed line and
 * consumes the key. Both paths share one helper that applies the first completion option.
 */
package net.peldatix.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import net.peldatix.command.CommandCompleter;
import net.peldatix.command.CommandManager;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Chat box: inline completion of client commands (ghost text, Tab inserts it). */
@Mixin(ChatScreen.class)
public class ChatScreenMixin {
    @Shadow
    protected EditBox input;

    @Inject(method = "onEdited", at = @At("TAIL"))
    private void c7557client$suggest(String value, CallbackInfo ci) {
        // Lines without the prefix return at once, so the suggestion on the box stays as it was.
        if (!value.startsWith(CommandManager.prefix())) return;
        String completed = c7557client$completed(value);
        // Only a completion that extends the typed text can be shown as ghost text. For example,
        // with prefix p, typing p+"to" completed to p+"toggle" shows "ggle". A completion that
        // changes earlier characters clears the suggestion (null).
        input.setSuggestion(completed != null && completed.startsWith(value) ? completed.substring(value.length()) : null);
    }

    @Inject(method = "keyPressed(Lnet/minecraft/client/input/KeyEvent;)Z", at = @At("HEAD"), cancellable = true)
    private void c7557client$tab(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        // Only Tab is handled here. Other keys, and Tab with nothing to complete, go on to the
        // vanilla keyPressed.
        String completed = event.key() == InputConstants.KEY_TAB ? c7557client$completed(input.getValue()) : null;
        if (completed != null) {
            input.setValue(completed);
            // Setting the return value cancels the rest of keyPressed and reports the key as
            // handled.
            cir.setReturnValue(true);
        }
    }

    /** The line with the first option applied, or null when it is no client command or nothing fits. */
    @Unique
    private static String c7557client$completed(String value) {
        String prefix = CommandManager.prefix();
        if (!value.startsWith(prefix)) return null;
        String text = value.substring(prefix.length());
        CommandCompleter.Completion completion = CommandCompleter.complete(text);
        // apply receives the text without the prefix and the first option. The prefix is put back
        // in front so the result is a whole input line, which the Tab path writes straight into
        // the box.
        return completion.isEmpty() ? null : prefix + completion.apply(text, completion.options().get(0));
    }
}
