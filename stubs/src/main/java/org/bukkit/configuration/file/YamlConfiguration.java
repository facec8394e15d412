// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import net.md_5.bungee.config.Configuration;

public class YamlConfiguration extends FileConfiguration {

    YamlConfiguration(Configuration root) { super(root); }

    /**
     * Any IOException, including a missing file, gives an empty config and logs nothing.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return new YamlConfiguration(YAML.load(file));
        } catch (IOException e) {
            return new YamlConfiguration(new Configuration());
        }
    }
}
