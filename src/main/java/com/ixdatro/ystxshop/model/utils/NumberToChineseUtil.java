/*
 * Spells an int as Chinese numerals. intToChinese writes the leading digit with its place unit,
 * then spells the remainder through getChinese, whose type argument decides when 零 and 一 are
 * dropped, and getUnitChinese, which gives 十 to 万 by digit count. Four-digit numbers recurse to
 * spell a three-digit remainder.
 */
package com.ixdatro.ystxshop.model.utils;

import android.text.SpannableStringBuilder;

public class NumberToChineseUtil {

    public static String intToChinese(int num) {
        String IntStr = String.valueOf(num);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int length = IntStr.length();
        if (length > 1) {
            // Passing the length as the type drops a leading 1 only for two-digit numbers, so 15
            // starts with "十" rather than "一十"; a zero remainder returns early, e.g. 300 gives
            // "三百".
            sb.append(getChinese(num / (int) Math.pow(10, length - 1), length)).append(getUnitChinese(length));
            if (num % (int) Math.pow(10, length - 1) == 0) {
                return sb.toString();
            }
        }
        if (length == 1) {
            sb.append(getChinese(num, 1));
        }
        if (length == 2) {
            sb.append(getChinese(num % 10, 0));
        }
        if (length == 3) {
            int n = num % 100;
            if (n < 10) {
                // A remainder under ten needs an explicit 零: 305 gives "三百零五", while 315 gives
                // "三百一十五".
                sb.append("零").append(getChinese(n, 3));
            } else {
                sb.append(getChinese(n / 10, 3)).append("十").append(getChinese(num % 10, 0));
            }
        }
        if (length == 4) {
            int n = num % 1000;
            if (n < 10) {
                sb.append("零").append(getChinese(n, 3));
            } else if (n < 100) {
                sb.append("零").append(getChinese(n / 10, 3)).append("十").append(getChinese(num % 10, 0));
            } else {
                // The three-digit remainder goes back through the length-3 path, so 2345 becomes
                // "二千" plus "三百四十五".
                sb.append(intToChinese(n));
            }
        }
        return sb.toString();
    }

    /**
     * Only type 1 renders 0 as 零 and only type 2 drops 1; any digit outside 0 to 9 yields an empty
     * string.
     */
    public static String getChinese(int digit, int type) {
        switch (digit) {
            case 0:
                if (type == 1) {
                    return "零";
                }
                return "";
            case 1:
                if (type == 2) {
                    return "";
                }
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                return "";
        }
    }

    public static String getUnitChinese(int length) {
        switch (length) {
            case 2:
                return "十";
            case 3:
                return "百";
            case 4:
                return "千";
            case 5:
                return "万";
            default:
                return "";
        }
    }
}
