// Stand-in for Minecraft's Items (registered in BuiltInRegistries).
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(0); // AIR
    public static final Item f_42747_ = new Item(0); // TOTEM_OF_UNDYING
}
