// Stand-in of the server API, not the real one: a ping that also shows a version text and a player sample.
package com.destroystokyo.paper.event.server;

import java.util.Iterator;
import java.util.List;

import org.bukkit.event.server.ServerListPingEvent;

import com.destroystokyo.paper.profile.PlayerProfile;

public class PaperServerListPingEvent extends ServerListPingEvent {

    private final List<PlayerProfile> sample;
    /**
     * Fixed values here; Paper sets both per ping.
     */
    private int protocolVersion = 767;
    private String version = "stand-in";

    public PaperServerListPingEvent(int numPlayers, int maxPlayers, List<PlayerProfile> sample) {
        super(numPlayers, maxPlayers);
        this.sample = sample;
    }

    public int getProtocolVersion() { return protocolVersion; }

    public void setProtocolVersion(int protocolVersion) { this.protocolVersion = protocolVersion; }

    public String getVersion() { return version; }

    public void setVersion(String version) { this.version = version; }

    public List<PlayerProfile> getPlayerSample() { return sample; }

    @Override
    public Iterator<PlayerProfile> iterator() { return sample.iterator(); }
}
