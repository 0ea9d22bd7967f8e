/*
 * A fragment whose layout and behaviour depend on the integer mode passed to its constructor. Mode
 * 0 shows four certification photo slots, filled from the camera or the gallery, tracked in an
 * application-wide map keyed by slot index and uploaded as multipart files. Mode 2 shows a
 * withdrawal amount form, checked against a maximum read from the host activity's intent, then
 * posted to the server; modes -1 and 1 only inflate a layout. The photo flow runs addImage, then
 * takePicture or openAlbum, then onActivityResult, which compresses the image, shows it, records
 * its path and rewrites the file. Network calls run in AsyncTasks that swallow exceptions and
 * return null, which onPostExecute reports as bad data, while a "msgcode" of "00" means success
 * and finishes the activity.
 */
package com.ixdatro.ystxshop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.utils.UploadUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CertyFragment extends Fragment implements View.OnClickListener{
	private TextView mSubmit;
	private EditText mEditMoney;
	private View layout,viewOne,popView;
	/**
	 * Tappable slot backgrounds in the order of imgBg, so list index equals slot index 0 to 3.
	 */
	private List<ImageView> imgBgList;
	/**
	 * Drawee views that show images already on the server; only disPlay creates this list, so it
	 * stays null when neither of its branches builds it.
	 */
	private List<SimpleDraweeView> bitList;
	private YstxService ystxService;
	/**
	 * Target file path per slot, filled by addImage as cache path plus a fixed file name.
	 */
	private String[] photoName;
	/**
	 * maxPrice arrives as text and is compared using only the part before its first '.'.
	 */
	private String maxPrice,txPrice;
	private SpUtil spUtil;
	private YstxApplication ystxApplication;
	private Handler handler;
	private AppUtils mAppUtils;
	private Const mConst;
	private UserDb userDb;
	private JsonUtils jsonUtils;
	private DataUtils mDataUtils;
	private UploadUtils uploadUtils;
	/**
	 * True while the photo source popup is shown; backExit uses it to decide between closing the
	 * popup and finishing.
	 */
	private boolean isWindow;
	private ImageView mImageBg;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;
	/**
	 * imgRes and imgBg are parallel: entry i of each belongs to slot i.
	 */
	private int[] imgRes = {R.id.addimage,R.id.addimage2,R.id.addimage3,
			R.id.addimage4};
	private int[] imgBg = {R.id.aa_image,R.id.bb_image,R.id.cc_image,
			R.id.dd_image};
	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery result.
	 */
	final int PHOTO_CAPTURE = 0;
	final int PICK_REQUEST_CODE = 1;
	/**
	 * Selects the layout in onCreateView; the no-argument constructor leaves it at -1.
	 */
	private int key = -1;
	/**
	 * Slot currently being filled; set by addImage before the camera or gallery is launched.
	 */
	private int select = -1;
	/**
	 * Re-entrancy guard: afterTextChanged calls setText, which fires the watcher again.
	 */
	private boolean isChanged = false;
	
	public CertyFragment(){
	}
	
	public CertyFragment(int key){
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Only modes 0 and 2 run an init method, so in other modes fields used by onClick and
		// onDestroy stay null.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az,container,false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_certy,container,false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.ain_certy,container,false);
			break;
		case 2:
			layout = inflater.inflate(R.layout.bin_aw,container,false);
			initTwo();
			break;

		default:
			break;
		}
		
		return layout;
	}

	/**
	 * Sets up the withdrawal form: reads the maximum from the intent extra "txPrice", shows it,
	 * and attaches a watcher that strips leading zeros and flags amounts above the maximum.
	 */
	private void initTwo() {
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		maxPrice = getActivity().getIntent().getStringExtra("txPrice");
		layout.findViewById(R.id.lay_bb).setVisibility(View.VISIBLE);
		TextView mMaxMoney = (TextView) layout.findViewById(R.id.max_money);
		mEditMoney = (EditText) layout.findViewById(R.id.edit_money);
		mMaxMoney.setText("可结金额  "+maxPrice+"元");
		layout.findViewById(R.id.text_ok).setOnClickListener(this);
		mEditMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(!isChanged){
					String str = s.toString();
					isChanged = true;
					String cuttedStr = str;
					int NUM = cuttedStr.length();
					int zeroIndex = -1;
					// Finds the first non-zero character; an all-zero string keeps its last zero.
					// For example "007" gives index 2 and becomes "7", "000" becomes "0", and an
					// empty string leaves the index at -1 and stays unchanged.
					for(int i = 0 ; i < NUM ; i++){
						if(cuttedStr.charAt(i) != '0'){
							zeroIndex = i ;
							break;
						} else {
							if(i == NUM -1){
								zeroIndex = i ;
								break;
							}
						}
					}
					if(zeroIndex != -1){
						cuttedStr = cuttedStr.substring(zeroIndex);
					}
					// Rewriting the text fires this watcher again, but isChanged is still true, so
					// that nested call does nothing; the cursor is then moved to the end.
					mEditMoney.setText(cuttedStr);
					mEditMoney.setSelection(mEditMoney.length());
					isChanged = false;
					
					if(!"".equals(cuttedStr)){
						// Compares whole units only, and the length check below keeps both values
						// within the range of a long. For example, with maxPrice "120.50" and
						// input "130", 120 < 130 and the field shows an error.
						String newStr = maxPrice.substring(0, maxPrice.indexOf("."));
						if(cuttedStr.length() < 13 && newStr.length() < 13){
							Long max = Long.parseLong(newStr);
							Long min = Long.parseLong(cuttedStr);
							if (max < min) {
								mEditMoney.setError("超出提现金额!!!");
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Prepares the photo screen: creates helpers, the handler and the four slot listeners plus the
	 * popup buttons, then lets disPlay choose between edit, submit and read-only state.
	 */
	private void initView() {
		mConst = Const.getInstance();
		userDb = new UserDb(getActivity());
		mAppUtils = AppUtils.getInstance();
		jsonUtils = JsonUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		uploadUtils = UploadUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxApplication = YstxApplication.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		handler = new Handler();
		photoName = new String[4];
		imgBgList = new ArrayList<ImageView>();
		mSubmit = (TextView) layout.findViewById(R.id.foot_fb);
		viewOne = layout.findViewById(R.id.lay_bg);
		popView = layout.findViewById(R.id.ll_popup);
		for (int i = 0; i < imgRes.length; i++) {
			imgBgList.add((ImageView) layout.findViewById(imgBg[i]));
			imgBgList.get(i).setOnClickListener(this); 
		}
		mSubmit.setOnClickListener(this);
		layout.findViewById(R.id.layout_all).setOnClickListener(this);
		layout.findViewById(R.id.paizhao).setOnClickListener(this);
		layout.findViewById(R.id.visitImage).setOnClickListener(this);
		layout.findViewById(R.id.cancel).setOnClickListener(this);
		layout.findViewById(R.id.layout_xx).setOnClickListener(this);
	        
		disPlay();
		// In edit state the submit button is hidden behind a one-second progress dialog while the
		// existing server images load into the drawees.
		if(mSubmit.getText().toString().equals("编辑")){
			mSubmit.setVisibility(View.GONE);
			mDialog.show();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {//正真的显示已存在的图片
					mDialog.dismiss();
					mSubmit.setVisibility(View.VISIBLE);
				}
			}, 1000);
		}
	}
	
	private void disPlay() {
		
		// Loads the locally stored user record for the saved username; its level, isOk and address
		// fields drive the display below.
		UserData saveUser = userDb.selectInfo(spUtil.getUsername());
		
		// Level "7" with isOk "0" is the editable case; any other combination falls to the
		// read-only branch.
		if(saveUser.getLevelId().equals("7") && saveUser.getIsOk().equals("0")){
			
			// Edit state is entered only when the certificate flag reads "已上传" and noAlbumOrTake
			// is true (its default when unset); the four images come from getIp() plus
			// getPath(address, i).
			if(spUtil.getCerty().equals("已上传") && spUtil.getSharedPreferences()
					.getBoolean("noAlbumOrTake", true)){
				mSubmit.setText("编辑");
				bitList = new ArrayList<SimpleDraweeView>();
				for (int i = 0; i < imgRes.length; i++) {
					SimpleDraweeView mImageView = (SimpleDraweeView) layout.findViewById(imgRes[i]);
			        bitList.add(mImageView);//将所得控件导入到控件集合中。 
					String imageUrl = mConst.getIp()+mDataUtils.getPath(saveUser.getAddress(), i);
					mImageView.setImageURI(Uri.parse(imageUrl));
				}
			}
		} else {
			// Read-only state: the submit button is hidden, slot clicks are removed and only the
			// server images are shown.
			mSubmit.setVisibility(View.GONE);
			bitList = new ArrayList<SimpleDraweeView>();
			for (int i = 0; i < imgRes.length; i++) {
				imgBgList.get(i).setOnClickListener(null);//提交后将相应的点击事件置空
				SimpleDraweeView mImageView = (SimpleDraweeView) layout.findViewById(imgRes[i]);
		        bitList.add(mImageView);//将所得控件导入到控件集合中。 
				String imageUrl = mConst.getIp()+mDataUtils.getPath(saveUser.getAddress(), i);
				mImageView.setImageURI(Uri.parse(imageUrl));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.foot_fb:
			if (mSubmit.getText().toString().equals("编辑")) {
				// Switching to edit clears noAlbumOrTake so disPlay will not re-enter edit state,
				// empties the picked-photo map and blanks the four drawees so new pictures can be
				// chosen.
				spUtil.getEditor().putBoolean("noAlbumOrTake",false).commit();
				mSubmit.setText("提交");
				ystxApplication.getCerfyPic().clear();
				for (int i = 0; i < imgBgList.size(); i++) {//编辑时将不穿图片的加号显示出来
					bitList.get(i).setImageBitmap(null);
				}
			    break;
			}
			upLoadPic();
			break;
		case R.id.layout_xx:
			Intent intent = new Intent(getActivity(), AdtActivity.class);
    		startActivity(intent);
			break;
		case R.id.layout_all:
			// btnGiveUp waits 257 ms before hiding the overlay on cancel, but only 60 ms when
			// launching the camera or gallery.
			btnGiveUp(257);
			break;
		case R.id.paizhao://拍一张
			takePicture();
			btnGiveUp(60);
			break;
		case R.id.visitImage: //选一张
			openAlbum();
			btnGiveUp(60);
			break;
		case R.id.cancel:
			btnGiveUp(257);
			break;
		case R.id.text_ok:
			textOk();
			break;
		// Each slot passes its index and the fixed cache file name that addImage will use for that
		// slot.
		case R.id.aa_image://身份证(正面)
			addImage(0,"bankcard.jpg");
			break;
		case R.id.bb_image://身份证(反面)
			addImage(1,"handbank.jpg");
			break;
		case R.id.cc_image://手持身份证
			addImage(2,"handcard.jpg");
			break;
		case R.id.dd_image://手持银行卡
			addImage(3,"banklastcard.jpg");
			break;
		default:
			break;

		}
	}

	private void textOk() {
		txPrice = mEditMoney.getText().toString().trim();
		// Checks run in order: empty amount or missing maximum, below 50, above the maximum, no
		// network; only then is the request sent.
		if(txPrice.length() == 0 || maxPrice == null){
			mAppUtils.showToast(getActivity(), "金额不足，无法提现");
			return;
		}
		int max = Integer.parseInt(maxPrice.substring(0, maxPrice.indexOf(".")));
		int cen = Integer.parseInt("50");
		int min = Integer.parseInt(txPrice);
		if(min < cen){
			mAppUtils.showToast(getActivity(), "提现金额不能小于50元");
		} else if(max < min){
			mAppUtils.showToast(getActivity(), "超出提现金额!!!");
		}else if(!mAppUtils.isNetworkConnected(getActivity())){//检测网络是否正常
			mAppUtils.showToast(getActivity(),R.string.bad_network);
		}else{
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>(){

				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						DataResp req = new DataResp();
						req.setPhone(spUtil.getUsername());
						// The amount is sent in the request's type field; req.txPrice turns the
						// request into the body string.
						req.setType(txPrice);
						//获取json对请求数据的封装
						String reqData = req.txPrice(mAppUtils, mConst);
						//开启网络请求并获取数据
						object = ystxService.getJSONObject(mAppUtils,mConst,
								mYstxHttp,reqData);
					} catch (Exception e) {
					}
					return object;
				}
				 
				protected void onPostExecute(final JSONObject result) {
		        	exitDialog();
					if(result==null){
						mAppUtils.showToast(getActivity(),R.string.bad_data);
					}else{
						try {
							// On success the stored login number is set to 4 and the activity
							// closes.
							if(result.getString("msgcode").equals("00")){
								spUtil.setLoginNum(4);
								mAppUtils.showToast(getActivity(), "提交提现订单成功");
								getActivity().finish();
							}else{
								mAppUtils.showToast(getActivity(), "提交提现订单失败");
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception333");
						}
					}
				}
			}.execute();
		}
	}
	
	/**
	 * Clears isWindow, plays the slide-out animation and hides the overlay after num milliseconds;
	 * it relies on the handler that only initView creates.
	 */
	private void btnGiveUp(int num) {
		//退出
		isWindow = false;
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.activity_translate_out);
		popView.startAnimation(anim);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				viewOne.setVisibility(View.GONE);
			}
		}, num);
	}
	
	private void upLoadPic() {
		// Slots are checked in order 0 to 3 and the first missing one is reported; upload starts
		// only when all four are present.
		if(!ystxApplication.getCerfyPic().containsKey(0)){
			mAppUtils.showToast(getActivity(),"请设置您的身份证与银行卡正面照");
		}else if(!ystxApplication.getCerfyPic().containsKey(1)){
			mAppUtils.showToast(getActivity(),"请设置您的身份证与银行卡背面照");
		}else if(!ystxApplication.getCerfyPic().containsKey(2)){
			mAppUtils.showToast(getActivity(),"请设置您手持身份证正面半身照");
		}else if(!ystxApplication.getCerfyPic().containsKey(3)){
			mAppUtils.showToast(getActivity(),"请设置您手持银行卡半身照");
		}else if(!mAppUtils.isNetworkConnected(getActivity())){//检测网络是否正常
			mAppUtils.showToast(getActivity(),R.string.bad_network);
		}else{
			upLoadPhoto();
		}
	}
	
	private void upLoadPhoto(){
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>(){

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
		    	try {
		    		Map<String, String> paramMap = new HashMap<String,String>();
		    		paramMap.put("Phone",spUtil.getUsername());
		    		Map<String,File> files = new HashMap<String,File>();
		    		// Map keys are slot indices 0 to 3, so get(i) matches slot i and the parts are
		    		// named filename[0] to filename[3].
		    		for (int i = 0; i < ystxApplication.getCerfyPic().size(); i++) {
		    			files.put("filename["+i+"]",new File(ystxApplication.getCerfyPic().get(i))); 
		    		}
		         	//发送上传请求
		    		String postFile = uploadUtils.postFile(mConst.getDataIp()
		    				+"?m=index&a=GetUserImg",paramMap,files,2048);
		    		// Drops any text before the first '{' so the rest parses as JSON.
		    		postFile = postFile.substring(postFile.indexOf("{"));
		    		Log.e("postFile","postFile="+postFile);
		    		object = new JSONObject(postFile);
		    	} catch (Exception e) {
		    	}
		    	return object;
			}
			 
			protected void onPostExecute(final JSONObject result) {
	        	exitDialog();
				if(result==null){
					mAppUtils.showToast(getActivity(),R.string.bad_data);
				}else{
					try {
						// On success the returned user info replaces the local record, the
						// uploaded flags are set, and the activity finishes with result code 1.
						if(result.getString("msgcode").equals("00")){
							UserData userInfo = jsonUtils.getUserInfo
									(result.getJSONObject("result"),
											spUtil.getUsername());
							mAppUtils.showToast(getActivity(), "上传成功");
							spUtil.getEditor().putBoolean("noAlbumOrTake",true).
							commit();//照片已上传
							spUtil.setCerty("已上传");
							userDb.update(userInfo,6);
							getActivity().setResult(1);
							getActivity().finish();
						}else{
							mAppUtils.showToast(getActivity(),"您已上传认证身份图片");
						}
					} catch (Exception e) {
						Log.e("Exception", "Exception23");
					}
				}
			}
		}.execute();
	}
	
	/**
	 * Works only in submit state: it remembers the target ImageView, the slot index and that
	 * slot's cache path, then slides in the source popup.
	 */
	private void addImage(int key,String logo) {
		if (mSubmit.getText().toString().equals("提交")) {
			mImageBg = imgBgList.get(key);
			photoName[key] = mAppUtils.
					getCachePath()+logo;//获取照片路径
			select = key;
			isWindow = true;
			viewOne.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(getActivity(),
					R.anim.activity_translate_in);
			popView.startAnimation(anim);
		}
	}
	
	protected void takePicture() {
		//唤醒相机功能
		File file = new File(mAppUtils.getCachePath());
		if (!file.exists()) {
			file.mkdir();
		}
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full-size image straight to the slot's cache path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile
				(new File(photoName[select])));
		startActivityForResult(intent, PHOTO_CAPTURE);
	}
	
	protected void openAlbum() {
		//开启相册（相当于打开一个动作）
		File file = new File(mAppUtils.getCachePath());
		if (!file.exists()) {
			file.mkdir();
		}
		
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, PICK_REQUEST_CODE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//触发响应方法（为了方法返回的图片）
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case PHOTO_CAPTURE:
				if (resultCode == Activity.RESULT_OK) {
					// The captured file is decoded with limits 700 and 800, shown, recorded in the
					// map, then overwritten with the compressed bitmap at quality 90.
					Bitmap bitmap = mAppUtils.compressImage
							(photoName[select],700,800);
					mImageBg.setImageBitmap(bitmap);// 获得照片通过ImageView显示出来
					ystxApplication.getCerfyPic().put
					(select,photoName[select]);
					mDataUtils.saveBitmap(bitmap, photoName[select],90);
				} else {
					mAppUtils.showToast(getActivity(), "用户取消操作");
				}
				break;
			case PICK_REQUEST_CODE:
				selectImage(resultCode, data);
				break;
		}
	}

	private void selectImage(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data == null) {
				mAppUtils.showToast(getActivity(), "不能用的图片");
			} else {
				Uri photoUri = data.getData();// 找到该图片的URI地址
				if (photoUri == null) {
					mAppUtils.showToast(getActivity(), "不能用的图片");
				} else {
					// Resolves the content URI to a file path through the DATA column; a null
					// cursor leaves the path null and shows the unusable-image toast.
					String[] pojo = { MediaStore.Images.Media.DATA };
					Cursor cursor = getActivity()
							.managedQuery(photoUri, pojo, null, null, null);
					String imagePath = null;
					if (cursor != null) {
						int columnIndex = cursor
								.getColumnIndexOrThrow(pojo[0]);
						cursor.moveToFirst();
						imagePath = cursor.getString(columnIndex);
					}
					if (imagePath != null) {
						Log.e("imagePath", "imagePath="+imagePath);
						Bitmap bitmap = mAppUtils.
								compressImage(imagePath,700,800);
						mImageBg.setImageBitmap(bitmap);// 获得照片通过ImageView显示出来
						// The map stores the slot's cache path, not the gallery path; saveBitmap
						// writes the compressed copy there, so the upload reads that copy.
						ystxApplication.getCerfyPic().put
						(select,photoName[select]);
						mDataUtils.saveBitmap(bitmap, photoName[select],90);
					} else {
						mAppUtils.showToast(getActivity(), "不能用的图片");
					}
				}
			}
		} else {
			mAppUtils.showToast(getActivity(), "用户取消操作");
		}
	}
	
	protected void exitDialog() {
		//关闭提示框
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	public void onDestroy() {
		super.onDestroy();
		// Only mode 0 creates the lists and the handler, so cleanup is limited to that mode.
		if (key == 0) {
			imgBgList.clear();
			if(bitList != null)
			bitList.clear();
			handler.removeCallbacksAndMessages(null);
		}
	};
	
	/**
	 * Back handling: closes the photo source popup if it is showing, otherwise finishes the host
	 * activity.
	 */
	public void backExit() {
		if(isWindow){
			btnGiveUp(257);
		}else{
			getActivity().finish();
		}
	}
}
