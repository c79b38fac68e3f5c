// Stand-in for net.minecraft.client.renderer.SubmitNodeCollection (game/loader API; not the real code).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.feature.submit.TranslucentSubmit;

/** Submits collected for the frame, by render feature. */
public class SubmitNodeCollection {
    public final SubmitList solid = new SubmitList();
    public final SubmitList oitTranslucent = new SubmitList();
    public SubmitList translucentModels = oitTranslucent;

    /** One ordered list of submits. */
    public static class SubmitList {
        public final List<TranslucentSubmit> submits = new ArrayList<>();

        public void submit(TranslucentSubmit submit) {
            submits.add(submit);
        }
    }
}
