/*
 * Provides a mutable, chainable builder for the Point record, with two int fields that default to
 * 0. As a result, builder().build() yields Point(0, 0), while builder(Point) starts from an
 * existing point's coordinates. Setters return the same instance, and build() creates a fresh
 * Point each call. The nested With interface, obtained through from(), derives a modified Point
 * from x() and y(). stream() lists the components as "x" and "y" entries, with the ints boxed.
 */
package io.garvirix.recordbuilder.test.foo;

import io.garvirix.recordbuilder.test.Point;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class PointBuilder {
    private int x;

    private int y;

    private PointBuilder() {}

    private PointBuilder(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Creates a Point directly from both coordinates, without a builder.
     */
    public static Point Point(int x, int y) {
        return new Point(
            x,
            y
        );
    }

    public static PointBuilder builder() {
        return new PointBuilder();
    }

    public static PointBuilder builder(Point from) {
        return new PointBuilder(
            from.x(),
            from.y()
        );
    }

    /**
     * Returns a With view that reads x and y from the given point on demand.
     */
    public static PointBuilder.With from(Point from) {
        return new _FromWith(
            from
        );
    }

    public static Stream<Map.Entry<String, Object>> stream(Point record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<String, Object>("x", record.x()),
            new AbstractMap.SimpleImmutableEntry<String, Object>("y", record.y())
        );
    }

    /**
     * Each call yields a new Point from the current x and y, so one builder can produce several
     * points as its fields change.
     */
    public Point build() {
        return new Point(
            x,
            y
        );
    }

    @Override
    public String toString() {
        return "PointBuilder[" +
            "x" + "=" +x + ", " +
            "y" + "=" +y + "]";
    }

    /**
     * Uses Objects.hash over the boxed coordinates, which stays consistent with equals because
     * equal ints box to equal values.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
            this.x,
            this.y
        );
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another PointBuilder holding the same x and y; primitives are compared
        // with ==.
        return
            this == o || o instanceof PointBuilder r &&
                (this.x == r.x && this.y == r.y);
    }

    public PointBuilder x(int x) {
        this.x = x;
        return this;
    }

    public int x() {
        return this.x;
    }

    public PointBuilder y(int y) {
        this.y = y;
        return this;
    }

    public int y() {
        return this.y;
    }

    public interface With {
        int x();

        int y();

        default PointBuilder with() {
            return new PointBuilder(
                x(),
                y()
            );
        }

        /**
         * Starts from the current coordinates, applies the consumer's edits, then builds; for
         * example, with(b -> b.x(4)) on (1, 2) gives (4, 2).
         */
        default Point with(Consumer<PointBuilder> consumer) {
            PointBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Keeps y from the accessor and substitutes x; for example, withX(9) on (1, 2) gives (9,
         * 2).
         */
        default Point withX(int x) {
            return new Point(
                x,
                y()
            );
        }

        default Point withY(int y) {
            return new Point(
                x(),
                y
            );
        }
    }

    private static final class _FromWith implements PointBuilder.With {
        private final Point from;

        private _FromWith(Point from) {
            this.from = from;
        }

        public int x() {
            return this.from.x();
        }

        public int y() {
            return this.from.y();
        }
    }
}
