/*
 * Builder and copy helpers for RecordWithOptional, in which every value is an optional holder.
 * Fields start empty, so build() without setters creates a record of five empty holders. Each
 * value has two setters: one stores a holder as given, and one takes the plain value and wraps it.
 * value and raw are wrapped with Optional.ofNullable, and i, l and d with the matching of
 * factories. The With interface creates new records from its five abstract accessors, and
 * _FromWith supplies them from the record given to from().
 */
package io.garvirix.recordbuilder.test;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.validation.constraints.NotNull;

public class RecordWithOptionalBuilder {
    /**
     * Empty by default, so value() on a fresh builder returns Optional.empty().
     */
    private Optional<String> value = Optional.empty();
    private Optional raw = Optional.empty();
    private OptionalInt i= OptionalInt.empty();
    private OptionalLong l= OptionalLong.empty();
    private OptionalDouble d= OptionalDouble.empty();

    private RecordWithOptionalBuilder() {
    }

    private RecordWithOptionalBuilder(Optional<String> value, Optional raw, OptionalInt i, OptionalLong l, OptionalDouble d) {
        this.value = value;
        this.raw = raw;
        this.i = i;
        this.l = l;
        this.d = d;
    }

    public static RecordWithOptional RecordWithOptional(@NotNull Optional<String> value, Optional raw, OptionalInt i, OptionalLong l, OptionalDouble d) {
        return new RecordWithOptional(value, raw, i, l, d);
    }

    public static RecordWithOptionalBuilder builder() {
        return new RecordWithOptionalBuilder();
    }

    public static RecordWithOptionalBuilder builder(RecordWithOptional from) {
        return new RecordWithOptionalBuilder(from.value(), from.raw(), from.i(), from.l(), from.d());

    }

    public static With from(RecordWithOptional from) {
        return new _FromWith(from);
    }

    /**
     * Entries hold the holders, not their contents, so after i(3) and build() the "i" entry's
     * value is OptionalInt[3].
     */
    public static Stream<Map.Entry<String, Object>> stream(RecordWithOptional record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("value", record.value()),
            new AbstractMap.SimpleImmutableEntry<>("raw", record.raw()),
            new AbstractMap.SimpleImmutableEntry<>("i", record.i()),
            new AbstractMap.SimpleImmutableEntry<>("l", record.l()),
            new AbstractMap.SimpleImmutableEntry<>("d", record.d())
        );
    }

    public io.garvirix.recordbuilder.test.RecordWithOptional build() {
        return new RecordWithOptional(value, raw, i, l, d);
    }

    @Override
    public String toString() {
        return "RecordWithOptionalBuilder[" + "value=" + this.value + ", " + "raw=" + this.raw + ", " + "i=" + this.i + ", " + "l=" + this.l + ", " + "d=" + this.d + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.value, this.raw, this.i, this.l, this.d);
    }

    @Override
    public boolean equals(Object obj) {
        // Holders compare by content, so builders set with i(3) and with i(OptionalInt.of(3)) are
        // equal.
        return this == obj || (obj instanceof RecordWithOptionalBuilder _r &&
                Objects.equals(this.value, _r.value) && Objects.equals(this.raw, _r.raw) && Objects.equals(this.i, _r.i) && Objects.equals(this.l, _r.l) && Objects.equals(this.d, _r.d));
    }

    /**
     * Stores the holder unchanged, unlike the String overload below, which wraps its argument.
     */
    public RecordWithOptionalBuilder value(@NotNull Optional<String> value) {
        this.value = value;
        return this;
    }

    public @NotNull Optional<String> value() {
        return value;
    }

    /**
     * Wraps with ofNullable, so a null String gives Optional.empty() and "a" gives Optional[a].
     */
    public RecordWithOptionalBuilder value(@NotNull String value) {
        this.value = Optional.ofNullable(value);
        return this;
    }

    public RecordWithOptionalBuilder raw(Optional raw) {
        this.raw = raw;
        return this;
    }

    public Optional raw() {
        return raw;
    }

    /**
     * Takes any Object for the raw Optional, and a null argument stores Optional.empty().
     */
    public RecordWithOptionalBuilder raw(Object raw) {
        this.raw = Optional.ofNullable(raw);
        return this;
    }

    public RecordWithOptionalBuilder i(OptionalInt i) {
        this.i = i;
        return this;
    }

    public OptionalInt i() {
        return i;
    }

    /**
     * Wraps with OptionalInt.of, so i(3) stores OptionalInt[3], and since a primitive cannot be
     * null there is no empty case here.
     */
    public RecordWithOptionalBuilder i(int i) {
        this.i = OptionalInt.of(i);
        return this;
    }

    public RecordWithOptionalBuilder l(OptionalLong l) {
        this.l = l;
        return this;
    }

    public OptionalLong l() {
        return l;
    }

    /**
     * Wraps with OptionalLong.of, so l(10L) stores OptionalLong[10].
     */
    public RecordWithOptionalBuilder l(long l) {
        this.l = OptionalLong.of(l);
        return this;
    }

    public RecordWithOptionalBuilder d(OptionalDouble d) {
        this.d = d;
        return this;
    }

    public OptionalDouble d() {
        return d;
    }

    /**
     * Wraps with OptionalDouble.of, so d(1.5) stores OptionalDouble[1.5].
     */
    public RecordWithOptionalBuilder d(double d) {
        this.d = OptionalDouble.of(d);
        return this;
    }

    public interface With {
        @NotNull Optional<String> value();

        Optional raw();

        OptionalInt i();

        OptionalLong l();

        OptionalDouble d();

        default RecordWithOptionalBuilder with() {
            return new RecordWithOptionalBuilder(value(), raw(), i(), l(), d());

        }

        /**
         * The consumer can use the plain-value overloads on the copied builder, and only the
         * returned record carries the changes.
         */
        default RecordWithOptional with(Consumer<RecordWithOptionalBuilder> consumer) {
            var builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Accepts only the holder form, because the With interface has no plain-value overloads,
         * so callers wrap the value themselves, for example Optional.of("a").
         */
        default RecordWithOptional withValue(@NotNull Optional<String> value) {
            return new RecordWithOptional(value, raw(), i(), l(), d());

        }

        default RecordWithOptional withRaw(Optional raw) {
            return new RecordWithOptional(value(), raw, i(), l(), d());

        }

        default RecordWithOptional withI(OptionalInt i) {
            return new RecordWithOptional(value(), raw(), i, l(), d());

        }

        default RecordWithOptional withL(OptionalLong l) {
            return new RecordWithOptional(value(), raw(), i(), l, d());

        }

        default RecordWithOptional withD(OptionalDouble d) {
            return new RecordWithOptional(value(), raw(), i(), l(), d);

        }

    }

    /**
     * Holds the record given to from() and reads each value from it on demand.
     */
    private static final class _FromWith implements With {
        private final RecordWithOptional from;

        private _FromWith(RecordWithOptional from) {
            this.from = from;
        }

        @Override
        public Optional<String> value() {
            return from.value();
        }

        @Override
        public Optional raw() {
            return from.raw();
        }

        @Override
        public OptionalInt i() {
            return from.i();
        }

        @Override
        public OptionalLong l() {
            return from.l();
        }

        @Override
        public OptionalDouble d() {
            return from.d();
        }

    }

}
