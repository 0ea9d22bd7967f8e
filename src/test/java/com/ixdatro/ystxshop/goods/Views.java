package com.ixdatro.ystxshop.goods;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding views in the goods screens, whose list rows reuse the screens' own ids. */
final class Views {

    private Views() {
    }

    /** The visible view under root whose text is text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that holds view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The screen's own view with the id, not one of a list row's or a pager page's. */
    static View bar(Activity activity, int id) {
        return outsideLists(activity.getWindow().getDecorView(), id);
    }

    private static View outsideLists(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup && !(root instanceof RecyclerView) && !(root instanceof ViewPager)) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = outsideLists(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
