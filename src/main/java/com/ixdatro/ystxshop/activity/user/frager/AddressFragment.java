/*
 * Hosts one column of a three-step province, city and district picker that lives inside the
 * activity passed to setUI. The addressNum value picks which level this instance shows, and it is
 * read both when the list is built and on each tap. A tap writes the chosen name into the
 * activity's footer labels, moves its pager to the next step and reports the choice through
 * updateCity. Each level reads its rows from the activity's nested cityList, using the activity's
 * provNum and cityNum for the current path. setUI must run before the view is created.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.EditAddressActivity;
import com.ixdatro.ystxshop.adapter.common.CityAdapter;

public class AddressFragment extends Fragment {

    /**
     * Level shown by this instance: 0 for provinces, 1 for cities, 2 for districts. Any other
     * value builds an empty list that ignores taps.
     */
    private int addressNum;

    private View layout;
    private ListView mProvList;
    private ListView mCityList;
    private ListView mAreaList;
    /**
     * Owning activity. It supplies the data tree, the footer labels, the pager and the current
     * indices.
     */
    private EditAddressActivity mAddressAct;
    private CityAdapter mProvAdapter;
    private CityAdapter mCityAdapter;
    private CityAdapter mAreaAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.act_citys, container, false);
        initView();
        return layout;
    }

    /**
     * Only the adapter for this instance's level is created, so the fields for the other two
     * levels stay null. Before any choice is made, the city level lists the first province's
     * children, and the district level lists that city's children. If the first city has no
     * children, the district level falls back to the first province's children.
     */
    private void initView() {
        ListView addList = (ListView) layout.findViewById(R.id.list_la);
        addList.setVisibility(View.VISIBLE);
        switch (addressNum) {

            case 0:
                mProvList = addList;
                mProvList.setVisibility(View.VISIBLE);
                mProvAdapter = new CityAdapter(mAddressAct);
                mProvAdapter.setList(mAddressAct.cityList);
                mProvList.setAdapter(mProvAdapter);
                break;

            case 1:
                mCityList = addList;
                mCityList.setVisibility(View.VISIBLE);
                mCityAdapter = new CityAdapter(mAddressAct);
                mCityAdapter.setList(mAddressAct.cityList.get(0).children);
                mCityList.setAdapter(mCityAdapter);
                break;

            case 2:
                mAreaList = addList;
                mAreaList.setVisibility(View.VISIBLE);
                mAreaAdapter = new CityAdapter(mAddressAct);
                if (mAddressAct.cityList.get(0).children.get(0).children != null) {
                    mAreaAdapter.setList(mAddressAct.cityList.get(0).children.get(0).children);
                } else {
                    mAreaAdapter.setList(mAddressAct.cityList.get(0).children);
                }
                mAreaList.setAdapter(mAreaAdapter);
                break;
        }
        // The listener switches on addressNum at tap time. The position it receives indexes the
        // same list that was handed to the adapter for this level.
        addList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (addressNum) {

                    case 0:
                        // Choosing a province puts the placeholder prompt in the city label and
                        // empties the district label. This makes the labels show that the later
                        // steps are still open.
                        mAddressAct.mFootTb.setText(mAddressAct.cityList.get(position).value);
                        mAddressAct.mFootTc.setText("请选择");
                        mAddressAct.mFootTd.setText("");
                        mAddressAct.mFootPager.setCurrentItem(1);
                        mAddressAct.updateCity(0, position, mAddressAct.cityList.get(position).id);
                        break;

                    case 1:
                        // The city row is read from the province at provNum rather than the first
                        // province. This relies on updateAda(0) having already loaded the list
                        // with that province's cities.
                        mAddressAct.mFootTc.setText(mAddressAct.cityList.get(mAddressAct.provNum).children.get(position).value);
                        mAddressAct.mFootTd.setText("请选择");
                        mAddressAct.mFootPager.setCurrentItem(2);
                        mAddressAct.updateCity(1, position, mAddressAct.cityList.get(mAddressAct.provNum).children.get(position).id);
                        break;

                    case 2:
                        // Cities without districts list their areas directly under the province
                        if (mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children != null) {
                            mAddressAct.mFootTd.setText(mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children.get(position).value);
                            // At the last level updateCity is always passed 0 as its second
                            // argument, whichever district was tapped.
                            mAddressAct.updateCity(2, 0, mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children.get(position).id);
                        } else {
                            mAddressAct.mFootTd.setText(mAddressAct.cityList.get(mAddressAct.provNum).children.get(position).value);
                            mAddressAct.updateCity(2, 0, mAddressAct.cityList.get(mAddressAct.provNum).children.get(position).id);
                        }
                        // The hyphens joined by getAddress become two spaces for display. For
                        // example, "A-B-C" is shown as "A  B  C". Any hyphen inside a place name
                        // is replaced as well.
                        String address = getAddress();
                        address = address.replaceAll("-", "  ");
                        mAddressAct.mTextA.setText(address);
                        mAddressAct.mTextA.setTextColor(Color.parseColor("#333333"));
                        mAddressAct.clearAnim(252);
                        break;
                }
            }
        });
    }

    /**
     * Must be called before the fragment's view is inflated, because initView reads both values.
     */
    public void setUI(EditAddressActivity addressAct, int index) {
        this.mAddressAct = addressAct;
        this.addressNum = index;
    }

    /**
     * Shows a level's list only when its footer label has text. After a province tap the city
     * label holds the prompt text, so the city list appears. Instances at level 0 leave their list
     * as it is.
     */
    public void setVisible() {
        switch (addressNum) {
            case 1:
                if (mAddressAct.mFootTc.getText().toString().length() != 0) {
                    mCityList.setVisibility(View.VISIBLE);
                } else {
                    mCityList.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (mAddressAct.mFootTd.getText().toString().length() != 0) {
                    mAreaList.setVisibility(View.VISIBLE);
                } else {
                    mAreaList.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Reloads the city list when type is 0, and the district list for any other type. Because each
     * adapter exists only on its own level's instance, type 0 suits the level-1 fragment and other
     * types suit the level-2 fragment. The district data falls back to the province's children
     * when the chosen city has none.
     */
    public void updateAda(int type) {
        if (type == 0) {
            mCityAdapter.udapteData(mAddressAct.cityList.get(mAddressAct.provNum).children);
        } else {
            if (mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children == null) {
                mAreaAdapter.udapteData(mAddressAct.cityList.get(mAddressAct.provNum).children);
            } else {
                mAreaAdapter.udapteData(mAddressAct.cityList.get(mAddressAct.provNum).children.get(mAddressAct.cityNum).children);
            }
        }
    }

    /**
     * Collapses repeated names so an entry is not listed twice. For province "A", city "A" and
     * district "B" it returns "A-B". If all three are "A" it returns "A". For "A", "B", "C" it
     * returns "A-B-C". When province and city differ, all three parts are joined even if the
     * district is empty.
     */
    protected String getAddress() {
        String tb = mAddressAct.mFootTb.getText().toString();
        String tc = mAddressAct.mFootTc.getText().toString();
        String td = mAddressAct.mFootTd.getText().toString();
        String address;
        if (tb.equals(tc)) {
            if (tc.equals(td)) {
                address = tc;
            } else {
                address = tc + "-" + td;
            }
        } else {
            address = tb + "-" + tc + "-" + td;
        }
        return address;
    }
}
