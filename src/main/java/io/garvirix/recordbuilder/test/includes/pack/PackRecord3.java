/*
 * Record of an Instant and an int age; unset, they default to null and 0.
 */
package io.garvirix.recordbuilder.test.includes.pack;

import java.time.Instant;

public record PackRecord3(Instant time, int age) {
}
