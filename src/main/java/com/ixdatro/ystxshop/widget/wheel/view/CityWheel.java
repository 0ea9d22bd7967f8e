/*
 * Shows a bottom popup with province, city and optional district wheels. Each wheel is fed its own
 * flat list of AddressModel, passed in together through setProv with the names of the current
 * province and city. The class never rebuilds a lower wheel itself. When a drag on the province
 * wheel, or on the city wheel while districts exist, ends on an entry whose name differs from the
 * current one, it posts an AreaEvent on the EventBus. The lists only change on a later setProv
 * call. Confirming passes the selected province, the city and the district (or null) to the
 * OnCityChangeListener, so both setProv and setOnCityChangeListener must run first.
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
import com.ixdatro.ystxshop.event.common.AreaEvent;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.widget.wheel.adapter.AreaWheelAdapter;
import com.ixdatro.ystxshop.widget.wheel.adapter.CityWheelAdapter;
import com.ixdatro.ystxshop.widget.wheel.adapter.ProvWheelAdapter;
import com.ixdatro.ystxshop.widget.wheel.utils.Utils;
import com.ixdatro.ystxshop.widget.wheel.view.listener.OnCityChangeListener;
import com.ixdatro.ystxshop.widget.wheel.view.wheel.MyWheelView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 省市区联动视图
 */
public class CityWheel {

    private Activity context;

    private PopupWindow popupWindow = null;

    private LayoutInflater layoutInflater = null;

    private WindowManager.LayoutParams layoutParams = null;

    private OnCityChangeListener onCityChangeListener = null;

    private MyWheelView areaView;

    private MyWheelView provView;

    private MyWheelView cityView;

    private View parentView;

    /**
     * Set on ACTION_MOVE and cleared on ACTION_UP, so a plain tap without dragging posts no event.
     */
    private boolean provMoved;// 选择省份是否滚动

    private boolean cityMoved;// 选择城市是否滚动

    /**
     * Null or empty means two-level mode: the district wheel is hidden, confirm passes a null
     * district, and city drags post nothing.
     */
    private List<AddressModel> areaList;

    /**
     * Name the current lists were built for; after a drag it is compared with the selected
     * province so an unchanged choice posts nothing.
     */
    private String currentProvName;

    /**
     * Current city name, compared with the selected city after a drag on the city wheel.
     */
    private String currentCityName;

    public CityWheel(Activity context) {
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

        parentView = layoutInflater.inflate(R.layout.act_chosn, null);

        // 初始化控件
        provView = (MyWheelView) parentView.findViewById(R.id.wheel_prov);
        cityView = (MyWheelView) parentView.findViewById(R.id.wheel_city);
        areaView = (MyWheelView) parentView.findViewById(R.id.wheel_area);
        provView.setVisibleItems(7);
        cityView.setVisibleItems(7);
        // Each wheel shows seven rows at once.
        areaView.setVisibleItems(7);

        // 添加事件
        provTouch();
        // The district wheel gets no touch handler, so changing the district only matters when
        // confirming.
        cityTouch();

        parentView.findViewById(R.id.txt_ta).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        parentView.findViewById(R.id.txt_tb).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                // There is no null check on the listener here, so setOnCityChangeListener must
                // have been called before the user confirms.
                int pcur = provView.getCurrentItem();
                int ccur = cityView.getCurrentItem();
                int acur = areaView.getCurrentItem();

                // The district is looked up only when a district list exists; otherwise null
                // stands in for it.
                if (areaList != null && areaList.size() > 0) {
                    onCityChangeListener.onCityChange(provList.get(pcur), cityList.get(ccur), areaList.get(acur));
                } else {
                    onCityChangeListener.onCityChange(provList.get(pcur), cityList.get(ccur), null);
                }

                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置弹窗
     */
    private void initPopupWindow() {
        // Full width and 40% of the screen height, truncated; for example, a 2000 px screen gives
        // 800 px.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenHeight(context) * 0.4d));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.push_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                // Restores full opacity after the 0.6 dimming applied in show.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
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

                            // The selection is read when the finger lifts, which gives the
                            // province then shown as current.
                            int cur = provView.getCurrentItem();
                            AddressModel model = provList.get(cur);
                            // currentProvName must be non-null here. The event carries code 16 and
                            // the newly chosen province.
                            if (!currentProvName.equals(model.provinceName)) {
                                EventBus.getDefault().post(new AreaEvent(16, model));
                            }
                        }
                        provMoved = false;
                        break;
                }
                // Returning false leaves the event unconsumed, so the wheel still receives it and
                // scrolls.
                return false;
            }
        });
    }

    private void cityTouch() {
        cityView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        cityMoved = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (cityMoved) {

                            int cur = cityView.getCurrentItem();
                            AddressModel model = cityList.get(cur);
                            // City drags post only in three-level mode. The code 17 event carries
                            // both the current province and the new city.
                            if (areaList != null && areaList.size() > 0) {
                                if (!currentCityName.equals(model.cityName)) {
                                    EventBus.getDefault().post(new AreaEvent(17, provList.get(provView.getCurrentItem()), model));
                                }
                            }
                        }
                        cityMoved = false;
                        break;
                }
                // Not consuming the touch keeps the city wheel's own scrolling working.
                return false;
            }
        });
    }

    public void setOnCityChangeListener(OnCityChangeListener onCityChangeListener) {
        this.onCityChangeListener = onCityChangeListener;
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

    private List<AddressModel> provList;

    private List<AddressModel> cityList;

    /**
     * 设置数据
     *
     * @param prov 省份数据
     * @param city 城市数据
     * @param area 地区数据
     */
    public void setProv(List<AddressModel> prov, List<AddressModel> city, List<AddressModel> area, String provName, String cityName) {

        // Names and lists are stored before the adapters are built, because the touch handlers and
        // the confirm button read these fields.
        this.currentProvName = provName;
        this.currentCityName = cityName;
        this.provList = prov;
        this.cityList = city;
        this.areaList = area;

        // The district wheel is shown only when there are districts to pick.
        if (area != null && area.size() > 0) {
            areaView.setVisibility(View.VISIBLE);
        } else {
            areaView.setVisibility(View.GONE);
        }
        provView.setViewAdapter(new ProvWheelAdapter(context, prov));

        // The province is matched by name, ignoring case. The city and district adapters are
        // replaced only when the city name also matches, and the district then starts at its first
        // row. Without a match, the city wheel keeps its previous adapter.
        for (int i = 0; i < prov.size(); i++) {
            if (prov.get(i).provinceName.equalsIgnoreCase(provName)) {
                provView.setCurrentItem(i);
                for (int j = 0; j < city.size(); j++) {
                    if (city.get(j).cityName.equalsIgnoreCase(cityName)) {
                        cityView.setViewAdapter(new CityWheelAdapter(context, city));
                        cityView.setCurrentItem(j);
                        if (area != null && area.size() > 0) {
                            areaView.setViewAdapter(new AreaWheelAdapter(context, area));
                            areaView.setCurrentItem(0);
                        }
                    }
                }
            }
        }
    }

}
