/*
 * Holds every setting as a public static field that the config screen, the HUD renderer and both
 * mixins read directly, and mirrors those fields to ping_display.json in the loader's config
 * directory. load fills the fields from the file and keeps the coded default for any key that is
 * absent. save writes all seven values back as pretty-printed JSON.
 */
package welmetor.pingdisplay.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("ping_display.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static boolean showHud = true;
    public static enum HudPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }
    public static HudPosition hudPosition = HudPosition.TOP_RIGHT;

    public static boolean showTabPing = true;
    public static enum TabPingPosition { RIGHT }
    public static TabPingPosition tabPingPosition = TabPingPosition.RIGHT;

    public static enum TabColorMode { DYNAMIC, STATIC_GREEN }
    public static TabColorMode tabColorMode = TabColorMode.DYNAMIC;

    public static boolean showNametagPing = true;
    public static enum NametagPosition { LEFT, RIGHT }
    public static NametagPosition nametagPosition = NametagPosition.RIGHT;

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            // Any failure lands in the catch: malformed JSON, a root that is not an object, or an
            // enum name that valueOf does not know. Fields assigned before the failing key keep
            // their loaded values, and save then rewrites the file from the current state,
            // replacing the bad content.
            try {
                String json = Files.readString(CONFIG_PATH);
                JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
                showHud = obj.has("showHud") ? obj.get("showHud").getAsBoolean() : showHud;
                hudPosition = obj.has("hudPosition") ? HudPosition.valueOf(obj.get("hudPosition").getAsString()) : hudPosition;
                showTabPing = obj.has("showTabPing") ? obj.get("showTabPing").getAsBoolean() : showTabPing;
                tabPingPosition = obj.has("tabPingPosition") ? TabPingPosition.valueOf(obj.get("tabPingPosition").getAsString()) : tabPingPosition;
                tabColorMode = obj.has("tabColorMode") ? TabColorMode.valueOf(obj.get("tabColorMode").getAsString()) : tabColorMode;
                showNametagPing = obj.has("showNametagPing") ? obj.get("showNametagPing").getAsBoolean() : showNametagPing;
                nametagPosition = obj.has("nametagPosition") ? NametagPosition.valueOf(obj.get("nametagPosition").getAsString()) : nametagPosition;
            } catch (Exception e) {
                save();
            }
        } else {
            // A missing file is created at once with the defaults.
            save();
        }
    }

    public static void save() {
        try {
            // The directory is created first so that a missing config folder does not make
            // writeString fail; any IOException is dropped, and the in-memory values stay in
            // effect.
            Files.createDirectories(CONFIG_PATH.getParent());
            JsonObject obj = new JsonObject();
            obj.addProperty("showHud", showHud);
            obj.addProperty("hudPosition", hudPosition.name());
            obj.addProperty("showTabPing", showTabPing);
            obj.addProperty("tabPingPosition", tabPingPosition.name());
            obj.addProperty("tabColorMode", tabColorMode.name());
            obj.addProperty("showNametagPing", showNametagPing);
            obj.addProperty("nametagPosition", nametagPosition.name());
            Files.writeString(CONFIG_PATH, GSON.toJson(obj));
        } catch (IOException ignored) {}
    }
}
