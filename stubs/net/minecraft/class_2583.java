package net.minecraft;

/** Stand-in for Minecraft's text style: an optional RGB colour. */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);

    public final Integer color;

    private class_2583(Integer color) {
        this.color = color;
    }

    /** A style with the given colour. */
    public class_2583 method_36139(int color) {
        return new class_2583(color);
    }
}
