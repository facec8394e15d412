// Bukkit stand-in.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;

public class Server {

    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public Server() {
        // Only these three worlds exist; any other name gives null.
        for (String name : List.of("world", "world_nether", "world_the_end")) worlds.put(name, new World(name));
        Bukkit.server = this;
    }

    public World getWorld(String name) { return worlds.get(name); }
    public Player getPlayer(String name) { return players.get(name); }
    public PluginManager getPluginManager() { return pluginManager; }

    public void handle(String line) {
        String[] words = line.split(" ");
        Player player = players.get(words.length > 1 ? words[1] : "");
        if (words[0].equals("join")) {
            // Joining replaces any player with that name; the player is op only if the line ends
            // in ' op'.
            players.put(words[1], player = new Player(words[1], line.endsWith(" op"), new Location(getWorld("world"), 0, 64, 0, 0, 0)));
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("move")) {
            Location from = player.getLocation(), to = new Location(getWorld(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0);
            float drop = (float) (from.getY() - to.getY());
            // The stub tracks fall distance itself: each downward move adds its drop, and any
            // level or upward move resets it to 0.
            player.setFallDistance(drop > 0 ? player.getFallDistance() + drop : 0);
            // moved first: a listener's teleport wins
            player.teleport(to);
            pluginManager.callEvent(new PlayerMoveEvent(player, from, to));
        } else if (words[0].equals("mode")) {
            player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
            player.setFlying(line.endsWith(" fly"));
        } else {
            boolean byPlayer = words[0].equals("as") || words[0].equals("tab");
            String[] command = (byPlayer ? line.split(" ", 3)[2] : line).split(" ", -1);
            String[] args = Arrays.copyOfRange(command, 1, command.length);
            PluginCommand pluginCommand = pluginManager.getCommand(command[0]);
            if (pluginCommand == null) System.out.println("Unknown command.");
            else if (words[0].equals("tab")) System.out.println(String.join(" ", pluginCommand.tabComplete(player, command[0], args)));
            else pluginCommand.execute(byPlayer ? player : Bukkit.getConsoleSender(), command[0], args);
            return;
        }
        // Each join or move line ends by printing the player's position, which the tests match
        // against.
        System.out.println(words[1] + " is at " + player.getLocation());
    }

    /**
     * Loads every jar in ./plugins and runs lines from standard input until 'stop'.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.pluginManager.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile());
        }
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            if (!line.isBlank()) server.handle(line);
        }
        server.pluginManager.disablePlugins();
    }
}
