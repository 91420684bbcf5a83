/*
 * Saves a player who wears the endrem undead_eye curio from a hit whose amount is at least their
 * current health, unless the damage source carries the DamageTypeTags.f_268738_ tag. onPlayerHurt
 * runs its guards in a fixed order and returns at the first that fails. When all pass, it cancels
 * the hit, sets f_19802_ from config, calls m_21153_ with m_21233_, plays a sound and starts a
 * cooldown. cooldownMap is the only state kept across events; it is keyed by m_20148_ and holds
 * wall-clock end times.
 */
package org.example.xianziyu.end_remastered_promax.effect.undead;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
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
public class UndeadEyeEffects {
    /**
     * Compared with each worn curio's registry key; the item sits in the endrem namespace, not
     * this mod's.
     */
    private static final ResourceLocation UNDEAD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "undead_eye");
    // Maps each player to the time (ms) at which the eye can trigger again
    private static final Map<UUID, Long> cooldownMap = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingUndeadEye(player)) return;
        long currentTime = System.currentTimeMillis();
        // A player with no entry gets 0, so the check below passes for them.
        long cooldownEnd = cooldownMap.getOrDefault(player.m_20148_(), 0L);
        // Strict less-than: at exactly cooldownEnd the eye can fire again.
        if (currentTime < cooldownEnd) return;
        float damage = event.getAmount();
        float currentHealth = player.m_21223_();
        DamageSource source = event.getSource();
        // Equal counts as lethal: with 6.0 health, 6.0 damage triggers, while 5.9 passes through
        // as a normal hit.
        if (damage >= currentHealth && !source.m_269533_(DamageTypeTags.f_268738_)) {
            event.setCanceled(true);
            player.f_19802_ = Config.undeadEyeInvulnerableTicks;
            player.m_21153_(player.m_21233_());
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12513_, player.m_5720_(), 1.0F, 1.0F);
            // The 1000L makes the product a long; with 60 seconds at time T, the next trigger is
            // allowed from T + 60000.
            cooldownMap.put(player.m_20148_(), currentTime + Config.undeadEyeCooldownSeconds * 1000L);
        }
    }

    private static boolean isWearingUndeadEye(Player player) {
        // AtomicBoolean lets the lambda record a match, since captured locals must be effectively
        // final; the result is false when the player has no curios inventory.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(UNDEAD_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
