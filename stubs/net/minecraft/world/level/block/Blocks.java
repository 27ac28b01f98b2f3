// Stand-in for Minecraft: the vanilla blocks the mod names, registered under their names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().m_60955_()));
    public static final Block f_50069_ = register("stone", solid());
    public static final Block f_50079_ = register("mossy_cobblestone", solid());
    public static final Block f_50081_ = register("torch", new TorchBlock(BlockBehaviour.Properties.m_284310_().m_60955_()));
    public static final Block f_50222_ = register("stone_bricks", solid());
    public static final Block f_50223_ = register("mossy_stone_bricks", solid());
    public static final Block f_50225_ = register("chiseled_stone_bricks", solid());
    public static final Block f_50334_ = register("andesite", solid());
    public static final Block f_50387_ = register("polished_andesite", solid());
    public static final Block f_50752_ = register("bedrock", solid());
    public static final Block f_152559_ = register("deepslate_tiles", solid());

    private static Block solid() {
        return new Block(BlockBehaviour.Properties.m_284310_());
    }

    private static Block register(String name, Block block) {
        return ForgeRegistries.BLOCKS.register("minecraft:" + name, block);
    }
}
