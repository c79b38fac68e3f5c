// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute (game/loader API; not the real code).
package net.minecraft.world.entity.ai.attributes;

/** An entity attribute with its default base value. */
public class Attribute {
	private final String descriptionId;
	private final double defaultValue;

	public Attribute(String descriptionId, double defaultValue) {
		this.descriptionId = descriptionId;
		this.defaultValue = defaultValue;
	}

	public String getDescriptionId() { return descriptionId; }

	public double getDefaultValue() { return defaultValue; }
}
