/*
 * Package-private record with a single int component, i.
 */
package io.garvirix.recordbuilder.test.visibility;

record PackagePrivateRecord(int i)
{
}
