/*
 * Builds PackagePrivateRecord instances in three ways: a plain mutable builder, a builder copied
 * from a record, or a With view that yields modified copies. The class is package-private like the
 * record, so its public members are usable only inside this package.
 */
package io.garvirix.recordbuilder.test.visibility;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

class PackagePrivateRecordBuilder
{
    private int i;

    private PackagePrivateRecordBuilder()
    {
    }

    private PackagePrivateRecordBuilder(int i)
    {
        this.i = i;
    }

    public static PackagePrivateRecord PackagePrivateRecord(int i)
    {
        return new PackagePrivateRecord(i);
    }

    /**
     * There is no required step order, so build() on a fresh builder gives a record with i = 0.
     */
    public static PackagePrivateRecordBuilder builder()
    {
        return new PackagePrivateRecordBuilder();
    }

    /**
     * Copies i from the record into a new, independent builder.
     */
    public static PackagePrivateRecordBuilder builder(PackagePrivateRecord from)
    {
        return new PackagePrivateRecordBuilder(from.i());
    }

    public static With from(PackagePrivateRecord from)
    {
        return new _FromWith(from);
    }

    /**
     * Yields one entry named i holding the boxed value.
     */
    public static Stream<Map.Entry<String, Object>> stream(PackagePrivateRecord record)
    {
        return Stream.<Map.Entry<String, Object>>of(
          new AbstractMap.SimpleImmutableEntry<String, Object>("i", record.i())
        );
    }

    /**
     * Makes a new record from the current i on each call.
     */
    public PackagePrivateRecord build()
    {
        return new PackagePrivateRecord(i);
    }

    @Override
    public String toString()
    {
        return "PackagePrivateRecordBuilder[" + 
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
        // Two builders are equal exactly when they hold the same i.
        return (this == o) || ((o instanceof PackagePrivateRecordBuilder r) &&
                (i == r.i));
    }

    public PackagePrivateRecordBuilder i(int i)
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

        default PackagePrivateRecordBuilder with()
        {
            return new PackagePrivateRecordBuilder(i());
        }

        /**
         * The consumer changes a fresh copy, and the source record is left unchanged.
         */
        default PackagePrivateRecord with(Consumer<PackagePrivateRecordBuilder> consumer)
        {
            PackagePrivateRecordBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }
        default PackagePrivateRecord withI(int i)
        {
            return new PackagePrivateRecord(i);
        }
    }

    /**
     * Backs With by reading i from the wrapped record at call time.
     */
    private static final class _FromWith implements With
    {
        private final PackagePrivateRecord from;

        private _FromWith(PackagePrivateRecord from)
        {
            this.from = from;
        }

        public int i()
        {
            return this.from.i();
        }
    }
}
