package com.ixdatro.ystxshop.adapter.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixdatro.ystxshop.model.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:ListView/GridView 通用适配器. A subclass names its row layout (itemLayoutId) and fills a row
 * from one item (convert); update hands in the items.
 */
public abstract class CommonAdapterListView<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();

    public CommonAdapterListView(Context context) {
        this.mContext = context;
    }

    protected abstract int itemLayoutId();

    protected abstract void convert(ViewHolderListView holder, T bean, int position);

    /**
     * replace true: the list becomes datas; false: datas go after the current items.
     */
    public void update(List<? extends T> datas, boolean replace) {
        if (replace) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderListView holder = ViewHolderListView.get(mContext, convertView, parent, itemLayoutId());
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(mContext, cls, bundle);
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

    protected String userCery(Context context) {
        return SPUtil.getString(context, "userCery");
    }

    protected String userBank(Context context) {
        return SPUtil.getString(context, "bank");
    }
}
