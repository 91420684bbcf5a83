/*
 * Mod entry point for the id end_remastered_promax: constructing it registers Config.SPEC with
 * Forge as the mod's COMMON config.
 */
package org.example.xianziyu.end_remastered_promax;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("end_remastered_promax")
public class EndRemasteredPromax {

    public EndRemasteredPromax() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
