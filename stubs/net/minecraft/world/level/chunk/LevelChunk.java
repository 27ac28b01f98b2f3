// Stand-in for Minecraft: a chunk, by its chunk coordinates.
package net.minecraft.world.level.chunk;

public class LevelChunk {
    public final int x;
    public final int z;

    public LevelChunk(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
