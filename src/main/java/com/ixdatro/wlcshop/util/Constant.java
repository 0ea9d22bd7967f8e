package com.ixdatro.wlcshop.util;

/**
 * 功能:文件路径, the app's paths (model.common.Constant) under the names the wlcshop screens use.
 */
public class Constant {

    /** 存储卡 */
    public static final String sdcardFile = com.ixdatro.ystxshop.model.common.Constant.SD_FILE;
    /** 应用目录 */
    public static final String appPath = com.ixdatro.ystxshop.model.common.Constant.APP_PATH;
    /** 图片目录 */
    public static final String picPath = com.ixdatro.ystxshop.model.common.Constant.PIC_PATH;
    /** 头像 */
    public static final String topPath = com.ixdatro.ystxshop.model.common.Constant.TOP_PATH;
}
