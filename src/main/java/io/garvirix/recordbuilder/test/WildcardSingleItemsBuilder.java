/*
 * Builds WildcardSingleItems records whose collection components are immutable copies rather than
 * views. The factory, build(), the getters and three of the setters pass values through __list,
 * __set, __map or __collection, which use List.copyOf, Set.copyOf and Map.copyOf and turn null
 * into an empty collection. The collection setter alone stores its argument unchanged until a
 * getter or build() copies it. With, implemented by the record and by _FromWith, derives prefilled
 * builders and records with one component replaced. Because copyOf rejects null elements, keys and
 * values, such input fails with NullPointerException at whichever step copies it first.
 */
package io.garvirix.recordbuilder.test;

import java.time.Instant;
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
 * Fields are copied when set, except collection, which stays the caller's reference until it is
 * read or built.
 */
public class WildcardSingleItemsBuilder<T>
{
    private List<? extends String> strings;
    private Set<? extends List<? extends T>> sets;
    private Map<? extends Instant, ? extends T> map;
    private Collection<? extends T> collection;

    private WildcardSingleItemsBuilder()
    {
    }

    private WildcardSingleItemsBuilder
    (
        List<? extends String> strings,
        Set<? extends List<? extends T>> sets,
        Map<? extends Instant, ? extends T> map,
        Collection<? extends T> collection
    )
    {
        this.strings = strings;
        this.sets = sets;
        this.map = map;
        this.collection = collection;
    }

    /**
     * Each argument is copied before the record is built, so for example a sets argument holding
     * two equal lists arrives in the record as a one-element set.
     */
    public static <T> WildcardSingleItems<T> WildcardSingleItems
    (
        List<? extends String> strings,
        Set<? extends List<? extends T>> sets,
        Map<? extends Instant, ? extends T> map,
        Collection<? extends T> collection
    )
    {
        strings = __list(strings);
        sets = __set(sets);
        map = __map(map);
        collection = __collection(collection);
        return new io.garvirix.recordbuilder.test.WildcardSingleItems<T>
        (
            strings,
            sets,
            map,
            collection
        );
    }

    public static <T> WildcardSingleItemsBuilder<T> builder()
    {
        return new WildcardSingleItemsBuilder<T>();
    }

    public static <T> WildcardSingleItemsBuilder<T> builder(WildcardSingleItems<T> from)
    {
        // Takes the record's values by reference; they are only copied again when read through a
        // getter or build().
        return new WildcardSingleItemsBuilder<T>
        (
            from.strings(),
            from.sets(),
            from.map(),
            from.collection()
        );
    }

    public static <T> With<T> from(WildcardSingleItems<T> from)
    {
        // The diamond operator lets _FromWith take its T from the record's type argument.
        return new _FromWith<>(from);
    }

    public static <T> Stream<Map.Entry<String, Object>> stream(WildcardSingleItems<T> record)
    {
        return Stream.of
        (
            new AbstractMap.SimpleImmutableEntry<>("strings", record.strings()),
            new AbstractMap.SimpleImmutableEntry<>("sets", record.sets()),
            new AbstractMap.SimpleImmutableEntry<>("map", record.map()),
            new AbstractMap.SimpleImmutableEntry<>("collection", record.collection())
        );
    }

    public WildcardSingleItems<T> build()
    {
        // Copying already-copied fields again keeps repeated build() calls consistent, and later
        // setter calls cannot reach a built record.
        strings = __list(strings);
        sets = __set(sets);
        map = __map(map);
        collection = __collection(collection);
        return new io.garvirix.recordbuilder.test.WildcardSingleItems<T>
        (
            strings,
            sets,
            map,
            collection
        );
    }

    @Override
    public String toString()
    {
        return "WildcardSingleItemsBuilder[" +
            "strings=" + strings + ", " +
            "sets=" + sets + ", " +
            "map=" + map + ", " +
            "collection=" + collection +
            "]";
    }

    @Override
    public int hashCode()
    {
        return Objects.hash
        (
            strings,
            sets,
            map,
            collection
        );
    }

    @Override
    public boolean equals(Object o)
    {
        // The wildcard pattern allows builders with any T; equality depends only on the four field
        // values.
        return this == o || (o instanceof WildcardSingleItemsBuilder<?> r &&
            (Objects.equals(strings, r.strings)) &&
            (Objects.equals(sets, r.sets)) &&
            (Objects.equals(map, r.map)) &&
            (Objects.equals(collection, r.collection)))
        ;
    }

    public WildcardSingleItemsBuilder<T> strings(List<? extends String> strings)
    {
        // Copying at once means later changes to the caller's list do not reach the builder, and a
        // null element fails here rather than at build().
        this.strings = __list(strings);
        return this;
    }

    public List<? extends String> strings()
    {
        return __list(strings);
    }

    public WildcardSingleItemsBuilder<T> sets(Set<? extends List<? extends T>> sets)
    {
        this.sets = __set(sets);
        return this;
    }

    public Set<? extends List<? extends T>> sets()
    {
        return __set(sets);
    }

    public WildcardSingleItemsBuilder<T> map(Map<? extends Instant, ? extends T> map)
    {
        this.map = __map(map);
        return this;
    }

    public Map<? extends Instant, ? extends T> map()
    {
        return __map(map);
    }

    public WildcardSingleItemsBuilder<T> collection(Collection<? extends T> collection)
    {
        // Unlike the other setters, this one keeps the reference as given; a Set or a List is only
        // chosen by __collection when the field is read or built.
        this.collection = collection;
        return this;
    }

    public Collection<? extends T> collection()
    {
        return __collection(collection);
    }

    private static <T> List<T> __list(Collection<? extends T> o)
    {
        // Keeps order and duplicates: ["a","b","a"] stays a three-element list, while null gives
        // an empty immutable list.
        return (o != null) ? List.copyOf(o) : List.of();
    }

    private static <T> Set<T> __set(Collection<? extends T> o)
    {
        // Set.copyOf drops duplicates and keeps no order, so ["x","x","y"] becomes a two-element
        // set.
        return (o != null) ? Set.copyOf(o) : Set.of();
    }

    private static <K, V> Map<K, V> __map(Map<? extends K, ? extends V> o)
    {
        return (o != null) ? Map.copyOf(o) : Map.of();
    }

    /**
     * A Set input stays a set through Set.copyOf, and every other non-null collection, a List
     * included, becomes a List.copyOf copy; an ArrayDeque holding a and b becomes the list [a, b].
     */
    private static <T> Collection<T> __collection(Collection<T> o)
    {
        if ( o instanceof Set )
        {
            return Set.copyOf(o);
        }
        return (o != null) ? List.copyOf(o) : List.of();
    }
    /**
     * A null input gives an empty _MutableList, an existing _MutableList is returned without
     * copying, and any other list is copied into a new one.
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
     * An implementer supplies the four accessors; the default methods combine them into builders
     * or new records.
     */
    public interface With<T>
    {
        List<? extends String> strings();
        Set<? extends List<? extends T>> sets();
        Map<? extends Instant, ? extends T> map();
        Collection<? extends T> collection();

        default WildcardSingleItemsBuilder<T> with()
        {
            return new WildcardSingleItemsBuilder<T>
            (
                strings(),
                sets(),
                map(),
                collection()
            );
        }

        default WildcardSingleItems<T> with(Consumer<WildcardSingleItemsBuilder<T>> consumer)
        {
            // The consumer edits a builder prefilled with the current values, and build() then
            // copies whatever it set.
            WildcardSingleItemsBuilder<T> builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        default WildcardSingleItems<T> withStrings(List<? extends String> strings)
        {
            // Only the replaced component is copied; the other three are passed on exactly as the
            // accessors return them.
            return new WildcardSingleItems<T>
            (
                __list(strings),
                sets(),
                map(),
                collection()
            );
        }

        default WildcardSingleItems<T> withSets(Set<? extends List<? extends T>> sets)
        {
            return new WildcardSingleItems<T>
            (
                strings(),
                __set(sets),
                map(),
                collection()
            );
        }

        default WildcardSingleItems<T> withMap(Map<? extends Instant, ? extends T> map)
        {
            return new WildcardSingleItems<T>
            (
                strings(),
                sets(),
                __map(map),
                collection()
            );
        }

        default WildcardSingleItems<T> withCollection(Collection<? extends T> collection)
        {
            return new WildcardSingleItems<T>
            (
                strings(),
                sets(),
                map(),
                __collection(collection)
            );
        }
    }

    /**
     * Delegates each accessor to the wrapped record, so With's defaults see the record's current
     * values.
     */
    private static final class _FromWith<T> implements WildcardSingleItemsBuilder.With<T>
    {
        private final WildcardSingleItems<T> from;

        private _FromWith(WildcardSingleItems<T> from)
        {
            this.from = from;
        }

        public List<? extends String> strings()
        {
            return from.strings();
        }

        public Set<? extends List<? extends T>> sets()
        {
            return from.sets();
        }

        public Map<? extends Instant, ? extends T> map()
        {
            return from.map();
        }

        public Collection<? extends T> collection()
        {
            return from.collection();
        }
    }

    /**
     * Marker subclass of ArrayList that lets __ensureListMutable recognise a list it has already
     * copied.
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
