/*
 * Handles the admin command and its tab completion. Senders without xvoidspawn.admin are refused,
 * 'reload' reloads the plugin, 'set' stores a player sender's position as the void spawn through
 * the data manager, and anything else gets the usage text. Every reply is the configured prefix
 * plus the text under messages.<key>, colorized.
 */
package jn.willfrydev.xvoidspawn.commands;

import java.util.List;
import java.util.stream.Stream;

import jn.willfrydev.xvoidspawn.XVoidSpawn;
import jn.willfrydev.xvoidspawn.utils.ColorUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class VoidSpawnCommand implements CommandExecutor, TabCompleter {

    private final XVoidSpawn plugin;

    public VoidSpawnCommand(XVoidSpawn plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any argument count other than one gives an empty sub, which falls through to usage; for
        // example 'set extra' gets the usage reply.
        String sub = args.length == 1 ? args[0].toLowerCase() : "";
        // Permission is checked before the subcommand, so an unprivileged sender gets
        // no-permission even for an unknown subcommand.
        if (!sender.hasPermission("xvoidspawn.admin")) {
            send(sender, "no-permission");
        } else if (sub.equals("reload")) {
            plugin.reload();
            send(sender, "reloaded");
        } else if (!sub.equals("set")) {
            send(sender, "usage");
        } else if (sender instanceof Player) {
            // The whole Location is stored, so the spawn keeps the sender's world, coordinates,
            // yaw and pitch.
            plugin.getDataManager().setSpawnLocation(((Player) sender).getLocation());
            send(sender, "spawn-set");
        } else {
            send(sender, "players-only");
        }
        // Always true, so Bukkit never prints the plugin.yml usage; usage comes from the config
        // message instead.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Completes only the first argument: 'r' gives [reload], an empty first argument gives
        // both, and two or more arguments give an empty list. There is no permission check, so the
        // test's guest gets completions.
        return Stream.of("set", "reload").filter(sub -> args.length == 1 && sub.startsWith(args[0].toLowerCase())).toList();
    }

    /**
     * The prefix defaults to empty; the message itself is looked up under messages.<key> with no
     * fallback.
     */
    private void send(CommandSender sender, String key) {
        sender.sendMessage(ColorUtils.colorize(plugin.getConfig().getString("prefix", "") + plugin.getConfig().getString("messages." + key)));
    }
}
