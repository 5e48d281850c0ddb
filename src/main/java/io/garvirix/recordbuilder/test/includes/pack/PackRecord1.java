/*
 * Single-component record whose builder lives in the parent includes package.
 */
package io.garvirix.recordbuilder.test.includes.pack;

public record PackRecord1(String name) {
}
