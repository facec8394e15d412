// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import net.md_5.bungee.config.*;

public abstract class FileConfiguration {

    static final ConfigurationProvider YAML = ConfigurationProvider.getProvider(net.md_5.bungee.config.YamlConfiguration.class);
    /**
     * Wraps a BungeeCord Configuration with no defaults section, so a missing key gives only the
     * default passed in.
     */
    private final Configuration root;

    FileConfiguration(Configuration root) { this.root = root; }

    public boolean contains(String path) { return root.contains(path); }
    public String getString(String path) { return root.getString(path, null); }
    public String getString(String path, String def) { return root.getString(path, def); }
    public int getInt(String path, int def) { return root.getInt(path, def); }
    public boolean getBoolean(String path, boolean def) { return root.getBoolean(path, def); }
    public double getDouble(String path) { return root.getDouble(path, 0); }
    public void set(String path, Object value) { root.set(path, value); }
    public void save(File file) throws IOException { YAML.save(root, file); }
}
