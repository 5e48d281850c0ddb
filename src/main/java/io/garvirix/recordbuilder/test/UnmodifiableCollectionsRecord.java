/*
 * Package-private record of four collections, which its builder stores as unmodifiable views.
 */
package io.garvirix.recordbuilder.test;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

record UnmodifiableCollectionsRecord(List<Integer> aList, Set<String> orderedSet, Map<String, Integer> orderedMap, Collection<String> aCollection) {
}
