package net.minecraft;

/** Stand-in for Minecraft's tab list: one 80 px row per list entry, each ending in a latency icon. */
public class class_355 {
    /** Draws the rows centred on the window, 9 px apart from y 10. */
    public void render(class_332 context) {
        class_310 client = class_310.method_1551();
        int x = client.method_22683().method_4486() / 2 - 40;
        int y = 10;
        for (class_640 entry : client.method_1562().entries.values()) {
            context.method_27535(client.field_1772, class_2561.method_43470(entry.name), x, y, 0xFFFFFFFF);
            renderLatencyIcon(context, 80, x, y, entry);
            y += 9;
        }
    }

    /** Draws the game's latency icon, recorded as the text "icon". */
    protected void renderLatencyIcon(class_332 context, int width, int x, int y, class_640 entry) {
        context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470("icon"), x + width - 11, y, 0xFFFFFFFF);
    }
}
