/*
 * At client start-up, loads the stored settings into ModConfig, then registers a HUD callback that
 * hands each draw context to one shared PingHudRenderer.
 */
package welmetor.pingdisplay;

import welmetor.pingdisplay.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class PingDisplay implements ClientModInitializer {
    private static final PingHudRenderer hudRenderer = new PingHudRenderer();

    @Override
    public void onInitializeClient() {
        ModConfig.load();
        HudRenderCallback.EVENT.register((context, tickCounter) -> hudRenderer.render(context));
        System.out.println("[PingDisplay] Mod inicializado correctamente.");
    }
}
