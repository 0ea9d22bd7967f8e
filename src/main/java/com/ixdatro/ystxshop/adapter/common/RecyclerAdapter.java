package com.ixdatro.ystxshop.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatro.ystxshop.adapter.other.OnValueChangeListener;
import com.ixdatro.ystxshop.model.level.LevelModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:通用列表适配器. Holds items of mixed classes; bind maps an item class to the holder class
 * that draws it, and that holder is made by reflection through its (Context, ViewGroup)
 * constructor (or by a ViewHolderFactory). Every change of the item list redraws the whole list,
 * since holders read their position and the item count.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    // Values the list screens hand to their holders.
    public String type;
    public String typeStr;
    public String data;
    public String color;
    public Object model;
    public Object bean;
    public LevelModel levelModel;
    public int num;
    public int which;
    public boolean bool;
    public boolean book;
    public boolean isBool;
    public boolean isBank;
    public boolean isKill;
    public boolean isUser;
    public Boolean isMid;
    public boolean isFriend;
    // The screen of the list, for holders that call back into it (setUI).
    public Activity activity;

    // Views of the list screen or its footer row, handed over so the other side can show or hide
    // them: the "back to top" arrows, and the footer's layout and text.
    public ImageView mArrow;
    public ImageView mFootIa;
    public ImageView mProIa;
    public View mFootLa;
    public TextView mFootTa;
    public View mProLa;
    public TextView mProTa;

    private final Context mContext;
    private final ViewHolderFactory mFactory;
    // Item classes in binding order; a class's index is its view type.
    private final List<Class<?>> mItemClasses = new ArrayList<>();
    private final Map<Class<?>, Class<?>> mHolderClasses = new HashMap<>();
    private final List<Object> mItems = new ArrayList<>();
    private final Map<String, Object> mFields = new HashMap<>();
    private BaseViewHolder.OnItemClickListener mOnItemClickListener;
    private OnValueChangeListener mOnValueChangeListener;

    public RecyclerAdapter(Context context) {
        this.mContext = context;
        this.mFactory = null;
    }

    public RecyclerAdapter(ViewHolderFactory factory) {
        this.mContext = factory.mContext;
        this.mFactory = factory;
    }

    /**
     * Items of itemClass (or of a subclass) are drawn by holderClass, a BaseViewHolder with a
     * (Context, ViewGroup) constructor.
     */
    public void bind(Class<?> itemClass, Class<?> holderClass) {
        if (!mHolderClasses.containsKey(itemClass)) {
            mItemClasses.add(itemClass);
        }
        mHolderClasses.put(itemClass, holderClass);
    }

    public void setUI(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.mOnValueChangeListener = listener;
    }

    /**
     * A value shared by all rows, e.g. "COMMON_MODEL" for the reply that carries site_url.
     */
    public void putField(String key, Object value) {
        mFields.put(key, value);
    }

    public Object getField(String key) {
        return mFields.get(key);
    }

    /**
     * replace true: the list becomes items (a first page); false: items go after the current
     * ones (a later page).
     */
    public void update(List<?> items, boolean replace) {
        if (replace) {
            mItems.clear();
        }
        mItems.addAll(items);
        changed();
    }

    /**
     * The list becomes items.
     */
    public void addAll(List<?> items) {
        update(items, true);
    }

    /**
     * items go after the current ones.
     */
    public void appendAll(List<?> items) {
        update(items, false);
    }

    public void add(Object item) {
        add(item, false);
    }

    /**
     * replace true: item becomes the only one; false: it goes last.
     */
    public void add(Object item, boolean replace) {
        if (replace) {
            mItems.clear();
        }
        mItems.add(item);
        changed();
    }

    public void remove(int position) {
        mItems.remove(position);
        changed();
    }

    public void clear() {
        mItems.clear();
        changed();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    /**
     * The adapter's own list, not a copy.
     */
    public List<Object> getItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        if (mFactory != null) {
            return mFactory.itemViewType(item);
        }
        // The item's own class first, then its superclasses.
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            int index = mItemClasses.indexOf(c);
            if (index >= 0) {
                return index;
            }
        }
        throw new IllegalStateException("No holder bound for " + item.getClass().getName());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (mFactory != null) {
            holder = mFactory.create(viewType, parent);
        } else {
            holder = newHolder(mHolderClasses.get(mItemClasses.get(viewType)), parent);
        }
        holder.setOnItemClickListener(mOnItemClickListener);
        // A list with an item listener takes its rows' taps (the category lists' holders, for
        // one, leave bindListener to it).
        if (mOnItemClickListener != null) {
            holder.bindListener();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindTo(position, mItems.get(position), this);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    private BaseViewHolder newHolder(Class<?> holderClass, ViewGroup parent) {
        Context context = mContext != null ? mContext : parent.getContext();
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(Context.class, ViewGroup.class);
            constructor.setAccessible(true);
            return (BaseViewHolder) constructor.newInstance(context, parent);
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new IllegalStateException("Cannot make " + holderClass.getName(), cause);
        }
    }

    private void changed() {
        notifyDataSetChanged();
        if (mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChanged(mItems);
        }
    }
}
