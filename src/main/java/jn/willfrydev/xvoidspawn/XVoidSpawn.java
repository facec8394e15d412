/*
 * Plugin entry point: on enable it writes the default config, may swap in a Spanish config, builds
 * the DataManager and the API facade, registers the void-fall and join listeners and the
 * xvoidspawn command, then prints a console message. The static instance and API stay null until
 * onEnable runs. reload re-reads config.yml, repeats the locale check and reloads the stored
 * spawn.
 */
package jn.willfrydev.xvoidspawn;

import java.io.File;

import jn.willfrydev.xvoidspawn.api.XVoidSpawnAPI;
import jn.willfrydev.xvoidspawn.commands.VoidSpawnCommand;
import jn.willfrydev.xvoidspawn.files.DataManager;
import jn.willfrydev.xvoidspawn.listeners.JoinListener;
import jn.willfrydev.xvoidspawn.listeners.VoidFallListener;
import jn.willfrydev.xvoidspawn.utils.ColorUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class XVoidSpawn extends JavaPlugin {

    private static XVoidSpawn instance;
    private DataManager dataManager;
    private static XVoidSpawnAPI api;

    @Override
    public void onEnable() {
        instance = this;
        // Runs before DataManager is built, because writing the default config leaves the data
        // folder in place for locations.yml to be created in.
        loadConfiguration();

        this.dataManager = new DataManager(this);
        api = new XVoidSpawnAPI(this);

        getServer().getPluginManager().registerEvents(new VoidFallListener(this), this);
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);

        getCommand("xvoidspawn").setExecutor(new VoidSpawnCommand(this));
        getCommand("xvoidspawn").setTabCompleter(new VoidSpawnCommand(this));

        String enabledMessage = getConfig().getString("console-messages.plugin-enabled", "&a[xVoidSpawn] Plugin enabled.");
        Bukkit.getConsoleSender().sendMessage(ColorUtils.colorize(enabledMessage));
    }

    @Override
    public void onDisable() {
        String disabledMessage = getConfig().getString("console-messages.plugin-disabled", "&c[xVoidSpawn] Plugin disabled.");
        Bukkit.getConsoleSender().sendMessage(ColorUtils.colorize(disabledMessage));
    }

    public void reload() {
        // Config is re-read first so the locale check sees the values now on disk.
        reloadConfig();
        checkLocaleUpdate();
        dataManager.reloadData();
    }

    private void loadConfiguration() {
        saveDefaultConfig();
        checkLocaleUpdate();
    }

    private void checkLocaleUpdate() {
        // Falls back to "en" when the key is absent, which skips the swap below.
        String locale = getConfig().getString("locale", "en");

        // This runs on every enable and reload. With locale "es", the bundled Spanish file
        // replaces config.yml once, as it holds "translated: true".
        if (locale.equalsIgnoreCase("es") && !getConfig().getBoolean("translated", false)) {
            saveResourceAs("config_es.yml", "config.yml");
        }
    }

    /**
     * Copies a bundled resource into the data folder under its own name, overwriting any earlier
     * copy, then renames it to outputName; for example config_es.yml is written and then renamed
     * to config.yml. When both names match the copy is already final, so it returns without
     * reloading. reloadConfig runs only if the rename succeeds; otherwise the copy stays under the
     * resource name.
     */
    public void saveResourceAs(String resourceName, String outputName) {
        if (getResource(resourceName) != null) {
            saveResource(resourceName, true);
            File source = new File(getDataFolder(), resourceName);
            File dest = new File(getDataFolder(), outputName);
            if (source.getName().equals(dest.getName())) return;
            if (source.exists()) {
                if (source.renameTo(dest)) {
                    reloadConfig();
                }
            }
        }
    }

    public static XVoidSpawn getInstance() { return instance; }
    public static XVoidSpawnAPI getAPI() { return api; }
    public DataManager getDataManager() { return dataManager; }
}
