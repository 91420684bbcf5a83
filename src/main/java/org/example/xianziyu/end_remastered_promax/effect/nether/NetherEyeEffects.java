/*
 * Gives players who wear the endrem nether_eye curio two combat effects, each from its own
 * LivingHurtEvent listener on the Forge bus. One listener cancels damage of the tagged kind dealt
 * to the wearer when Config.netherEyeImmuneToFire is on. The other scales damage the wearer deals
 * to a burning target by a per-dimension multiplier from Config. Both first call
 * isWearingNetherEye, which searches the player's Curios inventory for the item by registry id.
 */
package org.example.xianziyu.end_remastered_promax.effect.nether;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NetherEyeEffects {
    /**
     * Registry id matched against each equipped curio; NetherEyeTooltip keys its tooltip on the
     * same id.
     */
    private static final ResourceLocation NETHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "nether_eye");

    /**
     * 玩家受到火焰伤害时的处理逻辑
     */
    @SubscribeEvent
    public static void onPlayerTakeFireDamage(LivingHurtEvent event) {
        // Only a player can be the protected victim; other living entities keep full damage.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        // 检查是否佩戴了下界之眼
        if (!isWearingNetherEye(player)) {
            return;
        }

        // 检查配置是否开启火焰免疫
        if (!Config.netherEyeImmuneToFire) {
            return;
        }

        // 获取伤害源
        DamageSource source = event.getSource();

        // 判断是否为火焰相关伤害
        if (source.m_269533_(DamageTypeTags.f_268745_)) {
            // Cancelling drops the whole hit, while sources without the tag pass through
            // unchanged.
            event.setCanceled(true); // 取消伤害事件
        }
    }

    /**
     * 玩家攻击燃烧生物时的处理逻辑
     */
    @SubscribeEvent
    public static void onPlayerAttackFireEntity(LivingHurtEvent event) {
        // 检查攻击者是否为玩家
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }

        // 检查是否佩戴了下界之眼
        if (!isWearingNetherEye(player)) {
            return;
        }

        // 检查目标是否处于燃烧状态
        LivingEntity target = event.getEntity();
        // Only burning targets get the bonus: a 6-damage hit with a multiplier of 1.5 becomes 9.
        // The Nether multiplier is used when the attacker's level key equals Level.f_46429_, and
        // the overworld value everywhere else.
        if (!target.m_6060_()) { // isOnFire()
            return;
        }

        // 获取伤害倍率（下界与其他维度不同）
        float multiplier = player.m_9236_().m_46472_() == Level.f_46429_ // dimension()
                ? Config.netherEyeDamageMultiplierNether
                : Config.netherEyeDamageMultiplierOverworld;

        // 应用伤害加成
        event.setAmount(event.getAmount() * multiplier);
    }

    /**
     * 检查玩家是否佩戴了下界之眼
     */
    private static boolean isWearingNetherEye(Player player) {
        // A lambda cannot assign a local variable, so a match is recorded in this holder; it stays
        // false when the player has no Curios inventory or no matching stack.
        AtomicBoolean found = new AtomicBoolean(false);

        CuriosApi.getCuriosInventory(player).ifPresent(inventory -> {
            inventory.findFirstCurio(stack -> {
                // A curio whose item has no registry key counts as no match.
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(NETHER_EYE_ID);
            }).ifPresent(slotResult -> {
                found.set(true);
            });
        });

        return found.get();
    }
}
