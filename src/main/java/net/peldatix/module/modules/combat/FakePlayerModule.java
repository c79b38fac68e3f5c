/*
 * Spawns a client-only copy of the local player at its current position and lets it take simulated
 * melee and explosion damage with shield blocking, invulnerability frames, totem pops and optional
 * respawn. onEnable builds the clone and adds it to the current ClientLevel. onTick heals it and
 * keeps its shield state, and switches the module off once the clone is gone or the level changed.
 * The static handleAttack, handleExplosion and isFake reach the live module through the static
 * instance set in the constructor. Per-life counters are reset by resetState both on spawn and on
 * respawn.
 */
package net.peldatix.module.modules.combat;

import com.mojang.authlib.GameProfile;

import java.util.Locale;
import java.util.UUID;

import net.peldatix.combat.DamageCalc;
import net.peldatix.gui.settings.SettingsBuilder;
import net.peldatix.hud.Notifications;
import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.phys.Vec3;

/**
 * Spawnt einen lokalen Klon des Spielers als Übungsgegner. Er steht genau an
 * deiner Position und kann deine Rüstung und deine Items tragen.
 *
 * Kein Server-Spawn - er hat eine feste Entity-ID außerhalb des normalen
 * Bereichs und existiert nur im [ClientLevel].
 */
public class FakePlayerModule extends Module {

    /**
     * onDisable removes the clone by this id, so only one clone can exist at a time.
     */
    private static final int ENTITY_ID = -7557;
    private static final String NAME = "FakePlayer";
    /**
     * Window after a counted hit in which only a stronger hit deals damage, and only its
     * difference; see damage.
     */
    private static final long INVULNERABLE_MS = 500L;
    /**
     * Player entity with a skin fixed at construction; setShieldRaised drives the blocking pose
     * through the living-entity flags rather than a real item use.
     */
    private static final class FakeEntity extends RemotePlayer {

        private final PlayerSkin skin;

        FakeEntity(ClientLevel level, GameProfile profile, PlayerSkin skin) {
            super(level, profile);
            this.skin = skin;
        }

        @Override
        public PlayerSkin getSkin() {
            return skin;
        }

        /**
         * Hebt bzw. senkt die Blocken-Animation über das Use-Item-Flag.
         */
        void setShieldRaised(boolean raised) {
            // The off-hand flag is set together with the using flag so the use counts as off-hand,
            // where updateShield puts the shield.
            if (raised) {
                setLivingEntityFlag(LIVING_ENTITY_FLAG_OFF_HAND, true);
                setLivingEntityFlag(LIVING_ENTITY_FLAG_IS_USING, true);
            } else {
                setLivingEntityFlag(LIVING_ENTITY_FLAG_IS_USING, false);
                stopUsingItem();
            }
        }
    }

    /**
     * Last constructed module; never cleared, so the static entry points only see null before the
     * first construction.
     */
    private static FakePlayerModule instance;

    private final BooleanSetting copyItems = register(new BooleanSetting(
            "Items kopieren", "Rüstung und gehaltene Items von dir übernehmen", true));
    private final NumberSetting health = register(new NumberSetting(
            "Leben", "Startleben", 20, 1, 20, 1));
    private final BooleanSetting simulate = register(new BooleanSetting(
            "Schaden simulieren", "Schläge und Explosionen berechnen (sonst unverwundbar)", true));
    private final BooleanSetting infiniteTotems = register(new BooleanSetting(
            "Unendlich Totems", "Poppt beliebig oft statt zu sterben", true));
    /**
     * Only read when infiniteTotems is off; resetState rounds it into totemsLeft.
     */
    private final NumberSetting totems = register(new NumberSetting(
            "Totems", "Anzahl Totems, wenn nicht unendlich", 5, 0, 64, 1));
    private final BooleanSetting regenerate = register(new BooleanSetting(
            "Heilen", "Regeneriert 1 Leben pro Sekunde", false));
    private final BooleanSetting respawn = register(new BooleanSetting(
            "Wiederbeleben", "Nach dem Tod mit vollem Leben weitermachen statt zu verschwinden", true));
    private final BooleanSetting messages = register(new BooleanSetting(
            "Meldungen", "Popup bei Totem-Pop, Tod und großen Treffern", true));
    private final BooleanSetting shield = register(new BooleanSetting(
            "Schild blocken", "Hält ein Schild in der Offhand und blockt damit - mit einer Axt deaktivierbar", false));
    private final BooleanSetting faceYou = register(new BooleanSetting(
            "Zu dir drehen", "Schaut immer zu dir, damit das Schild deine Angriffe abfängt", true));

    /**
     * Null while disabled; onTick treats a null or removed clone as a reason to turn the module
     * off.
     */
    private FakeEntity fake;
    /**
     * Level the clone was added to, compared against the current level to detect a world change.
     */
    private ClientLevel spawnLevel;
    private int totemsLeft;
    private int pops;
    private long lastHurt;
    private float lastDamage;
    private int regenTicks;
    /**
     * Non-null exactly while the shield has replaced the clone's offhand; holds a copy of the
     * replaced stack for restoring.
     */
    private ItemStack savedOffhand;
    /**
     * Wall-clock milliseconds until which updateShield must not raise the shield again; 0 allows
     * it at once.
     */
    private long shieldDisabledUntil;

    public FakePlayerModule() {
        super("Fake Player", "Klont dich als Übungsgegner für die Kampf-Module", Category.COMBAT);
        instance = this;
    }

    public static FakePlayerModule getInstance() {
        return instance;
    }

    @Override
    public boolean isRestorableOnStartup() {
        return false;
    }

    @Override
    protected void onEnable() {
        LocalPlayer player = Minecraft.getInstance().player;
        ClientLevel level = Minecraft.getInstance().level;
        // Without a player or level there is nothing to clone, so the module switches itself back
        // off without going further.
        if (player == null || level == null) {
            setEnabledQuietly(false);
            return;
        }

        // A fresh random UUID keeps the clone's identity apart from the player's, while the
        // player's profile properties are reused.
        GameProfile profile = new GameProfile(UUID.randomUUID(), "FakePlayer",
                player.getGameProfile().properties());
        fake = new FakeEntity(level, profile, player.getSkin());
        fake.setId(ENTITY_ID);
        fake.snapTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
        fake.yHeadRot = player.yHeadRot;
        fake.yBodyRot = player.yBodyRot;
        // Makes the previous position and rotation equal the spawn values, so the first frame does
        // not interpolate from a stale position.
        fake.setOldPosAndRot();

        if (copyItems.getValue()) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                // Copies keep the clone's stacks from sharing state with the player's own items.
                fake.setItemSlot(slot, player.getItemBySlot(slot).copy());
            }
        }

        // resetState does not touch shield state, so it is cleared here; the next updateShield
        // then captures the freshly copied offhand.
        savedOffhand = null;
        shieldDisabledUntil = 0L;
        resetState();
        level.addEntity(fake);
        spawnLevel = level;
    }

    @Override
    protected void onDisable() {
        // If the level changed, the clone went with the old level and there is nothing to remove
        // from the new one.
        if (fake != null && spawnLevel != null && spawnLevel == Minecraft.getInstance().level) {
            // Nur aus dem Level lösen, in dem der Klon lebt
            spawnLevel.removeEntity(ENTITY_ID, Entity.RemovalReason.DISCARDED);
        }
        fake = null;
        spawnLevel = null;
    }

    private void resetState() {
        fake.setHealth(health.getValue().floatValue());
        fake.setAbsorptionAmount(0f);
        fake.removeAllEffects();
        // Math.round of the double setting gives a long, cast down; a value of 5.0 becomes 5
        // totems.
        totemsLeft = (int) Math.round(totems.getValue());
        pops = 0;
        lastDamage = 0f;
        lastHurt = 0L;
    }

    @Override
    public void onTick() {
        // Either check alone is enough to stop: the clone was removed from the level, or the
        // player is now in another level.
        if (fake == null || fake.isRemoved() || spawnLevel != Minecraft.getInstance().level) {
            // Klon entfernt oder Welt gewechselt: Modul aus
            fake = null;
            setEnabledQuietly(false);
            return;
        }
        // The counter only advances while regeneration is on; every 20th tick heals 1 point,
        // capped at max health, so 19.5 of 20 becomes 20.
        if (regenerate.getValue() && ++regenTicks >= 20) {
            regenTicks = 0;
            fake.setHealth(Math.min(fake.getMaxHealth(), fake.getHealth() + 1f));
        }
        updateShield();
    }

    /** Hält den Schild-Zustand: gehoben, zu dir gedreht, ab und an deaktiviert. */
    private void updateShield() {
        // Shield turned off: lower it and put the saved offhand back once, then do nothing on
        // later ticks.
        if (!shield.getValue()) {
            if (savedOffhand != null) {
                fake.setShieldRaised(false);
                fake.setItemSlot(EquipmentSlot.OFFHAND, savedOffhand);
                savedOffhand = null;
            }
            return;
        }
        // First tick with the shield on: remember the current offhand and replace it with a
        // shield.
        if (savedOffhand == null) {
            savedOffhand = fake.getItemBySlot(EquipmentSlot.OFFHAND).copy();
            fake.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        }
        if (faceYou.getValue()) {
            LocalPlayer player = Minecraft.getInstance().player;
            if (player != null) {
                // Yaw 0 faces +Z and 90 faces -X; a player 5 blocks toward -X gives atan2(5, 0),
                // i.e. 90 degrees.
                float yaw = (float) Math.toDegrees(Math.atan2(
                        -(player.getX() - fake.getX()), player.getZ() - fake.getZ()));
                fake.setYRot(yaw);
                fake.setYHeadRot(yaw);
                fake.setYBodyRot(yaw);
            }
        }
        // A shield lowered by disableShield stays down until shieldDisabledUntil, then rises again
        // on the next tick.
        if (!fake.isUsingItem() && System.currentTimeMillis() >= shieldDisabledUntil) {
            fake.setShieldRaised(true);
        }
    }

    /** Blockt der Klon den Treffer von [sourcePos] (bis 90 Grad neben der Blickrichtung)? */
    private boolean blocks(Vec3 sourcePos) {
        if (!shield.getValue() || !fake.isBlocking()) return false;
        double yawRad = Math.toRadians(fake.getYHeadRot());
        // Horizontal view direction under the same yaw convention as updateShield; yaw 90 gives
        // (-1, 0, 0).
        Vec3 view = new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad));
        Vec3 toSource = sourcePos.subtract(fake.position());
        // Height is ignored, so only the horizontal angle counts; a source straight ahead gives
        // dot 1 (blocked), straight behind gives dot -1 (not blocked).
        toSource = new Vec3(toSource.x, 0, toSource.z).normalize();
        return Math.acos(toSource.dot(view)) <= Math.PI / 2;
    }

    /** Deaktiviert das Schild für die Dauer des angegebenen Axt-Cooldowns. */
    private void disableShield(float seconds) {
        BlocksAttacks blocksAttacks = fake.getItemBlockingWith() != null
                ? fake.getItemBlockingWith().get(DataComponents.BLOCKS_ATTACKS) : null;
        // getItemBlockingWith is null when nothing blocks, so the scale then falls back to 1.
        float scale = blocksAttacks != null ? blocksAttacks.disableCooldownScale() : 1f;
        // For example 5 seconds at scale 1 gives 5000 ms, at scale 0.5 gives 2500 ms.
        long millis = (long) (seconds * scale * 1000f);
        shieldDisabledUntil = System.currentTimeMillis() + millis;
        fake.setShieldRaised(false);
        playSound(SoundEvents.SHIELD_BREAK.value());
        if (messages.getValue()) {
            Notifications.warn(this, NAME,
                    String.format(Locale.ROOT, "Schild deaktiviert (%.1f s)", millis / 1000f));
        }
    }

    public static boolean isFake(Entity entity) {
        // Identity check, so only this exact clone object matches.
        return instance != null && instance.fake != null && entity == instance.fake;
    }

    /**
     * Lässt den Klon einen Spielerangriff erleiden (Schild, Totem-Logik, Schaden,
     * Cooldown-Reset). Gibt true, wenn das Ziel der Klon war.
     */
    public static boolean handleAttack(Player attacker, Entity target) {
        // Any other target returns false so the attack is not treated as handled.
        if (!isFake(target)) return false;
        FakeEntity fake = instance.fake;
        if (instance.blocks(attacker.position())) {
            float disableSeconds = attacker.getSecondsToDisableBlocking();
            // A positive value from the attacker's weapon disables the shield; otherwise the hit
            // is only blocked with a sound.
            if (disableSeconds > 0f) {
                instance.disableShield(disableSeconds);
            } else {
                instance.playSound(SoundEvents.SHIELD_BLOCK.value());
            }
        } else if (instance.simulate.getValue()) {
            float damage = DamageCalc.meleeDamage(attacker, fake);
            instance.damage(damage, "Schlag");
            Vec3 look = attacker.getLookAngle();
            // Hurt direction comes from the attacker's look vector with the same yaw convention
            // used for facing.
            fake.animateHurt((float) Math.toDegrees(Math.atan2(-look.x, look.z)));
        }
        // The attacker's charge resets on every hit to the clone, whether blocked, simulated or
        // ignored.
        attacker.resetAttackStrengthTicker();
        return true;
    }

    /** Lässt den Klon eine Explosion erleiden. */
    public static void handleExplosion(Vec3 center, float power) {
        if (instance == null || instance.fake == null || !instance.simulate.getValue()) return;
        FakeEntity fake = instance.fake;
        float damage = DamageCalc.explosionDamage(fake, fake.getBoundingBox(), center, power, false);
        // The negated comparison also rejects NaN damage, not just zero.
        if (!(damage > 0f)) return;
        // Unlike melee, a blocked explosion never disables the shield.
        if (instance.blocks(center)) {
            instance.playSound(SoundEvents.SHIELD_BLOCK.value());
        } else {
            instance.damage(damage, "Explosion");
            fake.animateHurt(0f); // Treffer-Animation ohne Richtung
        }
    }

    // === Schaden-Modell (Vanilla-artig genug zum Austesten) ===

    private void damage(float amount, String source) {
        long now = System.currentTimeMillis();
        // Example: 5 damage at t=0 counts fully; 8 damage at t=300 deals 3 and raises lastDamage
        // to 8 while lastHurt stays 0, so the window still ends at t=500; 4 damage at t=400 is
        // dropped.
        if (now - lastHurt < INVULNERABLE_MS) {
            // Wie Vanilla: in der Unverwundbarkeits-Phase zählt nur höherer Schaden
            if (amount <= lastDamage) return;
            float extra = amount - lastDamage;
            lastDamage = amount;
            amount = extra;
        } else {
            lastDamage = amount;
            lastHurt = now;
        }

        float absorption = fake.getAbsorptionAmount();
        // Absorption is used first: 4 absorption and 6 damage leave 0 absorption and cost 2
        // health.
        float fromAbsorption = Math.min(absorption, amount);
        fake.setAbsorptionAmount(absorption - fromAbsorption);
        float remaining = fake.getHealth() - (amount - fromAbsorption);
        // The hurt sound plays even when absorption takes the whole hit.
        playSound(SoundEvents.PLAYER_HURT);

        if (remaining > 0f) {
            fake.setHealth(remaining);
            // amount here is after the invulnerability reduction and includes the absorbed part.
            if (messages.getValue() && amount >= 6f) {
                Notifications.warn(this, NAME, String.format(Locale.ROOT,
                        "%s: %.1f Schaden", source, amount));
            }
        } else if (infiniteTotems.getValue() || totemsLeft > 0) {
            pop();
        } else {
            if (messages.getValue()) {
                Notifications.warn(this, NAME, "Gestorben nach " + pops + (pops == 1 ? " Pop" : " Pops"));
            }
            if (respawn.getValue()) {
                // Respawn restores starting health and counters but keeps the clone where it
                // stands.
                resetState();
            } else {
                setEnabled(false);
            }
        }
    }

    /** Totem-Pop: wie Vanilla heilt das Totem auf 1 Leben und bufft. */
    private void pop() {
        // With infinite totems the counter is left alone, so only pops grows.
        if (!infiniteTotems.getValue()) totemsLeft--;
        pops++;
        fake.setHealth(1f);
        fake.removeAllEffects();
        // Absorption is set directly to 8, as well as through the Absorption effect below.
        fake.setAbsorptionAmount(8f);
        // Durations are in ticks and amplifier 1 is level II: 45 s Regeneration II, 5 s Absorption
        // II, 40 s Fire Resistance.
        fake.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
        fake.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
        fake.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
        // Das echte Totem-Partikel-Event
        Minecraft.getInstance().particleEngine.createTrackingEmitter(fake,
                ParticleTypes.TOTEM_OF_UNDYING, 30);
        playSound(SoundEvents.TOTEM_USE);
        if (messages.getValue()) {
            // The remaining count is only shown when totems are finite.
            String left = infiniteTotems.getValue() ? "" : " · " + totemsLeft + " übrig";
            Notifications.warn(this, NAME, "Totem gepoppt (" + pops + ")" + left);
        }
    }

    private void playSound(SoundEvent sound) {
        // Sounds are played locally at the clone's position and do nothing when no level is
        // loaded.
        ClientLevel level = Minecraft.getInstance().level;
        if (level != null) {
            level.playLocalSound(fake.getX(), fake.getY(), fake.getZ(), sound,
                    SoundSource.PLAYERS, 1f, 1f, false);
        }
    }

    @Override
    public void buildSettings(SettingsBuilder builder) {
        buildGeneralSettings(builder);
        builder.section("Klon");
        builder.toggle(copyItems);
        builder.slider(health);
        builder.section("Schild");
        builder.toggle(shield);
        // faceYou is only shown with the shield on, and the totems slider only with simulation on
        // and infinite totems off.
        builder.when(shield::getValue, b -> b.toggle(faceYou));
        builder.section("Simulation");
        builder.toggle(simulate);
        builder.when(simulate::getValue, b -> {
            b.toggle(infiniteTotems);
            b.when(() -> !infiniteTotems.getValue(), t -> t.slider(totems));
            b.toggle(regenerate);
            b.toggle(respawn);
            b.toggle(messages);
        });
    }
}
