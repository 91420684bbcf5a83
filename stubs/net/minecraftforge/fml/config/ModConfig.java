// Stand-in for Forge's ModConfig: a mod's config spec of one type.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {

    public enum Type {
        CLIENT, COMMON, SERVER
    }
}
