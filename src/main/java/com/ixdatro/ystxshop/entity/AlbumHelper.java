/*
 * Reads every picture in the media store's external images and groups them by folder, giving each
 * folder its name, its picture count and its pictures with their path and thumbnail path.
 * getImagesBucketList builds these groups on its first call or on a refresh, then reuses them.
 * init must hand in a Context first, because both queries go through its content resolver.
 */
package com.ixdatro.ystxshop.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures from the media store, grouped by folder (bucket).
 */
public class AlbumHelper {

	private static AlbumHelper instance;
	private ContentResolver cr;
	private final Map<String, String> thumbnailList = new HashMap<String, String>();
	private final Map<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	private boolean hasBuildImagesBucketList = false;

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	/**
	 * Only the first Context's resolver is kept; later calls leave it unchanged.
	 */
	public void init(Context context) {
		if (cr == null) {
			cr = context.getContentResolver();
		}
	}

	private void getThumbnail() {
		// Maps image id to thumbnail file path, cleared first so each build starts empty.
		thumbnailList.clear();
		Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			thumbnailList.put(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();
	}

	private void buildImagesBucketList() {
		bucketList.clear();
		getThumbnail();
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String path = cursor.getString(1);
				String bucketId = cursor.getString(2);
				// Folders keep the order in which the cursor first reached them, because
				// bucketList is a LinkedHashMap.
				ImageBucket bucket = bucketList.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.imageList = new ArrayList<ImageItem>();
					bucket.bucketName = cursor.getString(3);
					bucketList.put(bucketId, bucket);
				}
				bucket.count++;
				ImageItem item = new ImageItem();
				item.imageId = id;
				item.imagePath = path;
				// null when the picture has no thumbnail row.
				item.thumbnailPath = thumbnailList.get(id);
				bucket.imageList.add(item);
			}
			cursor.close();
		}
		// Set even when the query returned no cursor, so an empty result is reused until a
		// refresh.
		hasBuildImagesBucketList = true;
	}

	/** The folders with their pictures; refresh reads the media store again. */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		return new ArrayList<ImageBucket>(bucketList.values());
	}
}
