/*
 * Shows a result screen whose title, message and visible parts are picked by the integer extra
 * KEY_1, which onInit() reads once. Values 0 to 3 each reveal the bar and the lay_la block and set
 * both texts. Only value 2 also shows btn_ba. Clicking btn_ba opens XalletActivity and closes this
 * screen, while bar_la only closes it.
 */
package com.ixdatro.ystxshop.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.wallet.XalletActivity;

/**
 * <br>描述：操作结果提示
 * <pre>
 *     0: 设置支付密码
 *     1: 重置支付密码
 *     2: 转账成功
 *     3: 交易所提币
 * </pre>
 */
public class NotifyActivity extends BaseMainActivity {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * Copy of the KEY_1 extra, or -1 when that key is absent.
     */
    private int which;

    @Override
    protected int getContentLayout() {
        return R.layout.act_notify;
    }

    @Override
    protected void onInit() {
        which = getIntent().getExtras().getInt("KEY_1", -1);
        // Any value outside 0 to 3, including the -1 default, matches no case and leaves every
        // view as the layout defines it.
        switch (which) {
            case 0: // 设置支付密码
                mBarNb.setVisibility(View.VISIBLE);
                mViewA.setVisibility(View.VISIBLE);
                mTitle.setText("设置支付密码");
                mTextA.setText("恭喜您\n密码已设置成功了，快来体验一下吧~");
                break;
            case 1: // 重置支付密码
                mBarNb.setVisibility(View.VISIBLE);
                mViewA.setVisibility(View.VISIBLE);
                mTitle.setText("重置支付密码");
                mTextA.setText("恭喜您\n密码已重置成功了，快来体验一下吧~");
                break;
            case 2: // 转账成功
                mBarNb.setVisibility(View.VISIBLE);
                mViewA.setVisibility(View.VISIBLE);
                mBtnBa.setVisibility(View.VISIBLE);
                mTitle.setText("转账成功");
                mTextA.setText("转账成功");
                break;
            // Uses the same title as case 2 but keeps btn_ba hidden, so bar_la is the only way
            // out.
            case 3: // 交易所提币
                mBarNb.setVisibility(View.VISIBLE);
                mViewA.setVisibility(View.VISIBLE);
                mTitle.setText("转账成功");
                mTextA.setText("交易所提币成功");
                break;
        }
    }

    @OnClick({R.id.bar_la, R.id.btn_ba})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.btn_ba: // 前往转账记录
                enterXalletAct();
                break;
        }
    }

    /**
     * Passes KEY_1 = 1 and the KEY_2 title string to the next screen. It then finishes, so
     * pressing back there does not return here.
     */
    private void enterXalletAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "转账记录");
        bundle.putInt("KEY_1", 1);
        startActivity(XalletActivity.class, bundle);
        finish();
    }

}
