// Stand-in for Forge's LivingChangeTargetEvent: cancelled, the mob keeps its target.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingChangeTargetEvent extends LivingEvent {
    private final LivingEntity originalTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
        super(entity);
        this.originalTarget = originalTarget;
    }

    public LivingEntity getOriginalTarget() {
        return originalTarget;
    }
}
