/*
 * Package-private record with a single String component, value.
 */
package io.garvirix.recordbuilder.test.visibility;

record PackagePrivateRecordWithPublicBuilder(String value)
{
}
