package net.minecraft;

/** Stand-in for Minecraft's player list entry: a player's name and latency in ms. */
public class class_640 {
    public final String name;
    private final int latency;

    public class_640(String name, int latency) {
        this.name = name;
        this.latency = latency;
    }

    public int method_2959() {
        return latency;
    }
}
