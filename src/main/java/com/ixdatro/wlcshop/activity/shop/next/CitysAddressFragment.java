/*
 * Shows one level of a three-level province, city and area picker, whose data and selection state
 * live in a host EditAddressActivity. setUI must run before the view is created, fixing the host
 * and the level (0 province, 1 city, 2 area). A tap writes the name into the host's matching box,
 * resets the lower boxes, pages forward and calls updateCity. The host's provNum and cityNum then
 * choose which branch updateAda shows. At the area level, a tap finishes the choice by building
 * the address text.
 */
package com.ixdatro.wlcshop.activity.shop.next;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixdatro.wlcshop.activity.mine.EditAddressActivity;
import com.ixdatro.wlcshop.adapter.common.CityAdapter;
import com.ixdatro.ystxshop.R;

public class CitysAddressFragment extends Fragment {

    private View layout;

    private ListView mProvList;
    private ListView mCityList;
    private ListView mAreaList;

    private CityAdapter mProvAdapter;
    private CityAdapter mCityAdapter;
    private CityAdapter mAreaAdapter;

    private EditAddressActivity mAddressAct;
    /**
     * Picker level set by setUI. Values other than 0, 1 and 2 leave the list without an adapter.
     */
    private int addressNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.goods_topb, container, false);
        initView();
        return layout;
    }

    private void initView() {
        final ListView mListView = (ListView) layout.findViewById(R.id.list_la);
        View mView = layout.findViewById(R.id.goods_la);
        mView.setVisibility(View.VISIBLE);

        switch (addressNum){
            case 0:
                mProvList = mListView;
                mProvList.setVisibility(View.VISIBLE);
                mProvAdapter = new CityAdapter(mAddressAct);
                mProvAdapter.setList(mAddressAct.cityList);
                mProvList.setAdapter(mProvAdapter);
                break;
            case 1:
                mCityList = mListView;
                mCityList.setVisibility(View.VISIBLE);
                mCityAdapter = new CityAdapter(mAddressAct);
                // Before any choice, the lists start on the first province and its first city, so
                // cityList must hold at least one province with at least one city.
                mCityAdapter.setList(mAddressAct.cityList.get(0).children);
                mCityList.setAdapter(mCityAdapter);
                break;
            case 2:
                mAreaList = mListView;
                mAreaList.setVisibility(View.VISIBLE);
                mAreaAdapter = new CityAdapter(mAddressAct);
                // A city with no child list means a two-level region, and its sibling cities are
                // offered as areas instead. The click handler and updateAda use the same fallback.
                if (mAddressAct.cityList.get(0).children.get(0).children != null){
                    mAreaAdapter.setList(mAddressAct.cityList.get(0).children.get(0).children);
                }else {
                    mAreaAdapter.setList(mAddressAct.cityList.get(0).children);
                }
                mAreaList.setAdapter(mAreaAdapter);
                break;
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                switch (addressNum){
                    case 0:
                        // Choosing a province sets the city box to the prompt and empties the area
                        // box, so setVisible hides the area list until a city is chosen.
                        mAddressAct.mPopBoxA.setText(mAddressAct.cityList.get(pos).value);
                        mAddressAct.mPopBoxB.setText("请选择");
                        mAddressAct.mPopBoxC.setText("");
                        mAddressAct.mPopRegionPager.setCurrentItem(1);
                        mAddressAct.updateCity(0,pos,mAddressAct.cityList.get(pos).id);
                        break;
                    case 1:
                        mAddressAct.mPopBoxB.setText(mAddressAct.cityList.get(mAddressAct.provNum).children.get(pos).value);
                        mAddressAct.mPopBoxC.setText("请选择");
                        mAddressAct.mPopRegionPager.setCurrentItem(2);
                        mAddressAct.updateCity(1,pos,mAddressAct.cityList.get(mAddressAct.provNum).children.get(pos).id);
                        break;
                    case 2:
                        if (mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children != null){
                            mAddressAct.mPopBoxC.setText(mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children.get(pos).value);
                            // The area step passes 0 as the position, while the other levels pass
                            // the tapped row.
                            mAddressAct.updateCity(2,0,mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children.get(pos).id);
                        }else {
                            mAddressAct.mPopBoxC.setText(mAddressAct.cityList.get(mAddressAct.provNum).children.get(pos).value);
                            mAddressAct.updateCity(2,0,mAddressAct.cityList.get(mAddressAct.provNum).children.get(pos).id);
                        }

                        // Hyphens from getAddress become two spaces for display, e.g. "P-C-A"
                        // shows as "P  C  A".
                        String address = getAddress().replaceAll("-","  ");
                        mAddressAct.mAddress.setText(address);
                        mAddressAct.mAddress.setTextColor(Color.parseColor("#333333"));
                        mAddressAct.clearAnim(252);
                        break;
                }
            }
        });

    }

    public void setUI(EditAddressActivity mAddressAct, int addressNum){
        this.mAddressAct = mAddressAct;
        this.addressNum = addressNum;
    }

    /**
     * Hides a lower list while its box is empty. Level 0 is left unchanged, and the view must
     * already exist for levels 1 and 2.
     */
    public void setVisible(){
        switch (addressNum){
            case 1:
                if (mAddressAct.mPopBoxB.getText().toString().length() == 0){
                    mCityList.setVisibility(View.GONE);
                }else {
                    mCityList.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (mAddressAct.mPopBoxC.getText().toString().length() == 0){
                    mAreaList.setVisibility(View.GONE);
                }else {
                    mAreaList.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Refreshes the level below after a choice: 0 reloads the city adapter from the selected
     * province, and any other value reloads the area adapter with the two-level fallback. Call it
     * only on the fragment whose level built that adapter; the other adapter fields stay null.
     */
    public void updateAda(int which){
        if (which == 0){
            mCityAdapter.udapteData(mAddressAct.cityList.get(mAddressAct.provNum).children);
        }else {
            if (mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children == null){
                mAreaAdapter.udapteData(mAddressAct.cityList.get(mAddressAct.provNum).children);
            }else {
                mAreaAdapter.udapteData(mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children);
            }
        }
    }

    /**
     * Joins the three box texts, collapsing repeated names. "X","X","Y" gives "X-Y", three equal
     * names give "X", and otherwise the result is "A-B-C". The province is compared only with the
     * city, so "X","Y","Y" still gives "X-Y-Y".
     */
    protected String getAddress()
    {
        String priv = mAddressAct.mPopBoxA.getText().toString();
        String city = mAddressAct.mPopBoxB.getText().toString();
        String area = mAddressAct.mPopBoxC.getText().toString();
        String msg;
        if(priv.equals(city)){
            if(city.equals(area)){
                msg = area;
            }else {
                msg = city + "-" + area;
            }
        }else {
            msg = priv + "-" + city + "-" + area;
        }
        return msg;
    }
}
