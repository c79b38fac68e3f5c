// Stand-in for net.minecraft.client.OptionInstance (game/loader API; not the real code).
package net.minecraft.client;

/** One option value. */
public class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
