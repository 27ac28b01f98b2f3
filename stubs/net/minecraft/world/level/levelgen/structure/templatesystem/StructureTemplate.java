// Stand-in for Minecraft: a structure read from a structure file (size, palette, blocks), placed unrotated. A
// minecraft: block that the stand-in does not hold is registered, the first time a file names it, as a plain solid block.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    private Vec3i size = new Vec3i(0, 0, 0);
    private final List<BlockPos> positions = new ArrayList<>();
    private final List<BlockState> states = new ArrayList<>();

    public void m_246595_(HolderGetter<Block> blocks, CompoundTag nbt) {
        ListTag sizeList = nbt.m_128437_("size", 3);
        size = new Vec3i(sizeList.getInt(0), sizeList.getInt(1), sizeList.getInt(2));
        ListTag palettes = nbt.m_128437_("palettes", 9);
        ListTag paletteList = palettes.isEmpty() ? nbt.m_128437_("palette", 10) : palettes.getList(0);
        List<BlockState> palette = new ArrayList<>();
        for (int i = 0; i < paletteList.size(); i++) {
            String name = paletteList.m_128728_(i).m_128461_("Name");
            String id = name.contains(":") ? name : "minecraft:" + name;
            if (id.startsWith("minecraft:") && ForgeRegistries.BLOCKS.getValue(id) == null) {
                ForgeRegistries.BLOCKS.register(id, new Block(BlockBehaviour.Properties.m_284310_()));
            }
            // Only each block's default state is used and any Properties tag is dropped, unlike
            // Minecraft, which reads those properties into the state.
            palette.add(blocks.byName(name).m_49966_());
        }
        positions.clear();
        states.clear();
        ListTag blockList = nbt.m_128437_("blocks", 10);
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag block = blockList.m_128728_(i);
            ListTag pos = block.m_128437_("pos", 3);
            positions.add(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)));
            states.add(palette.get(block.getInt("state")));
        }
    }

    public Vec3i m_163801_() {
        return size;
    }

    /**
     * Pivot, settings and random go unused, so nothing is rotated, mirrored or processed, unlike
     * Minecraft, which applies the settings.
     */
    public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
                             RandomSource random, int flags) {
        for (int i = 0; i < positions.size(); i++) {
            BlockPos offset = positions.get(i);
            level.m_7731_(pos.m_7918_(offset.m_123341_(), offset.m_123342_(), offset.m_123343_()), states.get(i), flags);
        }
        return !positions.isEmpty();
    }
}
