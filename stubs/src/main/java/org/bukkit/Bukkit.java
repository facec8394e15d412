// Bukkit stand-in.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    /**
     * Every new Server overwrites this, unlike Bukkit, where setting the server a second time
     * throws.
     */
    static Server server;

    public static Server getServer() { return server; }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static CommandSender getConsoleSender() { return System.out::println; }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
}
