/*
 * Lets the user pick device images into shared selection lists in PublicWay, with the intent extra
 * type (0, 1 or 2) choosing the target list, the pick limit and the exit path. A drawer lists the
 * album buckets held in contentList. The all-images grid loads those buckets first, so drawer
 * positions can index into them. Each choice replaces the content fragment with a grid of one
 * bucket or of all images flattened. Grid taps go through setClickMap, which adds or removes
 * ImageItems under a per-type limit, and isShowOkBt then refreshes the count badge and buttons.
 * Confirm or back ends in exitBack, which either commits type 0 picks and opens the next screen or
 * returns a result code for types 1 and 2.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.AlbumGridViewAdapter;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.entity.AlbumHelper;
import com.ixdatro.ystxshop.entity.BitmapCache;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.ImageBucket;
import com.ixdatro.ystxshop.entity.ImageItem;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.BitMapUtil;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 选择图片
 */
@SuppressLint({ "NewApi", "InflateParams" })
public class PictureActivity extends FragmentActivity implements
		View.OnClickListener {
	// Request code for the GalleryActivity preview; onActivityResult refreshes the grid only for
	// this code with result 1.
	protected static final int CHOOSE_BIG_PICTURE = 0;
	// Static bucket list written by the all-images fragment and read by the drawer adapter and
	// selectItem. It is null before the first load, and getCount then reports 0 rows.
	public static List<ImageBucket> contentList;
	public static Bitmap bitmap;
	private AlbumHelper helper;
	private GridView gridView;
	private MyAdapter myAdapter;
	private Context context;
	
	private YstxApplication ystxApplication;
	private TextView tv,selectText,preview,okButton, allImg;
	// 0, 1 or 2 from the launching intent. It picks the selection list (cacheLogos for 0,
	// editShopPics for 1 and 2), the limit passed to setClickMap and the branch taken in exitBack.
	private int type;
	private SpUtil spUtil;
	private DisplayMetrics metric;
	private Animation mLitteAnimation;
	private AlbumGridViewAdapter gridImageAdapter;
	// dataList holds every bucket's images flattened; foldList is the image list of the bucket
	// last chosen in the drawer.
	private List<ImageItem> dataList, foldList;
	private String folderName;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private TextView tv_selected;
	private AppUtils mAppUtils;
	private JsonUtils mJsonUtils;
	private List<FenData> fenItems;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The grid fragment is always built fresh below (it needs this activity), so it is not
		// restored from saved state.
		super.onCreate(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_xzpicture);
		initView();
		initDrawer(null);
	}

	private void initView() {
		context = this;
		// An intent without this extra gets 0.
		type = getIntent().getIntExtra("type", 0);
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addSend(this);
		spUtil = SpUtil.getInstance(this);
		mAppUtils = AppUtils.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		
		// Screen metrics are read only for type 0, the only type whose code makes the preview
		// button visible; PreviewListener uses them as the decode size.
		if(type==0){
			metric = new DisplayMetrics();  
			getWindowManager().getDefaultDisplay().getMetrics(metric);
		}
		foldList = new ArrayList<ImageItem>();
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.appimg);
		
		// Played on the count badge each time setWhichMap sees a non-zero count.
		mLitteAnimation = AnimationUtils.loadAnimation(this,
				R.anim.scalelitte);
		allImg = (TextView) this.findViewById(R.id.all_img);
		selectText = (TextView)this.findViewById(R.id.selected);
		allImg.setOnClickListener(this);
		selectText.setOnClickListener(this);
		this.findViewById(R.id.back).setOnClickListener(this);
	}

	private void initDrawer(Bundle savedInstanceState) {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		myAdapter = new MyAdapter();
		mDrawerList.setAdapter(myAdapter);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				Log.e("onItemClick", "pos="+pos);
				selectItem(pos);
			}
		});

		// The toggle is used only as the drawer listener; opening or closing invalidates the
		// options menu.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.appimg, R.string.app_name, R.string.app_name) {
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// onCreate passes no saved state, so every start shows the all-images grid, which also
		// loads contentList; folder positions from the drawer index into that list.
		if (savedInstanceState == null) {
			selectItem(-1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitBack(false);
			break;
		case R.id.selected:
			// The title text doubles as the drawer switch: a tap closes an open drawer and opens a
			// closed one.
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else {
				mDrawerLayout.openDrawer(mDrawerList);
			}
			break;
		case R.id.all_img:
			// Rebuilds the all-images grid, which also reloads contentList and the drawer rows.
			selectItem(-1);
			break;

		default:
			break;
		}
	}

	// isWc is true for the confirm button and false for back. Type 0 moves cacheLogos into
	// goodsLogos or goodsPics, depending on spUtil.getIsLogo(), and opens the next screen; types 1
	// and 2 just finish.
	protected void exitBack(boolean isWc) {
		switch (type) {
		case 0:
			if(isWc){
				// A single confirmed pick opens AdtActivity with which=6, and cacheLogos is left
				// unchanged; two or more picks are committed as below.
				if(PublicWay.cacheLogos.size()==1){
					Intent intent = new Intent(context, AdtActivity.class);
					intent.putExtra("which", 6);
					startActivity(intent);
				}else{
					if(spUtil.getIsLogo()){
						PublicWay.goodsLogos.addAll(PublicWay.cacheLogos);
						PublicWay.cacheLogos.clear();
						if(!spUtil.getAddGoods().equals("")){
							try {
								// If parsing throws, only a log line is written and fenItems keeps
								// its earlier value, which is still put in the intent.
								JSONArray result = new JSONArray(spUtil.getSendFen());
								fenItems = mJsonUtils.getFenData(result);
							} catch (Exception e) {
								Log.e("httpPost", "Exception="+e.getMessage());
							}
							Intent intent = new Intent(context, SendGoodsActivity.class);
							intent.putExtra("fenList", (Serializable) fenItems);
							startActivity(intent);
						}else{
							Intent intent = new Intent(context, SendGoodsActivity.class);
							startActivity(intent);
						}
					}else{
						// Non-logo picks go to goodsPics instead, and no screen is started here.
						PublicWay.goodsPics.addAll(PublicWay.cacheLogos);
						PublicWay.cacheLogos.clear();
						spUtil.setLoginNum(7);
					}
					ystxApplication.exitSend(0);
				}
			}else{
				// Back with nothing picked just closes. Otherwise the picks are committed as on
				// confirm, but even a single pick skips the AdtActivity branch.
				if(PublicWay.cacheLogos.size()==0){
					finish();
				}else{
					if(spUtil.getIsLogo()){
						PublicWay.goodsLogos.addAll(PublicWay.cacheLogos);
						PublicWay.cacheLogos.clear();
						if(!spUtil.getAddGoods().equals("")){
							try {
								JSONArray result = new JSONArray(spUtil.getSendFen());
								fenItems = mJsonUtils.getFenData(result);
							} catch (Exception e) {
								Log.e("httpPost", "Exception="+e.getMessage());
							}
							Intent intent = new Intent(context, SendGoodsActivity.class);
							intent.putExtra("fenList", (Serializable) fenItems);
							startActivity(intent);
						}else{
							Intent intent = new Intent(context, SendGoodsActivity.class);
							startActivity(intent);
						}
					}else{
						PublicWay.goodsPics.addAll(PublicWay.cacheLogos);
						PublicWay.cacheLogos.clear();
						spUtil.setLoginNum(7);
					}
					ystxApplication.exitSend(0);
				}
			}
			break;
		case 1:
			if(isWc){
				// Types 1 and 2 report their own type as the result code, and editShopPics keeps
				// the picks for the caller.
				setResult(1);
				finish();
			}else{
				// Back discards the picks made for types 1 and 2.
				PublicWay.editShopPics.clear();
				finish();
			}
			break;
		case 2:
			if(isWc){
				setResult(2);
				finish();
			}else{
				PublicWay.editShopPics.clear();
				finish();
			}
			break;

		default:
			break;
		}
	}
	
	// Position -1 means all images; any other value is a drawer row index into contentList. The
	// "all" button is hidden while all images are shown.
	private void selectItem(int position) {
		PlanetFragment fragment;
		if(position == -1){
			allImg.setVisibility(View.GONE);
			fragment = new Page(this, false);
		}else{
			allImg.setVisibility(View.VISIBLE);
			// The cast only retypes the bucket's own imageList, so foldList and the bucket share
			// one list.
			foldList = (ArrayList<ImageItem>) contentList.get(position).imageList;
			folderName = contentList.get(position).bucketName;
			fragment = new Page(this, true);
		}
		
		Bundle args = new Bundle();
		fragment.setArguments(args);
		// replace drops the previous grid fragment, whose onCreateView had rebound the shared view
		// fields.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		// The row is checked and the drawer closed only when it is open, so calls from onCreate
		// and the "all" button leave the drawer alone.
		if(mDrawerLayout.isDrawerOpen(mDrawerList)){
			mDrawerList.setItemChecked(position, true);
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}
	// isUpdate true shows the chosen folder from foldList. False reloads every bucket and shows
	// them flattened.
	// The support library adds only public static fragment classes; this one carries the grid.
	public static class Page extends PlanetFragment {
		public Page(PictureActivity picture, boolean isUpdate) {
			// The qualified super call makes the given activity the enclosing instance of the
			// inner PlanetFragment, so the grid code can reach the activity's fields.
			picture.super(isUpdate);
		}
	}

	// Grid page built on the layout cin_ab, which is shared with the drawer rows. isUpdate picks a
	// bucket view (true) or the all-images load (false).
	public class PlanetFragment extends Fragment {
		private View rootView;
		private boolean isUpdate;
		
		public PlanetFragment() {
		}
		public PlanetFragment(boolean isUpdate) {
			this.isUpdate = isUpdate;
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.cin_ab, container, false);
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.plugin_camera_no_pictures);

			// cin_ab holds both a grid section (lay_aa) and a drawer-row section (lay_bb); the
			// grid shows only its own.
			View mainView = rootView.findViewById(R.id.lay_aa);
			mainView.setVisibility(View.VISIBLE);
			// These activity-level fields are reassigned each time a new grid fragment builds its
			// view, so later button and badge updates act on the current grid.
			preview = (TextView) rootView.findViewById(R.id.preview);
			tv = (TextView) rootView.findViewById(R.id.txt);
			
			okButton = (TextView) rootView.findViewById(R.id.button1);
			tv_selected = (TextView) rootView.findViewById(R.id.box);
			gridView = (GridView) rootView.findViewById(R.id.gridView1);
			if(isUpdate){
				updateView();
				initListener(foldList);
			}else{
				initView();
				initListener(dataList);
			}
			
			// Must run after the views above are assigned, because setWhichMap writes to
			// tv_selected, preview and okButton.
			isShowOkBt();
			return rootView;
		}
		
		private void initView() {
			selectText.setText("全部图片");
			// This placeholder is overwritten at once by isShowOkBt in onCreateView.
			tv_selected.setText("1");
				helper = AlbumHelper.getHelper();
				helper.init(getApplicationContext());
				// Grid positions follow this flattening: buckets of 3 and 5 images give 8 items,
				// with positions 0 to 2 from the first bucket and 3 to 7 from the second.
				contentList = helper.getImagesBucketList(false);
				dataList = new ArrayList<ImageItem>();
				for (int i = 0; i < contentList.size(); i++) {
					dataList.addAll(contentList.get(i).imageList);
				}
			// The drawer adapter reads contentList directly, so the new buckets only appear after
			// this notify.
			myAdapter.notifyDataSetChanged();
			// The adapter's second list is the live selection list, so its toggles reflect and
			// change the same shared PublicWay list.
			switch (type) {
			case 0:
				preview.setVisibility(View.VISIBLE);
				gridImageAdapter = new AlbumGridViewAdapter(getActivity(), dataList,
						PublicWay.cacheLogos);
				break;
			case 1:
				gridImageAdapter = new AlbumGridViewAdapter(getActivity(), dataList,
						PublicWay.editShopPics);
				break;
			case 2:
				gridImageAdapter = new AlbumGridViewAdapter(getActivity(), dataList,
						PublicWay.editShopPics);
				break;

			default:
				break;
			}
			gridView.setAdapter(gridImageAdapter);
			gridView.setEmptyView(tv);
			preview.setOnClickListener(new PreviewListener());
		}
		
		@SuppressLint("ShowToast")
		private void initListener(final List<ImageItem> list) {
			gridImageAdapter
					.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(ToggleButton toggleButton,
								int position, boolean isChecked,ImageView chooseBt) {
							
							 switch (type) {
							case 0:
								int num ;
								if(spUtil.getIsLogo()){
									// Type 0's limit is what remains of the total after earlier
									// commits: a limit of 9 with 4 committed logos leaves 5.
									num = PublicWay.logoNum - PublicWay.goodsLogos.size();
								}else{
									num = PublicWay.picNum - PublicWay.goodsPics.size();
								}
								try {
									setClickMap(PublicWay.cacheLogos,num, toggleButton,chooseBt,list,position,isChecked);
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							case 1:
								try {
									setClickMap(PublicWay.editShopPics,PublicWay.shopNum, toggleButton,chooseBt,list,position,isChecked);
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							 case 2:
									try {
										setClickMap(PublicWay.editShopPics,PublicWay.chatNum, toggleButton,chooseBt,list,position,isChecked);
									} catch (Exception e) {
										e.printStackTrace();
									}
								break;
								default:
								break;
								}
								// Runs after every tap, even one rejected at the limit, so the
								// badge and buttons match the list.
								isShowOkBt();
						}
					});
			okButton.setOnClickListener(new AlbumSendListener());
		}
		
		private void updateView() {
			// Names of 8 or more characters keep their first 8 and get "..." appended: an
			// 11-character bucket name shows its first 8 characters plus "...".
			if(folderName.length()>7){
				folderName = folderName.substring(0, 8)+"...";
			}
			selectText.setText(folderName);
			switch (type) {
			case 0:
				preview.setVisibility(View.VISIBLE);
				gridImageAdapter = new AlbumGridViewAdapter(getActivity(), foldList,
						PublicWay.cacheLogos);
				break;
			case 1:
				gridImageAdapter = new AlbumGridViewAdapter(getActivity(), foldList,
						PublicWay.editShopPics);
				break;
			case 2:
				gridImageAdapter = new AlbumGridViewAdapter(getActivity(), foldList,
						PublicWay.editShopPics);
				break;

			default:
				break;
			}
			gridView.setAdapter(gridImageAdapter);
			gridView.setEmptyView(tv);
			preview.setOnClickListener(new PreviewListener());
		}
		@SuppressLint("ShowToast")
		protected void setClickMap(List<ImageItem> map,int num,ToggleButton togBtn,ImageView chooseBtn,List<ImageItem> list,int pos,boolean isChecked) throws Exception {
			// At or over the limit a tap always leaves the toggle off. If the tapped item was
			// picked it is removed; otherwise the limit toast shows. With num 3 and 3 picked,
			// tapping a picked image drops the count to 2, and tapping any other image only shows
			// the toast.
			if (map.size() >= num) {
				
				togBtn.setChecked(false);
				chooseBtn.setVisibility(View.GONE);
				if (!removeOneData(list.get(pos))) {
					Toast.makeText(context,
							R.string.only_choose_num, 200).show();
				}
			}else{
				if (isChecked) {
					// Images whose bitmap cannot be produced are refused and their toggle is
					// reset, so the list holds only decodable items.
					Bitmap mBitmap = list.get(pos).getBitmap(mAppUtils);
					if(mBitmap==null){
						togBtn.setChecked(false);
						mAppUtils.showToast(context, "不支持所选图片");
					}else{
						switch (type) {
						case 0:
							chooseBtn.setVisibility(View.VISIBLE);
							map.add(list.get(pos));
							break;
						case 1:
							chooseBtn.setVisibility(View.VISIBLE);
							map.add(list.get(pos));
							break;
						case 2:
							chooseBtn.setVisibility(View.VISIBLE);
							map.add(list.get(pos));
							break;
						default:
							break;
						}
					}
				} else {
					// Unchecking below the limit removes the item without touching the badge;
					// isShowOkBt updates it afterwards.
					map.remove(list.get(pos));
					chooseBtn.setVisibility(View.GONE);
				}
			}
		}
		private boolean removeOneData(ImageItem imageItem) {
			boolean setRemoveMap = false;
			switch (type) {
			case 0:
				setRemoveMap = setRemoveMap(
						PublicWay.cacheLogos,imageItem);
				break;
			case 1:
				setRemoveMap = setRemoveMap(
						PublicWay.editShopPics,imageItem);
				break;
			case 2:
				setRemoveMap = setRemoveMap(
						PublicWay.editShopPics,imageItem);
				break;
			default:
				break;
			}
			return setRemoveMap;
		}

		/**
		 * Returns true only when the item was present and removed, and updates the badge text and
		 * visibility from the new size.
		 */
		private boolean setRemoveMap(List<ImageItem> map,ImageItem imageItem) {
			boolean removed = false;
			if (map.contains(imageItem)) {
				map.remove(imageItem);
				if(map.size()==0){
					tv_selected.setVisibility(View.GONE);
				}else{
					tv_selected.setVisibility(View.VISIBLE);
				}
				tv_selected.setText(map.size() + "");
				removed = true;
			}
			return removed;
		}
	}
	private class AlbumSendListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The transition is requested before exitBack may start the next activity or finish
			// this one.
			overridePendingTransition(R.anim.activity_translate_in,
					R.anim.activity_translate_out);
			exitBack(true);
		}
	}

	private class PreviewListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Each picked image is decoded at the screen width by half that width (1080 px wide
			// gives 1080 by 540) and stored on its item before the gallery opens.
			if (PublicWay.cacheLogos.size() > 0) {
				for (int i = 0; i < PublicWay.cacheLogos.size(); i++) {
					Bitmap bitmap = BitMapUtil.getBitmap(PublicWay.cacheLogos.get(i).getImagePath(),
							metric.widthPixels, (int) (metric.widthPixels*0.5));
					PublicWay.cacheLogos.get(i).setBitmap(bitmap);
				}
			}
			enterGallery(PublicWay.cacheLogos.size());
		}
		
		/**
		 * The gallery opens only when something is picked.
		 */
		protected void enterGallery(int size) {
			if(size>0){
				Intent intent = new Intent(context, GalleryActivity.class);
				intent.putExtra("isPhoto", true);
				startActivityForResult(intent, CHOOSE_BIG_PICTURE);
			}
		}
	}

	@Override
	protected void onRestart() {
		// Refreshes the badge after another screen, such as the gallery, may have changed the
		// selection.
		isShowOkBt();
		super.onRestart();
	}
	public void isShowOkBt() {
		switch (type) {
		case 0:
			setWhichMap(PublicWay.cacheLogos.size());
			break;
		case 1:
			setWhichMap(PublicWay.editShopPics.size());
			break;
		case 2:
			setWhichMap(PublicWay.editShopPics.size());
			break;
		default:
			break;
		}
	}

	// Hides the badge at 0 and animates it otherwise. Preview and confirm are clickable with white
	// text only when size is above 0, and grey with clicks off at 0.
	private void setWhichMap(int size) {
		if (size == 0) {
			tv_selected.setVisibility(View.GONE);
		} else {
			tv_selected.setVisibility(View.VISIBLE);
			tv_selected.startAnimation(mLitteAnimation);
		}
		tv_selected.setText("" + size);
		if (size > 0) {
			preview.setPressed(true);
			okButton.setPressed(true);
			preview.setClickable(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
			preview.setTextColor(Color.WHITE);
		} else {
			preview.setPressed(false);
			preview.setClickable(false);
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#7F7F7F"));
			preview.setTextColor(Color.parseColor("#7F7F7F"));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CHOOSE_BIG_PICTURE:
			// The gallery returns 1 after changing the selection, so the grid redraws its toggles.
			if (resultCode == 1) {
				gridImageAdapter.notifyDataSetChanged();
			}
			break;
		default:

			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBack(false);
		}
		// Every key, back included, is reported as unhandled; back goes through exitBack(false),
		// like the back button.
		return false;
	}
	
	// Drawer rows, one per bucket, each showing the bucket's first image, its name and its image
	// count.
	class MyAdapter extends BaseAdapter{
		BitmapCache cache;
		BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {  
	        public void imageLoad(ImageView imageView, Bitmap bitmap,  
	                Object... params) {  
	            // A recycled row may be showing a different bucket by the time a bitmap arrives,
	            // so the bitmap is set only when its url still equals the view's tag.
	            if (imageView != null && bitmap != null) {  
	            	String url = (String) params[0];  
	            	if (url != null && url.equals((String) imageView.getTag())) {  
	            		imageView.setImageBitmap(bitmap);  
	            	} else {  
	            		Log.e("imageLoad", "callback, bmp not match");  
	            	}  
	            } else {  
	            	Log.e("imageLoad", "callback, bmp null");  
	            }  
	        }  
	    };  
		
		public MyAdapter() {
				cache = new BitmapCache();
		}

		@Override
		public int getCount() {
			return contentList == null ? 0 : contentList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows reuse cin_ab with only the lay_bb section shown; the holder spares repeated
			// view lookups on recycled rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.cin_ab, null);
				holder.viewOne = convertView.findViewById(R.id.lay_bb);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.logo);
				holder.folderName = (TextView) convertView
						.findViewById(R.id.bb_txt);
				holder.fileNum = (TextView) convertView
						.findViewById(R.id.bc_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.viewOne.setVisibility(View.VISIBLE);
			String path;
			// An empty or null bucket gets the marker path, which selects the no-pictures drawable
			// below instead of a cache load.
			if (contentList.get(position).imageList != null&&contentList.get(position).imageList.size() > 0) {
				path = contentList.get(position).imageList.get(0).imagePath;
				holder.folderName.setText(contentList.get(position).bucketName);
				holder.fileNum.setText(contentList.get(position).count
						+ "张");
			}else{
				path = "android_hybrid_camera_default";
			}
			if (path.contains("android_hybrid_camera_default")) {
				holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
			}else{
				ImageItem item = contentList.get(position).imageList.get(0);  
	            // The tag is set before the load starts so the callback can match the arriving
	            // bitmap to this row.
	            holder.imageView.setTag(item.imagePath);
	            cache.displayBmp(holder.imageView, item.thumbnailPath,item.imagePath, callback);  
			}
			return convertView;
		}

	}

	private class ViewHolder {
		public View viewOne;
		public ImageView imageView;
		public TextView folderName;
		public TextView fileNum;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches both adapters and clears the lists this activity built.
		mDrawerList.setAdapter(null);
		gridView.setAdapter(null);
		foldList.clear();
		if(fenItems!=null)
			fenItems.clear();
		if(dataList!=null)
			dataList.clear();
	}
}
