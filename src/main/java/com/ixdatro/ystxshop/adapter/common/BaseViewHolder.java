package com.ixdatro.ystxshop.adapter.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixdatro.wlcshop.model.common.OnHolderChangeListener;
import com.ixdatro.ystxshop.model.utils.SPUtil;

/**
 * 功能:列表项基类. A holder inflates its row in its (Context, ViewGroup) constructor and hands it
 * here; the row's views are bound with ButterKnife (the holder's _ViewBinding) right away.
 * RecyclerAdapter calls bindTo for every row it shows.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;
    // wlcshop's cart rows tell whoever listens that a row's state changed.
    protected OnHolderChangeListener mOnHolderChangeListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows model, the item at position, in this row. adapter carries the shared values the list
     * screen put on it (fields and putField).
     */
    public abstract void bindTo(int position, T model, RecyclerAdapter adapter);

    /**
     * Makes the whole row clickable: a tap goes to onClick and from there to the adapter's
     * OnItemClickListener.
     */
    protected void bindListener() {
        itemView.setOnClickListener(this);
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Hands the row's current position to the item click listener. Holders that handle their own
     * clicks override this.
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(position, view);
            }
        }
    }

    /**
     * The row came on screen (RecyclerAdapter.onViewAttachedToWindow); a banner row starts
     * scrolling here.
     */
    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    protected void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * 跳转页面，可带数据. A null bundle starts the activity without extras.
     */
    protected void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    // The signed-in user's values, as the login and the member centre store them.
    protected String userId(Context context) {
        return SPUtil.getString(context, "userId");
    }

    protected String userPhone(Context context) {
        return SPUtil.getString(context, "phone");
    }

    protected String userLevel(Context context) {
        return SPUtil.getString(context, "level");
    }

    protected String userCery(Context context) {
        return SPUtil.getString(context, "userCery");
    }

    protected String userBank(Context context) {
        return SPUtil.getString(context, "bank");
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
