/*
 * Formats numeric strings for display. formatNum shortens counts with a 999+ cap or with 万 and 亿
 * units, numLengthFomate pads with trailing zeros, numLengthFomate7 truncates, and isDoubleOrFloat
 * checks the string's shape with a regex. Each is an independent static helper with no shared
 * state.
 */
package com.ixdatro.ystxshop.model.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberFormateTool {

    /**
     * num is parsed as a BigDecimal, so a null or non-numeric value throws before any formatting
     * happens; a null isCapped counts as false.
     */
    public static String formatNum(Context context, String num, Boolean isCapped) {

        if (null == isCapped) {
            isCapped = false;
        }

        final BigDecimal threeToWan = new BigDecimal("10000");   //两位小数超过一万

        final BigDecimal threeToYi = new BigDecimal("100000000");   //两位小数超过一亿

        final BigDecimal thousand = new BigDecimal("1000");   //比较用 超过千减少千位用

        StringBuffer sb = new StringBuffer();
        String unit = "";//初始化单位

        BigDecimal value = new BigDecimal(num);


        /**
         * 处理999+的情况
         */
        if (isCapped) {
            // With the cap, any value of 1000 or more becomes "999+" and a smaller value returns
            // the original string untouched, e.g. "1500" gives "999+" and "42" gives "42".
            if (value.compareTo(thousand) == 0 ? true : value.compareTo(thousand) == 1 ? true : false) {
                sb.append("999+");
            } else {
                return num;
            }
        } else {
            String scaled = "";

            if (value.compareTo(threeToWan) == -1) {
                sb.append(value.toString());
            } else if (value.compareTo(threeToWan) == 0 && value.compareTo(threeToWan) == 1 || value.compareTo(threeToYi) == -1) {
                // Dividing by a power of ten always terminates, so divide without a scale does not
                // throw. "123456" becomes 12.3456, which contains a dot and prints as "12.35万";
                // "20000" divides to "2" and becomes "2万".
                scaled = value.divide(threeToWan).toString();
                unit = "万";
            } else if (value.compareTo(threeToYi) == 0 ? true : value.compareTo(threeToYi) == 1 ? true : false) {
                scaled = value.divide(threeToYi).toString();
                unit = "亿";
            }

            if (!"".equals(scaled)) {
                if (!scaled.contains(".")) {
                    sb.append(scaled);
                    sb.append(unit);
                } else {
                    sb.append(String.format("%.2f", Double.parseDouble(scaled)));
                    sb.append(unit);
                }
            }
        }

        if (sb.length() == 0) {
            return "0";
        }

        return sb.toString();
    }



    public static  String  numLengthFomate(String s, int digit) {

        int len = s.length();

        // Appends "0" until the string is digit characters long, e.g. ("1.5", 5) gives "1.500"; a
        // string that is already long enough comes back unchanged.
        for (int i = len; i < digit; i++) {
            s = s + "0";
        }
        return s;
    }

    /**
     * 超过7位截断，不够不补0
     */
    public static String numLengthFomate7(String s) {

        int len = 7;

        if(s.length() <= 7){
            len = s.length();
        }

        // For example, "12345678" keeps "1234567".
        s = s.substring(0,len);
        return s;

    }

    //正则表达是判断是否是Double或float型
    public static boolean isDoubleOrFloat(String str){
        // Allows an optional sign followed by any run of digits and dots, in any order and with
        // any number of dots.
        String reg = "^[-\\+]?[.\\d]*$";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        return m.matches();
    }

}
