// Stand-in for Minecraft's Registries: the keys of the registries that tags are read for.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Registries {
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = key("entity_type"); // ENTITY_TYPE
    public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = key("damage_type");
    public static final ResourceKey<Registry<Level>> DIMENSION = key("dimension");

    /**
     * Minecraft interns keys; each call here builds a new record, equal only by value.
     */
    private static <T> ResourceKey<Registry<T>> key(String name) {
        return new ResourceKey<>(ResourceLocation.m_135820_("root"), ResourceLocation.m_135820_(name));
    }
}
