/*
 * Gives a player who wears the endrem witch_eye curio a chance, on each hurt event, to gain one
 * effect picked at random from Config.witchEyeBeneficialEffects. The effect is applied through
 * m_7292_. No cooldown or per-player state is kept, so every hit that passes the checks rolls
 * independently. The event is never canceled, so the hit itself still lands.
 */
package org.example.xianziyu.end_remastered_promax.effect.witch;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WitchEyeEffects {
    private static final ResourceLocation WITCH_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "witch_eye");
    /**
     * Shared by both the trigger roll and the effect pick.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        if (!isWearingWitchEye(player)) return;

        // Needed before nextInt below, which throws on a bound of 0.
        if (Config.witchEyeBeneficialEffects.isEmpty()) return;

        // nextDouble is in [0, 1): with a chance of 0.25, rolls below 0.25 go on; 0 never
        // triggers, and 1 or more always does.
        if (RANDOM.nextDouble() >= Config.witchEyeTriggerChance) return;

        // Uniform pick: the index lies in [0, size).
        MobEffect randomEffect = Config.witchEyeBeneficialEffects.get(
                RANDOM.nextInt(Config.witchEyeBeneficialEffects.size())
        );

        // Amplifier 0 is the base level; the two flags are ambient false and visible true.
        player.m_7292_(new MobEffectInstance(
                randomEffect,
                Config.witchEyeEffectDuration,
                0,
                false,
                true
        ));
    }

    private static boolean isWearingWitchEye(Player player) {
        // Same lookup as the other eyes, with WITCH_EYE_ID; the result is false when there is no
        // curios inventory.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(WITCH_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
