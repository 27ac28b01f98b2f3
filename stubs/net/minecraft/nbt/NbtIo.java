// Stand-in for Minecraft: the NBT byte format, handed on to adventure-nbt.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.kyori.adventure.nbt.BinaryTagIO;

public class NbtIo {
    public static CompoundTag m_128934_(DataInput input, NbtAccounter accounter) throws IOException {
        return new CompoundTag(BinaryTagIO.reader(accounter.quota).read(input));
    }

    public static CompoundTag m_128928_(DataInput input) throws IOException {
        return new CompoundTag(BinaryTagIO.unlimitedReader().read(input));
    }

    public static void m_128955_(CompoundTag tag, File file) throws IOException {
        BinaryTagIO.writer().write(tag.binaryTag(), file.toPath(), BinaryTagIO.Compression.NONE);
    }

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        BinaryTagIO.writer().write(tag.binaryTag(), file, BinaryTagIO.Compression.GZIP);
    }
}
