/*
 * Text matching helpers that use the jecharacters mod's Match when that mod is loaded, and
 * otherwise fall back to plain String contains and equals. The loaded check runs on every call.
 */
package net.syvalix.eet;

import me.towdium.jecharacters.utils.Match;

import net.neoforged.fml.ModList;

public class JECHCompat {

    public static final String MODID = "jecharacters";

    public static boolean isModLoaded() {
        return ModList.get().isLoaded(MODID);
    }

    public static boolean contains(String text, String keyword) {
        return isModLoaded() ? Match.contains(text,keyword) : text.contains(keyword);
    }

    public static boolean equals(String text, String keyword) {
        return isModLoaded() ? Match.equals(text,keyword) : text.equals(keyword);
    }
}
