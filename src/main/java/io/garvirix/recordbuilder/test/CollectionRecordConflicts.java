/*
 * Record of a string list, set, map and collection that gains wither methods through the builder's
 * With interface.
 */
package io.garvirix.recordbuilder.test;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record CollectionRecordConflicts(List<String> __list, Set<String> __set, Map<String, String> __map, Collection<String> __collection) implements CollectionRecordConflictsBuilder.With {
}
