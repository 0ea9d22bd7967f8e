/*
 * Maps small integer codes to packed ARGB color ints through Color.parseColor, and a second
 * overload parses a color string supplied by the caller. Callers hold only the index, so changing
 * or reordering an entry changes the color everywhere that index is used.
 */
package com.ixdatro.ystxshop.model.utils

import android.graphics.Color

class SpecsUtil {

    companion object {


        /**
         * Codes 0 to 22 each map to a fixed hex string, and any other value, negative or above 22,
         * gives opaque black. Eight-digit entries are read alpha first, so 9 is fully transparent
         * and 15 and 16 are partly transparent black. Each call parses its string anew.
         */
        fun getColor(value: Int): Int {
            when (value) {
                0 -> return Color.parseColor("#F72520")
                1 -> return Color.parseColor("#C1170E")
                2 -> return Color.parseColor("#FA617C")
                3 -> return Color.parseColor("#E72520")
                4 -> return Color.parseColor("#DE2B21")
                5 -> return Color.parseColor("#FFB900")
                6 -> return Color.parseColor("#E02F25")
                7 -> return Color.parseColor("#F6535E")
                8 -> return Color.parseColor("#F4F4F4")
                9 -> return Color.parseColor("#00000000")
                10 -> return Color.parseColor("#F24A4A")
                11 -> return Color.parseColor("#333333")
                12 -> return Color.parseColor("#A4A4A4")
                13 -> return Color.parseColor("#999999")
                14 -> return Color.parseColor("#F9656F")
                15 -> return Color.parseColor("#AA000000")
                16 -> return Color.parseColor("#99000000")
                17 -> return Color.parseColor("#FE6580")
                18 -> return Color.parseColor("#F84E2E")
                19 -> return Color.parseColor("#FFEAE5")
                20 -> return Color.parseColor("#FFE880")
                21 -> return Color.parseColor("#FF5F5F")
                22 -> return Color.parseColor("#FFF4C0")
                else -> return Color.parseColor("#000000")
            }
        }

        fun getColor(value: String): Int {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // the exception is not caught here.
            return Color.parseColor(value)
        }

    }

}
