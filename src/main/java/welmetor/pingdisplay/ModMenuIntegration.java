/*
 * Supplies a configuration screen factory: each call wraps the given parentScreen in an anonymous
 * class_437 subclass. Its method_25426 lays out toggle and cycle buttons for the ModConfig static
 * settings, plus a Done button. Every button handler changes a ModConfig field, writes the file
 * through ModConfig.save and then calls rebuild. rebuild re-runs method_25426, so the labels,
 * which are built from the current field values, show the new state. Done goes through
 * method_25419, which returns to parentScreen.
 */
package welmetor.pingdisplay;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import welmetor.pingdisplay.config.ModConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // parentScreen is captured by the anonymous class and is used only in method_25419 to go
        // back.
        return parentScreen -> new class_437(class_2561.method_43470("Ping Display Settings")) {

            @Override
            protected void method_25426() {
                super.method_25426();

                // Buttons are bw wide and centred on cx: with field_22789 = 400, cx = 200 and each
                // button starts at x = 100.
                int cx = this.field_22789 / 2;
                // y starts 80 above half of field_22790 and grows by 25 inside a pair and 35
                // between pairs, so Done sits 180 below the start; with field_22790 = 300 the
                // first button is at 70 and Done at 250.
                int y = this.field_22790 / 2 - 80;
                int bw = 200;
                int bh = 20;

                // === 1. MOSTRAR PING EN HUD ===
                method_37063(class_4185.method_46430(
                        class_2561.method_43470("Show HUD: " + (ModConfig.showHud ? "ON" : "OFF")),
                        btn -> {
                            ModConfig.showHud = !ModConfig.showHud;
                            ModConfig.save();
                            // save runs before rebuild so the change is already on disk if the
                            // screen is closed at once; rebuild then recreates this button with
                            // its new label.
                            rebuild();
                        }
                ).method_46434(cx - bw / 2, y, bw, bh).method_46431());
                y += 25;

                // === 2. HUD POSITION ===
                method_37063(class_4185.method_46430(
                        class_2561.method_43470("HUD Position: " + ModConfig.hudPosition.name()),
                        btn -> {
                            cycleHudPosition();
                            ModConfig.save();
                            rebuild();
                        }
                ).method_46434(cx - bw / 2, y, bw, bh).method_46431());
                // The larger step of 35 leaves a visible gap between the HUD pair and the tab
                // pair.
                y += 35;

                // === 3. PING EN TAB ===
                method_37063(class_4185.method_46430(
                        class_2561.method_43470("Show Ping in Tab: " + (ModConfig.showTabPing ? "ON" : "OFF")),
                        btn -> {
                            // With this off, the tab mixin returns before cancelling, so the tab
                            // list keeps its own latency drawing.
                            ModConfig.showTabPing = !ModConfig.showTabPing;
                            ModConfig.save();
                            rebuild();
                        }
                ).method_46434(cx - bw / 2, y, bw, bh).method_46431());
                y += 25;

                // === 4. TAB COLOR MODE ===
                method_37063(class_4185.method_46430(
                        class_2561.method_43470("Tab Color: " + ModConfig.tabColorMode.name()),
                        btn -> {
                            // tabColorMode also picks the nametag colours, so this one button
                            // drives both the tab list and the nametags.
                            cycleTabColor();
                            ModConfig.save();
                            rebuild();
                        }
                ).method_46434(cx - bw / 2, y, bw, bh).method_46431());
                y += 35;

                // === 5. MOSTRAR EN NOMETAG ===
                method_37063(class_4185.method_46430(
                        class_2561.method_43470("Show on Nametag: " + (ModConfig.showNametagPing ? "ON" : "OFF")),
                        btn -> {
                            ModConfig.showNametagPing = !ModConfig.showNametagPing;
                            ModConfig.save();
                            rebuild();
                        }
                ).method_46434(cx - bw / 2, y, bw, bh).method_46431());
                y += 25;

                // === 6. NAMETAG POSITION ===
                method_37063(class_4185.method_46430(
                        class_2561.method_43470("Nametag Position: " + ModConfig.nametagPosition.name()),
                        btn -> {
                            cycleNametagPos();
                            ModConfig.save();
                            rebuild();
                        }
                ).method_46434(cx - bw / 2, y, bw, bh).method_46431());
                y += 35;

                // === BOTÓN DONE ===
                method_37063(class_4185.method_46430(
                        class_2561.method_43470("Done"),
                        btn -> method_25419()
                ).method_46434(cx - bw / 2, y, bw, bh).method_46431());
            }

            // === CICLADORES ===
            private void cycleHudPosition() {
                // Steps clockwise: TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, then back to
                // TOP_LEFT; the switch covers all four constants, so it needs no default.
                ModConfig.hudPosition = switch (ModConfig.hudPosition) {
                    case TOP_LEFT -> ModConfig.HudPosition.TOP_RIGHT;
                    case TOP_RIGHT -> ModConfig.HudPosition.BOTTOM_RIGHT;
                    case BOTTOM_RIGHT -> ModConfig.HudPosition.BOTTOM_LEFT;
                    case BOTTOM_LEFT -> ModConfig.HudPosition.TOP_LEFT;
                };
            }

            private void cycleTabColor() {
                // A two-way toggle: DYNAMIC goes to STATIC_GREEN, and any other value goes back to
                // DYNAMIC.
                ModConfig.tabColorMode = ModConfig.tabColorMode == ModConfig.TabColorMode.DYNAMIC
                        ? ModConfig.TabColorMode.STATIC_GREEN
                        : ModConfig.TabColorMode.DYNAMIC;
            }

            private void cycleNametagPos() {
                // A two-way toggle: LEFT becomes RIGHT, and any other value becomes LEFT.
                ModConfig.nametagPosition = ModConfig.nametagPosition == ModConfig.NametagPosition.LEFT
                        ? ModConfig.NametagPosition.RIGHT
                        : ModConfig.NametagPosition.LEFT;
            }

            // === REBUILD: REFRESCA LA UI ===
            private void rebuild() {
                // method_37067 runs before method_25426 re-reads ModConfig for every label and
                // adds the full button set again.
                method_37067();
                method_25426();
            }

            @Override
            public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
                super.method_25394(context, mouseX, mouseY, delta);
                // After the superclass draws, field_22785 is drawn centred on half of field_22789
                // at the fixed height y = 20.
                context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
            }

            @Override
            public void method_25419() {
                // Without field_22787 there is nothing to hand parentScreen to, so the superclass
                // behaviour is kept.
                if (this.field_22787 != null) {
                    this.field_22787.method_1507(parentScreen);
                } else {
                    super.method_25419();
                }
            }
        };
    }
}
