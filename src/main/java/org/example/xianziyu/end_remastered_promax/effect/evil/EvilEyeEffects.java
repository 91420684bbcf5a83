/*
 * Scales down the damage a player takes from sources in the DamageTypeTags.f_268731_ tag while
 * endrem:evil_eye is in one of their Curios slots. The hurt handler first checks the curio through
 * isWearingEvilEye, then multiplies the event amount by Config.evilEyeDamageReduction only for
 * tagged sources.
 */
package org.example.xianziyu.end_remastered_promax.effect.evil;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EvilEyeEffects {
    private static final ResourceLocation EVIL_EYE_ID =
            ResourceLocation.fromNamespaceAndPath("endrem", "evil_eye");

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingEvilEye(player)) return;

        DamageSource source = event.getSource();
        // Sources outside this tag keep their amount unchanged.
        if (source.m_269533_(DamageTypeTags.f_268731_) ) {
            // The config value is a factor, not an amount taken off: with 0.5, 8 damage becomes 4,
            // and with 1 damage stays the same.
            event.setAmount(event.getAmount() * Config.evilEyeDamageReduction);
        }
    }

    private static boolean isWearingEvilEye(Player player) {
        // Stays false when the player has no Curios inventory or no equipped stack has the
        // EVIL_EYE_ID registry key.
        AtomicBoolean found = new AtomicBoolean(false);

        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                        return itemId != null && itemId.equals(EVIL_EYE_ID);
                    })
                    .ifPresent(slotResult -> found.set(true));
        });

        return found.get();
    }
}
