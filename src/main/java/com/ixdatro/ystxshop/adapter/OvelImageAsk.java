/*
 * Downloads one image URL on a background thread, saves it to a fixed file, and shows a 180x180
 * compressed, rounded copy in an ImageView. isLogo picks the head path or the shop path, so each
 * download overwrites the previous file of that kind.
 */
package com.ixdatro.ystxshop.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.wlcshop.util.APPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class OvelImageAsk extends AsyncTask<String, Void, Bitmap> {
	
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private boolean isLogo;
	private ImageView imageView;

	public OvelImageAsk(AppUtils mAppUtils, DataUtils mDataUtils, boolean isLogo, ImageView imageView){
		this.mAppUtils = mAppUtils;
		this.mDataUtils = mDataUtils;
		this.isLogo = isLogo;
		this.imageView = imageView;
	}
	
	/**
	 * Swaps the target view; it only has an effect if called before onPostExecute runs.
	 */
	public void changImage(ImageView image){
		this.imageView = image;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(String... arg0) {
		Bitmap bitmap = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			String url = arg0[0];
			URL myFileUrl = new URL(url);
			inputStream = myFileUrl.openStream();
			String filePath = "";
			if (isLogo) {
				filePath = mAppUtils.getHeadPath();
			} else {
				filePath = mAppUtils.getShopPath();
			}
			// Missing parent folders are created so that FileOutputStream can open the path.
			File file = new File(filePath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			outputStream = new FileOutputStream(filePath);
			byte[] buffer = new byte[1024];
			int readcount = 0;
			while ((readcount = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, readcount);
			}
			outputStream.flush();
			// The bitmap is decoded from the saved file, not from the stream, so the file is
			// flushed first.
			bitmap = mAppUtils.compressImage(filePath,180,180);
			return bitmap;
		} catch (Exception exception) {
			Log.e("httpPost", "Exception");
		} finally {
			APPUtil.closeQuietly(outputStream);
			APPUtil.closeQuietly(inputStream);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap of) {
        Log.e("onPostExecute", "onPostExecute");
		imageView.setImageBitmap(mDataUtils.toRoundBitmap(180,180,of));
		super.onPostExecute(of);
	}

}
