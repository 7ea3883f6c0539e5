package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's draw context: it records each text it is asked to draw. */
public class class_332 {
    /** One text drawn, with its left edge, top and ARGB colour. */
    public record Draw(String text, int x, int y, int color) {
        @Override
        public String toString() {
            return String.format("\"%s\" at %d,%d colour %08X", text, x, y, color);
        }
    }

    public final List<Draw> draws = new ArrayList<>();

    /** Draws text with its left edge at x. */
    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        draws.add(new Draw(text.getString(), x, y, color));
    }

    /** Draws text centred on x. */
    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_27535(renderer, text, x - renderer.method_1727(text.getString()) / 2, y, color);
    }
}
