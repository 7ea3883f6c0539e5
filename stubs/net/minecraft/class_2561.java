package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's text: a string with a style, followed by appended parts. */
public class class_2561 {
    private final String string;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> parts = new ArrayList<>();

    private class_2561(String string) {
        this.string = string;
    }

    /** A literal text. */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /** Sets the style and returns this text. */
    public class_2561 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** A copy with a list of parts of its own. */
    public class_2561 method_27661() {
        class_2561 copy = new class_2561(string).method_10862(style);
        copy.parts.addAll(parts);
        return copy;
    }

    /** Appends a part and returns this text. */
    public class_2561 method_10852(class_2561 part) {
        parts.add(part);
        return this;
    }

    /** The whole string, parts included. */
    public String getString() {
        StringBuilder sb = new StringBuilder(string);
        parts.forEach(part -> sb.append(part.getString()));
        return sb.toString();
    }

    /** Each part quoted, with its colour where it has one, joined by " + ". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder('"' + string + '"');
        if (style.color != null) sb.append(String.format(" #%06X", style.color));
        parts.forEach(part -> sb.append(" + ").append(part));
        return sb.toString();
    }
}
