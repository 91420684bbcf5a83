// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffect {
    @Override
    public String toString() {
        return BuiltInRegistries.f_256974_.m_7981_(this).m_135815_();
    }
}
