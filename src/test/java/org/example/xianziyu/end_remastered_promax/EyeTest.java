/*
 * Base for the eye tests. The mod is loaded once per test class, and each test gets a fresh level
 * with a player at x 0. Helpers place mobs along x, wear an eye in Curios charm slot 0, step ticks
 * and change config values. Each set records the value it replaced and reloads the cached
 * settings, and after each test every changed value is put back and reloaded, so settings do not
 * leak between tests.
 */
package org.example.xianziyu.end_remastered_promax;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import top.theillusivec4.curios.api.CuriosApi;

// The mod loaded as Forge loads it, a player in a level, and settings put back after each test
abstract class EyeTest {
    final Level level = new Level(Level.f_46428_);
    final Player player = add(new Player(level), 0);
    /**
     * The first value seen for each setting, kept in the order of change.
     */
    private final Map<ForgeConfigSpec.ConfigValue<Object>, Object> changed = new LinkedHashMap<>();

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.loadMods(Path.of("src/test/resources/game"));
    }

    <T extends Entity> T add(T entity, double x) {
        // Every entity sits at y 64 and z 0, so the gap in x is the distance between them.
        entity.setPos(x, 64, 0);
        // The entity joins its own level, so a player built on another Level is added there and
        // not to this one.
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    Mob spawn(String type, double x) {
        return add(new Mob(EntityType.get(type), level), x);
    }

    static ItemStack eye(String name) {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.fromNamespaceAndPath("endrem", name)));
    }

    void wear(String name) {
        // Replaces whatever sits in charm slot 0, so a second wear swaps eyes rather than adding
        // one.
        CuriosApi.getCuriosInventory(player).resolve().orElseThrow().setEquippedCurio("charm", 0, eye(name));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    @SuppressWarnings("unchecked")
    <T> void set(ForgeConfigSpec.ConfigValue<T> value, T setting) {
        // putIfAbsent keeps the pre-test value when the same setting is set twice in one test.
        changed.putIfAbsent((ForgeConfigSpec.ConfigValue<Object>) value, value.get());
        value.set(setting);
        // Reloads at once so Config's cached fields hold the new value before the test goes on.
        reload();
    }

    @AfterEach
    void restore() {
        changed.forEach(ForgeConfigSpec.ConfigValue::set);
        reload();
    }

    static void reload() {
        // Posting the loading event to the mod's bus is what recomputes Config's cached fields
        // from the values.
        ModLoader.getModEventBus("end_remastered_promax").post(new ModConfigEvent.Loading(null));
    }
}
