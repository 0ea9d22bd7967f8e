/*
 * A confirmation dialog that inflates one shared layout and shows just the section picked by the
 * which value: a two-button message, single-button notices, a fixed rules text, a scrollable
 * panel, or a quantity picker with minus/plus buttons and an edit field. Button clicks go to a
 * ClickListenerInterface supplied through setClicklistener, which must be set before any button is
 * tapped. In the quantity picker, udapteCart, the text watcher and setBtnSelected feed into each
 * other to keep the count within 1..200. The num and isChanged fields carry state between those
 * calls.
 */
package com.ixdatro.wlcshop.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

public class ConfirmDialog extends Dialog {

    private String sTitle;
    /**
     * Message text for most variants; in the quantity picker (which 2) it is the starting count
     * and must be empty or parse as an int.
     */
    private String sValue;
    private String sConcels;
    private String sConfirm;
    private Context context;
    private EditText mEditNum;
    private Button mBtnCartDes, mBtnCartAdd;
    private ClickListenerInterface clickListenerInterface;
    /**
     * which chooses the layout section in initView (0 to 6). num caches the last button state
     * applied by setBtnSelected: 1 means at the minimum, 2 at the 200 cap, 3 in between. Starting
     * at 0, the first call always applies a state.
     */
    private int which = 0, num = 0;
    /**
     * Re-entry guard for afterTextChanged, because setBtnSelected rewrites the same EditText it is
     * watching.
     */
    private boolean isChanged = false;

    /**
     * Leaves which at 0, so the two-button message variant is shown and sTitle stays null. Note
     * that this constructor takes cancel before confirm, while the six-argument one takes confirm
     * before cancel.
     */
    public ConfirmDialog(Context context, String value, String cancel, String confirm) {
        super(context, R.style.MyDialog);
        this.sValue = value;
        this.context = context;
        this.sConfirm = confirm;
        this.sConcels = cancel;
    }

    public ConfirmDialog(Context context, int which, String title, String value, String confirm, String cancel) {
        super(context, R.style.MyDialog);
        this.which = which;
        this.sTitle = title;
        this.sValue = value;
        this.context = context;
        this.sConfirm = confirm;
        this.sConcels = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Runs from onCreate, so the views exist only after the dialog is first shown. Any which
     * outside 0..6 reveals no section, leaving only the shared layout.
     */
    public void initView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_dc, null);
        setContentView(view);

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
            default:
                break;
        }

        // With this off, the back key and outside touches do not dismiss the dialog. Nothing in
        // this class calls dismiss either, so the callbacks have to close it.
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        lp.width = d.widthPixels; // 宽度与屏幕宽度相同
        dialogWindow.setAttributes(lp);
    }

    private void initZer(View view) {
        Button mBtnCancels = (Button) view.findViewById(R.id.btn_ba);
        Button mBtnConfirm = (Button) view.findViewById(R.id.btn_bb);
        TextView mTextA = (TextView) view.findViewById(R.id.txt_ta);
        view.findViewById(R.id.lay_la).setVisibility(View.VISIBLE);
        mTextA.setText(sValue);
        mBtnConfirm.setText(sConfirm);
        mBtnCancels.setText(sConcels);
        mBtnConfirm.setOnClickListener(new clickListener());
        mBtnCancels.setOnClickListener(new clickListener());
    }

    /**
     * Reveals a single confirm button and sets no text. A tap on it is reported through doCancel.
     */
    private void initOne(View view) {
        Button mBtnConfirm = (Button) view.findViewById(R.id.btn_bc);
        view.findViewById(R.id.lay_lb).setVisibility(View.VISIBLE);
        mBtnConfirm.setOnClickListener(new clickListener());
    }

    /**
     * Quantity picker. The cart buttons and the edit field are stored in fields because
     * setBtnSelected and udapteCart use them later.
     */
    private void initTwo(View view) {
        Button mBtnCancels = (Button) view.findViewById(R.id.btn_ba);
        Button mBtnConfirm = (Button) view.findViewById(R.id.btn_bb);
        TextView mTextA = (TextView) view.findViewById(R.id.txt_ta);
        TextView mTextB = (TextView) view.findViewById(R.id.txt_tb);
        mBtnCartDes = (Button) view.findViewById(R.id.btn_bd);
        mBtnCartAdd = (Button) view.findViewById(R.id.btn_be);
        mEditNum = (EditText) view.findViewById(R.id.edit_ea);
        View mViewA = view.findViewById(R.id.lay_la);
        View mViewD = view.findViewById(R.id.lay_ld);
        mViewA.setVisibility(View.VISIBLE);
        mTextA.setVisibility(View.GONE);
        mViewD.setVisibility(View.VISIBLE);
        // Must come after the cart buttons and edit field are assigned, since setBtnSelected
        // dereferences them. It also runs before the text watcher is attached, so its setText does
        // not trigger editListener.
        setBtnSelected(sValue);
        mTextB.setText(sTitle);
        mBtnConfirm.setText(sConfirm);
        mBtnCancels.setText(sConcels);
        mBtnConfirm.setOnClickListener(new clickListener());
        mBtnCancels.setOnClickListener(new clickListener());
        mBtnCartDes.setOnClickListener(new cartsListener());
        mBtnCartAdd.setOnClickListener(new cartsListener());
        mEditNum.addTextChangedListener(new editListener());
    }

    /**
     * Serves two cases: which 3 passes false and which 6 passes true. Only the heading differs
     * between them; the body text is the same fixed string for both.
     */
    private void initThr(View view, boolean isOnline) {
        Button mBtnConfirm = (Button) view.findViewById(R.id.btn_bc);
        TextView mTextC = (TextView) view.findViewById(R.id.txt_tc);
        TextView mTextD = (TextView) view.findViewById(R.id.txt_td);
        view.findViewById(R.id.lay_lb).setVisibility(View.VISIBLE);
        if (isOnline) {
            mTextC.setText("充值规则");
        } else {
            mTextC.setText("如何赚生态币");
        }
        mTextD.setText("   1、生态币是什么？\n   在万里商城，生态币就相当于现金，在万里商城可以直接当钱花；\n" +
                "   2、充值补贴比例？\n   在商城充值1000元，您将得到15000个生态币，充值多少，都将补贴50%生态币；\n" +
                "   3、购物如何使用生态币？\n   您充值的生态币，即代表现金，在购物时，您可直接用来付款；\n" +
                "   4、选择生态币的好处？\n   好处在于，根据您每次充值的金额，都会补贴您50%生态币，而这些生态币都是可以当现金使用的，依次分为12期给到您可使用的账户中；\n" +
                "   5、消费所得生态币可否使用？\n   在购买商品时，消费所得的生态币也可以拿来当现金使用，同样分为12期补贴。");
        mBtnConfirm.setOnClickListener(new clickListener());
    }

    private void initFor(View view) {
        Button mBtnConfirm = (Button) view.findViewById(R.id.btn_bf);
        TextView mTextE = (TextView) view.findViewById(R.id.txt_te);
        view.findViewById(R.id.lay_lc).setVisibility(View.VISIBLE);
        mTextE.setText(sValue);
        mBtnConfirm.setOnClickListener(new clickListener());
    }

    /**
     * Hides the plain text view and shows the scroll view in its place, reusing the single btn_bf
     * button.
     */
    private void initFiv(View view) {
        ScrollView mScrollView = (ScrollView) view.findViewById(R.id.scroll_la);
        Button mBtnConfirm = (Button) view.findViewById(R.id.btn_bf);
        TextView mTextE = (TextView) view.findViewById(R.id.txt_te);
        View mViewC = view.findViewById(R.id.lay_lc);
        mTextE.setVisibility(View.GONE);
        mViewC.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.VISIBLE);
        mBtnConfirm.setOnClickListener(new clickListener());
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The single-button ids btn_ba, btn_bc and btn_bf all report doCancel. Only btn_bb
            // reports doConfirm, carrying the typed count for which 2 and an empty string
            // otherwise.
            int id = v.getId();
            switch (id) {
                case R.id.btn_ba:
                case R.id.btn_bc:
                case R.id.btn_bf:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.btn_bb:
                    if (which == 2) clickListenerInterface.doConfirm(mEditNum.getText().toString());
                    else clickListenerInterface.doConfirm("");
                    break;
                default:
                    break;
            }
        }

    }

    private class cartsListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_bd:
                    udapteCart(true);
                    break;
                case R.id.btn_be:
                    udapteCart(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * btn_bd calls this with isDes true (decrement) and btn_be with false. For text "5", minus
     * gives "4". For an empty field, minus gives 0, which setBtnSelected raises back to "1", and
     * plus gives "2".
     */
    public void udapteCart(boolean isDes) {
        String text = mEditNum.getText().toString().trim();
        // an empty field is shown in the same state as a count of 1
        int numA = text.length() == 0 ? 1 : Integer.parseInt(text);
        if (isDes) numA -= 1;
        else numA += 1;
        String value = "" + numA;
        setBtnSelected(value);
    }

    /**
     * Clamps the count into 1..200, writes it back to the field and updates the button states, but
     * only when the range zone changes (tracked in num). For example, "250" becomes "200" and
     * shows a toast, "0" becomes "1", and "57" is kept. An empty value leaves the field empty and
     * only disables minus.
     */
    protected void setBtnSelected(String value) {
        if (value.length() == 0) {
            if (num != 1) {
                num = 1;
                mBtnCartDes.setSelected(true);
                mBtnCartDes.setEnabled(false);
                mBtnCartAdd.setSelected(false);
                mBtnCartAdd.setEnabled(true);
            }
        } else {
            int numA = Integer.parseInt(value);
            if (numA <= 1) {
                mEditNum.setText(numA < 1 ? "1" : value);
                if (num != 1) {
                    num = 1;
                    mBtnCartDes.setSelected(true);
                    mBtnCartDes.setEnabled(false);
                    mBtnCartAdd.setSelected(false);
                    mBtnCartAdd.setEnabled(true);
                }
            } else if (numA >= 200) {
                mEditNum.setText("200");
                if (numA > 200) ToastUtils.showShortToast(mBtnCartAdd.getContext(), "最多只能买200件哦!");
                if (num != 2) {
                    num = 2;
                    mBtnCartDes.setSelected(false);
                    mBtnCartDes.setEnabled(true);
                    mBtnCartAdd.setSelected(true);
                    mBtnCartAdd.setEnabled(false);
                }
            } else {
                mEditNum.setText(value);
                if (num != 3) {
                    num = 3;
                    mBtnCartDes.setSelected(false);
                    mBtnCartDes.setEnabled(true);
                    mBtnCartAdd.setSelected(false);
                    mBtnCartAdd.setEnabled(true);
                }
            }
            // Moves the cursor to the end after the text is rewritten, so typing continues after
            // the digits.
            mEditNum.setSelection(mEditNum.length());
        }
    }

    private class editListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // setBtnSelected calls setText, which fires afterTextChanged again. The flag makes
            // that nested call return at once instead of recursing.
            if (!isChanged) {
                isChanged = true;
                setBtnSelected(s.toString().trim());
                isChanged = false;
            }
        }
    }

    /**
     * doConfirm receives the count string for the quantity picker and an empty string for every
     * other variant.
     */
    public interface ClickListenerInterface {

        void doConfirm(String value);

        void doCancel();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
