package com.ixdatro.ystxshop.adapter.indey;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能:列表项配置 of the screens that set up their RecyclerAdapter themselves: only which holder
 * draws which item class. (adapter.other.RecyclerConfig also carries the list setup; its callers
 * read the map with other type arguments.)
 */
public class RecyclerConfig {

    private final Map<Class<?>, Class<?>> boundViewHolder;

    private RecyclerConfig(Builder builder) {
        this.boundViewHolder = builder.boundViewHolder;
    }

    /**
     * Item class to holder class, in the order they were bound.
     */
    public Map<Class<?>, Class<?>> getBoundViewHolder() {
        return boundViewHolder;
    }

    public static class Builder {

        private final Map<Class<?>, Class<?>> boundViewHolder = new LinkedHashMap<>();

        /**
         * Items of itemClass are drawn by holderClass; binding the same item class again replaces
         * its holder.
         */
        public Builder bind(Class<?> itemClass, Class<? extends BaseViewHolder> holderClass) {
            boundViewHolder.put(itemClass, holderClass);
            return this;
        }

        public RecyclerConfig build() {
            return new RecyclerConfig(this);
        }
    }
}
