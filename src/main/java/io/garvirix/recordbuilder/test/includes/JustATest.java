/*
 * Defines an immutable record with a single int component named i.
 */
package io.garvirix.recordbuilder.test.includes;

public record JustATest(int i) {
}
