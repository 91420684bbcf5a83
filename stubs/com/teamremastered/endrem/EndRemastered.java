// Stand-in for End Remastered: its 16 eyes, registered as plain items.
package com.teamremastered.endrem;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class EndRemastered {
    public static final List<String> EYES = List.of("black_eye", "cold_eye", "corrupted_eye", "cryptic_eye",
            "cursed_eye", "evil_eye", "exotic_eye", "guardian_eye", "lost_eye", "magical_eye", "nether_eye", "old_eye",
            "rogue_eye", "undead_eye", "witch_eye", "wither_eye");

    public static void registerItems() {
        for (String eye : EYES) BuiltInRegistries.f_257033_.register("endrem:" + eye, new Item(0));
    }
}
