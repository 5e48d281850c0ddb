/*
 * Record of an int and a String whose builder has a public constructor.
 */
package io.garvirix.recordbuilder.test;

public record PublicConstructor(int i, String s) {
}
