package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer: the type of "client" entrypoints. */
public interface ClientModInitializer {
    void onInitializeClient();
}
