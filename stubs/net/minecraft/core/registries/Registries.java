// Stand-in for Minecraft: registry keys.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public class Registries {
    public static final ResourceKey<Block> f_256747_ = new ResourceKey<>("minecraft:block");
}
