package net.braderix.hcfeffects;

import org.bukkit.ChatColor;

public class ChatUtil {

    /**
     * Translates '&' colour codes. No prefix is added: callers prepend Prefix themselves.
     */
    public static String prefixColorize(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
