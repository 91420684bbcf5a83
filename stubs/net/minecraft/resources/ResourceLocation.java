// Stand-in for Minecraft's ResourceLocation: a namespaced id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    /**
     * Unlike Minecraft's, which throws on invalid characters, this builds the id unchecked.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    // tryParse("ns:path"): null when malformed; no namespace means minecraft
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+")
                ? new ResourceLocation(namespace, path) : null;
    }

    // getPath()
    public String m_135815_() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
