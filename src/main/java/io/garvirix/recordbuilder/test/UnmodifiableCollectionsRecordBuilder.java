/*
 * Builds UnmodifiableCollectionsRecord instances and derives changed copies of them, wrapping
 * collections in read-only views on the way in. Values reach a builder through its setters,
 * through builder(from), or through With.with(). build() and the static factory then pass each
 * component through __list, __set, __map or __collection, which also turn null into an empty
 * collection. The wrappers are views, not copies, so later changes to a collection the caller
 * still holds show through the record. The With interface, implemented by _FromWith around an
 * existing record, yields either a prefilled builder or a new record with one component replaced.
 */
package io.garvirix.recordbuilder.test;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Fields hold whatever the setters or constructors received, including null; only build() replaces
 * them with read-only views.
 */
class UnmodifiableCollectionsRecordBuilder
{
    private List<Integer> aList;
    private Set<String> orderedSet;
    private Map<String, Integer> orderedMap;
    private Collection<String> aCollection;

    /**
     * All fields start null, and build() turns each null into an empty collection.
     */
    private UnmodifiableCollectionsRecordBuilder()
    {
    }

    /**
     * Stores the arguments as given, with no wrapping; builder(from) and With.with() rely on this
     * to prefill a builder.
     */
    private UnmodifiableCollectionsRecordBuilder
    (
        List<Integer> aList,
        Set<String> orderedSet,
        Map<String, Integer> orderedMap,
        Collection<String> aCollection
    )
    {
        this.aList = aList;
        this.orderedSet = orderedSet;
        this.orderedMap = orderedMap;
        this.aCollection = aCollection;
    }

    /**
     * A null argument becomes an empty collection, so the record never receives null for these
     * components from this path.
     */
    public static UnmodifiableCollectionsRecord UnmodifiableCollectionsRecord
    (
        List<Integer> aList,
        Set<String> orderedSet,
        Map<String, Integer> orderedMap,
        Collection<String> aCollection
    )
    {
        aList = __list(aList);
        orderedSet = __set(orderedSet);
        orderedMap = __map(orderedMap);
        aCollection = __collection(aCollection);
        return new io.garvirix.recordbuilder.test.UnmodifiableCollectionsRecord
        (
            aList,
            orderedSet,
            orderedMap,
            aCollection
        );
    }

    public static UnmodifiableCollectionsRecordBuilder builder()
    {
        return new UnmodifiableCollectionsRecordBuilder();
    }

    /**
     * Takes the record's accessor values by reference; a later setter call replaces a field rather
     * than changing the record's collection.
     */
    public static UnmodifiableCollectionsRecordBuilder builder(UnmodifiableCollectionsRecord from)
    {
        return new UnmodifiableCollectionsRecordBuilder
        (
            from.aList(),
            from.orderedSet(),
            from.orderedMap(),
            from.aCollection()
        );
    }

    /**
     * Wraps the record in _FromWith so that the With default methods can be called on it.
     */
    public static With from(UnmodifiableCollectionsRecord from)
    {
        return new _FromWith(from);
    }

    /**
     * Yields four name/value entries in component order; the values come straight from the
     * record's accessors.
     */
    public static Stream<Map.Entry<String, Object>> stream(UnmodifiableCollectionsRecord record)
    {
        return Stream.of
        (
            new AbstractMap.SimpleImmutableEntry<>("aList", record.aList()),
            new AbstractMap.SimpleImmutableEntry<>("orderedSet", record.orderedSet()),
            new AbstractMap.SimpleImmutableEntry<>("orderedMap", record.orderedMap()),
            new AbstractMap.SimpleImmutableEntry<>("aCollection", record.aCollection())
        );
    }

    public UnmodifiableCollectionsRecord build()
    {
        // The fields are reassigned, so after build() the builder holds the views; calling build()
        // again wraps those views a second time.
        aList = __list(aList);
        orderedSet = __set(orderedSet);
        orderedMap = __map(orderedMap);
        aCollection = __collection(aCollection);
        return new io.garvirix.recordbuilder.test.UnmodifiableCollectionsRecord
        (
            aList,
            orderedSet,
            orderedMap,
            aCollection
        );
    }

    @Override
    public String toString()
    {
        // Prints the raw field values, so an unset field shows as "null" rather than as an empty
        // collection.
        return "UnmodifiableCollectionsRecordBuilder[" +
            "aList=" + aList + ", " +
            "orderedSet=" + orderedSet + ", " +
            "orderedMap=" + orderedMap + ", " +
            "aCollection=" + aCollection +
            "]";
    }

    @Override
    public int hashCode()
    {
        return Objects.hash
        (
            aList,
            orderedSet,
            orderedMap,
            aCollection
        );
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares the raw fields, so two fresh builders with every field null are equal.
        return this == o || (o instanceof UnmodifiableCollectionsRecordBuilder r &&
            (Objects.equals(aList, r.aList)) &&
            (Objects.equals(orderedSet, r.orderedSet)) &&
            (Objects.equals(orderedMap, r.orderedMap)) &&
            (Objects.equals(aCollection, r.aCollection)))
        ;
    }

    public UnmodifiableCollectionsRecordBuilder aList(List<Integer> aList)
    {
        // Keeps the caller's reference unwrapped until a getter or build() wraps it.
        this.aList = aList;
        return this;
    }

    public List<Integer> aList()
    {
        // Returns a new view on each call, or an empty list while the field is null.
        return __list(aList);
    }

    public UnmodifiableCollectionsRecordBuilder orderedSet(Set<String> orderedSet)
    {
        this.orderedSet = orderedSet;
        return this;
    }

    public Set<String> orderedSet()
    {
        return __set(orderedSet);
    }

    public UnmodifiableCollectionsRecordBuilder orderedMap(Map<String, Integer> orderedMap)
    {
        this.orderedMap = orderedMap;
        return this;
    }

    public Map<String, Integer> orderedMap()
    {
        return __map(orderedMap);
    }

    public UnmodifiableCollectionsRecordBuilder aCollection(Collection<String> aCollection)
    {
        this.aCollection = aCollection;
        return this;
    }

    public Collection<String> aCollection()
    {
        return __collection(aCollection);
    }

    private static <T> List<T> __list(Collection<? extends T> o)
    {
        // The unchecked cast requires the argument to really be a List; the callers in this class
        // only pass values declared as List.
        return (o != null) ? Collections.unmodifiableList((List<T>)o) : Collections.emptyList();
    }

    private static <T> Set<T> __set(Collection<? extends T> o)
    {
        return (o != null) ? Collections.unmodifiableSet((Set<T>)o) : Collections.emptySet();
    }

    private static <K, V> Map<K, V> __map(Map<? extends K, ? extends V> o)
    {
        return (o != null) ? Collections.unmodifiableMap((Map<K, V>)o) : Collections.emptyMap();
    }

    /**
     * A List or Set input keeps its kind through the view, and any other collection gets a plain
     * read-only view. A null input fails both instanceof checks and yields an empty list.
     */
    private static <T> Collection<T> __collection(Collection<T> o)
    {
        if ( o instanceof List )
        {
            return Collections.unmodifiableList((List<T>)o);
        }
        if ( o instanceof Set )
        {
            return Collections.unmodifiableSet((Set<T>)o);
        }
        return (o != null) ? Collections.unmodifiableCollection(o) : Collections.emptyList();
    }
    /**
     * A null input gives a new empty _MutableList, a _MutableList is returned as is, and any other
     * list is copied, so the marker type keeps a list this method produced from being copied
     * again.
     */
    private static <T> List<T> __ensureListMutable(List<T> o)
    {
        if ( o == null )
        {
            return new _MutableList<T>();
        }
        if ( o instanceof _MutableList )
        {
            return o;
        }
        return new _MutableList<T>(o);
    }

    private static <T> Set<T> __ensureSetMutable(Set<T> o)
    {
        if ( o == null )
        {
            return new _MutableSet<T>();
        }
        if ( o instanceof _MutableSet )
        {
            return o;
        }
        return new _MutableSet<T>(o);
    }

    private static <K, V> Map<K, V> __ensureMapMutable(Map<K, V> o)
    {
        if ( o == null )
        {
            return new _MutableMap<K, V>();
        }
        if ( o instanceof _MutableMap )
        {
            return o;
        }
        return new _MutableMap<K, V>(o);
    }

    /**
     * An implementer supplies the four accessors, and each default method builds its result from
     * them.
     */
    public interface With
    {
        List<Integer> aList();
        Set<String> orderedSet();
        Map<String, Integer> orderedMap();
        Collection<String> aCollection();

        default UnmodifiableCollectionsRecordBuilder with()
        {
            return new UnmodifiableCollectionsRecordBuilder
            (
                aList(),
                orderedSet(),
                orderedMap(),
                aCollection()
            );
        }

        default UnmodifiableCollectionsRecord with(Consumer<UnmodifiableCollectionsRecordBuilder> consumer)
        {
            // The consumer changes a builder prefilled with the current values; the record is only
            // built after it returns.
            UnmodifiableCollectionsRecordBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        default UnmodifiableCollectionsRecord withAList(List<Integer> aList)
        {
            // Only the replaced component is wrapped; the other three pass through exactly as the
            // accessors return them.
            return new UnmodifiableCollectionsRecord
            (
                __list(aList),
                orderedSet(),
                orderedMap(),
                aCollection()
            );
        }

        default UnmodifiableCollectionsRecord withOrderedSet(Set<String> orderedSet)
        {
            return new UnmodifiableCollectionsRecord
            (
                aList(),
                __set(orderedSet),
                orderedMap(),
                aCollection()
            );
        }

        default UnmodifiableCollectionsRecord withOrderedMap(Map<String, Integer> orderedMap)
        {
            return new UnmodifiableCollectionsRecord
            (
                aList(),
                orderedSet(),
                __map(orderedMap),
                aCollection()
            );
        }

        default UnmodifiableCollectionsRecord withACollection(Collection<String> aCollection)
        {
            return new UnmodifiableCollectionsRecord
            (
                aList(),
                orderedSet(),
                orderedMap(),
                __collection(aCollection)
            );
        }
    }

    /**
     * Adapts an existing record to With by delegating each accessor to it, with no copying.
     */
    private static final class _FromWith implements UnmodifiableCollectionsRecordBuilder.With
    {
        private final UnmodifiableCollectionsRecord from;

        private _FromWith(UnmodifiableCollectionsRecord from)
        {
            this.from = from;
        }

        public List<Integer> aList()
        {
            return from.aList();
        }

        public Set<String> orderedSet()
        {
            return from.orderedSet();
        }

        public Map<String, Integer> orderedMap()
        {
            return from.orderedMap();
        }

        public Collection<String> aCollection()
        {
            return from.aCollection();
        }
    }

    /**
     * Marker subclass of ArrayList, so __ensureListMutable can tell its own copies from lists
     * supplied by callers.
     */
    private static class _MutableList<T> extends ArrayList<T>
    {
        public static final long serialVersionUID = 1L;
        _MutableList()
        {
        }

        _MutableList(List<T> o)
        {
            super(o);
        }
    }

    private static class _MutableSet<T> extends HashSet<T>
    {
        public static final long serialVersionUID = 1L;
        _MutableSet()
        {
        }

        _MutableSet(Set<T> o)
        {
            super(o);
        }
    }

    private static class _MutableMap<K, V> extends HashMap<K, V>
    {
        public static final long serialVersionUID = 1L;
        _MutableMap()
        {
        }

        _MutableMap(Map<K, V> o)
        {
            super(o);
        }
    }
}
