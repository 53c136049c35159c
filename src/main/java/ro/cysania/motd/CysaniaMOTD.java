/*
 * Serves as the plugin's entry point for the server. On enable it keeps a static reference to
 * itself, writes the bundled config and icon into the data folder when absent, builds the manager,
 * and registers the ping listener. The manager must exist before the listener is created, because
 * the listener reads it once in its constructor.
 */
package ro.cysania.motd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.plugin.java.JavaPlugin;

public class CysaniaMOTD extends JavaPlugin {

    private static CysaniaMOTD instance;
    private MOTDManager motdManager;

    @Override
    public void onEnable() {
        instance = this;
        // Writes the bundled config only if none exists, then re-reads it from disk.
        saveDefaultConfig();
        reloadConfig();
        saveDefaultIcon();

        // Must run before the listener is constructed, or the listener would cache a null manager.
        motdManager = new MOTDManager(this);

        getServer().getPluginManager().registerEvents(new MOTDListener(this), this);

        getLogger().info("CysaniaMOTD enabled — motd-host.example");
    }

    @Override
    public void onDisable() {
        getLogger().info("CysaniaMOTD disabled");
    }

    /**
     * Copies the default server-icon.png from plugin JAR if not already present.
     */
    private void saveDefaultIcon() {
        File iconFile = new File(getDataFolder(), "server-icon.png");
        // An existing icon is never overwritten, so a replaced icon survives restarts.
        if (!iconFile.exists()) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("server-icon.png")) {
                // If the resource is absent from the JAR, nothing is written and nothing is
                // logged.
                if (in != null) {
                    iconFile.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(iconFile)) {
                        byte[] buf = new byte[4096];
                        int len;
                        // Copies in 4096-byte chunks until the stream ends; a 10000-byte icon
                        // takes reads of 4096, 4096 and 1808.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }
                    getLogger().info("Default server-icon.png saved to plugin folder.");
                }
            } catch (Exception e) {
                getLogger().warning("Could not save default server-icon.png: " + e.getMessage());
            }
        }
    }

    /**
     * Returns null until onEnable has run.
     */
    public static CysaniaMOTD getInstance() { return instance; }
    public MOTDManager getMotdManager() { return motdManager; }
}
