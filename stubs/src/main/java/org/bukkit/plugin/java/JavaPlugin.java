// Stand-in of the server API, not the real one: the plug-in base class with the members the plug-in calls,
// and init, through which the stand-in server hands it its server and data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(dataFolder.getName());
    }

    public void onEnable() {}

    public void onDisable() {}

    /** Copies config.yml from the plug-in jar into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads config.yml from the data folder; a missing file reads as empty. */
    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream in = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream()) {
            // Unlike Bukkit, the jar's config.yml is not set as defaults, so missing paths stay
            // missing.
            config = new FileConfiguration(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() { return config; }

    public File getDataFolder() { return dataFolder; }

    public Server getServer() { return server; }

    public Logger getLogger() { return logger; }
}
