// Stand-in for Minecraft's Level: one dimension's entities, light and sounds, ticked by the host.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Level> f_46428_ = dimension("overworld"); // OVERWORLD
    public static final ResourceKey<Level> f_46429_ = dimension("the_nether"); // NETHER

    /**
     * Always false here, so code that returns early on the client side always runs.
     */
    public final boolean f_46443_; // isClientSide
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final List<Entity> entities = new ArrayList<>();
    private int light = 15;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        this.f_46443_ = false;
    }

    private static ResourceKey<Level> dimension(String name) {
        return new ResourceKey<>(Registries.DIMENSION.location(), ResourceLocation.m_135820_(name));
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    // getMaxLocalRawBrightness(pos): one light level everywhere
    public int m_46803_(BlockPos pos) {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.m_20185_(), e.m_20186_(), e.m_20189_()) && filter.test(e)).toList();
    }

    // addFreshEntity(entity)
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // This only records the sound event, where the game's server level sends it to nearby
        // players.
        sounds.add(sound);
    }

    // One game tick: each living entity counts a tick and ticks
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_6084_()) continue;
            entity.f_19797_++;
            entity.tick();
        }
    }
}
