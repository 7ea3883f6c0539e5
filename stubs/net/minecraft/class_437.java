package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's screen: a title, a size and buttons whose labels it draws. */
public class class_437 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789;
    public int field_22790;
    public final List<class_4185> buttons = new ArrayList<>();

    public class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Takes the client and size, then builds the buttons anew. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37063(class_4185 button) {
        buttons.add(button);
    }

    protected void method_37067() {
        buttons.clear();
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.draws.add(new class_332.Draw("", 0, 0, 0xC0101010));
    }

    /**
     * Draws the background (a draw with no text), then each button's label centred on the
     * button, 6 px below its top.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 button : buttons) {
            context.method_27534(field_22793, button.message, button.x + button.width / 2, button.y + 6, 0xFFFFFFFF);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
