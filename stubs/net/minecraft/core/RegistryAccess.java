// Stand-in for Minecraft: the server's registries (only the block registry is asked for).
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistries;

public class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <T> HolderGetter<T> m_255025_(ResourceKey<T> key) {
        if (key == Registries.f_256747_) {
            return (HolderGetter<T>) ForgeRegistries.BLOCKS;
        }
        throw new IllegalStateException("Missing registry: " + key);
    }
}
