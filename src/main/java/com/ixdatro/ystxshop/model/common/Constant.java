package com.ixdatro.ystxshop.model.common;

import android.os.Environment;

/**
 * 功能:本地文件路径
 */
public class Constant {

    /** SD卡根目录 */
    public static final String SD_FILE = Environment.getExternalStorageDirectory().getPath();
    /** 应用目录 */
    public static final String APP_PATH = SD_FILE + "/ystxshop";
    /** 图片目录 */
    public static final String PIC_PATH = APP_PATH + "/picture";
    /** 头像 */
    public static final String TOP_PATH = APP_PATH + "/portrait.jpg";
    /** 实名认证照片 */
    public static final String CER_PATH = APP_PATH + "/person_photo.jpg";
    /** 店铺认证照片 */
    public static final String DMT_PATH = APP_PATH + "/shop_photo.jpg";
    /** 收款二维码 */
    public static final String OTO_PATH = APP_PATH + "/oto_code.jpg";
    /** 推广二维码 */
    public static final String SPC_PATH = APP_PATH + "/share_code.jpg";
}
