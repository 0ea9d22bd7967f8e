/*
 * Displays the front and back images of a submitted identity verification, loaded from two URLs,
 * under a title bar showing the passed-in name. getInstance puts the title and both URLs in the
 * arguments bundle. onViewCreated reads them back before filling the views, so a recreated
 * fragment shows the same content. The only action is the back control, which finishes the host
 * activity.
 */
package com.ixdatro.ystxshop.frager.cery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;

/**
 * 类名称：CeryZsFragment<p/>
 * 类描述：实名认证<p/>
 */

public class CeryZsFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;

    private String frontUrl;
    private String backsUrl;
    private String nameId;

    public static CeryZsFragment getInstance(String nameId, String front, String backs) {
        CeryZsFragment fragment = new CeryZsFragment();
        fragment.nameId = nameId;
        fragment.frontUrl = front;
        fragment.backsUrl = backs;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("front", front);
        args.putString("backs", backs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);
        // The arguments override the fields set by getInstance, which is what restores them after
        // recreation.
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
            frontUrl = getArguments().getString("front");
            backsUrl = getArguments().getString("backs");
        }

        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        // One options object serves both loads; RESOURCE keeps only the decoded, transformed image
        // in the disk cache, not the original download.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        // Glide.with(this) ties both requests to the fragment's lifecycle, so they are paused and
        // cleared along with the fragment.
        Glide.with(this).load(frontUrl).apply(options).into(mLogoA);
        Glide.with(this).load(backsUrl).apply(options).into(mLogoB);
    }

    @OnClick({R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_cery;
    }

}
