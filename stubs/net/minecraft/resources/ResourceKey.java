// Stand-in for Minecraft: the key of a registry or of a registry entry.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final String name;

    public ResourceKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
