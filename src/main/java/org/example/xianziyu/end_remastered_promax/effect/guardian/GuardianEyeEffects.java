/*
 * Applies the guardian eye's powers once per tick to each player who wears it in a Curios slot. In
 * water, two config-gated steps remove f_19599_ and grant f_19608_. Where f_46443_ is false, every
 * guardianEyeDamageInterval ticks an aura slows and damages nearby living entities.
 */
package org.example.xianziyu.end_remastered_promax.effect.guardian;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GuardianEyeEffects {
  private static final ResourceLocation GUARDIAN_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "guardian_eye");

  @SubscribeEvent
  public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
    // The event fires in both the START and END phases, so filtering to END runs the effects once
    // per tick.
    if (event.phase != TickEvent.Phase.END) return;

    var player = event.player;
    if (!isWearingGuardianEye(player)) return;

    // 在水中时给予效果
    if (player.m_20069_()) {
      if (Config.guardianEyeRemoveDigSlowdownEnabled) {
        player.m_21195_(MobEffects.f_19599_);
      }
      if (Config.guardianEyeWaterBreathingEnabled) {
        // This 200-tick effect is re-applied on every tick in water, so it never runs out there
        // and lasts up to 200 ticks after the player leaves the water.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 200, 0, false, false, true));
      }
    }

    // 攻击类效果
    if (!player.m_9236_().f_46443_ && player.f_19797_ % Config.guardianEyeDamageInterval == 0) {
      applyAuraEffect(player);
    }
  }

  /**
   * Collects every living entity in the box except the wearer, keeping those that pass m_6084_ and
   * fail m_20147_, and gives each one two effects and a hit.
   */
  private static void applyAuraEffect(Player player) {
    AABB area = new AABB(player.m_20183_()).m_82400_(Config.guardianEyeEffectRadius);
    List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, area,
        e -> e != player && e.m_6084_() && !e.m_20147_());

    for (LivingEntity target : entities) {
      // These 100-tick effects are refreshed on each pulse, so an interval above 100 ticks leaves
      // gaps between them.
      target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, Config.guardianEyeDigSlowdownAmplifier, false, true));
      target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, Config.guardianEyeMovementSlowdownAmplifier, false, true));

      // 使用最大生命值计算伤害
      float damageAmount = player.m_21233_() * Config.guardianEyeDamagePercent;
      target.m_6469_(target.m_269291_().m_269425_(), damageAmount);
    }
  }

  private static boolean isWearingGuardianEye(Player player) {
    // A lambda cannot assign to a local variable, so the result is carried in an AtomicBoolean. It
    // stays false when the player has no Curios inventory or no slot matches.
    AtomicBoolean found = new AtomicBoolean(false);
    CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
      handler.findFirstCurio(stack -> {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return itemId != null && itemId.equals(GUARDIAN_EYE_ID);
      }).ifPresent(slotResult -> found.set(true));
    });
    return found.get();
  }
}
