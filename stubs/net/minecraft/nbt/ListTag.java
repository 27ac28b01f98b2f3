// Stand-in for Minecraft: a list NBT tag, kept as an adventure-nbt ListBinaryTag.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.ListBinaryTag;

public class ListTag {
    private final ListBinaryTag list;

    public ListTag(ListBinaryTag list) {
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.size() == 0;
    }

    public int getInt(int index) {
        return list.getInt(index);
    }

    public ListTag getList(int index) {
        return new ListTag(list.getList(index));
    }

    public CompoundTag m_128728_(int index) {
        return new CompoundTag(list.getCompound(index));
    }
}
