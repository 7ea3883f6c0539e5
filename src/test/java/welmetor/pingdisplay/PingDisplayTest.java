/*
 * Starts the mod's client entrypoints once through Main, then drives the shared client singleton
 * with Main's helpers: join fills the player list and sets the local player, hudFrame fires one
 * HUD frame, tabList renders the tab list, a player's display name gives the nametag, and
 * openSettings opens the Mod Menu settings screen. Tests share the static ModConfig fields, the
 * saved settings file and the client, so reset restores the six fields it lists before and after
 * each test, while join replaces the network handler and local player on each call.
 */
package welmetor.pingdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import example.Main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_332.Draw;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import welmetor.pingdisplay.config.ModConfig;

/** The five jobs, joined to the mod as the loader, the game and Mod Menu join it, then their rules. */
class PingDisplayTest {
    /**
     * The stub loader puts this under config/ in the working directory, and the tests read it back
     * after each load, start or press to see what the mod saved.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("ping_display.json");
    /**
     * Keys and values are unquoted, so this relies on JsonParser.parseString reading leniently;
     * tests compare parsed trees, so key order and quoting in the saved file don't matter.
     */
    private static final String DEFAULTS = "{showHud:true,hudPosition:TOP_RIGHT,showTabPing:true,tabPingPosition:RIGHT,"
            + "tabColorMode:DYNAMIC,showNametagPing:true,nametagPosition:RIGHT}";
    /**
     * One client for every test; tests null its network handler and local player, and the next
     * join sets both again.
     */
    private final class_310 client = class_310.method_1551();

    @BeforeAll
    static void start() {
        // Runs once for the class; a test that calls start again adds another HUD callback, as
        // frame's comment notes.
        Main.start();
    }

    /**
     * Restores only the config fields, not the file or the client, so a test that changes the file
     * leaves it changed for the next one.
     */
    @BeforeEach
    @AfterEach
    void reset() {
        ModConfig.showHud = true;
        ModConfig.hudPosition = ModConfig.HudPosition.TOP_RIGHT;
        ModConfig.showTabPing = true;
        ModConfig.tabColorMode = ModConfig.TabColorMode.DYNAMIC;
        ModConfig.showNametagPing = true;
        ModConfig.nametagPosition = ModConfig.NametagPosition.RIGHT;
    }

    private static JsonElement saved() throws Exception {
        return JsonParser.parseString(Files.readString(FILE));
    }

    /** Each start registers the HUD callback once more, so tests read a frame's first draw. */
    private static List<Draw> frame(String... players) {
        // With no players the client keeps its current handler and local player, which lets a test
        // null them before drawing.
        if (players.length > 0) Main.join(List.of(players));
        return Main.hudFrame();
    }

    /**
     * Rows come in join order, each a name draw then a ping or icon draw, so index 1 is the first
     * player's ping.
     */
    private static List<Draw> tabList(String... players) {
        Main.join(List.of(players));
        return Main.tabList();
    }

    private static String nametag(String player) {
        // The text's toString quotes each part and adds its colour, so the string shows both order
        // and colour.
        return Main.join(List.of(player)).get(0).getDisplayName().toString();
    }

    @Test
    void startWritesMissingSettingsFileAndRegistersHud() throws Exception {
        // Deleting the file first makes the second start write the defaults.
        Files.deleteIfExists(FILE);
        Main.start();
        assertEquals(JsonParser.parseString(DEFAULTS), saved());
        assertEquals("35 ms", frame("Alice:35").get(0).text());
    }

    @Test
    void loadKeepsMissingKeysAndStopsAtBadValue() throws Exception {
        // A file holding only showHud: load applies it, leaves showTabPing at the false set here,
        // and the file must stay byte for byte as written.
        Files.writeString(FILE, "{\"showHud\":false}");
        ModConfig.showTabPing = false;
        ModConfig.load();
        assertEquals(false, ModConfig.showHud);
        assertEquals(false, ModConfig.showTabPing);
        assertEquals("{\"showHud\":false}", Files.readString(FILE));
        reset();
        // MIDDLE is not a HudPosition, so showHud is applied, load stops before showTabPing, and
        // the file is rewritten from the fields: the defaults with showHud false.
        Files.writeString(FILE, "{\"showHud\":false,\"hudPosition\":\"MIDDLE\",\"showTabPing\":false}");
        ModConfig.load();
        assertEquals(JsonParser.parseString(DEFAULTS.replace("showHud:true", "showHud:false")), saved());
    }

    @Test
    void hudShowsOwnPingInTopRightCorner() {
        // Only the local player's ping is drawn; "30 ms" is 5 chars × 6 px = 30, so x = 320 − 30 −
        // 4 = 286.
        assertEquals(new Draw("30 ms", 286, 4, 0xFF17E55F), frame("Alice:30", "Bob:200").get(0));
    }

    @Test
    void hudCornersColourBandsAndNothingDrawn() {
        ModConfig.hudPosition = ModConfig.HudPosition.TOP_LEFT;
        assertEquals(new Draw("60 ms", 4, 4, 0xFF00FF7F), frame("Alice:60").get(0));
        ModConfig.hudPosition = ModConfig.HudPosition.BOTTOM_LEFT;
        // 226 sits 14 px above the 240 px window bottom; 120 and 121 fall in different colour
        // bands.
        assertEquals(new Draw("120 ms", 4, 226, 0xFFFF851B), frame("Alice:120").get(0));
        ModConfig.hudPosition = ModConfig.HudPosition.BOTTOM_RIGHT;
        // "121 ms" is 36 px wide, so x = 320 − 36 − 4 = 280.
        assertEquals(new Draw("121 ms", 280, 226, 0xFFFF4136), frame("Alice:121").get(0));
        // Dave has no list entry, then the handler, then the local player goes, then the HUD is
        // switched off; each draws nothing.
        assertTrue(frame("Dave").isEmpty());
        client.networkHandler = null;
        assertTrue(frame().isEmpty());
        client.field_1724 = null;
        assertTrue(frame().isEmpty());
        ModConfig.showHud = false;
        assertTrue(frame("Alice:30").isEmpty());
    }

    @Test
    void tabListShowsPingNumbersInPlaceOfIcons() {
        // The name row starts at 320 / 2 − 40 = 120; the ping replaces the icon draw, which the
        // stub puts at 120 + 80 − 11 = 189.
        assertEquals(List.of(new Draw("Bob", 120, 10, 0xFFFFFFFF), new Draw("180ms", 168, 10, 0xFFFF6B6B)), tabList("Bob:180"));
    }

    @Test
    void tabColourThresholdsAndOff() {
        List<Draw> draws = tabList("A:150", "B:151", "C:300", "D:301");
        // Bands close inclusively: 150 is grey, 151 through 300 light red, 301 red.
        assertEquals(List.of(0xFFAAAAAA, 0xFFFF6B6B, 0xFFFF6B6B, 0xFFFF4136), draws.stream().filter(d -> d.text().endsWith("ms")).map(Draw::color).toList());
        ModConfig.tabColorMode = ModConfig.TabColorMode.STATIC_GREEN;
        assertEquals(0xFF2ECC40, tabList("D:301").get(1).color());
        ModConfig.showTabPing = false;
        // With tab ping off the stub's own icon is drawn again.
        assertEquals("icon", tabList("D:301").get(1).text());
    }

    @Test
    void nametagShowsPingAfterName() {
        // Name, a separate space part, then the coloured ping with a trailing space.
        assertEquals("\"Bob\" + \" \" + \"180ms \" #FF6B6B", nametag("Bob:180"));
    }

    @Test
    void nametagColoursLeftSideAndPlainPaths() {
        assertEquals("\"A\" + \" \" + \"150ms \" #AAAAAA", nametag("A:150"));
        assertEquals("\"D\" + \" \" + \"301ms \" #FF4136", nametag("D:301"));
        assertEquals("\"Dave\"", nametag("Dave"));
        ModConfig.nametagPosition = ModConfig.NametagPosition.LEFT;
        ModConfig.tabColorMode = ModConfig.TabColorMode.STATIC_GREEN;
        // Tab Color mode also colours the nametag, and LEFT puts the ping part before the name.
        assertEquals("\"301ms \" #2ECC40 + \"D\"", nametag("D:301"));
        client.networkHandler = null;
        // Read straight from the client, since join would set a new handler.
        assertEquals("\"D\"", client.field_1724.getDisplayName().toString());
        ModConfig.showNametagPing = false;
        assertEquals("\"D\"", nametag("D:301"));
    }

    /** Presses a button and reads the key back from the saved file. */
    private static String press(String label, String key) throws Exception {
        // Every press is expected to save at once, so the file shows each new value.
        Main.press(label);
        return saved().getAsJsonObject().get(key).getAsString();
    }

    @Test
    void settingsScreenChangesSavesAndReturns() throws Exception {
        class_437 parent = new class_437(class_2561.method_43470("Game Menu"));
        Main.openSettings(parent);
        class_332 context = new class_332();
        client.screen.method_25394(context, 0, 0, 1f);
        // Draw 0 is the background and draws 1 to 7 the button labels, so 8 is the title; 21 chars
        // × 6 = 126 px centred on 160 gives 97.
        assertEquals(new Draw("Ping Display Settings", 97, 20, 0xFFFFFF), context.draws.get(8));
        assertEquals(List.of(40, 65, 100, 125, 160, 185, 220), client.screen.buttons.stream().map(b -> b.y).toList());
        // Four presses cycle the HUD position back to TOP_RIGHT.
        for (String position : List.of("BOTTOM_RIGHT", "BOTTOM_LEFT", "TOP_LEFT", "TOP_RIGHT")) {
            assertEquals(position, press("HUD Position", "hudPosition"));
        }
        assertEquals("STATIC_GREEN", press("Tab Color", "tabColorMode"));
        assertEquals("DYNAMIC", press("Tab Color", "tabColorMode"));
        assertEquals("LEFT", press("Nametag Position", "nametagPosition"));
        assertEquals("RIGHT", press("Nametag Position", "nametagPosition"));
        assertEquals("false", press("Show HUD", "showHud"));
        assertEquals("false", press("Show Ping in Tab", "showTabPing"));
        assertEquals("false", press("Show on Nametag", "showNametagPing"));
        // The fifth button's label shows the new value.
        assertEquals("Show on Nametag: OFF", client.screen.buttons.get(4).message.getString());
        Main.press("Done");
        // Done must reopen the exact parent screen.
        assertSame(parent, client.screen);
    }
}
