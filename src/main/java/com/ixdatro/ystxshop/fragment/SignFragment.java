/*
 * Hosts one of two input screens chosen by key: a drawing pad whose content is saved as a bitmap
 * into the application object, or a nickname editor whose trimmed text is returned to the calling
 * activity. Both finish the host activity with result code 1 on success, and key -1 shows a
 * placeholder layout only.
 */
package com.ixdatro.ystxshop.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.view.MyPaintView;

public class SignFragment extends Fragment implements View.OnClickListener {

	private MyPaintView paintView;
	private Button saveButton;
	private Button clearButton;
	private Bitmap bitmap;

	private YstxApplication ystxApplication;

	private AppUtils mAppUtils;
	/**
	 * Stays -1 when the no-argument constructor is used, which selects the placeholder layout.
	 */
	private int key = -1;
	private View layout;
	private TextView mSubmit;
	private EditText mEditData;

	public SignFragment() {
		super();
	}

	public SignFragment(int position) {
		super();
		this.key = position;
	}

	/**
	 * mSubmit belongs to the host activity and must be non-null for key 1, since initOne attaches
	 * this fragment as its click listener.
	 */
	public SignFragment(int position, TextView mSubmit) {
		super();
		this.key = position;
		this.mSubmit = mSubmit;
	}

	@Override
	public View onCreateView(LayoutInflater mLayoutInflater, ViewGroup vg, Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = mLayoutInflater.inflate(R.layout.bin_az, vg, false);
			break;
		case 0:
			layout = mLayoutInflater.inflate(R.layout.bin_bd, vg, false);
			initView();
			break;
		case 1:
			layout = mLayoutInflater.inflate(R.layout.bin_aq, vg, false);
			initOne();
			break;
		}

		return layout;
	}

	private void initView() {
		ystxApplication = YstxApplication.getInstance();
		paintView = (MyPaintView) layout.findViewById(R.id.view_paint);
		saveButton = (Button) layout.findViewById(R.id.save_button);
		clearButton = (Button) layout.findViewById(R.id.clear_button);
		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paintView.clear();
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The drawing is handed over through the application singleton rather than the
				// result intent; only the result code is returned to the caller.
				bitmap = createViewBitmap(paintView);
				ystxApplication.setBitmap(bitmap);
				getActivity().setResult(1);
				getActivity().finish();
			}
		});
	}
	
	private void initOne() {
		mAppUtils = AppUtils.getInstance();
		View thrOne = layout.findViewById(R.id.lay_cd);
		thrOne.setVisibility(View.VISIBLE);
		mEditData = (EditText) layout.findViewById(R.id.cc_edit);
		ImageView mClear = (ImageView) layout.findViewById(R.id.cc_clear);
		// onClick reacts only to R.id.editok, so the submit view must carry that id for saving to
		// happen.
		mSubmit.setOnClickListener(this);
		DataUtils.getInstance().addEditListener(mEditData, mClear);
		// Prefills the field with the str extra of the host intent.
		String value = getActivity().getIntent().getStringExtra("str");
		mEditData.setHint("请输入昵称");
		mEditData.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		mEditData.setText(value);
		setEditTextCursorLocation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.editok:
			saveData("请输入昵称");
			break;
		}
	}
	private void saveData(String msg) {
		String et = mEditData.getText().toString().trim();
		// Input that is empty or only whitespace keeps the screen open and shows msg as a toast.
		if (et.length() == 0) {
			mAppUtils.showToast(getActivity(), msg);
		} else {
			Intent data = new Intent();
			data.putExtra("data", et);
			getActivity().setResult(1, data);
			getActivity().finish();
		}
	}
	private void setEditTextCursorLocation() {
		CharSequence text = mEditData.getText();
		// Moves the cursor to the end of the prefilled text; if the text is not Spannable, it is
		// left as it is.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	protected Bitmap createViewBitmap(View v) {
		// Renders the view's current drawing into a new bitmap of its laid-out size.
		// Bitmap.createBitmap throws when the width or height is zero, so the view must already be
		// laid out.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		switch (key) {
		case 0:
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.isRecycled();
				System.gc();
			}
			break;
		}

	}

}
