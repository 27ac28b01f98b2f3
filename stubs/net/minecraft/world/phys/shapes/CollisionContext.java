// Stand-in for Minecraft: the entity a collision shape is asked for (a type only).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
