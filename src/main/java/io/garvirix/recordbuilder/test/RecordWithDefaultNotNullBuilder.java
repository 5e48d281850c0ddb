/*
 * Builder and copy helpers for RecordWithDefaultNotNull that require notNullInteger and
 * notNullString to be non-null whenever a record is created, while nullString may hold anything.
 * The static factory, build() and the two matching with-methods run Objects.requireNonNull first
 * and throw NullPointerException with an "... is required" message. Setters store values without
 * checks, so a null is only reported once build() runs. The With interface derives its copy
 * methods from three abstract accessors, which _FromWith answers from a wrapped record.
 */
package io.garvirix.recordbuilder.test;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.validation.constraints.Null;

public class RecordWithDefaultNotNullBuilder {
    /**
     * Starts null, so builder().build() fails with "notNullInteger is required" until a value is
     * set.
     */
    private Integer notNullInteger;
    private String notNullString;
    private String nullString;

    private RecordWithDefaultNotNullBuilder() {
    }

    private RecordWithDefaultNotNullBuilder(Integer notNullInteger, String notNullString, String nullString) {
        this.notNullInteger = notNullInteger;
        this.notNullString = notNullString;
        this.nullString = nullString;
    }

    /**
     * Checks notNullInteger before notNullString, so when both are null the message names
     * notNullInteger.
     */
    public static RecordWithDefaultNotNull RecordWithDefaultNotNull(Integer notNullInteger, String notNullString, @Null String nullString) {
        Objects.requireNonNull(notNullInteger, "notNullInteger is required");
        Objects.requireNonNull(notNullString, "notNullString is required");
        return new RecordWithDefaultNotNull(notNullInteger, notNullString, nullString);
    }

    public static RecordWithDefaultNotNullBuilder builder() {
        return new RecordWithDefaultNotNullBuilder();
    }

    public static RecordWithDefaultNotNullBuilder builder(RecordWithDefaultNotNull from) {
        // Copies without checks, and the null rules apply only later, when build() runs.
        return new RecordWithDefaultNotNullBuilder(from.notNullInteger(), from.notNullString(), from.nullString());

    }

    public static With from(RecordWithDefaultNotNull from) {
        return new _FromWith(from);
    }

    /**
     * Reads the accessors without the null checks that the record creators use, so a null
     * nullString becomes an entry whose value is null.
     */
    public static Stream<Map.Entry<String, Object>> stream(RecordWithDefaultNotNull record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("notNullInteger", record.notNullInteger()),
            new AbstractMap.SimpleImmutableEntry<>("notNullString", record.notNullString()),
            new AbstractMap.SimpleImmutableEntry<>("nullString", record.nullString())
        );
    }

    public io.garvirix.recordbuilder.test.RecordWithDefaultNotNull build() {
        Objects.requireNonNull(notNullInteger, "notNullInteger is required");
        Objects.requireNonNull(notNullString, "notNullString is required");
        return new RecordWithDefaultNotNull(notNullInteger, notNullString, nullString);
    }

    @Override
    public String toString() {
        return "RecordWithDefaultNotNullBuilder[" + "notNullInteger=" + this.notNullInteger + ", " + "notNullString=" + this.notNullString + ", " + "nullString=" + this.nullString + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.notNullInteger, this.notNullString, this.nullString);
    }

    @Override
    public boolean equals(Object obj) {
        // All three fields are objects, so each is compared with Objects.equals, which treats two
        // nulls as equal.
        return this == obj || (obj instanceof RecordWithDefaultNotNullBuilder _r &&
                Objects.equals(this.notNullInteger, _r.notNullInteger) && Objects.equals(this.notNullString, _r.notNullString) && Objects.equals(this.nullString, _r.nullString));
    }

    public RecordWithDefaultNotNullBuilder notNullInteger(Integer notNullInteger) {
        this.notNullInteger = notNullInteger;
        return this;
    }

    public Integer notNullInteger() {
        return notNullInteger;
    }

    public RecordWithDefaultNotNullBuilder notNullString(String notNullString) {
        this.notNullString = notNullString;
        return this;
    }

    public String notNullString() {
        return notNullString;
    }

    /**
     * Takes null as a normal value, and nothing here or in build() rejects it.
     */
    public RecordWithDefaultNotNullBuilder nullString(@Null String nullString) {
        this.nullString = nullString;
        return this;
    }

    public @Null String nullString() {
        return nullString;
    }

    public interface With {
        Integer notNullInteger();

        String notNullString();

        @Null String nullString();

        default RecordWithDefaultNotNullBuilder with() {
            return new RecordWithDefaultNotNullBuilder(notNullInteger(), notNullString(), nullString());

        }

        /**
         * If the consumer sets either required value to null, build() throws and no record is
         * returned.
         */
        default RecordWithDefaultNotNull with(Consumer<RecordWithDefaultNotNullBuilder> consumer) {
            var builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Only the replaced value is checked here, while the other two come from the current
         * accessors unchanged.
         */
        default RecordWithDefaultNotNull withNotNullInteger(Integer notNullInteger) {
            Objects.requireNonNull(notNullInteger, "notNullInteger is required");
            return new RecordWithDefaultNotNull(notNullInteger, notNullString(), nullString());

        }

        default RecordWithDefaultNotNull withNotNullString(String notNullString) {
            Objects.requireNonNull(notNullString, "notNullString is required");
            return new RecordWithDefaultNotNull(notNullInteger(), notNullString, nullString());

        }

        default RecordWithDefaultNotNull withNullString(@Null String nullString) {
            return new RecordWithDefaultNotNull(notNullInteger(), notNullString(), nullString);

        }

    }

    /**
     * Holds the record that from() received and reads through to it, so every copy reflects that
     * record's current accessors.
     */
    private static final class _FromWith implements With {
        private final RecordWithDefaultNotNull from;

        private _FromWith(RecordWithDefaultNotNull from) {
            this.from = from;
        }

        @Override
        public Integer notNullInteger() {
            return from.notNullInteger();
        }

        @Override
        public String notNullString() {
            return from.notNullString();
        }

        @Override
        public String nullString() {
            return from.nullString();
        }

    }

}
