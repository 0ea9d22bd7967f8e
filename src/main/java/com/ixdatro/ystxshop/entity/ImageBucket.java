/*
 * Public-field holder pairing an album name with its image items and count.
 */
package com.ixdatro.ystxshop.entity;

import java.util.List;

/**
 *相册类
 */
public class ImageBucket {
	  public int count = 0;
	  public String bucketName;
	  public List<ImageItem> imageList;
}
