// Stand-in for Minecraft's Item, with its max damage (0: it takes no damage).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
    private final int maxDamage;

    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    @Override
    public String toString() {
        // The game prints only the path; this prints namespace and path.
        return String.valueOf(BuiltInRegistries.f_257033_.m_7981_(this));
    }
}
