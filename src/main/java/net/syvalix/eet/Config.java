/*
 * Declares a one-entry config spec: the kill2drop boolean, default true, which switches the
 * villager drop handler on or off.
 */
package net.syvalix.eet;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue KILL2DROP = BUILDER
            .define("kill2drop", true);

    static final ModConfigSpec SPEC = BUILDER.build();
}
