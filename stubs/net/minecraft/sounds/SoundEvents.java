// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12513_ = new SoundEvent(ResourceLocation.m_135820_("item.totem.use")); // TOTEM_USE
}
