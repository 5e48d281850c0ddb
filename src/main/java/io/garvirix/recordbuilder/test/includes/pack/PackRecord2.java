/*
 * Record of a name and an int age, built from the parent package.
 */
package io.garvirix.recordbuilder.test.includes.pack;

public record PackRecord2(String name, int age) {
}
