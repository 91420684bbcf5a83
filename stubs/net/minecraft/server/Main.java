// Stand-in for the game's start: loads the mods, wears the End Remastered eyes named on the command line, and plays a short fight.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class Main {
    /**
     * Unlike the game's server entry point, which starts a dedicated server from its properties
     * and world, this builds one overworld level in memory, ticks it 40 times and prints every
     * entity.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.loadMods(Path.of(""));
        Level level = new Level(Level.f_46428_);
        Player player = new Player(level);
        level.m_7967_(player);
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).resolve().orElseThrow();
        int slot = 0;
        for (String name : args) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("endrem", name);
            if (!BuiltInRegistries.f_257033_.m_7804_(id)) {
                System.out.println(name + " is no End Remastered eye: skipped");
                continue;
            }
            ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id));
            curios.setEquippedCurio("charm", slot++, stack);
            System.out.println("wearing endrem:" + name);
            for (Component line : stack.getTooltipLines()) System.out.println("  " + line);
        }
        Mob zombie = new Mob(EntityType.get("zombie"), level);
        zombie.setPos(1, 0, 0);
        level.m_7967_(zombie);
        zombie.attack(player);
        player.attack(zombie);
        for (int i = 0; i < 40; i++) level.tick();
        for (Entity entity : level.getEntities()) System.out.println(entity);
    }
}
