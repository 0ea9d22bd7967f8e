package com.ixdatro.ystxshop.activity.zcery;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.zcery.frager.CeryFragment;
import com.ixdatro.ystxshop.frager.cery.CeryZeFragment;
import com.ixdatro.ystxshop.frager.cery.CeryZsFragment;

/**
 * 实名认证: KEY_1 is the title. "身份证照片" shows the two card photos of KEY_2 (front) and KEY_3
 * (back); any other title shows the member's real-name data once certified, else the way to
 * certify.
 */
public class CeryActivity extends BaseMainActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

    @Override
    protected void onInit() {
        String title = getIntent().getExtras().getString("KEY_1");
        BaseMainFragment fragment;
        if ("身份证照片".equals(title)) {
            fragment = CeryZsFragment.getInstance(title, getIntent().getExtras().getString("KEY_2"),
                    getIntent().getExtras().getString("KEY_3"));
        } else if (userCery().equals("1")) {
            fragment = CeryFragment.getIntance(title);
        } else {
            fragment = CeryZeFragment.getInstance(title);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
