/*
 * Declares the startup config that lists the note denominations, 1, 64 and 4096 by default, and
 * accepts only positive integers as entries.
 */
package net.sybeto.gullarnotes;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.ConfigValue<List<? extends Integer>> DENOMINATIONS = BUILDER
            .comment("A list of denominations to generate items for.")
            .defineListAllowEmpty(
                    "denominations", // path
                    List.of(1, 64, 4096), // defaultValue
                    () -> 1, // newElementSupplier
                    Config::validateDenomination // validator
            );

    /**
     * This must stay below every define call, because static fields initialise from top to bottom.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private static boolean validateDenomination(final Object obj) {
        return obj instanceof Integer denom && denom > 0;
    }
}
