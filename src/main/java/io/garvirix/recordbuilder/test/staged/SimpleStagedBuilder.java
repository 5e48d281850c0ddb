/*
 * Builds SimpleStaged records in three ways. A staged chain requires i, then s, then instant, in
 * that order, before build() can be reached. A plain mutable builder can be copied from an
 * existing record. A With view derives changed copies of a record. Every path ends in the record's
 * canonical constructor, either directly or through build(). The builder's three fields are
 * mutable state shared by every setter and every stage that holds the same instance.
 */
package io.garvirix.recordbuilder.test.staged;

import java.time.Instant;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class SimpleStagedBuilder
{
    /**
     * Mutable state copied into each record by build(); the fields hold 0 and null until set.
     */
    private int i;
    private String s;
    private Instant instant;

    /**
     * Called only by the staged builder(), which sets every field before the builder can be
     * reached.
     */
    private SimpleStagedBuilder()
    {
    }

    private SimpleStagedBuilder(int i, String s, Instant instant)
    {
        this.i = i;
        this.s = s;
        this.instant = instant;
    }

    public interface IStage
    {
        SStage i(int i);
    }

    public interface SStage
    {
        InstantStage s(String s);
    }

    public interface InstantStage
    {
        SimpleStagedBuilderStage instant(Instant instant);
    }

    /**
     * Final stage, reached only after all three values are supplied; builder() returns the shared
     * mutable builder, so later setter calls change what later build() calls produce.
     */
    public interface SimpleStagedBuilderStage
    {
        default SimpleStaged build()
        {
            return builder().build();
        }

        SimpleStagedBuilder builder();
    }

    /**
     * Every stage lambda closes over the same builder b, so calling an earlier stage again
     * overwrites that field in the same builder instead of starting afresh. For example, if one
     * IStage is kept and called with 1 and then with 2, both returned chains share b, whose i is
     * now 2.
     */
    public static IStage builder()
    {
        SimpleStagedBuilder b = new SimpleStagedBuilder();

        return i -> {
            b.i(i);

            return s -> {
                b.s(s);

                return instant -> {
                    b.instant(instant);

                    // The last stage returns b itself, not a copy.
                    return () -> b;
                };
            };
        };
    }

    /**
     * Constructs the record directly, without touching any builder state.
     */
    public static SimpleStaged SimpleStaged(int i, String s, Instant instant)
    {
        return new SimpleStaged(i, s, instant);
    }

    /**
     * Copies each component of the record into a fresh builder; later setter calls change only the
     * builder.
     */
    public static SimpleStagedBuilder builder(SimpleStaged from)
    {
        return new SimpleStagedBuilder(from.i(), from.s(), from.instant());
    }

    public static With from(SimpleStaged from)
    {
        return new _FromWith(from);
    }

    /**
     * Yields one name/value entry per component in declaration order (i, s, instant), with the int
     * boxed to Integer.
     */
    public static Stream<Map.Entry<String, Object>> stream(SimpleStaged record)
    {
        return Stream.<Map.Entry<String, Object>>of(
          new AbstractMap.SimpleImmutableEntry<String, Object>("i", record.i()),
          new AbstractMap.SimpleImmutableEntry<String, Object>("s", record.s()),
          new AbstractMap.SimpleImmutableEntry<String, Object>("instant", record.instant())
        );
    }

    /**
     * Creates a new record from the current field values on each call, so one builder can yield
     * several records as its fields change.
     */
    public SimpleStaged build()
    {
        return new SimpleStaged(i, s, instant);
    }

    /**
     * With i=1, s "a" and no instant set, this returns SimpleStagedBuilder[i=1, s=a,
     * instant=null].
     */
    @Override
    public String toString()
    {
        return "SimpleStagedBuilder[" + 
        "i=" + i + ", " +
        "s=" + s + ", " +
        "instant=" + instant + 
        ']';
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(i, s, instant);
    }

    @Override
    public boolean equals(Object o)
    {
        // Two builders are equal when their current values match; s and instant use
        // Objects.equals, so two nulls count as equal. hashCode hashes the same three fields.
        return (this == o) || ((o instanceof SimpleStagedBuilder r) &&
                (i == r.i) &&
                Objects.equals(s, r.s) &&
                Objects.equals(instant, r.instant));
    }

    public SimpleStagedBuilder i(int i)
    {
        this.i = i;
        return this;
    }

    public int i()
    {
        return i;
    }

    public SimpleStagedBuilder s(String s)
    {
        this.s = s;
        return this;
    }

    public String s()
    {
        return s;
    }

    public SimpleStagedBuilder instant(Instant instant)
    {
        this.instant = instant;
        return this;
    }

    public Instant instant()
    {
        return instant;
    }

    public interface With
    {
        int i();
        String s();
        Instant instant();

        default SimpleStagedBuilder with()
        {
            return new SimpleStagedBuilder(i(), s(), instant());
        }

        /**
         * The consumer edits a fresh copy, so the source stays as it was; the record is built
         * after the consumer returns.
         */
        default SimpleStaged with(Consumer<SimpleStagedBuilder> consumer)
        {
            SimpleStagedBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }
        /**
         * Replaces only i and reads the other components through the accessors; from (1, "a", t),
         * withI(5) gives (5, "a", t).
         */
        default SimpleStaged withI(int i)
        {
            return new SimpleStaged(i, s(), instant());
        }

        default SimpleStaged withS(String s)
        {
            return new SimpleStaged(i(), s, instant());
        }

        default SimpleStaged withInstant(Instant instant)
        {
            return new SimpleStaged(i(), s(), instant);
        }
    }

    /**
     * Reads each component from the wrapped record at call time and holds no other state.
     */
    private static final class _FromWith implements With
    {
        private final SimpleStaged from;

        private _FromWith(SimpleStaged from)
        {
            this.from = from;
        }

        public int i()
        {
            return this.from.i();
        }
        public String s()
        {
            return this.from.s();
        }
        public Instant instant()
        {
            return this.from.instant();
        }
    }
}
