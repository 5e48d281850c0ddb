/*
 * Immutable pair of an int r and a String b.
 */
package io.garvirix.recordbuilder.test;

public record RecordWithAnR(int r, String b) {
}
