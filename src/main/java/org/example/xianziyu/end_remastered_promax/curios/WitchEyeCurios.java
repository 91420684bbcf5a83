/*
 * Wraps a single ItemStack as a Curios ICurio, and getStack hands back the exact stack given to
 * the constructor.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurio;

public class WitchEyeCurios implements ICurio {
    private final ItemStack stack;

    public WitchEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }
}
