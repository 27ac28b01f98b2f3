// Stand-in for Minecraft: creative tab keys.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<Object> f_256788_ = new ResourceKey<>("minecraft:building_blocks");
}
