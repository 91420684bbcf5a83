// Stand-in for Minecraft's DamageTypeTags, with the vanilla damage types each tag holds.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Members are fixed here; in Minecraft, data packs fill these tags and may add other damage types.
 */
public class DamageTypeTags {
    public static final TagKey<DamageType> f_268745_ = create("is_fire"); // IS_FIRE
    public static final TagKey<DamageType> f_268731_ = create("witch_resistant_to"); // WITCH_RESISTANT_TO
    public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability"); // BYPASSES_INVULNERABILITY

    public static final Map<TagKey<DamageType>, Set<String>> MEMBERS = Map.of(
            f_268745_, Set.of("in_fire", "on_fire", "lava", "hot_floor", "fireball", "unattributed_fireball"),
            f_268731_, Set.of("magic", "indirect_magic", "sonic_boom", "thorns"),
            f_268738_, Set.of("out_of_world", "generic_kill"));

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(Registries.DAMAGE_TYPE, ResourceLocation.m_135820_(name));
    }
}
