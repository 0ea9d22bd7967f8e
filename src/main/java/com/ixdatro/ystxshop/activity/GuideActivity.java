/*
 * Shows a single start image with a visible enter button. It moves on to MainActivity either when
 * the button is tapped or 2.5 seconds after creation, whichever comes first. isEnter guards the
 * hand-off, and onDestroy clears it so a pending delayed callback does nothing once the screen is
 * gone.
 */
package com.ixdatro.ystxshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.ixdatro.ystxshop.R;

/**
 * @ClassName: GuideActivity
 * @Description: 引导页面
 */
public class GuideActivity
        extends Activity
{
    /**
     * Starts true; cleared by the button click and by onDestroy, which the finish in enterMain
     * leads to.
     */
    private boolean isEnter = true; // 进入
    private Handler handler;        // 延时

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);                 // 设置全屏，不显示状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);                   // 无标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   // 显示竖屏
        setContentView(R.layout.act_splash);
        initView();
    }

    /**
     * 组件
     */
    private void initView()
    {
        handler = new Handler();
        ImageView mImgView = (ImageView) findViewById(R.id.ag_img);
        mImgView.setImageResource(R.drawable.bg_two);
        Button mBtn = (Button) findViewById(R.id.btn_apply);
        mBtn.setVisibility(View.VISIBLE); // the layout hides it from the other start pages
        mBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                if (isEnter)
                {
                    // Cleared before enterMain so a second tap, or the timer firing later, cannot
                    // start the main screen again.
                    isEnter = false;
                    enterMain();
                }
            }
        });
        // 未点击按钮时延时自动进入主页面
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The timer does not clear the flag itself; it relies on finish in enterMain
                // leading to onDestroy.
                if (isEnter)
                {
                    enterMain();
                }
            }
        }, 2500);
    }

    /**
     * 进入主页面
     */
    protected void enterMain()
    {
        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        // Called right after finish so the switch to the main screen uses the fade animations
        // instead of the default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        isEnter = false;
    }
}
