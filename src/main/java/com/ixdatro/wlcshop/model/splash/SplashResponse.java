/*
 * Response type that carries a VersionModel in result, plus whatever fields CommonModel adds.
 */
package com.ixdatro.wlcshop.model.splash;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class SplashResponse extends CommonModel {
    public VersionModel result;
}
