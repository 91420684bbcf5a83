/*
 * Heals a player who wears the endrem old_eye curio while a given mob effect is active, checked on
 * each player tick. onPlayerTick keeps only the end phase on the server side, then calls
 * isWearingOldEye, then tests the effect. Only every Config.oldEyeHealInterval ticks does it add a
 * heal sized by Config's percent and flat values.
 */
package org.example.xianziyu.end_remastered_promax.effect.old;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OldEyeEffects {
    private static final ResourceLocation OLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "old_eye");

    /**
     * 玩家每 tick 检查逻辑（包括佩戴效果与治疗）
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both the START and END phases; without this filter the check
        // would run twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;

        // 仅在服务端执行效果逻辑
        if (player.m_9236_().f_46443_) return;

        // 检查是否佩戴了旧日之眼
        if (!isWearingOldEye(player)) return;

        // 检查玩家是否处于饥饿状态
        if (!player.m_21023_(MobEffects.f_19612_)) return;

        // 每 N tick 执行一次（由配置控制）
        if (player.f_19797_ % Config.oldEyeHealInterval == 0) {
            // Runs when the player's tick counter is a multiple of the interval, e.g. every 40th
            // tick for an interval of 40. With max health 20, percent 0.05 and flat 1 the heal is
            // 20 × 0.05 + 1 = 2.
            float maxHealth = player.m_21233_();
            float currentHealth = player.m_21223_();

            // 治疗量 = 百分比 + 固定值
            float healAmount = maxHealth * Config.oldEyeHealPercent + Config.oldEyeHealFlat;

            // 仅在血量未满时回血
            if (currentHealth < maxHealth) {
                // The amount is not clamped to the missing health here, and a player already at
                // full health gets no call.
                player.m_5634_(healAmount);
            }
        }
    }

    /**
     * 检查玩家是否佩戴了旧日之眼
     */
    private static boolean isWearingOldEye(Player player) {
        // Same Curios lookup as the other eye effect classes, keyed on OLD_EYE_ID; returns false
        // when the player has no Curios inventory.
        AtomicBoolean found = new AtomicBoolean(false);

        CuriosApi.getCuriosInventory(player).ifPresent(inventory -> {
            inventory.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(OLD_EYE_ID);
            }).ifPresent(slotResult -> {
                found.set(true);
            });
        });

        return found.get();
    }
}
