// Bukkit stand-in.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {

    /**
     * Ignores both arguments; Bukkit's keeps the plugin and the value.
     */
    public FixedMetadataValue(JavaPlugin owningPlugin, Object value) { }
}
