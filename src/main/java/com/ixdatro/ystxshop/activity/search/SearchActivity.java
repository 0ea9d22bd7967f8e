/*
 * Runs a search screen: on start it fetches hot search terms and shows them above the locally
 * stored search history for the chosen type (goods or store), and while the user types it requests
 * matching categories for the trimmed keyword and shows those instead. Results, history and
 * suggestions share one adapter and are rebuilt by searchOver or caryOver. The right-hand bar
 * button toggles between 取消 (close) and 搜索 (search) depending on whether the box has text.
 * Searches and history clearing also arrive as FindEvent posts, which open SearchDataActivity or
 * confirm a delete.
 */
package com.ixdatro.ystxshop.activity.search;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.search.holder.holder.SearchBotaHolder;
import com.ixdatro.ystxshop.activity.search.holder.holder.SearchMidaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.FindEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.cary.CaryResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.search.SearchDataResponse;
import com.ixdatro.ystxshop.model.search.SearchDb;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseRecyActivity implements TextWatcher {

    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.bar_ea)
    EditText mBarEa;

    private SearchDb mSearchDb;// 数据库
    /**
     * True while a search_word request is pending; loadCary returns at once until onNext or
     * onError resets it.
     */
    private boolean isOver;
    private String typeId; // 搜索类型
    /**
     * Last trimmed keyword sent for suggestions; empty means the initial hot/history list is
     * showing, and cancelBtn reuses it as the search term.
     */
    private String wordId; // 搜索标题
    private UserService mUserService;
    /**
     * Stays null if search_data fails; searchOver then shows history only.
     */
    private SearchDataResponse mSearchDataResponse;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mUserService = ApiService.getUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_search;
    }

    @Override
    protected void onInit() {
        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mSearchDb = new SearchDb(this);
        wordId = "";
        typeId = activity.getString(R.string.goods);

        // Two row kinds: a DataModel row holds the whole hot-search block and uses
        // SearchMidaHolder, while CaryModel rows (history entries and category suggestions) use
        // SearchBotaHolder. Pull-to-refresh is off.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(DataModel.class, SearchMidaHolder.class)
                .bind(CaryModel.class, SearchBotaHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();

        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();

        mBarEa.addTextChangedListener(this);
        // Paired with unregister in onDestroy; without it handleFind would never receive FindEvent
        // posts.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bar_la, R.id.bar_tb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la: // 标题切换
                alertSearch();
                break;

            case R.id.bar_tb: // 取消
                cancelBtn();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFind(FindEvent event) {
        // Key 5 opens results for event.sort, recording it in history when event.isBool is true;
        // key 6 asks before clearing the current type's history; any other key is ignored.
        switch (event.key) {
            case 5: // 搜索
                enterFindAct(event.isBool, event.sort);
                break;

            case 6: // 清空历史
                alertDel();
                break;
        }
    }

    private void loadData() {
        // The request is dropped on DESTROY; both success and failure end in searchOver, so the
        // history still appears when hot searches cannot load.
        mUserService.search_data()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<SearchDataResponse>() {
                    @Override
                    public void onNext(SearchDataResponse response) {
                        mSearchDataResponse = response;
                        searchOver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "search_data=" + e.getMessage());
                        showToast(e.getMessage());
                        searchOver();
                    }
                });
    }

    protected void loadCary() {
        if (isOver) return;
        isOver = true;

        Map<String, String> map = new ArrayMap<>();
        // Sends the keyword already trimmed and stored by afterTextChanged.
        map.put("keyword", wordId);

        mUserService.search_word(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CaryResponse>() {
                    @Override
                    public void onNext(CaryResponse response) {
                        // Reset before rendering so the next changed keyword can start a new
                        // request.
                        isOver = false;
                        caryOver(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "search_word=" + e.getMessage());
                        // On failure the list keeps what it showed and only the guard is released.
                        isOver = false;
                    }
                });
    }


    /**************************************** 数据库 ****************************************/
    protected void searchOver() { //功能 - 初始搜索
        // Puts the hot-search block first, then history rows; isType counts the sections found.
        // Example: 5 hot terms and 3 history entries give 4 rows and isType 2, so mAdapter.isBool
        // is true; history alone gives isType 1 and false.
        List list = new ArrayList();
        int isType = 0;
        if (mSearchDataResponse != null && mSearchDataResponse.hot_search != null
                && mSearchDataResponse.hot_search.size() > 0) {
            DataModel dataModel = new DataModel();
            dataModel.data_name = "热门搜索";
            dataModel.integral_dj_desc = mSearchDataResponse.hot_search;
            list.add(dataModel);
            isType += 1;
        }

        //搜索历史
        List<CaryModel> lists;
        // History is stored under "1" when typeId equals the literal 商品, and under "2" for any
        // other type.
        if ("商品".equals(typeId)) {
            lists = mSearchDb.getList("1");
        } else {
            lists = mSearchDb.getList("2");
        }
        if (lists.size() > 0) {
            isType += 1;
            list.addAll(lists);
        }

        if (list.size() > 0) {
            mAdapter.isBool = (isType == 2);
            showEmpty(false);
            mAdapter.addAll(list);
        } else {
            // Nothing to show: the adapter is emptied and the empty view replaces it.
            mAdapter.clear();
            showEmpty(true);
        }
    }

    protected void caryOver(CaryResponse caryResponse) {
        List list = new ArrayList();
        // Only category suggestions are listed; a null or empty gcategory_arr shows the empty
        // view.
        if (caryResponse.gcategory_arr != null && caryResponse.gcategory_arr.size() > 0) {
            list.addAll(caryResponse.gcategory_arr);
        }

        if (list.size() > 0) {
            // Suggestion rows never get the flag that searchOver sets when both sections are
            // present.
            mAdapter.isBool = false;
            showEmpty(false);
            mAdapter.addAll(list);
        } else {
            mAdapter.clear();
            showEmpty(true);
        }
    }

    /**************************************** 按钮 ****************************************/
    /**
     * 标题切换
     */
    private void alertSearch() {
        final View view = getLayoutInflater().inflate(R.layout.alert_mida, null);
        // The popup is focusable and has a transparent background so a touch outside dismisses it.
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.trans_00)));
        view.findViewById(R.id.spi_lc).setVisibility(View.VISIBLE);

        view.findViewById(R.id.spi_ta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Each choice sets the type, shows it in the title and rebuilds the list so the
                // history matches the new type.
                typeId = activity.getString(R.string.goods);
                mBarTa.setText(typeId);
                searchOver();
            }
        });

        view.findViewById(R.id.spi_tb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                typeId = activity.getString(R.string.store);
                mBarTa.setText(typeId);
                searchOver();
            }
        });
        // Drops down under mBarNa.
        mPopupWindow.showAsDropDown(mBarNa);
    }

    /**
     * 取消
     */
    private void cancelBtn() {
        // The label is 取消 only while the box is empty, so this closes the screen; with text it
        // searches wordId and records it in history.
        if (mBarTb.getText().toString().equals("取消")) {
            activity.finish();
        } else {
            enterFindAct(true, wordId);
        }
    }

    private void enterFindAct(boolean isBool, String sort) {
        if (isBool) {// 记录搜索历史
            // Saves the term in the history for the current type before leaving.
            if ("商品".equals(typeId)) {
                mSearchDb.addCary("1", sort);
            } else {
                mSearchDb.addCary("2", sort);
            }
        }

        Bundle bundle = new Bundle();
        // KEY_1 carries the term; KEY_3 is added only for the goods type.
        bundle.putString("KEY_1", sort);
        if ("商品".equals(typeId)) {
            bundle.putBoolean("KEY_3", true);
        }
        startActivity(SearchDataActivity.class, bundle);
    }

    private void alertDel() {
        // The prompt names the current type, so only that type's history is cleared.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定清空" + typeId + "历史搜索吗？", getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();

                if ("商品".equals(typeId)) {
                    mSearchDb.delete("1");
                } else {
                    mSearchDb.delete("2");
                }

                // Rebuilds the list so the cleared history disappears at once.
                searchOver();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**************************************** 输入框 ****************************************/
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: typing "  shoe " trims to "shoe", switches 取消 to 搜索, and since "shoe" differs
        // from wordId it is stored and loadCary is called.
        if (editable.toString().trim().length() != 0) {
            if (mBarTb.getText().toString().equals("取消")) {
                mBarTb.setText("搜索");
            }
            // Skips repeat requests when an edit leaves the trimmed text unchanged, such as adding
            // a trailing space.
            if (!wordId.equals(editable.toString().trim())) {
                wordId = editable.toString().trim();
                loadCary();
            }
        } else {
            // Runs only on the switch from text to empty, so wordId is cleared and the initial
            // list rebuilt just once.
            if (mBarTb.getText().toString().equals("搜索")) {
                mBarTb.setText("取消");
                wordId = "";
                searchOver();
            }
        }
    }
}
