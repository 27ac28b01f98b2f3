// Stand-in for Minecraft: structure rotation.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE
}
