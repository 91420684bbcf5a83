/*
 * Tests eyes that act from being worn over time rather than from a hit. One boosts attributes only
 * while it is worn. The others fire on a tick interval, for a wearer in water or one carrying
 * f_19612_.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;

// Eyes that act while worn, tick by tick
class WornEyesTest extends EyeTest {

    @Test
    void exoticEyeRaisesTheListedAttributesOnTheirBaseUntilTakenOff() {
        wear("exotic_eye");
        // Both values rise by 5% of their base: 20 → 21 and 2 → 2.1.
        assertEquals(21, player.m_21233_(), 1e-4);
        assertEquals(2.1, player.getAttributeValue(Attributes.f_22281_), 1e-4);
        // Emptying charm slot 0 takes the eye off, and both values return exactly.
        CuriosApi.getCuriosInventory(player).resolve().orElseThrow().setEquippedCurio("charm", 0, ItemStack.EMPTY);
        assertEquals(20, player.m_21233_());
        assertEquals(2, player.getAttributeValue(Attributes.f_22281_));
    }

    @Test
    void guardianEyeHelpsInWaterAndHurtsWhatIsAroundEveryInterval() {
        wear("guardian_eye");
        player.setInWater(true);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 600, 0));
        Mob near = spawn("zombie", 5);
        Mob far = spawn("zombie", 20);
        Mob invulnerable = spawn("zombie", 6);
        invulnerable.setInvulnerable(true);
        // One tick in water takes f_19599_ off the wearer and gives f_19608_.
        tick(1);
        assertFalse(player.m_21023_(MobEffects.f_19599_));
        assertTrue(player.m_21023_(MobEffects.f_19608_));

        // The pulse comes every 40 ticks: nothing after 39, then on the 40th the zombie 5 blocks
        // away takes 2, f_19599_ amplifier 1 and f_19597_ amplifier 0.
        tick(38);
        assertEquals(20, near.m_21223_());
        tick(1);
        assertEquals(18, near.m_21223_(), 1e-4);
        assertEquals(1, near.getEffect(MobEffects.f_19599_).getAmplifier());
        assertEquals(0, near.getEffect(MobEffects.f_19597_).getAmplifier());
        // Untouched: the zombie 20 blocks away, the invulnerable one at 6 blocks, and the wearer.
        assertEquals(20, far.m_21223_());
        assertEquals(20, invulnerable.m_21223_());
        assertEquals(20, player.m_21223_());
    }

    @Test
    void oldEyeHealsAHungryWearerEveryInterval() {
        wear("old_eye");
        player.m_21153_(10);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 600, 0));
        // With f_19612_ on, the heal comes every 10 ticks: nothing after 9, then 1.2 on the 10th,
        // to 11.2.
        tick(9);
        assertEquals(10, player.m_21223_());
        tick(1);
        assertEquals(11.2f, player.m_21223_(), 1e-4);
    }

    @Test
    void oldEyeDoesNotHealAWearerThatIsNotHungry() {
        wear("old_eye");
        player.m_21153_(10);
        // Without f_19612_, ten ticks pass with no heal, so that effect is what the test treats as
        // hungry.
        tick(10);
        assertEquals(10, player.m_21223_());
    }
}
