/*
 * Provides a mutable, chainable builder for the PackRecord3 record, which holds an Instant time
 * and an int age. An empty builder starts with time null and age 0, while builder(PackRecord3)
 * copies both values. Setters return the same instance, and build() creates a new record from the
 * current fields each call. Since Instant is immutable, the builder and the records it builds can
 * safely share the same time object. The nested With interface, reached through from(), derives
 * changed copies, and stream() lists "time" then "age".
 */
package io.garvirix.recordbuilder.test.includes;

import io.garvirix.recordbuilder.test.includes.pack.PackRecord3;

import java.time.Instant;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class PackRecord3Builder {
    private Instant time;

    private int age;

    private PackRecord3Builder() {}

    private PackRecord3Builder(Instant time, int age) {
        this.time = time;
        this.age = age;
    }

    /**
     * Constructs a record directly from a time and an age, without a builder.
     */
    public static PackRecord3 PackRecord3(Instant time, int age) {
        return new PackRecord3(
            time,
            age
        );
    }

    public static PackRecord3Builder builder() {
        return new PackRecord3Builder();
    }

    public static PackRecord3Builder builder(PackRecord3 from) {
        return new PackRecord3Builder(
            from.time(),
            from.age()
        );
    }

    /**
     * Returns a With view backed by the given record; components are fetched from it whenever a
     * With method runs.
     */
    public static PackRecord3Builder.With from(PackRecord3 from) {
        return new _FromWith(
            from
        );
    }

    /**
     * Emits immutable "time" and "age" entries in that order; age is boxed, and a null time gives
     * a null value.
     */
    public static Stream<Map.Entry<String, Object>> stream(PackRecord3 record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<String, Object>("time", record.time()),
            new AbstractMap.SimpleImmutableEntry<String, Object>("age", record.age())
        );
    }

    /**
     * Each call produces a new record; a time never set is passed on as null.
     */
    public PackRecord3 build() {
        return new PackRecord3(
            time,
            age
        );
    }

    @Override
    public String toString() {
        return "PackRecord3Builder[" +
            "time" + "=" +time + ", " +
            "age" + "=" +age + "]";
    }

    /**
     * Objects.hash combines the possibly null time with boxed age, staying consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
            this.time,
            this.age
        );
    }

    @Override
    public boolean equals(Object o) {
        // Uses Objects.equals for time, so equal instants or two nulls match, and == for age.
        return
            this == o || o instanceof PackRecord3Builder r &&
                (Objects.equals(this.time, r.time) && this.age == r.age);
    }

    public PackRecord3Builder time(Instant time) {
        this.time = time;
        return this;
    }

    public Instant time() {
        return this.time;
    }

    public PackRecord3Builder age(int age) {
        this.age = age;
        return this;
    }

    public int age() {
        return this.age;
    }

    public interface With {
        Instant time();

        int age();

        default PackRecord3Builder with() {
            return new PackRecord3Builder(
                time(),
                age()
            );
        }

        /**
         * Copies time and age into a fresh builder, lets the consumer adjust it, then builds; for
         * example, with(b -> b.age(2)) on (t, 1) returns (t, 2).
         */
        default PackRecord3 with(Consumer<PackRecord3Builder> consumer) {
            PackRecord3Builder builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Substitutes time and keeps age through the accessor; the source record is left as it
         * was.
         */
        default PackRecord3 withTime(Instant time) {
            return new PackRecord3(
                time,
                age()
            );
        }

        /**
         * Substitutes age and keeps time; for example, withAge(40) on (t, 39) gives (t, 40).
         */
        default PackRecord3 withAge(int age) {
            return new PackRecord3(
                time(),
                age
            );
        }
    }

    private static final class _FromWith implements PackRecord3Builder.With {
        private final PackRecord3 from;

        private _FromWith(PackRecord3 from) {
            this.from = from;
        }

        public Instant time() {
            return this.from.time();
        }

        public int age() {
            return this.from.age();
        }
    }
}
