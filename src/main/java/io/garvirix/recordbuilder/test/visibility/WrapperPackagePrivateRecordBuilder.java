/*
 * Builds Wrapper.PackagePrivateRecord instances, the nested package-private record, in three ways:
 * a plain mutable builder, a builder copied from a record, or a With view that yields modified
 * copies. Like the nested record and Wrapper itself, this class is package-private, so none of it
 * is reachable from outside the package.
 */
package io.garvirix.recordbuilder.test.visibility;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

class WrapperPackagePrivateRecordBuilder
{
    private int i;

    private WrapperPackagePrivateRecordBuilder()
    {
    }

    private WrapperPackagePrivateRecordBuilder(int i)
    {
        this.i = i;
    }

    /**
     * Named after the nested record rather than the wrapper; it constructs the record directly
     * without using builder state.
     */
    public static Wrapper.PackagePrivateRecord PackagePrivateRecord(int i)
    {
        return new Wrapper.PackagePrivateRecord(i);
    }

    /**
     * Fields start at their defaults, so build() with no setter call gives a record with i = 0.
     */
    public static WrapperPackagePrivateRecordBuilder builder()
    {
        return new WrapperPackagePrivateRecordBuilder();
    }

    public static WrapperPackagePrivateRecordBuilder builder(Wrapper.PackagePrivateRecord from)
    {
        return new WrapperPackagePrivateRecordBuilder(from.i());
    }

    public static With from(Wrapper.PackagePrivateRecord from)
    {
        return new _FromWith(from);
    }

    /**
     * Yields one entry, named i, holding the boxed value.
     */
    public static Stream<Map.Entry<String, Object>> stream(Wrapper.PackagePrivateRecord record)
    {
        return Stream.<Map.Entry<String, Object>>of(
          new AbstractMap.SimpleImmutableEntry<String, Object>("i", record.i())
        );
    }

    public Wrapper.PackagePrivateRecord build()
    {
        return new Wrapper.PackagePrivateRecord(i);
    }

    @Override
    public String toString()
    {
        return "WrapperPackagePrivateRecordBuilder[" + 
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
        // Equality depends only on the current i.
        return (this == o) || ((o instanceof WrapperPackagePrivateRecordBuilder r) &&
                (i == r.i));
    }

    public WrapperPackagePrivateRecordBuilder i(int i)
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

        default WrapperPackagePrivateRecordBuilder with()
        {
            return new WrapperPackagePrivateRecordBuilder(i());
        }

        /**
         * The consumer edits a fresh copy, and the original record is unaffected.
         */
        default Wrapper.PackagePrivateRecord with(Consumer<WrapperPackagePrivateRecordBuilder> consumer)
        {
            WrapperPackagePrivateRecordBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }
        default Wrapper.PackagePrivateRecord withI(int i)
        {
            return new Wrapper.PackagePrivateRecord(i);
        }
    }

    /**
     * Supplies With's accessor by reading the wrapped record on each call.
     */
    private static final class _FromWith implements With
    {
        private final Wrapper.PackagePrivateRecord from;

        private _FromWith(Wrapper.PackagePrivateRecord from)
        {
            this.from = from;
        }

        public int i()
        {
            return this.from.i();
        }
    }
}
