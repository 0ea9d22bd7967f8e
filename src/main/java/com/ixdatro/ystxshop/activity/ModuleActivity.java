/*
 * Displays one of two lists, picked by the "type" intent extra, which also becomes the screen
 * title. In category mode ("分类浏览") it fetches categories from the server on a background task,
 * puts a fixed ten-yuan entry in front of them, and opens a product screen when a row is tapped.
 * Any other type shows a fixed FAQ list in which tapping a question shows or hides its answer. The
 * adapter and the click handler both branch on the same type string, so they must be compared
 * against the same literal.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类浏览\一元平台规则和常见问题 设计
 *
 */
@SuppressLint("InflateParams")
public class ModuleActivity extends Activity implements OnClickListener,
        OnItemClickListener {

    private MyAdapter myAdapter;
    private AppUtils mAppUtils;
    private ListView mListView;
    private List<GoodsInfo> goodsList;
    /**
     * 页面类型，同时用作标题
     */
    private String type;
    /**
     * This field and the three helpers below are set only in category mode, because only getData
     * uses them.
     */
    private Const mConst;
    private YstxService ystxService;
    private DataUtils mDataUtils;
    private YstxHttpClientHelper mYstxHttp;

    // 常见问题
    private String problems[] = new String[]{
            "1.怎样参加1元夺宝？",
            "2.1元夺宝是怎么计算幸运号码的？",
            "3.幸运号码的计算结果可信吗？",
            "4.怎样查看是否成为幸运用户？如何领取幸运商品？",
            "5.商品是正品吗？如何保证？",
            "6.收到的商品可以退换货吗？",
            "7.什么是夺宝币？",
            "8.所有活动及商品均与苹果公司无关"

    };
    /**
     * Answers are parallel to problems by index, so both arrays must keep the same length (eight
     * each); getView reads both at the same position.
     */
    private String prombleMsg[] = new String[]{
            "使用演示商店会员登录或QQ,微信登录，就可以参加1元夺宝了。\n参加方式：\na、花费1元即可获得1夺宝币，然后选择喜欢的商品开始夺宝；\nb、点击一个感兴趣的商品，选择要参与的人次并支付，即可参与1元夺宝。\n1元夺宝，就是这么简单！",
            "a、商品的最后一个号码分配完毕后，将公示该分配时间点前本站全部商品的最后50个参与时间；\nb、将这50个时间的数值进行求和（得出数值A）（每个时间按时、分、秒、毫秒的顺序组合，如20:15:25.362则为201525362）；\nc、数值A除以该商品总需人次得到的余数 + 原始数10000001，得到最终幸运号码，拥有该幸运号码者，直接获得该商品。\n",
            "由于使用了本站全部商品的最后50个参与时间作为参数，因此幸运号码肯定是未知的，确保绝对公平公正，您可以绝对相信计算结果真实、可信。",
            "个人中心有您的夺宝记录，点击对应的记录，即可知道该期夺宝的获得者；\n如果您成为幸运用户，会收到电子邮件通知，如果验证了手机，还会有短信通知；\n收到通知后，请到个人中心填写真实的收货地址，完善或确认您的个人信息，以便我们为您派发获得的商品。",
            "一元夺宝所有商品均从正规渠道采购，100%正品，可享受厂家所提供的全国联保服务。",
            "非质量问题，不在三包范围内，不给予退换货；\n请尽量亲自签收并当面拆箱验货，如果发现运输途中造成了商品的损坏，请不要签收，可以拒签退回。",
            "夺宝币是1元夺宝的代币，用户每花费1元即可获得1个夺宝币； 1个夺宝币可以直接购买1个夺宝号码。\n夺宝币无法提现。",
            "通过本产品（一元夺宝）所从事的任何活动及其获得的任何奖励均与苹果公司无关。\n苹果公司既不作为赞助商也不以任何形式参与。"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen, no title bar and locked portrait are set before setContentView, because
        // requestWindowFeature throws if it is called after content has been added.
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.eyuan_ab);
        initView();
    }

    private void initView() {
        // A missing extra gives null, which fails every equals check below, so the screen falls
        // into FAQ mode.
        type = getIntent().getStringExtra("type");
        View mainView = null;
        TextView title = null;
        mainView = findViewById(R.id.aa_view);
        mainView.setVisibility(View.VISIBLE);
        View head;
        title = (TextView) findViewById(R.id.title);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setVisibility(View.VISIBLE);
        title.setText(type);
        if ("分类浏览".equals(type)) {
            mConst = Const.getInstance();
            ystxService = new YstxService(this);
            mAppUtils = AppUtils.getInstance();
            mDataUtils = DataUtils.getInstance();
            mYstxHttp = YstxHttpClientHelper.getInstance();
            goodsList = new ArrayList<GoodsInfo>();
            // The header is added before setAdapter, so getHeaderViewsCount is 1 when onItemClick
            // subtracts it.
            head = getLayoutInflater().inflate(R.layout.eyuan_ai, null);
            View headOne = head.findViewById(R.id.lay_aa);
            headOne.setVisibility(View.VISIBLE);
            mListView.addHeaderView(head);
            // The fetch starts before the adapter exists; onPostExecute checks myAdapter for null
            // before it notifies.
            getData();
        }
        myAdapter = new MyAdapter();
        mListView.setAdapter(myAdapter);
        // Only category rows react to item clicks; FAQ rows handle taps on their question text
        // inside getView.
        if ("分类浏览".equals(type)) {
            mListView.setOnItemClickListener(this);
        }
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent;
        Log.e("onItemClick", "data= " + goodsList.toString());

        // Position counts the header, so with one header, position 0 is the header itself
        // (negative index, no action) and position 1 is index 0, the fixed entry. Position 3 maps
        // to index 2, the second server category.
        if ((position - mListView.getHeaderViewsCount()) > 0) {
            intent = new Intent(this, ProductClassActivity.class);
            intent.putExtra("treid",
                    goodsList.get(position - mListView.getHeaderViewsCount())
                            .getGoodsId());
            intent.putExtra("title",
                    goodsList.get(position - mListView.getHeaderViewsCount())
                            .getGoodsName());
            startActivity(intent);
        } else if ((position - mListView.getHeaderViewsCount()) == 0) {
            intent = new Intent(this, IndianaZoneActivity.class);
            intent.putExtra("title", "十元抢宝");
            intent.putExtra("typeid", "16");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Rows share one layout with a category section and a FAQ section; getView turns on only the
     * section that fits the current type.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = null;
            ViewHolder holder;
            // A new row gets a holder with its views looked up once; a recycled row gets its
            // holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.eyuan_ac, null);
                holder.view = view.findViewById(R.id.layout_classes);
                holder.view1 = view.findViewById(R.id.layout_problem);
                holder.title = (TextView) view.findViewById(R.id.classify);
                holder.title1 = (TextView) view.findViewById(R.id.aa_txt);
                holder.title2 = (TextView) view.findViewById(R.id.ab_txt);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            if ("分类浏览".equals(type)) {
                holder.view.setVisibility(View.VISIBLE);
                holder.title.setText(mDataUtils.getGoodsName(goodsList.get(
                        position).getGoodsName()));
            } else {
                holder.view1.setVisibility(View.VISIBLE);
                holder.title1.setText(problems[position]);
                holder.title2.setText(prombleMsg[position]);
                // The answer is hidden on every bind, so a recycled row never carries an expanded
                // answer over from another question.
                holder.title2.setVisibility(View.GONE);
                // The listener captures this row's answer view through a final local and toggles
                // it between GONE and VISIBLE on each tap.
                final TextView title2 = holder.title2;
                holder.title1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (title2.getVisibility() == View.GONE) {
                            title2.setVisibility(View.VISIBLE);
                        } else {
                            title2.setVisibility(View.GONE);
                        }
                    }
                });
            }
            return view;
        }

        @Override
        public int getCount() {
            // In category mode the count is the server category count plus one for the fixed
            // entry, and it is zero until the fetch finishes.
            return "分类浏览".equals(type) ? goodsList.size() : problems.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    class ViewHolder {
        View view, view1;
        TextView title, title1, title2;
    }

    private void getData() {
        // With no network the method shows a toast and fetches nothing, so the list stays empty
        // and only the header shows.
        if (!mAppUtils.isNetworkConnected(this)) {
            mAppUtils.showToast(this, R.string.bad_network);
            return;
        }
        new AsyncTask<Object, JSONObject, JSONObject>() {

            @Override
            protected JSONObject doInBackground(Object... params) {
                JSONObject object = null;
                try {
                    // Any exception is swallowed and object stays null, so onPostExecute skips the
                    // update and keeps the current list.
                    object = ystxService.getJSONObject(mAppUtils, mConst,
                            mYstxHttp, "?m=onebuy&a=tre");

                } catch (Exception e) {
                }
                return object;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                try {
                    if (result != null) {
                        // The list is cleared first so a repeated result replaces the old entries
                        // instead of adding to them.
                        goodsList.clear();
                        JSONArray jsonArray = result.getJSONArray("result");
                        // the first entry (i == -1) is the fixed "ten yuan" zone
                        for (int i = -1; i < jsonArray.length(); i++) {
                            GoodsInfo goodsInfo = new GoodsInfo();
                            if (i == -1) {
                                goodsInfo.setGoodsId("1000");
                                goodsInfo.setGoodsName("十元夺宝");
                            } else {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // getString throws JSONException when a key is missing; entries
                                // added before that point stay in the list.
                                goodsInfo.setGoodsId(object.getString("id"));
                                goodsInfo.setGoodsName(object
                                        .getString("title"));
                            }
                            goodsList.add(goodsInfo);
                        }
                        if (myAdapter != null) {
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    Log.e("JSONException", "JSONException12");
                    // The adapter is still notified on a parse failure, so whatever entries were
                    // built so far get shown.
                    if (myAdapter != null) {
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the list drop its reference to it; goodsList exists only in
        // category mode, so clear is guarded by the same type check.
        myAdapter = null;
        mListView.setAdapter(myAdapter);
        if ("分类浏览".equals(type)) {
            goodsList.clear();
        }
    }
}
