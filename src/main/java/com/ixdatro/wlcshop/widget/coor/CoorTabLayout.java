/*
 * A CoordinatorLayout that inflates a collapsing-toolbar store header with tabs, takes over the
 * hosting activity's action bar, and fills the header from a StoreIndexResponse. Construction
 * inflates the layout, looks up every child view once into fields and then applies colors from XML
 * attributes. Callers then chain setters, and setUpPager installs an internal tab listener that
 * recolors the collapsed scrim from mColorArray and forwards events to the single
 * OnTabSelectedListener. setValues loads the logo, name and counts, and turns the credit value
 * into a row of level icons.
 */
package com.ixdatro.wlcshop.widget.coor;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.wlcshop.model.store.StoreIndexResponse;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class CoorTabLayout extends CoordinatorLayout {

    private ImageView mLogoA;
    private ImageView mLogoB;
    private ImageView mLogoC;
    private ImageView mLogoD;
    private ImageView mLogoE;
    private ImageView mLogoF;
    private ImageView mLogoG;
    private ImageView mLogoH;
    private TextView mTextA;
    private TextView mTextB;
    private TextView mTextC;
    private TextView mTextD;
    private View mViewA;
    private View mViewB;
    private View mViewC;
    private View mViewD;
    private View mViewE;
    private View mNullA;
    private View mNullB;
    private View mNullC;
    /**
     * Drawable ids read by position: setValues uses entry 6 as the logo placeholder and error
     * image, and setLoveLevel uses entries 7 to 9 as the icon for each level tier.
     */
    final int[] resId = new int[]{
            R.mipmap.ic_arrow_jt,
            R.mipmap.ic_back,
            R.mipmap.icon_more_white,
            R.mipmap.ic_more,
            R.mipmap.ic_index_ss,
            R.mipmap.ic_search_gray,
            R.drawable.ic_default_store,
            R.mipmap.ic_love_sp,
            R.mipmap.ic_diam_sp,
            R.mipmap.ic_king_sp};
    /**
     * Color resource ids indexed by tab position. When null, selecting a tab leaves the scrim
     * color set in initWidget unchanged.
     */
    private int[] mColorArray;
    private Toolbar mToolbar;
    private Context mContext;
    private ActionBar mActionbar;
    private TabLayout mTabLayout;
    private AppBarLayout mBarLayout;
    /**
     * Only one external listener is held; each addOnTabSelectedListener call replaces it, and it
     * is read when each event is dispatched.
     */
    private OnTabSelectedListener mOnTabSelectedListener;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;

    public CoorTabLayout(Context context) {
        super(context);
        mContext = context;
        // In the layout editor nothing is inflated, so every view field stays null in previews.
        if (!isInEditMode()) {
            initView(context);
            initWidget(context, null);
        }
    }


    public CoorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (!isInEditMode()) {
            initView(context);
            initWidget(context, attrs);
        }
    }

    public CoorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (!isInEditMode()) {
            initView(context);
            initWidget(context, attrs);
        }
    }

    /**
     * Inflates into this view and attaches the result, so the findViewById calls that follow
     * search the new children. initToolbar must run after the inflate because it looks up the
     * toolbar the same way.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.act_storez, this, true);
        this.initToolbar();
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.coll_la);
        mBarLayout = (AppBarLayout) findViewById(R.id.bar_ap);
        mTabLayout = (TabLayout) findViewById(R.id.tab_la);
        mLogoA = (ImageView) findViewById(R.id.img_ia);
        mLogoB = (ImageView) findViewById(R.id.img_ib);
        mLogoC = (ImageView) findViewById(R.id.img_ic);
        mLogoD = (ImageView) findViewById(R.id.img_id);
        mLogoE = (ImageView) findViewById(R.id.img_ie);
        mLogoF = (ImageView) findViewById(R.id.img_if);
        mLogoG = (ImageView) findViewById(R.id.img_ig);
        mLogoH = (ImageView) findViewById(R.id.img_ih);
        mTextA = (TextView) findViewById(R.id.txt_ta);
        mTextB = (TextView) findViewById(R.id.txt_tb);
        mTextC = (TextView) findViewById(R.id.txt_tc);
        mTextD = (TextView) findViewById(R.id.txt_td);
        mViewA = findViewById(R.id.lay_la);
        mViewB = findViewById(R.id.lay_lb);
        mViewC = findViewById(R.id.lay_lc);
        mViewD = findViewById(R.id.lay_ld);
        mViewE = findViewById(R.id.lay_le);
        mNullA = findViewById(R.id.lay_na);
        mNullB = findViewById(R.id.lay_nb);
        mNullC = findViewById(R.id.lay_nc);
    }

    /**
     * Styleable indices are read by position: index 0 is the scrim color, falling back to the
     * theme's colorPrimary; index 1 is the tab text color; index 2 is the indicator color. Both
     * tab colors default to white. The TypedArray is recycled once all three are read.
     */
    private void initWidget(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorTabLayout);
        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int contentScrimColor = ta.getColor(0, typedValue.data);
        mCollapsingToolbarLayout.setContentScrimColor(contentScrimColor);
        int tabIndicatorColor = ta.getColor(2, Color.WHITE);
        mTabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);
        int tabTextColor = ta.getColor(1, Color.WHITE);
        mTabLayout.setTabTextColors(ColorStateList.valueOf(tabTextColor));
        ta.recycle();
    }

    /**
     * The context must be an AppCompatActivity or the cast throws ClassCastException. The inflated
     * toolbar becomes that activity's support action bar, and setTitle goes through it.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) this.findViewById(R.id.bar_la);
        ((AppCompatActivity) mContext).setSupportActionBar(mToolbar);
        mActionbar = ((AppCompatActivity) mContext).getSupportActionBar();
    }

    public CoorTabLayout setTitle(String title) {
        // mActionbar can be null if the activity returns none, so the title is only set when it
        // exists.
        if (mActionbar != null) {
            mActionbar.setTitle(title);
        }
        return this;
    }

    public CoorTabLayout setBackEnable(Boolean canBack) {
        if (canBack && mActionbar != null) {
        }
        return this;
    }

    public CoorTabLayout setColorArray(@NonNull int[] colorArray) {
        this.mColorArray = colorArray;
        return this;
    }

    private void setupTabLayout() {
        // Each call adds another listener to the TabLayout, so calling setUpPager twice delivers
        // every event twice.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mColorArray != null) {
                    // tab.getPosition() indexes mColorArray directly, so the array needs at least
                    // one entry per tab; for example, 3 tabs with 2 colors throws on selecting tab
                    // 2. The entries go through ContextCompat.getColor, so they must be color
                    // resource ids, not ARGB values.
                    mCollapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(mContext, mColorArray[tab.getPosition()]));
                }
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabSelected(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabUnselected(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabReselected(tab);
                }
            }
        });
    }

    public CoorTabLayout setTabMode(int mode) {
        this.mTabLayout.setTabMode(mode);
        return this;
    }

    public CoorTabLayout setUpPager(ViewPager viewPager) {
        // Installs the internal listener and then binds the tabs to the pager, which makes the
        // tabs take their titles from the pager adapter.
        this.setupTabLayout();
        this.mTabLayout.setupWithViewPager(viewPager);
        return this;
    }

    public CoorTabLayout addOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.mOnTabSelectedListener = onTabSelectedListener;
        return this;
    }

    public CoorTabLayout setTranslucentStatusBar(@NonNull Activity activity) {
        // Below KitKat the window and the toolbar are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the status bar becomes transparent and the layout extends
                // under it; KitKat uses the translucent-status window flag instead.
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (mToolbar != null) {
                ViewGroup.MarginLayoutParams paramA = (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
                // Pushes the toolbar down by the status bar height so it is not drawn under the
                // bar. The existing top margin is added to, so each call shifts it further.
                paramA.setMargins(paramA.leftMargin, paramA.topMargin + SystemView.getStatusBarHeight(activity), paramA.rightMargin, paramA.bottomMargin);
            }
        }
        return this;
    }

    public CoorTabLayout setTranslucentNavigationBar(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Top padding is half the status bar height, shifted right by 1, so 48 px gives 24 px.
            // Left, right and bottom padding are reset to 0. mToolbar is used without a null check
            // here.
            mToolbar.setPadding(0, SystemView.getStatusBarHeight(activity) >> 1, 0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the window draws the system bar backgrounds itself, with a
                // transparent status bar and a translucent navigation bar; on KitKat only the
                // status bar is made translucent.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        return this;
    }


    /**
     * Maps a fixed index to a header child: 0 to 3 are mViewB to mViewE, 4 is mNullC, 5 is mTextA
     * and 6 is mTextD. Any other value returns null. The result is typed Object, so callers cast
     * it to View or TextView.
     */
    public Object getView(int which) {
        View mViewArr = null;
        switch (which) {
            case 0:
                mViewArr = mViewB;
                break;
            case 1:
                mViewArr = mViewC;
                break;
            case 2:
                mViewArr = mViewD;
                break;
            case 3:
                mViewArr = mViewE;
                break;
            case 4:
                mViewArr = mNullC;
                break;
            case 5:
                mViewArr = mTextA;
                break;
            case 6:
                mViewArr = mTextD;
                break;
            default:
                break;
        }
        return mViewArr;
    }

    public void setValues(Context context, StoreIndexResponse mStoreIndexResponse) {
        // The logo URL is site_url with store_logo appended, with no separator added. The disk
        // cache is disabled, so each call reloads the bitmap, showing resId[6] while loading and
        // on failure.
        String shopUrl = mStoreIndexResponse.site_url + mStoreIndexResponse.store_info.store_logo;
        Glide.with(context).asBitmap().load(shopUrl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(RequestOptions.placeholderOf(resId[6])).apply(RequestOptions.errorOf(resId[6])).into(mLogoC);
        mTextB.setText(mStoreIndexResponse.store_info.store_name);
        // credit_value must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException and the collect count below is not set.
        this.setLoveLevel(mStoreIndexResponse.store_info.credit_value);
        mTextC.setText(mStoreIndexResponse.store_info.collect_count);
    }

    /**
     * Uses the string returned by APPUtil.getLevel. Its first character picks how many of the five
     * icons D to H are shown, "1" to "4", with anything else showing all five. The rest of the
     * string picks the icon used by all five: "0" uses resId[7], "1" uses resId[8], anything else
     * uses resId[9]. For example, "31" shows D, E and F, hides G and H, and sets every icon to
     * resId[8]. The string needs at least one character, or substring(0, 1) throws.
     */
    private void setLoveLevel(String levelStr) {
        String level = APPUtil.getLevel(Integer.parseInt(levelStr));
        if (level.substring(0, 1).equals("1")) {
            mLogoH.setVisibility(GONE);
            mLogoG.setVisibility(GONE);
            mLogoF.setVisibility(GONE);
            mLogoE.setVisibility(GONE);
            mLogoD.setVisibility(VISIBLE);
        } else if (level.substring(0, 1).equals("2")) {
            mLogoH.setVisibility(GONE);
            mLogoG.setVisibility(GONE);
            mLogoF.setVisibility(GONE);
            mLogoD.setVisibility(VISIBLE);
            mLogoE.setVisibility(VISIBLE);
        } else if (level.substring(0, 1).equals("3")) {
            mLogoH.setVisibility(GONE);
            mLogoG.setVisibility(GONE);
            mLogoD.setVisibility(VISIBLE);
            mLogoE.setVisibility(VISIBLE);
            mLogoF.setVisibility(VISIBLE);
        } else if (level.substring(0, 1).equals("4")) {
            mLogoH.setVisibility(GONE);
            mLogoD.setVisibility(VISIBLE);
            mLogoE.setVisibility(VISIBLE);
            mLogoF.setVisibility(VISIBLE);
            mLogoG.setVisibility(VISIBLE);
        } else {
            mLogoD.setVisibility(VISIBLE);
            mLogoE.setVisibility(VISIBLE);
            mLogoF.setVisibility(VISIBLE);
            mLogoG.setVisibility(VISIBLE);
            mLogoH.setVisibility(VISIBLE);
        }
        // Icons hidden above still get their image set, so the five always stay the same.
        if (level.substring(1).equals("0")) {
            mLogoD.setImageResource(resId[7]);
            mLogoE.setImageResource(resId[7]);
            mLogoF.setImageResource(resId[7]);
            mLogoG.setImageResource(resId[7]);
            mLogoH.setImageResource(resId[7]);
        } else if (level.substring(1).equals("1")) {
            mLogoD.setImageResource(resId[8]);
            mLogoE.setImageResource(resId[8]);
            mLogoF.setImageResource(resId[8]);
            mLogoG.setImageResource(resId[8]);
            mLogoH.setImageResource(resId[8]);
        } else {
            mLogoD.setImageResource(resId[9]);
            mLogoE.setImageResource(resId[9]);
            mLogoF.setImageResource(resId[9]);
            mLogoG.setImageResource(resId[9]);
            mLogoH.setImageResource(resId[9]);
        }
    }
}
