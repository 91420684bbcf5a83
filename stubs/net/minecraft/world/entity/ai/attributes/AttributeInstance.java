// Stand-in for Minecraft's AttributeInstance: a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        baseValue = attribute.getDefaultValue();
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public void addTransientModifier(AttributeModifier modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public void removeModifier(UUID id) {
        modifiers.remove(id);
    }

    // base plus additions, then a share of that per MULTIPLY_BASE, then each MULTIPLY_TOTAL
    public double getValue() {
        double base = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADDITION) base += modifier.amount();
        }
        double value = base;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * modifier.amount();
        }
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + modifier.amount();
        }
        // The result is not clamped to the attribute's range, where the game sanitizes it, so for
        // example a negative max health stays negative here.
        return value;
    }
}
