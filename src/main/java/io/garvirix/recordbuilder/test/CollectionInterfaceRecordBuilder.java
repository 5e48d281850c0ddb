/*
 * Builds immutable CollectionInterfaceRecord values in three ways: through a mutable fluent
 * builder, through a static factory, or through copy-and-change methods on the nested With
 * interface. Setters and constructors keep the collections they are given by reference. The
 * private copy helpers run in build(), the factory, the getters and the withX methods, and they
 * turn null into an empty collection and anything else into an unmodifiable copy. A builder can
 * start empty, from an existing record, or from With.with(), and with(Consumer) applies a caller's
 * edits to such a builder before building. _FromWith gives any record the With methods by
 * forwarding to its accessors.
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
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * T is shared by list elements, set elements and map keys; X, bounded by Point, is the type of map
 * values and of the general collection's elements.
 */
public class CollectionInterfaceRecordBuilder<T , X extends Point> {
    /**
     * Each field holds exactly what the setter or constructor received, null included, until
     * build() overwrites it with its normalized copy.
     */
    private List<T> l;
    private Set<T> s;
    private Map<T , X> m;
    private Collection<X> c;

    private CollectionInterfaceRecordBuilder() {
    }

    private CollectionInterfaceRecordBuilder(List<T> l , Set<T> s , Map<T , X> m , Collection<X> c) {
        this.l = l;
        this.s = s;
        this.m = m;
        this.c = c;
    }

    /**
     * Normalizes all four arguments the same way build() does and constructs the record without a
     * builder, so (null, null, null, null) yields a record of four empty collections.
     */
    public static <T , X extends Point> CollectionInterfaceRecord<T, X> CollectionInterfaceRecord(List<T> l, Set<T> s, Map<T, X> m, Collection<X> c) {
        l = CollectionInterfaceRecordBuilder.__list(l);
        s = CollectionInterfaceRecordBuilder.__set(s);
        m = CollectionInterfaceRecordBuilder.__map(m);
        c = CollectionInterfaceRecordBuilder.__collection(c);
        return new CollectionInterfaceRecord<>(l, s, m, c);
    }

    public static <T , X extends Point> CollectionInterfaceRecordBuilder<T, X> builder() {
        return new CollectionInterfaceRecordBuilder<T, X>();
    }

    /**
     * Takes the record's component references unchanged; they are copied again only when build()
     * or a getter runs.
     */
    public static <T , X extends Point> CollectionInterfaceRecordBuilder<T, X> builder(CollectionInterfaceRecord<T, X> from) {
        return new CollectionInterfaceRecordBuilder<T, X>(from.l(), from.s(), from.m(), from.c());
    }

    public static <T , X extends Point> With<T, X> from(CollectionInterfaceRecord<T, X> from) {
        return new _FromWith<T, X>(from);
    }

    /**
     * Entries come in declaration order l, s, m, c; SimpleImmutableEntry rejects setValue with
     * UnsupportedOperationException.
     */
    public static <T , X extends Point> Stream<Map.Entry<String, Object>> stream(CollectionInterfaceRecord<T, X> record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("l" , record.l()),
            new AbstractMap.SimpleImmutableEntry<>("s" , record.s()),
            new AbstractMap.SimpleImmutableEntry<>("m" , record.m()),
            new AbstractMap.SimpleImmutableEntry<>("c" , record.c())
        );
    }

    /**
     * Fields are overwritten with their normalized copies before the record is made, so afterwards
     * the builder holds the very collections the record received and a later build() copies those
     * copies; a null element in any of them makes the copy step throw NullPointerException.
     */
    public CollectionInterfaceRecord<T, X> build() {
        l = CollectionInterfaceRecordBuilder.__list(l);
        s = CollectionInterfaceRecordBuilder.__set(s);
        m = CollectionInterfaceRecordBuilder.__map(m);
        c = CollectionInterfaceRecordBuilder.__collection(c);
        return new CollectionInterfaceRecord<>(l, s, m, c);
    }

    @Override
    public String toString() {
        return "CollectionInterfaceRecordBuilder[" +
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

    /**
     * Compares raw fields rather than normalized ones, so a builder whose l is null differs from
     * one whose l is an empty list, although both would build an empty l.
     */
    @Override
    public boolean equals(Object o) {
        return (this == o) || ((o instanceof CollectionInterfaceRecordBuilder<?, ?> r) && (Objects.equals(l, r.l) && Objects.equals(s, r.s) && Objects.equals(m, r.m) && Objects.equals(c, r.c)));
    }

    /**
     * Stores a reference, not a copy: changes the caller makes to this list before build() appear
     * in the built record.
     */
    public CollectionInterfaceRecordBuilder<T, X> l(List<T> l) {
        this.l = l;
        return this;
    }

    /**
     * Returns a fresh unmodifiable copy, or an empty list for null, so trying to modify the result
     * throws instead of touching the field.
     */
    public List<T> l() {
        return CollectionInterfaceRecordBuilder.__list(l);
    }

    public CollectionInterfaceRecordBuilder<T, X> s(Set<T> s) {
        this.s = s;
        return this;
    }

    public Set<T> s() {
        return CollectionInterfaceRecordBuilder.__set(s);
    }

    public CollectionInterfaceRecordBuilder<T, X> m(Map<T, X> m) {
        this.m = m;
        return this;
    }

    public Map<T, X> m() {
        return CollectionInterfaceRecordBuilder.__map(m);
    }

    public CollectionInterfaceRecordBuilder<T, X> c(Collection<X> c) {
        this.c = c;
        return this;
    }

    public Collection<X> c() {
        return CollectionInterfaceRecordBuilder.__collection(c);
    }

    /**
     * Null gives an empty list; otherwise List.copyOf makes an unmodifiable copy and throws
     * NullPointerException if any element is null.
     */
    private static <T> List<T> __list(Collection<? extends T> o) {
        return (o != null) ? List.copyOf(o) : List.of();
    }

    /**
     * Set.copyOf collapses duplicates, e.g. [a, a, b] becomes a two-element set, rejects null
     * elements and promises no iteration order.
     */
    private static <T> Set<T> __set(Collection<? extends T> o) {
        return (o != null) ? Set.copyOf(o) : Set.of();
    }

    /**
     * Map.copyOf throws NullPointerException on any null key or value; a null map becomes an empty
     * one.
     */
    private static <K, V> Map<K, V> __map(Map<? extends K, ? extends V> o) {
        return (o != null) ? Map.copyOf(o) : Map.of();
    }

    /**
     * Keeps the kind of collection. A Set input such as a HashSet is copied as a set, while a list
     * or any other collection becomes a list that keeps order and duplicates, e.g. [p, p] stays
     * two elements. Null is not an instance of Set, so it falls through to an empty list.
     */
    private static <T> Collection<T> __collection(Collection<T> o) {
        if (o instanceof Set) {
            return Set.copyOf(o);
        }
        return (o != null) ? List.copyOf(o) : List.of();
    }

    /**
     * A list that is already a _MutableList is returned itself, so the caller shares that
     * instance; any other list is copied into a new _MutableList, and null gives an empty one.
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
     * Implementers supply only the four accessors; the default methods derive new records or
     * builders from them.
     */
    public interface With<T , X extends Point> {
        List<T> l();
        Set<T> s();
        Map<T, X> m();
        Collection<X> c();

        /**
         * The builder receives the current values as references, and they are normalized when that
         * builder builds.
         */
        default CollectionInterfaceRecordBuilder<T, X> with() {
            return new CollectionInterfaceRecordBuilder<T, X>(l(), s(), m(), c());
        }

        /**
         * The consumer edits the builder in place and its result is ignored; build() then runs, so
         * r.with(b -> b.l(null)) gives a record whose l is empty.
         */
        default CollectionInterfaceRecord<T, X> with(Consumer<CollectionInterfaceRecordBuilder<T, X>> consumer) {
            var builder = this.with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Only the replacement goes through the copy helper; the other three components are passed
         * as the accessors return them.
         */
        default CollectionInterfaceRecord<T, X> withL(List<T> l) {
            return new CollectionInterfaceRecord<T, X>(CollectionInterfaceRecordBuilder.__list(l), s(), m(), c());
        }

        default CollectionInterfaceRecord<T, X> withS(Set<T> s) {
            return new CollectionInterfaceRecord<T, X>(l(), CollectionInterfaceRecordBuilder.__set(s), m(), c());
        }

        default CollectionInterfaceRecord<T, X> withM(Map<T, X> m) {
            return new CollectionInterfaceRecord<T, X>(l(), s(), CollectionInterfaceRecordBuilder.__map(m), c());
        }

        default CollectionInterfaceRecord<T, X> withC(Collection<X> c) {
            return new CollectionInterfaceRecord<T, X>(l(), s(), m(), CollectionInterfaceRecordBuilder.__collection(c));
        }
    }

    /**
     * Forwards each accessor to the record fixed at construction, so records get the With methods
     * without implementing With.
     */
    private static final class _FromWith<T , X extends Point> implements With<T, X> {
        private final CollectionInterfaceRecord<T, X> from;

        private _FromWith(CollectionInterfaceRecord<T, X> from) {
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
     * Subclass used as a marker, so the ensure-mutable helpers can recognize a list they created
     * and skip copying it.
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
