/*
 * Generic two-component record holding a T value and a U value.
 */
package io.garvirix.recordbuilder.test;

public record Pair<T, U>(T t, U u) {
}
