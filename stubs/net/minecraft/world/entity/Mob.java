// Stand-in for Minecraft's Mob: a living entity with a target; Forge's LivingChangeTargetEvent may keep the old one.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(EntityType<?> type, Level level) {
        super(type, level);
    }

    // getTarget()
    public LivingEntity m_5448_() {
        return target;
    }

    // setTarget(target)
    public void m_6710_(LivingEntity target) {
        if (!MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target))) {
            this.target = target;
        }
    }
}
