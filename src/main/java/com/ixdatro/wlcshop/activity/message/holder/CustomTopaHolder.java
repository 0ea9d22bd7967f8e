/*
 * Chooses between the two chat-row holders for the adapter. itemViewType gives each item a view
 * type, and create builds the holder for that type.
 */
package com.ixdatro.wlcshop.activity.message.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.ViewHolderFactory;
import com.ixdatro.wlcshop.model.custom.CustomDetailModel;

public class CustomTopaHolder extends ViewHolderFactory {

    public CustomTopaHolder(Context context) {
        super(context);
    }

    private final int VIEW_TYPE_ZER = 0;
    private final int VIEW_TYPE_ONE = 1;

    @Override
    public int itemViewType(Object object) {
        if (object instanceof CustomDetailModel) {
            CustomDetailModel model = (CustomDetailModel) object;
            // Example: a CustomDetailModel with is_my 1 gets type 1, so create builds
            // CustomMidaHolder. is_my 0 or any other value, or an object that is not a
            // CustomDetailModel, gets type 0 and CustomTopbHolder.
            if (VIEW_TYPE_ONE == model.is_my) {
                return VIEW_TYPE_ONE;
            }
        }
        return VIEW_TYPE_ZER;
    }

    @Override
    public BaseViewHolder create(int viewType, ViewGroup parent) {
        // Any view type other than 0 builds CustomMidaHolder.
        return viewType == VIEW_TYPE_ZER ? new CustomTopbHolder(mContext, parent) : new CustomMidaHolder(mContext, parent);
    }

}
