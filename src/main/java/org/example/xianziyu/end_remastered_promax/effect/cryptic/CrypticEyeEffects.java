/*
 * Raises the damage a player deals while an endrem:cryptic_eye is equipped in a Curios slot. On
 * each LivingHurtEvent whose source's m_7639_ is a Player, the handler checks for the curio, then
 * sums the enchantment levels on the player's armor, both held stacks and all equipped curios. It
 * scales the event amount by one plus that sum times Config.crypticEyeDamagePerLevel. The two
 * helpers only read player state and feed the handler.
 */
package org.example.xianziyu.end_remastered_promax.effect.cryptic;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CrypticEyeEffects {
    private static final ResourceLocation CRYPTIC_EYE_ID =
            ResourceLocation.fromNamespaceAndPath("endrem", "cryptic_eye");

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {

        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        // Returns early when the level's f_46443_ flag is true, so the amount is changed only
        // where that flag is false.
        if (player.m_9236_().f_46443_) return;

        if (!isWearingCrypticEye(player)) return;


        int totalLevels = getTotalEnchantmentLevels(player);
        // With zero levels the multiplier would be exactly 1, so returning here just skips a
        // setAmount that changes nothing.
        if (totalLevels == 0) return;

        // 增幅公式：原伤害 × (1 + 总等级 × 每级增幅)
        float multiplier = 1.0f + totalLevels * Config.crypticEyeDamagePerLevel;
        // Example: 3 total levels and a per-level value of 0.05 give a multiplier of 1.15, so 10
        // damage becomes 11.5.
        event.setAmount(event.getAmount() * multiplier);
    }


    private static int getTotalEnchantmentLevels(Player player) {
        // An AtomicInteger is used so the Curios lambda below can add to the running sum; it lives
        // only for this call.
        AtomicInteger total = new AtomicInteger(0);

        // 使用 forEach 遍历盔甲栏
        for (ItemStack armor : player.m_6168_()) {
            // The Integer values of the map that m_44831_ returns are summed, so a stack whose map
            // holds 2 and 3 adds 5.
            total.addAndGet(EnchantmentHelper.m_44831_(armor).values().stream()
                    .mapToInt(Integer::intValue).sum());
        }

        // 主手和副手
        total.addAndGet(EnchantmentHelper.m_44831_(player.m_21205_()).values().stream()
                .mapToInt(Integer::intValue).sum());
        total.addAndGet(EnchantmentHelper.m_44831_(player.m_21206_()).values().stream()
                .mapToInt(Integer::intValue).sum());

        // Curios 饰品栏
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            var stacks = handler.getEquippedCurios(); // 直接获取已装备的饰品

            // Slots are indexed from 0 to handler.getSlots() - 1, and each stack is read from the
            // equipped-curio handler.
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                ItemStack stack = stacks.getStackInSlot(slot);
                // Stacks for which m_41619_ is true add nothing.
                if (!stack.m_41619_()) {
                    total.addAndGet(EnchantmentHelper.m_44831_(stack).values().stream()
                            .mapToInt(Integer::intValue).sum());
                }
            }
        });

        return total.get();
    }

    /**
     * 检查玩家是否佩戴了神秘之眼
     */
    private static boolean isWearingCrypticEye(Player player) {
        // Stays false when the player has no Curios inventory (empty Optional) or no equipped
        // stack has the CRYPTIC_EYE_ID registry key.
        AtomicBoolean found = new AtomicBoolean(false);

        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                // getKey can return null, and the null check keeps equals from being called on it.
                return itemId != null && itemId.equals(CRYPTIC_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });

        return found.get();
    }
}
