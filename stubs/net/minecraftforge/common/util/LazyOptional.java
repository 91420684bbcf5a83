// Stand-in for Forge's LazyOptional: a value made when first asked for, until invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public Optional<T> resolve() {
        // Forge throws when the supplier returns null.
        if (value == null && supplier != null) value = supplier.get();
        return Optional.ofNullable(value);
    }

    /**
     * Forge only checks for a supplier here, without calling it.
     */
    public boolean isPresent() {
        return resolve().isPresent();
    }

    public void ifPresent(Consumer<? super T> consumer) {
        resolve().ifPresent(consumer);
    }

    public void invalidate() {
        supplier = null;
        value = null;
    }
}
