/*
 * A full-width dialog that cannot be cancelled, inflated from one shared layout, where `which`
 * chooses the variant. The variants are: a two-button prompt (0), a single button (1), a quantity
 * editor with minus and plus buttons capped by stock (2), a fixed block of rules text whose title
 * depends on the mode (3 and 6), a plain notice (4), today's date with a unit price (5), and text
 * with a custom button label (7). Each constructor fills a different subset of fields, so a mode
 * works only with the constructor that supplies its strings. In mode 2, the minus and plus buttons
 * rewrite the quantity through updateCart. The text watcher then runs updateBtn to set the
 * buttons' selected state against stock. The confirm button passes the edited quantity to
 * doConfirm only in mode 2.
 */
package com.ixdatro.ystxshop.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;

public class ConfirmDialog extends Dialog {

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    private EditText mEditEa;
    private Button mBtnBd;
    private Button mBtnBe;

    /**
     * sTitle serves as the heading in mode 2 and as the unit price in mode 5. stock is the stock
     * count as text, and it is parsed each time it is used in mode 2.
     */
    private String sTitle, sValue, sConfirm, sConcels, stock;

    private int which = 0;
    /**
     * Guards afterTextChanged against handling the text while a previous call is still running.
     */
    private boolean isChanged = false;

    /**
     * Sets the text and the confirm label only; sTitle, sConcels and stock stay null.
     */
    public ConfirmDialog(Context context, int which, String txt, String confirm) {
        super(context, R.style.MyDialog);
        this.which = which;
        this.sValue = txt;
        this.context = context;
        this.sConfirm = confirm;
    }

    public ConfirmDialog(Context context, int which, String title, String txt, String stock, String confirm, String concels) {
        super(context, R.style.MyDialog);
        this.which = which;
        this.stock = stock;
        this.sTitle = title;
        this.sValue = txt;
        this.context = context;
        this.sConfirm = confirm;
        this.sConcels = concels;
    }

    /**
     * Leaves which at 0, so this form always opens the two-button prompt with both labels set.
     */
    public ConfirmDialog(Context context, String txt, String concels, String confirm) {
        super(context, R.style.MyDialog);
        this.sValue = txt;
        this.context = context;
        this.sConfirm = confirm;
        this.sConcels = concels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_b, null);
        this.setContentView(view);

        // Each case reveals its own section of the shared layout. Any value outside 0 to 7 shows
        // none.
        switch (which) {
            case 0:
                initZer(view);
                break;

            case 1:
                initOne(view);
                break;

            case 2:
                initTwo(view);
                break;

            case 3:
                initThr(view, false);
                break;

            case 4:
                initFor(view);
                break;

            case 5:
                initFiv(view);
                break;

            case 6:
                initThr(view, true);
                break;

            case 7:
                initSix(view);
                break;
        }

        this.setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Resources mResources = context.getResources();
        lp.width = mResources.getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 进入选择确定、取消窗口
     *
     * @param view 布局View
     */
    private void initZer(View view) {

        TextView txtTa = (TextView) view.findViewById(R.id.txt_ta);
        Button btnBa = (Button) view.findViewById(R.id.btn_ba);
        Button btnBb = (Button) view.findViewById(R.id.btn_bb);
        View layLa = view.findViewById(R.id.lay_la);

        layLa.setVisibility(View.VISIBLE);
        txtTa.setText(sValue);
        btnBb.setText(sConfirm);
        // btn_ba is the cancel button and btn_bb the confirm button, matching the routing in
        // clickListener.
        btnBa.setText(sConcels);
        btnBa.setOnClickListener(new clickListener());
        btnBb.setOnClickListener(new clickListener());
    }

    /**
     * 进入单按钮窗口
     *
     * @param view 布局View
     */
    private void initOne(View view) {

        Button btnBc = (Button) view.findViewById(R.id.btn_bc);
        View layLb = view.findViewById(R.id.lay_lb);
        layLb.setVisibility(View.VISIBLE);
        btnBc.setOnClickListener(new clickListener());
    }

    /**
     * 进入修改数量窗口
     *
     * @param view 布局View
     */
    private void initTwo(View view) {

        TextView txtTa = (TextView) view.findViewById(R.id.txt_ta);
        TextView txtTb = (TextView) view.findViewById(R.id.txt_tb);
        Button btnBa = (Button) view.findViewById(R.id.btn_ba);
        Button btnBb = (Button) view.findViewById(R.id.btn_bb);
        mEditEa = (EditText) view.findViewById(R.id.edit_ea);
        mBtnBd = (Button) view.findViewById(R.id.btn_bd);
        mBtnBe = (Button) view.findViewById(R.id.btn_be);
        View layLa = view.findViewById(R.id.lay_la);
        View layLd = view.findViewById(R.id.lay_ld);

        // Mode 2 reuses the two-button row from mode 0 but hides its prompt text in favour of the
        // quantity section.
        txtTa.setVisibility(View.GONE);
        layLa.setVisibility(View.VISIBLE);
        layLd.setVisibility(View.VISIBLE);

        txtTb.setText(sTitle);
        btnBb.setText(sConfirm);
        btnBa.setText(sConcels);
        mEditEa.setText(sValue);
        // Puts the cursor after the starting quantity so that typing extends it.
        mEditEa.setSelection(mEditEa.length());
        // Sets the initial button states directly, because the watcher is added only after setText
        // and so does not fire for the starting value.
        updateBtn(sValue);

        btnBa.setOnClickListener(new clickListener());
        btnBb.setOnClickListener(new clickListener());
        mBtnBd.setOnClickListener(new cartsListener());
        mBtnBe.setOnClickListener(new cartsListener());
        mEditEa.addTextChangedListener(new editListener());
    }

    /**
     * 进入充值、赚取说明窗口
     *
     * @param view    布局View
     * @param isCharm 默认false:赚取；true:充值
     */
    private void initThr(View view, boolean isCharm) {

        TextView txtTc = (TextView) view.findViewById(R.id.txt_tc);
        TextView txtTd = (TextView) view.findViewById(R.id.txt_td);
        Button btnBc = (Button) view.findViewById(R.id.btn_bc);
        View layLb = view.findViewById(R.id.lay_lb);

        layLb.setVisibility(View.VISIBLE);

        // Only the title depends on the flag; the body text below is the same in modes 3 and 6.
        if (isCharm) {
            txtTc.setText("充值规则");
        } else {
            txtTc.setText("如何赚DNI");
        }

        txtTd.setText("   一、DNI生态币是什么？\n" +
                "   ① 可到DNI积分商城进行100%兑换；\n" +
                "   ② 全平台的商品都可用DNI生态币抵现支付；\n" +
                "   ③ 好友点对点转账；\n" +
                "   ④ 线下实体店直接兑换商品（全行业产品包括车、房、珠宝等）；\n" +
                "   ⑤ 转至交易所进行交易;\n" +
                "   ⑥ 持有增值溢价；\n" +
                "   二、DNI生态币怎么赚取？\n" +
                "   ① 新用户被推荐注册并登录，即可领取88枚DNI生态币；\n" +
                "   ② 每天登录万民云商，即可领取0.188枚DNI生态币；\n" +
                "   ③ 自购商品获得30%DNI生态币补贴；\n" +
                "   ④ 分享商品可获得最高12%的DNI生态币收益；\n" +
                "   ⑤ 推荐合伙人可获得最高55%的DNI生态币收益；\n" +
                "   ⑥ 充值DNI生态币100%进入账户余额；\n" +
                "   三、主动充值DNI生态币？\n" +
                "   ① 充值DNI生态币将获得100%的比例；\n" +
                "   ② 充值获得DNI生态币，也可用来购买商品抵现和生态币商城100%兑换；\n" +
                "   ③ 点对点转账，必须实名认证方可转账；\n" +
                "   ④ DNI生态币同样可以转职交易所，进行增值溢价；\n" +
                "   ⑤ 充值金额达到一定比例，有机会申请合伙人；\n" +
                "   四、万民云商可能对活动时间和活动规则作出调整，请注意活动页面相关说明，万民云商可在法律允许的范围内对本活释。");

        btnBc.setOnClickListener(new clickListener());
    }

    /**
     * 进入文本提示窗口
     *
     * @param view 布局View
     */
    private void initFor(View view) {

        TextView txtTe = (TextView) view.findViewById(R.id.txt_te);
        Button btnBf = (Button) view.findViewById(R.id.btn_bf);
        View layLc = view.findViewById(R.id.lay_lc);

        layLc.setVisibility(View.VISIBLE);

        txtTe.setText(sValue);
        btnBf.setOnClickListener(new clickListener());
    }

    /**
     * 显示当前日期和单价的窗口
     *
     * @param view 布局View
     */
    private void initFiv(View view) {

        TextView txtTe = (TextView) view.findViewById(R.id.txt_te);
        TextView txtTf = (TextView) view.findViewById(R.id.txt_tf);
        TextView txtTg = (TextView) view.findViewById(R.id.txt_tg);
        Button btnBf = (Button) view.findViewById(R.id.btn_bf);
        View layLc = view.findViewById(R.id.lay_lc);
        View layLe = view.findViewById(R.id.lay_le);

        txtTe.setVisibility(View.GONE);
        layLc.setVisibility(View.VISIBLE);
        layLe.setVisibility(View.VISIBLE);

        // Shows the current date, formatted by APPUtil.getCurTime with a year, month, day pattern.
        txtTf.setText(APPUtil.getCurTime("yyyy年MM月dd日"));
        // Here sTitle holds the price, shown with a per-unit suffix.
        txtTg.setText(sTitle + "元/枚");

        btnBf.setOnClickListener(new clickListener());
    }

    /**
     * 显示文本并自定义按钮文字的窗口
     *
     * @param view 布局View
     */
    private void initSix(View view) {
        TextView txtTe = (TextView) view.findViewById(R.id.txt_te);
        TextView txtTh = (TextView) view.findViewById(R.id.txt_th);
        Button btnBf = (Button) view.findViewById(R.id.btn_bf);
        View layLc = view.findViewById(R.id.lay_lc);

        txtTe.setVisibility(View.GONE);
        layLc.setVisibility(View.VISIBLE);
        txtTh.setVisibility(View.VISIBLE);

        txtTh.setText(sValue);
        btnBf.setText(sConfirm);
        btnBf.setOnClickListener(new clickListener());

    }

    /**
     * 修改购物车数量
     *
     * @param isMinus 是否是“-”号
     */
    protected void updateCart(boolean isMinus) {
        // Empty text or "0" counts as 1, so plus from an empty field gives 2 and minus gives the
        // minimum-reached toast.
        String countText = mEditEa.getText().toString();
        if (countText.length() == 0 || countText.equals("0")) {
            countText = "1";
        }

        int num = Integer.valueOf(countText);
        int stockNum = Integer.valueOf(stock);
        if (isMinus) {
            num--;
            // At 1, minus would reach 0, so a toast is shown and the text stays as it is.
            if (num == 0) {
                ToastUtil.showShortToast(mEditEa.getContext(), "该宝贝不能减少了哟~");
                return;
            } else {
                countText = "" + num;
                // Changing the text triggers editListener, which updates the selected state of the
                // buttons.
                mEditEa.setText(countText);
                mEditEa.setSelection(mEditEa.length());
            }

        } else {
            num++;
            // For example, with stock 5, pressing plus at 5 gives 6, which is greater than 5, so a
            // toast is shown and the text stays as it is. At 4 it becomes 5.
            if (num > stockNum) {
                ToastUtil.showShortToast(mEditEa.getContext(), "亲，该宝贝不能购买更多哟~");
                return;
            } else {
                countText = "" + num;
                mEditEa.setText(countText);
                mEditEa.setSelection(mEditEa.length());
            }
        }

    }

    /**
     * 更新按钮选中状态
     *
     * @param str 字符值
     */
    protected void updateBtn(String str) {

        // Empty text, "0" or "1" is treated as the minimum: minus is marked selected and plus is
        // not.
        if (str.length() == 0 || str.equals("0") || str.equals("1")) {
            mBtnBd.setSelected(true);
            mBtnBe.setSelected(false);
            return;
        }

        int num = Integer.valueOf(str);
        int stockNum = Integer.valueOf(stock);

        mBtnBd.setSelected(false);
        // For example, with stock 10, "10" or more selects plus, while "3" leaves both buttons
        // unselected.
        if (num >= stockNum) {
            mBtnBe.setSelected(true);
        } else {
            mBtnBe.setSelected(false);
        }
    }

    /**
     * 监听输入框
     */
    private class editListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The flag stays set only for the length of the call, so a nested text change during
            // updateBtn is ignored.
            if (isChanged) {
                return;
            }

            isChanged = true;

            updateBtn(editable.toString());
            isChanged = false;
        }

    }

    /**
     * 监听减、加操作
     */
    protected class cartsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // btn_bd is minus and btn_be is plus.
            switch (v.getId()) {
                case R.id.btn_bd:
                    updateCart(true);
                    break;
                case R.id.btn_be:
                    updateCart(false);
                    break;
            }
        }
    }

    /**
     * 监听点击事件
     */
    protected class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_ba:
                case R.id.btn_bc:
                case R.id.btn_bf:
                    // The cancel, single and notice buttons all call doCancel; the dialog itself
                    // never dismisses.
                    clickListenerInterface.doCancel();
                    break;
                case R.id.btn_bb:
                    // Only the quantity editor returns its text, as it currently stands. Every
                    // other mode confirms with an empty string.
                    if (which == 2) {
                        clickListenerInterface.doConfirm(mEditEa.getText().toString());
                    } else {
                        clickListenerInterface.doConfirm("");
                    }
                    break;
            }
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface ClickListenerInterface {
        void doConfirm(String txt);

        void doCancel();
    }
}
