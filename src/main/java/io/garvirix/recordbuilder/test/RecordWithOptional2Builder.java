/*
 * Builder and copy helpers for RecordWithOptional2, in which every value is an optional holder.
 * Fields start as empty holders, so build() on a fresh builder gives a record of five empty values
 * rather than nulls. Setters accept only the holder types and store them as given, and
 * builder(from) copies the holders from an existing record. The With interface creates new records
 * from its five abstract accessors, and _FromWith supplies them from the record passed to from().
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

public class RecordWithOptional2Builder {
    /**
     * Starts empty rather than null, so accessors on an unset builder return Optional.empty().
     */
    private Optional<String> value = Optional.empty();
    /**
     * Raw Optional type, so any element type is accepted without a compile-time check.
     */
    private Optional raw = Optional.empty();
    /**
     * The primitive holders get the same default, so an unset i reads OptionalInt.empty().
     */
    private OptionalInt i= OptionalInt.empty();
    private OptionalLong l= OptionalLong.empty();
    private OptionalDouble d= OptionalDouble.empty();

    private RecordWithOptional2Builder() {
    }

    /**
     * Arguments are positional, in the record's component order value, raw, i, l, d, and both
     * with() and builder(from) depend on that order.
     */
    private RecordWithOptional2Builder(Optional<String> value, Optional raw, OptionalInt i, OptionalLong l, OptionalDouble d) {
        this.value = value;
        this.raw = raw;
        this.i = i;
        this.l = l;
        this.d = d;
    }

    public static RecordWithOptional2 RecordWithOptional2(Optional<String> value, Optional raw, OptionalInt i, OptionalLong l, OptionalDouble d) {
        return new RecordWithOptional2(value, raw, i, l, d);
    }

    public static RecordWithOptional2Builder builder() {
        return new RecordWithOptional2Builder();
    }

    /**
     * Reuses the record's holder objects rather than unwrapping them.
     */
    public static RecordWithOptional2Builder builder(RecordWithOptional2 from) {
        return new RecordWithOptional2Builder(from.value(), from.raw(), from.i(), from.l(), from.d());

    }

    public static With from(RecordWithOptional2 from) {
        return new _FromWith(from);
    }

    /**
     * Entries keep the holders wrapped, so for i = OptionalInt.of(3) the entry is ("i",
     * OptionalInt[3]).
     */
    public static Stream<Map.Entry<String, Object>> stream(RecordWithOptional2 record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("value", record.value()),
            new AbstractMap.SimpleImmutableEntry<>("raw", record.raw()),
            new AbstractMap.SimpleImmutableEntry<>("i", record.i()),
            new AbstractMap.SimpleImmutableEntry<>("l", record.l()),
            new AbstractMap.SimpleImmutableEntry<>("d", record.d())
        );
    }

    public io.garvirix.recordbuilder.test.RecordWithOptional2 build() {
        return new RecordWithOptional2(value, raw, i, l, d);
    }

    @Override
    public String toString() {
        // Holders print through their own toString, for example value=Optional.empty or
        // i=OptionalInt[3].
        return "RecordWithOptional2Builder[" + "value=" + this.value + ", " + "raw=" + this.raw + ", " + "i=" + this.i + ", " + "l=" + this.l + ", " + "d=" + this.d + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.value, this.raw, this.i, this.l, this.d);
    }

    @Override
    public boolean equals(Object obj) {
        // Holders compare by content, so two builders with OptionalInt.of(3) in i are equal.
        return this == obj || (obj instanceof RecordWithOptional2Builder _r &&
                Objects.equals(this.value, _r.value) && Objects.equals(this.raw, _r.raw) && Objects.equals(this.i, _r.i) && Objects.equals(this.l, _r.l) && Objects.equals(this.d, _r.d));
    }

    public RecordWithOptional2Builder value(Optional<String> value) {
        this.value = value;
        return this;
    }

    public Optional<String> value() {
        return value;
    }

    public RecordWithOptional2Builder raw(Optional raw) {
        this.raw = raw;
        return this;
    }

    public Optional raw() {
        return raw;
    }

    /**
     * Only the holder type is accepted, so OptionalInt.of(7) sets i, and there is no plain int
     * overload.
     */
    public RecordWithOptional2Builder i(OptionalInt i) {
        this.i = i;
        return this;
    }

    public OptionalInt i() {
        return i;
    }

    public RecordWithOptional2Builder l(OptionalLong l) {
        this.l = l;
        return this;
    }

    public OptionalLong l() {
        return l;
    }

    public RecordWithOptional2Builder d(OptionalDouble d) {
        this.d = d;
        return this;
    }

    public OptionalDouble d() {
        return d;
    }

    public interface With {
        Optional<String> value();

        Optional raw();

        OptionalInt i();

        OptionalLong l();

        OptionalDouble d();

        default RecordWithOptional2Builder with() {
            return new RecordWithOptional2Builder(value(), raw(), i(), l(), d());

        }

        /**
         * Changes the consumer makes go to a new builder copy, and the source stays as it was.
         */
        default RecordWithOptional2 with(Consumer<RecordWithOptional2Builder> consumer) {
            var builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Replaces only value, while the other four holders come from the current accessors.
         */
        default RecordWithOptional2 withValue(Optional<String> value) {
            return new RecordWithOptional2(value, raw(), i(), l(), d());

        }

        default RecordWithOptional2 withRaw(Optional raw) {
            return new RecordWithOptional2(value(), raw, i(), l(), d());

        }

        default RecordWithOptional2 withI(OptionalInt i) {
            return new RecordWithOptional2(value(), raw(), i, l(), d());

        }

        default RecordWithOptional2 withL(OptionalLong l) {
            return new RecordWithOptional2(value(), raw(), i(), l, d());

        }

        default RecordWithOptional2 withD(OptionalDouble d) {
            return new RecordWithOptional2(value(), raw(), i(), l(), d);

        }

    }

    /**
     * Reads through to the wrapped record on every call and keeps no copies of its values.
     */
    private static final class _FromWith implements With {
        private final RecordWithOptional2 from;

        private _FromWith(RecordWithOptional2 from) {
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
