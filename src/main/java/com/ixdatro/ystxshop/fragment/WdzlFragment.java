/*
 * A fragment whose layout and behaviour are chosen by the constructor key: a profile and
 * verification form (0), an invoice record list (1), a recharge record list (2), or a bare layout
 * (-1). The profile mode reads the stored user row and either locks it into a verified view or
 * offers an editable form. That form launches AdtActivity for bank and ID screens and posts name,
 * ID number and bank details to the server. Text flags kept in SpUtil ("提交/编辑", "未填写/已填写",
 * "未上传/已上传") are written by failPre and read by failLast, onClick and onActivityResult. bankCard,
 * cardAddress and splits must be filled before getSendData runs. The list modes fill a list and
 * show it through MyAdapter, which switches on the same key.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.entity.WxUser;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @ClassName: WdzlFragment
 * @Description: 我的资料、开票记录及充值记录
 */
@SuppressLint("InflateParams")
public class WdzlFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Root view inflated for the current key; every findViewById goes through it, so initView and
	 * initOne only work after inflation in onCreateView.
	 */
	private View layout;
	
	private UserDb userDb;
	private Const mConst;
	private JsonUtils jsonUtils;
	private AppUtils mAppUtils;
	private SpUtil spUtil;
	
	private TextView mSubmit,mPhone,mBankId,mCerty,mNamed,mIdCard,mCerfitiedText,mCertyExplain;
	private EditText mRealname,mCardId;
	private View mFailBank,mOkBank;
	private ImageView mBankImg,mCardImg,mIsCerfitied;
	/**
	 * Selects layout, data list and adapter behaviour; the no-argument constructor leaves it at
	 * -1, so a fragment rebuilt through that constructor shows the bare layout.
	 */
	private int key=-1;
	private UserData userData;
	
	// 充值记录
	private View mLayNull;
	private TextView mTxtNull;
	private ListView mListView;
	private List<WxUser> rechargeList,ticketList;
	private MyAdapter myAdapter;
	class ViewHolder{ TextView name,title,value,time;View view;}
	private CustomProgressDialog mDialog;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp; // 网络链接

	/**
	 * phone, name and idCard come from uploadData; bankCard and cardAddress come from failPre or
	 * onActivityResult; all are read later on the background thread of getSendData.
	 */
	private String phone,name,idCard,bankCard,cardAddress;//编辑的数据
	/**
	 * Comes from the comma-separated codeId, and getSendData reads indices 0 to 3, so it needs at
	 * least four parts: "A,B,C,D" gives bank A, province B, city C, area D.
	 */
	private String[] splits; // 开户行、省、市、县

	public WdzlFragment() {}
    @SuppressLint("ValidFragment")
    public WdzlFragment(int key) { this.key=key; }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Keys 1 and 2 share the bin_twi layout and differ only in the initOne flag; any other key
		// skips every case and returns whatever layout already holds.
		switch (key) {
		case -1:
			layout =inflater.inflate(R.layout.bin_az, container,false);
			break;
		case 0:
			layout=inflater.inflate(R.layout.bin_au, container, false);
			initView();
			break;
     	case 1:
     		layout=inflater.inflate(R.layout.bin_twi, container, false);
     		initOne(true);
     		break;
     	case 2:
     		layout=inflater.inflate(R.layout.bin_twi, container,false);
     		initOne(false);
     		break;
		}
		return layout;
	}
	/**
	 * @Description: 找控件
	 */
	private void initOne(boolean isOne) {
		/***** 单例 ******/
		mConst=Const.getInstance();
		mAppUtils=AppUtils.getInstance();
		jsonUtils=JsonUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp=YstxHttpClientHelper.getInstance(); // 网络链接
		mDialog=CustomProgressDialog.createDialog(getActivity()); // 对话框
		
		// 找控件
		mLayNull = layout.findViewById(R.id.lay_aa);
		mTxtNull = (TextView)layout.findViewById(R.id.txt_aa);
		mListView = (ListView) layout.findViewById(R.id.listView1);
		// True builds ticketList locally with no request; false creates an empty rechargeList
		// first, so the parser in loadData has a list to fill.
		if (isOne) {
			ticketList =new ArrayList<WxUser>();
			mListView.setVisibility(View.VISIBLE);
			mTxtNull.setText("您没有开票记录噢!");
			// Parity alternates the entries: i = 0, 2, 4 get the first set of values and i = 1, 3
			// the second, giving five rows in all.
			for (int i = 0; i <5; i++) {
				WxUser wxUser=new WxUser();
				if (i%2==0) {
					wxUser.setTitle("支付宝支付");
					wxUser.setName("1000");
					wxUser.setValue("2016-11-01");
				}else {
					wxUser.setTitle("微信支付");
					wxUser.setName("500");
					wxUser.setValue("2016-10-10");
				}
				wxUser.setBuy("已开票");
				ticketList.add(wxUser);
			}
		}else {
			rechargeList =new ArrayList<WxUser>();
			loadData();
		}
	}
	
	/**
	 * @Description: 找控件
	 */
	private void initView() {
		/***** 单例 ******/
		mConst=Const.getInstance();
		mAppUtils=AppUtils.getInstance();
		jsonUtils=JsonUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp=YstxHttpClientHelper.getInstance(); // 网络链接
		mDialog=CustomProgressDialog.createDialog(getActivity()); // 对话框
		
		// 找控件
		mSubmit = (TextView) layout.findViewById(R.id.foot_fb);
		mPhone = (TextView) layout.findViewById(R.id.phone);
		mBankId = (TextView) layout.findViewById(R.id.txyh);
		mCerty = (TextView) layout.findViewById(R.id.wsczx);
		mNamed = (TextView) layout.findViewById(R.id.name);
		mIdCard = (TextView) layout.findViewById(R.id.cerdId);
		mRealname = (EditText) layout.findViewById(R.id.realname);
		mCardId = (EditText) layout.findViewById(R.id.sfzhm);
		mIsCerfitied = (ImageView) layout.findViewById(R.id.isCerfitied);
		mCerfitiedText = (TextView) layout.findViewById(R.id.tjdddd);
		mCertyExplain = (TextView) layout.findViewById(R.id.beizhu);
		mFailBank = layout.findViewById(R.id.fail_yhk); // 银行卡信息
		mOkBank = layout.findViewById(R.id.lay_id); // 银行卡信息
		mBankImg = (ImageView) layout.findViewById(R.id.imageView2); // 银行卡认证
		mCardImg = (ImageView) layout.findViewById(R.id.imageView3); // 证件认证
		
		// 点击事件
		mSubmit.setOnClickListener(this);
		
		// Runs last because it needs spUtil and every view found above.
		readDatabase();
	}

	/**
	 * @Description: 显示数据库用户信息
	 */
	private void readDatabase() {
		userDb = new UserDb(getActivity());
		// The returned row drives every later decision and is kept in the field for
		// onActivityResult and getSendData.
		userData = userDb.selectInfo(spUtil.getUsername());
		Log.e("readDatabase",""+userData.toString());
		mPhone.setText(spUtil.getUsername());

		// 查数据库查是否有认证资料
		if (userData.getLevelId().equals("7") && userData.getIsOk().equals("0")) {
			layout.findViewById(R.id.lay_yhk).setOnClickListener(this);
			layout.findViewById(R.id.lay_zjrz).setOnClickListener(this);
			failPre(); // 获取是否上传，及是否提交
			failLast();//克隆用户资料
		}else {
			success();
		}
	}


	/**
	 * @Description: 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.foot_fb: {
			// The button text doubles as the mode. "提交" submits; any other text switches to edit
			// mode by swapping the labels for edit boxes prefilled with the shown values, then
			// relabels the button so the next tap submits.
			if (mSubmit.getText().toString().equals("提交")) {
				uploadData();
			}else {
				// 显示编辑、调系统数据
				mRealname.setVisibility(View.VISIBLE);
				mCardId.setVisibility(View.VISIBLE);
				mNamed.setVisibility(View.GONE);
				mIdCard.setVisibility(View.GONE);
				// 现在的数据复制给编辑框
				mRealname.setText(mNamed.getText().toString());
				mCardId.setText(mIdCard.getText().toString());
				mCerfitiedText.setText("未认证 ! (完善个人资料)");
				mSubmit.setText("提交");
			}
		}break;
		case R.id.lay_yhk: {
			// 跳到银行卡
			Intent intent = new Intent(getActivity(), AdtActivity.class);
			// which 15 with request code 0 pairs with case 0 in onActivityResult; which 16 with
			// code 1 pairs with case 1.
			intent.putExtra("which", 15);
			startActivityForResult(intent, 0);
		}break;
		case R.id.lay_zjrz: {
			// 跳到证件认证
			if (spUtil.getCerty().equals("已上传")) {
				spUtil.getEditor().putBoolean("noAlbumOrTake", true).commit();
			}
			Intent intent = new Intent(getActivity(), AdtActivity.class);
			intent.putExtra("which", 16);
			startActivityForResult(intent, 1);
		}break;
		}
	}
	/**
	 * @Description: 加载后台数据
	 */
	private void loadData() {
		// Offline: only a toast is shown, the list stays unset and nothing retries.
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network); // 没有网络
		}else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null; // 返回的数据
					try {
						DataResp req = new DataResp();
						req.setPhone(spUtil.getUsername());
						// 查询充值记录
						object = ystxService.getJSONObject(mAppUtils,mConst,mYstxHttp, req.czRecode(mAppUtils,mConst));
					} catch (Exception e) {

					}
					return object;
				}
				@Override
				protected void onPostExecute(JSONObject result) {
					// Dismissed first so the dialog closes on every outcome, including parse
					// errors.
					exitDialog();
					if (result == null) {
						mAppUtils.showToast(getActivity(), R.string.bad_data); // 后台数据错误!
					} else {
						try {
							// "000" fills rechargeList; any other code shows the empty layout
							// instead. updateData runs in both cases, so an adapter is attached
							// even with no rows. A JSON exception skips it.
							if (result.getString("msgcode").equals("000")) // 查询成功
							{
								mListView.setVisibility(View.VISIBLE);
								jsonUtils.getczRecode(result.getJSONArray("result"),rechargeList); // 解析数据
							}else {
								mLayNull.setVisibility(View.VISIBLE);
								mTxtNull.setText("您没有充值记录噢!");
							}
							updateData(); // 显示
						} catch (Exception e) {
							Log.e("httpPost", "sss");
						}
					}
				}
			}.execute();
		}
	}
	/**
	 * @Description: 更新数据
	 */
	protected void updateData() {
		// 装载适配器
		myAdapter=new MyAdapter();
		mListView.setAdapter(myAdapter);
		// 加载监听器
		mListView.setOnItemClickListener(this);
	}
	/**
	 * @Description: 获取是否上传，及是否提交
	 */
	private void failPre() {
		// A null or empty ID card means nothing was submitted yet ("提交"); otherwise the form opens
		// in "编辑" mode.
		if (userData.getIdCard()==null || "".equals(userData.getIdCard())) {
			spUtil.setIsSubmit("提交");
		} else {
			spUtil.setIsSubmit("编辑");
		}

		if (userData.getBankCard()==null || "".equals(userData.getBankCard())) {
			spUtil.setBankId("未填写");
		} else {
			spUtil.setBankId("已填写");
			// 编辑银行卡信息
			bankCard = userData.getBankCard(); // 保存卡号
			cardAddress = userData.getOpenAddress(); // 开户地址
			// Filled only when a bank card exists, so "已填写" and a usable splits always come from
			// the same branch.
			splits = userData.getCodeId().split(","); // 得到开户行、省、市、县
		}

		if (userData.getAddress()==null || "".equals(userData.getAddress()) || userData.getAddress().equals("null")) { // "null" 其实是还没有图片上传
			spUtil.setCerty("未上传");
		} else {
			// The uploaded case also commits noAlbumOrTake, matching what onClick does before
			// opening the ID screen.
			spUtil.setCerty("已上传");
			spUtil.getEditor().putBoolean("noAlbumOrTake", true).commit();
		}
	}
	/**
	 * @Description: 克隆用户资料
	 */
	private void failLast() {
		// "编辑" means the ID is already saved: read-only labels and the pending-review text are
		// shown. Otherwise only the bank and ID labels are set, and the button keeps its layout
		// text.
		if (spUtil.getIsSubmit().equals("编辑")) {
			// 为保存的姓名和身份证号
			mSubmit.setText("编辑");
			mRealname.setVisibility(View.GONE);
			mCardId.setVisibility(View.GONE);
			mNamed.setVisibility(View.VISIBLE);
			mIdCard.setVisibility(View.VISIBLE);
			mNamed.setText(userData.getRealName());
			mIdCard.setText(userData.getIdCard());
			mBankId.setText(spUtil.getBankId());
			mCerty.setText(spUtil.getCerty());
			mCerfitiedText.setText("系统审核中！已完善资料");
		} else {
			// 编辑银行卡信息
			mBankId.setText(spUtil.getBankId());
			mCerty.setText(spUtil.getCerty());
		}
	}
	/**
	 * @Description: 如果通过审核，调用
	 */
	private void success() {
		// Hides every editing control and both status images and shows fixed "已绑定" labels. Because
		// readDatabase registered no row listeners on this path, nothing here can be edited.
		mCertyExplain.setVisibility(View.GONE);
		mSubmit.setVisibility(View.GONE);
		mRealname.setVisibility(View.GONE);
		mCardId.setVisibility(View.GONE);
		mFailBank.setVisibility(View.GONE);
		mBankImg.setVisibility(View.INVISIBLE);
		mCardImg.setVisibility(View.INVISIBLE);
		mOkBank.setVisibility(View.VISIBLE);
		mNamed.setVisibility(View.VISIBLE);
		mIdCard.setVisibility(View.VISIBLE);
		mCerty.setText("已绑定");
		mBankId.setText("已绑定");
		mNamed.setText(userData.getRealName());
		mIdCard.setText(userData.getIdCard());
		mIsCerfitied.setImageResource(R.drawable.fav_item_icon_selected);
		mCerfitiedText.setText("认证成功!");
	}

	/**
	 * @Description: 上传用户数据
	 */
	private void uploadData() {
		// 编辑框数据
		phone=mPhone.getText().toString();
		// Name and ID number are trimmed; phone comes from the read-only label, not from an edit
		// box.
		name = mRealname.getText().toString().trim();
		idCard = mCardId.getText().toString().trim();

		// 编辑框数据判断
		if (name.length() == 0) {
			mAppUtils.showToast(getActivity(), "真实姓名不能为空");
		} else if (idCard.length() == 0) {
			mAppUtils.showToast(getActivity(), "身份证号不能为空");
		} else if (idCard.length() != 18) {
			mAppUtils.showToast(getActivity(), "身份证号必须为18位");
		}else if (mBankId.getText().toString().equals("未填写")) {
			mAppUtils.showToast(getActivity(), "请填写您的银行卡资料");
		}else if (mCerty.getText().toString().equals("未上传")) {
			mAppUtils.showToast(getActivity(), "请认证您的身份资料");
		}else {
			getSendData(); // 上传手机号、身份证号、银行卡、省市县得到开户行及地址
		}
	}
	/**
	 * @Description: 上传手机号、身份证号、银行卡、省市县得到开户行及地址
	 */
	private void getSendData() {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network); // 没有网络
		}else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null; // 返回的数据
					try {
						Map<String, String> data = new HashMap<String, String>();
						data.put("Phone", phone);
						data.put("IDCard", idCard);
						data.put("username", name);
						// 银行卡
						data.put("BankCard", bankCard); 	// 银行卡号
						data.put("BankName",splits[0]);		// 开户行
						data.put("province",splits[1]);
						data.put("city", splits[2]);
						data.put("area",splits[3]);
						data.put("CardAddress", cardAddress);// 开户地址
						// 只记录字段名，不记录身份证、银行卡等个人数据
						Log.e("data", "" + data.keySet());

						// Posted as a form to the getBankAdd action under getDataIp, encoded as
						// UTF-8.
						object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, mConst.getDataIp()+ "?m=index&a=getBankAdd", data, "UTF-8");

					} catch (Exception e) {
					}
					return object;
				}
				@Override
				protected void onPostExecute(JSONObject result) {
					exitDialog();
					if (result == null) {
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					} else {
						try {
							// This endpoint signals success with "00", not the "000" used in
							// loadData. On success the returned user is parsed, the "编辑" flag is
							// stored and the view refreshed. Other codes toast only when the
							// boolean field "3" is false; if that field is absent, getBoolean
							// throws and only a log line results.
							if (result.getString("msgcode").equals("00")) {
								// 解析数据
								UserData userInfo = jsonUtils.getUserInfo(result.getJSONObject("result"), spUtil.getUsername());
								mAppUtils.showToast(getActivity(), "提交成功");
								spUtil.setIsSubmit("编辑");
								update(userInfo);
							} else
							if (!result.getBoolean("3")) {
								mAppUtils.showToast(getActivity(), "手机号、身份证或储蓄卡已被使用");
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception1");
						}
					}
				}
			}.execute();
		}
	}
	/**
	 * @Description: 获取最新的个人信息
	 */
	protected void update(UserData userData) {
		// Replaces the cached row so onActivityResult and later submits see the server's data,
		// then stores it through UserDb. The button text is read back from the flag just set to
		// "编辑".
		this.userData = userData;
		userDb.update(userData, 6);
		spUtil.setLoginNum(9);
		mSubmit.setText(spUtil.getIsSubmit());
		mRealname.setVisibility(View.GONE);
		mCardId.setVisibility(View.GONE);
		mNamed.setVisibility(View.VISIBLE);
		mIdCard.setVisibility(View.VISIBLE);
		mNamed.setText(userData.getRealName());
		mIdCard.setText(userData.getIdCard());
		mCerfitiedText.setText("系统审核中！已完善资料");
	}

	/** 关闭dialog对话框 */
	protected void exitDialog() {
		// Guarded because the dialog exists only after initView or initOne has run.
		if (mDialog != null) {mDialog.dismiss();}
	}
/***************************************** 列表点击监听 *****************************************/
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
    }
	/***************************************** 返回 *****************************************/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
		case 0: // 访问银行资料
			// Accepted only with result code 1 and level "7". It reloads the row from UserDb so
			// bankCard, cardAddress and splits follow what is now stored.
			if (resultCode==1) {
				if (userData.getLevelId().equals("7")) {
					if (spUtil.getBankId().equals("已填写")) {
						mBankId.setText("已填写"); // 显示已提交
						userData = userDb.selectInfo(spUtil.getUsername());
						Log.e("userData",""+userData.toString());
						// 编辑银行卡信息
						bankCard = userData.getBankCard(); // 保存卡号
						cardAddress = userData.getOpenAddress(); // 开户地址
						splits = userData.getCodeId().split(","); // 得到开户行、省、市、县
					}
				}
			}
			break;
		case 1: // 访问证件认证
			if (resultCode==1) {
				if (userData.getLevelId().equals("7")) {
					// Only the label changes here; the submit check in uploadData reads this
					// label.
					if (spUtil.getCerty().equals("已上传")) {
						mCerty.setText("已上传"); // 显示已提交
					}
				}
			}
			break;
    	}
	}
	/***************************************** 销毁 *****************************************/
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Keys 1 and 2 clear their list and detach the adapter; keys -1 and 0 hold no list.
		switch (key) {
	     case 1: ticketList.clear();mListView.setAdapter(null);break;
	     case 2: rechargeList.clear();mListView.setAdapter(null);break;
		}
	}
	
	/***************************************** 适配器 *****************************************/
    class MyAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Any key other than 1 or 2 yields zero rows.
			int count=0;
			switch (key) {
			case 1: count=ticketList.size();break;
			case 2: count=rechargeList.size();break;
			}
			return count;
		}
		@Override
		public Object getItem(int position) {return null;}
		@Override
		public long getItemId(int position) {return 0;}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rView;
			ViewHolder vHolder;
			// A new row is inflated only when none is recycled; the holder is stored as the tag so
			// reused rows skip the lookups.
			if (null==convertView) {
				vHolder=new ViewHolder();
				rView=LayoutInflater.from(getActivity()).inflate(R.layout.bin_af, null);
				vHolder.view=rView.findViewById(R.id.lay_bc);
				vHolder.title=(TextView) rView.findViewById(R.id.txt_bb);
				vHolder.name=(TextView) rView.findViewById(R.id.txt_bc);
				vHolder.value=(TextView) rView.findViewById(R.id.txt_bd);
				vHolder.time=(TextView) rView.findViewById(R.id.txt_be);
				rView.setTag(vHolder);
			}else {
				rView=convertView;
				vHolder=(ViewHolder) convertView.getTag();
			}
			final int pos=position;
			
			// 数据加载
			WxUser wxUser = null;
			// Both views are reset on each bind because recycled rows keep their old visibility.
			// Key 1 then shows the time line with the buy text, and key 2 shows lay_bc.
			vHolder.view.setVisibility(View.GONE);
			vHolder.time.setVisibility(View.INVISIBLE);
			switch (key) {
			case 1:
				vHolder.time.setVisibility(View.VISIBLE);
				wxUser=ticketList.get(pos);
				vHolder.time.setText(wxUser.getBuy());
				break;
			case 2:
				wxUser=rechargeList.get(pos);
				vHolder.view.setVisibility(View.VISIBLE);
				break;
			}
			vHolder.title.setText(wxUser.getTitle());
			// The name is prefixed with a plus sign, so "1000" shows as "+1000".
			vHolder.name.setText("+"+wxUser.getName());
			vHolder.value.setText(wxUser.getValue());
			
			return rView;
		}
	}
}
