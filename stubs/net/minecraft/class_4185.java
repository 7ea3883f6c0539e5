package net.minecraft;

/** Stand-in for Minecraft's button, which here is its own builder: a label, a place, a press action. */
public class class_4185 {
    public final class_2561 message;
    private final PressAction onPress;
    public int x;
    public int y;
    public int width;

    private class_4185(class_2561 message, PressAction onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, PressAction onPress) {
        return new class_4185(message, onPress);
    }

    /**
     * Height is ignored here, unlike the game's button builder, which keeps it.
     */
    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    public void press() {
        onPress.onPress(this);
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }
}
