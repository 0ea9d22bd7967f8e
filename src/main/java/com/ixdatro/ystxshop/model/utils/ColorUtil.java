/*
 * Turns small integer codes into packed ARGB color ints by parsing fixed hex strings with
 * Color.parseColor. The one-argument getColor is a plain lookup table. The two-argument overload
 * lets a caller-supplied color string override the code, and otherwise uses its own much shorter
 * fallback table. Neither keeps state, and each call parses its string again.
 */
package com.ixdatro.ystxshop.model.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {

    /**
     * Codes are not contiguous, so 31 to 33, 38, 41 to 48, anything above 51 and any negative
     * value all fall through to the default.
     */
    public static int getColor(int type) {
        int color;
        switch (type) {
            case 2:
                color = Color.parseColor("#FFFFFF");
                break;
            case 3:
                color = Color.parseColor("#FDD48F");
                break;
            case 4:
                color = Color.parseColor("#F4F4F4");
                break;
            case 5:
                color = Color.parseColor("#E72520");
                break;
            case 6:
                // parseColor reads eight-digit strings such as this one as #AARRGGBB, so the first
                // pair sets alpha; codes 9, 15 and 17 work the same way.
                color = Color.parseColor("#99000000");
                break;
            case 7:
                color = Color.parseColor("#333333");
                break;
            case 8:
                color = Color.parseColor("#F72520");
                break;
            case 9:
                color = Color.parseColor("#00000000");
                break;
            case 10:
                color = Color.parseColor("#A4A4A4");
                break;
            case 11:
                color = Color.parseColor("#999999");
                break;
            case 12:
                color = Color.parseColor("#F34D42");
                break;
            case 13:
                color = Color.parseColor("#F10215");
                break;
            case 14:
                color = Color.parseColor("#646464");
                break;
            case 15:
                color = Color.parseColor("#AA000000");
                break;
            case 16:
                color = Color.parseColor("#F24A4A");
                break;
            case 17:
                color = Color.parseColor("#BBFFFFFF");
                break;
            case 18:
                color = Color.parseColor("#DE2B21");
                break;
            case 19:
                color = Color.parseColor("#FFB900");
                break;
            case 20:
                color = Color.parseColor("#E72E20");
                break;
            case 21:
                color = Color.parseColor("#E02F25");
                break;
            case 22:
                color = Color.parseColor("#F9F9F9");
                break;
            case 23:
                color = Color.parseColor("#F6535E");
                break;
            case 24:
                color = Color.parseColor("#F96670");
                break;
            case 25:
                color = Color.parseColor("#FE6580");
                break;
            case 26:
                color = Color.parseColor("#FA427E");
                break;
            case 27:
                color = Color.parseColor("#FFE880");
                break;
            case 28:
                color = Color.parseColor("#FFF4C0");
                break;
            case 29:
                color = Color.parseColor("#FB4D7F");
                break;
            case 30:
                color = Color.parseColor("#FD7593");
                break;
            case 34:
                color = Color.parseColor("#F9656F");
                break;
            case 35:
                color = Color.parseColor("#1D112D");
                break;
            case 36:
                color = Color.parseColor("#00C961");
                break;
            case 37:
                color = Color.parseColor("#F12E19");
                break;
            case 39:
                color = Color.parseColor("#F0F0F0");
                break;
            case 40:
                color = Color.parseColor("#DDDDDD");
                break;
            case 49:
                color = Color.parseColor("#FFEAE5");
                break;
            case 50:
                color = Color.parseColor("#FF5F5F");
                break;
            case 51:
                color = Color.parseColor("#FF9839");
                break;
            // Codes 0 and 1 come after the others only in source order; a switch matches by value,
            // so moving them changes nothing.
            case 0:
                color = Color.parseColor("#C1170E");
                break;
            case 1:
                color = Color.parseColor("#FA617C");
                break;
            // Unknown codes yield opaque black rather than an exception, so a caller cannot tell a
            // missing code from a code that maps to black.
            default:
                color = Color.parseColor("#000000");
                break;
        }
        return color;
    }

    /**
     * An explicit color string takes priority over the code; with colorValue "#FF0000" the type is
     * ignored entirely.
     */
    public static int getColor(int type, String colorValue) {
        int color;
        // TextUtils.isEmpty treats both null and "" as absent, so either one goes to the fallback
        // switch and never reaches parseColor.
        if (!TextUtils.isEmpty(colorValue)){
            // The string goes straight to parseColor, which throws IllegalArgumentException for
            // anything it does not recognise as a color, so callers must pass a valid color
            // string.
            color = Color.parseColor(colorValue);
        } else {
            // This is not the one-argument table: code 9 gives #333333 here but #00000000 there,
            // and code 1 gives #FB4D7F here but #FA617C there.
            switch (type) {
                case 9:
                    color = Color.parseColor("#333333");
                    break;
                case 1:
                    color = Color.parseColor("#FB4D7F");
                    break;
                default:
                    color = Color.parseColor("#000000");
                    break;
            }
        }
        return color;
    }

}
