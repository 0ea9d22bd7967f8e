/*
 * Process-wide static image selections and selection limits shared between screens. The lists keep
 * their contents until callers clear them, and the limits can be reassigned at runtime.
 */
package com.ixdatro.ystxshop.entity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	
	//商品图片列表
	public static List<ImageItem> goodsLogos = new ArrayList<ImageItem>();
	
	//商品相册列表
	public static List<ImageItem> goodsPics = new ArrayList<ImageItem>();
	
	/**
	 * Another shared image list; nothing shown here fills it.
	 */
	public static List<ImageItem> cacheLogos = new ArrayList<ImageItem>();
	
	//店铺相册列表
	public static List<ImageItem> editShopPics = new ArrayList<ImageItem>();

	//商品图片允许选图的数量
	public static int logoNum = 1;
	//商品相册允许选图的数量
	public static int picNum = 18;
	//聊天图片数量
	public static int chatNum = 6;
	//店铺图片数量
	public static int shopNum = 4;
}
