package com.ixdatro.ystxshop.widget.transfer.transfer;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixdatro.ystxshop.widget.transfer.style.index.NumberIndexIndicator;
import com.ixdatro.ystxshop.widget.transfer.style.progress.ProgressBarIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * What the image viewer (Transferee) shows: the image urls, the one to open on, the indicators,
 * and the banner (its thumbnails, pager and page number text) it returns to when closed.
 */
public class TransferConfig {

    int nowThumbnailIndex;
    List<String> sourceImageList = new ArrayList<>();
    ProgressBarIndicator progressIndicator;
    NumberIndexIndicator indexIndicator;
    boolean justLoadHitImage;
    List<?> bannerList;
    ViewPager pageView;
    TextView text;

    public static Builder build() {
        return new Builder();
    }

    /**
     * Index of the image the viewer opens on.
     */
    public void setNowThumbnailIndex(int index) {
        this.nowThumbnailIndex = index;
    }

    public static class Builder {

        private final TransferConfig config = new TransferConfig();

        public Builder setSourceImageList(List<String> list) {
            config.sourceImageList = list;
            return this;
        }

        public Builder setProgressIndicator(ProgressBarIndicator indicator) {
            config.progressIndicator = indicator;
            return this;
        }

        public Builder setIndexIndicator(NumberIndexIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        /**
         * true: an image loads only once its page is shown, not with its neighbours.
         */
        public Builder setJustLoadHitImage(boolean just) {
            config.justLoadHitImage = just;
            return this;
        }

        /**
         * The banner's ImageViews; their pictures stand in while the large images load.
         */
        public Builder setBannerList(List<?> list) {
            config.bannerList = list;
            return this;
        }

        /**
         * The banner pager, moved to the last viewed image when the viewer closes.
         */
        public Builder setPageView(ViewPager pager) {
            config.pageView = pager;
            return this;
        }

        /**
         * The banner's page number text, set to the last viewed image (1-based) on close.
         */
        public Builder setText(TextView text) {
            config.text = text;
            return this;
        }

        public TransferConfig create() {
            return config;
        }
    }
}
