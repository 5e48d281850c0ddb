/*
 * Record of two int coordinates, x and y, compared by value.
 */
package io.garvirix.recordbuilder.test;

public record Point(int x, int y) {
}
