// Stand-in for Minecraft: a compound NBT tag, kept as an adventure-nbt CompoundBinaryTag.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class CompoundTag {
    private CompoundBinaryTag tag;

    public CompoundTag() {
        this(CompoundBinaryTag.empty());
    }

    public CompoundTag(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    public CompoundBinaryTag binaryTag() {
        return tag;
    }

    public String m_128461_(String key) {
        return tag.getString(key, "");
    }

    public void m_128359_(String key, String value) {
        tag = tag.putString(key, value);
    }

    public void put(String key, CompoundTag value) {
        tag = tag.put(key, value.tag);
    }

    public boolean m_128441_(String key) {
        return tag.get(key) != null;
    }

    /**
     * Type id 99, which Minecraft takes as any number, matches nothing here.
     */
    public boolean m_128425_(String key, int typeId) {
        BinaryTag value = tag.get(key);
        return value != null && value.type().id() == typeId;
    }

    public int getInt(String key) {
        return tag.getInt(key, 0);
    }

    public CompoundTag getCompound(String key) {
        // Edits to the returned copy miss this tag; Minecraft returns the stored tag itself.
        return new CompoundTag(tag.getCompound(key));
    }

    public ListTag m_128437_(String key, int elementTypeId) {
        if (m_128425_(key, 9)) {
            ListBinaryTag list = tag.getList(key);
            if (list.elementType().id() == elementTypeId) {
                return new ListTag(list);
            }
        }
        return new ListTag(ListBinaryTag.empty());
    }
}
