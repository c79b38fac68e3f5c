// Stand-in for net.minecraft.client.gui.components.EditBox (game API; not the real code).
package net.minecraft.client.gui.components;

public class EditBox {
    private String value = "";
    private String suggestion;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
