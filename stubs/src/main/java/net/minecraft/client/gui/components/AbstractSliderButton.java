// Stand-in for net.minecraft.client.gui.components.AbstractSliderButton (game API; not the real code).
package net.minecraft.client.gui.components;

public abstract class AbstractSliderButton extends AbstractWidget {
}
