package org.example.xianziyu.end_remastered_promax.effect.witch;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.end_remastered_promax.Config;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WitchEyeEffects {
    private static final ResourceLocation WITCH_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "witch_eye");
    private static final java.util.Random RANDOM = new java.util.Random();

    @SubscribeEvent
    public static void onPlayerHurt(net.minecraftforge.event.entity.living.LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        if (!isWearingWitchEye(player)) return;

        if (Config.witchEyeBeneficialEffects.isEmpty()) return;

        if (RANDOM.nextDouble() >= Config.witchEyeTriggerChance) return;

        net.minecraft.world.effect.MobEffect randomEffect = Config.witchEyeBeneficialEffects.get(
                RANDOM.nextInt(Config.witchEyeBeneficialEffects.size())
        );

        player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                randomEffect,
                Config.witchEyeEffectDuration,
                0,
                false,
                true
        ));
    }

    private static boolean isWearingWitchEye(Player player) {
        java.util.concurrent.atomic.AtomicBoolean found = new java.util.concurrent.atomic.AtomicBoolean(false);
        top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(WITCH_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
