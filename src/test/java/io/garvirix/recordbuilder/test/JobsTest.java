/*
 * Exercises each public job of the builders as a caller would. This covers fluent setting with
 * defaults, the factory named after the record, seeding from a record, withers, streaming
 * components, builder equality and text, and copying against view wrapping. It also covers
 * Optional wrapping, required components, staged chains, component functions and bean-style names.
 * Built records are compared with records made by the canonical constructor, so a builder that
 * reorders or drops a component fails on equality.
 */
package io.garvirix.recordbuilder.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.garvirix.recordbuilder.test.foo.PairBuilder;
import io.garvirix.recordbuilder.test.foo.PointBuilder;
import io.garvirix.recordbuilder.test.includes.JustATest;
import io.garvirix.recordbuilder.test.includes.JustATestBuilder;
import io.garvirix.recordbuilder.test.includes.PackRecord1Builder;
import io.garvirix.recordbuilder.test.includes.PackRecord2Builder;
import io.garvirix.recordbuilder.test.includes.PackRecord3Builder;
import io.garvirix.recordbuilder.test.includes.pack.PackRecord1;
import io.garvirix.recordbuilder.test.includes.pack.PackRecord2;
import io.garvirix.recordbuilder.test.includes.pack.PackRecord3;
import io.garvirix.recordbuilder.test.staged.SimpleStaged;
import io.garvirix.recordbuilder.test.staged.SimpleStagedBuilder;
import io.garvirix.recordbuilder.test.staged.SingleFieldStaged;
import io.garvirix.recordbuilder.test.staged.SingleFieldStagedBuilder;

import java.time.Instant;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * One test per job of the library, calling the builders as a caller does.
 */
class JobsTest {
    /**
     * A fixed instant keeps expected records and stream text stable.
     */
    private static final Instant T = Instant.parse("2026-01-02T03:04:05Z");

    @Test
    void fluentBuildSetsEachComponentAndKeepsDefaults() {
        assertEquals(new Point(1, 2), PointBuilder.builder().x(1).y(2).build());
        assertEquals(new Pair<>("a", 1), PairBuilder.<String, Integer>builder().t("a").u(1).build());
        assertEquals(new PublicConstructor(3, "s"), PublicConstructorBuilder.builder().i(3).s("s").build());
        // PublicConstructorBuilder alone is built with new, taking both components up front.
        assertEquals(new PublicConstructor(4, "n"), new PublicConstructorBuilder(4, "n").build());
        assertEquals(new RecordWithAnR(5, "b"), RecordWithAnRBuilder.builder().r(5).b("b").build());
        assertEquals(new JustATest(6), JustATestBuilder.builder().i(6).build());
        assertEquals(new PackRecord1("n"), PackRecord1Builder.builder().name("n").build());
        assertEquals(new PackRecord2("n", 7), PackRecord2Builder.builder().name("n").age(7).build());
        assertEquals(new PackRecord3(T, 8), PackRecord3Builder.builder().time(T).age(8).build());
        RequestWithValid.Part part = new RequestWithValid.Part("p");
        assertEquals(new RequestWithValid(part), RequestWithValidBuilder.builder().part(part).build());

        // Unset components fall back to Java defaults: 0, null and false.
        assertEquals(new Point(0, 0), PointBuilder.builder().build());
        assertEquals(new PackRecord3(null, 0), PackRecord3Builder.builder().build());
        assertEquals(new CustomMethodNames<>(null, 0, null, false), CustomMethodNamesBuilder.builder().build());
    }

    @Test
    void factoryNamedAfterTheRecordNormalizesAndChecksLikeBuild() {
        // For plain records, the factory just matches the canonical constructor.
        assertEquals(new Point(1, 2), PointBuilder.Point(1, 2));
        assertEquals(new PackRecord2("n", 3), PackRecord2Builder.PackRecord2("n", 3));
        // Null collection arguments become empty, unmodifiable collections, as build would give.
        CollectionRecord<String, Point> record = CollectionRecordBuilder.CollectionRecord(null, null, null, null);
        assertEquals(new CollectionRecord<>(List.of(), Set.of(), Map.of(), List.of()), record);
        assertThrows(UnsupportedOperationException.class, () -> record.l().add("x"));
        // The factory checks required components too, with the same message as build.
        NullPointerException refused = assertThrows(NullPointerException.class,
                () -> RecordWithDefaultNotNullBuilder.RecordWithDefaultNotNull(1, null, null));
        assertEquals("notNullString is required", refused.getMessage());
    }

    @Test
    void builderFromRecordMakesANewRecordAndLeavesTheSource() {
        PackRecord2 source = new PackRecord2("n", 1);
        // builder(source) seeds its own fields from source, so age(2) changes only the new record
        // and source stays as it was.
        PackRecord2 copy = PackRecord2Builder.builder(source).age(2).build();
        assertEquals(new PackRecord2("n", 2), copy);
        assertEquals(new PackRecord2("n", 1), source);
        assertEquals(new Pair<>("a", "z"), PairBuilder.builder(new Pair<>("a", "b")).u("z").build());
    }

    @Test
    void withersCopyWithOneChange() {
        Point p = new Point(1, 2);
        // with() without an argument yields a seeded builder, so building it right away returns an
        // equal record.
        PointBuilder seeded = PointBuilder.from(p).with();
        assertEquals(p, seeded.build());
        assertEquals(new Point(1, 9), PointBuilder.from(p).with(b -> b.y(9)));
        assertEquals(new Point(5, 2), PointBuilder.from(p).withX(5));
        assertEquals(new Point(1, 2), p);

        // Withers are also called on the records themselves, here for conflicting names, wildcard
        // items, bean names and the validated request.
        CollectionRecordConflicts conflicts = CollectionRecordConflictsBuilder.builder().build();
        assertEquals(List.of("a"), conflicts.with__list(List.of("a")).__list());
        WildcardSingleItems<Integer> items = WildcardSingleItemsBuilder.<Integer>builder().build();
        assertEquals(List.of("s"), items.withStrings(List.of("s")).strings());
        assertEquals(List.of(3), items.with(b -> b.collection(List.of(3))).collection());
        CustomMethodNames<String, Integer> names = new CustomMethodNames<>(Map.of(), 1, List.of(), false);
        assertEquals(4, names.withTheValue(4).theValue());
        // names.with() returns CustomMethodNamesBuilder, so its setters carry the bean names.
        assertEquals(new CustomMethodNames<>(Map.of(), 1, List.of(), true), names.with().setTheBoolean(true).build());
        RequestWithValid request = new RequestWithValid(new RequestWithValid.Part("a"));
        assertEquals("b", request.withPart(new RequestWithValid.Part("b")).part().name());
        assertEquals("c", RequestWithValidBuilder.from(request).with(b -> b.part(new RequestWithValid.Part("c"))).part().name());
    }

    @Test
    void streamGivesOneEntryPerComponentInOrder() {
        // Each entry becomes key=value; the Instant prints through its toString, so the expected
        // text is built the same way.
        List<String> entries = PackRecord3Builder.stream(new PackRecord3(T, 4))
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.toList());
        assertEquals(List.of("time=" + T, "age=4"), entries);
        // Keys come in component order even when values are null, as for kvMap and theList here.
        List<String> keys = CustomMethodNamesBuilder.stream(new CustomMethodNames<>(null, 0, null, true))
                .map(Map.Entry::getKey).collect(Collectors.toList());
        assertEquals(List.of("kvMap", "theValue", "theList", "theBoolean"), keys);
    }

    @Test
    void builderEqualsHashCodeAndToStringFollowTheHeldValues() {
        // Two distinct builders with the same held values must be equal and hash alike.
        PointBuilder a = PointBuilder.builder().x(1).y(2);
        PointBuilder b = PointBuilder.builder().x(1).y(2);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, PointBuilder.builder().x(1).y(3));
        // toString lists each field as name=value, joined by ", " inside the builder's name and
        // brackets.
        assertEquals("PointBuilder[x=1, y=2]", a.toString());
        assertEquals("RequestWithValidBuilder[part=null]", RequestWithValidBuilder.builder().toString());
        assertEquals("CustomMethodNamesBuilder[kvMap=null, theValue=1, theList=null, theBoolean=true]",
                CustomMethodNamesBuilder.builder().setTheValue(1).setTheBoolean(true).toString());
        assertEquals(CustomMethodNamesBuilder.builder().setTheValue(1), CustomMethodNamesBuilder.builder().setTheValue(1));
        // theBoolean false against true is the only difference, and it is enough to make these
        // builders unequal.
        assertNotEquals(CustomMethodNamesBuilder.builder(), CustomMethodNamesBuilder.builder().setTheBoolean(true));
    }

    @Test
    void collectionBuildersGiveUnmodifiableCopies() {
        List<String> list = new ArrayList<>(List.of("a"));
        CollectionRecord<String, Point> record = CollectionRecordBuilder.<String, Point>builder()
                .l(list).m(Map.of("a", new Point(1, 1))).build();
        // Adding after build leaves the record at [a], so the list was copied, not wrapped.
        list.add("b");
        assertEquals(List.of("a"), record.l());
        // The unset set and collection come out empty, not null.
        assertEquals(Set.of(), record.s());
        assertEquals(List.of(), record.c());
        assertThrows(UnsupportedOperationException.class, () -> record.m().clear());
    }

    @Test
    void unmodifiableCollectionsBuilderWrapsViews() {
        List<Integer> list = new ArrayList<>(List.of(1));
        ArrayDeque<String> deque = new ArrayDeque<>(List.of("x", "y"));
        UnmodifiableCollectionsRecord record = UnmodifiableCollectionsRecordBuilder.builder()
                .aList(list).aCollection(deque).build();
        // Adding 2 after build shows in the record, since the list is wrapped, not copied.
        list.add(2);
        assertEquals(List.of(1, 2), record.aList());
        assertEquals(List.of("x", "y"), new ArrayList<>(record.aCollection()));
        // The wrapper refuses writes, but the deque behind it stays writable, and its later "z"
        // shows through.
        assertThrows(UnsupportedOperationException.class, () -> record.aCollection().add("z"));
        deque.add("z");
        assertEquals(List.of("x", "y", "z"), new ArrayList<>(record.aCollection()));
        assertEquals(Map.of(), record.orderedMap());
        // The named factory wraps a non-List collection as well, listing its single element q.
        assertEquals(List.of("q"), new ArrayList<>(UnmodifiableCollectionsRecordBuilder
                .UnmodifiableCollectionsRecord(null, null, null, new ArrayDeque<>(List.of("q"))).aCollection()));
    }

    @Test
    void optionalBuildersStartEmptyAndTakeUnwrappedValues() {
        // An empty builder gives empty values of each of the five Optional kinds, not null.
        assertEquals(new RecordWithOptional2(Optional.empty(), Optional.empty(), OptionalInt.empty(),
                OptionalLong.empty(), OptionalDouble.empty()), RecordWithOptional2Builder.builder().build());
        // The (Object) cast picks the plain-value overload of raw, which wraps 5 as
        // Optional.of(5).
        RecordWithOptional record = RecordWithOptionalBuilder.builder()
                .value("v").raw((Object) 5).i(1).l(2L).d(3.5).build();
        assertEquals(new RecordWithOptional(Optional.of("v"), Optional.of(5), OptionalInt.of(1),
                OptionalLong.of(2), OptionalDouble.of(3.5)), record);
    }

    @Test
    void requiredComponentsAreRefusedWhenNull() {
        // Only notNullString is set, so the check stops at notNullInteger, the first required
        // component.
        NullPointerException refused = assertThrows(NullPointerException.class,
                () -> RecordWithDefaultNotNullBuilder.builder().notNullString("s").build());
        assertEquals("notNullInteger is required", refused.getMessage());
        RecordWithDefaultNotNull ok = RecordWithDefaultNotNullBuilder.builder().notNullInteger(1).notNullString("s").build();
        // The third component is not required and stays null.
        assertEquals(new RecordWithDefaultNotNull(1, "s", null), ok);
    }

    @Test
    void stagedBuildersReachBuildAfterEveryStage() {
        // Stages are called in component order i, s, instant, and then build.
        assertEquals(new SimpleStaged(1, "a", T), SimpleStagedBuilder.builder().i(1).s("a").instant(T).build());
        assertEquals(new SingleFieldStaged(1), SingleFieldStagedBuilder.builder().i(1).build());
    }

    @Test
    void componentFunctionsReceiveTheFourComponents() {
        CollectionRecord<String, Point> record = CollectionRecordBuilder.CollectionRecord(
                List.of("a"), Set.of("b"), Map.of("c", new Point(1, 2)), List.of(new Point(3, 4)));
        // map passes the four components in order to the function and returns its result; the
        // collections print through their own toString.
        String joined = CollectionRecordBuilder.from(record).map((l, s, m, c) -> l + " " + s + " " + m + " " + c);
        assertEquals("[a] [b] {c=Point[x=1, y=2]} [Point[x=3, y=4]]", joined);
        List<Object> seen = new ArrayList<>();
        // accept passes the same four objects to a consumer, and the list compares them with the
        // record's accessors.
        CollectionRecordBuilder.from(record).accept((l, s, m, c) -> seen.addAll(List.of(l, s, m, c)));
        assertEquals(List.of(record.l(), record.s(), record.m(), record.c()), seen);
    }

    @Test
    void customMethodNamesUseBeanNames() {
        // Setters take set-prefixed names, and the boolean getter is isTheBoolean.
        CustomMethodNamesBuilder<String, Integer> builder = CustomMethodNamesBuilder.<String, Integer>builder()
                .setKvMap(Map.of("k", 1)).setTheValue(2).setTheList(List.of(3)).setTheBoolean(true);
        assertEquals(Map.of("k", 1), builder.getKvMap());
        assertEquals(2, builder.getTheValue());
        assertEquals(List.of(3), builder.getTheList());
        assertTrue(builder.isTheBoolean());

        CustomMethodNames<String, Integer> record = builder.build();
        // The built record answers the same bean getters with the values that were set.
        assertEquals(Map.of("k", 1), record.getKvMap());
        assertEquals(2, record.getTheValue());
        assertEquals(List.of(3), record.getTheList());
        assertTrue(record.isTheBoolean());
        // withTheBoolean on the record returns a new one, and isTheBoolean reads false from it.
        assertFalse(record.withTheBoolean(false).isTheBoolean());
    }
}
