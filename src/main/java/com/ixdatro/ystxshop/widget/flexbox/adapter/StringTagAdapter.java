/*
 * Builds one styled TextView per string for TagFlowLayout and keeps a single-choice selection
 * across them. getView creates each tag, remembers it by position and styles it from the selected
 * list. A tap replaces the selection with that tag's text, restyles every remembered tag and
 * passes the selection to the listener. Selection is matched by text, so equal strings show as
 * selected together.
 */
package com.ixdatro.ystxshop.widget.flexbox.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatro.ystxshop.widget.flexbox.interfaces.OnFlexboxSubscribeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tags for a TagFlowLayout with single choice: tapping a tag selects it alone, marks it red
 * and reports the selection (one entry) to the listener.
 */
public class StringTagAdapter {

    private final Context context;
    private final List<String> data;
    /**
     * Holds text values; after any tap it has exactly one entry, but the constructor can seed
     * several.
     */
    private final List<String> selected = new ArrayList<>();
    /**
     * The last view built for each position; refresh restyles only these.
     */
    private final List<TextView> views = new ArrayList<>();
    private OnFlexboxSubscribeListener<String> listener;

    /**
     * heightDp is the fixed tag height; paddingDp and textSizeSp take effect only for views built
     * after setValue.
     */
    private int heightDp = 0;     // 0 = wrap the text
    private int paddingDp = 12;
    private int textSizeSp = 13;

    public StringTagAdapter(Context context, List<String> data) {
        this(context, data, null);
    }

    /**
     * @param selected tags shown selected at first (copied)
     */
    public StringTagAdapter(Context context, List<String> data, List<String> selected) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0; a non-null list is kept by reference.
        this.data = data == null ? new ArrayList<String>() : data;
        if (selected != null) {
            this.selected.addAll(selected);
        }
    }

    /**
     * Tag size, set before the adapter is given to the layout.
     *
     * @param height  tag height in dp
     * @param padding left and right padding in dp
     * @param size    text size in sp
     */
    public void setValue(int height, int padding, int size) {
        this.heightDp = height;
        this.paddingDp = padding;
        this.textSizeSp = size;
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<String> listener) {
        this.listener = listener;
    }

    public int getCount() {
        return data.size();
    }

    public View getView(ViewGroup parent, int position) {
        final String item = data.get(position);
        float density = context.getResources().getDisplayMetrics().density;
        TextView tag = new TextView(context);
        tag.setText(item);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine();
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        int pad = (int) (paddingDp * density + 0.5f);
        // With a fixed height the vertical padding is 0; otherwise it is a third of the side
        // padding, so 12 dp at density 2 gives 24 px sides and 8 px top and bottom.
        tag.setPadding(pad, heightDp > 0 ? 0 : pad / 3, pad, heightDp > 0 ? 0 : pad / 3);
        tag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                heightDp > 0 ? (int) (heightDp * density + 0.5f) : ViewGroup.LayoutParams.WRAP_CONTENT));
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.clear();
                selected.add(item);
                refresh();
                if (listener != null) {
                    // The listener receives the adapter's own list, which the next tap clears and
                    // refills.
                    listener.onSubscribe(selected);
                }
            }
        });
        // Replaces the old view when the layout is rebuilt, so refresh does not restyle detached
        // tags.
        if (position < views.size()) {
            views.set(position, tag);
        } else {
            views.add(tag);
        }
        style(tag, selected.contains(item));
        return tag;
    }

    private void refresh() {
        for (TextView tag : views) {
            style(tag, selected.contains(tag.getText().toString()));
        }
    }

    private void style(TextView tag, boolean isSelected) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * density);
        // The stroke is at least 1 px, even on densities below 1.
        bg.setStroke(Math.max(1, (int) density), isSelected ? 0xFFF72520 : 0xFFDDDDDD);
        bg.setColor(isSelected ? 0xFFFFF0F0 : 0xFFF5F5F5);
        tag.setBackground(bg);
        tag.setTextColor(isSelected ? 0xFFF72520 : 0xFF333333);
        tag.setSelected(isSelected);
    }
}
