/*
 * Shows the splash screen: once the view exists it requests the splash data from the user service
 * and passes the result, or null on error, to dataOver. dataOver shows the image from the first
 * app_starts entry, or an empty one, and starts the chronometer 80 ms later. Each tick counts a
 * skip label down from 5 to 0. At 0, or when the label is tapped, the user goes to IndexActivity;
 * the button goes to YestActivity instead. Either path finishes the host activity. onStart
 * restarts the chronometer only after dataOver has set the tick listener.
 */
package com.ixdatro.ystxshop.frager.other;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.model.other.ArticleResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

public class SplashFragment extends BaseMainFragment implements Chronometer.OnChronometerTickListener {
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.chro_ca)
    Chronometer mChroA;

    /**
     * Guards enterIndex so IndexActivity is launched once, although both a tap and every tick at
     * or past 5 seconds (clamped to 0) call it.
     */
    private boolean canEnterIndex = true;
    private UserService mUserService;

    public static SplashFragment getInstance(String title) {
        return new SplashFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is bound to DESTROY_VIEW, so no callback reaches a torn-down view. Success
        // and error both end in dataOver, so the countdown starts either way.
        mUserService.splash_home().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<ArticleResponse>() {
                    @Override
                    public void onNext(ArticleResponse response) {
                        dataOver(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "splash_home=" + e.getMessage());
                        // Passing null makes dataOver fall back to an empty image and link, and
                        // the countdown still runs.
                        dataOver(null);
                    }
                });
    }

    @OnClick({R.id.btn_ba, R.id.txt_ta})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ba:
                enterYestAct();
                break;
            case R.id.txt_ta:
                enterIndex();
                break;
            default:
                break;
        }
    }

    /**
     * Reveals the content view, loads the image, then attaches this fragment as the tick listener.
     * onStart relies on that listener to know the countdown has begun.
     */
    protected void dataOver(ArticleResponse response) {
        mViewA.setVisibility(View.VISIBLE);
        // Only the first app_starts entry is used. A null response, a null list or an empty list
        // all lead to the empty-string call.
        if (response != null && response.app_starts != null && response.app_starts.size() > 0) {
            APPUtil.setBitmapData(10, mLogoB, response.app_starts.get(0).ad_pic, response.site_url);
        } else {
            APPUtil.setBitmapData(10, mLogoB, "", "");
        }
        mChroA.setOnChronometerTickListener(this);
        // The start is posted 80 ms later, and the null check covers a view that was unbound
        // before the post ran.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mChroA != null) {
                    mChroA.start();
                }
            }
        }, 80);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A non-null tick listener means dataOver has already run. Returning from the background
        // resumes the countdown, but does not start it before the data has arrived.
        if (mChroA != null && mChroA.getOnChronometerTickListener() != null) {
            mChroA.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses ticking while the fragment is not visible, so no auto-navigation happens in the
        // background.
        mChroA.stop();
    }

    protected void enterIndex() {
        if (canEnterIndex) {
            canEnterIndex = false;
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_1", true);
            startActivity(IndexActivity.class, bundle);
            // Finishing the host activity removes the splash screen from the back stack.
            activity.finish();
        }
    }

    protected void enterYestAct() {
        Bundle bundle = new Bundle();
        // Opens YestActivity with an int under KEY_1 and a title string under KEY_2.
        bundle.putInt("KEY_1", 21);
        bundle.putString("KEY_2", "领券中心");
        startActivity(YestActivity.class, bundle);
        activity.finish();
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // The Chronometer text defaults to "MM:SS", so index 1 is the elapsed seconds. For
        // example, "00:03" gives 3, then 5 - 3 = 2, and the label reads 跳过2S.
        int time = Integer.valueOf(chronometer.getText().toString().split(":")[1]);
        time = 5 - time;
        // Ticks after the fifth second would go negative. Clamping keeps the label at 0 and lets
        // each later tick retry enterIndex, which the flag turns into a no-op.
        if (time < 0) {
            time = 0;
        }
        mTextA.setText("跳过" + time + "S");
        if (time == 0) {
            enterIndex();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_splash;
    }

}
