/*
 * Makes a player wearing the endrem rogue_eye curio sometimes spawn extra item drops from entities
 * they hurt. onAttackEntity runs on every LivingHurtEvent whose source entity is a player, so each
 * hit, not only a kill, gets a roll. One entity type draws from the Config.rogueEyeWardenDrops
 * list with its own chance; other types look up a single stack in Config.rogueEyeEntityDropMap and
 * use Config.rogueEyeDropChance. Rolls use the shared RANDOM, and spawnDrop places the item at the
 * target's position.
 */
package org.example.xianziyu.end_remastered_promax.effect.rogue;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RogueEyeEffects {
    private static final ResourceLocation ROGUE_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "rogue_eye");
    /**
     * One shared generator for every chance roll and list pick in this class.
     */
    private static final Random RANDOM = new Random();

    /**
     * 玩家攻击实体时触发（掉落机制）
     */
    @SubscribeEvent
    public static void onAttackEntity(LivingHurtEvent event) {
        // 只处理玩家造成的伤害
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }

        // 检查是否佩戴了流浪者之眼
        if (!isWearingRogueEye(player)) {
            return;
        }

        LivingEntity target = event.getEntity();
        EntityType<?> type = target.m_6095_(); // getType()

        // 处理监守者特殊逻辑
        if (type == EntityType.f_217015_) {
            // This type returns early, so it never reaches rogueEyeEntityDropMap even if listed
            // there.
            double chance = Config.rogueEyeWardenDropChance;
            // nextDouble is in [0, 1), so a chance of 0.1 succeeds about one hit in ten, 0 never
            // succeeds and 1 or more always does.
            if (RANDOM.nextDouble() < chance) {
                // 从掉落物列表随机选择一个
                if (!Config.rogueEyeWardenDrops.isEmpty()) {
                    // nextInt(size) gives each entry equal odds; the isEmpty guard above keeps
                    // nextInt from a zero bound, which throws.
                    ItemStack drop = Config.rogueEyeWardenDrops.get(RANDOM.nextInt(Config.rogueEyeWardenDrops.size()));
                    // A copy is spawned so the configured stack itself is not placed into the
                    // world.
                    spawnDrop(target, drop.m_41777_()); // copy()
                }
            }
            return;
        }

        // 处理普通实体掉落
        ItemStack drop = Config.rogueEyeEntityDropMap.get(type);
        // Types absent from the map get no drop and use up no random roll.
        if (drop != null) {
            double chance = Config.rogueEyeDropChance;
            if (RANDOM.nextDouble() < chance) {
                spawnDrop(target, drop.m_41777_()); // copy()
            }
        }
    }

    /**
     * 在实体位置生成掉落物
     */
    private static void spawnDrop(LivingEntity target, ItemStack stack) {
        ItemEntity itemEntity = new ItemEntity(
                target.m_9236_(),
                target.m_20185_(),
                target.m_20186_(),
                target.m_20189_(),
                stack
        );
        // Building the ItemEntity alone does not put it in the world; this call adds it to the
        // target's level.
        target.m_9236_().m_7967_(itemEntity); // addFreshEntity()
    }

    /**
     * 检查玩家是否佩戴了流浪者之眼
     */
    private static boolean isWearingRogueEye(Player player) {
        AtomicBoolean found = new AtomicBoolean(false);

        CuriosApi.getCuriosInventory(player).ifPresent(inventory -> {
            inventory.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(ROGUE_EYE_ID);
            }).ifPresent(slotResult -> {
                found.set(true);
            });
        });

        return found.get();
    }
}
