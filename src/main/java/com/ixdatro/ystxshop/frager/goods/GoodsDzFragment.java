/*
 * One page of a three-step address picker inside GoodsInfoActivity, where addressNum 0, 1 or 2
 * selects the province, city or area level of the activity's cityList tree. setUI must run before
 * onCreateView, because initView reads both the activity and the level. A tap writes the chosen
 * name into the activity's footer text views, moves mFootPager to the next page and reports the
 * choice through updateCitys. On the area step the tap also builds the full address text. The
 * activity's provNum and cityNum locate the branch chosen earlier.
 */
package com.ixdatro.ystxshop.frager.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.CityAdapter;

// 商品详情--选择地址
public class GoodsDzFragment extends Fragment {

  private View layout;
  private ListView mProvList;
  private ListView mCityList;
  private ListView mAreaList;
  private CityAdapter mProvAdapter;
  private CityAdapter mCityAdapter;
  private CityAdapter mAreaAdapter;

  private int addressNum;
  private GoodsInfoActivity mGoodsAct;

  // 创建视图
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    layout = inflater.inflate(R.layout.act_citys, container, false);
    initView();
    return layout;
  }

  // 控件配置
  private void initView() {
    // Every level uses the same list_la view, but only the list field and adapter for this page's
    // level are set. updateAda(0) must therefore go to the city page, and any other value to the
    // area page.
    ListView mListView = (ListView) layout.findViewById(R.id.list_la);
    mListView.setVisibility(View.VISIBLE);
    switch (addressNum) {
      case 0:
        mProvList = mListView;
        mProvList.setVisibility(View.VISIBLE);
        mProvAdapter = new CityAdapter(mGoodsAct);
        mProvAdapter.setList(mGoodsAct.cityList);
        mProvList.setAdapter(mProvAdapter);
        break;
      case 1:
        mCityList = mListView;
        mCityList.setVisibility(View.VISIBLE);
        mCityAdapter = new CityAdapter(mGoodsAct);
        // Before any province is chosen, the city page shows the first province's children;
        // updateAda replaces them after a choice.
        mCityAdapter.setList(mGoodsAct.cityList.get(0).children);
        mCityList.setAdapter(mCityAdapter);
        break;
      case 2:
        mAreaList = mListView;
        mAreaList.setVisibility(View.VISIBLE);
        mAreaAdapter = new CityAdapter(mGoodsAct);
        // When the first city has no children of its own, the area page falls back to listing the
        // cities. The tap handler and updateAda use the same fallback.
        if (mGoodsAct.cityList.get(0).children.get(0).children != null)
          mAreaAdapter.setList(mGoodsAct.cityList.get(0).children.get(0).children);
        else
          mAreaAdapter.setList(mGoodsAct.cityList.get(0).children);
        mAreaList.setAdapter(mAreaAdapter);
        break;
    }

    // 点击事件
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (addressNum) {
          case 0:
            // A province tap sets its name, resets the city text to the prompt and clears the area
            // text, which makes setVisible hide the area list.
            mGoodsAct.mFootTb.setText(mGoodsAct.cityList.get(position).value);
            mGoodsAct.mFootTc.setText("请选择");
            mGoodsAct.mFootTd.setText("");
            mGoodsAct.mFootPager.setCurrentItem(1);
            mGoodsAct.updateCitys(0, position, mGoodsAct.cityList.get(position).id);
            break;
          case 1:
            mGoodsAct.mFootTc.setText(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(position).value);
            mGoodsAct.mFootTd.setText("请选择");
            mGoodsAct.mFootPager.setCurrentItem(2);
            mGoodsAct.updateCitys(1, position, mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(position).id);
            break;
          case 2:
            // This null check must match the one in updateAda, so that position indexes the same
            // list the area adapter is showing.
            if (mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children != null) {
              mGoodsAct.mFootTd.setText(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children.get(position).value);
              mGoodsAct.updateCitys(2, position, mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children.get(position).id);
            } else {
              mGoodsAct.mFootTd.setText(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(position).value);
              mGoodsAct.updateCitys(2, position, mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(position).id);
            }
            String mAddress = getAddress();
            mGoodsAct.popId = "";
            mGoodsAct.isPop = true;
            // getAddress joins the parts with '-', and each '-' is then shown as two spaces.
            mAddress = mAddress.replaceAll("-", "  ");
            mGoodsAct.mAddress.setText(mAddress);
            mGoodsAct.clearAnim(false, 252);
            break;
        }
      }
    });
  }

  // 设置UI
  public void setUI(GoodsInfoActivity context, int index) {
    this.mGoodsAct = context;
    this.addressNum = index;
  }

  // 设置视图
  public void setVisible() {
    // The province list is always shown; the city and area lists are hidden while their footer
    // text is empty, that is, until the step before them is chosen.
    switch (addressNum) {
      case 1:
        if (mGoodsAct.mFootTc.getText().toString().length() == 0)
          mCityList.setVisibility(View.GONE);
        else
          mCityList.setVisibility(View.VISIBLE);
        break;
      case 2:
        if (mGoodsAct.mFootTd.getText().toString().length() == 0)
          mAreaList.setVisibility(View.GONE);
        else
          mAreaList.setVisibility(View.VISIBLE);
        break;
    }
  }

  // 更新适配器
  public void updateAda(int position) {
    if (position == 0) {
      mCityAdapter.udapteData(mGoodsAct.cityList.get(mGoodsAct.provNum).children);
    } else {
      // The same fallback as in initView: a city with no children makes the area adapter show the
      // province's cities.
      if (mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children == null)
        mAreaAdapter.udapteData(mGoodsAct.cityList.get(mGoodsAct.provNum).children);
      else
        mAreaAdapter.udapteData(mGoodsAct.cityList.get(mGoodsAct.provNum).children.get(mGoodsAct.cityNum).children);
    }
  }

  // 获取地址
  protected String getAddress() {
    String province = mGoodsAct.mFootTb.getText().toString();
    String city = mGoodsAct.mFootTc.getText().toString();
    String area = mGoodsAct.mFootTd.getText().toString();

    // Repeated names collapse: "X","X","X" gives "X"; "X","X","Y" gives "X-Y"; any province that
    // differs from its city gives all three parts, even when city and area match.
    if (province.equals(city)) {
      if (city.equals(area))
        return area;
      return city + "-" + area;
    } else {
      return province + "-" + city + "-" + area;
    }
  }
}
