// Stand-in (stubs/) for the Bukkit API type of this name: a plugin with a data folder and a config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private YamlConfiguration config;

    // Host side: called by Server.loadPlugin before onEnable.
    public final void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new YamlConfiguration();
            File file = new File(dataFolder, "config.yml");
            try {
                if (file.exists()) config.loadFromString(Files.readString(file.toPath()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        write(getConfig().saveToString());
    }

    /**
     * Bukkit copies the plugin's bundled config.yml into the data folder. This stub writes an
     * empty file instead, and reloadConfig only drops the cached config without loading any
     * bundled defaults.
     */
    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) write("");
    }

    public void reloadConfig() {
        config = null;
    }

    private void write(String text) {
        try {
            Files.createDirectories(dataFolder.toPath());
            Files.writeString(new File(dataFolder, "config.yml").toPath(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
