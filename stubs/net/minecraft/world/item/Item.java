// Stand-in for Minecraft: an item.
package net.minecraft.world.item;

public class Item implements ItemLike {
    public Item(Properties properties) {
    }

    public static class Properties {
    }
}
