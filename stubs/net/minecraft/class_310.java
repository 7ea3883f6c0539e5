package net.minecraft;

/** Stand-in for Minecraft's client: local player, network handler, a 320x240 window, open screen. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_634 networkHandler;
    public class_437 screen;
    private final class_1041 window = new class_1041(320, 240);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Opens a screen at the window's size; null closes the open one. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }
}
