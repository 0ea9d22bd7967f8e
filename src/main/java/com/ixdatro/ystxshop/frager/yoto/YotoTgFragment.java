/*
 * Shows a titled list screen whose title is the id passed to getInstance. A RecyclerView is filled
 * through a RecyclerAdapter that maps each item class to a holder class. onViewCreated builds the
 * adapter and a scroll listener, then calls loadData(true). The listener reads the shared flags
 * isFlag, isData and isOver to decide, once per arrival at the bottom, whether to show a footer
 * message, request more data or reveal the footer layout. onClick handles the scroll-to-top arrow
 * and the back bar.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.yoto.yozr.YozrBotaHolder;
import com.ixdatro.ystxshop.holder.yoto.yozr.YozrTopaHolder;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YotoTgFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private String nameId;
    private RecyclerAdapter mAdapter;

    /**
     * nameId is set directly on the new instance, not through an arguments Bundle, and
     * onViewCreated later uses it as the title text.
     */
    public static YotoTgFragment getInstance(String id) {
        YotoTgFragment sf = new YotoTgFragment();
        sf.nameId = id;
        return sf;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // init
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Each bind pairs a model class with the holder that renders it; the list built in
        // loadData holds exactly these three types: one DataModel, two UserModel and a String
        // footer marker.
        builder.bind(DataModel.class, YozrTopaHolder.class);
        builder.bind(UserModel.class, YozrBotaHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        // Copies the builder's class-to-holder map into the adapter; the raw Class casts are
        // needed because the map entries are iterated untyped.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isFlag limits this block to one run per arrival at the bottom. It is set here
                // and cleared only when a later scroll leaves the bottom, so further onScrolled
                // calls while resting at the end do nothing.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // The footer views belong to the adapter; while mFootLa is null, the bottom
                    // event is consumed with no footer change.
                    if (mAdapter.mFootLa != null) {
                        // When offline, the message goes into the text footer and the method
                        // returns. isFlag stays set until the user scrolls away and back.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                            return;
                        }
                        // isOver keeps loads from overlapping: it is cleared just before
                        // loadData(false), which sets it back to true.
                        if (isData && isOver) {
                            isOver = false;
                            loadFoot("正在努力加载中");
                            loadData(false);
                        }
                        // After the first load, isData is false, so reaching the bottom hides the
                        // text footer and shows the footer layout instead.
                        if (!isData) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!isSlideToBottom(mRecyA))
                    isFlag = false;
            }
        });
        loadData(true);
    }

    @OnClick({R.id.arrow_ia, R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.arrow_ia:
                mRecyA.scrollToPosition(0);
                break;
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    private boolean isData;
    private boolean isFlag;
    private boolean isOver;
    private int page;

    /**
     * loadData(true) resets page to 1 and sets both flags. It then builds four items, which
     * update(list, true) hands to the adapter, and ends with isData false. Items are built only
     * while page is 1 or less.
     */
    private void loadData(boolean isRef) {
        if (isRef) {
            page = 1;
            isData = isOver = true;
        }
        // isOver returns to true on every call, so a later bottom scroll is allowed to request
        // again.
        isOver = true;
        if (page <= 1) {
            isData = false;
            List<Object> list = new ArrayList<Object>();
            list.add(new DataModel());
            for (int k = 0; k < 2; k++)
                list.add(new UserModel());
            list.add("#4");
            mAdapter.update(list, true);
        }
    }

    /**
     * Switches the footer to its text view and shows the given message. It needs the adapter's
     * mFootLa and mFootTa to be non-null.
     */
    protected void loadFoot(String text) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(text);
    }

    @Override
    protected int getContentView() {
        // act_recs must contain the ids bar_lb, bar_ta, recy_la and arrow_ia, because the view
        // binding requires each one.
        return R.layout.act_recs;
    }
}
