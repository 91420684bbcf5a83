/*
 * Curios behaviour for one item stack: while it is worn in a curio slot, each attribute listed in
 * Config.exoticEyeAffectedAttributes gets one MULTIPLY_BASE modifier of
 * Config.exoticEyeBonusPercent, keyed by the UUID that Curios passes in.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class ExoticEyeCurios implements ICurio {
    private final ItemStack stack;

    public ExoticEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    // 每个受影响属性获得基于基础值的加成
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        for (Attribute attribute : Config.exoticEyeAffectedAttributes) {
            // MULTIPLY_BASE adds a share of the base value, so an amount of 0.1 on a base of 20
            // adds 2. There is one modifier per attribute, all sharing the given UUID and one
            // name, so an empty attribute list grants nothing.
            modifiers.put(attribute, new AttributeModifier(uuid, "exotic_eye_bonus",
                    Config.exoticEyeBonusPercent, AttributeModifier.Operation.MULTIPLY_BASE));
        }
        return modifiers;
    }
}
