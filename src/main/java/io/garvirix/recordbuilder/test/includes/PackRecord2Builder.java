/*
 * Provides a mutable, chainable builder for the PackRecord2 record, which holds a String name and
 * an int age. An empty builder starts with name null and age 0, while builder(PackRecord2) copies
 * both values from an existing record. Setters return the same instance, and build() creates a new
 * record from the current fields each time. The nested With interface, reached through from(),
 * derives changed copies from name() and age(). stream() lists entries in the order name, then
 * age.
 */
package io.garvirix.recordbuilder.test.includes;

import io.garvirix.recordbuilder.test.includes.pack.PackRecord2;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class PackRecord2Builder {
    private String name;

    private int age;

    private PackRecord2Builder() {}

    private PackRecord2Builder(String name, int age) {
        this.name = name;
        this.age = age;
    }

    /**
     * Constructs a record straight from both values, with no builder involved.
     */
    public static PackRecord2 PackRecord2(String name, int age) {
        return new PackRecord2(
            name,
            age
        );
    }

    public static PackRecord2Builder builder() {
        return new PackRecord2Builder();
    }

    public static PackRecord2Builder builder(PackRecord2 from) {
        return new PackRecord2Builder(
            from.name(),
            from.age()
        );
    }

    /**
     * Wraps the record so the With defaults can read its components lazily through the accessors.
     */
    public static PackRecord2Builder.With from(PackRecord2 from) {
        return new _FromWith(
            from
        );
    }

    /**
     * Returns "name" then "age" as immutable entries, with age boxed to Integer.
     */
    public static Stream<Map.Entry<String, Object>> stream(PackRecord2 record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<String, Object>("name", record.name()),
            new AbstractMap.SimpleImmutableEntry<String, Object>("age", record.age())
        );
    }

    /**
     * Builds from the current fields; unset fields pass through as null or 0.
     */
    public PackRecord2 build() {
        return new PackRecord2(
            name,
            age
        );
    }

    @Override
    public String toString() {
        return "PackRecord2Builder[" +
            "name" + "=" +name + ", " +
            "age" + "=" +age + "]";
    }

    /**
     * Objects.hash boxes age and accepts a null name, matching the fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
            this.name,
            this.age
        );
    }

    @Override
    public boolean equals(Object o) {
        // Compares name null-tolerantly with Objects.equals and age with ==; both must match for
        // equality.
        return
            this == o || o instanceof PackRecord2Builder r &&
                (Objects.equals(this.name, r.name) && this.age == r.age);
    }

    public PackRecord2Builder name(String name) {
        this.name = name;
        return this;
    }

    public String name() {
        return this.name;
    }

    public PackRecord2Builder age(int age) {
        this.age = age;
        return this;
    }

    public int age() {
        return this.age;
    }

    public interface With {
        String name();

        int age();

        default PackRecord2Builder with() {
            return new PackRecord2Builder(
                name(),
                age()
            );
        }

        /**
         * Copies both components into a new builder, lets the consumer change any of them, then
         * builds; for example, with(b -> b.age(31)) on ("x", 30) returns ("x", 31).
         */
        default PackRecord2 with(Consumer<PackRecord2Builder> consumer) {
            PackRecord2Builder builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Replaces only name, keeping age from the accessor; for example, withName("y") on ("x",
         * 30) gives ("y", 30).
         */
        default PackRecord2 withName(String name) {
            return new PackRecord2(
                name,
                age()
            );
        }

        /**
         * Replaces only age, keeping name; for example, withAge(5) on ("x", 30) gives ("x", 5).
         */
        default PackRecord2 withAge(int age) {
            return new PackRecord2(
                name(),
                age
            );
        }
    }

    private static final class _FromWith implements PackRecord2Builder.With {
        private final PackRecord2 from;

        private _FromWith(PackRecord2 from) {
            this.from = from;
        }

        public String name() {
            return this.from.name();
        }

        public int age() {
            return this.from.age();
        }
    }
}
