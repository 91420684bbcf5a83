/*
 * Applies status effects to whoever hurts a player wearing endrem:cursed_eye in a Curios slot.
 * When a LivingHurtEvent targets such a player and the source's m_7639_ is a LivingEntity, each
 * entry in Config.cursedEyeEffects is looked up by its effectId and applied to that attacker with
 * the entry's duration and amplifier. The damage amount itself is left as it is.
 */
package org.example.xianziyu.end_remastered_promax.effect.cursed;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CursedEyeEffects {
    private static final ResourceLocation CURSED_EYE_ID =
            ResourceLocation.fromNamespaceAndPath("endrem", "cursed_eye");

    @SubscribeEvent
    public static void onPlayerAttacked(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingCursedEye(player)) return;

        // instanceof is false for null too, so damage whose m_7639_ is null or not a LivingEntity
        // applies nothing.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

        // Each entry yields a new MobEffectInstance on every hit, so an effect listed twice is
        // applied twice, in list order.
        for (Config.CursedEffectData data : Config.cursedEyeEffects) {
            // The id string is parsed with m_135820_ and looked up with m_7745_ on each hit; the
            // null check below skips entries that resolve to no effect.
            MobEffect effect = BuiltInRegistries.f_256974_.m_7745_(ResourceLocation.m_135820_(data.effectId()));
            if (effect != null) {
                // Duration and amplifier pass from the config entry to the constructor unchanged.
                attacker.m_7292_(new MobEffectInstance(effect, data.duration(), data.amplifier()));
            }
        }
    }

    private static boolean isWearingCursedEye(Player player) {
        // Stays false when the player has no Curios inventory or no equipped stack has the
        // CURSED_EYE_ID registry key.
        AtomicBoolean found = new AtomicBoolean(false);

        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                        return itemId != null && itemId.equals(CURSED_EYE_ID);
                    })
                    .ifPresent(slotResult -> found.set(true));
        });

        return found.get();
    }
}
