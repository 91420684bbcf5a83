/*
 * Adds one gold translatable line to the tooltip of any item whose registry key is
 * endrem:black_eye.
 */
package org.example.xianziyu.end_remastered_promax.effect.black;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

// 受伤减免 攻击增伤 光线监测
@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlackEyeTooltip {
    /**
     * Must match the ID that BlackEyeEffects checks, because the two classes each declare it
     * separately.
     */
    private static final ResourceLocation BLACK_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "black_eye");

    @SubscribeEvent
    public static void addBlackEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        // This handler runs for every tooltip shown, so the key check filters out all other items,
        // and a null key adds nothing.
        if (itemId != null && itemId.equals(BLACK_EYE_ID)) {
            event.getToolTip().add(Component.m_237115_("item.end_remastered_promax.black_eye").m_130940_(ChatFormatting.GOLD));
        }
    }
}
