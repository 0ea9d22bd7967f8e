/*
 * Builds its whole layout in code in onCreate: up to three centered text lines, a spacer, a
 * divider and a row of one or two equal-width buttons. It then sets the window to 80% of the
 * screen width. The constructor only stores its arguments, and the layout is built from them on
 * first show. Both buttons pass an empty string to the listener set through setClicklistener.
 */
package com.ixdatro.ystxshop.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;

/**
 * Message dialog with 取消/确定 that the user cannot dismiss directly; a button only calls the
 * listener, so the caller dismisses it. which 0 shows both buttons, any other value only 确定.
 * name is the message; server and type, when not empty, are shown as further lines.
 */
public class DialogYot extends Dialog {

    /**
     * Kept to build views and read display metrics in onCreate.
     */
    private Context context;
    private InterfaceClickListener interfaceClickListener;

    private int which;
    /**
     * Hold the constructor's name, server and type, in that order; an empty one produces no line.
     */
    private String nameId, typeId, dataId;

    public DialogYot(Context context, int which, String name, String server, String type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.which = which;
        this.nameId = name;
        this.typeId = server;
        this.dataId = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp padding, e.g. 32 px at density 2.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        addLine(root, nameId, 16, 0xFF333333, pad);
        addLine(root, typeId, 14, 0xFF666666, pad);
        addLine(root, dataId, 14, 0xFF666666, pad);
        // Invisible spacer 1 px wide and one and a half paddings high, e.g. 48 px at density 2,
        // between the text and the divider.
        root.addView(new View(context), new LinearLayout.LayoutParams(1, pad + pad / 2));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The button row is 46 dp high.
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (46 * density)));
        // 取消 is added first so it sits to the left of 确定.
        if (which == 0) {
            TextView no = addButton(buttons, "取消", 0xFF666666);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interfaceClickListener.dialogNo("");
                }
            });
        }
        TextView ye = addButton(buttons, "确定", 0xFFF72520);
        ye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClickListener.dialogYe("");
            }
        });
        setContentView(root);

        // Stops the back key and outside touches from closing the dialog.
        this.setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A 1080 px wide screen gives an 864 px dialog.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(lp);
    }

    private void addLine(LinearLayout root, String text, int sp, int color, int pad) {
        // Null or empty text adds nothing, so spacing comes only from lines that exist.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView line = new TextView(context);
        line.setText(text);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        line.setTextColor(color);
        line.setGravity(Gravity.CENTER);
        line.setPadding(pad, pad, pad, 0);
        root.addView(line);
    }

    private TextView addButton(LinearLayout buttons, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // Zero width with weight 1 shares the row equally: half each with two buttons, the full
        // row with one.
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        return button;
    }

    /**
     * Set this before the user can tap a button; the buttons call it without a check.
     */
    public void setClicklistener(InterfaceClickListener interfaceClickListener) {
        this.interfaceClickListener = interfaceClickListener;
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface InterfaceClickListener {

        /**
         * Called by 确定 with an empty string.
         */
        void dialogYe(String msg);

        /**
         * Called by 取消, which exists only when which is 0.
         */
        void dialogNo(String msg);
    }
}
