/*
 * Creates immutable CollectionRecord values from a fluent builder, a static factory, or the
 * copy-and-change defaults of the nested With interface. Setters and constructors store
 * collections by reference. build(), the factory, the getters and the withX methods pass values
 * through the copy helpers, which map null to an empty collection and other values to unmodifiable
 * copies. Besides the withers, With offers map and accept, which hand all four components to a
 * caller's four-argument function or consumer at once. from() wraps any record in a forwarding
 * _FromWith so these defaults apply to it.
 */
package io.garvirix.recordbuilder.test;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

/**
 * T types list elements, set elements and map keys; X, bounded by Point, types map values and the
 * general collection's elements.
 */
public class CollectionRecordBuilder<T , X extends Point> {
    /**
     * Raw value as last set, possibly null or a caller-owned mutable collection; build() replaces
     * it with the normalized copy.
     */
    private List<T> l;
    private Set<T> s;
    private Map<T , X> m;
    private Collection<X> c;

    private CollectionRecordBuilder() {
    }

    private CollectionRecordBuilder(List<T> l , Set<T> s , Map<T , X> m , Collection<X> c) {
        this.l = l;
        this.s = s;
        this.m = m;
        this.c = c;
    }

    /**
     * Applies the same normalization as build() and constructs the record without a builder; a
     * null list, for example, becomes List.of().
     */
    public static <T , X extends Point> CollectionRecord<T, X> CollectionRecord(List<T> l, Set<T> s, Map<T, X> m, Collection<X> c) {
        l = CollectionRecordBuilder.__list(l);
        s = CollectionRecordBuilder.__set(s);
        m = CollectionRecordBuilder.__map(m);
        c = CollectionRecordBuilder.__collection(c);
        return new CollectionRecord<>(l, s, m, c);
    }

    public static <T , X extends Point> CollectionRecordBuilder<T, X> builder() {
        return new CollectionRecordBuilder<T, X>();
    }

    /**
     * Copies the record's component references into the builder without normalizing them.
     */
    public static <T , X extends Point> CollectionRecordBuilder<T, X> builder(CollectionRecord<T, X> from) {
        return new CollectionRecordBuilder<T, X>(from.l(), from.s(), from.m(), from.c());
    }

    public static <T , X extends Point> With<T, X> from(CollectionRecord<T, X> from) {
        return new _FromWith<T, X>(from);
    }

    /**
     * Pairs each component name with its value in declaration order; the entries cannot be changed
     * through setValue.
     */
    public static <T , X extends Point> Stream<Map.Entry<String, Object>> stream(CollectionRecord<T, X> record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("l" , record.l()),
            new AbstractMap.SimpleImmutableEntry<>("s" , record.s()),
            new AbstractMap.SimpleImmutableEntry<>("m" , record.m()),
            new AbstractMap.SimpleImmutableEntry<>("c" , record.c())
        );
    }

    /**
     * Each field is reassigned to its copy before construction, so the builder's state is frozen
     * into unmodifiable collections; a null element or a null map key or value throws
     * NullPointerException at this point.
     */
    public CollectionRecord<T, X> build() {
        l = CollectionRecordBuilder.__list(l);
        s = CollectionRecordBuilder.__set(s);
        m = CollectionRecordBuilder.__map(m);
        c = CollectionRecordBuilder.__collection(c);
        return new CollectionRecord<>(l, s, m, c);
    }

    @Override
    public String toString() {
        return "CollectionRecordBuilder[" +
            "l=" + l + ", " +
            "s=" + s + ", " +
            "m=" + m + ", " +
            "c=" + c +
        "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(l , s , m , c);
    }

    @Override
    public boolean equals(Object o) {
        // Field-by-field comparison of the unnormalized values: a builder with s null and one with
        // s an empty set are unequal even though they build the same empty s.
        return (this == o) || ((o instanceof CollectionRecordBuilder<?, ?> r) && (Objects.equals(l, r.l) && Objects.equals(s, r.s) && Objects.equals(m, r.m) && Objects.equals(c, r.c)));
    }

    /**
     * The list is kept by reference, so later edits to it by the caller still reach the record if
     * they happen before build().
     */
    public CollectionRecordBuilder<T, X> l(List<T> l) {
        this.l = l;
        return this;
    }

    /**
     * Each call makes a new unmodifiable copy of the field, or an empty list when it is null.
     */
    public List<T> l() {
        return CollectionRecordBuilder.__list(l);
    }

    public CollectionRecordBuilder<T, X> s(Set<T> s) {
        this.s = s;
        return this;
    }

    public Set<T> s() {
        return CollectionRecordBuilder.__set(s);
    }

    public CollectionRecordBuilder<T, X> m(Map<T, X> m) {
        this.m = m;
        return this;
    }

    public Map<T, X> m() {
        return CollectionRecordBuilder.__map(m);
    }

    public CollectionRecordBuilder<T, X> c(Collection<X> c) {
        this.c = c;
        return this;
    }

    public Collection<X> c() {
        return CollectionRecordBuilder.__collection(c);
    }

    /**
     * List.copyOf throws NullPointerException for a null element; a null argument short-circuits
     * to an empty list.
     */
    private static <T> List<T> __list(Collection<? extends T> o) {
        return (o != null) ? List.copyOf(o) : List.of();
    }

    /**
     * Duplicates collapse and order is unspecified, e.g. [x, y, x] yields the set {x, y}; null
     * elements throw.
     */
    private static <T> Set<T> __set(Collection<? extends T> o) {
        return (o != null) ? Set.copyOf(o) : Set.of();
    }

    /**
     * Null keys or values make Map.copyOf throw; a null map yields Map.of().
     */
    private static <K, V> Map<K, V> __map(Map<? extends K, ? extends V> o) {
        return (o != null) ? Map.copyOf(o) : Map.of();
    }

    /**
     * A Set argument stays a set after copying; every other non-null collection becomes an ordered
     * list with duplicates kept, and null, not being a Set, ends as an empty list.
     */
    private static <T> Collection<T> __collection(Collection<T> o) {
        if (o instanceof Set) {
            return Set.copyOf(o);
        }
        return (o != null) ? List.copyOf(o) : List.of();
    }

    /**
     * Returns a _MutableList unchanged, so both sides then share it; copies any other list and
     * creates an empty one for null.
     */
    private static <T> List<T> __ensureListMutable(List<T> o) {
        if (o == null) {
            return new _MutableList<>();
        }
        if (o instanceof _MutableList) {
            return o;
        }
        return new _MutableList<>(o);
    }

    private static <T> Set<T> __ensureSetMutable(Set<T> o) {
        if (o == null) {
            return new _MutableSet<>();
        }
        if (o instanceof _MutableSet) {
            return o;
        }
        return new _MutableSet<>(o);
    }

    private static <K, V> Map<K, V> __ensureMapMutable(Map<K, V> o) {
        if (o == null) {
            return new _MutableMap<>();
        }
        if (o instanceof _MutableMap) {
            return o;
        }
        return new _MutableMap<>(o);
    }

    /**
     * Default methods here depend only on the four abstract accessors, which implementers provide.
     */
    public interface With<T , X extends Point> {
        List<T> l();
        Set<T> s();
        Map<T, X> m();
        Collection<X> c();

        /**
         * The new builder starts from the current references; normalization waits for its build().
         */
        default CollectionRecordBuilder<T, X> with() {
            return new CollectionRecordBuilder<T, X>(l(), s(), m(), c());
        }

        /**
         * Spelled out in full because inside With the simple name Consumer resolves to the nested
         * With.Consumer.
         */
        default CollectionRecord<T, X> with(java.util.function.Consumer<CollectionRecordBuilder<T, X>> consumer) {
            var builder = this.with();
            consumer.accept(builder);
            // The consumer's edits are applied before this build(), e.g. b -> b.c(null) leaves c
            // empty in the result.
            return builder.build();
        }

        /**
         * Only l is normalized here; s, m and c pass through exactly as their accessors return
         * them.
         */
        default CollectionRecord<T, X> withL(List<T> l) {
            return new CollectionRecord<T, X>(CollectionRecordBuilder.__list(l), s(), m(), c());
        }

        default CollectionRecord<T, X> withS(Set<T> s) {
            return new CollectionRecord<T, X>(l(), CollectionRecordBuilder.__set(s), m(), c());
        }

        default CollectionRecord<T, X> withM(Map<T, X> m) {
            return new CollectionRecord<T, X>(l(), s(), CollectionRecordBuilder.__map(m), c());
        }

        default CollectionRecord<T, X> withC(Collection<X> c) {
            return new CollectionRecord<T, X>(l(), s(), m(), CollectionRecordBuilder.__collection(c));
        }

        /**
         * Hands all four components to proc in one call and returns its result, e.g. map((l, s, m,
         * c) -> l.size() + s.size()) sums two sizes.
         */
        default <R> R map(With.Function<R, T, X> proc) {
            return proc.apply(l(), s(), m(), c());
        }

        /**
         * Like map but for side effects only; nothing is returned.
         */
        default void accept(With.Consumer<T, X> proc) {
            proc.apply(l(), s(), m(), c());
        }

        @FunctionalInterface
        interface Function<R , T , X extends Point> {
            R apply(List<T> l, Set<T> s, Map<T, X> m, Collection<X> c);
        }

        @FunctionalInterface
        interface Consumer<T , X extends Point> {
            void apply(List<T> l, Set<T> s, Map<T, X> m, Collection<X> c);
        }
    }

    /**
     * Adapter whose accessors each read the wrapped record, giving it the With defaults.
     */
    private static final class _FromWith<T , X extends Point> implements With<T, X> {
        private final CollectionRecord<T, X> from;

        private _FromWith(CollectionRecord<T, X> from) {
            this.from = from;
        }

        @Override
        public List<T> l() {
            return from.l();
        }

        @Override
        public Set<T> s() {
            return from.s();
        }

        @Override
        public Map<T, X> m() {
            return from.m();
        }

        @Override
        public Collection<X> c() {
            return from.c();
        }
    }

    /**
     * Marker type that lets the list helper tell its own mutable lists from caller lists.
     */
    private static class _MutableList<T> extends ArrayList<T> {
        public static final long serialVersionUID = 1L;

        _MutableList() {
            super();
        }

        _MutableList(List<T> o) {
            super(o);
        }
    }

    private static class _MutableSet<T> extends HashSet<T> {
        public static final long serialVersionUID = 1L;

        _MutableSet() {
            super();
        }

        _MutableSet(Set<T> o) {
            super(o);
        }
    }

    private static class _MutableMap<K, V> extends HashMap<K, V> {
        public static final long serialVersionUID = 1L;

        _MutableMap() {
            super();
        }

        _MutableMap(Map<K, V> o) {
            super(o);
        }
    }
}
