/*
 * Builds Wrapper.ProtectedRecord instances in three ways: a plain mutable builder, a builder
 * copied from a record, or a With view that yields modified copies. The nested record is
 * protected, and protected access includes this package, so this class can construct the record
 * and read its component.
 */
package io.garvirix.recordbuilder.test.visibility;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * The class is public, but it takes and returns a type nested in the package-private Wrapper,
 * which code outside this package cannot name.
 */
public class WrapperProtectedRecordBuilder
{
    private int i;

    private WrapperProtectedRecordBuilder()
    {
    }

    private WrapperProtectedRecordBuilder(int i)
    {
        this.i = i;
    }

    public static Wrapper.ProtectedRecord ProtectedRecord(int i)
    {
        return new Wrapper.ProtectedRecord(i);
    }

    /**
     * There are no required steps, and i stays 0 until it is set.
     */
    public static WrapperProtectedRecordBuilder builder()
    {
        return new WrapperProtectedRecordBuilder();
    }

    /**
     * Copies i from the given record into a new, independent builder.
     */
    public static WrapperProtectedRecordBuilder builder(Wrapper.ProtectedRecord from)
    {
        return new WrapperProtectedRecordBuilder(from.i());
    }

    public static With from(Wrapper.ProtectedRecord from)
    {
        return new _FromWith(from);
    }

    public static Stream<Map.Entry<String, Object>> stream(Wrapper.ProtectedRecord record)
    {
        return Stream.<Map.Entry<String, Object>>of(
          new AbstractMap.SimpleImmutableEntry<String, Object>("i", record.i())
        );
    }

    /**
     * Creates a new record from the current i on each call.
     */
    public Wrapper.ProtectedRecord build()
    {
        return new Wrapper.ProtectedRecord(i);
    }

    @Override
    public String toString()
    {
        return "WrapperProtectedRecordBuilder[" + 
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
        return (this == o) || ((o instanceof WrapperProtectedRecordBuilder r) &&
                (i == r.i));
    }

    public WrapperProtectedRecordBuilder i(int i)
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

        default WrapperProtectedRecordBuilder with()
        {
            return new WrapperProtectedRecordBuilder(i());
        }

        default Wrapper.ProtectedRecord with(Consumer<WrapperProtectedRecordBuilder> consumer)
        {
            WrapperProtectedRecordBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }
        /**
         * Returns a record with the given i and reads nothing from the source, since i is the only
         * component.
         */
        default Wrapper.ProtectedRecord withI(int i)
        {
            return new Wrapper.ProtectedRecord(i);
        }
    }

    /**
     * Reads i from the wrapped record when asked.
     */
    private static final class _FromWith implements With
    {
        private final Wrapper.ProtectedRecord from;

        private _FromWith(Wrapper.ProtectedRecord from)
        {
            this.from = from;
        }

        public int i()
        {
            return this.from.i();
        }
    }
}
