// Stand-in for Minecraft: a block state (one per block).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TorchBlock;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_60795_() {
        // Only this one air block counts; Minecraft also treats cave and void air as air.
        return block == Blocks.f_50016_;
    }

    public boolean m_60804_(BlockGetter world, BlockPos pos) {
        return !m_60795_() && !(block instanceof TorchBlock) && block.canOcclude();
    }
}
