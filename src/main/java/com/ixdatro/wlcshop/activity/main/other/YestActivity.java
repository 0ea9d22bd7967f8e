/*
 * Hosts a single fragment chosen by the int extra "KEY_1", with its title from "KEY_2". Only value
 * 0 is handled: it builds FindPwdNextFragment from the user_id, msg_code and msg_sign extras.
 * Before that, on API 21 and up, the status bar is made transparent and content is laid out behind
 * it.
 */
package com.ixdatro.wlcshop.activity.main.other;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.login.frager.FindPwdNextFragment;
import com.ixdatro.ystxshop.R;

public class YestActivity extends BaseActivity {

    @BindView(R.id.lay_la)
    View mViewA;

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_index;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        //5.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(0x00000000);
            //设置系统UI元素的可见性
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // The launching intent must carry extras, because both reads go through getExtras()
        // without a check.
        String title = getIntent().getExtras().getString("KEY_2");
        // A missing "KEY_1" defaults to 0, which is the only case that builds a fragment.
        int which = getIntent().getExtras().getInt("KEY_1", 0);
        Fragment fragment = null;
        // The lay_la view is hidden for every selector value.
        mViewA.setVisibility(View.GONE);
        switch (which){
            case 0:
                String user_id = getIntent().getStringExtra("user_id");
                String code_id = getIntent().getStringExtra("msg_code");
                String sign_id = getIntent().getStringExtra("msg_sign");
                fragment = FindPwdNextFragment.newFragment(title, user_id, code_id, sign_id);
                break;
            default:
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        // replace removes any fragment already in R.id.container before adding the new one.
        fm.beginTransaction().replace(R.id.container, fragment).commit();
    }
}
