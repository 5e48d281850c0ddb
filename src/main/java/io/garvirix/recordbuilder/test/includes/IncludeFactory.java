/*
 * Declares an empty public class with no fields or methods.
 */
package io.garvirix.recordbuilder.test.includes;

public class IncludeFactory {
}
