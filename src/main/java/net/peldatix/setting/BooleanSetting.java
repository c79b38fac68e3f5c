/*
 * A Setting holding a Boolean, with no range check or conversion.
 */
package net.peldatix.setting;

/** An on/off switch. */
public class BooleanSetting extends Setting<Boolean> {

    public BooleanSetting(String name, String description, boolean value) {
        super(name, description, value);
    }
}
