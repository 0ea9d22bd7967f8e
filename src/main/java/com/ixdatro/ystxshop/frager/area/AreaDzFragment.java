/*
 * Shows one level of a province, city and area address picker in a single RecyclerView, chosen by
 * mainId. With 0 the list is filled at once from the "prov" entry of the host AddressZwActivity's
 * areaList, while 1 and 2 start empty. Only the view and adapter for that level are created, and
 * the other two pairs stay null in this instance. updateView and updateData read areaList again to
 * show, hide or refill the city and area lists.
 */
package com.ixdatro.ystxshop.frager.area;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.user.AddressZwActivity;
import com.ixdatro.ystxshop.adapter.area.ADA_AddressZer;

import java.util.ArrayList;

public class AreaDzFragment extends BaseMainFragment {

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    private ADA_AddressZer mProvAdapter;
    private ADA_AddressZer mCityAdapter;
    private ADA_AddressZer mAreaAdapter;
    private RecyclerView mProvView;
    private RecyclerView mCityView;
    private RecyclerView mAreaView;
    private int mainId = 0;

    /**
     * mainId also goes into the arguments, because the framework recreates a fragment with its
     * saved arguments but not its fields.
     */
    public static AreaDzFragment getInstance(int mainId) {
        AreaDzFragment fragment = new AreaDzFragment();
        fragment.mainId = mainId;
        Bundle args = new Bundle();
        args.putInt("mainId", mainId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout must contain recy_la, which the binding looks up as a required view.
     */
    @Override
    protected int getContentView() {
        return R.layout.act_splash;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading mainId back from the arguments restores it after recreation, when the field
        // would be back to 0.
        if (getArguments() != null) {
            mainId = getArguments().getInt("mainId", mainId);
        }
        // getActivity must return an AddressZwActivity, or this cast throws ClassCastException.
        AddressZwActivity act = (AddressZwActivity) getActivity();
        // A mainId other than 0, 1 or 2 leaves mRecyA with no adapter or layout manager.
        switch (mainId) {
            case 0:
                mProvView = mRecyA;
                mProvView.setVisibility(View.VISIBLE);
                mProvAdapter = new ADA_AddressZer(activity, 13);
                mProvView.setLayoutManager(new LinearLayoutManager(activity));
                mProvView.setAdapter(mProvAdapter);
                // Only the province level has data at creation; the city and area lists start
                // empty and are filled later through updateData.
                mProvAdapter.update(act.areaList.get("prov"), true);
                break;
            case 1:
                mCityView = mRecyA;
                mCityView.setVisibility(View.VISIBLE);
                mCityAdapter = new ADA_AddressZer(activity, 14);
                mCityView.setLayoutManager(new LinearLayoutManager(activity));
                mCityView.setAdapter(mCityAdapter);
                mCityAdapter.update(new ArrayList<>(), true);
                break;
            case 2:
                mAreaView = mRecyA;
                mAreaView.setVisibility(View.VISIBLE);
                mAreaAdapter = new ADA_AddressZer(activity, 15);
                mAreaView.setLayoutManager(new LinearLayoutManager(activity));
                mAreaView.setAdapter(mAreaAdapter);
                mAreaAdapter.update(new ArrayList<>(), true);
                break;
        }
    }

    /**
     * Shows or hides the city list for mainId 0, or the area list for any other value, depending
     * on whether areaList has that key. The city view is non-null only in an instance created with
     * mainId 1, and the area view only with mainId 2.
     */
    public void updateView(int mainId) {
        AddressZwActivity act = (AddressZwActivity) getActivity();
        switch (mainId) {
            case 0:
                if (act.areaList.containsKey("city")) {
                    mCityView.setVisibility(View.VISIBLE);
                } else {
                    mCityView.setVisibility(View.GONE);
                }
                break;
            default:
                if (act.areaList.containsKey("area")) {
                    mAreaView.setVisibility(View.VISIBLE);
                } else {
                    mAreaView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Refills a list from areaList: 0 sends "city" to the city adapter and 1 sends "area" to the
     * area adapter. As with updateView, the call needs the instance that created that adapter.
     */
    public void updateData(int mainId) {
        AddressZwActivity act = (AddressZwActivity) getActivity();
        switch (mainId) {
            case 0:
                mCityAdapter.update(act.areaList.get("city"), true);
                break;
            case 1:
                mAreaAdapter.update(act.areaList.get("area"), true);
                break;
            default:
                mAreaAdapter.update(act.areaList.get("city"), true);
                break;
        }
    }

}
