/*
 * Holds two nested records with one int each, one protected and one package-private.
 */
package io.garvirix.recordbuilder.test.visibility;

class Wrapper
{
    protected record ProtectedRecord(int i)
    {
    }

    record PackagePrivateRecord(int i)
    {
    }
}
