// Stand-in for Minecraft: shape constants.
package net.minecraft.world.phys.shapes;

public class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(null);

    public static VoxelShape m_83040_() {
        return EMPTY;
    }
}
