/*
 * Record with one nested Part that implements RequestWithValidBuilder.With, so that interface's
 * default methods apply to every instance.
 */
package io.garvirix.recordbuilder.test;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public record RequestWithValid(
    @Valid
    @jakarta.validation.Valid
    @NotNull Part part
) implements RequestWithValidBuilder.With {

    public record Part(@NotBlank String name) {
    }

}
