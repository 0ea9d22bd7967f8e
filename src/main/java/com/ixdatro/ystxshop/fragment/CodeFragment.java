/*
 * Builds, in code and without a layout file, a white card with a title, a QR code and a hint, for
 * either the user's shop or a member invitation chosen by key. onCreateView computes the link and
 * title and stores them in fields, and shareData later reuses them to send the same link as plain
 * text. shareData therefore does nothing until onCreateView has run.
 */
package com.ixdatro.ystxshop.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.zxing.encoding.EncodingHandler;

/**
 * A QR code to share: key 0 the user's shop (its page on the shop's site), key 1 the user's own
 * invitation (the register page with the user as referrer). shareData hands the link to the
 * phone's share sheet.
 */
public class CodeFragment extends Fragment {

	/**
	 * Any value other than 0 is treated as the member invitation, including the default -1 of the
	 * no-argument constructor.
	 */
	private int key = -1;
	private View mainView;
	/**
	 * Filled by onCreateView and read by shareData; it stays null until the view is built.
	 */
	private String link;
	private String title;

	public CodeFragment() {
	}

	public CodeFragment(int key) {
		this.key = key;
	}

	/** mainView: the screen's title bar, coloured like the code's card. */
	public CodeFragment(int key, View mainView) {
		this.key = key;
		this.mainView = mainView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundColor(Color.WHITE);
		// 24 dp converted to pixels, so with a density of 3 the padding is 72 px on each side.
		int pad = (int) (24 * getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		TextView name = new TextView(getActivity());
		name.setTextSize(18);
		name.setTextColor(Color.BLACK);
		layout.addView(name);
		ImageView codeImage = new ImageView(getActivity());
		// Square QR code two thirds of the screen width: on a 1080 px wide screen it is 720 × 720
		// px.
		int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
		layout.addView(codeImage, new LinearLayout.LayoutParams(size, size));
		TextView hint = new TextView(getActivity());
		hint.setTextColor(Color.DKGRAY);
		layout.addView(hint);

		SpUtil spUtil = SpUtil.getInstance(getActivity());
		String site = Const.getInstance().getIp();
		if (key == 0) {
			ShopData shop = AppUtils.getInstance().getSaveShop();
			// With no saved shop, the id comes from preferences and the title falls back to a
			// fixed label.
			String shopId = shop == null ? spUtil.getShopId() : shop.getShopId();
			title = shop == null ? "我的店铺" : shop.getShopName();
			link = site + "/mobile/index.php?app=store&id=" + shopId;
			hint.setText("扫一扫，进入我的店铺");
		} else {
			title = spUtil.getUsername();
			link = site + "/mobile/index.php?app=member&act=register&refer=" + spUtil.getUsername();
			hint.setText("扫一扫，注册成为会员");
		}
		name.setText(title);
		// If encoding fails, a toast is shown and the image stays empty, but link and title are
		// still set, so sharing still works.
		try {
			Bitmap code = EncodingHandler.createQRCode(link, size);
			codeImage.setImageBitmap(code);
		} catch (Exception e) {
			AppUtils.getInstance().showToast(getActivity(), "二维码生成失败");
		}
		// mainView is optional; with the one-argument constructor the card is shown without
		// recolouring anything.
		if (mainView != null) {
			mainView.setBackgroundColor(Color.WHITE);
		}
		return layout;
	}

	/** isShop: the shop's code (key 0) rather than the user's. */
	public void shareData(boolean isShop) {
		// Before onCreateView there is no link to share.
		if (link == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The message prefix depends only on isShop, not on key, so the caller must pass the value
		// that matches this card.
		intent.putExtra(Intent.EXTRA_TEXT, (isShop ? "欢迎光临我的店铺：" : "邀请你注册成为会员：") + link);
		startActivity(Intent.createChooser(intent, "分享"));
	}
}
