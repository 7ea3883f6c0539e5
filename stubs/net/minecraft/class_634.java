package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Minecraft's network handler: the player list entries by UUID, in join order. */
public class class_634 {
    public final Map<UUID, class_640> entries = new LinkedHashMap<>();

    public class_640 method_2871(UUID uuid) {
        return entries.get(uuid);
    }
}
