/*
 * A full-width dialog that cannot be cancelled, inflated from one layout, with a variant picked by
 * `which`. Values 1 to 3 show the lay_lb section, reveal one of three fixed panels (nh, ni or nj)
 * and add a single button. Any other value shows lay_la, with three text rows filled from the
 * constructor's strings. Taps are sorted by view id in ClickListener and forwarded to the
 * InterfaceClickListener given to setClicklistener. The button and the first two rows lead to
 * dialogNo, and the third row leads to dialogYe; both always pass an empty string.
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
import android.widget.TextView;

import com.ixdatro.ystxshop.R;

public class DialogBox extends Dialog {

    private Context context;
    private InterfaceClickListener interfaceClickListener;

    private int which = 0;
    /**
     * The fields keep the constructor arguments in order: nameId holds name, typeId holds server,
     * and dataId holds type.
     */
    private String nameId, typeId, dataId;

    public DialogBox(Context context, int which, String name, String server, String type) {
        super(context, R.style.MyDialog);
        this.which = which;
        this.nameId = name;
        this.typeId = server;
        this.dataId = type;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_d, null);
        this.setContentView(view);

        // The default branch covers 0 and every value outside 1 to 3.
        switch (which) {

            case 1:
            case 2:
            case 3:
                initOne(view);
                break;

            default:
                initZer(view);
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
     * 初始化显示三行文本的窗口
     *
     * @param view 布局View
     */
    private void initZer(View view) {

        TextView txtTc = (TextView) view.findViewById(R.id.txt_tc);
        TextView txtTd = (TextView) view.findViewById(R.id.txt_td);
        TextView txtTe = (TextView) view.findViewById(R.id.txt_te);
        View layLa = view.findViewById(R.id.lay_la);
        View layNc = view.findViewById(R.id.lay_nc);
        View layNd = view.findViewById(R.id.lay_nd);
        View layNe = view.findViewById(R.id.lay_ne);

        layLa.setVisibility(View.VISIBLE);

        // The three rows appear in constructor order: name, server, type.
        txtTc.setText(nameId);
        txtTd.setText(typeId);
        txtTe.setText(dataId);

        // Of the three rows, only lay_ne leads to dialogYe; lay_nc and lay_nd lead to dialogNo.
        layNc.setOnClickListener(new ClickListener());
        layNd.setOnClickListener(new ClickListener());
        layNe.setOnClickListener(new ClickListener());
    }

    /**
     * 初始化按类型显示内容的窗口
     *
     * @param view 布局View
     */
    private void initOne(View view) {

        Button btnBd = (Button) view.findViewById(R.id.btn_bd);
        View layLb = view.findViewById(R.id.lay_lb);
        View layNh = view.findViewById(R.id.lay_nh);
        View layNi = view.findViewById(R.id.lay_ni);
        View layNj = view.findViewById(R.id.lay_nj);

        layLb.setVisibility(View.VISIBLE);

        // Only the panel matching which becomes visible; the other two keep their layout default.
        switch (which) {
            case 1:
                layNh.setVisibility(View.VISIBLE);
                break;

            case 2:
                layNi.setVisibility(View.VISIBLE);
                break;

            case 3:
                layNj.setVisibility(View.VISIBLE);
                break;
        }

        btnBd.setOnClickListener(new ClickListener());
    }

    /**
     * 监听点击事件
     */
    protected class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_bd:
                case R.id.lay_nc:
                case R.id.lay_nd:
                    // The message is always empty, so callers can tell the outcomes apart only by
                    // which method is called.
                    interfaceClickListener.dialogNo("");
                    break;
                case R.id.lay_ne:
                    interfaceClickListener.dialogYe("");
                    break;
            }
        }
    }

    public void setClicklistener(InterfaceClickListener interfaceClickListener) {
        this.interfaceClickListener = interfaceClickListener;
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface InterfaceClickListener {

        void dialogYe(String msg);

        void dialogNo(String msg);
    }
}
