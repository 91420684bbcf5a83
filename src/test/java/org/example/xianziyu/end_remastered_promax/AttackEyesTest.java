/*
 * Tests the eyes that change hits the wearer deals or takes. Each test puts one eye in charm slot
 * 0 through EyeTest and trades hits between the player and mobs. It then checks health, effects or
 * item drops against numbers worked from a plain 2-damage hit on a zombie that starts at 20.
 * Settings are changed through set, which reloads the cached config at once and is undone after
 * each test, so no test depends on another's settings.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;

// Eyes that change the wearer's hits (a plain hit does 2 damage)
class AttackEyesTest extends EyeTest {
    /**
     * A fresh zombie one block from the player in each test, since JUnit builds a new instance per
     * test method; EyeTest's fields are set up first, so the level already exists.
     */
    final Mob zombie = spawn("zombie", 1);

    /**
     * Gives every item entity now in the level as its stack's text, count then id, in the level's
     * entity order; tests compare it with an exact list, so any extra drop fails them.
     */
    static List<String> drops(Level level) {
        return level.getEntities().stream().filter(ItemEntity.class::isInstance)
                .map(e -> ((ItemEntity) e).getItem().toString()).toList();
    }

    @Test
    void blackEyeBelowTheLightThresholdTakesLessAndDealsMorePerLevel() {
        wear("black_eye");
        level.setLight(4);
        zombie.attack(player);
        player.attack(zombie);
        // Light 4 is 6 under the threshold of 10, so the zombie's 2 shrinks by 6 × 3% to 1.64
        // (18.36 left) and the wearer's hit grows by 6 × 5% to 2.6 (17.4 left).
        assertEquals(20 - 2 * (1 - 6 * 0.03f), player.m_21223_(), 1e-4);
        assertEquals(20 - 2 * (1 + 6 * 0.05f), zombie.m_21223_(), 1e-4);
    }

    @Test
    void blackEyeAtOrAboveTheThresholdChangesNothing() {
        wear("black_eye");
        // Light equal to the threshold counts as not below it, so both hits stay at 2.
        level.setLight(10);
        zombie.attack(player);
        player.attack(zombie);
        assertEquals(18, player.m_21223_());
        assertEquals(18, zombie.m_21223_());
    }

    @Test
    void coldEyeSlowsAndWeakensTheTargetAndThawsTheWearer() {
        wear("cold_eye");
        player.attack(zombie);
        MobEffectInstance slowness = zombie.getEffect(MobEffects.f_19597_);
        // Amplifier 3 comes from the config file that ModLoadTest checks; 60 is the duration in
        // ticks.
        assertEquals(3, slowness.getAmplifier());
        assertEquals(60, slowness.getDuration());
        assertEquals(0, zombie.getEffect(MobEffects.f_19613_).getAmplifier());

        // One tick after m_146917_(100), the wearer's m_146888_ is back to 0 while the immunity
        // setting is on.
        player.m_146917_(100);
        tick(1);
        assertEquals(0, player.m_146888_());

        set(Config.COLD_EYE_IMMUNE_TO_FREEZING, false);
        // set has already reloaded the config with immunity off, so the same 100 survives the
        // tick.
        player.m_146917_(100);
        tick(1);
        assertEquals(100, player.m_146888_());
    }

    @Test
    void corruptedEyeAddsAShareOfTheTargetsMaxHealthAndCostsAShareOfTheWearers() {
        wear("corrupted_eye");
        player.attack(zombie);
        // The hit does 4, the plain 2 plus 2 more, and costs the wearer 1.
        assertEquals(16, zombie.m_21223_(), 1e-4);
        assertEquals(19, player.m_21223_(), 1e-4);
    }

    @Test
    void corruptedEyeSkipsTheSelfDamageWhenItWouldKill() {
        wear("corrupted_eye");
        // At 1 health the 1-point cost would kill, so the wearer is expected to stay at 1.
        player.m_21153_(1);
        player.attack(zombie);
        assertEquals(1, player.m_21223_());
    }

    @Test
    void crypticEyeDamageGrowsWithEnchantmentLevelsOnArmorHandsAndCurios() {
        ItemStack helmet = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_("diamond_helmet")));
        helmet.enchant(new Enchantment(), 2);
        ItemStack sword = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_("diamond_sword")));
        sword.enchant(new Enchantment(), 1);
        ItemStack cryptic = eye("cryptic_eye");
        cryptic.enchant(new Enchantment(), 1);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        player.setItemSlot(EquipmentSlot.OFFHAND, sword);
        // The cryptic eye sits in charm slot 3, not 0, and nothing is worn in slot 0, so any charm
        // slot counts and the eye's own enchantment counts too.
        CuriosApi.getCuriosInventory(player).resolve().orElseThrow().setEquippedCurio("charm", 3, cryptic);
        player.attack(zombie);
        // Levels 2 on the helmet, 1 on the offhand sword and 1 on the eye make 4, so the hit is 2
        // × (1 + 4 × 5%) = 2.4, leaving 17.6.
        assertEquals(20 - 2 * (1 + 4 * 0.05f), zombie.m_21223_(), 1e-4);
    }

    @Test
    void magicalEyeHitsIllagersAndListedMobsHarderTakesLessFromThemAndDropsATotem() {
        wear("magical_eye");
        set(Config.MAGICAL_EYE_EXTRA_ENTITIES, List.of("minecraft:witch"));
        set(Config.MAGICAL_EYE_TOTEM_DROP_CHANCE, 1.0);
        // The vindicator counts without being listed; the witch counts only through the
        // extra-entities setting just changed.
        Mob vindicator = spawn("vindicator", 2);
        Mob witch = spawn("witch", 3);
        player.attack(vindicator);
        player.attack(witch);
        player.attack(zombie);
        // Both counted mobs take 8, four times a plain hit, while the zombie takes the plain 2.
        assertEquals(12, vindicator.m_21223_());
        assertEquals(12, witch.m_21223_());
        assertEquals(18, zombie.m_21223_());
        vindicator.attack(player);
        // The vindicator's hit costs the wearer only 0.2.
        assertEquals(19.8f, player.m_21223_(), 1e-4);

        // Two more hits of 8 take the vindicator from 12 past 0; with the drop chance at 1.0 it
        // leaves exactly one totem, and the witch, still alive, drops nothing.
        player.attack(vindicator);
        player.attack(vindicator);
        assertEquals(List.of("1 minecraft:totem_of_undying"), drops(level));
    }

    @Test
    void netherEyeCancelsFireDamageAndMultipliesHitsOnBurningTargets() {
        wear("nether_eye");
        // A lava source of 5 is cancelled in full.
        player.m_6469_(new DamageSource("lava", null), 5);
        assertEquals(20, player.m_21223_());
        player.attack(zombie);
        zombie.setOnFire(true);
        // The first hit on the unlit zombie does 2, and this one, with it on fire, does 4, leaving
        // 14.
        player.attack(zombie);
        assertEquals(20 - 2 - 4, zombie.m_21223_());

        // In a level built from f_46429_, a burning target takes 6, three times a plain hit,
        // leaving 14.
        Level nether = new Level(Level.f_46429_);
        Player inNether = add(new Player(nether), 0);
        CuriosApi.getCuriosInventory(inNether).resolve().orElseThrow().setEquippedCurio("charm", 0, eye("nether_eye"));
        // Named blaze but given the zombie's type, so only the level differs from the
        // burning-zombie case above.
        Mob blaze = add(new Mob(zombie.m_6095_(), nether), 1);
        blaze.setOnFire(true);
        inNether.attack(blaze);
        assertEquals(14, blaze.m_21223_());
    }

    @Test
    void netherEyeFireImmunityCanBeTurnedOff() {
        wear("nether_eye");
        set(Config.NETHER_EYE_IMMUNE_TO_FIRE, false);
        player.m_6469_(new DamageSource("on_fire", null), 5);
        // With fire immunity off, 5 from on_fire lands in full: 20 − 5 = 15.
        assertEquals(15, player.m_21223_());
    }

    @Test
    void rogueEyeHitsDropTheMappedItemAndAWardenDropsFromTheWeightedList() {
        wear("rogue_eye");
        set(Config.ROGUE_EYE_DROP_CHANCE, 1.0);
        set(Config.ROGUE_EYE_WARDEN_DROP_CHANCE, 1.0);
        set(Config.ROGUE_EYE_WARDEN_DROPS, List.of("minecraft:diamond,2,1"));
        // The zombie drops the iron ingot mapped to it under the unchanged entity-drop setting,
        // the warden rolls its weighted list, whose only entry gives 2 diamonds, and the unmapped
        // vindicator adds nothing.
        player.attack(zombie);
        player.attack(spawn("warden", 2));
        player.attack(spawn("vindicator", 3));
        assertEquals(List.of("1 minecraft:iron_ingot", "2 minecraft:diamond"), drops(level));
    }

    @Test
    void lostEyeRaisesAttackDamageAndRepairsTheSetNumberOfDamagedItems() {
        wear("lost_eye");
        player.attack(zombie);
        // The raised attack damage makes the hit 4 instead of 2.
        assertEquals(16, zombie.m_21223_(), 1e-4);

        ItemStack helmet = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_("diamond_helmet")));
        helmet.m_41721_(50);
        ItemStack sword = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_("diamond_sword")));
        sword.m_41721_(100);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        // Repair runs every 20 ticks: after 19 the helmet is untouched, on the 20th it loses 3
        // damage, and under the current limit only one item, the helmet, is repaired.
        tick(19);
        assertEquals(50, helmet.m_41773_());
        tick(1);
        assertEquals(47, helmet.m_41773_());
        assertEquals(100, sword.m_41773_());
        set(Config.LOST_EYE_MAX_REPAIR_ITEMS, 2);
        // With the limit now 2, the next cycle at tick 40 repairs both: helmet 47 → 44 and sword
        // 100 → 85.
        tick(20);
        assertEquals(44, helmet.m_41773_());
        assertEquals(85, sword.m_41773_());
        assertTrue(sword.m_41768_());
    }
}
