/*
 * Builds SingleFieldStaged records in three ways: a one-step staged chain, a plain builder copied
 * from a record, or a With view that yields modified copies. With only one component, the staged
 * chain is just i(...) followed by build() or builder().
 */
package io.garvirix.recordbuilder.test.staged;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class SingleFieldStagedBuilder
{
    private int i;

    private SingleFieldStagedBuilder()
    {
    }

    private SingleFieldStagedBuilder(int i)
    {
        this.i = i;
    }

    public interface IStage
    {
        SingleFieldStagedBuilderStage i(int i);
    }

    /**
     * Its default build() makes a new record from the builder's current i on each call.
     */
    public interface SingleFieldStagedBuilderStage
    {
        default SingleFieldStaged build()
        {
            return builder().build();
        }

        SingleFieldStagedBuilder builder();
    }

    /**
     * The IStage lambda sets i on the shared builder b and returns a stage whose builder() hands
     * back b itself. Calling the same IStage twice therefore reuses one builder, and the last
     * value wins.
     */
    public static IStage builder()
    {
        SingleFieldStagedBuilder b = new SingleFieldStagedBuilder();

        return i -> {
            b.i(i);

            return () -> b;
        };
    }

    public static SingleFieldStaged SingleFieldStaged(int i)
    {
        return new SingleFieldStaged(i);
    }

    public static SingleFieldStagedBuilder builder(SingleFieldStaged from)
    {
        return new SingleFieldStagedBuilder(from.i());
    }

    public static With from(SingleFieldStaged from)
    {
        return new _FromWith(from);
    }

    /**
     * Yields a single entry named i holding the boxed value.
     */
    public static Stream<Map.Entry<String, Object>> stream(SingleFieldStaged record)
    {
        return Stream.<Map.Entry<String, Object>>of(
          new AbstractMap.SimpleImmutableEntry<String, Object>("i", record.i())
        );
    }

    public SingleFieldStaged build()
    {
        return new SingleFieldStaged(i);
    }

    @Override
    public String toString()
    {
        return "SingleFieldStagedBuilder[" + 
        "i=" + i + 
        ']';
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(i);
    }

    @Override
    public boolean equals(Object o)
    {
        // Two builders are equal exactly when their current i values match.
        return (this == o) || ((o instanceof SingleFieldStagedBuilder r) &&
                (i == r.i));
    }

    public SingleFieldStagedBuilder i(int i)
    {
        this.i = i;
        return this;
    }

    public int i()
    {
        return i;
    }

    public interface With
    {
        int i();

        default SingleFieldStagedBuilder with()
        {
            return new SingleFieldStagedBuilder(i());
        }

        /**
         * The consumer edits a fresh copy seeded with i(); the result is built once the consumer
         * returns.
         */
        default SingleFieldStaged with(Consumer<SingleFieldStagedBuilder> consumer)
        {
            SingleFieldStagedBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }
        /**
         * Reads nothing from the source, since i is the only component.
         */
        default SingleFieldStaged withI(int i)
        {
            return new SingleFieldStaged(i);
        }
    }

    /**
     * Delegates i() to the wrapped record.
     */
    private static final class _FromWith implements With
    {
        private final SingleFieldStaged from;

        private _FromWith(SingleFieldStaged from)
        {
            this.from = from;
        }

        public int i()
        {
            return this.from.i();
        }
    }
}
