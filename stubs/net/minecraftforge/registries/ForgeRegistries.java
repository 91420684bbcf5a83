// Stand-in for Forge's ForgeRegistries, over the game's registries.
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = BuiltInRegistries.f_257033_::m_7981_;
}
