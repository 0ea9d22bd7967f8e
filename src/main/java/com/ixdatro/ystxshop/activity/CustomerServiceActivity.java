/*
 * Shows a customer-service screen: a list of fixed hot-question strings with a header view above
 * it and a footer below that holds four category buttons. Tapping a question opens
 * ProblemDetailActivity with the question's index and text. Tapping a category opens
 * BuyConsulteActivity with a string type from "0" to "3" and a title. The adapter and the click
 * handler both read hotProblem directly, so the array's order fixes both the row order and the
 * index each row sends.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

/***
 * 客服
 */
@SuppressLint("InflateParams")
public class CustomerServiceActivity extends Activity implements OnClickListener, OnItemClickListener {
    private ListView mListView;
    private MyAdapter myAdapter;
    /**
     * The position of each string here is the "type" index sent to the detail screen, so
     * reordering the entries changes what each index means.
     */
    private String[] hotProblem = { "一元夺宝提醒您：保护自身利益，避免损失","夺宝获得的商品什么时候发货", "支付出现问题应该如何处理", "夺宝获得的商品如何保修", "我可以修改已确认的收货地址吗", "一元夺宝是公正的吗", "可以挑选夺宝商品的颜色或型号吗"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws; the
        // fullscreen flag and the orientation are also set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强行竖屏
        setContentView(R.layout.eyuan_ab);
        initView();
    }

    /**
    * 初始化视图
    */
    private void initView() {
        View mainView = findViewById(R.id.aa_view);
        TextView titlebar = (TextView) findViewById(R.id.title);
        mListView = (ListView) findViewById(R.id.listView1);
        mainView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        // The header and the footer both inflate the same layout but show different sections: the
        // header shows only lay_aa, and the footer shows lay_aa and shouhou.
        View header = getLayoutInflater().inflate(R.layout.eyuan_aa, null);
        View headOne = header.findViewById(R.id.lay_aa);
        headOne.setVisibility(View.VISIBLE);
        // The header is added before setAdapter, which older Android versions require. The one
        // header is also why onItemClick shifts positions by the header count.
        mListView.addHeaderView(header);
        View footer = getLayoutInflater().inflate(R.layout.eyuan_aa, null);
        View footOne = footer.findViewById(R.id.lay_aa);
        View footTwo = footer.findViewById(R.id.shouhou);
        // This title is the one inside the footer, not the title bar, and gets its text at the end
        // of initView.
        TextView title = (TextView) footer.findViewById(R.id.title);
        footOne.setVisibility(View.VISIBLE);
        footTwo.setVisibility(View.VISIBLE);
        mListView.addFooterView(footer);
        // The four footer buttons and the back button share this activity's onClick.
        footer.findViewById(R.id.buyconsulting).setOnClickListener(this);
        footer.findViewById(R.id.payproblem).setOnClickListener(this);
        footer.findViewById(R.id.logistics).setOnClickListener(this);
        footer.findViewById(R.id.other).setOnClickListener(this);
        myAdapter = new MyAdapter();
        mListView.setAdapter(myAdapter);
        mListView.setOnItemClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        titlebar.setText("夺宝客服");
        title.setText("问题咨询");
    }

    /**
    * 点击事件监听
    */
    @Override
    public void onClick(View v) {
        // The four categories open the same screen and differ only in the string "type" and the
        // title. Any other view id does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.buyconsulting:
                Intent intent = new Intent(CustomerServiceActivity.this, BuyConsulteActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("title", "购买咨询");
                startActivity(intent);
                break;
            case R.id.payproblem:
                Intent intent1 = new Intent(CustomerServiceActivity.this, BuyConsulteActivity.class);
                intent1.putExtra("type", "1");
                intent1.putExtra("title", "支付问题");
                startActivity(intent1);
                break;
            case R.id.logistics:
                Intent intent2 = new Intent(CustomerServiceActivity.this, BuyConsulteActivity.class);
                intent2.putExtra("type", "2");
                intent2.putExtra("title", "物流与售后");
                startActivity(intent2);
                break;
            case R.id.other:
                Intent intent3 = new Intent(CustomerServiceActivity.this, BuyConsulteActivity.class);
                intent3.putExtra("type", "3");
                intent3.putExtra("title", "其他");
                startActivity(intent3);
                break;
        }

    }

    /**
     * getItem returns null and getItemId returns 0, so callers must work from the position, as
     * onItemClick does.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotProblem.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // On the recycled path, this new holder is replaced by the one stored in the view's
            // tag, so each row keeps the holder made when it was first inflated.
            ViewHolder holder = new ViewHolder();
            View view = null;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.bin_bz, null);
                holder.view = view.findViewById(R.id.lay_bb);
                holder.problem = (TextView) view.findViewById(R.id.title);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.view.setVisibility(View.VISIBLE);
            holder.problem.setVisibility(View.VISIBLE);
            holder.problem.setText(hotProblem[position]);
            return view;
        }

    }

    class ViewHolder {
        View view;
        TextView problem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Example with one header and 7 questions: position 0 is the header and is ignored;
        // positions 1 to 7 map to indices 0 to 6; the footer at position 8 gives 7, which fails "<
        // 7" and is ignored.
        if (pos - mListView.getHeaderViewsCount() >= 0 && pos - mListView.getHeaderViewsCount() < hotProblem.length) {
            Intent intent = new Intent(CustomerServiceActivity.this, ProblemDetailActivity.class);
            // Here "type" is an int index, unlike the string types sent from onClick.
            intent.putExtra("type", pos - mListView.getHeaderViewsCount());
            intent.putExtra("problem", hotProblem[pos - mListView.getHeaderViewsCount()]);
            startActivity(intent);
        }
    }

    /**
    * 解绑回收
    */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the adapter to null detaches the list from the adapter when the activity is
        // destroyed.
        myAdapter = null;
       	mListView.setAdapter(myAdapter);
    }
}
