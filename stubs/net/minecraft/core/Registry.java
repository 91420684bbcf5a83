// Stand-in for Minecraft's Registry: entries by id, and the id of an entry; a defaulted one gives its default for an unknown id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    private final ResourceLocation defaultId;

    public Registry(String defaultId) {
        this.defaultId = defaultId == null ? null : ResourceLocation.m_135820_(defaultId);
    }

    // get(id): the entry, else the default entry (null when there is none)
    public T m_7745_(ResourceLocation id) {
        return byId.containsKey(id) ? byId.get(id) : byId.get(defaultId);
    }

    // containsKey(id)
    public boolean m_7804_(ResourceLocation id) {
        return byId.containsKey(id);
    }

    // getKey(entry): its id, or null
    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    /**
     * Registering an id twice overwrites it here, while Minecraft's registries reject duplicate
     * ids.
     */
    public T register(String id, T value) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        byId.put(location, value);
        byValue.put(value, location);
        return value;
    }
}
