/*
 * Gives players who wear the magical eye in a Curios slot an edge against affected entities,
 * meaning those in the end_remastered_promax:illagers entity-type tag or listed in
 * Config.magicalEyeExtraEntities. Two hurt handlers scale the damage the wearer deals to these
 * entities and the damage they deal to the wearer. A death handler may drop an extra item when the
 * wearer kills one. Each handler checks isWearingMagicalEye before acting.
 */
package org.example.xianziyu.end_remastered_promax.effect.magical;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MagicalEyeEffects {
    private static final ResourceLocation MAGICAL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "magical_eye");
    private static final TagKey<EntityType<?>> ILLAGERS_TAG = TagKey.m_203882_(Registries.f_256939_,
            ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "illagers"));

    /**
     * The tag is checked first, and the config list is consulted only for types outside it.
     * Matching is by entity type, so every entity of a listed type counts.
     */
    private static boolean isAffectedEntity(LivingEntity entity) {
        // 检查实体是否在 illagers 标签中
        if (entity.m_6095_().m_204039_(ILLAGERS_TAG)) return true;

        // 检查额外实体列表
        return Config.magicalEyeExtraEntities.contains(entity.m_6095_());
    }

    // 玩家攻击时增加伤害
    @SubscribeEvent
    public static void onPlayerAttack(LivingHurtEvent event) {
        var source = event.getSource();
        // Only hurts whose m_7639_ entity is a player count here, and that player must be the one
        // wearing the eye.
        if (!(source.m_7639_() instanceof Player player)) return;
        if (!isWearingMagicalEye(player)) return;

        LivingEntity target = event.getEntity();
        if (isAffectedEntity(target)) {
            // Example: a multiplier of 1.5 turns 10 damage into 15.
            event.setAmount(event.getAmount() * Config.magicalEyeDamageMultiplier);
        }
    }

    // 玩家受伤时减免伤害
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        // Both hurt handlers receive every LivingHurtEvent, and this one acts only when the victim
        // is a player wearing the eye.
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingMagicalEye(player)) return;

        var source = event.getSource();
        if (source.m_7639_() instanceof LivingEntity attacker && isAffectedEntity(attacker)) {
            // The reduction is a multiplier, not an amount to subtract: 0.5 turns 10 damage into
            // 5, 1.0 leaves it unchanged, and a value above 1 raises it.
            event.setAmount(event.getAmount() * Config.magicalEyeDamageReduction);
        }
    }

    // 杀死实体时掉落不死图腾
    @SubscribeEvent
    public static void onKillIllager(LivingDeathEvent event) {
        var source = event.getSource();
        if (!(source.m_7639_() instanceof Player player)) return;
        if (!isWearingMagicalEye(player)) return;

        LivingEntity target = event.getEntity();
        if (isAffectedEntity(target)) {
            // The draw from the player's m_217043_ source is compared with the chance, so a chance
            // of 0.25 spawns the drop on about one kill in four, and a chance of 0 never does.
            if (player.m_217043_().m_188500_() < Config.magicalEyeTotemDropChance) {
                // A one-item stack of Items.f_42747_ is spawned as its own item entity at the dead
                // entity's coordinates, in that entity's level.
                ItemEntity totem = new ItemEntity(target.m_9236_(),
                        target.m_20185_(), target.m_20186_(), target.m_20189_(),
                        new ItemStack(Items.f_42747_));
                target.m_9236_().m_7967_(totem);
            }
        }
    }

    private static boolean isWearingMagicalEye(Player player) {
        // A lambda cannot assign to a local variable, so the result is carried in an
        // AtomicBoolean. It stays false when the player has no Curios inventory or no slot
        // matches.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(MAGICAL_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
