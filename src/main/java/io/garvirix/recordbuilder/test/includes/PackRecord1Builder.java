/*
 * Provides a mutable, chainable builder for the PackRecord1 record, which holds one String named
 * name. builder() starts with name null, and builder(PackRecord1) copies an existing value. The
 * name(String) setter returns the same instance, and build() creates a new record each call. The
 * nested With interface, reached through from(), derives new records from an existing one.
 * stream() exposes the component as a "name" entry.
 */
package io.garvirix.recordbuilder.test.includes;

import io.garvirix.recordbuilder.test.includes.pack.PackRecord1;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class PackRecord1Builder {
    private String name;

    private PackRecord1Builder() {}

    private PackRecord1Builder(String name) {
        this.name = name;
    }

    /**
     * Builds the record directly from name, without a builder instance.
     */
    public static PackRecord1 PackRecord1(String name) {
        return new PackRecord1(
            name
        );
    }

    public static PackRecord1Builder builder() {
        return new PackRecord1Builder();
    }

    public static PackRecord1Builder builder(PackRecord1 from) {
        return new PackRecord1Builder(
            from.name()
        );
    }

    /**
     * Returns a With view that reads name from the wrapped record on each call.
     */
    public static PackRecord1Builder.With from(PackRecord1 from) {
        return new _FromWith(
            from
        );
    }

    /**
     * Yields a single immutable entry keyed "name"; a null name becomes a null entry value.
     */
    public static Stream<Map.Entry<String, Object>> stream(PackRecord1 record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<String, Object>("name", record.name())
        );
    }

    /**
     * Passes the current name, possibly null if never set, to the record constructor and returns
     * the new record.
     */
    public PackRecord1 build() {
        return new PackRecord1(
            name
        );
    }

    @Override
    public String toString() {
        return "PackRecord1Builder[" +
            "name" + "=" +name + "]";
    }

    /**
     * Hashes the single field with Objects.hash, which accepts a null name.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
            this.name
        );
    }

    @Override
    public boolean equals(Object o) {
        // Uses Objects.equals, so two builders whose names are both null compare equal.
        return
            this == o || o instanceof PackRecord1Builder r &&
                Objects.equals(this.name, r.name);
    }

    public PackRecord1Builder name(String name) {
        this.name = name;
        return this;
    }

    public String name() {
        return this.name;
    }

    public interface With {
        String name();

        default PackRecord1Builder with() {
            return new PackRecord1Builder(
                name()
            );
        }

        /**
         * Creates a builder holding the current name, lets the consumer edit it, then builds; for
         * example, with(b -> b.name("b")) on "a" returns a record with "b".
         */
        default PackRecord1 with(Consumer<PackRecord1Builder> consumer) {
            PackRecord1Builder builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * With only one component, the result depends only on the argument and never reads name()
         * from the source.
         */
        default PackRecord1 withName(String name) {
            return new PackRecord1(
                name
            );
        }
    }

    private static final class _FromWith implements PackRecord1Builder.With {
        private final PackRecord1 from;

        private _FromWith(PackRecord1 from) {
            this.from = from;
        }

        public String name() {
            return this.from.name();
        }
    }
}
