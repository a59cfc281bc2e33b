/*
 * Sets up process-wide state for the shopping app when the process starts and exposes it to
 * screens through the static sApp reference. onCreate starts the login helper, the HTTP handler
 * and the crash handler, then sizes Glide's memory, bitmap and disk caches. Screens register with
 * addActivity so that finishAll can close them together. The shop service manager exists only
 * after setmSignonInfo accepts sign-on data that carries a token.
 */
package com.zalmevik.hiphone.shopping;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingServiceManager;
import com.zalmevik.hiphone.shopping.util.CrashHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hitv.hicloud.util.SDKUtil;
import com.zalmevik.shopping.sdk.bean.ECommerceGeneral;
import com.zalmevik.shopping.sdk.bean.HiShopInfo;
import com.zalmevik.shopping.sdk.bean.SignonInfo;

import java.util.ArrayList;
import java.util.List;

public class HiPhoneApplication extends Application {

	public static HiPhoneApplication sApp;
	public static  int sAppType=1;

	public static int sDeviceType = 2;

	public static long sThirdNavigationId = -1;
	public static long sThirdHomeId = -1;

	public HiPhoneShoppingHttpHandler mHttpManager;

	public static boolean isUpdateChecked = false;

	private SignonInfo mSignonInfo;

	public HiPhoneShoppingServiceManager mHiTVShoppingServiceManager;
	public HiShopInfo mHiShopInfo;
	public List<ECommerceGeneral> mEcommerces;
	private long mCategoryListId;
	
	private boolean isRegister;
	
	@Override
	public void onCreate() {
		super.onCreate();
        JXGLoginUtils.getInstance().init(this);
		// sApp must be assigned before configImgDownLoadUtils runs, because that method builds
		// Glide from it.
		sApp = this;
		// mHiShopInfo is created here, so setmSignonInfo can only work after onCreate has run.
		mHiShopInfo = new HiShopInfo();
		mHttpManager = HiPhoneShoppingHttpHandler.getInstance();
		CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
		configImgDownLoadUtils();
	}

	public List<ECommerceGeneral> getmEcommerces() {
		return mEcommerces;
	}

	public void setmEcommerces(List<ECommerceGeneral> mEcommerces) {
		this.mEcommerces = mEcommerces;
	}
	private void configImgDownLoadUtils() {
		GlideBuilder builder = new GlideBuilder(sApp);

        // The memory cache and the bitmap pool each get 6 * 1024 * 1024 = 6,291,456 bytes.
        builder.setMemoryCache(new LruResourceCache(6 * 1024 * 1024));
        builder.setBitmapPool(new LruBitmapPool(6 * 1024 * 1024));
        
        //50M
        builder.setDiskCache(new InternalCacheDiskCacheFactory(sApp, 50 * 1024 * 1024));
        
        // Glide takes a GlideBuilder only if it is set up before its first use, so this runs from
        // onCreate, ahead of any loadImage call.
        Glide.setup(builder);
	}
	
	/**
	 * Activities are kept in the order they were added. In this class only finishAll removes them.
	 */
	private List<Activity> mActivities = new ArrayList<Activity>();

	public List<Activity> getActivities() {
		return mActivities;
	}

	public void addActivity(Activity act) {
		mActivities.add(act);
	}

	/**
	 * Walks from the last index down to 0, so removing index i never shifts an entry still to be
	 * visited; with 3 entries it visits 2, 1, 0 and leaves the list empty. An activity that is
	 * already finishing is only dropped from the list, not finished again.
	 */
	public void finishAll() {
		int m = mActivities.size();
		for (int i = (m - 1); i >= 0; i--) {
			Activity act = mActivities.get(i);
			if(!act.isFinishing()){
				act.finish();
			}
			mActivities.remove(i);
		}
	}

	public SignonInfo getmSignonInfo() {
		return mSignonInfo;
	}

	/**
	 * Returns false when the connectivity service is missing or there is no active network. It
	 * returns true only when the active network reports it is connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm == null ? null : cm.getActiveNetworkInfo();
		return netinfo != null && netinfo.isConnected();
	}

	/**
	 * Sign-on data that is null, or that has a null token, is ignored, and any earlier sign-on
	 * info and service manager stay in place. Otherwise the token and the device locale language
	 * go into mHiShopInfo, which is then used to get the service manager.
	 */
	public void setmSignonInfo(SignonInfo mSignonInfo) {
		if(mSignonInfo!=null&&mSignonInfo.getToken()!=null){
			this.mSignonInfo = mSignonInfo;
			mHiShopInfo.setToken(mSignonInfo.getToken());
			mHiShopInfo.setLanguageId(SDKUtil.getLocaleLanguage());
			mHiShopInfo.setDomainName("api.shop.example");
			mHiTVShoppingServiceManager = HiPhoneShoppingServiceManager.getInstance(mHiShopInfo);
		}
	}
	
	/**
	 * Returns the integer versionCode as text, so 12 becomes "12", or an empty string if the
	 * package lookup throws.
	 */
	public String getVersionCode() {
		String versionCode = "";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionCode = info.versionCode+"";
		} catch (Exception e) {
			e.printStackTrace();

		}
		return versionCode;
	}


	/**
	 * The target shows the placeholder and error drawables with CENTER_INSIDE and switches to
	 * FIT_XY once the real image arrives, so the picture fills the view. An Activity context ties
	 * the request to that activity's lifecycle. DiskCacheStrategy.ALL keeps both the source and
	 * the resized image on disk. If building the request throws, errorId is shown directly.
	 */
	public static void loadImage(Context context, final ImageView imageView, String url,
								 int loadingId, int errorId) {
		try{

			GlideDrawableImageViewTarget mGlideDrawableImageViewTarget = new GlideDrawableImageViewTarget(
					imageView) {
				@Override
				public void onLoadStarted(Drawable placeholder) {
					super.onLoadStarted(placeholder);
					getView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					super.onLoadFailed(e, errorDrawable);
					getView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}

				@Override
				public void onResourceReady(GlideDrawable resource,GlideAnimation<? super GlideDrawable> animation) {
					super.onResourceReady(resource, animation);
					getView().setScaleType(ImageView.ScaleType.FIT_XY);
				}
			};

			if(context instanceof Activity){
				Glide.with((Activity)context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(loadingId).error(errorId).into(mGlideDrawableImageViewTarget);
			} else {
				Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(loadingId).error(errorId).into(mGlideDrawableImageViewTarget);
			}
		}catch(Exception e){
			e.printStackTrace();
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageResource(errorId);
		}
	}

	/**
	 * Works like the other overload, but shows no placeholder, and DiskCacheStrategy.NONE stores
	 * nothing on disk. CENTER_INSIDE is set before the request, so whatever the view showed before
	 * is not stretched while the load is pending.
	 */
	public static void loadImage(Context context, final ImageView imageView, String url,
			int errorId) {
		try{
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			GlideDrawableImageViewTarget mGlideDrawableImageViewTarget = new GlideDrawableImageViewTarget(
					imageView) {
				@Override
				public void onLoadStarted(Drawable placeholder) {
					super.onLoadStarted(placeholder);
					getView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					super.onLoadFailed(e, errorDrawable);
					getView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}

				@Override
				public void onResourceReady(GlideDrawable resource,GlideAnimation<? super GlideDrawable> animation) {
					super.onResourceReady(resource, animation);
					getView().setScaleType(ImageView.ScaleType.FIT_XY);
				}
			};

			if(context instanceof Activity){
				Glide.with((Activity)context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).error(errorId).into(mGlideDrawableImageViewTarget);
			} else {
				Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).error(errorId).into(mGlideDrawableImageViewTarget);
			}
		}catch(Exception e){
			e.printStackTrace();
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageResource(errorId);
		}

	}

	public void setCategoryListId(long id) {
		mCategoryListId = id;
	}

	public long getCategoryListId() {
		return mCategoryListId;
	}

	public boolean isRegister() {
		return isRegister;
	}

	public void setRegister(boolean isRegister) {
		this.isRegister = isRegister;
	}
	//获取设备宽度
	private int width = 1080;
	//获取设备高度
	private int height = 1920;

	/**
	 * Width and height start at 1080 and 1920 and keep those values until setWidth or setHeight is
	 * called.
	 */
	public int getWidth() {
		return width;
	}

	public void setWidth(int w) {
		this.width = w;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int h) {
		this.height = h;
	}
	
}
