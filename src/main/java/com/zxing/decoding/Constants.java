/*
 * Defines eight distinct int codes, consecutive from 0x4D2 to 0x4D9, so each name maps to its own
 * value.
 */
package com.zxing.decoding;

public class Constants {

    public static final int AUTO_FOCUS = 0x4D2;
    public static final int RESTART_PREVIEW = 0x4d3;
    public static final int DECODE_SUCCEEDED = 0x4d4;
    public static final int DECODE_FAILED = 0x4d5;
    public static final int RETURN_SCAN_RESULT = 0x4d6;
    public static final int LAUNCH_PRODUCT_QUERY = 0x4d7;
    public static final int DECODE = 0x4d8;
    /**
     * QUIT holds the highest value here, so a new code can take 0x4DA and stay unique.
     */
    public static final int QUIT = 0x4d9;
}
