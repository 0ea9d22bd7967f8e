/*
 * Shows a bottom popup with two linked wheels, provinces and their cities, built from one tree of
 * CaryModel items in which each province's children are its cities. setProv must run before the
 * popup is confirmed, because it stores the list and builds both wheel adapters. After that, each
 * change reported by the province wheel through onChanged rebuilds the city adapter from the
 * selected province's children and moves the city wheel back to its first row. Confirming hands
 * the selected pair to the OnTypeChangeListener. The host window is dimmed while the popup shows
 * and restored when it closes.
 */
package com.ixdatro.ystxshop.widget.wheel.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.widget.wheel.adapter.yoto.CityYotoAdapter;
import com.ixdatro.ystxshop.widget.wheel.adapter.yoto.ProvYotoAdapter;
import com.ixdatro.ystxshop.widget.wheel.utils.Utils;
import com.ixdatro.ystxshop.widget.wheel.view.listener.OnTypeChangeListener;
import com.ixdatro.ystxshop.widget.wheel.view.wheel.MyOnWheelChangedListener;
import com.ixdatro.ystxshop.widget.wheel.view.wheel.MyWheelView;

import java.util.List;

/**
 * 省市联动视图
 */
public class AreaWheel implements MyOnWheelChangedListener {

    /**
     * Host activity, used for the window attributes, the inflater and the adapters.
     */
    private Activity context;

    private PopupWindow popupWindow = null;

    private LayoutInflater layoutInflater = null;

    /**
     * The activity window's own attributes, shared by show and the dismiss listener, which write
     * opposite alpha values into it.
     */
    private WindowManager.LayoutParams layoutParams = null;

    private OnTypeChangeListener onTypeChangeListener = null;

    private MyWheelView provView;

    private MyWheelView cityView;

    private View parentView;

    public AreaWheel(Activity context) {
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

        // Same layout as the three-level picker, so it also contains a district wheel that is
        // hidden below.
        parentView = layoutInflater.inflate(R.layout.act_chosn, null);

        // 初始化控件
        MyWheelView areaView = (MyWheelView) parentView.findViewById(R.id.wheel_area);
        provView = (MyWheelView) parentView.findViewById(R.id.wheel_prov);
        cityView = (MyWheelView) parentView.findViewById(R.id.wheel_city);
        // Only two levels are used here, so the district wheel is removed from the layout.
        areaView.setVisibility(View.GONE);
        provView.setVisibleItems(7);
        cityView.setVisibleItems(7);
        // 添加事件
        provView.addChangingListener(this);
        // Both wheels report to onChanged, but only a province change does any work there.
        cityView.addChangingListener(this);

        parentView.findViewById(R.id.txt_ta).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        parentView.findViewById(R.id.txt_tb).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (onTypeChangeListener != null) {

                    // provList must already have been set through setProv, or the get calls below
                    // fail.
                    int pIndex = provView.getCurrentItem();
                    int cIndex = cityView.getCurrentItem();

                    // The city index is valid for this list because updateCity and defaultValue
                    // bind the city wheel to the selected province's children.
                    List<CaryModel> cities = provList.get(pIndex).children;
                    onTypeChangeListener.onTypeChange(provList.get(pIndex), cities.get(cIndex));
                }
                // The popup closes even when no listener is set, and the dismiss listener then
                // restores the window alpha.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置弹窗
     */
    private void initPopupWindow() {
        // Full width and 40% of the screen height, truncated by the cast; for example, a 1920 px
        // screen gives 768 px.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenHeight(context) * 0.4d));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                // Undoes the 0.6 dimming from show, and runs on every way of closing, whether
                // cancel, confirm or back.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * A province change makes the current city list stale, so it is rebuilt.
     */
    @Override public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        if (wheel == provView) {
            updateCity();
        } else if (wheel == cityView) {

        }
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
        // Dims the host window behind the popup until the dismiss listener sets alpha back to 1.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private List<CaryModel> provList;

    /**
     * 设置数据
     *
     * @param provList 省市数据
     */
    public void setProv(List<CaryModel> provList) {
        // Calling this again replaces both adapters with ones built from the new list.
        this.provList = provList;
        bindData();
    }


    /**
     * 设置默认选中项
     *
     * @param code  省的值
     * @param name  市的值
     */
    public void defaultValue(String code, String name) {
        // Matches province and city values case-insensitively. The city adapter is rebuilt only
        // when both match. If the province matches but no city does, only the province wheel
        // moves. If nothing matches, nothing changes.
        for (int i = 0; i < provList.size(); i++) {
            if (provList.get(i).value.equalsIgnoreCase(code)) {
                provView.setCurrentItem(i);
                List<CaryModel> cities = provList.get(i).children;
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.get(j).value.equalsIgnoreCase(name)) {
                        cityView.setViewAdapter(new CityYotoAdapter(context, cities));
                        cityView.setCurrentItem(j);
                    }
                }
            }
        }
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // The province adapter must be set first, because updateCity reads the province wheel's
        // current item to choose the children.
        provView.setViewAdapter(new ProvYotoAdapter(context, provList));
        updateCity();
    }

    /**
     * 更新市
     */
    private void updateCity() {
        // For example, if the current item is 2, the third province's children fill the city
        // wheel; an empty children list gives a city wheel with no rows.
        int pCurrent = provView.getCurrentItem();
        List<CaryModel> cityList = provList.get(pCurrent).children;
        cityView.setViewAdapter(new CityYotoAdapter(context, cityList));
        cityView.setCurrentItem(0);
    }

}
