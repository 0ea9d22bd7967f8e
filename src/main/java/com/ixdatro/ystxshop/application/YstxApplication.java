/*
 * Sets up two image libraries when the process starts and holds state shared across the app:
 * grouped lists of open activities, one bitmap slot and a picture map. onCreate configures
 * Universal Image Loader first, then builds a Fresco pipeline that logs each request, and
 * initializes Fresco. Screens register in a list through the add methods, and the exit methods
 * later finish part or all of that list. Finishing an activity does not remove it from its list;
 * only the clear methods empty a list.
 */
package com.ixdatro.ystxshop.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.soloader.SoLoader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class YstxApplication extends Application {
	private static YstxApplication ystxApplication;
	/**
	 * Each add method appends, so list order is registration order, and the exit methods count on
	 * that order when they finish entries from the end.
	 */
	private List<Activity> mainList = new LinkedList<Activity>();
	private List<Activity> addList = new LinkedList<Activity>();
	private List<Activity> sendList = new LinkedList<Activity>();
	private List<Activity> revList = new LinkedList<Activity>();
	private List<Activity> activityList = new LinkedList<Activity>();
	private List<Activity> pwdList = new LinkedList<Activity>();
	private Bitmap bitmap;
	/**
	 * getCerfyPic hands out this map by reference, so all callers read and change the same map.
	 */
	private Map<Integer, String> cerfyPic = new HashMap<Integer, String>();

	/**
	 * Lazily creates the instance under a class lock when the static field is null. The second
	 * check inside the lock stops two threads that both passed the first check from each creating
	 * one.
	 */
	public static YstxApplication getInstance() {
		if (ystxApplication == null) {
			synchronized (YstxApplication.class) {
				if (ystxApplication == null) {
					ystxApplication = new YstxApplication();
				}
			}
		}
		return ystxApplication;
	}

	@Override
	public void onCreate() {
		// 初始化ImageLoader
		initImageLoader(this);
		FLog.setMinimumLoggingLevel(FLog.VERBOSE);
		Set<RequestListener> listeners = new HashSet<RequestListener>();
		listeners.add(new RequestLoggingListener());
		// Fresco decodes at ARGB_8888 (4 bytes per pixel) and Image Loader at RGB_565 (2 bytes),
		// so a 480x800 image takes 1,536,000 bytes here and 768,000 bytes there.
		ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
				.setRequestListeners(listeners).setBitmapsConfig(Bitmap.Config.ARGB_8888)
				.build();
		// A plain JVM (Robolectric) has no native-library folder, where SoLoader would otherwise fail:
		// it then loads libraries through the system loader.
		if (getApplicationInfo().nativeLibraryDir == null) {
			// Must run before Fresco.initialize, because Fresco loads its native libraries through
			// SoLoader.
			SoLoader.setInTestMode();
		}
		Fresco.initialize(this, config);
		
	}

	/**
	 * 配置图片加载库
	 * 
	 * @param context
	 */
	private void initImageLoader(Context context) {
		// 显示图片的配置
		@SuppressWarnings("deprecation")
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.wlsc) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.wlsc) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.wlsc) // 设置图片加载或解码过程中发生错误显示的图片
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build();

		// The memory cache is capped at 8 MB (8,388,608 bytes). At the 480x800 limit in RGB_565,
		// one image takes 768,000 bytes, so about ten fit. LIFO starts the request queued most
		// recently first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(480, 800) // max width, max height，即保存的每个缓存文件的最大长宽
				.threadPoolSize(3)
				// 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(8 * 1024 * 1024)) // 你可以通过自己的内存缓存实现
				.memoryCacheSize(8 * 1024 * 1024) // 内存缓存的最大值
				.discCacheSize(50 * 1024 * 1024) // sd卡(本地)缓存的最大值
				// 由Md5FileNameGenerator加密成32位字符作为文件名
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				// 将保存的时候的URI名称用MD5 加密
				.tasksProcessingOrder(QueueProcessingType.LIFO) // 任务队列
				.discCacheFileCount(100) // 缓存的文件数量
				.defaultDisplayImageOptions(options)
				.imageDownloader(new BaseImageDownloader(
						getApplicationContext(), 5 * 1000, 30 * 1000)) // connectTimeout
																		// (5 s),
																		// readTimeout
																		// (30
																		// s)超时时间
				.writeDebugLogs() // Remove for release app
				.build(); // 开始构建
		ImageLoader.getInstance().init(config);
	}

	public void addMain(Activity activity) {
		mainList.add(activity);
	}

	public void clear() {
		mainList.clear();
	}

	/**
	 * Finishes entries from the end down to index num+1 and keeps indices 0..num. With five
	 * entries and num 1, indices 4, 3 and 2 finish. Unlike the other indexed exit methods, the
	 * given index itself is kept.
	 */
	public void exitMain(int num) {
		for (int i = mainList.size() - 1; i > num; i--) {
			Activity activity = mainList.get(i);
			activity.finish();
		}
	}

	public void clearSend() {
		sendList.clear();
	}

	public void addSend(Activity activity) {
		sendList.add(activity);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Finishes every registered activity. activityList is not cleared here, so a repeated call
	 * finishes the same entries again.
	 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
	}

	public void addPwd(Activity activity) {
		pwdList.add(activity);
	}

	public void addYuan(Activity activity) {
		addList.add(activity);
	}
	
	
	public void clearPwd() {
		pwdList.clear();
	}

	public void exitPwd() {
		for (Activity activity : pwdList) {
			activity.finish();
		}
	}
	
	/**
	 * Walks backwards down to index i inclusive. With four entries and i 2, indices 3 and 2
	 * finish; an i of 0 finishes all of them, and an i at or past the size finishes none.
	 */
	public void exitSend(int i){
		for (int j = sendList.size() - 1; j >= i; j--) {
			Activity activity = sendList.get(j);
			activity.finish();
		}
	}

	/**
	 * Same inclusive backwards walk as exitSend, over the list filled by addYuan.
	 */
	public void exitYuan(int i){
		for (int j = addList.size() - 1; j >= i; j--) {
			Activity activity = addList.get(j);
			activity.finish();
		}
	}
	
	/**
	 * Same walk over the list filled by addRecive. revList has no clear method in this class.
	 */
	public void exitReceive(int i){
		for (int j = revList.size() - 1; j >= i; j--) {
			Activity activity = revList.get(j);
			activity.finish();
		}
	}
	 
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void addRecive(Activity activity) {
		revList.add(activity);
	}

	public Map<Integer, String> getCerfyPic() {
		return cerfyPic;
	}

}
