/*
 * Shows a two-pane category browser: a vertical list of top-level categories and a three-column
 * grid of the selected category's subcategories. A subclass supplies createObservable, whose
 * single load fills the side list and selects its first entry. Selecting an entry rebuilds the
 * grid, and the selected position is kept as the KEY_1 field of the side adapter so the old and
 * new rows can be redrawn. Tapping a leaf in the grid opens SearchDataActivity.
 */
package com.ixdatro.wlcshop.activity.common.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.main.carys.holder.CaryMidaHolder;
import com.ixdatro.wlcshop.activity.main.carys.holder.CaryTopaHolder;
import com.ixdatro.wlcshop.activity.main.carys.holder.CaryTopbHolder;
import com.ixdatro.wlcshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.category.CategoryModel;
import com.ixdatro.wlcshop.model.category.CategoryResponse;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public abstract class BaseCaryFragment extends BaseRecyclerFragment {

    @BindView(R.id.recycler_a)
    RecyclerView mRecyclerA;

    /**
     * Adapter for the side list. It is created in onCreate so its click listener is set once, then
     * bound to mRecyclerA each time the view is created.
     */
    private RecyclerAdapter mAdapterName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapterName = new RecyclerAdapter(activity);
        mAdapterName.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                checkedItem(position);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapterName.bind(CategoryModel.class, CaryTopbHolder.class);
        mRecyclerA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerA.setAdapter(mAdapterName);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        // String rows are subcategory headings and span all three columns; CategoryModel cells
        // take one span each, three per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(String.class, CaryTopaHolder.class)
               .bind(CategoryModel.class, CaryMidaHolder.class)
               .layoutManager(gridLayoutManager)
               .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();

        createObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<CategoryResponse>(activity) {
                    @Override public void onNext(CategoryResponse categoryResponse) {
                        List<CategoryModel> category = categoryResponse.category;
                        // A null or empty category list leaves both panes untouched.
                        if (category != null && category.size() >= 1) {
                            mAdapter.putField("COMMON_MODEL", categoryResponse);
                            wrapItem(category);
                        }
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                    }

                    @Override public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e("onError", "CategoryResponse=" + throwable.getMessage());
                        ToastUtils.showShortToast(activity, throwable.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        Object object = mAdapter.getItem(position);
        if (object instanceof CategoryModel) {
            CategoryModel model = (CategoryModel) object;
            Bundle mBundle = new Bundle();
            // The grid cell's value and id are passed, with true as KEY_3, to the search screen.
            mBundle.putString("KEY_1", model.value);
            mBundle.putString("KEY_2", model.id);
            mBundle.putBoolean("KEY_3", true);
            startActivity(SearchDataActivity.class, mBundle);
        }
    }

    /**
     * 展示字项
     *
     * @param list 字项列表
     */
    protected void wrapItem(List<CategoryModel> list) {
        mAdapterName.addAll(list);
        // wrapItem is only reached with at least one category, so position 0 exists.
        checkedItem(0); //默认第一个选中
    }

    /**
     * 选择分页的列表
     */
    private void checkedItem(int position) {

        CategoryModel item = (CategoryModel) mAdapterName.getItem(position);
        List<Object> list = new ArrayList<>();
        // Builds headings followed by cells: children X (with children x1, x2) and Y (with null
        // children) give [X.value, x1, x2, Y.value]. A category with no children gives an empty
        // grid.
        if (item.children != null && item.children.size() > 0) {
            for (CategoryModel model : item.children) {
                list.add(model.value);
                if (model.children != null) {
                    list.addAll(model.children);
                }
            }
        }

        //重新加载
        mAdapter.addAll(list);

        //改变View
        Integer lastPosition = (Integer) mAdapterName.getField("KEY_1");
        // KEY_1 is null before the first selection, so only the new row is redrawn then. After
        // that, both the previous and the new row are redrawn so their holders can reflect the
        // change.
        mAdapterName.putField("KEY_1", position);
        if (lastPosition != null) {
            mAdapterName.notifyItemChanged(lastPosition);
        }
        mAdapterName.notifyItemChanged(position);
    }

    /**
     * Supplies the category request, which is subscribed once in onViewCreated and bound to the
     * view's lifetime.
     */
    protected abstract Observable<ResultModel<CategoryResponse>> createObservable();
}
