/*
 * Immutable record carrying an int, a String and an Instant.
 */
package io.garvirix.recordbuilder.test.staged;

import java.time.Instant;

public record SimpleStaged(int i, String s, Instant instant)
{
}
