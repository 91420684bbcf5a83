/*
 * After LivingEntity.hurt returns, a player wearing the wither eye who was hit successfully,
 * outside the f_46443_ case, turns nearby living undead mobs against a living attacker that is
 * neither the player nor undead.
 */
package org.example.xianziyu.end_remastered_promax.mixin;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.example.xianziyu.end_remastered_promax.Config;
import org.example.xianziyu.end_remastered_promax.effect.wither.WitherEyeHelper;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    @Inject(method = "hurt", at = @At("RETURN"))
    private void onHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Casting through Object is needed because the mixin class is not a LivingEntity at
        // compile time; at runtime this is the hurt entity.
        LivingEntity self = (LivingEntity) (Object) this;

        if (self instanceof Player player) {
            // Only trigger on successful hits
            if (!cir.getReturnValue()) return;
            if (player.m_9236_().f_46443_) return;
            if (!WitherEyeHelper.isWearingWitherEye(player)) return;

            LivingEntity attacker = source.m_7639_() instanceof LivingEntity
                    ? (LivingEntity) source.m_7639_()
                    : null;
            // Non-living damage sources and self-inflicted damage are ignored.
            if (attacker == null || attacker == player) return;
            // Undead attackers are skipped, so retaliating undead are never set on one of their
            // own kind.
            if (WitherEyeHelper.isUndead(attacker)) return;

            // Turn nearby undead mobs against the attacker, unless they already target a player
            AABB area = new AABB(player.m_20183_()).m_82400_(Config.witherEyeRetaliationRadius);
            // The filter keeps only mobs that WitherEyeHelper counts as undead and whose m_6084_
            // is true.
            List<Mob> undeadMobs = player.m_9236_().m_6443_(Mob.class, area,
                    mob -> WitherEyeHelper.isUndead(mob) && mob.m_6084_());
            for (Mob undead : undeadMobs) {
                if (undead.m_5448_() == null || !(undead.m_5448_() instanceof Player)) {
                    undead.m_6710_(attacker);
                }
            }
        }
    }
}
