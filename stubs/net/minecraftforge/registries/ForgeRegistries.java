// Stand-in for Forge: the block and item registries.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("minecraft:air");
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(null);
}
