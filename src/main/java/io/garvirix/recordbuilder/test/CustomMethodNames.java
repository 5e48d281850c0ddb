/*
 * Generic record of a map, an int, an integer list and a boolean.
 */
package io.garvirix.recordbuilder.test;

import java.util.List;
import java.util.Map;

public record CustomMethodNames<K, V>(Map<K, V> kvMap, int theValue, List<Integer> theList, boolean theBoolean) implements CustomMethodNamesBuilder.Bean, CustomMethodNamesBuilder.With {
}
