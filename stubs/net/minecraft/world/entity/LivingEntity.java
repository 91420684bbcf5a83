// Stand-in for Minecraft's LivingEntity, with Forge's events: health, effects, attributes, equipment, hurt and death.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final RandomSource random = new RandomSource();
    private float health;
    private boolean dead;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    // hurt(source, amount): ignored while invulnerable; LivingHurtEvent may change or cancel it
    public boolean m_6469_(DamageSource source, float amount) {
        // A hit here never starts invulnerable frames, where the game sets invulnerableTime to 20
        // after one, so hits in a row all land. Forge's LivingAttackEvent is also not posted ahead
        // of LivingHurtEvent as it is in the game.
        if (f_19802_ > 10 || dead) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            m_21153_(health - event.getAmount());
        }
        if (health <= 0) {
            dead = true;
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return true;
    }

    public float m_21233_() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    /**
     * This replaces any instance of that effect outright, where the game keeps a stronger or
     * longer one and posts Forge's effect events.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    // getArmorSlots(), feet to head
    public Iterable<ItemStack> m_6168_() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS),
                getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    public ItemStack m_21205_() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public RandomSource m_217043_() {
        return random;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Any attribute gets an instance at its default value on first use, where the game gives
        // null for one the entity type does not have.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getAttributeValue(Attribute attribute) {
        return getAttribute(attribute).getValue();
    }

    @Override
    public boolean m_6084_() {
        return !dead;
    }

    // A melee hit with this entity's attack damage
    public boolean attack(LivingEntity target) {
        DamageSource source = new DamageSource(this instanceof Player ? "player_attack" : "mob_attack", this);
        return target.m_6469_(source, (float) getAttributeValue(Attributes.f_22281_));
    }

    @Override
    public void tick() {
        super.tick();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }

    @Override
    public String toString() {
        return m_6095_() + ": health " + health + "/" + m_21233_() + " (lost " + (m_21233_() - health) + "), effects "
                + getActiveEffects();
    }
}
