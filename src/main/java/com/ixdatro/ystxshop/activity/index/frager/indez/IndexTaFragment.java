/*
 * Builds a two-column list from the IndexResponse already held by the host activity. The list
 * starts with header rows (ads, middle navigation entries, a seckill row and a '#' marker row),
 * followed by goods that are paged locally in slices of 20. loadIndex rebuilds the whole list and
 * resets the paging fields. loadMore, started by the scroll listener when the list reaches the
 * bottom, appends the next slice using page, sizeM and sizeP. EventBus events drive reloads (key
 * 7) and seckill refreshes (keys 14 and 15), and scrolling across a pixel threshold flips the
 * activity's isMain flag and posts key 10.
 */
package com.ixdatro.ystxshop.activity.index.frager.indez;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.index.IndexBotaHolder;
import com.ixdatro.ystxshop.holder.index.IndexMidaHolder;
import com.ixdatro.ystxshop.holder.index.IndexTopaHolder;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.index.IndexTaModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.CommonObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexTaFragment extends BaseMainFragment {

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    private RecyclerAdapter mAdapter;
    private IndexActivity mIndexAct;
    /**
     * isFlag stops bottom handling from firing again until the list leaves the bottom. isData says
     * more slices remain, and isOver is true while no load is running. boolM remembers which side
     * of highM the last scroll ended on, so key 10 is posted only when the list crosses the
     * threshold.
     */
    private boolean isFlag, isData, isOver, boolM;
    /**
     * updateKill scans this array from last to first to find the last entry not greater than the
     * current value; for example 16 gives index 2 (value 15), and 8 matches nothing, giving -1.
     */
    final int[] timeId = {9, 12, 15, 18, 20, 23};
    // sizeM: page count; sizeP: last index of the current page
    private int page, highM, sizeM = 0, sizeP = 0;
    @Override
    protected int getContentView() {
        return R.layout.base_recz;
    }

    /**
     * Only the name is stored in the arguments, under KEY_1.
     */
    public static IndexTaFragment getInstance(String name) {
        IndexTaFragment mFragment = new IndexTaFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", name);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handleIndex receives events for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIndexAct = (IndexActivity) getActivity();
        // Scroll threshold in pixels; crossing it in either direction toggles mIndexAct.isMain.
        highM = getResources().getDimensionPixelSize(R.dimen.dp_165);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Goods take one of the two columns, while header models and String footers span the full
        // row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof IndexTaModel) {
                    return gridLayoutManager.getSpanCount();
                }
                if (object instanceof IndexModel) {
                    return gridLayoutManager.getSpanCount();
                }
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(IndexTaModel.class, IndexTopaHolder.class);
        builder.bind(IndexModel.class, IndexMidaHolder.class);
        builder.bind(GoodsModel.class, IndexBotaHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        // Class-to-holder pairs are collected in a RecyclerConfig and then copied into the adapter
        // one pair at a time.
        Iterator iterator = builder.build().getBoundViewHolder().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(gridLayoutManager);
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getScrollY is measured from the first value it recorded, so the threshold is
                // counted from where the list stood at the first scroll.
                if (getScrollY() <= highM) {
                    mIndexAct.isMain = false;
                    if (boolM) {
                        EventBus.getDefault().post(new IndexEvent(10, ""));
                        boolM = false;
                    }
                } else {
                    mIndexAct.isMain = true;
                    if (!boolM) {
                        EventBus.getDefault().post(new IndexEvent(10, ""));
                        boolM = true;
                    }
                }
                // With no network a retry message is shown. Otherwise the next slice loads only if
                // data remains and no load is running, and once data is exhausted the end footer
                // view is shown. There is no footer action until the adapter has created mFootLa.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            if (isData && isOver) {
                                isOver = false;
                                loadFoot("正在努力加载中");
                                loadMore();
                            }
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        // The first load always uses the book=true source, rec_goods.
        loadIndex(true);
    }

    /**
     * Runs on the main thread. Key 7 rebuilds the list, with the event's flag choosing the goods
     * source, and keys 14 and 15 refresh seckill data. Other keys are ignored, including key 10,
     * which this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleIndex(IndexEvent event) {
        switch (event.key) {
            case 7:
                loadIndex(event.bool);
                break;
            case 14:
            case 15:
                updateKill(event);
                break;
        }
    }

    private boolean bookM;
    private List<GoodsModel> recGoods, gylGoods;
    /**
     * Rebuilds the list from scratch and resets paging, so it needs mAdapter from onViewCreated
     * and a filled mIndexResponse on the activity.
     */
    private void loadIndex(boolean book) {
        bookM = book;
        page = 1;
        isData = true;
        isOver = true;
        mAdapter.color = mIndexAct.mIndexResponse.color.middle;
        mAdapter.model = mIndexAct.mIndexResponse;
        List<Object> mList = new ArrayList<>();
        // Row order: ads, then the index_middle_nav1 entries with index 1 replaced by a seckill
        // row (or dropped when seckill_goods is empty), then the '#' marker row, then goods and a
        // String footer.
        mList.add(mIndexAct.mIndexResponse.ads);
        List<IndexModel> mImges = mIndexAct.mIndexResponse.ads.index_middle_nav1;
        // num counts header rows. For example, three nav entries with seckill goods present give
        // ads, entry 0, seckill row and entry 2, so num is 4, and with the '#' row mAdapter.num
        // becomes 5.
        int num = 1;
        if (mImges != null && mIndexAct.mIndexResponse.ads.index_middle_nav1.size() > 0) {
            for (int i = 0, size = mIndexAct.mIndexResponse.ads.index_middle_nav1.size(); i < size; i++) {
                if (i == 1) {
                    if (mIndexAct.mIndexResponse.seckill_goods != null && mIndexAct.mIndexResponse.seckill_goods.size() > 0) {
                        IndexModel model = new IndexModel();
                        model.ad_style = "+";
                        model.goods = mIndexAct.mIndexResponse.seckill_goods;
                        mList.add(model);
                        num++;
                    }
                } else {
                    mList.add(mIndexAct.mIndexResponse.ads.index_middle_nav1.get(i));
                    num++;
                }
            }
        }
        IndexModel model = new IndexModel();
        model.ad_style = "#";
        mList.add(model);
        mAdapter.num = num + 1;
        recGoods = mIndexAct.mIndexResponse.rec_goods;
        gylGoods = mIndexAct.mIndexResponse.gyl_goods;
        // With 45 goods, sizeM is 3, so only indices 0 to 19 are shown, sizeP becomes 19 and page
        // becomes 2. With 20 or fewer goods, sizeM is 1, all goods are shown with the '*0' footer
        // and isData turns false. A null or empty list adds no goods and no footer.
        if (book) {
            if (recGoods != null && recGoods.size() > 0) {
                if (recGoods.size() % 20 == 0) {
                    sizeM = recGoods.size() / 20;
                } else {
                    sizeM = recGoods.size() / 20 + 1;
                }
                if (sizeM < 2) {
                    mList.addAll(recGoods);
                    mList.add("*0");
                    isData = false;
                } else {
                    sizeP = page * 20 - 1;
                    for (int i = 0; i <= sizeP; i++) {
                        mList.add(recGoods.get(i));
                    }
                    mList.add("*1");
                    page++;
                }
            }
        } else {
            if (gylGoods != null && gylGoods.size() > 0) {
                if (gylGoods.size() % 20 == 0) {
                    sizeM = gylGoods.size() / 20;
                } else {
                    sizeM = gylGoods.size() / 20 + 1;
                }
                if (sizeM < 2) {
                    mList.addAll(gylGoods);
                    mList.add("*0");
                    isData = false;
                } else {
                    sizeP = page * 20 - 1;
                    for (int i = 0; i <= sizeP; i++) {
                        mList.add(gylGoods.get(i));
                    }
                    mList.add("*1");
                    page++;
                }
            }
        }
        mAdapter.update(mList, true);
    }

    /**
     * Appends the next 20-item slice of the list chosen by bookM. With 45 goods, page 2 takes
     * indices 20 to 39, and page 3 takes 40 to 44 because sizeP 59 passes the last index 44. Page
     * 4 then exceeds sizeM 3, so isData turns false and the end footer view is shown.
     */
    protected void loadMore() {
        // The load is marked finished at once because slicing is synchronous.
        isOver = true;
        if (bookM) {
            if (page <= sizeM && recGoods != null && recGoods.size() > 0) {
                // Drops the trailing '*1' footer first; a new '*1' footer follows the appended
                // slice.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                int t = sizeP + 1;
                int m = recGoods.size() - 1;
                sizeP = page * 20 - 1;
                List<Object> mList = new ArrayList<>();
                if (sizeP > m) {
                    for (int i = t; i <= m; i++) {
                        mList.add(recGoods.get(i));
                    }
                } else {
                    for (int i = t; i <= sizeP; i++) {
                        mList.add(recGoods.get(i));
                    }
                }
                mList.add("*1");
                mAdapter.update(mList, false);
                page++;
            } else {
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (page <= sizeM && gylGoods != null && gylGoods.size() > 0) {
                mAdapter.remove(mAdapter.getItemCount() - 1);
                int t = sizeP + 1;
                int m = gylGoods.size() - 1;
                sizeP = page * 20 - 1;
                List<Object> mList = new ArrayList<>();
                if (sizeP > m) {
                    for (int i = t; i <= m; i++) {
                        mList.add(gylGoods.get(i));
                    }
                } else {
                    for (int i = t; i <= sizeP; i++) {
                        mList.add(gylGoods.get(i));
                    }
                }
                mList.add("*1");
                mAdapter.update(mList, false);
                page++;
            } else {
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Chooses a time string of the form NN:00, updates the time strip when the event carries one,
     * and requests index_kill for that time. The goods adapter is only changed when the response
     * contains goods.
     */
    private void updateKill(final IndexEvent event) {
        String cur = APPUtil.getCurTime();
        final String[] name = cur.split("-");
        // Expects the first dash-separated field of APPUtil.getCurTime() to be an integer; a
        // non-numeric value makes Integer.valueOf throw.
        final int timeN = Integer.valueOf(name[0]);
        final String time;
        if (event.pos != -1) {
            // Pads to two digits: pos 9 gives 09:00, and pos 15 gives 15:00.
            if (event.pos < 10) {
                time = "0" + event.pos + ":00";
            } else {
                time = event.pos + ":00";
            }
        } else {
            // pos -1 selects the current value, and name[0] is used as it is, without padding.
            time = name[0] + ":00";
            if (event.recyA != null) {
                int position = -1;
                // Finds the last timeId entry not above timeN; timeN 16 gives index 2, and timeN 8
                // leaves -1.
                for (int i = timeId.length - 1; i >= 0; i--) {
                    int t = timeN - timeId[i];
                    if (t >= 0) {
                        position = i;
                        break;
                    }
                }
                event.timeAdapter.setData(timeN, position);
                event.timeAdapter.notifyDataSetChanged();
                // Only indices 4 and 5 scroll the strip.
                if (position > 3) {
                    event.recyA.scrollToPosition(position);
                }
            }
        }
        if (event.goodsAdapter != null) {
            // bindUntilEvent ends the subscription at DESTROY_VIEW, so results arriving after the
            // view is destroyed are not delivered.
            mIndexAct.mIndexService.index_kill(time)
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<IndexResponse>() {
                        @Override
                        public void onNext(IndexResponse result) {
                            if (result.goods_list != null && result.goods_list.size() > 0) {
                                // When the current value is past pos, the event's bool chooses
                                // between the running and ended labels. Before pos gives the
                                // upcoming label, and equal gives running. The time strip is then
                                // refreshed to match.
                                if (event.pos != -1) {
                                    if (timeN > event.pos) {
                                        if (event.bool) {
                                            event.goodsAdapter.setData("抢购中");
                                        } else {
                                            event.goodsAdapter.setData("已结束");
                                        }
                                    } else if (timeN < event.pos) {
                                        event.goodsAdapter.setData("即将开始");
                                    } else {
                                        event.goodsAdapter.setData("抢购中");
                                    }
                                    if (event.timeAdapter != null) {
                                        event.timeAdapter.notifyDataSetChanged();
                                    }
                                }
                                event.goodsAdapter.update(result.goods_list, true);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            Log.e("errorMsg", "index_kill=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Shows the text footer with msg and hides the other footer view; both footer views must
     * already exist on the adapter.
     */
    protected void loadFoot(String msg) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(msg);
    }

    private int fistM = -1;
    /**
     * Estimates the offset as the first visible position times that row's height, minus its top,
     * so rows of different heights make it approximate. The cast holds because GridLayoutManager
     * extends LinearLayoutManager. The first call stores a baseline in fistM; for example, a
     * baseline of 0 and later position 3, height 300 and top -40 give 940.
     */
    protected int getScrollY() {
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mRecyA.getLayoutManager();
        int mPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        View mFristView = mLinearLayoutManager.findViewByPosition(mPosition);
        int itemH = mFristView.getHeight();
        int itemT = mFristView.getTop();
        int yM = mPosition * itemH - itemT;
        if (fistM == -1) {
            fistM = yM;
        }
        return yM - fistM;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
