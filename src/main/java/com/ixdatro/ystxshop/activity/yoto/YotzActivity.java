/*
 * Shows a screen with a back button, a title taken from the "KEY_2" extra, and a VerifyForView
 * input. When the input is complete, it starts ZestActivity with "KEY_1" set to 79 and the same
 * "KEY_2" value, and clears the input 180 ms later. The status bar is made transparent. Below
 * Lollipop, a SystemBarTintManager is created, and selectedBar later uses it to tint; on newer
 * versions, the bar_na view's background is colored instead. selectedBar sizes bar_na to the
 * status bar height so content starts below the bar.
 */
package com.ixdatro.ystxshop.activity.yoto;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.widget.verify.VerifyForView;

public class YotzActivity extends BaseMainActivity {


  @BindView(R.id.bar_lb)
  View mBarLb;         //view
  @BindView(R.id.bar_na)
  View mBarNa;
  @BindView(R.id.bar_ta)
  TextView mBarTa; //title

  @BindView(R.id.lay_lb)
  View mViewB;
  @BindView(R.id.edit_vf)
  VerifyForView mVerifyA;

  /*工具*/
  private SystemBarTintManager mTintManager;

  /*数据*/
  private String nameId;

  /**
   * @function 初始化
   */


  @Override
  protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
      // mTintManager is created only below Lollipop, so the null check in selectedBar picks the
      // tint path there and a plain background color otherwise.
      mTintManager = new SystemBarTintManager(this);
    }
    return super._onCreate(savedInstanceState);
  }

  /**
   * @function 初始化
   */
  @Override
  protected void onInit() {
    selectedBar(ColorUtil.getColor(-1));
    // getExtras returns null when the launching intent carried no extras, and the chained
    // getString would then throw, so callers must supply "KEY_2".
    nameId = getIntent().getExtras().getString("KEY_2");
    mBarLb.setVisibility(View.VISIBLE);
    mViewB.setVisibility(View.VISIBLE);
    mBarTa.setText(nameId);
    addInputCompleteListener();
  }

  /**
   * @function 单击
   */
  @OnClick(R.id.bar_lb)
  public void onClick(View view) {
    // bar_lb is the only view bound to this handler, and it closes the screen.
    if (view.getId() == R.id.bar_lb) {
      finish();
    }
  }

  /**
   * @function 认证完成
   */
  private void addInputCompleteListener() {
    mVerifyA.setInputCompleteListener(new VerifyForView.InputCompleteListener() {
      @Override
      public void inputComplete() {
        enterZestAct();
      }

      // Invalid content is ignored, so only complete input leads anywhere.
      @Override
      public void invalidContent() {
      }
    });
  }

  /**
   * @function 认证跳转
   */
  protected void enterZestAct() {
    // The clear runs 180 ms later on this thread's looper, after startActivity has been called.
    // The null check skips it if the bindings were cleared in the meantime.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (mVerifyA != null) {
          mVerifyA.setTextData("");
        }
      }
    }, 180);
    Bundle bundle = new Bundle();
    bundle.putInt("KEY_1", 79);
    bundle.putString("KEY_2", nameId);
    startActivity(ZestActivity.class, bundle);
  }


  /**
   * @function 状态栏
   */
  private void selectedBar(final int color) {
    mBarNa.setVisibility(View.VISIBLE);
    // The cast requires bar_na's parent to be a LinearLayout; any other parent throws
    // ClassCastException.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBarNa.getLayoutParams();
    params.height = APPUtil.getStatusBarHeight(this);
    mBarNa.setLayoutParams(params);
    if (mTintManager != null) {
      // The tint is applied after 500 ms. If mBarNa has been nulled by unbind by then, the tint is
      // skipped.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (mBarNa != null) {
            mTintManager.setStatusBarTintColor(color);//状态栏设置颜色
            mTintManager.setStatusBarTintEnabled(true);//状态栏可着色
          }
        }
      }, 500);
    } else {
      mBarNa.setBackgroundColor(color);
    }
  }

  /**
   * @function 布局
   */
  @Override
  protected int getContentLayout() {
    // Uses the same layout as YotoActivity, so act_yoto must contain bar_na, lay_lb and edit_vf as
    // well.
    return R.layout.act_yoto;
  }

}
