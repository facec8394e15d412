package jn.willfrydev.xvoidspawn.listeners;

import jn.willfrydev.xvoidspawn.XVoidSpawn;
import jn.willfrydev.xvoidspawn.api.events.PostVoidTeleportEvent;
import jn.willfrydev.xvoidspawn.api.events.PreVoidTeleportEvent;
import jn.willfrydev.xvoidspawn.utils.ColorUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Sends players who fall to or below void-level back to the saved spawn. Other plugins can veto
 * this through PreVoidTeleportEvent.
 */
public class VoidFallListener implements Listener {

    private final XVoidSpawn plugin;

    public VoidFallListener(XVoidSpawn plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        // Without a destination there is no height to compare.
        if (event.getTo() == null) return;

        // Only processing vertical changes optimizes CPU usage
        if (event.getFrom().getBlockY() == event.getTo().getBlockY()) return;

        Player player = event.getPlayer();

        // Only ignore creative or spectator players who are actually flying
        if ((player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) && player.isFlying())
            return;

        // Read on each event so that a config reload applies at once.
        int voidLevel = plugin.getConfig().getInt("void-level", 0);

        // The test is inclusive: with void-level 0, reaching y = 0.0 already triggers.
        if (event.getTo().getY() <= voidLevel) {
            // Evitar teletransportes repetidos cuando la distancia de caída es 0
            if (player.getFallDistance() <= 0) return;

            // teleportToSpawn resets fall distance to 0, so later moves below void-level do not
            // teleport again until the player falls anew.
            Location spawnLoc = XVoidSpawn.getAPI().getSpawnLocation();

            // Players falling in any world other than the spawn's are left alone.
            if (spawnLoc != null) {
                // Skip if the player is not in the spawn's world
                if (!player.getWorld().equals(spawnLoc.getWorld())) return;

                // Call PreVoidTeleport event
                PreVoidTeleportEvent preEvent = new PreVoidTeleportEvent(player);
                // Cancelling this event stops the teleport, the message and the post event.
                Bukkit.getPluginManager().callEvent(preEvent);

                // If the event is cancelled
                if (preEvent.isCancelled()) return;

                // Teleport
                XVoidSpawn.getAPI().teleportToSpawn(player);

                // Messages
                String prefix = plugin.getConfig().getString("prefix", "");
                // A missing or empty message key sends nothing.
                String msg = plugin.getConfig().getString("messages.void-teleport");
                if (msg != null && !msg.isEmpty()) {
                    player.sendMessage(ColorUtils.colorize(prefix + msg));
                }

                // Call PostVoidTeleport event
                Bukkit.getPluginManager().callEvent(new PostVoidTeleportEvent(player, spawnLoc));

            } else {
                // Warn admins only once, tracked through player metadata
                if (!player.hasMetadata("xvoidspawn.warned")) {
                    // The metadata is set whether or not the player is an admin, so each player
                    // reaches this check only once while the metadata lasts.
                    if (player.hasPermission("xvoidspawn.admin")) {
                        String prefix = plugin.getConfig().getString("prefix", "");
                        player.sendMessage(ColorUtils.colorize(prefix + plugin.getConfig().getString("messages.spawn-not-set")));
                    }
                    // Añadimos la metadata para no spamear este bloque en cada tick
                    player.setMetadata("xvoidspawn.warned", new FixedMetadataValue(plugin, true));
                }
            }
        }
    }
}
