/*
 * Holds the single part component of RequestWithValid in a mutable field and passes it to the
 * record's constructor in build. Static entry points start empty, seed from a record, or wrap a
 * record in _FromWith. The default methods of With read only part(), so they can make copies from
 * that view.
 */
package io.garvirix.recordbuilder.test;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Builder for RequestWithValid. The record's annotations are carried over to parameters and
 * getters; nothing here checks them.
 */
public class RequestWithValidBuilder {
    /**
     * Null until part(...) is called; toString then shows part=null.
     */
    private RequestWithValid.Part part;

    private RequestWithValidBuilder() {
    }

    private RequestWithValidBuilder(RequestWithValid.Part part) {
        this.part = part;
    }

    /**
     * Builds the record directly from the argument, with no builder instance.
     */
    public static RequestWithValid RequestWithValid(@Valid @jakarta.validation.Valid @NotNull RequestWithValid.Part part) {
        return new RequestWithValid(part);
    }

    public static RequestWithValidBuilder builder() {
        return new RequestWithValidBuilder();
    }

    public static RequestWithValidBuilder builder(RequestWithValid from) {
        return new RequestWithValidBuilder(from.part());

    }

    /**
     * The returned view re-reads the record's part on every call.
     */
    public static With from(RequestWithValid from) {
        return new _FromWith(from);
    }

    public static Stream<Map.Entry<String, Object>> stream(RequestWithValid record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("part", record.part())
        );
    }

    public io.garvirix.recordbuilder.test.RequestWithValid build() {
        return new RequestWithValid(part);
    }

    @Override
    public String toString() {
        return "RequestWithValidBuilder[" + "part=" + this.part + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.part);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when both hold equal parts, compared with Objects.equals, so two empty builders
        // are equal.
        return this == obj || (obj instanceof RequestWithValidBuilder _r &&
                Objects.equals(this.part, _r.part));
    }

    public RequestWithValidBuilder part(@Valid @jakarta.validation.Valid @NotNull RequestWithValid.Part part) {
        this.part = part;
        return this;
    }

    public @Valid @jakarta.validation.Valid @NotNull RequestWithValid.Part part() {
        return part;
    }

    public interface With {
        @Valid @jakarta.validation.Valid @NotNull RequestWithValid.Part part();

        default RequestWithValidBuilder with() {
            return new RequestWithValidBuilder(part());

        }

        /**
         * The consumer may replace part on the seeded builder; the result is a new record, and the
         * source keeps its part.
         */
        default RequestWithValid with(Consumer<RequestWithValidBuilder> consumer) {
            var builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * With only one component, the wither is just a new record around the given part.
         */
        default RequestWithValid withPart(@Valid @jakarta.validation.Valid @NotNull RequestWithValid.Part part) {
            return new RequestWithValid(part);

        }

    }

    private static final class _FromWith implements With {
        private final RequestWithValid from;

        private _FromWith(RequestWithValid from) {
            this.from = from;
        }

        @Override
        public RequestWithValid.Part part() {
            return from.part();
        }

    }

}
