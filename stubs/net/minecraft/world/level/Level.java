// Stand-in for Minecraft: a world holding the blocks that were set; elsewhere the flat world
// (bedrock at y -64, stone up to y 63, air above).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.standin.GameHost;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        if (pos.m_123342_() == -64) {
            return Blocks.f_50752_.m_49966_();
        }
        return (pos.m_123342_() > -64 && pos.m_123342_() <= 63 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    /**
     * Flags are ignored and any height is taken; Minecraft's flags drive neighbour updates and
     * client sync, and it refuses positions outside build height.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        blocks.put(pos.m_7949_(), state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        state.m_60734_().m_6807_(state, this, pos, old, false);
        return true;
    }

    public LevelChunk m_46745_(BlockPos pos) {
        // A new chunk each call; Minecraft returns the loaded one.
        return new LevelChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public void m_46747_(BlockPos pos) {
        // this world keeps no block entities
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        GameHost.out.println("[sound] " + sound.name + " at " + pos);
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public abstract MinecraftServer m_7654_();
}
