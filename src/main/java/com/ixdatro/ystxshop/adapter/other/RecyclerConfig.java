package com.ixdatro.ystxshop.adapter.other;

import android.support.v7.widget.RecyclerView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.ViewHolderFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能:列表配置. Built once through Builder: which holder draws which item class, the layout
 * manager, decoration, animator and whether pull-to-refresh is on.
 */
public class RecyclerConfig {

    private final Map<Class<?>, Class<? extends BaseViewHolder>> boundViewHolder;
    private final RecyclerView.LayoutManager layoutManager;
    private final RecyclerView.ItemDecoration decoration;
    private final RecyclerView.ItemAnimator itemAnimator;
    private final ViewHolderFactory viewHolderFactory;
    private final boolean enableRefresh;

    private RecyclerConfig(Builder builder) {
        this.boundViewHolder = builder.boundViewHolder;
        this.layoutManager = builder.layoutManager;
        this.decoration = builder.decoration;
        this.itemAnimator = builder.itemAnimator;
        this.viewHolderFactory = builder.viewHolderFactory;
        this.enableRefresh = builder.enableRefresh;
    }

    /**
     * Item class to holder class, in the order they were bound. Never null. Raw, since the
     * callers read it as Map<Class, Class>, Map<Class<?>, Class<?>> and
     * Map<Class<?>, Class<? extends BaseViewHolder>>.
     */
    @SuppressWarnings("rawtypes")
    public Map getBoundViewHolder() {
        return boundViewHolder;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView.ItemDecoration getDecoration() {
        return decoration;
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public ViewHolderFactory getViewHolderFactory() {
        return viewHolderFactory;
    }

    public boolean enableRefresh() {
        return enableRefresh;
    }

    public static class Builder {

        private final Map<Class<?>, Class<? extends BaseViewHolder>> boundViewHolder = new LinkedHashMap<>();
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.ItemDecoration decoration;
        private RecyclerView.ItemAnimator itemAnimator;
        private ViewHolderFactory viewHolderFactory;
        private boolean enableRefresh;

        /**
         * Items of itemClass are drawn by holderClass; binding the same item class again replaces
         * its holder.
         */
        public Builder bind(Class<?> itemClass, Class<? extends BaseViewHolder> holderClass) {
            boundViewHolder.put(itemClass, holderClass);
            return this;
        }

        /**
         * Without one, the list screens fall back to a vertical LinearLayoutManager.
         */
        public Builder layoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder decoration(RecyclerView.ItemDecoration decoration) {
            this.decoration = decoration;
            return this;
        }

        public Builder itemAnimator(RecyclerView.ItemAnimator itemAnimator) {
            this.itemAnimator = itemAnimator;
            return this;
        }

        /**
         * A factory picks the holders itself; the bound map is then not used to make them.
         */
        public Builder viewHolderFactory(ViewHolderFactory viewHolderFactory) {
            this.viewHolderFactory = viewHolderFactory;
            return this;
        }

        public Builder enableRefresh(boolean enableRefresh) {
            this.enableRefresh = enableRefresh;
            return this;
        }

        public RecyclerConfig build() {
            return new RecyclerConfig(this);
        }
    }
}
