package jn.willfrydev.xvoidspawn.listeners;

import jn.willfrydev.xvoidspawn.XVoidSpawn;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private final XVoidSpawn plugin;

    public JoinListener(XVoidSpawn plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Off unless the config sets teleport-on-join to true. While no spawn is set, every join
        // logs the warning below.
        if (!plugin.getConfig().getBoolean("teleport-on-join", false)) return;

        // Teleport the joining player to the spawn
        boolean success = XVoidSpawn.getAPI().teleportToSpawn(event.getPlayer());
        // If unsuccessful because the spawn is not set, log warning in console
        if (!success) plugin.getLogger().warning("teleport-on-join est\u00e1 activado, pero el spawn no est\u00e1 configurado.");
    }
}
