// Stand-in for Minecraft's Component: text to show, translated from the lang files.
package net.minecraft.network.chat;

public interface Component {
    // translatable(key)
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    String getString();
}
