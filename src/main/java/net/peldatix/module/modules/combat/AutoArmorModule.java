package net.peldatix.module.modules.combat;

import net.peldatix.combat.InvUtil;
import net.peldatix.module.Category;
import net.peldatix.module.Module;
import net.peldatix.setting.BooleanSetting;
import net.peldatix.setting.NumberSetting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Legt die beste Rüstung aus dem Inventar an - per Container-Klicks im eigenen Inventar-Menü,
 * ein Teil pro Wechsel.
 */
public class AutoArmorModule extends Module {

    /** Armour slots in the order of their menu slots 5..8. */
    private static final EquipmentSlot[] SLOTS = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    private final NumberSetting delay = register(new NumberSetting(
            "Delay", "Ticks zwischen zwei Wechseln", 2, 0, 20, 1));
    private final BooleanSetting soft = register(new BooleanSetting(
            "Soft", "Nur leere Rüstungsplätze füllen, getragene Rüstung nie ersetzen", false));

    private int cooldown;

    public AutoArmorModule() {
        super("AutoArmor", "Legt automatisch die beste Rüstung aus dem Inventar an", Category.COMBAT);
    }

    @Override
    protected void onEnable() {
        cooldown = 0;
    }

    @Override
    public void onTick() {
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        // Only while the player's own inventory menu is the open container, as InvUtil's swaps.
        if (p == null || p.containerMenu != p.inventoryMenu) return;
        for (int i = 0; i < SLOTS.length; i++) {
            EquipmentSlot slot = SLOTS[i];
            ItemStack worn = p.getItemBySlot(slot);
            if (soft.getValue() && !worn.isEmpty()) continue;
            double best = worn.isEmpty() ? 0.0 : score(worn, slot);
            int from = -1;
            for (int s = 0; s < Inventory.INVENTORY_SIZE; s++) {
                double score = score(p.getInventory().getItem(s), slot);
                if (score > best) {
                    best = score;
                    from = s;
                }
            }
            if (from >= 0) {
                equip(mc, p, from, InventoryMenu.ARMOR_SLOT_START + i);
                cooldown = (int) Math.round(delay.getValue());
                return;
            }
        }
    }

    /**
     * Tauscht Inventarslot {@code from} in den Rüstungs-Menüslot; ein Teil aus dem Hauptinventar
     * geht über den aktiven Hotbarslot, dessen Item danach zurückkommt.
     */
    private static void equip(Minecraft mc, LocalPlayer p, int from, int armorMenuSlot) {
        int id = p.inventoryMenu.containerId;
        if (from < 9) {
            mc.gameMode.handleContainerInput(id, armorMenuSlot, from, ContainerInput.SWAP, p);
            return;
        }
        InvUtil.invSwap(from);
        mc.gameMode.handleContainerInput(id, armorMenuSlot, p.getInventory().getSelectedSlot(), ContainerInput.SWAP, p);
        // The old piece (or nothing) now sits in the selected slot and goes back to where the new one was.
        InvUtil.invSwap(from);
    }

    /** Rüstungspunkte (+ Härte als Feinabstufung) eines Teils für diesen Platz, 0 wenn es nicht passt. */
    private static double score(ItemStack stack, EquipmentSlot slot) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        if (equippable == null || equippable.slot() != slot) return 0.0;
        ItemAttributeModifiers modifiers = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        return modifiers.compute(Attributes.ARMOR, 0.0, slot)
                + modifiers.compute(Attributes.ARMOR_TOUGHNESS, 0.0, slot) / 10.0;
    }
}
