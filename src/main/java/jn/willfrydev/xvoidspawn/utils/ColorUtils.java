/*
 * Turns '&' color codes into Minecraft formatting codes through BungeeCord's ChatColor, for text
 * read from the config.
 */
package jn.willfrydev.xvoidspawn.utils;

import net.md_5.bungee.api.ChatColor;

public class ColorUtils {

    public static String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
