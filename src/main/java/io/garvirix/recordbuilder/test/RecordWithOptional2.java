/*
 * Record of five optional holders, with the same shape as RecordWithOptional but no validation
 * annotations.
 */
package io.garvirix.recordbuilder.test;

import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

public record RecordWithOptional2(Optional<String> value, Optional raw, OptionalInt i, OptionalLong l,
                                  OptionalDouble d) {
}
