// Stand-in of the server API, not the real one: what one server-list ping shows.
package org.bukkit.event.server;

import java.util.Iterator;

import org.bukkit.util.CachedServerIcon;

public class ServerListPingEvent {

    private int numPlayers; // no setter: only reflection changes the online count
    private int maxPlayers;
    /**
     * Fixed default here; Bukkit's constructor takes the server's motd.
     */
    private String motd = "A stand-in server";
    private CachedServerIcon icon;

    public ServerListPingEvent(int numPlayers, int maxPlayers) {
        this.numPlayers = numPlayers;
        this.maxPlayers = maxPlayers;
    }

    public int getNumPlayers() { return numPlayers; }

    public int getMaxPlayers() { return maxPlayers; }

    public void setMaxPlayers(int maxPlayers) { this.maxPlayers = maxPlayers; }

    public String getMotd() { return motd; }

    public void setMotd(String motd) { this.motd = motd; }

    public CachedServerIcon getServerIcon() { return icon; }

    public void setServerIcon(CachedServerIcon icon) { this.icon = icon; }

    /** The players shown on hover: a plain ping has no sample. */
    public Iterator<?> iterator() { throw new UnsupportedOperationException(); }
}
