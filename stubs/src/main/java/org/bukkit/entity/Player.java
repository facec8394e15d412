// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.FixedMetadataValue;

public class Player implements CommandSender {

    private final String name;
    private final boolean op;
    private Location location;
    private GameMode gameMode;
    private boolean flying;
    private float fallDistance;
    private final Set<String> metadata = new HashSet<>();

    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.op = op;
        this.location = location;
    }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    /**
     * Ignores the permission node and returns op status, unlike Bukkit.
     */
    public boolean hasPermission(String permission) { return op; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    /**
     * Always succeeds and fires no teleport event, unlike Bukkit.
     */
    public boolean teleport(Location location) { this.location = location; return true; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public boolean isFlying() { return flying; }
    public void setFlying(boolean flying) { this.flying = flying; }
    public float getFallDistance() { return fallDistance; }
    public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }
    public boolean hasMetadata(String key) { return metadata.contains(key); }
    /**
     * Keeps only the key and drops the value, unlike Bukkit's metadata store.
     */
    public void setMetadata(String key, FixedMetadataValue value) { metadata.add(key); }
}
