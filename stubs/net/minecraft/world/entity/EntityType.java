// Stand-in for Minecraft's EntityType; its tags are read from data/<ns>/tags/entity_types/<path>.json.
package net.minecraft.world.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> f_217015_ = new EntityType<>(); // WARDEN
    private static final Map<TagKey<?>, List<String>> TAGS = new HashMap<>();

    public static EntityType<?> get(String id) {
        return BuiltInRegistries.f_256780_.m_7745_(ResourceLocation.m_135820_(id));
    }

    // is(tag)
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        // Tag entries are matched as plain strings against this type's registry name, so an entry
        // naming another tag with # matches no type, where the game expands it.
        return TAGS.computeIfAbsent(tag, EntityType::readTag).contains(toString());
    }

    private static List<String> readTag(TagKey<?> tag) {
        String path = "data/" + tag.location().namespace() + "/tags/entity_types/" + tag.location().path() + ".json";
        try (InputStream in = EntityType.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return List.of();
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("values").asList().stream().map(JsonElement::getAsString).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.f_256780_.m_7981_(this));
    }
}
