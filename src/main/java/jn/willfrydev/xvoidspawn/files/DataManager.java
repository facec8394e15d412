/*
 * Persists one spawn point in locations.yml under spawn.world, x, y, z, yaw and pitch, and keeps
 * it as a Location in memory so reads never go to disk. The constructor and reloadData both parse
 * the file and rebuild the cache; setSpawnLocation writes the keys, saves, then updates the cache.
 * A null cache means no usable spawn.
 */
package jn.willfrydev.xvoidspawn.files;

import java.io.File;
import java.io.IOException;

import jn.willfrydev.xvoidspawn.XVoidSpawn;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataManager {

    private final XVoidSpawn plugin;
    private File file;
    private FileConfiguration dataConfig;

    // Caché en memoria para evitar lecturas de disco en cada PlayerMove
    private Location cachedLocation;

    public DataManager(XVoidSpawn plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "locations.yml");

        // If creating the file fails the error is logged and loading still goes ahead, leaving no
        // spawn section to read.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                plugin.getLogger().severe("No se pudo crear locations.yml");
            }
        }

        this.dataConfig = YamlConfiguration.loadConfiguration(file);
        loadLocation();
    }

    public void reloadData() {
        this.dataConfig = YamlConfiguration.loadConfiguration(file);
        loadLocation();
    }

    /**
     * Any failure leaves the cache null: no spawn section, a world that isn't loaded, or an
     * exception while reading. Missing coordinate keys read as 0.0, and yaw and pitch are narrowed
     * to float.
     */
    private void loadLocation() {
        if (!dataConfig.contains("spawn")) {
            this.cachedLocation = null;
            return;
        }

        try {
            String worldName = dataConfig.getString("spawn.world");
            World world = Bukkit.getWorld(worldName);
            double x = dataConfig.getDouble("spawn.x");
            double y = dataConfig.getDouble("spawn.y");
            double z = dataConfig.getDouble("spawn.z");
            float yaw = (float) dataConfig.getDouble("spawn.yaw");
            float pitch = (float) dataConfig.getDouble("spawn.pitch");

            if (world != null) {
                this.cachedLocation = new Location(world, x, y, z, yaw, pitch);
            } else {
                this.cachedLocation = null;
            }
        } catch (Exception e) {
            this.cachedLocation = null;
        }
    }

    public void setSpawnLocation(Location loc) {
        dataConfig.set("spawn.world", loc.getWorld().getName());
        dataConfig.set("spawn.x", loc.getX());
        dataConfig.set("spawn.y", loc.getY());
        dataConfig.set("spawn.z", loc.getZ());
        dataConfig.set("spawn.yaw", loc.getYaw());
        dataConfig.set("spawn.pitch", loc.getPitch());

        // The cache changes only after a successful save; on an IOException the new values stay in
        // dataConfig while getSpawnLocation still returns the old spot.
        try {
            dataConfig.save(file);
            // Actualizamos inmediatamente la caché
            this.cachedLocation = loc;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Location getSpawnLocation() {
        return cachedLocation;
    }
}
