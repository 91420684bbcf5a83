/*
 * Scales damage for players wearing the endrem:black_eye curio by how far the brightness at their
 * position falls below Config.blackEyeBrightnessThreshold. Damage the wearer takes is reduced, and
 * damage the wearer deals is raised. Both LivingHurtEvent handlers read the same threshold and
 * call isWearingBlackEye to search the Curios inventory. At or above the threshold, neither
 * handler changes the amount.
 */
package org.example.xianziyu.end_remastered_promax.effect.black;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlackEyeEffects {
    private static final ResourceLocation BLACK_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "black_eye");

    /**
     * Handles the case where the hurt entity is the wearer.
     */
    @SubscribeEvent
    public static void onPlayerTakeDamage(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        if (!isWearingBlackEye(player)) return;

        int brightness = player.m_9236_().m_46803_(player.m_20183_());

        if (brightness >= Config.blackEyeBrightnessThreshold) {
            return;
        }

        int levelDiff = Config.blackEyeBrightnessThreshold - brightness;
        // Example: threshold 7, brightness 3 and 0.1 per level give levelDiff 4 and a multiplier
        // of 0.6, so 10 damage becomes 6.
        float reductionMultiplier = 1.0f - (levelDiff * Config.blackEyeDamageReductionPerLevel);

        // A large per-level value can make the multiplier negative, for example 4 × 0.3 gives
        // -0.2, and Math.max then holds the amount at 0.
        event.setAmount(Math.max(0.0f, event.getAmount() * reductionMultiplier));
    }

    @SubscribeEvent
    public static void onPlayerAttack(LivingHurtEvent event) {
        // Matches when the entity from the source's m_7639_ is a player, so here the wearer deals
        // the damage and the hurt entity can be anything.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        if (!isWearingBlackEye(player)) return;

        int brightness = player.m_9236_().m_46803_(player.m_20183_());

        if (brightness >= Config.blackEyeBrightnessThreshold) {
            return;
        }

        int levelDiff = Config.blackEyeBrightnessThreshold - brightness;
        // Uses the same levelDiff as above, so 4 levels at 0.1 per level give a multiplier of 1.4
        // and turn 10 damage into 14.
        float bonusMultiplier = 1.0f + (levelDiff * Config.blackEyeDamageBonusPerLevel);

        event.setAmount(event.getAmount() * bonusMultiplier);
    }

    private static boolean isWearingBlackEye(Player player) {
        // The AtomicBoolean is a flag the lambdas can set, since they cannot assign a local. It
        // stays false when there is no Curios inventory or no curio matches.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                // Compares registry keys rather than item instances, and a stack whose item has no
                // key never matches.
                return itemId != null && itemId.equals(BLACK_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
