/*
 * Fills a list row that ranks users by invited friends and the cash they earned. bindTo sizes its
 * views from the display width, loads round avatars with Glide and fills rank texts from
 * FriendModel.share_rank. The same model's share_model.sub_user list feeds a horizontal
 * RecyclerView through the inner MyAdapter. Two radio buttons switch between a ranking tab and a
 * personal tab; the boolean under key "0" in mapOne records the choice, and bindTo reads it to
 * decide what to fill. Clicks open either a share popup that posts VisitorEvent over EventBus or a
 * rules dialog.
 */
package com.ixdatro.wlcshop.activity.friend.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdatro.wlcshop.activity.friend.FriendShareActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.VisitorEvent;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.wlcshop.model.friend.FriendModel;
import com.ixdatro.wlcshop.model.friend.VisitorModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：邀请好友
 */

public class FriendTopbHolder extends BaseViewHolder<FriendModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;

    @BindView(R.id.txt_tr)
    TextView mTextR;
    @BindView(R.id.txt_ts)
    TextView mTextS;
    @BindView(R.id.txt_tt)
    TextView mTextT;

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;

    @BindView(R.id.img_if)
    ImageView mLogoF;

    @BindView(R.id.lay_lg)
    LinearLayout mLinearA;

    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.btn_bb)
    Button mBtnBb;

    @BindView(R.id.recycler_a)
    RecyclerView mRecycler;

    @BindView(R.id.radio_a)
    RadioButton mRadioA;
    @BindView(R.id.radio_b)
    RadioButton mRadioB;

    /**
     * True until addLinearView has run once, so the extra rank rows are added to mLinearA a single
     * time per holder.
     */
    private boolean isFirst;
    /**
     * True until setFriendData has run. bindTo and setRighCheck both check and clear it, so the
     * personal panel is loaded at most once, whichever path reaches it first.
     */
    private boolean isFriend;

    private int windowW;

    /**
     * Prefix for every avatar URL: each portrait path is appended to it. It is read from the
     * adapter field "COMMON_MODEL", and only when share_rank is present.
     */
    private String siteUrl;

    private FriendModel mModel;

    private LayoutInflater mInflater;
    private FriendShareActivity mFriendShareAct;
    /**
     * Collects sub_user entries for MyAdapter. It is only filled once, when the adapter is first
     * built.
     */
    private List<VisitorModel> friendList;
    /**
     * Holds a single key, "0": false means the left (ranking) tab is selected and true means the
     * right (personal) tab. The constructor seeds it, so unboxing get("0") never meets null.
     */
    private Map<String, Boolean> mapOne;
    /**
     * Created on the thread that builds the holder, normally the main thread. The popup's delayed
     * dismiss runs on it.
     */
    private Handler mHandler;
    private Context mContext;
    private MyAdapter mListAdapter;

    /**
     * Indexed by position: 0 is mViewA's background, 1 and 2 are the two buttons, 3 is the avatar
     * placeholder and error image, 4 is the share popup header.
     */
    final int[] resId = {
            R.mipmap.ic_visitor_bg,
            R.mipmap.ic_visitor_gz,
            R.mipmap.ic_visitor_yq,
            R.mipmap.icon_head_mine,
            R.mipmap.ic_visitor_fx
    };

    /**
     * Inflates visitor_topa as the row's root and starts on the ranking tab with both once-only
     * flags set. The context must be able to return the window service, which is used for the
     * display width.
     */
    public FriendTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.visitor_topa, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Holds the display width in pixels. Every size ratio in bindTo and
        // alertShare scales from this width.
        windowW = mWindow.getDefaultDisplay().getWidth();
        mInflater = LayoutInflater.from(context);
        friendList = new ArrayList<>();
        mapOne = new HashMap<>();
        mHandler = new Handler();
        mContext = context;
        isFirst = true; isFriend = true;
        mapOne.put("0", false);
    }

    /**
     * Runs on every bind. The cached activity, the extra rank rows, the personal data and the
     * friend adapter are each set only on the first bind that reaches them. When share_rank is
     * null, only sizes and backgrounds are applied, and mViewB, mViewC and mLinearA keep their
     * current visibility.
     */
    @Override
    public void bindTo(int position, FriendModel value, RecyclerAdapter adapter) {
        // The cast needs the adapter's activity to be a FriendShareActivity. alertShare later
        // anchors its popup to that activity's window.
        if (mFriendShareAct == null) {
            mFriendShareAct = (FriendShareActivity) adapter.activity;
        }
        mModel = value; mViewA.setVisibility(View.VISIBLE);
        if (value.share_rank != null) {
            siteUrl = (String) adapter.getField("COMMON_MODEL");
            mViewB.setVisibility(View.VISIBLE);
            mViewC.setVisibility(View.VISIBLE);
            mLinearA.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewA.getLayoutParams();
        LinearLayout.LayoutParams paramB = (LinearLayout.LayoutParams) mNullA.getLayoutParams();
        LinearLayout.LayoutParams paramC = (LinearLayout.LayoutParams) mBtnBb.getLayoutParams();
        LinearLayout.LayoutParams paramD = (LinearLayout.LayoutParams) mRadioA.getLayoutParams();
        // Sizes keep fixed ratios to the screen width. With windowW 1080: paramA height
        // 1080/0.3173 = 3403; paramB 1080/1.3333 = 810; paramC width 940, height 940/5.37 = 175;
        // paramD width 1080/2.36 = 457, height 457.6/5.5454 = 82. The radio height divides the
        // unrounded width.
        paramA.height = (int) (windowW / 0.3173);
        paramB.height = (int) (windowW / 1.3333);
        paramC.width = windowW - 140; paramC.height = (int) ((windowW - 140) / 5.37);
        paramD.width = (int) (windowW / 2.36); paramD.height = (int) ((windowW / 2.36) / 5.5454);
        mViewA.setLayoutParams(paramA); mNullA.setLayoutParams(paramB);
        mBtnBb.setLayoutParams(paramC);
        // Both radio buttons share one params object, so they always get the same size.
        mRadioA.setLayoutParams(paramD); mRadioB.setLayoutParams(paramD);
        mViewA.setBackgroundResource(resId[0]);
        mBtnBa.setBackgroundResource(resId[1]);
        mBtnBb.setBackgroundResource(resId[2]);
        // share_model is dereferenced below without a check, so it must be non-null whenever
        // share_rank is non-null.
        if (value.share_rank != null) {
            // Right tab: only the first-ranked avatar is refreshed here, and the personal panel is
            // filled the first time only.
            if (mapOne.get("0")) {
                mRadioA.setChecked(false); mRadioB.setChecked(true);
                String url = siteUrl + value.share_rank.get(0).portrait;
                Glide.with(mContext).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).apply(RequestOptions.placeholderOf(resId[3])).apply(RequestOptions.errorOf(resId[3])).into(mLogoA);
                if (isFriend) {
                    isFriend = false; setFriendData();
                }
            } else {
                // Left tab: fills the top three places by index, so share_rank must hold at least
                // three entries or get throws IndexOutOfBoundsException. Each count drives both
                // the invited-friends text and the cash amount from APPUtil.getShareCash.
                mRadioA.setChecked(true); mRadioB.setChecked(false);
                String urlA = siteUrl + value.share_rank.get(0).portrait;
                Glide.with(mContext).asBitmap().load(urlA).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).apply(RequestOptions.placeholderOf(resId[3])).apply(RequestOptions.errorOf(resId[3])).into(mLogoA);
                String urlB = siteUrl + value.share_rank.get(1).portrait;
                Glide.with(mContext).asBitmap().load(urlB).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).apply(RequestOptions.placeholderOf(resId[3])).apply(RequestOptions.errorOf(resId[3])).into(mLogoB);
                String urlC = siteUrl + value.share_rank.get(2).portrait;
                Glide.with(mContext).asBitmap().load(urlC).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).apply(RequestOptions.placeholderOf(resId[3])).apply(RequestOptions.errorOf(resId[3])).into(mLogoC);
                mTextA.setText(APPUtil.getName(value.share_rank.get(0).user_name, false));
                mTextB.setText(APPUtil.getName(value.share_rank.get(1).user_name, false));
                mTextC.setText(APPUtil.getName(value.share_rank.get(2).user_name, false));
                mTextD.setText("邀请" + value.share_rank.get(0).count + "名好友");
                mTextE.setText("邀请" + value.share_rank.get(1).count + "名好友");
                mTextF.setText("邀请" + value.share_rank.get(2).count + "名好友");
                mTextG.setText("获得" + APPUtil.getShareCash(value.share_rank.get(0).count) + "元现金红包");
                mTextH.setText("获得" + APPUtil.getShareCash(value.share_rank.get(1).count) + "元现金红包");
                mTextI.setText("获得" + APPUtil.getShareCash(value.share_rank.get(2).count) + "元现金红包");
                // Entries from index 3 onward become extra rows under the top three.
                addLinearView(value.share_rank);
            }
            // Built once: later binds keep the first list even if sub_user changes. Each
            // VisitorModel's visit field is overwritten so that only the first entry is "+", which
            // MyAdapter.convert reads to show lay_na. A null sub_user leaves the list empty and
            // lets a later bind retry.
            if (mListAdapter == null && value.share_model.sub_user != null) {
                mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                mListAdapter = new MyAdapter(R.layout.visitor_topb);
                for (int i = 0; i < value.share_model.sub_user.size(); i++) {
                    VisitorModel mModelA = value.share_model.sub_user.get(i);
                    if (i == 0) {
                        mModelA.visit = "+";
                    } else {
                        mModelA.visit = "-";
                    }
                    friendList.add(mModelA);
                }
                mListAdapter.addData(friendList);
                mRecycler.setAdapter(mListAdapter);
            }
        }
    }

    /**
     * Inflates one visitor_topa view per entry, from index 3 to the end, and appends it to
     * mLinearA. A list of three or fewer adds nothing but still clears isFirst, so later binds
     * never add rows.
     */
    private void addLinearView(List<VisitorModel> mList) {
        if (isFirst) {
            isFirst = false;
            for (int i = 3; i < mList.size(); i++) {
                View view = mInflater.inflate(R.layout.visitor_topa, mLinearA, false);
                // The last entry fills a different group of views (lay_le and its children) than
                // earlier ones (lay_ld). With five entries, index 3 uses the lay_ld group and
                // index 4 the lay_le group.
                if (i == mList.size() - 1) {
                    ImageView logoA = (ImageView) view.findViewById(R.id.img_ie);
                    TextView textA = (TextView) view.findViewById(R.id.txt_tn);
                    TextView textB = (TextView) view.findViewById(R.id.txt_to);
                    TextView textC = (TextView) view.findViewById(R.id.txt_tp);
                    TextView textD = (TextView) view.findViewById(R.id.txt_tq);
                    View viewA = view.findViewById(R.id.lay_le);
                    viewA.setVisibility(View.VISIBLE);
                    setLinearData(i, mList.get(i), logoA, textA, textB, textC, textD);
                } else {
                    ImageView logoA = (ImageView) view.findViewById(R.id.img_id);
                    TextView textA = (TextView) view.findViewById(R.id.txt_tj);
                    TextView textB = (TextView) view.findViewById(R.id.txt_tk);
                    TextView textC = (TextView) view.findViewById(R.id.txt_tl);
                    TextView textD = (TextView) view.findViewById(R.id.txt_tm);
                    View viewA = view.findViewById(R.id.lay_ld);
                    viewA.setVisibility(View.VISIBLE);
                    setLinearData(i, mList.get(i), logoA, textA, textB, textC, textD);
                }
                mLinearA.addView(view);
            }
        }
    }

    /**
     * Fills one extra rank row. i is the zero-based index into share_rank, and siteUrl must
     * already be set by bindTo, because the avatar URL is built from it.
     */
    private void setLinearData(int i, VisitorModel mModelA, ImageView logoA, TextView textA, TextView textB, TextView textC, TextView textD) {
        // The label is the one-based rank, so the fourth entry shows "4".
        textA.setText((i + 1) + "");
        String url = siteUrl + mModelA.portrait;
        Glide.with(mContext).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).apply(RequestOptions.placeholderOf(resId[3])).apply(RequestOptions.errorOf(resId[3])).into(logoA);
        textB.setText(APPUtil.getName(mModelA.user_name, false));
        textC.setText("邀请" + mModelA.count + "名好友");
        textD.setText("获得" + APPUtil.getShareCash(mModelA.count) + "元现金红包");
    }

    /**
     * Fills the personal panel from mModel.share_model. It needs a prior bindTo for both mModel
     * and siteUrl.
     */
    private void setFriendData() {
        String url = siteUrl + mModel.share_model.portrait;
        Glide.with(mContext).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).apply(RequestOptions.placeholderOf(resId[3])).apply(RequestOptions.errorOf(resId[3])).into(mLogoF);
        mTextR.setText(APPUtil.getName(mModel.share_model.user_name, false));
        mTextS.setText("邀请" + mModel.share_model.count + "名好友");
        mTextT.setText("获得" + APPUtil.getShareCash(mModel.share_model.count) + "元现金红包");
    }

    /**
     * ButterKnife routes clicks on both buttons and both radio buttons here, matched by view id.
     */
    @OnClick({R.id.btn_ba, R.id.btn_bb, R.id.radio_a, R.id.radio_b})
    public void click(View view) {
        switch(view.getId()) {
            case R.id.btn_ba:
                alertRule();
                break;
            case R.id.btn_bb:
                alertShare();
                break;

            case R.id.radio_a:
                setLeftCheck();
                break;
            case R.id.radio_b:
                setRighCheck();
                break;
        }
    }

    /**
     * Shows a full-screen focusable popup at the bottom of the activity's decor view. Each of the
     * four share targets posts a VisitorEvent with its own index, 0 to 3, and then dismisses the
     * popup 1200 ms later through mHandler. The close button dismisses it at once.
     */
    private void alertShare() {
        View content = mInflater.inflate(R.layout.popup_c, null);
        final PopupWindow mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#99000000"));
        mPopupWindow.setBackgroundDrawable(drawable);
        View viewA = content.findViewById(R.id.lay_la);
        View viewB = content.findViewById(R.id.lay_ld);
        viewA.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) viewB.getLayoutParams();
        // The header height is a fifth of the width minus 10; with windowW 1080 that gives 216 -
        // 10 = 206 pixels.
        paramA.height = windowW / 5 - 10;
        viewB.setLayoutParams(paramA);
        viewB.setBackgroundResource(resId[4]);
        content.findViewById(R.id.txt_ta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new VisitorEvent(0));
                // Each tap schedules its own dismiss. Several taps inside 1200 ms post several
                // events and queue repeated dismiss calls on the same popup.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }
                }, 1200);
            }
        });
        content.findViewById(R.id.txt_tb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new VisitorEvent(1));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }
                }, 1200);
            }
        });
        content.findViewById(R.id.txt_tc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new VisitorEvent(2));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }
                }, 1200);
            }
        });
        content.findViewById(R.id.txt_td).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new VisitorEvent(3));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }
                }, 1200);
            }
        });
        content.findViewById(R.id.btn_ba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // Depends on mFriendShareAct, which only bindTo assigns.
        mPopupWindow.showAtLocation(mFriendShareAct.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens ConfirmDialog in mode 1 with empty texts. The confirm callback leaves the dialog open;
     * only cancel dismisses it.
     */
    private void alertRule() {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(mContext, 1, "", "", "", "");
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
            }
            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * Acts only when the right tab is current, so repeated taps on the left radio change nothing.
     * It restores the ranking views that setRighCheck hid.
     */
    private void setLeftCheck() {
        if (mapOne.get("0")) {
            mapOne.put("0", false);
            mRadioA.setChecked(true); mRadioB.setChecked(false);
            mViewF.setVisibility(View.GONE);
            mViewC.setVisibility(View.VISIBLE);
            mLinearA.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of setLeftCheck: hides the ranking and shows mViewF. Because of the shared isFriend
     * flag, a tap here and the right-tab branch of bindTo never both call setFriendData.
     */
    private void setRighCheck() {
        if (!mapOne.get("0")) {
            mapOne.put("0", true);
            mRadioA.setChecked(false); mRadioB.setChecked(true);
            mLinearA.setVisibility(View.GONE);
            mViewC.setVisibility(View.GONE);
            mViewF.setVisibility(View.VISIBLE);
            if (isFriend) {
                isFriend = false; setFriendData();
            }
        }
    }

    /**
     * Adapter for the horizontal friend list. Each item loads its avatar with the holder's siteUrl
     * prefix and placeholder, so the holder must be bound before items render.
     */
    class MyAdapter extends BaseQuickAdapter<VisitorModel, com.chad.library.adapter.base.BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, VisitorModel value) {
            helper.setVisible(R.id.lay_la, true);
            // visit is never null for these items, because bindTo sets it on every entry it adds.
            // Only the "+" entry shows lay_na; setGone with false removes it from the layout for
            // the others.
            if (value.visit.equals("+")) {
                helper.setVisible(R.id.lay_na, true);
            } else {
                helper.setGone(R.id.lay_na, false);
            }
            ImageView logoA = helper.getView(R.id.img_ia);
            String url = siteUrl + value.portrait;
            Glide.with(mContext).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mContext))).apply(RequestOptions.placeholderOf(resId[3])).apply(RequestOptions.errorOf(resId[3])).into(logoA);
        }
    }
}
