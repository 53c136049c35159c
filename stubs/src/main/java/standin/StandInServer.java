// Stand-in server, not a real one: loads plug-in jars as a server does, then answers pings typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.CachedServerIcon;

import com.destroystokyo.paper.event.server.PaperServerListPingEvent;
import com.destroystokyo.paper.profile.PlayerProfile;

public class StandInServer extends Server {

    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public StandInServer(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

    /** args[0] is the plugins folder. Prints what a player sees of each ping. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[0]));
        for (File jar : server.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"))) server.load(jar);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                ServerListPingEvent event = server.ping(line);
                CachedServerIcon icon = event.getServerIcon();
                System.out.println("motd: " + event.getMotd() + "\nplayers: " + event.getNumPlayers() + "/"
                        + event.getMaxPlayers() + "\nicon: " + (icon == null ? "none" : icon.image().getWidth() + "x" + icon.image().getHeight()));
                if (event instanceof PaperServerListPingEvent paper) {
                    System.out.println("version: " + paper.getVersion() + " (protocol " + paper.getProtocolVersion()
                            + ")\nsample: " + paper.getPlayerSample().stream().map(PlayerProfile::name).toList());
                }
            } catch (IllegalArgumentException e) {
                System.out.println("usage: ONLINE MAX [paper NAME...]");
            }
        }
        for (JavaPlugin plugin : server.plugins) plugin.onDisable();
    }

    /** Loads the plug-in that plugin.yml in the jar (or class folder) names, with data folder plugins/NAME, and enables it. */
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        FileConfiguration description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new FileConfiguration(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main", null)).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.getString("name", null)));
        plugins.add(plugin);
        // onEnable runs here with nothing catching its exceptions, so a failure while enabling
        // makes load throw, whereas Bukkit logs the error and disables the plug-in.
        plugin.onEnable();
    }

    /** Fires one ping, "ONLINE MAX" or "ONLINE MAX paper NAME...", through the plugin manager. */
    public ServerListPingEvent ping(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2 || words.length > 2 && !words[2].equals("paper")) throw new IllegalArgumentException(line);
        int online = Integer.parseInt(words[0]);
        int max = Integer.parseInt(words[1]);
        List<PlayerProfile> sample = new ArrayList<>();
        for (int i = 3; i < words.length; i++) sample.add(new PlayerProfile(new UUID(0, i), words[i]));
        ServerListPingEvent event = words.length == 2 ? new ServerListPingEvent(online, max) : new PaperServerListPingEvent(online, max, sample);
        getPluginManager().callEvent(event);
        return event;
    }
}
