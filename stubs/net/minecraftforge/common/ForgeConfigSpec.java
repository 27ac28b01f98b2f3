// Stand-in for Forge: a config spec and its toml file (night-config). A missing file is written with the
// defaults; else each value is read from it, and one missing, of another type or out of its range keeps
// its default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public void load(Path file) throws IOException {
        if (Files.exists(file)) {
            CommentedConfig config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
            for (ConfigValue<?> value : values) {
                value.load(config.get(value.path));
            }
            // A value read as invalid keeps its default only in memory and the file stays as it
            // was, unlike Forge, which corrects such values and saves the file again.
            return;
        }
        CommentedConfig config = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (ConfigValue<?> value : values) {
            value.load(null);
            config.set(value.path, value.defaultValue);
            config.setComment(value.path, value.comment);
        }
        sectionComments.forEach(config::setComment);
        Files.createDirectories(file.getParent());
        TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private final List<String> path;
        private final String comment;
        private final Class<T> type;
        private final T defaultValue;
        private final T min;
        private final T max;
        private T value;

        ConfigValue(List<String> path, String comment, Class<T> type, T defaultValue, T min, T max) {
            this.path = path;
            this.comment = comment + "\nRange: " + min + " ~ " + max;
            this.type = type;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        void load(Object raw) {
            boolean valid = type.isInstance(raw) && min.compareTo(type.cast(raw)) <= 0 && max.compareTo(type.cast(raw)) >= 0;
            value = valid ? type.cast(raw) : defaultValue;
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, Integer.class, defaultValue, min, max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, Double.class, defaultValue, min, max);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> section = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            sectionComments.put(List.copyOf(section), takeComment());
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), takeComment(), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), takeComment(), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, sectionComments);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return path;
        }

        private String takeComment() {
            String taken = comment;
            comment = "";
            return taken;
        }
    }
}
