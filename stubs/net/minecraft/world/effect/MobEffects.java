// Stand-in for Minecraft's MobEffects (registered in BuiltInRegistries).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19599_ = new MobEffect(); // DIG_SLOWDOWN
    public static final MobEffect f_19608_ = new MobEffect(); // WATER_BREATHING
    public static final MobEffect f_19612_ = new MobEffect(); // HUNGER
    public static final MobEffect f_19613_ = new MobEffect(); // WEAKNESS
}
