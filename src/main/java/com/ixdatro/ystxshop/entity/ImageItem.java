package com.ixdatro.ystxshop.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixdatro.ystxshop.utils.AppUtils;

import java.io.Serializable;

/**
 * One picture of the phone's album (or one just taken): its ids and paths, whether it is picked,
 * and its decoded bitmap once needed.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	private transient Bitmap bitmap;
	public boolean isSelected = false;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public boolean getSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/** The bitmap set, else the picture decoded from imagePath. */
	public Bitmap getBitmap() {
		if (bitmap == null && imagePath != null) {
			bitmap = BitmapFactory.decodeFile(imagePath);
		}
		return bitmap;
	}

	/** The picture scaled for the grid (about 480 px), kept as this item's bitmap; null if unreadable. */
	public Bitmap getBitmap(AppUtils mAppUtils) {
		if (bitmap == null && imagePath != null) {
			bitmap = mAppUtils.compressImage(imagePath, 480f, 480f);
		}
		return bitmap;
	}

	/** The bitmap to save after editing: the one set, else the file decoded. */
	public Bitmap getNewBitmap() {
		return getBitmap();
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
