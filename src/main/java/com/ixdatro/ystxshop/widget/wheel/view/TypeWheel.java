/*
 * Shows a bottom popup with two category wheels: first-level CaryModel categories, and the
 * second-level list the caller passes in with them. When a drag on the first wheel ends on a
 * category whose mccCode differs from the current code, it posts a YotoEvent with code 8 on the
 * EventBus. The second wheel only changes on a later setProv call. Confirming hands the selected
 * pair to the OnTypeChangeListener, so setProv and the listener must both be set first. The host
 * window is dimmed while the popup shows.
 */
package com.ixdatro.ystxshop.widget.wheel.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.widget.wheel.adapter.CarxWheelAdapter;
import com.ixdatro.ystxshop.widget.wheel.adapter.CaryWheelAdapter;
import com.ixdatro.ystxshop.widget.wheel.utils.Utils;
import com.ixdatro.ystxshop.widget.wheel.view.listener.OnTypeChangeListener;
import com.ixdatro.ystxshop.widget.wheel.view.wheel.MyWheelView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 两级分类联动视图
 */
public class TypeWheel {

    private Activity context;

    private PopupWindow popupWindow = null;

    private LayoutInflater layoutInflater = null;

    private WindowManager.LayoutParams layoutParams = null;

    private OnTypeChangeListener onTypeChangeListener = null;

    private MyWheelView provView;

    private MyWheelView cityView;

    private View parentView;

    /**
     * Set on ACTION_MOVE and cleared on ACTION_UP, so only a real drag can post an event.
     */
    private boolean provMoved;// 选择一级分类是否滚动

    /**
     * Code the current second-level list belongs to; a drag ending on a category with the same
     * code posts nothing.
     */
    private String currentProvCode;

    public TypeWheel(Activity context) {
        this.context = context;
        init();
    }

    /**
     * 设置选择器
     */
    private void init() {
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    /**
     * 设置视图
     */
    private void initView() {

        // Uses its own layout, not the one the province pickers use.
        parentView = layoutInflater.inflate(R.layout.act_chose, null);

        // 初始化控件
        provView = (MyWheelView) parentView.findViewById(R.id.wheel_prov);
        cityView = (MyWheelView) parentView.findViewById(R.id.wheel_city);
        provView.setVisibleItems(7);
        // Only the first wheel gets a touch handler below; changing the second wheel matters only
        // when confirming.
        cityView.setVisibleItems(7);

        // 添加事件
        provTouch();

        parentView.findViewById(R.id.txt_ta).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        parentView.findViewById(R.id.txt_tb).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                int pcur = provView.getCurrentItem();
                int ccur = cityView.getCurrentItem();

                // No null check, so setOnTypeChangeListener and setProv must both have run before
                // confirming.
                onTypeChangeListener.onTypeChange(provList.get(pcur), cityList.get(ccur));

                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置弹窗
     */
    private void initPopupWindow() {
        // Full width and 40% of the screen height, truncated; for example, a 1280 px screen gives
        // 512 px.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenHeight(context) * 0.4d));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                // Restores full opacity after the 0.6 dimming from show.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    public void setOnTypeChangeListener(OnTypeChangeListener onTypeChangeListener) {
        this.onTypeChangeListener = onTypeChangeListener;
    }

    /**
     * 设置窗口
     *
     * @param view 父视图
     */
    public void show(View view) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void provTouch() {
        provView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        provMoved = true;
                        break;
                    case MotionEvent.ACTION_UP:

                        if (provMoved) {
                            int cur = provView.getCurrentItem();
                            CaryModel model = provList.get(cur);
                            // currentProvCode must be non-null, so setProv has to be called before
                            // the first drag.
                            if (!currentProvCode.equals(model.mccCode)) {
                                EventBus.getDefault().post(new YotoEvent(8, model));
                            }
                        }

                        provMoved = false;
                        break;
                }
                // Returning false lets the wheel still handle the touch and scroll.
                return false;
            }
        });
    }

    private List<CaryModel> provList;

    private List<CaryModel> cityList;

    /**
     * 设置数据
     *
     * @param prov 一级分类数据
     * @param city 二级分类数据
     * @param code 当前一级分类编码
     */
    public void setProv(List<CaryModel> prov, List<CaryModel> city, String code) {

        this.currentProvCode = code;
        this.provList = prov;
        this.cityList = city;
        // Fields are stored first, because the touch handler and the confirm button read them.
        provView.setViewAdapter(new CaryWheelAdapter(context, prov));

        // Codes are compared case-sensitively with equals, unlike the name matching in the
        // province pickers. The second wheel is rebound and reset to its first row only when a
        // code matches; otherwise it keeps its previous adapter.
        for (int i = 0; i < prov.size(); i++) {
            if (prov.get(i).mccCode.equals(code)) {
                provView.setCurrentItem(i);
                cityView.setViewAdapter(new CarxWheelAdapter(context, city));
                cityView.setCurrentItem(0);
            }
        }
    }

}
