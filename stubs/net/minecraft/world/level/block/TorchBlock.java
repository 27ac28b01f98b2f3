// Stand-in for Minecraft: the torch.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TorchBlock extends Block {
    /**
     * Minecraft's constructor also takes a flame particle.
     */
    public TorchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
