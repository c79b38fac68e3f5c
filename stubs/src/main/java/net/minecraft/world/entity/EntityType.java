// Stand-in for net.minecraft.world.entity.EntityType (game/loader API; not the real code).
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;
import net.minecraft.world.level.Level;

/** An entity kind: factory and size; registered in {@link BuiltInRegistries#ENTITY_TYPE}. */
public final class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player", null, 0.6f, 1.8f, 1.62f);
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6f, 1.95f, 1.74f);
	public static final EntityType<Cow> COW = register("cow", Cow::new, 0.9f, 1.4f, 1.3f);
	public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25f, 0.25f, 0.2125f);
	public static final EntityType<EndCrystal> END_CRYSTAL = register("end_crystal", EndCrystal::new, 2f, 2f, 1.7f);
	public static final EntityType<Arrow> ARROW = register("arrow", Arrow::new, 0.5f, 0.5f, 0.13f);
	public static final EntityType<ThrownTrident> TRIDENT = register("trident", ThrownTrident::new, 0.5f, 0.5f, 0.13f);
	public static final EntityType<ThrownEnderpearl> ENDER_PEARL = register("ender_pearl", ThrownEnderpearl::new, 0.25f, 0.25f, 0.2125f);

	private final EntityFactory<T> factory;
	private final float width;
	private final float height;
	private final float eyeHeight;

	private EntityType(EntityFactory<T> factory, float width, float height, float eyeHeight) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float w, float h, float eye) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, new EntityType<>(factory, w, h, eye));
	}

	/** A new entity of this kind, null for kinds the stand-in cannot make (player). */
	public T create(Level level) {
		return factory == null ? null : factory.create(this, level);
	}

	public String getDescriptionId() {
		Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
		return id == null ? "entity.unregistered" : id.toLanguageKey("entity");
	}

	/**
	 * The game's description is a plain translatable key; this stub adds a title-cased fallback,
	 * such as Zombie from entity.minecraft.zombie.
	 */
	public Component getDescription() {
		return Component.translatableWithFallback(getDescriptionId(), StringUtil.titleCase(getDescriptionId()));
	}

	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public float getEyeHeight() { return eyeHeight; }

	@Override
	public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

	/** Makes an entity of a kind in a level. */
	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
}
