package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for Minecraft's player: a name, and a UUID made from it. */
public class class_1657 {
    private final String name;

    public class_1657(String name) {
        this.name = name;
    }

    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public class_2561 getDisplayName() {
        return class_2561.method_43470(name);
    }
}
