/*
 * Declares the tuning values for each eye item as one Forge config spec and mirrors them into
 * plain static fields for fast reads. The static initializer defines the entries one section per
 * eye, builds SPEC once, and gives four collection caches an empty starting value. onLoad runs on
 * config events from the mod event bus. It copies each ConfigValue into its lowercase field,
 * narrowing most doubles to float, and turns the string lists into registry objects, records or
 * weighted stack lists. List entries that fail parsing or the registry checks are dropped without
 * a log, and game code sees current values only after onLoad has run.
 */
package org.example.xianziyu.end_remastered_promax;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

    /**
     * Shared by the whole static initializer. Each push needs its matching pop before build() at
     * the end of the static block, and every ConfigValue has to be defined before that build so it
     * belongs to SPEC.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // ========== 通用配置 ==========
    // 漆黑之眼
    public static final ForgeConfigSpec.IntValue BLACK_EYE_BRIGHTNESS_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue BLACK_EYE_DAMAGE_REDUCTION_PER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue BLACK_EYE_DAMAGE_BONUS_PER_LEVEL;

    // 寒冰之眼
    public static final ForgeConfigSpec.IntValue COLD_EYE_SLOWNESS_DURATION;
    public static final ForgeConfigSpec.IntValue COLD_EYE_SLOWNESS_AMPLIFIER;
    public static final ForgeConfigSpec.IntValue COLD_EYE_WEAKNESS_DURATION;
    public static final ForgeConfigSpec.IntValue COLD_EYE_WEAKNESS_AMPLIFIER;
    public static final ForgeConfigSpec.BooleanValue COLD_EYE_IMMUNE_TO_FREEZING;

    // 腐化之眼
    public static final ForgeConfigSpec.DoubleValue CORRUPTED_EYE_SELF_DAMAGE_RATIO;
    public static final ForgeConfigSpec.DoubleValue CORRUPTED_EYE_TARGET_DAMAGE_RATIO;

    // 神秘之眼
    public static final ForgeConfigSpec.DoubleValue CRYPTIC_EYE_DAMAGE_PER_LEVEL;

    // 诅咒之眼
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CURSED_EYE_EFFECTS;

    // 邪恶之眼
    public static final ForgeConfigSpec.DoubleValue EVIL_EYE_DAMAGE_REDUCTION;

    // 异国之眼
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXOTIC_EYE_AFFECTED_ATTRIBUTES;
    public static final ForgeConfigSpec.DoubleValue EXOTIC_EYE_BONUS_PERCENT;

    // 守卫者之眼
    public static final ForgeConfigSpec.IntValue GUARDIAN_EYE_EFFECT_RADIUS;
    public static final ForgeConfigSpec.IntValue GUARDIAN_EYE_DAMAGE_INTERVAL;
    public static final ForgeConfigSpec.IntValue GUARDIAN_EYE_DIG_SLOWDOWN_AMPLIFIER;
    public static final ForgeConfigSpec.IntValue GUARDIAN_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER;
    public static final ForgeConfigSpec.DoubleValue GUARDIAN_EYE_DAMAGE_PERCENT;
    public static final ForgeConfigSpec.BooleanValue GUARDIAN_EYE_WATER_BREATHING_ENABLED;
    public static final ForgeConfigSpec.BooleanValue GUARDIAN_EYE_REMOVE_DIG_SLOWDOWN_ENABLED;

    // 失落之眼
    public static final ForgeConfigSpec.DoubleValue LOST_EYE_ATTACK_DAMAGE_BONUS;
    public static final ForgeConfigSpec.IntValue LOST_EYE_REPAIR_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue LOST_EYE_REPAIR_PERCENT;
    public static final ForgeConfigSpec.IntValue LOST_EYE_MAX_REPAIR_ITEMS;

    // 魔力之眼
    public static final ForgeConfigSpec.DoubleValue MAGICAL_EYE_DAMAGE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue MAGICAL_EYE_DAMAGE_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue MAGICAL_EYE_TOTEM_DROP_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MAGICAL_EYE_EXTRA_ENTITIES;

    // 下界之眼
    public static final ForgeConfigSpec.BooleanValue NETHER_EYE_IMMUNE_TO_FIRE;
    public static final ForgeConfigSpec.DoubleValue NETHER_EYE_DAMAGE_MULTIPLIER_OVERWORLD;
    public static final ForgeConfigSpec.DoubleValue NETHER_EYE_DAMAGE_MULTIPLIER_NETHER;

    // 远古之眼
    public static final ForgeConfigSpec.IntValue OLD_EYE_HEAL_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue OLD_EYE_HEAL_PERCENT;
    public static final ForgeConfigSpec.DoubleValue OLD_EYE_HEAL_FLAT;

    // 无赖之眼
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ROGUE_EYE_ENTITY_DROPS;
    public static final ForgeConfigSpec.DoubleValue ROGUE_EYE_DROP_CHANCE;
    public static final ForgeConfigSpec.DoubleValue ROGUE_EYE_WARDEN_DROP_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ROGUE_EYE_WARDEN_DROPS;

    // 不死之眼
    public static final ForgeConfigSpec.IntValue UNDEAD_EYE_COOLDOWN_SECONDS;
    public static final ForgeConfigSpec.IntValue UNDEAD_EYE_INVULNERABLE_TICKS;

    // 女巫之眼
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WITCH_EYE_BENEFICIAL_EFFECTS;
    public static final ForgeConfigSpec.IntValue WITCH_EYE_EFFECT_DURATION;
    public static final ForgeConfigSpec.DoubleValue WITCH_EYE_TRIGGER_CHANCE;

    // 凋灵之眼
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WITHER_EYE_UNDEAD_ENTITIES;
    public static final ForgeConfigSpec.IntValue WITHER_EYE_RETALIATION_RADIUS;

    /**
     * Assigned once in the static block after all sections are defined; the uppercase ConfigValue
     * fields are the handles onLoad reads through it.
     */
    public static final ForgeConfigSpec SPEC;

    // ========== 静态变量缓存 ==========
    public static int blackEyeBrightnessThreshold;
    /**
     * Each lowercase field below holds the value onLoad converted from the spec entry with the
     * matching name; these are plain mutable statics overwritten on every config event.
     */
    public static float blackEyeDamageReductionPerLevel;
    public static float blackEyeDamageBonusPerLevel;

    public static int coldEyeSlownessDuration;
    public static int coldEyeSlownessAmplifier;
    public static int coldEyeWeaknessDuration;
    public static int coldEyeWeaknessAmplifier;
    public static boolean coldEyeImmuneToFreezing;

    public static float corruptedEyeSelfDamageRatio;
    public static float corruptedEyeTargetDamageRatio;

    public static float crypticEyeDamagePerLevel;

    /**
     * Only entries that parseCursedEffect could parse end up here, in the order of the config
     * list.
     */
    public static List<CursedEffectData> cursedEyeEffects;

    public static float evilEyeDamageReduction;

    public static List<Attribute> exoticEyeAffectedAttributes;
    public static float exoticEyeBonusPercent;

    public static int guardianEyeEffectRadius;
    public static int guardianEyeDamageInterval;
    public static int guardianEyeDigSlowdownAmplifier;
    public static int guardianEyeMovementSlowdownAmplifier;
    public static float guardianEyeDamagePercent;
    public static boolean guardianEyeWaterBreathingEnabled;
    public static boolean guardianEyeRemoveDigSlowdownEnabled;

    /**
     * Kept as a double, unlike every other fractional cache, which onLoad narrows to float.
     */
    public static double lostEyeAttackDamageBonus;
    public static int lostEyeRepairInterval;
    public static float lostEyeRepairPercent;
    public static int lostEyeMaxRepairItems;

    public static float magicalEyeDamageMultiplier;
    public static float magicalEyeDamageReduction;
    public static float magicalEyeTotemDropChance;
    public static List<EntityType<?>> magicalEyeExtraEntities;

    public static boolean netherEyeImmuneToFire;
    public static float netherEyeDamageMultiplierOverworld;
    public static float netherEyeDamageMultiplierNether;

    public static int oldEyeHealInterval;
    public static float oldEyeHealPercent;
    public static float oldEyeHealFlat;

    /**
     * Holds one ItemStack per entity type, created in onLoad with the configured count; a later
     * config entry for the same entity type replaces an earlier one.
     */
    public static Map<EntityType<?>, ItemStack> rogueEyeEntityDropMap;
    public static float rogueEyeDropChance;
    public static float rogueEyeWardenDropChance;
    /**
     * Weighted pool: each parsed entry appears once per unit of its weight. The list length equals
     * the sum of the positive weights of the entries that parsed, and a uniform pick from it
     * reproduces the weight ratios.
     */
    public static List<ItemStack> rogueEyeWardenDrops;

    /**
     * Counted in seconds, while the invulnerability and interval settings in this class are
     * counted in ticks; the default of 15 seconds equals 300 ticks at 20 ticks per second.
     */
    public static int undeadEyeCooldownSeconds;
    public static int undeadEyeInvulnerableTicks;

    public static List<MobEffect> witchEyeBeneficialEffects;
    public static int witchEyeEffectDuration;
    public static float witchEyeTriggerChance;

    public static List<EntityType<?>> witherEyeUndeadEntities;
    public static int witherEyeRetaliationRadius;

    /**
     * Parsed form of one cursed_eye list entry. effectId stays the raw trimmed string and is not
     * checked against any registry here, so an unknown effect id still passes through onLoad. For
     * example, "minecraft:wither,1200,1" becomes ("minecraft:wither", 1200, 1).
     */
    public record CursedEffectData(String effectId, int duration, int amplifier) {}

    static {
        // ================ 漆黑之眼 ================
        BUILDER.push("black_eye");
        // The range 0 to 15 matches Minecraft's light-level scale.
        BLACK_EYE_BRIGHTNESS_THRESHOLD = BUILDER
                .comment("漆黑之眼：亮度阈值，低于此值时效果生效。默认：10")
                .defineInRange("brightness_threshold", 10, 0, 15);
        BLACK_EYE_DAMAGE_REDUCTION_PER_LEVEL = BUILDER
                .comment("漆黑之眼：每低于阈值一级增加的伤害减免比例。默认：0.03 (3%)")
                .defineInRange("damage_reduction_per_level", 0.03, 0.0, 1.0);
        BLACK_EYE_DAMAGE_BONUS_PER_LEVEL = BUILDER
                .comment("漆黑之眼：每低于阈值一级增加的伤害加成比例。默认：0.05 (5%)")
                .defineInRange("damage_bonus_per_level", 0.05, 0.0, Double.MAX_VALUE);
        // Each push opens a named section in the config file and the matching pop closes it; a
        // missing pop would nest every later section inside this one.
        BUILDER.pop();

        // ================ 寒冰之眼 ================
        BUILDER.push("cold_eye");
        COLD_EYE_SLOWNESS_DURATION = BUILDER
                .comment("寒冰之眼：攻击时施加缓慢效果的持续时间（tick）。默认：60（3秒）")
                .defineInRange("slowness_duration", 60, 0, Integer.MAX_VALUE);
        COLD_EYE_SLOWNESS_AMPLIFIER = BUILDER
                .comment("寒冰之眼：攻击时施加缓慢效果的等级（0=I级，1=II级）。默认：1（II级）")
                .defineInRange("slowness_amplifier", 1, 0, 255);
        COLD_EYE_WEAKNESS_DURATION = BUILDER
                .comment("寒冰之眼：攻击时施加虚弱效果的持续时间（tick）。默认：60（3秒）")
                .defineInRange("weakness_duration", 60, 0, Integer.MAX_VALUE);
        COLD_EYE_WEAKNESS_AMPLIFIER = BUILDER
                .comment("寒冰之眼：攻击时施加虚弱效果的等级（0=I级）。默认：0（I级）")
                .defineInRange("weakness_amplifier", 0, 0, 255);
        COLD_EYE_IMMUNE_TO_FREEZING = BUILDER
                .comment("寒冰之眼：是否免疫冰冻（细雪冻伤）。默认：true")
                .define("immune_to_freezing", true);
        BUILDER.pop();

        // ================ 腐化之眼 ================
        BUILDER.push("corrupted_eye");
        CORRUPTED_EYE_SELF_DAMAGE_RATIO = BUILDER
                .comment("腐化之眼：攻击时自身受到的额外伤害比例（基于自身最大生命值）。默认：0.05 (5%)")
                .defineInRange("self_damage_ratio", 0.05, 0.0, 1.0);
        CORRUPTED_EYE_TARGET_DAMAGE_RATIO = BUILDER
                .comment("腐化之眼：攻击时目标受到的额外伤害比例（基于目标最大生命值）。默认：0.1 (10%)")
                .defineInRange("target_damage_ratio", 0.1, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // ================ 神秘之眼 ================
        BUILDER.push("cryptic_eye");
        CRYPTIC_EYE_DAMAGE_PER_LEVEL = BUILDER
                .comment("神秘之眼：每级附魔增加的伤害比例。默认：0.05 (5%)")
                .defineInRange("damage_per_level", 0.05, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // ================ 诅咒之眼 ================
        BUILDER.push("cursed_eye");
        // The validator only counts comma-separated pieces. String.split drops trailing empty
        // strings, so "a,1," has two pieces and fails the check. "a,,1" has three pieces and
        // passes, but then fails Integer.parseInt in parseCursedEffect and is dropped in onLoad.
        CURSED_EYE_EFFECTS = BUILDER
                .comment(
                        "诅咒之眼：攻击者将受到的负面效果列表。",
                        "格式：\"效果ID,持续时间(tick),等级\"",
                        "等级：0=I级，1=II级，以此类推。",
                        "默认包含：凋零II(1200tick)、剧毒II(1200tick)、缓慢II(1200tick)。"
                )
                .defineList("effects", List.of(
                        "minecraft:wither,1200,1",
                        "minecraft:poison,1200,1",
                        "minecraft:slowness,1200,1"
                ), obj -> obj instanceof String str && str.split(",").length == 3);
        BUILDER.pop();

        // ================ 邪恶之眼 ================
        BUILDER.push("evil_eye");
        EVIL_EYE_DAMAGE_REDUCTION = BUILDER
                .comment("邪恶之眼：魔法伤害减免比例（即实际承受伤害的比例）。默认：0.1（减免90%）")
                .defineInRange("damage_reduction", 0.1, 0.0, 1.0);
        BUILDER.pop();

        // ================ 异国之眼 ================
        BUILDER.push("exotic_eye");
        // Entries are only checked to be strings. onLoad resolves each one through
        // ResourceLocation.m_135820_ and BuiltInRegistries.f_256951_.m_7745_, then keeps the
        // non-null results, in list order, as exoticEyeAffectedAttributes.
        EXOTIC_EYE_AFFECTED_ATTRIBUTES = BUILDER
                .comment(
                        "异国之眼：获得加成的属性列表。",
                        "格式：属性注册名（例如 minecraft:generic.max_health）。",
                        "默认包含：最大生命、攻击伤害、护甲、盔甲韧性、移动速度、攻击速度、幸运、击退抗性、跟随范围。"
                )
                .defineList("affected_attributes", List.of(
                        "minecraft:generic.max_health",
                        "minecraft:generic.attack_damage",
                        "minecraft:generic.armor",
                        "minecraft:generic.armor_toughness",
                        "minecraft:generic.movement_speed",
                        "minecraft:generic.attack_speed",
                        "minecraft:generic.luck",
                        "minecraft:generic.knockback_resistance",
                        "minecraft:generic.follow_range"
                ), obj -> obj instanceof String);
        EXOTIC_EYE_BONUS_PERCENT = BUILDER
                .comment("异国之眼：属性加成比例（基于基础值）。默认：0.05（5%）")
                .defineInRange("bonus_percent", 0.05, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // ================ 守卫者之眼 ================
        BUILDER.push("guardian_eye");
        GUARDIAN_EYE_EFFECT_RADIUS = BUILDER
                .comment("守卫者之眼：范围光环的半径（格）。默认：12")
                .defineInRange("effect_radius", 12, 1, 64);
        GUARDIAN_EYE_DAMAGE_INTERVAL = BUILDER
                .comment("守卫者之眼：光环触发间隔（tick）。默认：40（2秒）")
                .defineInRange("damage_interval", 40, 1, Integer.MAX_VALUE);
        GUARDIAN_EYE_DIG_SLOWDOWN_AMPLIFIER = BUILDER
                .comment("守卫者之眼：施加挖掘疲劳的等级（0=I级，1=II级）。默认：1（II级）")
                .defineInRange("dig_slowdown_amplifier", 1, 0, 255);
        GUARDIAN_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER = BUILDER
                .comment("守卫者之眼：施加缓慢的等级（0=I级，1=II级）。默认：0（I级）")
                .defineInRange("movement_slowdown_amplifier", 0, 0, 255);
        // The fraction of max health has no upper bound, so values above 1.0 are accepted by the
        // range.
        GUARDIAN_EYE_DAMAGE_PERCENT = BUILDER
                .comment("守卫者之眼：每次造成的魔法伤害比例（基于玩家最大生命值）。默认：0.1（10%）")
                .defineInRange("damage_percent", 0.1, 0.0, Double.MAX_VALUE);
        GUARDIAN_EYE_WATER_BREATHING_ENABLED = BUILDER
                .comment("守卫者之眼：在水中时是否获得水下呼吸效果。默认：true")
                .define("water_breathing_enabled", true);
        GUARDIAN_EYE_REMOVE_DIG_SLOWDOWN_ENABLED = BUILDER
                .comment("守卫者之眼：在水中时是否移除挖掘疲劳效果。默认：true")
                .define("remove_dig_slowdown_enabled", true);
        BUILDER.pop();

        // ================ 失落之眼 ================
        BUILDER.push("lost_eye");
        LOST_EYE_ATTACK_DAMAGE_BONUS = BUILDER
                .comment("失落之眼：近战伤害加成值（直接加算）。默认：2.0")
                .defineInRange("attack_damage_bonus", 2.0, 0.0, Double.MAX_VALUE);
        // The minimum of 1 keeps the interval strictly positive; 0 lies outside the accepted
        // range, and the same holds for heal_interval and damage_interval.
        LOST_EYE_REPAIR_INTERVAL = BUILDER
                .comment("失落之眼：耐久修复间隔（tick）。默认：20（每秒一次）")
                .defineInRange("repair_interval", 20, 1, Integer.MAX_VALUE);
        LOST_EYE_REPAIR_PERCENT = BUILDER
                .comment("失落之眼：每次修复的比例（基于物品最大耐久）。默认：0.01（1%）")
                .defineInRange("repair_percent", 0.01, 0.0, 1.0);
        LOST_EYE_MAX_REPAIR_ITEMS = BUILDER
                .comment("失落之眼：每次最多修复的物品数量。默认：1")
                .defineInRange("max_repair_items", 1, 1, Integer.MAX_VALUE);
        BUILDER.pop();

        // ================ 魔力之眼 ================
        BUILDER.push("magical_eye");
        MAGICAL_EYE_DAMAGE_MULTIPLIER = BUILDER
                .comment("魔力之眼：对灾厄村民（及额外生物）的伤害倍率。默认：4.0（4倍伤害）")
                .defineInRange("damage_multiplier", 4.0, 0.0, Double.MAX_VALUE);
        MAGICAL_EYE_DAMAGE_REDUCTION = BUILDER
                .comment("魔力之眼：受到灾厄村民（及额外生物）攻击时的伤害减免比例（即实际承受伤害的比例）。默认：0.1（减免90%）")
                .defineInRange("damage_reduction", 0.1, 0.0, 1.0);
        MAGICAL_EYE_TOTEM_DROP_CHANCE = BUILDER
                .comment("魔力之眼：击杀灾厄村民（及额外生物）时掉落不死图腾的概率。默认：0.3（30%）")
                .defineInRange("totem_drop_chance", 0.3, 0.0, 1.0);
        // Empty by default. onLoad keeps only the ids for which
        // BuiltInRegistries.f_256780_.m_7804_ returns true, so misspelled ids never reach m_7745_
        // and are missing from magicalEyeExtraEntities.
        MAGICAL_EYE_EXTRA_ENTITIES = BUILDER
                .comment(
                        "魔力之眼：额外享受上述效果的生物列表（格式：实体注册名，例如 minecraft:pillager）。",
                        "这些生物将与灾厄村民标签一同生效。默认：空列表"
                )
                .defineList("extra_entities", List.of(), obj -> obj instanceof String);
        BUILDER.pop();

        // ================ 下界之眼 ================
        BUILDER.push("nether_eye");
        NETHER_EYE_IMMUNE_TO_FIRE = BUILDER
                .comment("下界之眼：是否免疫火焰伤害。默认：true")
                .define("immune_to_fire", true);
        // The lower bound of 1.0 on both nether multipliers keeps the stored values at 1.0 or
        // more.
        NETHER_EYE_DAMAGE_MULTIPLIER_OVERWORLD = BUILDER
                .comment("下界之眼：在主世界（及其他非下界维度）对燃烧目标的伤害倍率。默认：2.0（2倍）")
                .defineInRange("damage_multiplier_overworld", 2.0, 1.0, Double.MAX_VALUE);
        NETHER_EYE_DAMAGE_MULTIPLIER_NETHER = BUILDER
                .comment("下界之眼：在下界维度对燃烧目标的伤害倍率。默认：3.0（3倍）")
                .defineInRange("damage_multiplier_nether", 3.0, 1.0, Double.MAX_VALUE);
        BUILDER.pop();

        // ================ 远古之眼 ================
        BUILDER.push("old_eye");
        OLD_EYE_HEAL_INTERVAL = BUILDER
                .comment("远古之眼：回复间隔（tick）。默认：10（每秒2次）")
                .defineInRange("heal_interval", 10, 1, Integer.MAX_VALUE);
        OLD_EYE_HEAL_PERCENT = BUILDER
                .comment("远古之眼：每次回复最大生命值的比例。默认：0.01（1%）")
                .defineInRange("heal_percent", 0.01, 0.0, 1.0);
        OLD_EYE_HEAL_FLAT = BUILDER
                .comment("远古之眼：每次回复的固定额外生命值。默认：1.0")
                .defineInRange("heal_flat", 1.0, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // ================ 无赖之眼 ================
        BUILDER.push("rogue_eye");
        // Each entry is an entity id, an item id and a count. In onLoad, both ids must pass
        // m_7804_ on their registries and the count must parse as an int, or the entry is skipped.
        ROGUE_EYE_ENTITY_DROPS = BUILDER
                .comment(
                        "无赖之眼：实体额外掉落映射表。",
                        "格式：\"实体注册名,物品注册名,数量\"",
                        "示例：\"minecraft:villager,minecraft:emerald,1\"",
                        "默认包含村民、铁傀儡、末影人、猪灵、猪灵蛮兵、凋灵骷髅、美西螈、猪、牛、羊、僵尸、骷髅、苦力怕等。"
                )
                .defineList("entity_drops", List.of(
                        "minecraft:villager,minecraft:emerald,1",
                        "minecraft:iron_golem,minecraft:iron_ingot,1",
                        "minecraft:enderman,minecraft:ender_pearl,1",
                        "minecraft:piglin,minecraft:gold_ingot,1",
                        "minecraft:piglin_brute,minecraft:netherite_scrap,1",
                        "minecraft:wither_skeleton,minecraft:wither_skeleton_skull,1",
                        "minecraft:axolotl,minecraft:diamond,1",
                        "minecraft:pig,minecraft:golden_carrot,1",
                        "minecraft:cow,minecraft:milk_bucket,1",
                        "minecraft:sheep,minecraft:white_wool,1",
                        "minecraft:zombie,minecraft:iron_ingot,1",
                        "minecraft:skeleton,minecraft:arrow,1",
                        "minecraft:creeper,minecraft:tnt,1"
                ), obj -> obj instanceof String str && str.split(",").length == 3);
        ROGUE_EYE_DROP_CHANCE = BUILDER
                .comment("无赖之眼：普通实体掉落概率。默认：0.25（25%）")
                .defineInRange("drop_chance", 0.25, 0.0, 1.0);
        ROGUE_EYE_WARDEN_DROP_CHANCE = BUILDER
                .comment("无赖之眼：监守者掉落触发概率。默认：0.20（20%）")
                .defineInRange("warden_drop_chance", 0.20, 0.0, 1.0);
        // Entries are item id, count and weight, and the weight is not a probability. onLoad
        // expands each entry into weight copies, so the defaults 10 and 90 give a 100-element list
        // where the enchanted apple fills 10 slots.
        ROGUE_EYE_WARDEN_DROPS = BUILDER
                .comment(
                        "无赖之眼：监守者额外掉落物列表。",
                        "格式：\"物品注册名,数量,权重\"（权重为整数，掉落概率 = 权重 / 总权重）",
                        "示例：\"minecraft:enchanted_golden_apple,1,10\" 表示附魔金苹果权重10，\"minecraft:golden_apple,1,90\" 表示金苹果权重90。",
                        "默认：附魔金苹果权重10（10%），金苹果权重90（90%）。"
                )
                .defineList("warden_drops", List.of(
                        "minecraft:enchanted_golden_apple,1,10",
                        "minecraft:golden_apple,1,90"
                ), obj -> obj instanceof String str && str.split(",").length == 3);
        BUILDER.pop();

        // ================ 不死之眼 ================
        BUILDER.push("undead_eye");
        UNDEAD_EYE_COOLDOWN_SECONDS = BUILDER
                .comment("不死之眼：触发后的冷却时间（秒）。默认：15")
                .defineInRange("cooldown_seconds", 15, 0, Integer.MAX_VALUE);
        UNDEAD_EYE_INVULNERABLE_TICKS = BUILDER
                .comment("不死之眼：触发后获得的无敌时间（tick）。默认：20（1秒）")
                .defineInRange("invulnerable_ticks", 20, 0, Integer.MAX_VALUE);
        BUILDER.pop();

        // ================ 女巫之眼 ================
        BUILDER.push("witch_eye");
        WITCH_EYE_BENEFICIAL_EFFECTS = BUILDER
                .comment(
                        "女巫之眼：受伤时可获得的正面效果列表。",
                        "格式：效果注册名（例如 minecraft:speed）。",
                        "默认包含：速度、急迫、力量、跳跃提升、生命恢复、抗性提升、防火、水下呼吸、隐身、夜视、生命提升、伤害吸收、饱和、幸运。"
                )
                .defineList("beneficial_effects", List.of(
                        "minecraft:speed",
                        "minecraft:haste",
                        "minecraft:strength",
                        "minecraft:jump_boost",
                        "minecraft:regeneration",
                        "minecraft:resistance",
                        "minecraft:fire_resistance",
                        "minecraft:water_breathing",
                        "minecraft:invisibility",
                        "minecraft:night_vision",
                        "minecraft:health_boost",
                        "minecraft:absorption",
                        "minecraft:saturation",
                        "minecraft:luck"
                ), obj -> obj instanceof String);
        WITCH_EYE_EFFECT_DURATION = BUILDER
                .comment("女巫之眼：获得效果的持续时间（tick）。默认：200（10秒）")
                .defineInRange("effect_duration", 200, 1, Integer.MAX_VALUE);
        WITCH_EYE_TRIGGER_CHANCE = BUILDER
                .comment("女巫之眼：受伤时触发效果的概率。默认：1.0（100%）")
                .defineInRange("trigger_chance", 1.0, 0.0, 1.0);
        BUILDER.pop();

        // ================ 凋灵之眼 ================
        BUILDER.push("wither_eye");
        WITHER_EYE_UNDEAD_ENTITIES = BUILDER
                .comment(
                        "凋灵之眼：被视为亡灵生物的实体列表。",
                        "格式：实体注册名（例如 minecraft:zombie）。",
                        "默认包含：僵尸、尸壳、溺尸、僵尸村民、僵尸猪灵、骷髅、流浪者、凋灵骷髅、幻翼、凋灵、骷髅马、僵尸马、僵尸疣猪兽。"
                )
                .defineList("undead_entities", List.of(
                        "minecraft:zombie",
                        "minecraft:husk",
                        "minecraft:drowned",
                        "minecraft:zombie_villager",
                        "minecraft:zombified_piglin",
                        "minecraft:skeleton",
                        "minecraft:stray",
                        "minecraft:wither_skeleton",
                        "minecraft:phantom",
                        "minecraft:wither",
                        "minecraft:skeleton_horse",
                        "minecraft:zombie_horse",
                        "minecraft:zoglin"
                ), obj -> obj instanceof String);
        WITHER_EYE_RETALIATION_RADIUS = BUILDER
                .comment("凋灵之眼：受到影响的半径（格）。默认：32")
                .defineInRange("retaliation_radius", 32, 1, 128);
        BUILDER.pop();

        SPEC = BUILDER.build();

        // 初始化缓存容器
        rogueEyeEntityDropMap = new HashMap<>();
        // Only the drop map, the warden drops, the witch effects and the wither entities get an
        // empty container here. Readers of those four see empty collections before the first
        // onLoad, and the other cached fields keep Java defaults until onLoad assigns them.
        rogueEyeWardenDrops = new ArrayList<>();
        witchEyeBeneficialEffects = new ArrayList<>();
        witherEyeUndeadEntities = new ArrayList<>();
    }

    /**
     * Runs for both config loading and reloading, since both event kinds extend ModConfigEvent.
     * Every run rebuilds each cache from the current values and replaces collections by assignment
     * instead of mutating them, so code that still holds an old reference keeps seeing the old
     * contents.
     */
    @SubscribeEvent
    static void onLoad(ModConfigEvent event) {
        // 漆黑之眼
        blackEyeBrightnessThreshold = BLACK_EYE_BRIGHTNESS_THRESHOLD.get();
        blackEyeDamageReductionPerLevel = BLACK_EYE_DAMAGE_REDUCTION_PER_LEVEL.get().floatValue();
        blackEyeDamageBonusPerLevel = BLACK_EYE_DAMAGE_BONUS_PER_LEVEL.get().floatValue();

        // 寒冰之眼
        coldEyeSlownessDuration = COLD_EYE_SLOWNESS_DURATION.get();
        coldEyeSlownessAmplifier = COLD_EYE_SLOWNESS_AMPLIFIER.get();
        coldEyeWeaknessDuration = COLD_EYE_WEAKNESS_DURATION.get();
        coldEyeWeaknessAmplifier = COLD_EYE_WEAKNESS_AMPLIFIER.get();
        coldEyeImmuneToFreezing = COLD_EYE_IMMUNE_TO_FREEZING.get();

        // 腐化之眼
        corruptedEyeSelfDamageRatio = CORRUPTED_EYE_SELF_DAMAGE_RATIO.get().floatValue();
        corruptedEyeTargetDamageRatio = CORRUPTED_EYE_TARGET_DAMAGE_RATIO.get().floatValue();

        // 神秘之眼
        crypticEyeDamagePerLevel = CRYPTIC_EYE_DAMAGE_PER_LEVEL.get().floatValue();

        // 诅咒之眼
        cursedEyeEffects = CURSED_EYE_EFFECTS.get().stream()
                .map(Config::parseCursedEffect).filter(Objects::nonNull).collect(Collectors.toList());

        // 邪恶之眼
        evilEyeDamageReduction = EVIL_EYE_DAMAGE_REDUCTION.get().floatValue();

        // 异国之眼
        exoticEyeAffectedAttributes = EXOTIC_EYE_AFFECTED_ATTRIBUTES.get().stream()
                .map(id -> BuiltInRegistries.f_256951_.m_7745_(ResourceLocation.m_135820_(id)))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        exoticEyeBonusPercent = EXOTIC_EYE_BONUS_PERCENT.get().floatValue();

        // 守卫者之眼
        guardianEyeEffectRadius = GUARDIAN_EYE_EFFECT_RADIUS.get();
        guardianEyeDamageInterval = GUARDIAN_EYE_DAMAGE_INTERVAL.get();
        guardianEyeDigSlowdownAmplifier = GUARDIAN_EYE_DIG_SLOWDOWN_AMPLIFIER.get();
        guardianEyeMovementSlowdownAmplifier = GUARDIAN_EYE_MOVEMENT_SLOWDOWN_AMPLIFIER.get();
        guardianEyeDamagePercent = GUARDIAN_EYE_DAMAGE_PERCENT.get().floatValue();
        guardianEyeWaterBreathingEnabled = GUARDIAN_EYE_WATER_BREATHING_ENABLED.get();
        guardianEyeRemoveDigSlowdownEnabled = GUARDIAN_EYE_REMOVE_DIG_SLOWDOWN_ENABLED.get();

        // 失落之眼
        lostEyeAttackDamageBonus = LOST_EYE_ATTACK_DAMAGE_BONUS.get();
        lostEyeRepairInterval = LOST_EYE_REPAIR_INTERVAL.get();
        lostEyeRepairPercent = LOST_EYE_REPAIR_PERCENT.get().floatValue();
        lostEyeMaxRepairItems = LOST_EYE_MAX_REPAIR_ITEMS.get();

        // 魔力之眼
        magicalEyeDamageMultiplier = MAGICAL_EYE_DAMAGE_MULTIPLIER.get().floatValue();
        magicalEyeDamageReduction = MAGICAL_EYE_DAMAGE_REDUCTION.get().floatValue();
        magicalEyeTotemDropChance = MAGICAL_EYE_TOTEM_DROP_CHANCE.get().floatValue();
        // Entity lists are filtered with m_7804_ before m_7745_ is called. The attribute and
        // effect lists instead call m_7745_ first and then filter out null results.
        magicalEyeExtraEntities = MAGICAL_EYE_EXTRA_ENTITIES.get().stream()
                .map(ResourceLocation::m_135820_)
                .filter(BuiltInRegistries.f_256780_::m_7804_) // 实体注册表有默认值：未知名称会得到猪
                .map(BuiltInRegistries.f_256780_::m_7745_)
                .collect(Collectors.toList());

        // 下界之眼
        netherEyeImmuneToFire = NETHER_EYE_IMMUNE_TO_FIRE.get();
        netherEyeDamageMultiplierOverworld = NETHER_EYE_DAMAGE_MULTIPLIER_OVERWORLD.get().floatValue();
        netherEyeDamageMultiplierNether = NETHER_EYE_DAMAGE_MULTIPLIER_NETHER.get().floatValue();

        // 远古之眼
        oldEyeHealInterval = OLD_EYE_HEAL_INTERVAL.get();
        oldEyeHealPercent = OLD_EYE_HEAL_PERCENT.get().floatValue();
        oldEyeHealFlat = OLD_EYE_HEAL_FLAT.get().floatValue();

        // 无赖之眼
        // 先填新容器再替换，重载时游戏线程不会读到清空或半满的数据
        Map<EntityType<?>, ItemStack> entityDropMap = new HashMap<>();
        // The parts-length check repeats the validator's three-piece rule, so a malformed entry is
        // skipped here as well.
        for (String entry : ROGUE_EYE_ENTITY_DROPS.get()) {
            String[] parts = entry.split(",");
            if (parts.length != 3) continue;
            // The pieces are trimmed, so "minecraft:villager, minecraft:emerald, 1" resolves the
            // same as the unspaced form.
            ResourceLocation entityId = ResourceLocation.m_135820_(parts[0].trim());
            ResourceLocation itemId = ResourceLocation.m_135820_(parts[1].trim());
            EntityType<?> entityType = BuiltInRegistries.f_256780_.m_7745_(entityId);
            Item item = BuiltInRegistries.f_257033_.m_7745_(itemId);
            // Both lookups above always run, but their results are stored only when both ids pass
            // m_7804_ on their own registries.
            if (BuiltInRegistries.f_256780_.m_7804_(entityId) && BuiltInRegistries.f_257033_.m_7804_(itemId)) {
                try {
                    // A count that is not an int, such as "1.5", throws NumberFormatException and
                    // the entry is dropped silently; counts of zero or below are not rejected
                    // here.
                    int count = Integer.parseInt(parts[2].trim());
                    entityDropMap.put(entityType, new ItemStack(item, count));
                } catch (NumberFormatException ignored) {}
            }
        }
        rogueEyeEntityDropMap = entityDropMap;
        rogueEyeDropChance = ROGUE_EYE_DROP_CHANCE.get().floatValue();
        rogueEyeWardenDropChance = ROGUE_EYE_WARDEN_DROP_CHANCE.get().floatValue();

        List<ItemStack> wardenDrops = new ArrayList<>();
        // This map only pairs each new stack with its weight. Its HashMap iteration order decides
        // the order of the expanded list, so the elements do not follow the config order.
        Map<ItemStack, Integer> weightedDrops = new HashMap<>();
        for (String entry : ROGUE_EYE_WARDEN_DROPS.get()) {
            String[] parts = entry.split(",");
            if (parts.length != 3) continue;
            ResourceLocation itemId = ResourceLocation.m_135820_(parts[0].trim());
            Item item = BuiltInRegistries.f_257033_.m_7745_(itemId);
            // Unlike the entity map loop, this one leaves right after the registry check, before
            // any number is parsed.
            if (!BuiltInRegistries.f_257033_.m_7804_(itemId)) continue;
            try {
                int count = Integer.parseInt(parts[1].trim());
                // Both the count and the weight must parse; if either throws, nothing from the
                // entry is stored.
                int weight = Integer.parseInt(parts[2].trim());
                ItemStack stack = new ItemStack(item, count);
                weightedDrops.put(stack, weight);
            } catch (NumberFormatException ignored) {}
        }
        // 构建按权重分配的掉落列表（不归一化）
        for (Map.Entry<ItemStack, Integer> entry : weightedDrops.entrySet()) {
            // Expands the weights: the default entries 10 and 90 add 10 and 90 elements, 100 in
            // all. A weight of 0 or below runs this loop zero times, so that item is left out of
            // the pool.
            for (int i = 0; i < entry.getValue(); i++) {
                // Each element added is the result of m_41777_ on the stored stack rather than the
                // stored stack itself.
                wardenDrops.add(entry.getKey().m_41777_());
            }
        }
        // Published only after the expansion is complete, in the same way as the entity drop map.
        rogueEyeWardenDrops = wardenDrops;

        // 不死之眼
        undeadEyeCooldownSeconds = UNDEAD_EYE_COOLDOWN_SECONDS.get();
        undeadEyeInvulnerableTicks = UNDEAD_EYE_INVULNERABLE_TICKS.get();

        // 女巫之眼
        witchEyeBeneficialEffects = WITCH_EYE_BENEFICIAL_EFFECTS.get().stream()
                .map(id -> BuiltInRegistries.f_256974_.m_7745_(ResourceLocation.m_135820_(id)))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        witchEyeEffectDuration = WITCH_EYE_EFFECT_DURATION.get();
        // The range 0.0 to 1.0 covers the whole probability scale; the default 1.0 means every hit
        // qualifies.
        witchEyeTriggerChance = WITCH_EYE_TRIGGER_CHANCE.get().floatValue();

        // 凋灵之眼
        witherEyeUndeadEntities = WITHER_EYE_UNDEAD_ENTITIES.get().stream()
                .map(ResourceLocation::m_135820_)
                .filter(BuiltInRegistries.f_256780_::m_7804_)
                .map(BuiltInRegistries.f_256780_::m_7745_)
                .collect(Collectors.toList());
        witherEyeRetaliationRadius = WITHER_EYE_RETALIATION_RADIUS.get();
    }

    /**
     * Turns one "id,duration,amplifier" string into a CursedEffectData. It returns null for a
     * wrong piece count or for non-integer numbers, and onLoad's stream filters out those nulls,
     * so bad entries vanish without a log. For example, "minecraft:poison, 1200, 1" becomes
     * ("minecraft:poison", 1200, 1).
     */
    private static CursedEffectData parseCursedEffect(String entry) {
        // Because split drops trailing empty strings, "minecraft:wither,1200," yields two pieces
        // and returns null at the next check.
        String[] parts = entry.split(",");
        if (parts.length != 3) return null;
        try {
            String id = parts[0].trim();
            // Negative durations or amplifiers such as "-5" parse and are kept, since only the int
            // format is checked here.
            int duration = Integer.parseInt(parts[1].trim());
            int amplifier = Integer.parseInt(parts[2].trim());
            return new CursedEffectData(id, duration, amplifier);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
