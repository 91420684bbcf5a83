// Stand-in for Minecraft's DamageSource: a damage type and the entity that caused it.
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity entity;

    public DamageSource(String type, @Nullable Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    // getEntity()
    @Nullable
    public Entity m_7639_() {
        return entity;
    }

    // is(damage type tag)
    public boolean m_269533_(TagKey<DamageType> tag) {
        return DamageTypeTags.MEMBERS.getOrDefault(tag, Set.of()).contains(type);
    }
}
