/*
 * Binds one LevelModel grade to a row: an icon, the grade name, a description split into two
 * lines, and an action button. The adapter must hold a LevelResponse under "COMMON_MODEL". Its
 * site_url is the prefix for the icon path, and its level_id is compared with the grade. The
 * result picks a grey inactive button or a clickable one that posts a LevelEvent on the default
 * EventBus.
 */
package com.ixdatro.wlcshop.activity.level.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.LevelEvent;
import com.ixdatro.wlcshop.model.level.LevelModel;
import com.ixdatro.wlcshop.model.level.LevelResponse;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class LevelTopbHolder extends BaseViewHolder<LevelModel> {

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.img_ib) ImageView mLogoB;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.btn_ba) Button mBtnA;

    private Context mContext;

    /**
     * Index 0 is the button background for a grade already reached, and index 1 for a grade not
     * yet reached.
     */
    final int[] resId = {R.mipmap.ic_level_no,
            R.mipmap.ic_level_ye};

    public LevelTopbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_level_topa, root, false));
        mContext = context;
    }

    @Override
    public void bindTo(int position, final LevelModel value, RecyclerAdapter adapter) {

        mViewA.setVisibility(View.VISIBLE);

        // A value of another type throws ClassCastException here; a missing entry gives a
        // NullPointerException on the next line.
        LevelResponse mResponse = (LevelResponse) adapter.getField("COMMON_MODEL");

        String url = (mResponse.site_url + value.grade_icon);
        // The disk cache is turned off, so the icon is loaded again instead of being read from
        // Glide's disk cache.
        Glide.with(mContext).asBitmap().load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoB);

        mTextA.setText(value.grade_name);

        // mTextB gets the text before the first comma and mTextC the text up to the second comma;
        // later parts are dropped, so "a,b,c" shows "a" and "b". The -1 limit keeps trailing empty
        // parts, so "a," still gives split[1] as "".
        if (value.description.indexOf(",") != -1) {
            String[] split = value.description.split(",", -1);
            mTextB.setText(split[0]);
            mTextC.setText(split[1]);
        } else {
            mTextB.setText(value.description);
            mTextC.setText("");
        }


        // The listener is cleared because a recycled holder may still carry one from an earlier
        // binding that was not reached.
        if (getBoolLevel(mResponse, value)) {
            mBtnA.setBackgroundResource(resId[0]);
            mBtnA.setOnClickListener(null);
            mBtnA.setText(R.string.level_ye);
            mBtnA.setTextColor(Color.parseColor("#A4A4A4"));
        } else {
            mBtnA.setBackgroundResource(resId[1]);
            mBtnA.setText(R.string.level_no);
            mBtnA.setTextColor(Color.parseColor("#FFE525"));
            // value is final so the listener can capture it; each click posts this row's grade and
            // growth_needed.
            mBtnA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new LevelEvent(value.grade, value.growth_needed));
                }
            });
        }
    }

    /**
     * Returns true when the user's level_id is at least this grade: "3" against "2" gives true,
     * and "1" against "2" gives false. Both strings must parse as decimal ints, or
     * NumberFormatException is thrown.
     */
    public boolean getBoolLevel(LevelResponse mResponse, LevelModel value) {
        boolean isLevel = false;
        if (Integer.parseInt(mResponse.level_id) >= Integer.parseInt(value.grade)) {
            isLevel = true;
        }
        return isLevel;
    }
}
