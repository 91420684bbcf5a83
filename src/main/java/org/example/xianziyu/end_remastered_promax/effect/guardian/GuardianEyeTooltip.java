/*
 * Adds two gold translated lines, guardian_eye and then guardian_eye_1, to the tooltip of the item
 * registered as endrem:guardian_eye, and leaves other items untouched.
 */
package org.example.xianziyu.end_remastered_promax.effect.guardian;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GuardianEyeTooltip {
    /**
     * This is the same key that GuardianEyeEffects looks for in Curios slots, so both must change
     * together if the item's ID changes.
     */
    private static final ResourceLocation GUARDIAN_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "guardian_eye");

    @SubscribeEvent
    public static void addGuardianEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // An unregistered item gives a null key, which fails the test below, so its tooltip is
        // left unchanged.
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId != null && itemId.equals(GUARDIAN_EYE_ID)) {
            // The lines are appended after the tooltip's existing lines, in the order of these
            // calls.
            event.getToolTip().add(Component.m_237115_("item.end_remastered_promax.guardian_eye")
                    .m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237115_("item.end_remastered_promax.guardian_eye_1")
                    .m_130940_(ChatFormatting.GOLD));
        }
    }
}
