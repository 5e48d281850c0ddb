/*
 * Collects values for PublicConstructor step by step, creates it, and offers helpers that copy an
 * instance with changes. Chained setters change the mutable fields i and s, then build() passes
 * them in that order to the PublicConstructor constructor. builder(from) seeds both fields from an
 * existing instance's accessors. The nested With interface derives every copy method from its two
 * abstract accessors, and _FromWith supplies those accessors by delegating to the instance that
 * from() wraps.
 */
package io.garvirix.recordbuilder.test;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class PublicConstructorBuilder {
    private int i;
    private String s;

    /**
     * Leaves i at 0 and s at null, so build() without setters passes those defaults.
     */
    public PublicConstructorBuilder() {
    }

    public PublicConstructorBuilder(int i, String s) {
        this.i = i;
        this.s = s;
    }

    /**
     * Shares the target type's name, so callers write
     * PublicConstructorBuilder.PublicConstructor(1, "a") as a factory.
     */
    public static PublicConstructor PublicConstructor(int i, String s) {
        return new PublicConstructor(i, s);
    }

    public static PublicConstructorBuilder builder() {
        return new PublicConstructorBuilder();
    }

    public static PublicConstructorBuilder builder(PublicConstructor from) {
        return new PublicConstructorBuilder(from.i(), from.s());

    }

    public static With from(PublicConstructor from) {
        return new _FromWith(from);
    }

    /**
     * Yields one entry per value in declaration order, for example ("i", 1) then ("s", "a"), with
     * i boxed to Integer.
     */
    public static Stream<Map.Entry<String, Object>> stream(PublicConstructor record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("i", record.i()),
            new AbstractMap.SimpleImmutableEntry<>("s", record.s())
        );
    }

    public io.garvirix.recordbuilder.test.PublicConstructor build() {
        return new PublicConstructor(i, s);
    }

    @Override
    public String toString() {
        return "PublicConstructorBuilder[" + "i=" + this.i + ", " + "s=" + this.s + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.i, this.s);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares i with == and s with Objects.equals, so two builders that both hold 1 and null
        // are equal.
        return this == obj || (obj instanceof PublicConstructorBuilder _r &&
                (this.i == _r.i) && Objects.equals(this.s, _r.s));
    }

    public PublicConstructorBuilder i(int i) {
        this.i = i;
        return this;
    }

    public int i() {
        return i;
    }

    public PublicConstructorBuilder s(String s) {
        this.s = s;
        return this;
    }

    public String s() {
        return s;
    }

    public interface With {
        int i();

        String s();

        default PublicConstructorBuilder with() {
            return new PublicConstructorBuilder(i(), s());

        }

        /**
         * Works on a fresh builder copy, so the consumer's changes reach only the returned
         * instance.
         */
        default PublicConstructor with(Consumer<PublicConstructorBuilder> consumer) {
            var builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        default PublicConstructor withI(int i) {
            return new PublicConstructor(i, s());

        }

        default PublicConstructor withS(String s) {
            return new PublicConstructor(i(), s);

        }

    }

    private static final class _FromWith implements With {
        private final PublicConstructor from;

        private _FromWith(PublicConstructor from) {
            this.from = from;
        }

        @Override
        public int i() {
            return from.i();
        }

        @Override
        public String s() {
            return from.s();
        }

    }

}
