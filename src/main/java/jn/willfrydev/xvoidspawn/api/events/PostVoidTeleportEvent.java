/*
 * A player event that carries the location a player was sent to. The test shows listeners receive
 * it with the same object the API returns as the spawn. The static HandlerList, returned by both
 * getHandlers and getHandlerList, is the pair Bukkit needs to register listeners for this event
 * type.
 */
package jn.willfrydev.xvoidspawn.api.events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class PostVoidTeleportEvent extends PlayerEvent {

    /**
     * One list shared by every instance, because Bukkit looks handlers up per event class through
     * the static getHandlerList.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final Location spawnLocation;

    public PostVoidTeleportEvent(Player player, Location spawnLocation) {
        super(player);
        this.spawnLocation = spawnLocation;
    }

    public Location getSpawnLocation() { return spawnLocation; }

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
