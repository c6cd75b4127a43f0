// Stand-in for Minecraft's ResourceLocation: a "namespace:path" id.
package net.minecraft.resources;

import java.util.regex.Pattern;

public record ResourceLocation(String namespace, String path) {
    private static final Pattern VALID = Pattern.compile("[a-z0-9_.-]+:[a-z0-9_./-]+");

    /** Reads "namespace:path", or "path" in the minecraft namespace; throws on an id the game rejects. */
    public static ResourceLocation parse(String id) {
        String full = id.contains(":") ? id : "minecraft:" + id;
        if (!VALID.matcher(full).matches()) {
            throw new IllegalArgumentException("Invalid resource location: " + id);
        }
        int colon = full.indexOf(':');
        return new ResourceLocation(full.substring(0, colon), full.substring(colon + 1));
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
