/*
 * Loads the plug-in from target/classes into a new StandInServer before each test, with a JUnit
 * temporary folder as the plugins folder, then fires server-list pings and checks what the plug-in
 * set on each event. The ping helper overwrites config.yml in the plug-in's data folder just
 * before firing, so every assertion sees the config written right before it. The paper helper
 * sends a Paper-style ping with 5 online, 50 max and a sample of two names. The expected strings
 * show & colour codes turned into § codes and {online}, {max}, {server} and {newline} replaced.
 */
package ro.cysania.motd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.event.server.ServerListPingEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.destroystokyo.paper.event.server.PaperServerListPingEvent;
import com.destroystokyo.paper.profile.PlayerProfile;

import standin.StandInServer;

/** The plug-in loaded from plugin.yml by the stand-in server, answering pings. */
class CysaniaMOTDTest {

    /**
     * A fresh empty folder for each test, so the plug-in copies its default config.yml and
     * server-icon.png anew every time.
     */
    @TempDir
    File plugins;
    StandInServer server;
    File folder;

    @BeforeEach
    void load() throws Exception {
        server = new StandInServer(plugins);
        // Reads plugin.yml from the compiled classes and enables the plug-in, which writes its
        // defaults into plugins/CysaniaMOTD.
        server.load(new File("target/classes"));
        // This name has to match the name in plugin.yml, because load builds the data folder as
        // plugins/NAME.
        folder = new File(plugins, "CysaniaMOTD");
    }

    /** Writes config.yml, then fires one ping. */
    private ServerListPingEvent ping(String yaml, String line) throws Exception {
        // No reload call happens between the write and the ping, so the plug-in must read the
        // config at ping time.
        Files.writeString(new File(folder, "config.yml").toPath(), yaml);
        return server.ping(line);
    }

    private PaperServerListPingEvent paper(String yaml) throws Exception {
        // The third word "paper" makes the server build a PaperServerListPingEvent, so the cast
        // holds; Alex and Steve form the sample.
        return (PaperServerListPingEvent) ping(yaml, "5 50 paper Alex Steve");
    }

    @Test
    void enableCopiesDefaultsOnceAndOffersTheManager() throws Exception {
        File config = new File(folder, "config.yml");
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config.toPath()));
        assertTrue(new File(folder, "server-icon.png").exists());
        Files.writeString(config.toPath(), "hover-lines: ['&a{online}/{max}']");
        // A second load over the same folder must keep the edited file, and getInstance then gives
        // the newly enabled plug-in: '&a{online}/{max}' with 1 and 2 becomes §a1/2.
        new StandInServer(plugins).load(new File("target/classes"));
        MOTDManager manager = CysaniaMOTD.getInstance().getMotdManager();
        assertEquals(List.of("§a1/2"), manager.formatHover(1, 2));
        assertEquals("§b3", manager.format("&b{online}", 3, 4));
    }

    @Test
    void motdReplacesPlaceholdersAndColourCodes() throws Exception {
        assertEquals("§aHi motd-host.example\nx\n3/20",
                ping("motd: {line1: '&aHi {server}{newline}x', line2: '{online}/{max}'}", "3 20").getMotd());
    }

    @Test
    void playerCountModesSetCountsAndVersionText() throws Exception {
        // Against the 5/50 ping, hide gives 0/0 and fake gives 100/200, while "Fake" falls back to
        // 5/50, so the mode name is matched case-sensitively.
        for (String[] c : new String[][] {{"normal", "5/50"}, {"hide", "0/0"}, {"fake", "100/200"}, {"Fake", "5/50"}}) {
            PaperServerListPingEvent event = paper("player-count: {mode: " + c[0] + "}");
            assertEquals(c[1], event.getNumPlayers() + "/" + event.getMaxPlayers(), c[0]);
            assertEquals("§b§lCysania §7" + c[1], event.getVersion(), c[0]);
            assertEquals(-1, event.getProtocolVersion());
        }
        // An empty version-text leaves the event's own version untouched.
        assertEquals("stand-in", paper("version-text: ''").getVersion());
    }

    @Test
    void iconIsSetWhenEnabledAndSkippedWhenMissingOrNoImage() throws Exception {
        // The default config sets no icon on a plain ping.
        assertNull(server.ping("1 2").getServerIcon());
        assertNotNull(ping("icon: {enabled: true}", "1 2").getServerIcon());
        File elsewhere = new File(plugins, "elsewhere.png");
        Files.copy(new File(folder, "server-icon.png").toPath(), elsewhere.toPath());
        assertNotNull(ping("icon: {enabled: true, file: '" + elsewhere.getAbsolutePath() + "'}", "1 2").getServerIcon());
        // A missing file or a file that holds no image must give no icon instead of failing the
        // ping.
        assertNull(ping("icon: {enabled: true, file: missing.png}", "1 2").getServerIcon());
        Files.writeString(new File(folder, "bad.png").toPath(), "no image");
        assertNull(ping("icon: {enabled: true, file: bad.png}", "1 2").getServerIcon());
    }

    @Test
    void hoverLinesReplaceThePaperSampleUnlessEmpty() throws Exception {
        PaperServerListPingEvent event = paper("player-count: {mode: fake}\nhover-lines: ['&aWelcome', '{online} online']");
        // Under fake mode {online} is 100, and the hover lines become the sample names.
        assertEquals(List.of("§aWelcome", "100 online"), event.getPlayerSample().stream().map(PlayerProfile::name).toList());
        // An empty hover list keeps the two-name sample.
        assertEquals(2, paper("hover-lines: []").getPlayerSample().size());
    }

    @Test
    void configEditShowsAtTheNextPing() throws Exception {
        assertEquals("§6§lCysania §8§l» §f§lRomanian Minecraft Server\n§7✦ §eJoin 3/20 players on §b§lmotd-host.example §7✦",
                server.ping("3 20").getMotd());
        assertEquals("x\n3", ping("motd: {line1: x, line2: '{online}'}", "3 20").getMotd());
    }
}
