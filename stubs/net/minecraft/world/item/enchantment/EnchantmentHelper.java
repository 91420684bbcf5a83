// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    // getEnchantments(stack)
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return stack.getAllEnchantments();
    }
}
