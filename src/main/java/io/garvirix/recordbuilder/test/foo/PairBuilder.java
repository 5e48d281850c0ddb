/*
 * Provides a mutable, chainable builder for the generic Pair record, plus helpers that copy an
 * existing Pair or derive a changed one. A builder starts empty through builder(), leaving t and u
 * null, or prefilled from an existing Pair through builder(Pair). Its setters return the same
 * instance for chaining, and build() creates a new Pair from the current fields. The nested With
 * interface, reached through from(), derives changed copies using only its t() and u() accessors.
 * stream() exposes a Pair's components as name/value entries.
 */
package io.garvirix.recordbuilder.test.foo;

import io.garvirix.recordbuilder.test.Pair;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class PairBuilder<T, U> {
    private T t;
    private U u;

    private PairBuilder() {}

    private PairBuilder(T t, U u) {
        this.t = t;
        this.u = u;
    }

    /**
     * Builds a Pair straight from both values, with no builder instance in between.
     */
    public static <T, U> Pair<T, U> Pair(T t, U u) {
        return new Pair<T, U>(
            t,
            u
        );
    }

    public static <T, U> PairBuilder<T, U> builder() {
        return new PairBuilder<T, U>();
    }

    public static <T, U> PairBuilder<T, U> builder(Pair<T, U> from) {
        return new PairBuilder<T, U>(
            from.t(),
            from.u()
        );
    }

    /**
     * Wraps the Pair so the With defaults can derive changed copies; the wrapper keeps the
     * reference and reads components from it on each call.
     */
    public static <T, U> PairBuilder.With<T, U> from(Pair<T, U> from) {
        return new _FromWith<T, U>(
            from
        );
    }

    /**
     * Yields two immutable entries, "t" then "u", in that order; a null component becomes a null
     * entry value.
     */
    public static <T, U> Stream<Map.Entry<String, Object>> stream(Pair<T, U> record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<String, Object>("t", record.t()),
            new AbstractMap.SimpleImmutableEntry<String, Object>("u", record.u())
        );
    }

    /**
     * May be called repeatedly: each call returns a new Pair from the current fields, and later
     * setter calls leave pairs already built unchanged.
     */
    public Pair<T, U> build() {
        return new Pair<T, U>(
            t,
            u
        );
    }

    @Override
    public String toString() {
        return "PairBuilder[" +
            "t" + "=" +t + ", " +
            "u" + "=" +u + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            this.t,
            this.u
        );
    }

    /**
     * Compares both components with Objects.equals, so two null fields count as equal; type
     * arguments are erased and so are not compared.
     */
    @Override
    public boolean equals(Object o) {
        return
            this == o || o instanceof PairBuilder<?, ?> r &&
                (Objects.equals(this.t, r.t) && Objects.equals(this.u, r.u));
    }

    public PairBuilder<T, U> t(T t) {
        this.t = t;
        return this;
    }

    public T t() {
        return this.t;
    }

    public PairBuilder<T, U> u(U u) {
        this.u = u;
        return this;
    }

    public U u() {
        return this.u;
    }

    public interface With<T, U> {
        T t();

        U u();

        default PairBuilder<T, U> with() {
            return new PairBuilder<T, U>(
                t(),
                u()
            );
        }

        /**
         * Copies the current values into a fresh builder, lets the consumer edit it, then builds;
         * for example, with(b -> b.u(2)) on (1, 5) returns (1, 2).
         */
        default Pair<T, U> with(Consumer<PairBuilder<T, U>> consumer) {
            PairBuilder<T, U> builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Returns a new Pair with only t replaced, reading u through the accessor; the source is
         * left as it was.
         */
        default Pair<T, U> withT(T t) {
            return new Pair<T, U>(
                t,
                u()
            );
        }

        default Pair<T, U> withU(U u) {
            return new Pair<T, U>(
                t(),
                u
            );
        }
    }

    private static final class _FromWith<T, U> implements PairBuilder.With<T, U> {
        private final Pair<T, U> from;

        private _FromWith(Pair<T, U> from) {
            this.from = from;
        }

        public T t() {
            return this.from.t();
        }

        public U u() {
            return this.from.u();
        }
    }
}
