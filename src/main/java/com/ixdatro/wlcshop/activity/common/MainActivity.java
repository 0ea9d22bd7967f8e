package com.ixdatro.wlcshop.activity.common;

import com.ixdatro.wlcshop.util.SPUtils;

/**
 * 功能:wlcshop 主界面基类 (splash, guide, main screen, categories, store): BaseActivity and the
 * splash's advert pictures.
 */
public abstract class MainActivity extends BaseActivity {

    /**
     * The advert pictures the splash stored, "," between the addresses.
     */
    public String adPic() {
        return SPUtils.getString(this, "adPic", "");
    }
}
