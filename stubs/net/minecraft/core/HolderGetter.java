// Stand-in for Minecraft: looks registry entries up by name.
package net.minecraft.core;

public interface HolderGetter<T> {
    T byName(String name);
}
