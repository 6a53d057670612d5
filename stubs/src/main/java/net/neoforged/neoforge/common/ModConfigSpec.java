// Stand-in for NeoForge's ModConfigSpec: typed values in sections, loaded from and written to a toml file.
package net.neoforged.neoforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModConfigSpec {
    private static final Logger LOGGER = LogManager.getLogger();
    // Sections (nested maps) and ConfigValues, in definition order
    private final Map<String, Object> values;
    private final List<ConfigValue<?>> allValues;

    private ModConfigSpec(Map<String, Object> values, List<ConfigValue<?>> allValues) {
        this.values = Collections.unmodifiableMap(values);
        this.allValues = allValues;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    // Reads the file (if any), corrects bad or missing values to their defaults and writes the file back
    public void load(Path file) {
        try {
            // A file that fails to parse makes load throw here, whereas NeoForge backs the broken
            // file up and writes it anew with defaults.
            UnmodifiableConfig read = Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : null;
            CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
            for (ConfigValue<?> value : allValues) {
                String key = String.join(".", value.path);
                Object raw = read == null ? null : read.get(value.path);
                if (!value.accept(raw)) {
                    value.reset();
                    if (raw != null) {
                        LOGGER.warn("Incorrect key {} in {} was corrected from {} to its default, {}", key, file, raw, value.value);
                    }
                }
                out.set(value.path, value.value);
                out.setComment(value.path, value.fileComment());
            }
            Files.createDirectories(file.toAbsolutePath().getParent());
            new TomlWriter().write(out, file, WritingMode.REPLACE);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to load config " + file, e);
        }
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();
        private final List<ConfigValue<?>> allValues = new ArrayList<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;
        private String translation;

        /**
         * A pending comment or translation is not taken by the section and stays for the next
         * value defined, whereas NeoForge's builder attaches it to the section being pushed.
         */
        public Builder push(String name) {
            currentPath.add(name);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String translationKey) {
            this.translation = translationKey;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(this, name, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(this, name, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(this, name, defaultValue, min, max));
        }

        @SuppressWarnings("unchecked")
        private <V extends ConfigValue<?>> V add(V value) {
            Map<String, Object> section = values;
            for (String name : currentPath) {
                section = (Map<String, Object>) section.computeIfAbsent(name, k -> new LinkedHashMap<String, Object>());
            }
            if (section.put(value.getName(), value) != null) {
                throw new IllegalArgumentException("Config value " + String.join(".", value.getPath()) + " defined twice");
            }
            allValues.add(value);
            comment = null;
            translation = null;
            return value;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T object = consumer.apply(this);
            return Pair.of(object, build());
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values, allValues);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final String translationKey;
        private final T min;
        private final T max;
        private T value;

        ConfigValue(Builder builder, String name, T defaultValue, T min, T max) {
            this.path = new ArrayList<>(builder.currentPath);
            this.path.add(name);
            this.defaultValue = defaultValue;
            this.comment = builder.comment;
            this.translationKey = builder.translation;
            this.min = min;
            this.max = max;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value " + String.join(".", path) + " before config is loaded");
            }
            return value;
        }

        public List<String> getPath() {
            return path;
        }

        public String getName() {
            return path.get(path.size() - 1);
        }

        public T getDefault() {
            return defaultValue;
        }

        public String getTranslationKey() {
            return translationKey;
        }

        void reset() {
            value = defaultValue;
        }

        // Takes the raw file value when it has the right type and lies in the range
        @SuppressWarnings("unchecked")
        boolean accept(Object raw) {
            Object converted = convert(raw);
            if (converted == null || min != null && (((Comparable<Object>) min).compareTo(converted) > 0 || ((Comparable<Object>) max).compareTo(converted) < 0)) {
                return false;
            }
            value = (T) converted;
            return true;
        }

        Object convert(Object raw) {
            return raw;
        }

        String fileComment() {
            String text = comment == null ? "" : comment + "\n";
            return text + (min == null ? "" : "Range: " + min + " ~ " + max + "\n") + "Default: " + defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, null, null);
        }

        @Override
        Object convert(Object raw) {
            return raw instanceof Boolean ? raw : null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue, min, max);
        }

        @Override
        Object convert(Object raw) {
            return raw instanceof Integer ? raw : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, double defaultValue, double min, double max) {
            super(builder, name, defaultValue, min, max);
        }

        // A whole number in the file is fine for a double
        @Override
        Object convert(Object raw) {
            return raw instanceof Double || raw instanceof Integer || raw instanceof Long ? ((Number) raw).doubleValue() : null;
        }
    }
}
