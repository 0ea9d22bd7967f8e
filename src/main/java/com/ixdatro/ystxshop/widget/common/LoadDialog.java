/*
 * Shows at most one loading dialog per context at a time. The static show and dismiss methods
 * share a map from each context to a weak reference to its dialog. show builds and opens a new
 * dialog only when none is showing for that context, and dismiss takes the entry out of the map
 * and closes the dialog if it is still up. The dialog's look is built entirely in code.
 */
package com.ixdatro.ystxshop.widget.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loading dialog: a spinner with "加载中..." shown while a request runs. show(context) opens one
 * per screen (a second call while it is up does nothing) and dismiss(context) closes it.
 */
public class LoadDialog extends Dialog {

    /**
     * Keys and values are both held weakly, so an entry does not by itself keep a screen or its
     * dialog alive; a cleared reference reads as no dialog.
     */
    private static final Map<Context, WeakReference<LoadDialog>> DIALOGS = new WeakHashMap<>();

    private LoadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black at about 80% opacity (0xCC alpha), with corners rounded by 8 dp.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);

        setContentView(box);
        if (getWindow() != null) {
            // The window's own background is made transparent so only the rounded box shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside the box do not close it; the back key still can, since the dialog stays
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    public static void show(Context context) {
        if (context == null) {
            return;
        }
        // A closing screen has no window left to show a dialog on.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        WeakReference<LoadDialog> ref = DIALOGS.get(context);
        LoadDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Also reached when an earlier dialog was closed or collected; the new one replaces its
        // map entry.
        dialog = new LoadDialog(context);
        DIALOGS.put(context, new WeakReference<>(dialog));
        dialog.show();
    }

    public static void dismiss(Context context) {
        if (context == null) {
            return;
        }
        // Removing the entry first means a later show for this context always starts a fresh
        // dialog.
        WeakReference<LoadDialog> ref = DIALOGS.remove(context);
        LoadDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
