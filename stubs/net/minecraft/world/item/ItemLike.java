// Stand-in for Minecraft: a block or an item.
package net.minecraft.world.item;

public interface ItemLike {
}
