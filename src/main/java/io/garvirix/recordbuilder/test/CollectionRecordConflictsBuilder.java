/*
 * Builds CollectionRecordConflicts values, whose components are named __list, __set, __map and
 * __collection, by way of a fluent builder, a static factory and the With interface that the
 * record itself implements. Because those names are taken by the accessors and setters, the copy
 * helpers carry a trailing 1. They map null to an empty collection and copy anything else
 * unmodifiably, and they run in build(), the factory, the getters and the with__ methods. Setters
 * store references, so normalization happens only at those points. A record can call its with__
 * methods directly, or be wrapped by from() in a forwarding _FromWith.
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
 * Each field holds the raw value last set, possibly null, until build() overwrites it with the
 * normalized copy.
 */
public class CollectionRecordConflictsBuilder {
    private List<String> __list;
    private Set<String> __set;
    private Map<String , String> __map;
    private Collection<String> __collection;

    private CollectionRecordConflictsBuilder() {
    }

    private CollectionRecordConflictsBuilder(List<String> __list , Set<String> __set , Map<String , String> __map , Collection<String> __collection) {
        this.__list = __list;
        this.__set = __set;
        this.__map = __map;
        this.__collection = __collection;
    }

    /**
     * Normalizes every argument like build() and constructs the record directly; four nulls give
     * four empty collections.
     */
    public static CollectionRecordConflicts CollectionRecordConflicts(List<String> __list, Set<String> __set, Map<String, String> __map, Collection<String> __collection) {
        __list = CollectionRecordConflictsBuilder.__list1(__list);
        __set = CollectionRecordConflictsBuilder.__set1(__set);
        __map = CollectionRecordConflictsBuilder.__map1(__map);
        __collection = CollectionRecordConflictsBuilder.__collection1(__collection);
        return new CollectionRecordConflicts(__list, __set, __map, __collection);
    }

    public static CollectionRecordConflictsBuilder builder() {
        return new CollectionRecordConflictsBuilder();
    }

    /**
     * Seeds the builder with the record's component references without copying them.
     */
    public static CollectionRecordConflictsBuilder builder(CollectionRecordConflicts from) {
        return new CollectionRecordConflictsBuilder(from.__list(), from.__set(), from.__map(), from.__collection());
    }

    /**
     * Gives With's defaults to a record through a forwarding adapter, although the record also
     * implements With itself.
     */
    public static With from(CollectionRecordConflicts from) {
        return new _FromWith(from);
    }

    /**
     * Emits one entry per component in declaration order; each entry is immutable, so setValue
     * throws UnsupportedOperationException.
     */
    public static Stream<Map.Entry<String, Object>> stream(CollectionRecordConflicts record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("__list" , record.__list()),
            new AbstractMap.SimpleImmutableEntry<>("__set" , record.__set()),
            new AbstractMap.SimpleImmutableEntry<>("__map" , record.__map()),
            new AbstractMap.SimpleImmutableEntry<>("__collection" , record.__collection())
        );
    }

    /**
     * Fields are reassigned to their unmodifiable copies before construction, so the builder keeps
     * those copies and any later build() copies them again; a null element, or a null map key or
     * value, throws NullPointerException here.
     */
    public CollectionRecordConflicts build() {
        __list = CollectionRecordConflictsBuilder.__list1(__list);
        __set = CollectionRecordConflictsBuilder.__set1(__set);
        __map = CollectionRecordConflictsBuilder.__map1(__map);
        __collection = CollectionRecordConflictsBuilder.__collection1(__collection);
        return new CollectionRecordConflicts(__list, __set, __map, __collection);
    }

    @Override
    public String toString() {
        return "CollectionRecordConflictsBuilder[" +
            "__list=" + __list + ", " +
            "__set=" + __set + ", " +
            "__map=" + __map + ", " +
            "__collection=" + __collection +
        "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(__list , __set , __map , __collection);
    }

    @Override
    public boolean equals(Object o) {
        // Uses the raw fields, so a null __map and an empty __map make builders unequal even
        // though both build an empty map.
        return (this == o) || ((o instanceof CollectionRecordConflictsBuilder r) && (Objects.equals(__list, r.__list) && Objects.equals(__set, r.__set) && Objects.equals(__map, r.__map) && Objects.equals(__collection, r.__collection)));
    }

    /**
     * Stores the caller's list by reference; edits made to it before build() reach the record.
     */
    public CollectionRecordConflictsBuilder __list(List<String> __list) {
        this.__list = __list;
        return this;
    }

    /**
     * Returns a new unmodifiable copy each call, or an empty list for null, so modifying the
     * result throws rather than changing the field.
     */
    public List<String> __list() {
        return CollectionRecordConflictsBuilder.__list1(__list);
    }

    public CollectionRecordConflictsBuilder __set(Set<String> __set) {
        this.__set = __set;
        return this;
    }

    public Set<String> __set() {
        return CollectionRecordConflictsBuilder.__set1(__set);
    }

    public CollectionRecordConflictsBuilder __map(Map<String, String> __map) {
        this.__map = __map;
        return this;
    }

    public Map<String, String> __map() {
        return CollectionRecordConflictsBuilder.__map1(__map);
    }

    public CollectionRecordConflictsBuilder __collection(Collection<String> __collection) {
        this.__collection = __collection;
        return this;
    }

    public Collection<String> __collection() {
        return CollectionRecordConflictsBuilder.__collection1(__collection);
    }

    /**
     * Suffixed with 1 so the name differs from the __list accessor and setter; null becomes an
     * empty list, and a null element makes List.copyOf throw.
     */
    private static <T> List<T> __list1(Collection<? extends T> o) {
        return (o != null) ? List.copyOf(o) : List.of();
    }

    /**
     * Set.copyOf keeps one of each equal element, e.g. ["a", "a"] becomes {"a"}, and gives no
     * order guarantee.
     */
    private static <T> Set<T> __set1(Collection<? extends T> o) {
        return (o != null) ? Set.copyOf(o) : Set.of();
    }

    /**
     * Map.copyOf rejects null keys and values; a null map becomes empty.
     */
    private static <K, V> Map<K, V> __map1(Map<? extends K, ? extends V> o) {
        return (o != null) ? Map.copyOf(o) : Map.of();
    }

    /**
     * A Set argument is copied as a set; any other non-null collection becomes a list that keeps
     * order and duplicates, e.g. ["a", "a"] stays two elements; null skips the Set branch and
     * yields an empty list.
     */
    private static <T> Collection<T> __collection1(Collection<T> o) {
        if (o instanceof Set) {
            return Set.copyOf(o);
        }
        return (o != null) ? List.copyOf(o) : List.of();
    }

    /**
     * Reuses an existing _MutableList as is, so the caller and the result share it; copies any
     * other list and creates an empty one for null.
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
     * Implemented by the record itself, so calls such as record.with__map(m) return a changed copy
     * without an explicit builder.
     */
    public interface With {
        List<String> __list();
        Set<String> __set();
        Map<String, String> __map();
        Collection<String> __collection();

        /**
         * The returned builder starts from the current component references and normalizes them
         * only when it builds.
         */
        default CollectionRecordConflictsBuilder with() {
            return new CollectionRecordConflictsBuilder(__list(), __set(), __map(), __collection());
        }

        /**
         * The consumer's changes to the builder are applied before build(); b -> b.__set(null)
         * yields an empty __set.
         */
        default CollectionRecordConflicts with(Consumer<CollectionRecordConflictsBuilder> consumer) {
            var builder = this.with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Only the new __list is normalized; the other three components pass through as their
         * accessors return them.
         */
        default CollectionRecordConflicts with__list(List<String> __list) {
            return new CollectionRecordConflicts(CollectionRecordConflictsBuilder.__list1(__list), __set(), __map(), __collection());
        }

        default CollectionRecordConflicts with__set(Set<String> __set) {
            return new CollectionRecordConflicts(__list(), CollectionRecordConflictsBuilder.__set1(__set), __map(), __collection());
        }

        default CollectionRecordConflicts with__map(Map<String, String> __map) {
            return new CollectionRecordConflicts(__list(), __set(), CollectionRecordConflictsBuilder.__map1(__map), __collection());
        }

        default CollectionRecordConflicts with__collection(Collection<String> __collection) {
            return new CollectionRecordConflicts(__list(), __set(), __map(), CollectionRecordConflictsBuilder.__collection1(__collection));
        }
    }

    /**
     * Adapter whose accessors read the wrapped record, which is fixed at construction.
     */
    private static final class _FromWith implements With {
        private final CollectionRecordConflicts from;

        private _FromWith(CollectionRecordConflicts from) {
            this.from = from;
        }

        @Override
        public List<String> __list() {
            return from.__list();
        }

        @Override
        public Set<String> __set() {
            return from.__set();
        }

        @Override
        public Map<String, String> __map() {
            return from.__map();
        }

        @Override
        public Collection<String> __collection() {
            return from.__collection();
        }
    }

    /**
     * Marker subclass that the ensure-mutable helpers test for, so lists they made are not copied
     * again.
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
