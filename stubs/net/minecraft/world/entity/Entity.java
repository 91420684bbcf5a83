// Stand-in for Minecraft's Entity: position, level, identity and the flags the mod reads.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;

public abstract class Entity {
    /**
     * One DamageSources object is shared by every entity, where the game takes it from the
     * entity's level.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    public int f_19797_; // tickCount
    public int f_19802_; // invulnerableTime
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean invulnerable, onFire, inWater;
    private int ticksFrozen;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    /**
     * Always alive here, where the game's Entity reports false once it is removed.
     */
    public boolean m_6084_() {
        return true;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public boolean m_20069_() {
        return inWater;
    }

    public boolean m_6060_() {
        return onFire;
    }

    public void m_146917_(int ticks) {
        ticksFrozen = ticks;
    }

    public int m_146888_() {
        return ticksFrozen;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setOnFire(boolean onFire) {
        this.onFire = onFire;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    // One game tick; the level counts tickCount first
    public void tick() {
        if (f_19802_ > 0) f_19802_--;
    }
}
