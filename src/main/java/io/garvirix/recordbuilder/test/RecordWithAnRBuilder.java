/*
 * Mutable builder for RecordWithAnR, with helpers that copy a record with changes. Because the
 * constructors are private, callers start with builder() for default values or builder(from) to
 * copy an existing record. Chained setters then change r and b before build() creates the record.
 * The nested With interface implements each copy method from its abstract accessors r() and b(),
 * and _FromWith answers them from the record that from() wraps.
 */
package io.garvirix.recordbuilder.test;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class RecordWithAnRBuilder {
    private int r;
    private String b;

    /**
     * Private, so builder() is the way to start empty, with r at 0 and b at null.
     */
    private RecordWithAnRBuilder() {
    }

    private RecordWithAnRBuilder(int r, String b) {
        this.r = r;
        this.b = b;
    }

    public static RecordWithAnR RecordWithAnR(int r, String b) {
        return new RecordWithAnR(r, b);
    }

    public static RecordWithAnRBuilder builder() {
        return new RecordWithAnRBuilder();
    }

    public static RecordWithAnRBuilder builder(RecordWithAnR from) {
        return new RecordWithAnRBuilder(from.r(), from.b());

    }

    public static With from(RecordWithAnR from) {
        return new _FromWith(from);
    }

    /**
     * Entries come in component order, for example ("r", 5) then ("b", "x"), with r boxed.
     */
    public static Stream<Map.Entry<String, Object>> stream(RecordWithAnR record) {
        return Stream.of(
            new AbstractMap.SimpleImmutableEntry<>("r", record.r()),
            new AbstractMap.SimpleImmutableEntry<>("b", record.b())
        );
    }

    public io.garvirix.recordbuilder.test.RecordWithAnR build() {
        return new RecordWithAnR(r, b);
    }

    @Override
    public String toString() {
        // For r = 5 and b = "x" this gives RecordWithAnRBuilder[r=5, b=x].
        return "RecordWithAnRBuilder[" + "r=" + this.r + ", " + "b=" + this.b + "]";
    }

    @Override
    public int hashCode() {
        // Boxes r and hashes both fields in order, matching equals, which compares r with == and b
        // with Objects.equals.
        return Objects.hash(this.r, this.b);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RecordWithAnRBuilder _r &&
                (this.r == _r.r) && Objects.equals(this.b, _r.b));
    }

    public RecordWithAnRBuilder r(int r) {
        this.r = r;
        return this;
    }

    public int r() {
        return r;
    }

    public RecordWithAnRBuilder b(String b) {
        this.b = b;
        return this;
    }

    public String b() {
        return b;
    }

    public interface With {
        int r();

        String b();

        default RecordWithAnRBuilder with() {
            return new RecordWithAnRBuilder(r(), b());

        }

        default RecordWithAnR with(Consumer<RecordWithAnRBuilder> consumer) {
            var builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Builds the new record directly from the current b(), skipping the builder, so the
         * wrapped record is left as it was.
         */
        default RecordWithAnR withR(int r) {
            return new RecordWithAnR(r, b());

        }

        default RecordWithAnR withB(String b) {
            return new RecordWithAnR(r(), b);

        }

    }

    private static final class _FromWith implements With {
        private final RecordWithAnR from;

        private _FromWith(RecordWithAnR from) {
            this.from = from;
        }

        @Override
        public int r() {
            return from.r();
        }

        @Override
        public String b() {
            return from.b();
        }

    }

}
