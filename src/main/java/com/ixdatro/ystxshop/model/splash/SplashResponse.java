/*
 * Splash screen response, carrying a VersionModel result beside the CommonModel fields.
 */
package com.ixdatro.ystxshop.model.splash;

import com.ixdatro.ystxshop.model.common.CommonModel;

/**
 *  功能: 启动页相应模型封装类
 */
public class SplashResponse extends CommonModel {

    public VersionModel result;

}
