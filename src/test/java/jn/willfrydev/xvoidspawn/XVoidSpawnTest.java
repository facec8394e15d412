/*
 * Drives the plugin through the stub Server's text commands and checks what gets printed, since
 * player messages, positions and log lines all go to System.out. Each test starts from a fresh
 * server that loads the plugin into a temporary plugins folder. restart() disables the old plugin
 * and loads a new one from the same folder, so data written by one run is read by the next.
 * write() edits the plugin's files between runs, and a reload command or a restart makes the
 * plugin read them.
 */
package jn.willfrydev.xvoidspawn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import jn.willfrydev.xvoidspawn.api.events.*;

import org.bukkit.*;
import org.bukkit.event.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class XVoidSpawnTest {

    /**
     * Makes admin an op, moves them to world 10 70 10 and sets the void spawn there.
     */
    static final String[] SET = {"join admin op", "move admin world 10 70 10", "as admin xvoidspawn set"};
    /**
     * Not cleared by restart(), so after a restart it holds both the old plugin's disable output
     * and the new one's enable output.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir Path plugins;
    Server server;

    @BeforeEach
    void restart() throws Exception {
        // Disabling first lets the old plugin save before the new one loads; on a test's first
        // call server is still null.
        if (server != null) server.getPluginManager().disablePlugins();
        System.setOut(new PrintStream(out));
        server = new Server();
        // Uses the test class loader, so plugin.yml and the plugin classes come from the test
        // classpath.
        server.getPluginManager().loadPlugin(getClass().getClassLoader(), plugins.toFile());
    }

    @AfterEach
    void stop() { server.getPluginManager().disablePlugins(); }

    /**
     * Resets the buffer first, so only the output of these lines is returned.
     */
    String run(String... lines) {
        out.reset();
        for (String line : lines) server.handle(line);
        return out.toString();
    }

    void expect(String said, String... lines) { assertTrue(run(lines).contains(said), said); }

    /**
     * Files.writeString does not create parent folders, so the xVoidSpawn folder must already
     * exist.
     */
    void write(String name, String text) throws IOException { Files.writeString(plugins.resolve("xVoidSpawn/" + name), text); }

    @Test
    void enableSetRestartAndSpanish() throws Exception {
        assertTrue(out.toString().contains("Enabled"));
        expect("Void spawn set.", SET);
        restart();
        assertTrue(out.toString().contains("Disabled"));
        // The spawn set before the restart was saved on disable and read back on enable.
        assertEquals("world 10.0 70.0 10.0", XVoidSpawn.getAPI().getSpawnLocation().toString());
        // 'unloaded' is not one of the stub's three worlds, so after the next restart no spawn
        // counts as set.
        write("locations.yml", "spawn:\n  world: unloaded\n");
        write("config.yml", "locale: es\n");
        restart();
        assertTrue(out.toString().contains("Activado") && !XVoidSpawn.getAPI().isSpawnSet());
    }

    @Test
    void reloadReadsBothFilesAgainAndSpanishReplacesConfig() throws IOException {
        write("config.yml", "locale: es\n");
        // x and z are absent and come back as 0, as the expected 'world_nether 0.0 5.0 0.0' shows.
        write("locations.yml", "spawn:\n  world: world_nether\n  y: 5\n");
        expect("Recargado", "xvoidspawn reload");
        assertEquals("world_nether 0.0 5.0 0.0", XVoidSpawn.getAPI().getSpawnLocation().toString());
        // With translated set, the custom prefix survives the reload and starts the reply.
        write("config.yml", "locale: es\ntranslated: true\nprefix: Hola\n");
        expect("Hola", "xvoidspawn reload");
    }

    @Test
    void refusalsAndTabCompletion() {
        expect("No permission", "join guest", "as guest xvoidspawn set");
        // Without 'as', the console runs the command, which may do anything but is not a player.
        expect("Players only", "xvoidspawn set");
        expect("<set|reload>", "xvoidspawn fly");
        assertEquals("reload\n", run("tab guest xvoidspawn r"));
    }

    @Test
    void voidFallAndJoin() {
        run(SET);
        // The stub places every joining player at world 0 64 0, and teleport-on-join is off here.
        expect("at world 0.0 64.0 0.0", "join guest");
        // A fall from 64 to -5 sends guest to the spawn set by SET.
        expect("fell into the void.\nguest is at world 10.0 70.0 10.0", "move guest world 0 -5 0");
        assertEquals(0, server.getPlayer("guest").getFallDistance());
        // left alone
        expect("at world 0.0 0.0 0.0", "move guest world 0 0.5 0", "move guest world 0 0 0");
        expect("at world 0.0 -5.0 0.0", "mode guest creative fly", "move guest world 0 -5 0");
        expect("at world 0.0 -4.0 0.0", "mode guest survival", "move guest world 0 -4 0");
        expect("nether 0.0 -9.0 0.0", "move guest world_nether 0 9 0", "move guest world_nether 0 -9 0");
        // Changed in memory with no reload, and the next join already follows it.
        XVoidSpawn.getInstance().getConfig().set("teleport-on-join", true);
        expect("at world 10.0 70.0 10.0", "join a");
    }

    @Test
    void spawnNotSet() throws IOException {
        expect("No void spawn", "join admin op", "join guest", "move admin world 0 -5 0");
        // Neither admin's second fall nor guest's fall prints the message again.
        assertFalse(run("move admin world 0 9 0", "move admin world 0 -5 0", "move guest world 0 -5 0").contains("No void"));
        List<String> warnings = new ArrayList<>();
        // add returns true, so the filter returns false and the records are captured but not
        // printed.
        XVoidSpawn.getInstance().getLogger().setFilter(record -> !warnings.add(record.getMessage()));
        write("config.yml", "teleport-on-join: true\n");
        run("xvoidspawn reload", "join b");
        assertTrue(warnings.get(0).startsWith("teleport-on-join"));
    }

    @Test
    void apiAndEventsForOtherPlugins() {
        List<Location> posts = new ArrayList<>();
        // An array so the listener's lambda-like method can read a flag the test changes later.
        boolean[] cancel = {true};
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler void pre(PreVoidTeleportEvent event) { event.setCancelled(cancel[0]); }
            @EventHandler void post(PostVoidTeleportEvent event) { posts.add(event.getSpawnLocation()); }
        }, XVoidSpawn.getInstance());
        var api = XVoidSpawn.getAPI();
        run("join guest");
        api.setSpawnLocation(new Location(server.getWorld("world"), 1, 2, 3, 0, 0));
        // Cancelled, so only the stub's position line is printed and guest stays at -5.
        assertEquals("guest is at world 0.0 -5.0 0.0\n", run("move guest world 0 -5 0"));
        cancel[0] = false;
        run("move guest world 0 -6 0");
        // The stub Location has no equals, so this compares references: the event carries the very
        // object the API returns.
        assertEquals(List.of(api.getSpawnLocation()), posts);
    }
}
