// Stand-in for Forge: a registry of named entries; an unknown name gives the default entry, if it has one.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderGetter;

public class ForgeRegistry<T> implements HolderGetter<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();
    private final String defaultName;

    public ForgeRegistry(String defaultName) {
        this.defaultName = defaultName;
    }

    public <V extends T> V register(String name, V value) {
        // A name already held is overwritten silently, unlike Forge, which rejects a name
        // registered twice.
        entries.put(name, value);
        return value;
    }

    public T getValue(String name) {
        return entries.get(name.contains(":") ? name : "minecraft:" + name);
    }

    public String getKey(T value) {
        for (Map.Entry<String, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public T byName(String name) {
        T value = getValue(name);
        return value != null || defaultName == null ? value : entries.get(defaultName);
    }
}
