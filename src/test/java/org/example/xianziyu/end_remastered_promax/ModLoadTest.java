/*
 * Tests what loading the mod sets up. It checks the config values read from the test game's config
 * file, and the parsing of list settings where bad entries are dropped one by one. It also checks
 * the Curios capability that makes an eye act only when worn in a curio slot, and each eye's
 * tooltip lines against the lang file in both text and colour.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.curios.ColdEyeCurios;

import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.type.capability.ICurio;

class ModLoadTest extends EyeTest {

    @Test
    void loadRegistersTheConfigAndItsFileReachesTheCachedSettings() {
        // From config/end_remastered_promax-common.toml; the rest are the defaults
        assertEquals(3, Config.coldEyeSlownessAmplifier);
        assertEquals(10, Config.blackEyeBrightnessThreshold);
        assertEquals(9, Config.exoticEyeAffectedAttributes.size());
    }

    @Test
    void listSettingsAreParsedAndBadEntriesSkipped() {
        set(Config.CURSED_EYE_EFFECTS, List.of("minecraft:wither,100,2", "minecraft:poison,long,1"));
        set(Config.ROGUE_EYE_ENTITY_DROPS, List.of("minecraft:cow,minecraft:emerald,3",
                "minecraft:cow_x,minecraft:emerald,1", "minecraft:pig,minecraft:diamond,x"));
        set(Config.ROGUE_EYE_WARDEN_DROPS, List.of("minecraft:diamond,2,1", "minecraft:emerald,1,3",
                "minecraft:nothing,1,5", "minecraft:tnt,1,heavy"));
        set(Config.EXOTIC_EYE_AFFECTED_ATTRIBUTES, List.of("minecraft:generic.luck", "Not An Id", "minecraft:generic.none"));
        set(Config.MAGICAL_EYE_EXTRA_ENTITIES, List.of("minecraft:witch", "minecraft:dragon"));
        set(Config.WITCH_EYE_BENEFICIAL_EFFECTS, List.of("minecraft:hunger", "minecraft:flying"));

        // A non-number in a numeric field drops only that entry: "long" removes poison while
        // wither is kept as given.
        assertEquals(List.of(new Config.CursedEffectData("minecraft:wither", 100, 2)), Config.cursedEyeEffects);
        // Only the cow entry survives: cow_x is no known entity and the pig's count x is no
        // number.
        assertEquals(1, Config.rogueEyeEntityDropMap.size());
        ItemStack cowDrop = Config.rogueEyeEntityDropMap.get(EntityType.get("cow"));
        assertEquals("3 minecraft:emerald", cowDrop.toString());
        List<String> wardenDrops = Config.rogueEyeWardenDrops.stream().map(ItemStack::toString).sorted().toList();
        // Warden entries read item, count, weight, and the weight becomes that many copies:
        // emerald weight 3 gives three 1-emerald stacks and diamond weight 1 one 2-diamond stack;
        // the unknown item and the weight heavy are dropped, and the list is sorted because its
        // order is not what is tested.
        assertEquals(List.of("1 minecraft:emerald", "1 minecraft:emerald", "1 minecraft:emerald",
                "2 minecraft:diamond"), wardenDrops);
        // "Not An Id" fails to parse and generic.none finds no attribute, leaving only luck.
        assertEquals(List.of(BuiltInRegistries.f_256951_.m_7745_(ResourceLocation.m_135820_("generic.luck"))),
                Config.exoticEyeAffectedAttributes);
        // Only the first entry of each of these two lists survives.
        assertEquals(List.of(EntityType.get("witch")), Config.magicalEyeExtraEntities);
        assertEquals(List.of(MobEffects.f_19612_), Config.witchEyeBeneficialEffects);
    }

    @Test
    void anEyeCountsAsWornInACurioSlotOnly() {
        ItemStack cold = eye("cold_eye");
        // The cold eye's item capability resolves to a ColdEyeCurios wrapping that very stack.
        ICurio curio = cold.getCapability(CuriosCapability.ITEM).resolve().orElseThrow();
        assertInstanceOf(ColdEyeCurios.class, curio);
        assertSame(cold, curio.getStack());

        Mob zombie = spawn("zombie", 1);
        // Held in the main hand, the eye does nothing: the hit applies no f_19597_.
        player.setItemSlot(EquipmentSlot.MAINHAND, eye("cold_eye"));
        player.attack(zombie);
        assertFalse(zombie.m_21023_(MobEffects.f_19597_));

        // Worn in charm slot 0, the same hit applies it.
        wear("cold_eye");
        player.attack(zombie);
        assertTrue(zombie.m_21023_(MobEffects.f_19597_));
    }

    @Test
    void eachEyeShowsItsLinesFromTheLangFileInItsColours() {
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(
                "/assets/end_remastered_promax/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        ChatFormatting gold = ChatFormatting.GOLD, blue = ChatFormatting.BLUE, gray = ChatFormatting.GRAY;
        // The expected format of each tooltip line in order; the list's length is the eye's line
        // count.
        Map<String, List<ChatFormatting>> colours = Map.ofEntries(
                Map.entry("black_eye", List.of(gold)), Map.entry("cold_eye", List.of(gold, blue)),
                Map.entry("corrupted_eye", List.of(gold)), Map.entry("cryptic_eye", List.of(gold, gold)),
                Map.entry("cursed_eye", List.of(gold)), Map.entry("evil_eye", List.of(blue)),
                Map.entry("exotic_eye", List.of(blue)), Map.entry("guardian_eye", List.of(gold, gold)),
                Map.entry("lost_eye", List.of(gold, blue)), Map.entry("magical_eye", List.of(gold, blue, blue)),
                Map.entry("nether_eye", List.of(gold, gold)), Map.entry("old_eye", List.of(gold)),
                Map.entry("rogue_eye", List.of(gold)), Map.entry("witch_eye", List.of(gold)),
                Map.entry("undead_eye", List.of(gold, gray, gray, ChatFormatting.DARK_GRAY)),
                Map.entry("wither_eye", List.of(gold, gold)));
        int lines = 0;
        for (Map.Entry<String, List<ChatFormatting>> entry : colours.entrySet()) {
            List<Component> tooltip = eye(entry.getKey()).getTooltipLines();
            assertEquals(entry.getValue(), tooltip.stream().map(line -> ((MutableComponent) line).getFormat()).toList(), entry.getKey());
            for (int i = 0; i < tooltip.size(); i++) {
                // The first line uses the bare key and the i-th after it adds _i, so magical_eye's
                // three lines read magical_eye, magical_eye_1 and magical_eye_2.
                String key = "item.end_remastered_promax." + entry.getKey() + (i == 0 ? "" : "_" + i);
                // A key missing from the lang file makes lang.get return null and this line throw.
                assertEquals(lang.get(key).getAsString(), tooltip.get(i).getString());
            }
            lines += tooltip.size();
        }
        // The 16 lists sum to 27 lines; every key read is distinct and the lang file has 27
        // entries, so each entry is used by exactly one line.
        assertEquals(27, lines);
        assertEquals(27, lang.size());
    }
}
