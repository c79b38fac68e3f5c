package net.peldatix.setting;

import java.util.Locale;

/**
 * A number between min and max. The step is only a hint for sliders and key adjustments; values
 * off the step stay as they are.
 */
public class NumberSetting extends Setting<Double> {

    private final double min;
    private final double max;
    private final double step;

    public NumberSetting(String name, String description, double value, double min, double max, double step) {
        super(name, description, value);
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getStep() {
        return step;
    }

    /**
     * Clamps to min..max, because the typed field, the relative "+N" command and key adjustments
     * pass values unchecked. NaN is ignored.
     */
    @Override
    public void setValue(Double value) {
        if (!value.isNaN()) super.setValue(Math.max(min, Math.min(max, value)));
    }

    /**
     * Whole numbers without decimals, others with two; dot decimal and no unit, so the text parses
     * back as a command value.
     */
    public String getFormattedValue() {
        double v = getValue();
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }
}
