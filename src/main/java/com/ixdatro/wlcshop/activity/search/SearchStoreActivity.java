/*
 * Lists the goods of one store and lets the user re-sort them and share the store. onInit reads
 * the store id, keyword, category and shop details from the intent extras, then calls queryStore,
 * which sends store_id, sort and order (plus keyword and scate_id when non-empty) to StoreService
 * and appends the returned goods to the recycler adapter. The tab handlers change the shared
 * mainSorts/mainOrder pair and query again, and setTextVisit turns that same pair into tab
 * highlighting. The overflow popup either navigates or opens the share board, and each share first
 * gets a thumbnail from a cached JPEG or from a background download (BitmapAsk) before addShare
 * posts a web link.
 */
package com.ixdatro.wlcshop.activity.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.activity.search.holder.SearchTopaHolder;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.goods.GoodsSearchResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.store.StoreService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.Constant;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.umeng.socialize.bean.SHARE_MEDIA.QQ;
import static com.umeng.socialize.bean.SHARE_MEDIA.QZONE;
import static com.umeng.socialize.bean.SHARE_MEDIA.SINA;
import static com.umeng.socialize.bean.SHARE_MEDIA.TENCENT;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;

// 搜索-商品
public class SearchStoreActivity extends BaseRecyclerActivity {

    /**
     * Read from the KEY_1 extra and sent as store_id in every query; it also names the cached
     * thumbnail file, ends the shared link and is passed to the intro page.
     */
    private String storesId;    //店铺id
    private String keysWord;    //搜搜词
    /**
     * One of "recommended", "sales", "add_time" or "price", set by the select methods and read by
     * queryStore and setTextVisit.
     */
    private String mainSorts;   //排序方式
    /**
     * "asc" or "desc"; only the price tab ever sets it to "asc", every other tab resets it to
     * "desc".
     */
    private String mainOrder; //排序方式
    /**
     * Category from the KEY_3 extra, sent as scate_id only when it is non-empty.
     */
    private String carysIds;

    /**
     * Share title (shopName), share description (shopPers) and the image URL that BitmapAsk
     * downloads when no cached thumbnail exists (shopUrls).
     */
    private String shopName;
    private String shopPers;
    private String shopUrls;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_lc)
    View mViewC;

    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.lay_nb)
    View mNullB;

    @BindView(R.id.lay_nc)
    View mNullC;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.txt_td)
    TextView mTextD;

    @BindView(R.id.txt_te)
    TextView mTextE;

    private StoreService mStoreService;    //店铺服务

    /**
     * Price arrow icons: index 0 when price is not the active sort, 1 for price descending, 2 for
     * price ascending, as chosen in setSelected.
     */
    final int[] resId = {R.mipmap.ic_arrow_nor, R.mipmap.ic_arrow_top, R.mipmap.ic_arrow_bot};

    private ShareAction mShareAction;
    private CustomShareListener mShareListener;

    @Override
    protected int getContentLayout() {
        return R.layout.act_spintegral;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // queryStore makes its only network call through this service, so it must be assigned
        // before any query runs.
        mStoreService = WlcService.getStoreService();   //关于店铺的API
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is created once and reused for every share made by addShare.
        mShareListener = new CustomShareListener(this);
        // This board shows five platforms and only collects the user's choice; the actual share is
        // sent from addShare once a thumbnail is ready.
        mShareAction = new ShareAction(this).setDisplayList(
                WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, TENCENT)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Cache file per store, e.g. storesId "42" gives Constant.appPath +
                        // "wlcshops42.jpeg"; a hit is compressed to 200x200 and shared at once, a
                        // miss starts a download that saves to this same path so later shares hit
                        // the cache.
                        String path = Constant.appPath + "wlcshops" + storesId + ".jpeg";
                        File file = new File(path);
                        if (file.exists()) {
                            Bitmap bitmap = APPUtil.compressImage(path, 200, 200);
                            addShare(share_media, bitmap);
                        } else {
                            BitmapAsk bitmapAsk = new BitmapAsk(share_media, path);
                            bitmapAsk.execute(shopUrls);
                        }
                    }
                });
    }

    @Override
    protected void onInit() {

        //获取出入参数
        Bundle mBundle = getIntent().getExtras();
        // Missing keys default to "", so the empty keyword and category checks in queryStore drop
        // those parameters instead of sending null.
        storesId = mBundle.getString("KEY_1", "");
        keysWord = mBundle.getString("KEY_2", "");
        carysIds = mBundle.getString("KEY_3", "");

        shopName = mBundle.getString("KEY_4", "");
        shopPers = mBundle.getString("KEY_5", "");
        shopUrls = mBundle.getString("KEY_6", "");

        // mViewB is the view whose click opens the overflow popup (alertMenu).
        mViewB.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);

        //设置按钮
        mTitle.setText(R.string.store_goods);

        mTextB.setText("推荐");
        mTextC.setText("销量");
        mTextE.setText("价格");

        //初始化RecyclerView
        DividerItemDecoration decoration = new DividerItemDecoration(activity,
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_vr_5dp));

        RecyclerConfig.Builder build = new RecyclerConfig.Builder()
                .bind(GoodsModel.class, SearchTopaHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .decoration(decoration).enableRefresh(false);

        buildConfig(build.build());
        setupRefreshLayout();
        setupRecyclerView();

        // Starting state matches the recommended tab; mainSorts must be non-null before any tab
        // click because every select method calls mainSorts.equals.
        mainSorts = "recommended";
        mainOrder = "desc";
        queryStore();   //查询店铺内的商品信息
    }

    @OnClick({R.id.bar_le, R.id.lay_lb, R.id.txt_tb, R.id.txt_tc, R.id.txt_td, R.id.txt_te})
    void onClick(View view) {
        // Tab clicks go to the sort selectors, lay_lb opens the popup menu and bar_le closes the
        // screen.
        switch (view.getId()) {
            case R.id.lay_lb:
                alertMenu();
                break;
            case R.id.txt_tc:
                selectSales();  //根据销量排序
                break;
            case R.id.txt_tb:
                selectRemand(); //根据推荐排序
                break;
            case R.id.txt_td:
                selectTimes();  //根据最新排序
                break;
            case R.id.txt_te:
                selectPrice();  //根据价格排序
                break;

            case R.id.bar_le:
                finish();
                break;
        }
    }

    /**
     * 选择推荐排序
     */
    private void selectRemand() {
        // Tapping the tab that is already active does nothing, so no duplicate request is made;
        // the same guard applies to sales and add_time.
        if (!mainSorts.equals("recommended")) {
            mainSorts = "recommended";
            mainOrder = "desc";
            queryStore();   //查询店铺内的商品信息
        }
    }

    /**
     * 选择销量排序
     */
    private void selectSales() {
        if (!mainSorts.equals("sales")) {
            mainSorts = "sales";
            mainOrder = "desc";
            queryStore();    //查询店铺内的商品信息
        }
    }

    /**
     * 选择最新排序
     */
    private void selectTimes() {
        if (!mainSorts.equals("add_time")) {
            mainSorts = "add_time";
            mainOrder = "desc";
            queryStore();    //查询店铺内的商品信息
        }
    }

    /**
     * 选择价格排序
     */
    private void selectPrice() {
        //再次点击价格时切换升降序
        if (mainSorts.equals("price")) {
            if (mainOrder.equals("asc")) {
                mainOrder = "desc";
            } else {
                mainOrder = "asc";
            }
        } else {
            mainSorts = "price";
            mainOrder = "desc";
        }
        queryStore();
    }

    /**
     * 查询商品信息接口
     */
    private void queryStore() {
        // store_id, sort and order are always sent; keyword and scate_id are added only when
        // non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storesId);
        if (!TextUtils.isEmpty(keysWord))
            map.put("keyword", keysWord);
        if (!TextUtils.isEmpty(carysIds))
            map.put("scate_id", carysIds);
        map.put("sort", mainSorts);
        map.put("order", mainOrder);
        // The subscription is tied to the activity's DESTROY event, so a response that arrives
        // after the screen is destroyed is not delivered to onNext.
        mStoreService.searchInStore(map)              //调用接口
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<GoodsSearchResponse>(activity) {
                    @Override
                    public void onNext(GoodsSearchResponse goodsSearchResponse) {
                        // A null goods_list shows the empty state; otherwise the result views are
                        // revealed the first time (while mViewC is still GONE), tabs are
                        // re-highlighted, the whole response is stored on the adapter under
                        // "COMMON_MODEL" and the goods are appended with addAll.
                        if (goodsSearchResponse.goods_list != null) {
                            if (mViewC.getVisibility() == View.GONE) {
                                mViewC.setVisibility(View.VISIBLE);
                                mNullB.setVisibility(View.VISIBLE);
                            }
                            //设置是否选中
                            setTextVisit();
                            mAdapter.putField("COMMON_MODEL", goodsSearchResponse);
                            mAdapter.addAll(goodsSearchResponse.goods_list);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("onError", "searchInStore=" + e.getMessage());
                    }
                });
    }

    /**
     * The fourth argument encodes the price state: null means price is not the active sort, false
     * means price descending, true means price ascending.
     */
    protected void setTextVisit() {
        if (mainSorts.equals("recommended")) {
            setSelected(true, false, false, null);  //推荐
        } else if (mainSorts.equals("sales")) {
            setSelected(false, true, false, null);  //销量
        } else if (mainSorts.equals("add_time")) {
            setSelected(false, false, true, null);  //最新
        } else {
            if (mainOrder.equals("desc")) {
                setSelected(false, false, false, false);  //降序
            } else {
                setSelected(false, false, false, true);  //升序
            }
        }
    }

    /**
     * mTextE is selected only when fou is non-null, and its right-hand arrow comes from resId:
     * null → [0], false → [1], true → [2].
     */
    private void setSelected(boolean one, boolean two, boolean thr, Boolean fou) {
        mTextB.setSelected(one);
        mTextC.setSelected(two);
        mTextD.setSelected(thr);
        Drawable drawable;
        if (fou == null) {
            mTextE.setSelected(false);
            drawable = getResources().getDrawable(resId[0]);
        } else {
            mTextE.setSelected(true);
            if (fou) {
                drawable = getResources().getDrawable(resId[2]);
            } else {
                drawable = getResources().getDrawable(resId[1]);
            }
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // intrinsic minimum size first or the arrow would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextE.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Builds a fresh popup on each call; each of its four entries dismisses the popup before
     * acting.
     */
    private void alertMenu() {
        @SuppressLint("InflateParams")
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_b, null);
        // Created focusable so it takes input while shown; together with outside-touchable and a
        // background drawable, a tap outside dismisses it on older platform versions too.
        final PopupWindow mPopupWindow = new PopupWindow(content, WRAP_CONTENT, WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);     // 设置可允许在外点击消失
        mPopupWindow.setTouchable(true);
        final ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(this, R.color.transparent));
        // 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(dw);

        content.findViewById(R.id.lay_la).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                startActivity(MessageActivity.class);
            }
        });

        content.findViewById(R.id.lay_lb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(activity, IndexActivity.class);
                // CLEAR_TOP returns to an IndexActivity already in the task and finishes the
                // activities above it, including this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        content.findViewById(R.id.lay_lc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                // Opens the share board built in onCreate, whose click callback picks the
                // thumbnail source.
                mShareAction.open();
            }
        });

        content.findViewById(R.id.lay_ld).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                // The intro page gets a title in KEY_2, the store id in KEY_3 and the int 16 in
                // KEY_1.
                if (storesId != null) {
                    //跳转到详情界面
                    Bundle mBundle = new Bundle();
                    mBundle.putString("KEY_2", "店铺介绍");
                    mBundle.putString("KEY_3", storesId);
                    mBundle.putInt("KEY_1", 16);
                    startActivity(ZestActivity.class, mBundle);
                }
            }
        });

        // The popup drops down below mNullC.
        mPopupWindow.showAsDropDown(mNullC);
    }

    /**
     * A null bitmap, as BitmapAsk returns after a failed download, falls back to the app icon, so
     * a share is still sent without an image.
     */
    protected void addShare(SHARE_MEDIA share_media, Bitmap bitmap) {
        UMWeb web = new UMWeb("http://www.store-share.example/index.php?app=store&id=" + storesId);
        web.setTitle(shopName);      //标题

        web.setDescription(shopPers);      //描述
        if (bitmap == null) {
            web.setThumb(new UMImage(this, R.mipmap.ic_icon));      //缩略图
        } else {
            web.setThumb(new UMImage(this, APPUtil.bmpToByteArray(bitmap, true)));      //缩略图
        }

        // A new ShareAction targets the single platform picked on the board; results are reported
        // through mShareListener.
        new ShareAction(this).withMedia(web)
                .setPlatform(share_media).
                setCallback(mShareListener).share();
    }

    /**
     * Runs the download off the main thread and delivers its result to addShare on the main
     * thread; path is the cache file and the first execute argument is the source URL.
     */
    class BitmapAsk extends AsyncTask<String, Void, Bitmap> {

        private String path;
        private SHARE_MEDIA share_media;

        public BitmapAsk(SHARE_MEDIA share_media, String path) {
            this.path = path;
            this.share_media = share_media;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            String strUrl = strings[0];
            Bitmap bitmap = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(strUrl);
                is = url.openStream();
                File file = new File(path);
                // Creates the cache directory on first use so the FileOutputStream can open the
                // file.
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();

                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int len = 0;

                // Copies the response to the file in 1024-byte chunks until read returns -1, then
                // decodes the saved file at 200x200.
                while (-1 != (len = is.read(buffer))) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                bitmap = APPUtil.compressImage(path, 200, 200);
            } catch (IOException e) {
                Log.e("IOException", "IOException62");
                APPUtil.closeQuietly(fos);
                // Deletes the partly written file so the next share does not find a truncated file
                // at the cache path.
                new File(path).delete();
            } finally {
                APPUtil.closeQuietly(is);
                APPUtil.closeQuietly(fos);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Called with null when the download failed, which makes addShare use the icon
            // thumbnail.
            addShare(share_media, bitmap);
        }
    }

    /**
     * 自定义分享的回调函数
     */
    class CustomShareListener implements UMShareListener {

        /**
         * Held weakly so a share callback that arrives late does not keep the activity in memory.
         */
        private WeakReference<SearchStoreActivity> mActivity;

        private CustomShareListener(SearchStoreActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            String type;
            // Maps the platform to a display label for the toast; any platform not matched by an
            // earlier branch gets the last label, and onError and onCancel use the same mapping.
            if (platform.equals(WEIXIN)) {
                type = "微信";
            } else if (platform.equals(WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(QQ)) {
                type = "QQ";
            } else if (platform.equals(QZONE)) {
                type = "QQ空间";
            } else if (platform.equals(SINA)) {
                type = "新浪微博";
            } else {
                type = "腾讯微博";
            }
            ToastUtils.showShortToast(mActivity.get(), "已分享至" + type);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String type;
            if (platform.equals(WEIXIN)) {
                type = "微信";
            } else if (platform.equals(WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(QQ)) {
                type = "QQ";
            } else if (platform.equals(QZONE)) {
                type = "QQ空间";
            } else if (platform.equals(SINA)) {
                type = "新浪微博";
            } else {
                type = "腾讯微博";
            }
            ToastUtils.showShortToast(mActivity.get(), type + "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            String type;
            if (platform.equals(WEIXIN)) {
                type = "微信";
            } else if (platform.equals(WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(QQ)) {
                type = "QQ";
            } else if (platform.equals(QZONE)) {
                type = "QQ空间";
            } else if (platform.equals(SINA)) {
                type = "新浪微博";
            } else {
                type = "腾讯微博";
            }
            ToastUtils.showShortToast(mActivity.get(), "取消了" + type + "分享");
        }
    }
}
