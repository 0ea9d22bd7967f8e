/*
 * Lets the user post a share entry: a title, a note and three pictures picked from the gallery,
 * sent with the goods id and issue number received in the launching intent. Each image view
 * records its slot index in which and opens the system picker; onActivityResult shows the picked
 * bitmap and stores its file path under that slot in imgPathHash. btnOk checks the form and picks
 * the user identifier, then submitData uploads fields and files off the main thread and shows the
 * server's result text. The map is the state shared between picking and uploading.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.utils.UploadUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ValidFragment", "UseSparseArrays", "ShowToast" })
public class SubmitShareActivity extends Activity implements OnClickListener {

	private AppUtils mAppUtils;
	private Const mConst;
	private SpUtil spUtil;
	private UploadUtils mUploadUtils;
	private EditText editTitle,editThink;
	private CustomProgressDialog mDialog;
	private final int IMAGE_CODE = 0; // 这里的IMAGE_CODE是自己任意定义的
	private final String IMAGE_TYPE = "image/*";
	// Slot index (0 to 2) of the image being picked; set in onClick just before the picker opens
	// and read back in onActivityResult to choose the view and the map key.
	private int which = 1;
	private TextView mName,textQh;
	private ImageView img1,img2,img3;
	private String qh = "",title = "",goodsid;
	// Maps slot index to local file path; picking the same slot again replaces its entry, so
	// size() counts filled slots and never exceeds 3.
	private Map<Integer, String> imgPathHash;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_share);
		initView();
	}
	
	private void initView() {
		mAppUtils=AppUtils.getInstance();
		findViewById(R.id.back).setOnClickListener(this);
		// When offline, everything below is skipped: the map and helpers stay null and only the
		// back button gets a listener.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			mConst=Const.getInstance();
			spUtil=SpUtil.getInstance(this);
			mUploadUtils=UploadUtils.getInstance();
			imgPathHash=new HashMap<Integer, String>();
			
			findViewById(R.id.lay_bb).setVisibility(View.VISIBLE);
			
			editTitle=(EditText)findViewById(R.id.editTitle);
			mName=(TextView)findViewById(R.id.titleName);
			textQh=(TextView)findViewById(R.id.textQh);
			editThink=(EditText)findViewById(R.id.editThink);
			
			img1=(ImageView)findViewById(R.id.img1);
			img2=(ImageView)findViewById(R.id.img2);
			img3=(ImageView)findViewById(R.id.img3);
			
			img1.setOnClickListener(this);
			img2.setOnClickListener(this);
			img3.setOnClickListener(this);
			findViewById(R.id.complete).setOnClickListener(this);
			
			title=getIntent().getStringExtra("title");
			qh=getIntent().getStringExtra("qh");
			goodsid=getIntent().getStringExtra("goodsid");
			
			mName.setText("名称："+title);
			textQh.setText("期号："+qh);
		}
	}

	private void setImage() {
		Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
		getAlbum.setType(IMAGE_TYPE);
		// The request code must match IMAGE_CODE, which is what onActivityResult checks.
		startActivityForResult(getAlbum, IMAGE_CODE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.img1:
				which = 0;
				setImage();
				break;
			case R.id.img2:
				which = 1;
				setImage();
				break;
			case R.id.img3:
				which = 2;
				setImage();
				break;
			case R.id.complete:
				btnOk();
				break;
		}
	}
	
	private void btnOk() {
		String titleText=editTitle.getText().toString();
		String thinkText=editThink.getText().toString();
		if ("".equals(titleText)) {
			Toast.makeText(this, "请先写标题", Toast.LENGTH_LONG).show();
		} else if ("".equals(thinkText)) {
			Toast.makeText(this, "请填写此时想法...", Toast.LENGTH_LONG).show();
		} else if (imgPathHash.size()<3) {
			Toast.makeText(this, "请上传三张图片...", Toast.LENGTH_LONG).show();
		} else {
			// An empty open id falls back to the stored username; either value is sent as the
			// "phone" field.
			if ("".equals(spUtil.getOpenId())) {
				submitData(titleText, qh, thinkText,spUtil.getUsername(),goodsid);
			}else {
				submitData(titleText, qh, thinkText,spUtil.getOpenId(),goodsid);				
			}
		}
	}
	
	private void submitData(final String biaoti, final String qihao, final String xiangfa, final String name,final String spid){
		// The dialog is created once and reused on later submissions.
		if(mDialog==null)mDialog = CustomProgressDialog.createDialog(this);
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... param) {
				JSONObject mJSONObject = null;
				try {
					Map<String, String> params = new HashMap<String, String>();
            		params.put("goodsid",spid);
            		params.put("qishu",qihao);
            		params.put("phone", name);
            		params.put("title", biaoti);
            		params.put("message", xiangfa);
            		
				    Map<String, File> files = new HashMap<String, File>();
            		if (imgPathHash.size()>=3) {
            			// Reads keys 0, 1, 2 in order, so the parts are named scrollphoto[0],
            			// scrollphoto[1], scrollphoto[2] and match the slots.
            			for (int a = 0; a < imgPathHash.size(); a++) {
                			String str=imgPathHash.get(a);
                			files.put("scrollphoto["+a+"]", new File(str));
                		}
            		}else {
            			Toast.makeText(SubmitShareActivity.this, "请先上传三张图片", Toast.LENGTH_LONG).show();
            		}
				    
            		if (files.size() > 0) {
                		String result = mUploadUtils.postGoodsFile(mConst.getDataIp()+"?m=onebuy&a=addmygoods", params, files, 1024 * 4);
						// Keeps the text from the last '{' through the last '}', e.g.
						// "ok{\"result\":\"done\"}" becomes {"result":"done"}; a reply with no
						// braces throws here and the catch turns it into null, which shows the
						// failure toast.
						result = result.substring(result.lastIndexOf("{"), result.lastIndexOf("}") + 1);
						mJSONObject = new JSONObject(result);
            		}
				} catch (Exception ex) {
					mJSONObject = null;
				}
				return mJSONObject;
			}

			@SuppressLint("ShowToast")
			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result != null) {
					try {
						// The server's "result" string is shown as is; if the key is missing only
						// a log line is written.
						String msg = result.getString("result");
						Toast.makeText(SubmitShareActivity.this, msg, Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						Log.e("JSONException", "JSONException21");
					}
				} else {
					Toast.makeText(SubmitShareActivity.this, "提交失败，请重试", Toast.LENGTH_LONG).show();
				}
			}
		}.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// A cancelled pick returns here and leaves the slot's previous image and path untouched.
		if (resultCode != RESULT_OK) {
			Log.e("TAG->onresult", "ActivityResult resultCode error");
			return;
		}

		ContentResolver resolver = getContentResolver();
		if (requestCode == IMAGE_CODE) {
			try {
				Uri originalUri = imageReturnedIntent.getData();
				// The bitmap is set on the view before the path lookup, so a preview can appear
				// even when the path is later not found and the slot stays unrecorded.
				Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri); // 显得到bitmap图片

				if (which == 0) {
					img1.setImageBitmap(bm);
				} else if (which == 1) {
					img2.setImageBitmap(bm);
				} else {
					img3.setImageBitmap(bm);
				}

				// Asks the media provider for the file path column; a null cursor or missing
				// column gives index -1 and so a null path.
				String[] proj = { MediaStore.Images.Media.DATA };
				// 好像是android多媒体数据库的封装接口，具体的看Android文档
				Cursor cursor = managedQuery(originalUri, proj, null, null, null);
				// 获得图片路径所在列的索引值
				int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				// 将光标移至开头 ，这个很重要，不小心很容易引起越界
				// 最后根据索引值获取图片路径
				String path = (column_index >= 0 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;
				// Without a file path the slot is not added to the map, so the form still counts
				// it as empty.
				if (path == null) {
					Toast.makeText(this, "无法获取图片路径，请选择本地图片", Toast.LENGTH_LONG).show();
					return;
				}
				Log.e("path", path);
				imgPathHash.put(which,path);
			} catch (IOException e) {
				Log.e("TAG-->Error", e.toString() + "");
			}
		}
	}
	
	/**
	 * 关闭提交进度dialog
	 */
	protected void exitDialog() {
		if (mDialog!=null)mDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map is only created when the network was up at startup, hence the null check.
		if (imgPathHash!=null)imgPathHash.clear();
	}
}
