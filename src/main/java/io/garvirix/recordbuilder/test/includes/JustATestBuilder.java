/*
 * Provides a mutable, chainable builder for the single-int JustATest record. builder() starts with
 * i at 0, and builder(JustATest) copies an existing value. The i(int) setter returns the same
 * instance, and build() creates a new record from the current field. The nested With interface,
 * reached through from(), derives new records from an existing one. stream() exposes the lone
 * component as an "i" entry.
 */
package io.garvirix.recordbuilder.test.includes;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class JustATestBuilder {
    private int i;

    private JustATestBuilder() {}

    private JustATestBuilder(int i) {
        this.i = i;
    }

    /**
     * Constructs the record directly from i, skipping the builder.
     */
    public static JustATest JustATest(int i) {
        return new JustATest(
            i
        );
    }

    public static JustATestBuilder builder() {
        return new JustATestBuilder();
    }

    public static JustATestBuilder builder(JustATest from) {
        return new JustATestBuilder(
            from.i()
        );
    }

    /**
     * Wraps the record so the With defaults can read i from it when called.
     */
    public static JustATestBuilder.With from(JustATest from) {
        return new _FromWith(
            from
        );
    }

    /**
     * Produces a one-element stream holding an immutable ("i", boxed value) entry.
     */
    public static Stream<Map.Entry<String, Object>> stream(JustATest record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<String, Object>("i", record.i())
        );
    }

    /**
     * Returns a new record on every call, so further setter calls do not change records already
     * built.
     */
    public JustATest build() {
        return new JustATest(
            i
        );
    }

    @Override
    public String toString() {
        return "JustATestBuilder[" +
            "i" + "=" +i + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            this.i
        );
    }

    @Override
    public boolean equals(Object o) {
        // Two builders are equal when their i values match; the && binds before ||, so identity
        // short-circuits first.
        return
            this == o || o instanceof JustATestBuilder r &&
                this.i == r.i;
    }

    public JustATestBuilder i(int i) {
        this.i = i;
        return this;
    }

    public int i() {
        return this.i;
    }

    public interface With {
        int i();

        default JustATestBuilder with() {
            return new JustATestBuilder(
                i()
            );
        }

        /**
         * Copies i into a fresh builder, applies the consumer, then builds; for example, with(b ->
         * b.i(3)) on i=1 returns i=3.
         */
        default JustATest with(Consumer<JustATestBuilder> consumer) {
            JustATestBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Because i is the only component, the result depends only on the argument and ignores the
         * wrapped record.
         */
        default JustATest withI(int i) {
            return new JustATest(
                i
            );
        }
    }

    private static final class _FromWith implements JustATestBuilder.With {
        private final JustATest from;

        private _FromWith(JustATest from) {
            this.from = from;
        }

        public int i() {
            return this.from.i();
        }
    }
}
