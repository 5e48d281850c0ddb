/*
 * Checks finer rules of three builder kinds. It tests how the Optional builders wrap plain and
 * Optional arguments. It checks that RecordWithDefaultNotNull refuses required components in
 * component order through build, the named factory and the withers. It also checks that the last
 * stage of a staged builder edits the same builder it builds from.
 */
package io.garvirix.recordbuilder.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.garvirix.recordbuilder.test.staged.SimpleStaged;
import io.garvirix.recordbuilder.test.staged.SimpleStagedBuilder;
import io.garvirix.recordbuilder.test.staged.SingleFieldStaged;
import io.garvirix.recordbuilder.test.staged.SingleFieldStagedBuilder;

import java.time.Instant;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The rules of the Optional, required-component and staged builders.
 */
class BuilderRulesTest {
    @Test
    void optionalBuilderStartsEmptyAndWrapsUnwrappedValues() {
        assertEquals(new RecordWithOptional(Optional.empty(), Optional.empty(), OptionalInt.empty(),
                OptionalLong.empty(), OptionalDouble.empty()), RecordWithOptionalBuilder.builder().build());
        // Setting value to null after "v" leaves it empty rather than keeping "v", and i(0) wraps
        // zero as present.
        RecordWithOptionalBuilder builder = RecordWithOptionalBuilder.builder().value("v").value((String) null).i(0);
        assertEquals(Optional.empty(), builder.value());
        assertEquals(OptionalInt.of(0), builder.i());
        // An Optional argument is stored as is, but the same argument cast to Object is wrapped
        // again, giving Optional.of(Optional.of("x")).
        assertEquals(Optional.of("x"), builder.raw(Optional.of("x")).raw());
        assertEquals(Optional.of(Optional.of("x")), builder.raw((Object) Optional.of("x")).raw());
        assertEquals(OptionalLong.of(0), builder.l(0L).build().l());
        assertEquals(OptionalDouble.of(0.5), RecordWithOptional2Builder.builder().d(OptionalDouble.of(0.5)).build().d());
    }

    @Test
    void requiredComponentsAreCheckedInComponentOrderOnEveryPath() {
        // With every component null, the message names notNullInteger, the first required
        // component, ahead of notNullString.
        assertRefused("notNullInteger is required", () -> RecordWithDefaultNotNullBuilder.builder().build());
        assertRefused("notNullInteger is required", () -> RecordWithDefaultNotNullBuilder.RecordWithDefaultNotNull(null, null, null));
        assertRefused("notNullString is required", () -> RecordWithDefaultNotNullBuilder.builder().notNullInteger(1).build());
        RecordWithDefaultNotNull record = new RecordWithDefaultNotNull(1, "s", null);
        RecordWithDefaultNotNullBuilder.With with = RecordWithDefaultNotNullBuilder.from(record);
        assertRefused("notNullInteger is required", () -> with.withNotNullInteger(null));
        assertRefused("notNullString is required", () -> with.withNotNullString(null));
        assertRefused("notNullString is required", () -> with.with(b -> b.notNullString(null)));
        assertNull(with.withNotNullString("t").nullString());
        assertEquals(new RecordWithDefaultNotNull(2, "s", null), with.withNotNullInteger(2));
    }

    /**
     * Runs call, requires a NullPointerException, and compares its message exactly.
     */
    private static void assertRefused(String message, Executable call) {
        assertEquals(message, assertThrows(NullPointerException.class, call).getMessage());
    }

    @Test
    void lastStageSharesItsBuilder() {
        Instant t = Instant.EPOCH;
        SimpleStagedBuilder.SimpleStagedBuilderStage last = SimpleStagedBuilder.builder().i(1).s("a").instant(t);
        // Changes made through last.builder() show up in last.build(), so the stage and its
        // builder share state.
        last.builder().s("b").i(2);
        assertEquals(new SimpleStaged(2, "b", t), last.build());
        SingleFieldStagedBuilder.SingleFieldStagedBuilderStage single = SingleFieldStagedBuilder.builder().i(1);
        single.builder().i(5);
        assertEquals(new SingleFieldStaged(5), single.build());
    }
}
