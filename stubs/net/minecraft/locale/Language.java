// Stand-in for Minecraft's Language: the translations of the loaded mods' lang files.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class Language {
    private static final Map<String, String> STORAGE = new HashMap<>();

    public static String getOrDefault(String key) {
        return STORAGE.getOrDefault(key, key);
    }

    /**
     * Keeps values raw; Minecraft's loader rewrites unsupported % format codes.
     */
    public static void loadFromJson(InputStream in) {
        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(entry -> STORAGE.put(entry.getKey(), entry.getValue().getAsString()));
    }
}
