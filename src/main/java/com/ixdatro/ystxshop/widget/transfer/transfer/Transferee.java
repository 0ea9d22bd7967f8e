/*
 * Opens a full-screen dialog whose pager shows the config's image urls with Glide, starting at
 * nowThumbnailIndex. Pages are built on demand; each holds an ImageView and, if configured, a
 * spinner that the load listener hides on success or failure, while the banner thumbnail's
 * picture, when there is one, serves as placeholder. With justLoadHitImage set, loading of other
 * pages waits until they become current, through the page-change listener. On dismiss the banner
 * pager and page text are moved to the last viewed image.
 */
package com.ixdatro.ystxshop.widget.transfer.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Full-screen image viewer: pages through the config's image urls, opening on the tapped one; a
 * tap or Back closes it and the banner moves to the image last viewed.
 */
public class Transferee {

    private final Context context;
    private TransferConfig config;
    /**
     * Kept so show is ignored while a viewer is already open, and so tapping an image can close
     * it.
     */
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    /**
     * Each call gives a new viewer, with its own dialog.
     */
    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        if (config == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        // Copied to a final local so the adapter and listeners keep this config even if apply is
        // called again.
        final TransferConfig cfg = config;
        final int count = cfg.sourceImageList.size();
        // Both arrays are indexed by page: images holds the ImageViews of pages that exist now,
        // and loaded marks pages whose request has started; their length is fixed at the list size
        // when shown.
        final ImageView[] images = new ImageView[count];
        final boolean[] loaded = new boolean[count];

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                images[position] = image;
                if (cfg.progressIndicator != null) {
                    cfg.progressIndicator.attach(position, page);
                }
                // Without justLoadHitImage every page loads as soon as it is built, neighbours
                // included; with it only the current page does.
                if (!cfg.justLoadHitImage || position == pager.getCurrentItem()) {
                    load(cfg, images, loaded, position);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Cleared so a page rebuilt later gets a new image view and loads again.
                images[position] = null;
                loaded[position] = false;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Jumps to the opening image without the slide animation.
        pager.setCurrentItem(cfg.nowThumbnailIndex, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Starts the load of a page that was built but not loaded, as justLoadHitImage
                // leaves neighbours.
                if (images[position] != null && !loaded[position]) {
                    load(cfg, images, loaded, position);
                }
            }
        });
        if (cfg.indexIndicator != null) {
            cfg.indexIndicator.attach(root);
            cfg.indexIndicator.onShow(pager);
        }

        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs for a tap and for Back alike: closing on index 2 moves the banner pager to
                // 2 and sets its text to "3".
                int current = pager.getCurrentItem();
                if (cfg.pageView != null) {
                    cfg.pageView.setCurrentItem(current);
                }
                if (cfg.text != null) {
                    cfg.text.setText(String.valueOf(current + 1));
                }
            }
        });
        dialog.show();
    }

    private void load(final TransferConfig cfg, ImageView[] images, boolean[] loaded, final int position) {
        // Marked before the request starts so a page selection cannot start a second load for the
        // same page.
        loaded[position] = true;
        RequestOptions options = new RequestOptions();
        Drawable thumb = thumbnail(cfg, position);
        if (thumb != null) {
            options = options.placeholder(thumb);
        }
        Glide.with(context).load(cfg.sourceImageList.get(position)).apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        finish(cfg, position);
                        // Returning false lets Glide go on to set the image or error on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        finish(cfg, position);
                        return false;
                    }
                })
                .into(images[position]);
    }

    private void finish(TransferConfig cfg, int position) {
        if (cfg.progressIndicator != null) {
            cfg.progressIndicator.onFinish(position);
        }
    }

    /**
     * A copy of the banner thumbnail's picture at position, or null.
     */
    private Drawable thumbnail(TransferConfig cfg, int position) {
        // No placeholder when there is no banner list, it is shorter than position, or the entry
        // is not an ImageView.
        if (cfg.bannerList == null || position >= cfg.bannerList.size()
                || !(cfg.bannerList.get(position) instanceof ImageView)) {
            return null;
        }
        Drawable drawable = ((ImageView) cfg.bannerList.get(position)).getDrawable();
        if (drawable == null || drawable.getConstantState() == null) {
            return null;
        }
        // mutate gives the copy its own state, so changes made by the viewer do not reach the
        // banner's drawable.
        return drawable.getConstantState().newDrawable().mutate();
    }
}
