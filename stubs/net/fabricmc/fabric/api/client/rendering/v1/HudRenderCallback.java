package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;

/** Stand-in for Fabric API's HudRenderCallback: the game fires EVENT once per HUD frame. */
public interface HudRenderCallback {
    Event EVENT = new Event();

    void onHudRender(class_332 context, float tickDelta);

    /** The registered callbacks; the invoker calls each in turn. */
    final class Event {
        private final List<HudRenderCallback> callbacks = new ArrayList<>();

        public void register(HudRenderCallback callback) {
            callbacks.add(callback);
        }

        public HudRenderCallback invoker() {
            return (context, tickDelta) -> callbacks.forEach(callback -> callback.onHudRender(context, tickDelta));
        }
    }
}
