package com.ixdatro.wlcshop.activity.common.frager;

import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;

/**
 * 功能:wlcshop 碎片基类: the app's BaseMainFragment (getContentView, activity, requests, user
 * values, startActivity).
 */
public abstract class BaseFragment extends BaseMainFragment {
}
