/*
 * Detects the soft keyboard showing and hiding by checking the decor view's visible height on each
 * global layout pass. setListener builds a detector and attaches the callback, and the registered
 * layout listener keeps the detector alive. The first pass only records a baseline height. Later,
 * a drop of more than 200 px reports show and a rise of more than 200 px reports hide, each with
 * the size of the change.
 */
package com.ixdatro.ystxshop.model.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 功能:软键盘显示和隐藏监听, from the change of the window's visible height
 */
public class SoftKeyBoardListener {

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // A zero height means no baseline has been recorded yet, so this pass is not
                // compared.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // While no listener is set, changes are not stored either, so the baseline stays
                // at its old value.
                if (rootViewVisibleHeight == visibleHeight || listener == null) {
                    return;
                }
                // A change of more than 200 px is taken for the keyboard.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    // Example: baseline 1800 and visible 1000 call keyBoardShow(800) and make 1000
                    // the baseline. A later 1800 calls keyBoardHide(800). Smaller changes leave
                    // the baseline as it is, so they add up against it.
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
