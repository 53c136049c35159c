// Stand-in of the server API, not the real one: only the colour-code translation the plug-in calls.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    private ChatColor() {}

    /** Turns altChar before a colour or format code (0-9, a-f, k-o, r, x) into the section sign and a lower-case code. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        return Pattern.compile(Pattern.quote(String.valueOf(altChar)) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE)
                .matcher(text).replaceAll(m -> "\u00A7" + m.group(1).toLowerCase());
    }
}
