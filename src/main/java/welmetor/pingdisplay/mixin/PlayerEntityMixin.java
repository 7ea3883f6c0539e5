/*
 * Modifies the value that getDisplayName returns on class_1657 to add a coloured ping label, found
 * through the player's method_5667 id among the method_1562 entries. The label goes before or
 * after the original text according to ModConfig.nametagPosition. The original comes back
 * unchanged when the option is off, when method_1562 is null or when no entry is found.
 */
package welmetor.pingdisplay.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import welmetor.pingdisplay.config.ModConfig;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    @ModifyReturnValue(method = "getDisplayName", at = @At("RETURN"))
    private class_2561 addPingToNametag(class_2561 original) {
        if (!ModConfig.showNametagPing) return original;

        class_1657 self = (class_1657) (Object) this;
        class_310 client = class_310.method_1551();
        if (client.method_1562() == null) return original;

        class_640 entry = client.method_1562().method_2871(self.method_5667());
        if (entry == null) return original;

        int ping = entry.method_2959();
        int color;

        if (ModConfig.tabColorMode == ModConfig.TabColorMode.STATIC_GREEN) {
            color = 0x2ECC40;
        } else {
            // The thresholds are strict: 150 ms stays at 0xAAAAAA, 151 to 300 ms gives 0xFF6B6B,
            // and 301 ms or more gives 0xFF4136.
            if (ping > 300) color = 0xFF4136;
            else if (ping > 150) color = 0xFF6B6B;
            else color = 0xAAAAAA;
        }

        class_2561 pingText = class_2561.method_43470(ping + "ms ").method_10862(class_2583.field_24360.method_36139(color));

        if (ModConfig.nametagPosition == ModConfig.NametagPosition.LEFT) {
            // The trailing space in "ms " separates the label from the name on this side, while
            // the right-hand case adds its own leading space.
            return pingText.method_27661().method_10852(original);
        } else {
            return original.method_27661().method_10852(class_2561.method_43470(" ")).method_10852(pingText);
        }
    }
}
