// Stand-in for Minecraft: a block shape, kept as the box it spans (none when empty).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    public final AABB box;

    public VoxelShape(AABB box) {
        this.box = box;
    }
}
