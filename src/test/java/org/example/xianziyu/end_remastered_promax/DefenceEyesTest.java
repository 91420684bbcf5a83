/*
 * Tests the eyes that react when the wearer is hurt or targeted. The zombie one block away is the
 * usual attacker. Each test wears one eye and checks the wearer's health, the effects given to the
 * attacker, or which entity a mob ends up targeting.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

// Eyes that act when the wearer is hurt or targeted
class DefenceEyesTest extends EyeTest {
    final Mob zombie = spawn("zombie", 1);

    @Test
    void cursedEyeGivesTheAttackerTheListedEffects() {
        wear("cursed_eye");
        zombie.attack(player);
        // The three effects must come back in exactly this order and with these values, so
        // changing the default list breaks this test.
        assertEquals(List.of("wither 1 (1200 ticks)", "poison 1 (1200 ticks)", "slowness 1 (1200 ticks)"),
                zombie.getActiveEffects().stream().map(MobEffectInstance::toString).toList());
    }

    @Test
    void evilEyeCutsMagicDamageOnly() {
        wear("evil_eye");
        // 10 from the m_269425_ source becomes 1, while the zombie's plain 2 still passes: 20 − 1
        // − 2 = 17.
        player.m_6469_(player.m_269291_().m_269425_(), 10);
        assertEquals(19, player.m_21223_(), 1e-4);
        zombie.attack(player);
        assertEquals(17, player.m_21223_(), 1e-4);
    }

    @Test
    void undeadEyeSavesFromALethalHitThenKillsWithinTheCooldown() {
        wear("undead_eye");
        // A base of 30 makes the zombie's hit lethal against 20 health.
        zombie.getAttribute(Attributes.f_22281_).setBaseValue(30);
        zombie.attack(player);
        // Saved: health is back to 20, f_19802_ is 20, and exactly one sound, f_12513_, was
        // played.
        assertEquals(20, player.m_21223_());
        assertEquals(20, player.f_19802_);
        assertEquals(List.of(SoundEvents.f_12513_), level.sounds);

        tick(10);
        // A second lethal hit 10 ticks later, still inside the cooldown, kills the wearer.
        zombie.attack(player);
        assertFalse(player.m_6084_());
    }

    @Test
    void undeadEyeLetsOutOfWorldDamageThrough() {
        wear("undead_eye");
        // 100 from out_of_world is not stopped by the eye.
        player.m_6469_(new DamageSource("out_of_world", null), 100);
        assertFalse(player.m_6084_());
    }

    @Test
    void witchEyeGivesOneListedEffectWhenHurt() {
        wear("witch_eye");
        zombie.attack(player);
        // Exactly one effect, drawn from the configured list and lasting 200 ticks.
        assertEquals(1, player.getActiveEffects().size());
        MobEffectInstance effect = player.getActiveEffects().iterator().next();
        assertTrue(Config.witchEyeBeneficialEffects.contains(effect.getEffect()));
        assertEquals(200, effect.getDuration());
    }

    @Test
    void witherEyeKeepsUndeadOffTheWearerAndTurnsThemOnItsAttacker() {
        // Without the eye the zombie can target the player, so the null after wearing it is due to
        // the eye.
        zombie.m_6710_(player);
        assertSame(player, zombie.m_5448_());
        zombie.m_6710_(null);

        wear("wither_eye");
        zombie.m_6710_(player);
        assertNull(zombie.m_5448_());
        Mob vindicator = spawn("vindicator", 2);
        // An attacker that is not undead becomes the zombie's target.
        vindicator.attack(player);
        assertSame(vindicator, zombie.m_5448_());
    }

    @Test
    void witherEyeTurnsNoUndeadOnAnUndeadAttackerNorOffAnotherPlayer() {
        wear("wither_eye");
        // A skeleton attacker does not redirect the zombie, which stays without a target.
        spawn("skeleton", 2).attack(player);
        assertNull(zombie.m_5448_());

        Player other = add(new Player(level), 3);
        // A zombie already targeting another player keeps that target when the wearer is hit.
        zombie.m_6710_(other);
        spawn("vindicator", 2).attack(player);
        assertSame(other, zombie.m_5448_());
    }
}
