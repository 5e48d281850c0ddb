/*
 * Checks that generated builders, started with builder() and filled with fluent setters, build
 * records equal to ones made by their constructors, for both top-level and nested records.
 */
package io.garvirix.recordbuilder.test.visibility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The fluent build job for the builders whose records are visible only in this package.
 */
class VisibilityBuildersTest {
    @Test
    void fluentBuildOfEachVisibility() {
        assertEquals(new PackagePrivateRecord(1), PackagePrivateRecordBuilder.builder().i(1).build());
        assertEquals(new PackagePrivateRecordWithPublicBuilder("v"),
                PackagePrivateRecordWithPublicBuilderBuilder.builder().value("v").build());
        // Builders for records nested in Wrapper are named by joining the outer and inner names.
        assertEquals(new Wrapper.PackagePrivateRecord(2), WrapperPackagePrivateRecordBuilder.builder().i(2).build());
        assertEquals(new Wrapper.ProtectedRecord(3), WrapperProtectedRecordBuilder.builder().i(3).build());
        // With no setter called, build() still succeeds and leaves value null.
        assertEquals(new PackagePrivateRecordWithPublicBuilder(null),
                PackagePrivateRecordWithPublicBuilderBuilder.builder().build());
    }
}
