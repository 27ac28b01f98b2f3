// Stand-in for Minecraft: keeps each SavedData by name, read from and written to <folder>/<name>.dat
// (gzipped NBT, the tag under "data").
package net.minecraft.world.level.storage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.zip.GZIPInputStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = (T) cache.get(name);
        if (data == null) {
            Path file = folder.resolve(name + ".dat");
            if (Files.exists(file)) {
                try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
                    data = load.apply(NbtIo.m_128928_(in).getCompound("data"));
                } catch (IOException e) {
                    // An unreadable file throws here, where Minecraft logs the error and builds
                    // fresh data with create.
                    throw new UncheckedIOException(e);
                }
            } else {
                data = create.get();
            }
            cache.put(name, data);
        }
        return data;
    }

    public void save() throws IOException {
        Files.createDirectories(folder);
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                CompoundTag root = new CompoundTag();
                // Only the "data" tag is written; Minecraft also stores the game's data version in
                // the root.
                root.put("data", entry.getValue().m_7176_(new CompoundTag()));
                NbtIo.writeCompressed(root, folder.resolve(entry.getKey() + ".dat"));
                entry.getValue().setDirty(false);
            }
        }
    }
}
