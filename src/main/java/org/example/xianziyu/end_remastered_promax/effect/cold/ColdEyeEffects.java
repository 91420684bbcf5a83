/*
 * Gives players wearing the endrem:cold_eye curio two effects. Each LivingHurtEvent the wearer
 * causes applies two MobEffectInstances to the hurt entity, with durations and amplifiers taken
 * from Config. On each LivingTickEvent, a wearer gets m_146917_(0) when
 * Config.coldEyeImmuneToFreezing is set. Both handlers share isWearingColdEye, which looks up the
 * curio by registry key.
 */
package org.example.xianziyu.end_remastered_promax.effect.cold;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ColdEyeEffects {
    private static final ResourceLocation COLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cold_eye");


    @SubscribeEvent
    public static void onAttackEntity(LivingHurtEvent event) {
        // The wearer is the entity from the source's m_7639_, and the effects land on whoever is
        // hurt, including another player.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        if (!isWearingColdEye(player)) return;

        // Both instances are added through m_7292_ on every qualifying hit, so repeated attacks
        // apply them again. In each instance the fourth argument is ambient=false and the fifth is
        // visible=true.
        LivingEntity target = event.getEntity();

        // 应用减速效果
        target.m_7292_(new MobEffectInstance(
                MobEffects.f_19597_,
                Config.coldEyeSlownessDuration,
                Config.coldEyeSlownessAmplifier,
                false,
                true
        ));

        // 应用虚弱效果
        target.m_7292_(new MobEffectInstance(
                MobEffects.f_19613_,
                Config.coldEyeWeaknessDuration,
                Config.coldEyeWeaknessAmplifier,
                false,
                true
        ));
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // This event fires for every living entity on every tick, so the player check runs first
        // and returns for everything else.
        if (!(event.getEntity() instanceof Player player)) return;

        if (!isWearingColdEye(player)) return;

        if (!Config.coldEyeImmuneToFreezing) return;

        // Because this is called on each tick and not just once, any other change to the value is
        // set back to 0 on the next tick.
        player.m_146917_(0);
    }

    private static boolean isWearingColdEye(Player player) {
        // The flag lets the lambdas report a match. It stays false when there is no Curios
        // inventory or no matching curio.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(COLD_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
