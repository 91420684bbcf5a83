/*
 * Appends two gold description lines to the tooltip of any stack whose item is registered as
 * endrem:nether_eye, from an ItemTooltipEvent listener on the Forge bus; other items' tooltips are
 * left untouched.
 */
package org.example.xianziyu.end_remastered_promax.effect.nether;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NetherEyeTooltip {
    private static final ResourceLocation NETHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "nether_eye");

    /**
     * 为下界之眼添加自定义 Tooltip
     */
    @SubscribeEvent
    public static void addNetherEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Matching goes by registry name rather than by item class, and a null key simply skips
        // the extra lines.
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        if (itemId != null && itemId.equals(NETHER_EYE_ID)) {
            // 添加自定义描述行
            event.getToolTip().add(
                    Component.m_237115_("item.end_remastered_promax.nether_eye")
                            .m_130940_(ChatFormatting.GOLD)
            );
            // The second line uses its own key with the _1 suffix and is added after the first, so
            // both keys appear in this order below the existing tooltip lines.
            event.getToolTip().add(
                    Component.m_237115_("item.end_remastered_promax.nether_eye_1")
                            .m_130940_(ChatFormatting.GOLD)
            );
        }
    }
}
