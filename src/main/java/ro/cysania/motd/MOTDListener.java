package ro.cysania.motd;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.util.CachedServerIcon;

/**
 * ServerListPingEvent handler that applies the configured MOTD, player counts, version text and icon.
 */
public class MOTDListener implements Listener {

    private final CysaniaMOTD plugin;
    private final MOTDManager manager;
    private static final UUID FAKE_UUID = UUID.fromString("00000000-0000-0000-0000-000000000001");

    public MOTDListener(CysaniaMOTD plugin) {
        this.plugin = plugin;
        this.manager = plugin.getMotdManager();
    }

    @EventHandler
    public synchronized void onServerListPing(ServerListPingEvent event) {
        // Force reload from disk every ping (picks up config changes immediately)
        manager.reload();

        // Real counts are read before the mode switch, so the two MOTD lines always show real
        // numbers even in "fake" or "hide" mode. Only the version text and hover lines below see
        // the shown values.
        int online = event.getNumPlayers();
        int max = event.getMaxPlayers();

        // ── Your default 2-line MOTD ─────────────────────────────
        String l1 = manager.format(manager.getLine1(), online, max);
        String l2 = manager.format(manager.getLine2(), online, max);
        event.setMotd(l1 + "\n" + l2);

        // ── Player count modes ───────────────────────────────────
        String mode = manager.getPlayerCountMode();
        // Matching is exact and case-sensitive. Any value other than "hide" or "fake", including a
        // typo, falls to the default and keeps the real counts.
        switch (mode) {
            case "hide":
                // The standard event exposes no public setter for the online count, so the private
                // field is written by reflection.
                setNumPlayersReflect(event, 0);
                event.setMaxPlayers(0);
                online = 0;
                max = 0;
                break;
            case "fake":
                setNumPlayersReflect(event, manager.getFakeOnline());
                event.setMaxPlayers(manager.getFakeMax());
                // The locals are updated so the version text formats with the faked numbers.
                online = manager.getFakeOnline();
                max = manager.getFakeMax();
                break;
            default:
                // "normal" — keep real counts
                break;
        }

        // ── Version text override ────────────────────────────────
        String versionText = manager.getVersionText();
        if (versionText != null && !versionText.isEmpty()) {
            try {
                // setProtocolVersion(-1) forces client to display version string
                if (hasMethod(event, "setProtocolVersion")) {
                    event.getClass().getMethod("setProtocolVersion", int.class).invoke(event, -1);
                    event.getClass().getMethod("setVersion", String.class).invoke(event,
                            ChatColor.translateAlternateColorCodes('&',
                                    manager.format(versionText, online, max)));
                }
            } catch (Exception ignored) {}
        }

        // ── Server icon ──────────────────────────────────────────
        if (manager.isIconEnabled()) {
            File iconFile = manager.getIconFile();
            // A missing file is silently skipped. The image is decoded from disk on every ping,
            // and a bad image only logs a warning.
            if (iconFile.exists()) {
                try {
                    CachedServerIcon icon = plugin.getServer().loadServerIcon(iconFile);
                    event.setServerIcon(icon);
                } catch (Exception e) {
                    plugin.getLogger().warning("Failed to load server icon: " + e.getMessage());
                }
            }
        }

        // ── Hover lines: replace the player sample on Paper ──────
        List<String> hover = manager.getHoverLines();
        if (hover != null && !hover.isEmpty()) {
            try {
                // Any event class whose name contains "Paper" is treated as having a removable
                // player sample.
                if (event.getClass().getName().contains("Paper")) {
                    // The player sample is emptied, then holds one profile per formatted hover line.
                    Iterator<?> it = event.iterator();
                    while (it.hasNext()) {
                        it.next();
                        it.remove();
                    }
                    @SuppressWarnings("unchecked")
                    List<Object> sample = (List<Object>) event.getClass().getMethod("getPlayerSample").invoke(event);
                    Method createProfile = Bukkit.class.getMethod("createProfile", UUID.class, String.class);
                    for (String line : manager.formatHover(online, max)) {
                        sample.add(createProfile.invoke(null, FAKE_UUID, line));
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Set private int numPlayers on the ServerListPingEvent.
     */
    private void setNumPlayersReflect(ServerListPingEvent event, int value) {
        try {
            // The field is declared on ServerListPingEvent itself, whichever subclass is fired.
            Field f = ServerListPingEvent.class.getDeclaredField("numPlayers");
            f.setAccessible(true);
            f.set(event, value);
        } catch (Exception ignored) {
            // Field not accessible — silently skip
        }
    }

    /**
     * Check if the object has a public method by name.
     */
    private boolean hasMethod(Object obj, String name) {
        for (Method m : obj.getClass().getMethods()) {
            if (m.getName().equals(name)) return true;
        }
        return false;
    }
}
