// Stand-in of the server API, not the real one: the plugin manager and the icon loading the plug-in calls.
package org.bukkit;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.bukkit.plugin.PluginManager;
import org.bukkit.util.CachedServerIcon;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() { return pluginManager; }

    /** Decodes the image file, and throws when it holds no image. */
    public CachedServerIcon loadServerIcon(File file) throws Exception {
        // Any size passes here; Bukkit servers require 64x64.
        BufferedImage image = ImageIO.read(file);
        if (image == null) throw new IllegalArgumentException(file + " is no image");
        return new CachedServerIcon(image);
    }
}
