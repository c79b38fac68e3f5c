// Stand-in for net.minecraft.client.gui.components.AbstractButton (game API; not the real code).
package net.minecraft.client.gui.components;

public abstract class AbstractButton extends AbstractWidget {
}
