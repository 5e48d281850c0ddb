/*
 * Three-value record whose third component and its accessor carry the Bean Validation @Null
 * constraint.
 */
package io.garvirix.recordbuilder.test;

import javax.validation.constraints.Null;

public record RecordWithDefaultNotNull(Integer notNullInteger, String notNullString, @Null String nullString) {
    @Override
    @Null
    public String nullString() {
        return nullString;
    }
}
