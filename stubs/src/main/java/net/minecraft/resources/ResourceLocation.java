// Stand-in for Minecraft's ResourceLocation; a bare path gets the minecraft namespace.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation parse(String id) {
        String[] parts = id.split(":", 2);
        ResourceLocation location = parts.length == 1
            ? new ResourceLocation("minecraft", parts[0]) : new ResourceLocation(parts[0], parts[1]);
        if (!location.namespace.matches("[a-z0-9_.-]+") || !location.path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Invalid resource location: " + id);
        }
        return location;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
