package net.peldatix.setting;

import java.util.List;

/** A choice among named options; the value is the option index. */
public class ModeSetting extends Setting<Integer> {

    private final List<String> options;

    public ModeSetting(String name, String description, List<String> options, int index) {
        super(name, description, index);
        this.options = options;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getSelected() {
        return options.get(getValue());
    }

    /** Wraps an index out of range, so next on the last option gives the first and prev the last. */
    @Override
    public void setValue(Integer index) {
        super.setValue(Math.floorMod(index, options.size()));
    }
}
