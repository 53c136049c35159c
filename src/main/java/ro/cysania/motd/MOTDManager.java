/*
 * Keeps a cached copy of the plugin's display settings and turns template strings into colored
 * text. Each reload re-reads the config file from disk and fills every field, using a built-in
 * default for any missing key. The ping listener calls reload, then reads the getters and passes
 * the templates through format, so a ping always sees the file's current contents.
 */
package ro.cysania.motd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class MOTDManager {

    private final CysaniaMOTD plugin;

    // Cached values
    private String line1;
    private String line2;
    private boolean iconEnabled;
    /**
     * Holds the raw configured path; getIconFile resolves it on each call.
     */
    private String iconFile;
    /**
     * The listener acts on "hide" and "fake"; any other value keeps the real counts.
     */
    private String playerCountMode;
    private int fakeOnline;
    private int fakeMax;
    private String versionText;
    private List<String> hoverLines;

    public MOTDManager(CysaniaMOTD plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        // Re-reads the config file so edits take effect without a restart; getConfig then returns
        // the fresh values.
        plugin.reloadConfig();
        FileConfiguration cfg = plugin.getConfig();

        this.line1 = cfg.getString("motd.line1", "&6&lCysania &8&l» &f&lRomanian Minecraft Server");
        this.line2 = cfg.getString("motd.line2", "&7✦ &eJoin {online}/{max} players on &b&l{server} &7✦");
        this.iconEnabled = cfg.getBoolean("icon.enabled", false);
        this.iconFile = cfg.getString("icon.file", "server-icon.png");
        this.playerCountMode = cfg.getString("player-count.mode", "normal");
        this.fakeOnline = cfg.getInt("player-count.fake-online", 100);
        this.fakeMax = cfg.getInt("player-count.fake-max", 200);
        this.versionText = cfg.getString("version-text", "&b&lCysania &7{online}/{max}");
        // A missing key yields an empty list, which turns off hover lines.
        this.hoverLines = cfg.getStringList("hover-lines");
    }

    public String getLine1() { return line1; }
    public String getLine2() { return line2; }
    public boolean isIconEnabled() { return iconEnabled; }
    public File getIconFile() {
        File file = new File(iconFile);
        // Absolute paths are used as given; a relative one such as "server-icon.png" resolves to
        // that name inside the data folder.
        return file.isAbsolute() ? file : new File(plugin.getDataFolder(), iconFile);
    }
    public String getPlayerCountMode() { return playerCountMode; }
    public int getFakeOnline() { return fakeOnline; }
    public int getFakeMax() { return fakeMax; }
    public String getVersionText() { return versionText; }
    public List<String> getHoverLines() { return hoverLines; }

    /**
     * Replaces {online}, {max}, {server}, {newline} placeholders and colorizes.
     */
    public String format(String raw, int online, int max) {
        // Every occurrence of each placeholder is replaced, so "{online}/{max}" with 5 and 20
        // becomes "5/20"; raw must not be null.
        String s = raw
                .replace("{online}", String.valueOf(online))
                .replace("{max}", String.valueOf(max))
                .replace("{server}", "motd-host.example")
                .replace("{newline}", "\n");
        // Only '&' followed by a valid color or format code is converted; other '&' characters
        // stay as they are.
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * Formats all hover lines with placeholder replacement and colorization.
     */
    public List<String> formatHover(int online, int max) {
        List<String> formatted = new ArrayList<>();
        // Gives one formatted entry per configured line, in the same order, and an empty result
        // for an empty list.
        for (String line : hoverLines) {
            formatted.add(format(line, online, max));
        }
        return formatted;
    }
}
