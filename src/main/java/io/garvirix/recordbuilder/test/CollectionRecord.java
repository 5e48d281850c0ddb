/*
 * Record with the same four collection components; its builder stores unmodifiable copies.
 */
package io.garvirix.recordbuilder.test;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record CollectionRecord<T, X extends Point>(List<T> l, Set<T> s, Map<T, X> m, Collection<X> c) {
}
