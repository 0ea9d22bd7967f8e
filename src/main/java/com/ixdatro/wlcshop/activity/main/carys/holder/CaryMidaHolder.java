/*
 * Fills one category cell: the lay_la container is made visible, the name from model.value goes
 * into txt_ta, and the logo is loaded into the square image with Glide. The image URL is the
 * shared CommonModel's site_url followed by the model's cate_logo, with no separator added, so the
 * adapter must hold that CommonModel before any row with a logo is bound.
 */
package com.ixdatro.wlcshop.activity.main.carys.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.category.CategoryModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.widget.common.SquareImage;
import com.ixdatro.ystxshop.R;

public class CaryMidaHolder extends BaseViewHolder<CategoryModel> {

    @BindView(R.id.square_ia)
    SquareImage mSquare;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_la)
    View mViewA;

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it to the
     * parent itself.
     */
    public CaryMidaHolder(Context context, ViewGroup mRoot) {
        super(LayoutInflater.from(context)
                .inflate(R.layout.wlc_goods_c, mRoot, false));
    }

    @Override
    public void bindTo(int position, CategoryModel model, RecyclerAdapter adapter) {
        // Looked up on every bind, but its site_url is read only when the row has a non-empty
        // logo.
        CommonModel mCommon = (CommonModel) adapter.getField("COMMON_MODEL");
        mViewA.setVisibility(View.VISIBLE);
        mTextA.setText(model.value);
        // Glide loads an image only for a non-empty logo; rows without one have any earlier
        // image cleared instead.
        if (!TextUtils.isEmpty(model.cate_logo)) {
            Glide.with(mViewA.getContext())
                    .asBitmap().load(mCommon.site_url + model.cate_logo)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(mSquare);
        } else {
            Glide.with(mViewA.getContext()).clear(mSquare);
            mSquare.setImageDrawable(null);
        }
    }
}
