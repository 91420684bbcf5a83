// Stand-in for Minecraft's MutableComponent: a translatable text with its colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private ChatFormatting format;

    MutableComponent(String key) {
        this.key = key;
    }

    // withStyle(format)
    public MutableComponent m_130940_(ChatFormatting format) {
        this.format = format;
        return this;
    }

    public ChatFormatting getFormat() {
        return format;
    }

    @Override
    public String getString() {
        return Language.getOrDefault(key);
    }

    @Override
    public String toString() {
        // This gives the colour and the translated text, not the structured form that the game's
        // component prints.
        return "[" + format + "] " + getString();
    }
}
