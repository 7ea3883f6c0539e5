/*
 * Draws the ping from the method_1562 entry matching field_1724's method_5667 as "N ms", in the
 * corner chosen by ModConfig.hudPosition and coloured by getPingColor. It returns without drawing
 * when showHud is off, when field_1724 or method_1562 is null, or when no entry is found.
 */
package welmetor.pingdisplay;

import welmetor.pingdisplay.config.ModConfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

public class PingHudRenderer {

    public void render(class_332 context) {
        if (!ModConfig.showHud) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.method_1562() == null) return;

        class_640 entry = client.method_1562().method_2871(client.field_1724.method_5667());
        if (entry == null) return;

        int ping = entry.method_2959();
        int color = getPingColor(ping);
        String text = ping + " ms";

        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();
        int textW = client.field_1772.method_1727(text);
        int textH = 10;

        int x, y;
        switch (ModConfig.hudPosition) {
            // Each corner keeps a 4-pixel margin; right-hand corners subtract the text width, so a
            // screen width of 320 and a text width of 30 give x = 286.
            case TOP_LEFT -> { x = 4; y = 4; }
            case BOTTOM_LEFT -> { x = 4; y = screenH - textH - 4; }
            case BOTTOM_RIGHT -> { x = screenW - textW - 4; y = screenH - textH - 4; }
            default -> { x = screenW - textW - 4; y = 4; } // TOP_RIGHT
        }

        context.method_27535(client.field_1772, class_2561.method_43470(text), x, y, color);
    }

    private int getPingColor(int ping) {
        // Two linear blends: up to 60 ms the colour moves from green toward a brighter green (ping
        // 30 gives 0xFF17E55F), and up to 120 ms it shifts from amber toward orange (ping 90 gives
        // 0xFFFFB00D). Above 120 ms it is a fixed 0xFFFF4136.
        if (ping <= 60) {
            float t = ping / 60f;
            return 0xFF000000 | ((int)(46 * (1-t) + 0*t) << 16)
                    | ((int)(204 * (1-t) + 255*t) << 8)
                    | (int)(64 * (1-t) + 127*t);
        } else if (ping <= 120) {
            float t = (ping - 60f) / 60f;
            return 0xFF000000 | ((int)(255 * (1-t) + 255*t) << 16)
                    | ((int)(220 * (1-t) + 133*t) << 8)
                    | (int)(0 * (1-t) + 27*t);
        }
        return 0xFFFF4136;
    }
}
