package example;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_640;

/**
 * The example: the game's and Mod Menu's part of one session. Arguments: players as NAME:PING
 * (a bare NAME has no list entry; the first is the local player), then "--" and the start of the
 * label of each settings button to press. It prints what the mod drew and returned.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        int split = Arrays.asList(args).indexOf("--");
        List<class_1657> players = join(Arrays.asList(args).subList(0, split < 0 ? args.length : split));
        start();
        System.out.println("HUD: " + hudFrame());
        System.out.println("Tab list: " + tabList());
        players.forEach(player -> System.out.println("Nametag: " + player.getDisplayName()));

        class_310 client = class_310.method_1551();
        openSettings(new class_437(class_2561.method_43470("Game Menu")));
        class_332 screen = new class_332();
        client.screen.method_25394(screen, 0, 0, 1f);
        System.out.println("Settings screen: " + screen.draws);
        List<String> presses = new ArrayList<>(split < 0 ? List.of() : Arrays.asList(args).subList(split + 1, args.length));
        presses.add("Done");
        for (String label : presses) {
            press(label);
            System.out.println("Pressed " + label + ": " + client.screen.buttons.stream().map(b -> b.message.getString()).toList());
        }
        System.out.println("Open screen: " + client.screen.field_22785.getString());
        System.out.println(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("ping_display.json")));
    }

    /** Runs the client entrypoints of fabric.mod.json. */
    public static void start() {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** Opens the modmenu entrypoint's settings screen over the parent. */
    public static void openSettings(class_437 parent) {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        class_310.method_1551().method_1507(modMenu.getModConfigScreenFactory().create(parent));
    }

    /** Puts the players in the world and in the list; the first is the local player. */
    public static List<class_1657> join(List<String> players) {
        class_310 client = class_310.method_1551();
        client.networkHandler = new class_634();
        List<class_1657> joined = new ArrayList<>();
        for (String nameAndPing : players) {
            String[] parts = nameAndPing.split(":");
            class_1657 player = new class_1657(parts[0]);
            joined.add(player);
            if (parts.length > 1) {
                client.networkHandler.entries.put(player.method_5667(), new class_640(parts[0], Integer.parseInt(parts[1])));
            }
        }
        client.field_1724 = joined.get(0);
        return joined;
    }

    /** Fires one HUD frame and returns what was drawn. */
    public static List<class_332.Draw> hudFrame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, 1f);
        return context.draws;
    }

    /** Draws the tab list and returns what was drawn. */
    public static List<class_332.Draw> tabList() {
        class_332 context = new class_332();
        new class_355().render(context);
        return context.draws;
    }

    /** Presses the first button of the open screen whose label starts with the given text. */
    public static void press(String label) {
        class_310.method_1551().screen.buttons.stream().filter(b -> b.message.getString().startsWith(label)).findFirst().orElseThrow().press();
    }
}
