/*
 * Record of five optional holders whose value component and its overriding accessor both carry
 * @NotNull, while raw uses the raw Optional type.
 */
package io.garvirix.recordbuilder.test;

import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

import javax.validation.constraints.NotNull;

public record RecordWithOptional(@NotNull Optional<String> value, Optional raw, OptionalInt i, OptionalLong l,
                                 OptionalDouble d) {
    @Override
    @NotNull
    public Optional<String> value() {
        return value;
    }
}
