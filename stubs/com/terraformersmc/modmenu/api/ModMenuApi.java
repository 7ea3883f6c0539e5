package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's ModMenuApi: the type of "modmenu" entrypoints. */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
