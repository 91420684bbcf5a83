/*
 * Curios behaviour for a worn stack. An ADDITION modifier raises attack damage by
 * Config.lostEyeAttackDamageBonus, and curio ticks on the server periodically repair damaged armor
 * and held items, at most Config.lostEyeMaxRepairItems of them per run.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class LostEyeCurios implements ICurio {
    private final ItemStack stack;

    public LostEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    // 近战伤害直接加算
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        modifiers.put(Attributes.f_22281_, new AttributeModifier(uuid, "lost_eye_attack_damage",
                Config.lostEyeAttackDamageBonus, AttributeModifier.Operation.ADDITION));
        return modifiers;
    }

    // 每隔一段时间修复盔甲、主手、副手中受损的物品
    @Override
    public void curioTick(SlotContext slotContext) {
        LivingEntity wearer = slotContext.entity();
        if (wearer.m_9236_().f_46443_) return;
        // Repair runs once per interval of the wearer's own tick count, so with an interval of 20
        // it runs on ticks 20, 40, 60 and so on.
        if (wearer.f_19797_ % Config.lostEyeRepairInterval != 0) return;

        // The list holds armor from feet to head, then the main hand, then the off hand. This
        // order decides which items are mended first once the cap is reached.
        List<ItemStack> gear = new ArrayList<>();
        wearer.m_6168_().forEach(gear::add);
        gear.add(wearer.m_21205_());
        gear.add(wearer.m_21206_());

        int repaired = 0;
        for (ItemStack item : gear) {
            if (repaired >= Config.lostEyeMaxRepairItems) break;
            if (!item.m_41768_()) continue;
            // The repair is a share of max durability, at least 1: a max of 1561 with a share of
            // 0.05 gives 78. Damage is floored at 0, so an item never goes past fully repaired.
            int amount = Math.max(1, (int) (item.m_41776_() * Config.lostEyeRepairPercent));
            item.m_41721_(Math.max(0, item.m_41773_() - amount));
            repaired++;
        }
    }
}
