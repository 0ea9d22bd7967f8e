/*
 * A full-width dialog that cannot be cancelled and that builds one of two button layouts from a
 * single inflated view, chosen by `which`. Mode 0 shows the lay_lb section, with a confirm button
 * and a cancel area. Mode 1 shows the lay_lc section, with only a cancel area. Every tap goes
 * through one inner listener that sorts clicks by view id and forwards them to the callback given
 * to setClicklistener. That callback is read when the tap happens, so it can be set at any point
 * before the user taps.
 */
package com.ixdatro.ystxshop.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixdatro.ystxshop.R;

public class CeryDialog extends Dialog {

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    /**
     * Selects the layout variant. Any value other than 0 or 1 wires no section and leaves every
     * view at its layout default.
     */
    private int which;

    public CeryDialog(Context context, int which) {
        super(context, R.style.MyDialog);
        this.which = which;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {

        // The view is inflated with no parent and then set as the whole content, so each init
        // method below looks up its views in this one tree.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_a, null);
        this.setContentView(view);

        switch (which) {
            case 0:
                initZer(view);
                break;

            case 1:
                initOne(view);
                break;
        }

        // The back key and taps outside do not close the dialog, so closing it is left to the
        // callback code.
        this.setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Resources mResources = context.getResources();
        // Stretches the window to the full screen width in pixels, for example 1080 on a
        // 1080-pixel-wide display. The layout width alone would leave the themed dialog narrower.
        lp.width = mResources.getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    private void initZer(View view) {
        Button btnBa = (Button) view.findViewById(R.id.btn_ba);
        View layLb = view.findViewById(R.id.lay_lb);
        View layLe = view.findViewById(R.id.lay_le);

        layLb.setVisibility(View.VISIBLE);

        layLe.setOnClickListener(new clickListener());
        btnBa.setOnClickListener(new clickListener());
    }

    private void initOne(View view) {
        View layLc = view.findViewById(R.id.lay_lc);
        View layLf = view.findViewById(R.id.lay_lf);

        layLc.setVisibility(View.VISIBLE);

        layLf.setOnClickListener(new clickListener());
    }

    /**
     * This listener keeps no state, so each view gets its own instance. lay_le and lay_lf both
     * mean cancel, and btn_ba means confirm.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.lay_le:
                case R.id.lay_lf:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.btn_ba:
                    clickListenerInterface.doConfirm();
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

        void doConfirm();

        void doCancel();
    }
}
