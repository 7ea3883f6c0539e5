/*
 * Replaces the latency drawing in the tab list with a number. The mixin is injected at the head of
 * renderLatencyIcon; when showTabPing is on, it cancels the original and draws "Nms" right-aligned
 * inside x to x + width. It uses the same thresholds as the nametag, but its colours carry a full
 * alpha byte.
 */
package welmetor.pingdisplay.mixin;

import welmetor.pingdisplay.config.ModConfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_355.class)
public class PlayerListHudMixin {

    @Inject(method = "renderLatencyIcon", at = @At("HEAD"), cancellable = true)
    private void drawPingNumber(class_332 context, int width, int x, int y, class_640 entry, CallbackInfo ci) {
        if (!ModConfig.showTabPing) return;
        // Because cancelling comes only after the check, the original method still runs when
        // showTabPing is off.
        ci.cancel();

        int ping = entry.method_2959();
        class_310 client = class_310.method_1551();
        class_327 tr = client.field_1772;

        String text = ping + "ms";
        int color;

        if (ModConfig.tabColorMode == ModConfig.TabColorMode.STATIC_GREEN) {
            color = 0xFF2ECC40;
        } else {
            if (ping > 300) color = 0xFFFF4136;
            else if (ping > 150) color = 0xFFFF6B6B;
            else color = 0xFFAAAAAA;
        }

        int textWidth = tr.method_1727(text);
        // Right-aligned with a 2-pixel gap: x = 100, width = 150 and a text width of 24 give drawX
        // = 224.
        int drawX = x + width - textWidth - 2;

        context.method_27535(tr, class_2561.method_43470(text), drawX, y, color);
    }
}
