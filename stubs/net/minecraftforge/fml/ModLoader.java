// Stand-in for Forge's mod loader: finds each mod by its META-INF/mods.toml and starts it as the game does.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.teamremastered.endrem.EndRemastered;

import net.minecraft.locale.Language;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import top.theillusivec4.curios.common.CuriosInventory;

public class ModLoader {
    private static final Map<String, EventBus> MOD_BUSES = new HashMap<>();

    public static EventBus getModEventBus(String modId) {
        return MOD_BUSES.get(modId);
    }

    // Loads every mod once; gameDir holds config/<modid>-common.toml
    public static synchronized void loadMods(Path gameDir) throws Exception {
        if (!MOD_BUSES.isEmpty()) return;
        // The mods this one needs: End Remastered's eyes, Curios' inventories
        EndRemastered.registerItems();
        MinecraftForge.EVENT_BUS.register(CuriosInventory.class);
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            Config modsToml;
            try (InputStream in = url.openStream()) {
                modsToml = new TomlParser().parse(in);
            }
            for (Config mod : modsToml.<List<Config>>get("mods")) {
                loadMod(mod.get("modId"), root, classes, gameDir);
            }
        }
    }

    private static void loadMod(String modId, Path root, List<Class<?>> classes, Path gameDir) throws Exception {
        EventBus modBus = new EventBus();
        MOD_BUSES.put(modId, modBus);
        ModLoadingContext context = ModLoadingContext.get();
        context.activeModId = modId;
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getDeclaredConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        Path lang = root.resolve("assets/" + modId + "/lang/en_us.json");
        if (Files.exists(lang)) {
            try (InputStream in = Files.newInputStream(lang)) {
                Language.loadFromJson(in);
            }
        }
        for (ModConfig config : context.configs) {
            if (!config.modId().equals(modId)) continue;
            // Every config type is read from gameDir/config, where Forge reads a SERVER config
            // from the world's serverconfig folder when the world loads.
            Path file = gameDir.resolve("config/" + modId + "-" + config.type().name().toLowerCase() + ".toml");
            // A missing file leaves every value at its default and nothing is written, where Forge
            // creates the file filled with defaults.
            if (Files.exists(file)) config.spec().acceptConfig(new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR));
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }
}
