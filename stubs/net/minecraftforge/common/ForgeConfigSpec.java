// Stand-in for Forge's ForgeConfigSpec: values by path; loaded from a file, an invalid value takes its default.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void acceptConfig(UnmodifiableConfig config) {
        for (ConfigValue<?> value : values) value.load(config.get(value.path));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * Comments are dropped here, where the game's builder writes them above the value in the
         * generated file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue,
                    raw -> raw instanceof Number n && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, raw -> raw instanceof Boolean b ? b : null));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(path(name), defaultValue,
                    raw -> raw instanceof List<?> list && list.stream().allMatch(validator) ? (List<? extends T>) list : null));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> parse;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> parse) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.parse = parse;
            this.value = defaultValue;
        }

        public T get() {
            // Before any load this returns the default, where the game throws
            // IllegalStateException until the config is loaded.
            return value;
        }

        public void set(T value) {
            // This changes only the value in memory, where the game also writes it into the loaded
            // config so that it can be saved.
            this.value = value;
        }

        private void load(Object raw) {
            T parsed = raw == null ? null : parse.apply(raw);
            value = parsed != null ? parsed : defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, Function<Object, Integer> parse) {
            super(path, defaultValue, parse);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, Function<Object, Double> parse) {
            super(path, defaultValue, parse);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, Function<Object, Boolean> parse) {
            super(path, defaultValue, parse);
        }
    }
}
