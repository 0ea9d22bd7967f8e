/*
 * Hosts one of nineteen fragments, picked by the int extra "KEY_1". Each is built with the title
 * from "KEY_2", and some also get an id from "KEY_3". The selector is kept in which so that back
 * handling can differ by page: for 18 a confirmation dialog guards leaving, and every other value
 * finishes at once. The status bar setup on API 21 and up is the same as in YestActivity.
 */
package com.ixdatro.wlcshop.activity.main.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.goods.frager.GoodsCaryFragment;
import com.ixdatro.wlcshop.activity.login.frager.FindPwdFragment;
import com.ixdatro.wlcshop.activity.main.other.frager.GoldFragment;
import com.ixdatro.wlcshop.activity.main.other.frager.IntegralFragment;
import com.ixdatro.wlcshop.activity.main.other.frager.OnlineFragment;
import com.ixdatro.wlcshop.activity.main.other.frager.SalmonFragment;
import com.ixdatro.wlcshop.activity.main.other.frager.SecKillFragment;
import com.ixdatro.wlcshop.activity.message.frager.MessagePersonFragment;
import com.ixdatro.wlcshop.activity.message.frager.MessageSystemFragment;
import com.ixdatro.wlcshop.activity.mine.frager.CollectFragment;
import com.ixdatro.wlcshop.activity.mine.frager.PhoneFragment;
import com.ixdatro.wlcshop.activity.mine.frager.PwdFragment;
import com.ixdatro.wlcshop.activity.mine.frager.TeamFragment;
import com.ixdatro.wlcshop.activity.order.frager.AssetFragment;
import com.ixdatro.wlcshop.activity.order.frager.CouponFragment;
import com.ixdatro.wlcshop.activity.order.frager.ShippingFragment;
import com.ixdatro.wlcshop.activity.store.frager.ShopIntroductFragment;
import com.ixdatro.wlcshop.activity.wallet.frager.IconFragment;
import com.ixdatro.ystxshop.R;

public class ZestActivity extends BaseActivity {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mNullA;

    /**
     * Set once in onInit and read by exitBack for the rest of the activity's life.
     */
    private int which;
    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_index;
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

        // "KEY_3" may be absent, giving null. Only cases 2, 4 and 14 through 18 pass it on.
        String title = getIntent().getExtras().getString("KEY_2");
        String fenId = getIntent().getExtras().getString("KEY_3");
        // A missing "KEY_1" defaults to 0, which opens the OnlineFragment page.
        which = getIntent().getExtras().getInt("KEY_1", 0);
        Fragment fragment = null;
        // lay_la is always hidden, while lay_na is made visible in every handled case. An unknown
        // selector leaves lay_na as the layout declares it.
        mViewA.setVisibility(View.GONE);
        switch (which){
            case 0:
                mNullA.setVisibility(View.VISIBLE);
                fragment = OnlineFragment.newFragment(title);
                break;
            case 1:
                mNullA.setVisibility(View.VISIBLE);
                fragment = SecKillFragment.newFragment(title);
                break;
            case 2:
                mNullA.setVisibility(View.VISIBLE);
                fragment = SalmonFragment.newFragment(fenId, title);
                break;
            case 3:
                mNullA.setVisibility(View.VISIBLE);
                fragment = IntegralFragment.newFragment(title);
                break;
            case 4:
                mNullA.setVisibility(View.VISIBLE);
                fragment = GoldFragment.newFragment(fenId, title);
                break;
            case 5:
                mNullA.setVisibility(View.VISIBLE);
                // Cases 5 and 6 both use CollectFragment, differing only in the boolean flag, and
                // pass no title.
                fragment = CollectFragment.newFragment(true);
                break;
            case 6:
                mNullA.setVisibility(View.VISIBLE);
                fragment = CollectFragment.newFragment(false);
                break;
            case 7:
                mNullA.setVisibility(View.VISIBLE);
                fragment = IconFragment.newFragment(title);
                break;
            case 8:
                mNullA.setVisibility(View.VISIBLE);
                fragment = TeamFragment.newFragment(title);
                break;
            case 9:
                mNullA.setVisibility(View.VISIBLE);
                fragment = PwdFragment.newFragment(title);
                break;
            case 10:
                mNullA.setVisibility(View.VISIBLE);
                fragment = PhoneFragment.newFragment(title);
                break;
            case 11:
                mNullA.setVisibility(View.VISIBLE);
                fragment = FindPwdFragment.newFragment(title);
                break;
            case 12:
                mNullA.setVisibility(View.VISIBLE);
                fragment = MessagePersonFragment.newFragment(title);
                break;
            case 13:
                mNullA.setVisibility(View.VISIBLE);
                fragment = MessageSystemFragment.newFragment(title);
                break;
            case 14:
                mNullA.setVisibility(View.VISIBLE);
                fragment = ShippingFragment.newFragment(title, fenId);
                break;
            case 15:
                mNullA.setVisibility(View.VISIBLE);
                fragment = CouponFragment.newFragment(title, fenId);
                break;
            case 16:
                mNullA.setVisibility(View.VISIBLE);
                fragment = ShopIntroductFragment.newFragment(title, fenId);
                break;
            case 17:
                mNullA.setVisibility(View.VISIBLE);
                fragment = GoodsCaryFragment.newFragment(title, fenId);
                break;
            case 18:
                mNullA.setVisibility(View.VISIBLE);
                // Case 18 is the only page that exitBack treats specially.
                fragment = AssetFragment.newFragment(title, fenId);
                break;
            default:
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBack();
                break;

            default:
                break;
        }
        return false;
    }

    public void exitBack(){
        // Example: which 18 (AssetFragment) shows the confirm dialog, while which 3
        // (IntegralFragment) finishes at once.
        switch (which) {
            case 18:
                alertAsset();
                break;

            default:
                finish();
                break;
        }
    }

    private void alertAsset(){
        // Only the positive button finishes the activity. The negative button has a null listener,
        // so it just closes the dialog and the page stays open.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认取消评价吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }
}
