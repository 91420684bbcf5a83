package org.example.xianziyu.end_remastered_promax.effect.wither;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.example.xianziyu.end_remastered_promax.Config;

public class WitherEyeHelper {
    public static final ResourceLocation WITHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "wither_eye");

    public static boolean isWearingWitherEye(Player player) {
        java.util.concurrent.atomic.AtomicBoolean found = new java.util.concurrent.atomic.AtomicBoolean(false);
        top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(WITHER_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }

    public static boolean isUndead(LivingEntity entity) {
        return Config.witherEyeUndeadEntities.contains(entity.m_6095_());
    }
}
