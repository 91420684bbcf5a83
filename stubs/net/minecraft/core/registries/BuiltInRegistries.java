// Stand-in for Minecraft's BuiltInRegistries, holding the vanilla entries that the mod and its config name.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * These registries hold only the listed vanilla entries, unlike the game's, which register every
 * vanilla item, entity type, effect and attribute, so any other vanilla id is missing here.
 */
public class BuiltInRegistries {
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>("pig"); // ENTITY_TYPE, defaulted
    public static final Registry<Attribute> f_256951_ = new Registry<>(null); // ATTRIBUTE
    public static final Registry<MobEffect> f_256974_ = new Registry<>(null); // MOB_EFFECT
    public static final Registry<Item> f_257033_ = new Registry<>("air"); // ITEM, defaulted

    static {
        f_257033_.register("air", Items.f_41852_);
        f_257033_.register("totem_of_undying", Items.f_42747_);
        for (String id : ("emerald iron_ingot ender_pearl gold_ingot netherite_scrap wither_skeleton_skull diamond"
                + " golden_carrot milk_bucket white_wool arrow tnt enchanted_golden_apple golden_apple").split(" ")) {
            f_257033_.register(id, new Item(0));
        }
        f_257033_.register("diamond_sword", new Item(1561));
        f_257033_.register("diamond_helmet", new Item(363));

        f_256780_.register("warden", EntityType.f_217015_);
        for (String id : ("player item zombie husk drowned zombie_villager zombified_piglin skeleton stray"
                + " wither_skeleton phantom wither skeleton_horse zombie_horse zoglin villager iron_golem enderman"
                + " piglin piglin_brute axolotl pig cow sheep creeper pillager vindicator evoker illusioner witch").split(" ")) {
            f_256780_.register(id, new EntityType<>());
        }

        f_256974_.register("slowness", MobEffects.f_19597_);
        f_256974_.register("mining_fatigue", MobEffects.f_19599_);
        f_256974_.register("water_breathing", MobEffects.f_19608_);
        f_256974_.register("hunger", MobEffects.f_19612_);
        f_256974_.register("weakness", MobEffects.f_19613_);
        for (String id : ("speed haste strength jump_boost regeneration resistance fire_resistance invisibility"
                + " night_vision health_boost absorption saturation luck wither poison").split(" ")) {
            f_256974_.register(id, new MobEffect());
        }

        f_256951_.register("generic.max_health", Attributes.f_22276_);
        f_256951_.register("generic.attack_damage", Attributes.f_22281_);
        f_256951_.register("generic.armor", new Attribute(0));
        f_256951_.register("generic.armor_toughness", new Attribute(0));
        f_256951_.register("generic.movement_speed", new Attribute(0.7));
        f_256951_.register("generic.attack_speed", new Attribute(4));
        f_256951_.register("generic.luck", new Attribute(0));
        f_256951_.register("generic.knockback_resistance", new Attribute(0));
        f_256951_.register("generic.follow_range", new Attribute(32));
    }
}
