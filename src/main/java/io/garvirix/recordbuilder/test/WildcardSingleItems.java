/*
 * Record with four wildcard-typed collection components; implementing
 * WildcardSingleItemsBuilder.With gives it the with and withX copy methods.
 */
package io.garvirix.recordbuilder.test;

import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record WildcardSingleItems<T>(List<? extends String> strings, Set<? extends List<? extends T>> sets,
                                     Map<? extends Instant, ? extends T> map,
                                     Collection<? extends T> collection) implements WildcardSingleItemsBuilder.With<T>
{
}
