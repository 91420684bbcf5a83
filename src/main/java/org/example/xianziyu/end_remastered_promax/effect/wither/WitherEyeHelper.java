/*
 * Holds the two checks that WitherEyeEffects combines: whether a player wears the endrem
 * wither_eye curio, and whether an entity's m_6095_ value is in the config's undead list.
 */
package org.example.xianziyu.end_remastered_promax.effect.wither;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

public class WitherEyeHelper {
    /**
     * Public, but WitherEyeTooltip keeps its own copy of this ID, so a change here must be
     * repeated there.
     */
    public static final ResourceLocation WITHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "wither_eye");

    public static boolean isWearingWitherEye(Player player) {
        // Returns true as soon as findFirstCurio matches; it returns false when the player has no
        // curios inventory.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(WITHER_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }

    public static boolean isUndead(LivingEntity entity) {
        // Membership is decided by the equality rules of Config.witherEyeUndeadEntities, so an
        // entity of an unlisted kind is never treated as undead.
        return Config.witherEyeUndeadEntities.contains(entity.m_6095_());
    }
}
