/*
 * Immutable record with a single int component, i.
 */
package io.garvirix.recordbuilder.test.staged;

public record SingleFieldStaged(int i)
{
}
