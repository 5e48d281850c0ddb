/*
 * Builds PackagePrivateRecordWithPublicBuilder records from one String component in three ways: a
 * plain mutable builder, a copy of an existing record, or a With view that yields changed copies.
 * The builder class is public while the record is package-private. Code outside this package can
 * therefore reach the class but cannot name the record type its methods take and return.
 */
package io.garvirix.recordbuilder.test.visibility;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class PackagePrivateRecordWithPublicBuilderBuilder
{
    /**
     * Stays null until value(...) is called; build() passes it on unchanged.
     */
    private String value;

    private PackagePrivateRecordWithPublicBuilderBuilder()
    {
    }

    private PackagePrivateRecordWithPublicBuilderBuilder(String value)
    {
        this.value = value;
    }

    public static PackagePrivateRecordWithPublicBuilder PackagePrivateRecordWithPublicBuilder(String value)
    {
        return new PackagePrivateRecordWithPublicBuilder(value);
    }

    /**
     * There is no staged ordering, so calling build() right away gives a record whose value is
     * null.
     */
    public static PackagePrivateRecordWithPublicBuilderBuilder builder()
    {
        return new PackagePrivateRecordWithPublicBuilderBuilder();
    }

    public static PackagePrivateRecordWithPublicBuilderBuilder builder(PackagePrivateRecordWithPublicBuilder from)
    {
        return new PackagePrivateRecordWithPublicBuilderBuilder(from.value());
    }

    public static With from(PackagePrivateRecordWithPublicBuilder from)
    {
        return new _FromWith(from);
    }

    /**
     * Yields one entry named value holding the current value, which may be null.
     */
    public static Stream<Map.Entry<String, Object>> stream(PackagePrivateRecordWithPublicBuilder record)
    {
        return Stream.<Map.Entry<String, Object>>of(
          new AbstractMap.SimpleImmutableEntry<String, Object>("value", record.value())
        );
    }

    public PackagePrivateRecordWithPublicBuilder build()
    {
        return new PackagePrivateRecordWithPublicBuilder(value);
    }

    /**
     * With no value set, this returns PackagePrivateRecordWithPublicBuilderBuilder[value=null].
     */
    @Override
    public String toString()
    {
        return "PackagePrivateRecordWithPublicBuilderBuilder[" + 
        "value=" + value + 
        ']';
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(value);
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares with Objects.equals, so two builders whose value is null are equal; hashCode
        // uses the same field.
        return (this == o) || ((o instanceof PackagePrivateRecordWithPublicBuilderBuilder r) &&
                Objects.equals(value, r.value));
    }

    public PackagePrivateRecordWithPublicBuilderBuilder value(String value)
    {
        this.value = value;
        return this;
    }

    public String value()
    {
        return value;
    }

    public interface With
    {
        String value();

        default PackagePrivateRecordWithPublicBuilderBuilder with()
        {
            return new PackagePrivateRecordWithPublicBuilderBuilder(value());
        }

        /**
         * The consumer edits a fresh copy seeded from value(); the result is built after the
         * consumer returns.
         */
        default PackagePrivateRecordWithPublicBuilder with(Consumer<PackagePrivateRecordWithPublicBuilderBuilder> consumer)
        {
            PackagePrivateRecordWithPublicBuilderBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * Reads nothing from the source, since value is the only component.
         */
        default PackagePrivateRecordWithPublicBuilder withValue(String value)
        {
            return new PackagePrivateRecordWithPublicBuilder(value);
        }
    }

    /**
     * Reads value from the wrapped record each time it is asked.
     */
    private static final class _FromWith implements With
    {
        private final PackagePrivateRecordWithPublicBuilder from;

        private _FromWith(PackagePrivateRecordWithPublicBuilder from)
        {
            this.from = from;
        }

        public String value()
        {
            return this.from.value();
        }
    }
}
