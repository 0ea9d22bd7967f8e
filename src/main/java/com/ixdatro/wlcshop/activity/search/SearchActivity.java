/*
 * Runs a search screen that switches between goods and store searches, keeps a history of past
 * keywords for each mode, and shows hot keywords fetched from the index service. onInit fills both
 * history strings from searchGoods and searchShops, draws the goods history, wires the input field
 * and requests the hot terms. Taps on history or hot chips, the search key and the right-hand
 * button all lead to SearchDataActivity, with the keyword passed in the bundle. isShop selects
 * which history string every history method reads and writes, and the mTextA tag, set by the mode
 * popup, decides the flag sent to the results screen.
 */
package com.ixdatro.wlcshop.activity.search;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.model.category.SearchResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.index.IndexService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.wlcshop.widget.wap.FindaView;
import com.ixdatro.wlcshop.widget.wap.FindbView;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.edit_ea)
    EditText mEditFind;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.lay_ld)
    View mViewB;
    @BindView(R.id.wrap_pa)
    FindaView mWrapHis;
    @BindView(R.id.wrap_pb)
    FindbView mWrapHot;

    /**
     * 数据交互
     */
    private IndexService mIndexService;

    /**
     * 热门搜索
     */
    private List<String> hotList;

    /**
     * Maps a tapped hot keyword to the index it was tapped at. setWrapHot colours a hot chip red
     * only when its text is a key here and its position matches that stored index, so the same
     * word at another position stays grey.
     */
    private Map<String, Integer> hotMap;

    /**
     * 是否店铺
     */
    private boolean isShop, isSaveSp, isSaveDp;

    /**
     * Goods history as keywords joined by '/', newest first once saveHis has run, for example
     * "shoes/bag". An empty string means no history, and showView then hides the history block.
     */
    private String goodsArr;

    /**
     * Store history in the same slash-joined form, used whenever isShop is true.
     */
    private String shopsArr;

    @Override
    protected int getContentLayout() {
        return R.layout.act_web;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mIndexService = WlcService.getIndexService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // hotMap must exist before setSearch can trigger setWrapHot, and goodsArr and shopsArr
        // must be set before showView splits them, so this order matters. The screen starts in
        // goods mode because isShop defaults to false.
        hotMap = new HashMap<>();
        mViewA.setVisibility(View.VISIBLE);
        goodsArr = searchGoods();
        shopsArr = searchShops();
        showView(goodsArr);
        mEditFind.addTextChangedListener(this);
        mEditFind.setOnEditorActionListener(this);
        setSearch();
    }

    /**
     * The lay_lc button passes isCancel true and no data. It either closes the screen while its
     * label reads 取消, or searches the typed text with pos -1, which highlights no chip.
     */
    @OnClick({R.id.lay_lb, R.id.lay_lc, R.id.lay_le})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lb:
                alertSearch();
                break;
            case R.id.lay_lc:
                enterSearch(false, true, -1, null);
                break;
            case R.id.lay_le:
                alertDelete();
                break;
        }
    }

    /**
     * 热门搜索
     */

    private void setSearch() {
        // The request is bound to the DESTROY event, so the observer is dropped when the activity
        // ends.
        mIndexService.getSearch().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<SearchResponse>() {
                    @Override
                    public void onNext(SearchResponse searchResponse) {
                        // A null response hides the hot label and chip area. Otherwise the list
                        // replaces hotList and the chips are rebuilt.
                        if (searchResponse != null) {
                            mTextC.setVisibility(View.VISIBLE);
                            mWrapHot.setVisibility(View.VISIBLE);
                            hotList = searchResponse.hot_search;
                            setWrapHot();
                        } else {
                            mTextC.setVisibility(View.GONE);
                            mWrapHot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "getSearch" + e.getMessage());
                    }
                });
    }

    /**
     * 搜索
     */

    private void alertSearch() {
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_d, null);
        // A focusable popup sized to wrap its content. The transparent background drawable,
        // together with outside-touchable, lets a tap outside the popup dismiss it.
        final PopupWindow mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(this, R.color.trans));
        mPopupWindow.setBackgroundDrawable(drawable);

        content.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
        content.findViewById(R.id.spi_ta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to goods mode. enterSearch and onEditorAction read tag 0 to add KEY_3,
                // and showView redraws history from goodsArr because isShop is already false when
                // setWrapHis runs.
                isShop = false;
                mTextA.setText(R.string.goods);
                mTextA.setTag(0);
                mEditFind.setHint(R.string.search_goods);
                showView(goodsArr);
                mPopupWindow.dismiss();
            }
        });
        content.findViewById(R.id.spi_tb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store mode sets tag 1, so searches made from here omit KEY_3, and history reads
                // and writes go to shopsArr.
                isShop = true;
                mTextA.setText(R.string.store);
                mTextA.setTag(1);
                mEditFind.setHint(R.string.search_store);
                showView(shopsArr);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAsDropDown(mNullA);
    }

    /**
     * 进入搜搜
     */
    protected void enterSearch(boolean isHot, boolean isCancel, int pos, String data) {
        // The button label, toggled by afterTextChanged, decides between closing and searching; 取消
        // appears only while the trimmed input is empty.
        if (isCancel && mTextB.getText().toString().equals("取消")) {
            finish();
        } else {
            String keyword;
            // Chip taps pass their own text as data. The button path passes null, so the trimmed
            // input field is used instead.
            if (data != null) {
                keyword = data;
            } else {
                keyword = mEditFind.getText().toString().trim();
            }
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", keyword);
            // A missing tag is treated as goods mode (0), matching the initial state before the
            // popup is ever used.
            Integer tag = (Integer) mTextA.getTag();
            if (tag == null) {
                tag = 0;
            }
            if (tag == 0) {
                mBundle.putBoolean("KEY_3", true);
            }
            startActivity(SearchDataActivity.class, mBundle);
            // Clearing the input also fires afterTextChanged, which turns the button label back to
            // 取消.
            mEditFind.setText("");
            if (isHot) {
                // Hot taps are not written to history. They only record the tapped position, so
                // the chip turns red after the rebuild.
                hotMap.put(data, pos);
                setWrapHot();
            } else {
                if (mViewB.getVisibility() == View.GONE) {
                    mViewB.setVisibility(View.VISIBLE);
                    mWrapHis.setVisibility(View.VISIBLE);
                }
                // data tells a history-chip tap (non-null: only re-highlight pos) apart from a
                // typed search (null: the keyword is stored).
                saveHis(keyword, data, pos);
            }
        }
    }

    /**
     * 删除
     */
    private void alertDelete() {
        String str;
        if (isShop) {
            str = "店铺";
        } else {
            str = "商品";
        }
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定清空" + str + "历史搜索吗？",
                getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                mViewB.setVisibility(View.GONE);
                mWrapHis.setVisibility(View.GONE);
                // Only the history of the current mode is cleared, both in memory and in SPUtils.
                // Its save-block flag is reset so new keywords are recorded again.
                if (isShop) {
                    isSaveDp = false;
                    shopsArr = "";
                    SPUtils.putString(activity, "hisShops", shopsArr);
                } else {
                    isSaveSp = false;
                    goodsArr = "";
                    SPUtils.putString(activity, "hisGoods", goodsArr);
                }
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 是否显示
     */
    protected void showView(String arr) {
        // A non-empty history shows the block and redraws the chips with pos -1, so none is
        // highlighted.
        if (arr.length() != 0) {
            mViewB.setVisibility(View.VISIBLE);
            mWrapHis.setVisibility(View.VISIBLE);
            setWrapHis(-1);
        } else {
            mWrapHis.setVisibility(View.GONE);
            mViewB.setVisibility(View.GONE);
        }
    }

    /**
     * 保存搜索记录
     *
     * @param data 搜索信息
     */
    private void saveHis(String data, String hot, int pos) {
        if (hot != null) {
            setWrapHis(pos);
        } else {
            // Slashes are removed from the keyword because '/' is the separator in the stored
            // string.
            String keyword = data.replaceAll("/", "");
            String arr = "";
            String hisArr;
            if (isShop) {
                hisArr = shopsArr;
            } else {
                hisArr = goodsArr;
            }
            if (hisArr.length() == 0) {
                arr = keyword;
            } else {
                // With several entries, the keyword is moved to the front and any equal entry is
                // dropped. For example, history "a/b/c" and keyword "b" give "a/c/", trimmed to
                // "a/c", then "b/a/c".
                String[] kw = hisArr.split("/");
                if (kw.length > 1) {
                    for (int i = 0; i < kw.length; i++) {
                        if (!keyword.equals(kw[i])) {
                            arr += kw[i] + "/";
                        }
                    }
                    if (arr.length() != 0)
                        arr = arr.substring(0, arr.length() - 1);
                    arr = keyword + "/" + arr;
                } else {
                    // A single stored entry yields the unchanged keyword when it repeats, or "b/a"
                    // for new keyword b and history a.
                    arr = keyword.equals(hisArr) ? keyword : keyword + "/" + hisArr;
                }
            }
            // Once setWrapHis has seen more than 7 entries for this mode, it sets isSaveDp or
            // isSaveSp. From then on, new keywords are neither kept in memory nor persisted until
            // the history is cleared.
            if (isShop) {
                if (!isSaveDp) {
                    shopsArr = arr;
                    SPUtils.putString(this, "hisShops", shopsArr);
                }
            } else {
                if (!isSaveSp) {
                    goodsArr = arr;
                    SPUtils.putString(this, "hisGoods", goodsArr);
                }
            }
            // Redraws with the given pos; a typed search passes -1, so no entry is red.
            setWrapHis(pos);
        }
    }

    /**
     * 初始搜索记录
     */
    protected void setWrapHis(int pos) {
        mWrapHis.removeAllViews();
        String hisArr;
        if (isShop) {
            hisArr = shopsArr;
        } else {
            hisArr = goodsArr;
        }
        // String.split on an empty string returns one empty element, which would draw a blank
        // chip; showView only calls this when the string is non-empty.
        String[] arr = hisArr.split("/");
        mWrapHis.setPos(pos);
        // More than 7 entries sets the mode's save-block flag, which saveHis checks. The list
        // still renders in full.
        if (arr.length > 7) {
            if (isShop)
                isSaveDp = true;
            else
                isSaveSp = true;
        }
        for (int i = 0; i < arr.length; i++) {
            TextView mText = new TextView(this);
            // Only the chip at index pos is drawn red (#E72520), and pos -1 leaves every chip grey
            // (#333333).
            if (pos == i)
                mText.setTextColor(Color.parseColor("#E72520"));
            else
                mText.setTextColor(Color.parseColor("#333333"));
            mText.setTextSize(12.0f);
            mText.setText(arr[i]);
            mWrapHis.addView(mText);
            // Each chip captures its own index, which becomes pos when it is tapped and is
            // highlighted on the redraw.
            addWrapHisClick(mText, i);
        }
        mWrapHis.setLayout();
    }

    /**
     * 热门搜索
     */
    protected void setWrapHot() {
        mWrapHot.removeAllViews();
        // setHotMap receives the current list and the tapped-position map before the chips are
        // added and laid out.
        mWrapHot.setHotMap(hotList, hotMap);
        for (int i = 0; i < hotList.size(); i++) {
            final TextView mText = new TextView(this);
            mText.setTextSize(12.0f);
            mText.setText(hotList.get(i));

            // Both key and index must match. containsKey runs first, so the Integer from
            // hotMap.get is never null when it is unboxed for the == comparison.
            if (hotMap.containsKey(hotList.get(i)) && hotMap.get(hotList.get(i)) == i) {
                mText.setTextColor(Color.parseColor("#E72520"));
            } else {
                mText.setTextColor(Color.parseColor("#333333"));
            }

            mWrapHot.addView(mText);
            addWrapHotClick(mText, i);
        }
        mWrapHot.setLayout();
    }

    /**
     * 添加历史点击事件
     */
    private void addWrapHisClick(final TextView mText, final int pos) {
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History taps pass isHot false with their text as data, so enterSearch searches
                // that text and only moves the highlight.
                enterSearch(false, false, pos, mText.getText().toString());
            }
        });
    }

    /**
     * 添加热门点击事件
     */
    private void addWrapHotClick(final TextView mText, final int pos) {
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hot taps pass isHot true, so enterSearch records the position in hotMap instead
                // of touching history.
                enterSearch(true, false, pos, mText.getText().toString());
            }
        });
    }

    /**
     * 输入框监听
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the button label in step with the input: any non-blank text shows 搜索, and blank
        // input shows 取消. The equals checks avoid resetting a label that is already right.
        if (s.toString().trim().length() != 0) {
            if (mTextB.getText().toString().equals("取消")) {
                mTextB.setText("搜索");
            }
        } else {
            if (mTextB.getText().toString().equals("搜索")) {
                mTextB.setText("取消");
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Mirrors enterSearch for a typed search, but a blank keyword is ignored instead of
        // closing the screen.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = mEditFind.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                // Returning true consumes the search action, so nothing else handles the empty
                // submit.
                return true;
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putString("KEY_1", keyword);
                Integer tag = (Integer) mTextA.getTag();
                if (tag == null) {
                    tag = 0;
                }
                if (tag == 0) {
                    mBundle.putBoolean("KEY_3", true);
                }
                startActivity(SearchDataActivity.class, mBundle);
                mEditFind.setText("");
                if (mViewB.getVisibility() == View.GONE) {
                    mViewB.setVisibility(View.VISIBLE);
                    mWrapHis.setVisibility(View.VISIBLE);
                }
                saveHis(keyword, null, -1);
            }
        }
        // Returning false, both for a handled search and for any other action, leaves the event
        // unconsumed, so the default editor handling still runs.
        return false;
    }
}
