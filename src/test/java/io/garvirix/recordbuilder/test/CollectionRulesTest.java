/*
 * Pins down how the collection builders treat their inputs. Null components become empty, and null
 * elements throw. A Collection component stays a Set when given one and otherwise becomes a List.
 * Copying builders snapshot their arguments, while the unmodifiable-collections builder wraps live
 * views that follow the caller's later changes.
 */
package io.garvirix.recordbuilder.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The rules that the collection builders rest on: copies against views, null handling and the kind
 * a Collection component keeps.
 */
class CollectionRulesTest {
    /**
     * Arrays.asList accepts a null element, which List.of would refuse, so this serves as the bad
     * input for the null-element cases.
     */
    private static final List<String> WITH_NULL = Arrays.asList("a", null);

    @Test
    void nullBecomesEmptyAndNullElementsAreRefused() {
        CollectionInterfaceRecord<String, Point> empty = CollectionInterfaceRecordBuilder.<String, Point>builder().build();
        assertEquals(new CollectionInterfaceRecord<>(List.of(), Set.of(), Map.of(), List.of()), empty);
        assertEquals(new CollectionRecordConflicts(List.of(), Set.of(), Map.of(), List.of()),
                CollectionRecordConflictsBuilder.CollectionRecordConflicts(null, null, null, null));
        assertEquals(new WildcardSingleItems<String>(List.of(), Set.of(), Map.of(), List.of()),
                WildcardSingleItemsBuilder.<String>builder().build());

        Map<String, Point> nullValue = new HashMap<>();
        nullValue.put("k", null);
        assertThrows(NullPointerException.class, () -> CollectionRecordBuilder.<String, Point>builder().l(WITH_NULL).build());
        assertThrows(NullPointerException.class, () -> CollectionRecordBuilder.<String, Point>builder().s(new HashSet<>(WITH_NULL)).build());
        // A null value, not a null key, is enough for the map to be refused.
        assertThrows(NullPointerException.class, () -> CollectionRecordBuilder.<String, Point>builder().m(nullValue).build());
        assertThrows(NullPointerException.class, () -> CollectionInterfaceRecordBuilder.<String, Point>builder().c(Arrays.asList(new Point(0, 0), null)).build());
        assertThrows(NullPointerException.class, () -> CollectionRecordConflictsBuilder.builder().__collection(WITH_NULL).build());
        // No build is called here, so the throw comes from the strings setter alone.
        assertThrows(NullPointerException.class, () -> WildcardSingleItemsBuilder.<String>builder().strings(WITH_NULL));
    }

    @Test
    void setStaysASetAndOtherCollectionsBecomeLists() {
        // The deque holds a duplicate pair to test the List branch: both copies must survive,
        // which a Set would collapse.
        Set<Point> set = new HashSet<>(List.of(new Point(1, 1)));
        ArrayDeque<Point> deque = new ArrayDeque<>(List.of(new Point(2, 2), new Point(2, 2)));
        assertInstanceOf(Set.class, CollectionRecordBuilder.<String, Point>builder().c(set).build().c());
        assertEquals(List.of(new Point(2, 2), new Point(2, 2)), CollectionRecordBuilder.<String, Point>builder().c(deque).build().c());
        // Checked on the builder's getter, so the Set kind is already kept when the setter stores
        // it.
        assertInstanceOf(Set.class, CollectionInterfaceRecordBuilder.<String, Point>builder().c(set).c());
        assertEquals(List.copyOf(deque), CollectionInterfaceRecordBuilder.<String, Point>builder().c(deque).build().c());
        CollectionRecordConflicts conflicts = CollectionRecordConflictsBuilder.builder().build();
        // The conflicting names such as __collection follow the same Set-or-List rule through the
        // wither.
        assertInstanceOf(Set.class, conflicts.with__collection(Set.of("s")).__collection());
        assertEquals(List.of("q", "q"), conflicts.with__collection(new ArrayDeque<>(List.of("q", "q"))).__collection());
        assertInstanceOf(Set.class, WildcardSingleItemsBuilder.<Point>builder().collection(set).build().collection());
        assertEquals(List.copyOf(deque), WildcardSingleItemsBuilder.<Point>builder().collection(deque).build().collection());
    }

    @Test
    void viewsShowTheCallersLaterChangesInOrderButCopiesDoNot() {
        // LinkedHashSet and LinkedHashMap give a fixed iteration order, so later additions can be
        // checked by position.
        Set<String> set = new LinkedHashSet<>(List.of("b", "a"));
        Map<String, Integer> map = new LinkedHashMap<>(Map.of("z", 1));
        List<String> list = new ArrayList<>(List.of("x"));
        // The same caller collections go to a viewing factory and to a copying one, and are then
        // changed below.
        UnmodifiableCollectionsRecord view = UnmodifiableCollectionsRecordBuilder.UnmodifiableCollectionsRecord(null, set, map, list);
        CollectionInterfaceRecord<String, Point> copy = CollectionInterfaceRecordBuilder.CollectionInterfaceRecord(list, set, null, null);
        set.add("c");
        map.put("y", 2);
        list.add("w");
        // The view shows "c" appended after "b" and "a", in insertion order.
        assertEquals(List.of("b", "a", "c"), new ArrayList<>(view.orderedSet()));
        assertEquals(List.of("z", "y"), new ArrayList<>(view.orderedMap().keySet()));
        assertEquals(List.of("x", "w"), view.aCollection());
        assertThrows(UnsupportedOperationException.class, () -> view.orderedSet().add("d"));
        // The copies keep their contents from the factory call, [x] and {a, b}, without w or c.
        assertEquals(List.of("x"), copy.l());
        assertEquals(Set.of("a", "b"), copy.s());

        Collection<String> deque = new ArrayDeque<>(List.of("d"));
        // The wither also wraps rather than copies, and builder(changed) carries that same view
        // into its getter.
        UnmodifiableCollectionsRecord changed = UnmodifiableCollectionsRecordBuilder.from(view).withACollection(deque);
        deque.add("e");
        assertEquals(List.of("d", "e"), new ArrayList<>(changed.aCollection()));
        assertEquals(List.of("d", "e"), new ArrayList<>(UnmodifiableCollectionsRecordBuilder.builder(changed).aCollection()));
    }

    @Test
    void wildcardBuilderCopiesAtTheSetterExceptForCollection() {
        List<String> strings = new ArrayList<>(List.of("a"));
        Set<List<String>> sets = new HashSet<>(Set.of(List.of("s")));
        Map<java.time.Instant, String> map = new HashMap<>();
        List<String> collection = new ArrayList<>(List.of("c"));
        // Strings, sets and map are copied when set, so later additions are lost; collection is
        // held until build, so "d" shows up.
        WildcardSingleItemsBuilder<String> builder = WildcardSingleItemsBuilder.<String>builder()
                .strings(strings).sets(sets).map(map).collection(collection);
        strings.add("b");
        sets.add(List.of("t"));
        map.put(java.time.Instant.EPOCH, "e");
        collection.add("d");
        WildcardSingleItems<String> record = builder.build();
        assertEquals(List.of("a"), record.strings());
        assertEquals(Set.of(List.of("s")), record.sets());
        assertEquals(Map.of(), record.map());
        assertEquals(List.of("c", "d"), record.collection());
    }

    @Test
    void builderEqualsTellsANullCollectionFromAnEmptyOne() {
        // An unset component is null in the builder while l(List.of()) holds an empty list, so the
        // builders differ even though both build the same record.
        CollectionRecordBuilder<String, Point> unset = CollectionRecordBuilder.builder();
        CollectionRecordBuilder<String, Point> empty = CollectionRecordBuilder.<String, Point>builder().l(List.of());
        assertNotEquals(unset, empty);
        assertEquals(CollectionRecordBuilder.<String, Point>builder().l(List.of()), empty);
        assertEquals(unset.build(), empty.build());
        // The view-keeping builder draws the same line between unset and empty.
        assertNotEquals(UnmodifiableCollectionsRecordBuilder.builder(),
                UnmodifiableCollectionsRecordBuilder.builder().aCollection(List.of()));
    }
}
