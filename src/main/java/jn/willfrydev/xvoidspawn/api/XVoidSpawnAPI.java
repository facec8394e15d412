/*
 * Thin facade over DataManager for other code: every call reads or writes the spawn held in
 * DataManager's in-memory cache.
 */
package jn.willfrydev.xvoidspawn.api;

import jn.willfrydev.xvoidspawn.XVoidSpawn;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class XVoidSpawnAPI {

    private final XVoidSpawn plugin;

    public XVoidSpawnAPI(XVoidSpawn plugin) {
        this.plugin = plugin;
    }

    public boolean teleportToSpawn(Player player) {
        Location loc = getSpawnLocation();
        // With no spawn loaded the player is left untouched and false tells the caller, which
        // JoinListener uses to log a warning.
        if (loc == null) return false;

        player.setFallDistance(0); // Resets the fall distance so no fall damage is taken after the teleport
        player.teleport(loc);

        return true;
    }

    public Location getSpawnLocation() {
        return plugin.getDataManager().getSpawnLocation();
    }

    public void setSpawnLocation(Location location) {
        plugin.getDataManager().setSpawnLocation(location);
    }

    public boolean isSpawnSet() {
        return getSpawnLocation() != null;
    }
}
