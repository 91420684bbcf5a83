// Stand-in for the Curios API's ICurio: what a stack does while worn.
package top.theillusivec4.curios.api.type.capability;

import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurio {
    ItemStack getStack();

    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid) {
        return HashMultimap.create();
    }

    default void curioTick(SlotContext slotContext) {
    }
}
