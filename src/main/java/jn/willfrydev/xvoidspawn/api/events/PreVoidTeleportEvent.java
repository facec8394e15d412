/*
 * A cancellable player event with no data besides the player. In the test, a listener that cancels
 * it leaves a falling player where they are, at y -5, and no PostVoidTeleportEvent follows.
 */
package jn.willfrydev.xvoidspawn.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class PreVoidTeleportEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();
    /**
     * Starts false; only a listener's setCancelled changes it, and whoever fires the event reads
     * it afterwards.
     */
    private boolean cancelled;

    public PreVoidTeleportEvent(Player player) {
        super(player);
    }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
