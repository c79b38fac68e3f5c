package net.peldatix.setting;

/**
 * A named value of a module, HUD element or the design. The name is the JSON key and, normalized,
 * the command word, so it must be unique within its owner.
 */
public abstract class Setting<T> {

    private final String name;
    private final String description;
    private T value;

    protected Setting(String name, String description, T value) {
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public T getValue() {
        return value;
    }

    /** Subclasses bring the value into range first. */
    public void setValue(T value) {
        this.value = value;
    }
}
