/*
 * When a player wearing the endrem:corrupted_eye curio deals a hit, a share of the target's
 * m_21233_ value is added to the damage. The hit then costs the wearer a share of their own
 * m_21233_. Both ratios come from Config. isWearingCorruptedEye finds the curio by registry key in
 * the Curios inventory.
 */
package org.example.xianziyu.end_remastered_promax.effect.corrupted;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CorruptedEyeEffects {
    private static final ResourceLocation CORRUPTED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "corrupted_eye");

    @SubscribeEvent
    public static void onPlayerAttackEntity(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        if (!isWearingCorruptedEye(player)) return;

        LivingEntity target = event.getEntity();

        // Example: a target value of 20 with a ratio of 0.1 adds 2, so a 5-damage hit becomes 7.
        float targetExtraDamage = target.m_21233_() * Config.corruptedEyeTargetDamageRatio;
        event.setAmount(event.getAmount() + targetExtraDamage);

        float selfDamage = player.m_21233_() * Config.corruptedEyeSelfDamageRatio;
        // The comparison is strict. With a value of 20 and a self ratio of 0.05, the cost is 1,
        // and it applies only while m_21223_ is above 1. At exactly 1 the cost is skipped.
        if (player.m_21223_() > selfDamage) {
            player.m_6469_(player.m_269291_().m_269425_(), selfDamage);
        }
    }

    private static boolean isWearingCorruptedEye(Player player) {
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(CORRUPTED_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
