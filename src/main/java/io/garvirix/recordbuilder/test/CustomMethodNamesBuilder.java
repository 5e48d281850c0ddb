/*
 * Collects the four components of CustomMethodNames in mutable fields and hands them to the
 * record's canonical constructor in build. Entry points either start blank or seed the fields from
 * an existing record. The from method wraps a record in _FromWith. The default methods of With
 * read only the four abstract accessors, so they can copy that record with one component replaced.
 * Bean gives an implementing type bean-style getters that forward to those same accessors.
 */
package io.garvirix.recordbuilder.test;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Builder for CustomMethodNames whose own setters and getters carry bean names (setKvMap,
 * getKvMap, isTheBoolean, ...). Components are passed through unchanged.
 */
public class CustomMethodNamesBuilder<K, V> {
    /**
     * Unset fields keep Java defaults, so an empty builder builds a record of null, 0, null and
     * false.
     */
    private Map<K, V> kvMap;
    private int theValue;
    private List<Integer> theList;
    private boolean theBoolean;

    private CustomMethodNamesBuilder() {
    }

    private CustomMethodNamesBuilder(Map<K, V> kvMap, int theValue, List<Integer> theList, boolean theBoolean) {
        this.kvMap = kvMap;
        this.theValue = theValue;
        this.theList = theList;
        this.theBoolean = theBoolean;
    }

    /**
     * Builds the record at once with no builder instance, taking components in the same order as
     * build.
     */
    public static <K, V> CustomMethodNames<K, V> CustomMethodNames(Map<K, V> kvMap, int theValue, List<Integer> theList, boolean theBoolean) {
        return new CustomMethodNames<>(kvMap, theValue, theList, theBoolean);
    }

    public static <K, V> CustomMethodNamesBuilder<K, V> builder() {
        return new CustomMethodNamesBuilder<K, V>();
    }

    /**
     * Reads each component through the record's accessors, so the new builder holds the same map
     * and list references as from.
     */
    public static <K, V> CustomMethodNamesBuilder<K, V> builder(CustomMethodNames<K, V> from) {
        return new CustomMethodNamesBuilder<K, V>(from.kvMap(), from.theValue(), from.theList(), from.theBoolean());

    }

    /**
     * The returned view reads from the record on every accessor call and holds no values of its
     * own.
     */
    public static <K, V> With<K, V> from(CustomMethodNames<K, V> from) {
        return new _FromWith<K, V>(from);
    }

    /**
     * Entries come in component order, each keyed by the component name; a record of (null, 0,
     * null, true) yields kvMap=null, theValue=0, theList=null, theBoolean=true.
     */
    public static <K, V> Stream<Map.Entry<String, Object>> stream(CustomMethodNames<K, V> record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("kvMap", record.kvMap()),
            new AbstractMap.SimpleImmutableEntry<>("theValue", record.theValue()),
            new AbstractMap.SimpleImmutableEntry<>("theList", record.theList()),
            new AbstractMap.SimpleImmutableEntry<>("theBoolean", record.theBoolean())
        );
    }

    /**
     * Each call makes a new record from the current fields, so setter calls made afterwards do not
     * touch records already built.
     */
    public CustomMethodNames<K, V> build() {
        return new CustomMethodNames<>(kvMap, theValue, theList, theBoolean);
    }

    @Override
    public String toString() {
        return "CustomMethodNamesBuilder[" + "kvMap=" + this.kvMap + ", " + "theValue=" + this.theValue + ", " + "theList=" + this.theList + ", " + "theBoolean=" + this.theBoolean + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.kvMap, this.theValue, this.theList, this.theBoolean);
    }

    @Override
    public boolean equals(Object obj) {
        // Primitives compare with == and references with Objects.equals, so two builders with null
        // lists are equal, while an unset builder differs from one with theBoolean true.
        return this == obj || (obj instanceof CustomMethodNamesBuilder<?, ?> _r &&
                Objects.equals(this.kvMap, _r.kvMap) && (this.theValue == _r.theValue) && Objects.equals(this.theList, _r.theList) && (this.theBoolean == _r.theBoolean));
    }

    /**
     * Setters return this for chaining; each getter beside one returns the raw field.
     */
    public CustomMethodNamesBuilder<K, V> setKvMap(Map<K, V> kvMap) {
        this.kvMap = kvMap;
        return this;
    }

    public Map<K, V> getKvMap() {
        return kvMap;
    }

    public CustomMethodNamesBuilder<K, V> setTheValue(int theValue) {
        this.theValue = theValue;
        return this;
    }

    public int getTheValue() {
        return theValue;
    }

    public CustomMethodNamesBuilder<K, V> setTheList(List<Integer> theList) {
        this.theList = theList;
        return this;
    }

    public List<Integer> getTheList() {
        return theList;
    }

    public CustomMethodNamesBuilder<K, V> setTheBoolean(boolean theBoolean) {
        this.theBoolean = theBoolean;
        return this;
    }

    public boolean isTheBoolean() {
        return theBoolean;
    }

    /**
     * Bean-style getters over the record's own accessors.
     */
    public interface Bean<K, V> {
        Map<K, V> kvMap();

        int theValue();

        List<Integer> theList();

        boolean theBoolean();

        /**
         * Each default getter only forwards to the matching abstract accessor, which an
         * implementing record supplies from its components.
         */
        default Map<K, V> getKvMap() {
            return kvMap();
        }

        default int getTheValue() {
            return theValue();
        }

        default List<Integer> getTheList() {
            return theList();
        }

        default boolean isTheBoolean() {
            return theBoolean();
        }

    }

    public interface With<K, V> {
        Map<K, V> kvMap();

        int theValue();

        List<Integer> theList();

        boolean theBoolean();

        default CustomMethodNamesBuilder<K, V> with() {
            return new CustomMethodNamesBuilder<K, V>(kvMap(), theValue(), theList(), theBoolean());

        }

        /**
         * The consumer edits a seeded builder before build; b -> b.setTheValue(4) on (m, 1, l,
         * false) gives (m, 4, l, false).
         */
        default CustomMethodNames<K, V> with(Consumer<CustomMethodNamesBuilder<K, V>> consumer) {
            var builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Each wither calls the canonical constructor with one argument replaced and the other
         * three read from the accessors, with no builder involved.
         */
        default CustomMethodNames<K, V> withKvMap(Map<K, V> kvMap) {
            return new CustomMethodNames<>(kvMap, theValue(), theList(), theBoolean());

        }

        default CustomMethodNames<K, V> withTheValue(int theValue) {
            return new CustomMethodNames<>(kvMap(), theValue, theList(), theBoolean());

        }

        default CustomMethodNames<K, V> withTheList(List<Integer> theList) {
            return new CustomMethodNames<>(kvMap(), theValue(), theList, theBoolean());

        }

        default CustomMethodNames<K, V> withTheBoolean(boolean theBoolean) {
            return new CustomMethodNames<>(kvMap(), theValue(), theList(), theBoolean);

        }

    }

    /**
     * Adapts a record to With by delegating each accessor; it keeps a reference to the record, not
     * a snapshot.
     */
    private static final class _FromWith<K, V> implements With<K, V> {
        private final CustomMethodNames<K, V> from;

        private _FromWith(CustomMethodNames<K, V> from) {
            this.from = from;
        }

        @Override
        public Map<K, V> kvMap() {
            return from.kvMap();
        }

        @Override
        public int theValue() {
            return from.theValue();
        }

        @Override
        public List<Integer> theList() {
            return from.theList();
        }

        @Override
        public boolean theBoolean() {
            return from.theBoolean();
        }

    }

}
