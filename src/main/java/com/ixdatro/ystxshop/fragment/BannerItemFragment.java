/*
 * Shows one banner page: with key 0 it inflates bin_banner and puts the bitmap into its image
 * view, and with key -1 it inflates bin_az only. setkey and setBitmap must be called before the
 * view is created, because onCreateView reads both fields.
 */
package com.ixdatro.ystxshop.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdatro.ystxshop.R;

public class BannerItemFragment extends Fragment implements View.OnClickListener{

	private View layout;
	private int key = -1;
	/**
	 * May stay null when there are no pictures, and then the image view shows nothing.
	 */
	private Bitmap bitmap;
	
	public void setkey(int key) {
		this.key = key;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_banner, container, false);
			initView();
			break;
		default:
			break;
		}
        return layout;
    }
    
    private void initView() {
		ImageView mImageView = (ImageView) layout.findViewById(R.id.img);
		mImageView.setVisibility(View.VISIBLE);
		mImageView.setImageBitmap(bitmap);
	}
	@Override
	public void onClick(View v) {
	}
}
