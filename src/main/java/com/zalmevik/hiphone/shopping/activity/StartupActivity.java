/*
 * Runs the startup splash screen. It first builds one ViewPager page per startup picture already
 * downloaded, or a single bundled default page. A worker thread then signs on and requests the
 * picture list, and its results come back to the main thread through the shared handler. A
 * successful reply (1000) saves the list, starts downloads for the next launch, and then either
 * opens MainActivity at once or starts a countdown (1001) shown on the skip button. Sign-on
 * failure arrives as 1002. mReply, set by the 1000 case, is what both the countdown and
 * skipBtnClick read to build the MainActivity intent.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.util.FileUtil;
import com.zalmevik.shopping.sdk.bean.SignonInfo;
import com.zalmevik.shopping.sdk.bean.StartupPicture;
import com.zalmevik.shopping.sdk.bean.StartupPicturesReply;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.activity_startup)
public class StartupActivity extends AutoLayoutActivity {

	private final String TAG=StartupActivity.class.getSimpleName();
	@ViewInject(R.id.vp_startup)
	private ViewPager mStartupVp;
	@ViewInject(R.id.btn_skip)
	private Button mSkipBtn;
	/**
	 * Holds one ImageView per entry of mStartupPictures at the same index; StartupAdapter indexes
	 * both lists with the same position.
	 */
	private List<ImageView> mViewList;
	/**
	 * Stays null until message 1000 arrives; the 1001 case and skipBtnClick read its ids when they
	 * open MainActivity.
	 */
	private StartupPicturesReply mReply;
	private List<StartupPicture> mStartupPictures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		// The screen size is stored in the application object; if reading it throws, the exception
		// is only printed and startup goes on.
		try {
	        DisplayMetrics dm = new DisplayMetrics();
	        //取得窗口属性
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        float density  = dm.density;
	        int screenWidth = dm.widthPixels;
	        int screenHeight = dm.heightPixels;
	        int densityDpi = dm.densityDpi;
	        Log.e(TAG, "==========density"+density);
	        Log.e(TAG, "==========width"+screenWidth);
	        Log.e(TAG, "==========height"+screenHeight);
	        Log.e(TAG, "==========densityDpi"+densityDpi);
	        HiPhoneApplication.sApp.setWidth(screenWidth);
	        HiPhoneApplication.sApp.setHeight(screenHeight);
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		// 1 本地读一下存图片的地址

		mSkipBtn.setVisibility(View.GONE);		
		// STARTUP_PICS is written by the 1000 case as "sortOrder,fileName" entries joined by ';',
		// for example "2,<hex>;1,<hex>", where each file lies in the app files directory.
		SharedPreferences sp = getSharedPreferences("sp_file", Context.MODE_PRIVATE);
		String picList = sp.getString("STARTUP_PICS", "");
		if (!TextUtils.isEmpty(picList)) {// 1 获取本地资源图片
			mStartupPictures = new ArrayList<StartupPicture>();
			String[] strs = picList.split(";");
			for (int i = 0; i < strs.length; i++) {
				String[] s = strs[i].split(",");
				File file = new File(HiPhoneApplication.sApp.getFilesDir().getAbsolutePath()+"/"+s[1]);
				// Only entries whose file is already on disk become pages; an entry whose download
				// never finished is dropped here.
				if (file.exists()) {
					Log.e(TAG, "====get download pic");
					StartupPicture pic = new StartupPicture();
					pic.setPicPath(HiPhoneApplication.sApp.getFilesDir().getAbsolutePath()+"/"+s[1]);
					pic.setSortOrder(Long.parseLong(s[0]));
					mStartupPictures.add(pic);
					if (mStartupPictures != null && mStartupPictures.size() == 0) {// 2 若是本地没有资源文件就显示默认的
						mStartupPictures = new ArrayList<StartupPicture>();
						StartupPicture pic1 = new StartupPicture();
						pic1.setSortOrder(0);
						pic1.setPictureUrl("DEFAULT");
						mStartupPictures.add(pic1);
					}
				} 
				
			}
			// If every listed file is missing, the list falls back to the one DEFAULT page, so the
			// pager never has zero pages.
			if (mStartupPictures.size() == 0) {// 2 若本地没有资源文件就显示默认的
				mStartupPictures = new ArrayList<StartupPicture>();
				StartupPicture pic = new StartupPicture();
				pic.setSortOrder(0);
				pic.setPictureUrl("DEFAULT");
				mStartupPictures.add(pic);
			}
		} else {
			// There is no saved list, for example on first launch, so the bundled picture is
			// shown.
			Log.e(TAG, "====get default pic");
			mStartupPictures = new ArrayList<StartupPicture>();
			StartupPicture pic = new StartupPicture();
			pic.setSortOrder(0);
			pic.setPictureUrl("DEFAULT");
			mStartupPictures.add(pic);
		}

		// Sorts ascending by sort order, so saved orders 2 and 1 give page 0 the picture with
		// order 1; the long difference is cast to int to give the sign.
		Collections.sort(mStartupPictures, new Comparator<StartupPicture>() {

			@Override
			public int compare(StartupPicture lhs, StartupPicture rhs) {

				return (int) (lhs.getSortOrder() - rhs.getSortOrder());
			}
		});

		// All views are created up front, but their images are set lazily in instantiateItem.
		mViewList = new ArrayList<ImageView>();
		
		for (int i = 0; i < mStartupPictures.size(); i++) {
			ImageView iv = new ImageView(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);// android:scaleType
			iv.setLayoutParams(params);
			mViewList.add(iv);
		}
			
			StartupAdapter adapter = new StartupAdapter();
			mStartupVp.setAdapter(adapter);
				

		// Sign-on and the request run off the main thread; they report only through handler
		// messages, so the views are touched only on the main thread.
		new Thread() {
			@Override
			public void run() {
				SignonInfo signonInfo = JXGLoginUtils.getInstance().getSignOnInfo(
						StartupActivity.this);
				if (signonInfo == null || signonInfo.getError() != null) {
					handler.sendEmptyMessage(1002);
				}else{
					Log.d("jxgtime", "sigon success,to get startup params:"+System.currentTimeMillis());
					Log.e(TAG, "=====signon success,token is: "
							+ signonInfo.getToken());
					HiPhoneApplication.sApp.setmSignonInfo(signonInfo);

					HiPhoneShoppingHttpHandler httpHandler = HiPhoneShoppingHttpHandler
							.getInstance();
					// The 1000 passed here is the what value that handleMessage treats as the
					// startup picture reply.
					httpHandler.getStartPagerPics(handler, 1000, 0);
				}
			}
		}.start();
	}

	/**
	 * The skip button acts only after a successful reply, because opening MainActivity needs
	 * mReply's ids; in the error states it just shows text.
	 */
	@OnClick({ R.id.btn_skip})
	public void skipBtnClick(View view) {
		// A tap goes on at once, as the countdown does when it reaches 0.
		if (mReply != null && mReply.getErrorInfo() == null) {
			// Dropping the pending tick stops the countdown from firing again after this message
			// opens the main screen.
			handler.removeMessages(1001);
			handler.sendMessage(handler.obtainMessage(1001, 0, 0));
		}
	}

	/**
	 * Each page's key object is the ImageView itself, so isViewFromObject compares by identity.
	 */
	class StartupAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// The view stays in mViewList, so the same ImageView is added back when the page is
			// instantiated again.
			container.removeView(mViewList.get(position));
		}

		@Override
		public int getItemPosition(Object object) {

			return super.getItemPosition(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return super.getPageTitle(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			container.addView(mViewList.get(position));
			String url= mStartupPictures.get(position).getPictureUrl();
			// DEFAULT pages use the bundled drawable; other pages load from the local picture
			// path, with the same drawable as placeholder.
			if("DEFAULT".equals(url)){
				mViewList.get(position).setImageResource(R.drawable.default_startup_bg);
			}else{
				try {
					HiPhoneApplication.loadImage(StartupActivity.this,mViewList.get(position), mStartupPictures.get(position).getPicPath(), R.drawable.default_startup_bg);
					
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
			
			return mViewList.get(position);
		}

	}
	/**
	 * Message codes are 1000 for the picture reply in obj, 1001 for a countdown tick with the
	 * seconds left in arg1, and 1002 for a sign-on failure.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1000) {
				mReply = (StartupPicturesReply) msg.obj;
				if (mReply != null && mReply.getErrorInfo() == null) {
					Log.d("jxgtime", "get startup params success:"+System.currentTimeMillis());
					SharedPreferences sp = getSharedPreferences("sp_file", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					List<StartupPicture> pictures = mReply.getStartupPictures();

					StringBuffer sbuf = new StringBuffer();
					// Pictures without a URL are neither downloaded nor saved. If the last one is
					// skipped, the string can end with ';', which split drops on the next launch.
					for (int i = 0; pictures != null && i < pictures.size(); i++) {
						StartupPicture pic = pictures.get(i);
						if (pic != null && !TextUtils.isEmpty(pic.getPictureUrl())) {
							
							DownLoadImageTask task=new DownLoadImageTask();
							// The download serves the next launch: this run's pager keeps the
							// pages it built in onCreate.
							task.execute(getPicPath(pic.getPictureUrl()),pic.getPictureUrl());

							sbuf.append(pic.getSortOrder() + "," + getPicPath(pic.getPictureUrl()));
							if (i < pictures.size() - 1) {
								sbuf.append(";");
							}
						}

					}

					// Each successful reply replaces the whole saved list; files of pictures no
					// longer listed are not deleted here.
					editor.putString("STARTUP_PICS", sbuf.toString());
					editor.putLong("STARTUP_LASTUPDATE_TIME", mReply.getPictureUpdateTime());
					editor.commit();
					// Left by back before the reply came: the pictures are kept, the tabs not opened.
					if (isFinishing()) {
						return;
					}

					// Devices whose id begins with this fixed 24-character prefix open
					// MainActivity without a countdown; all other devices go through the
					// countdown.
					if("862fff00fffefff00000fffe".equals(DeviceConfig.getPhoneDeviceId(StartupActivity.this).substring(0, 24))){
						Log.d("jxgtime", "get startup params success,to get navigation:"+System.currentTimeMillis());
						HiPhoneApplication.sApp.setCategoryListId(mReply.getCategoryListId());
						Intent intent = new Intent(StartupActivity.this, MainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putLong("NAVIGATION_ID", mReply.getNavigationId());
						bundle.putLong("HOME_ID", mReply.getHomeId());
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					}else{
						// The countdown starts at 1: this tick shows "1秒跳过", and the next tick,
						// one second later, carries 0 and opens the main screen.
						Message msg1 = new Message();
						msg1.what = 1001;
						msg1.arg1 = 1;
						handler.sendMessage(msg1);
					}
				}else {
					// On a failed reply the button shows an error text chosen by network
					// availability; because mReply holds an error, tapping it does nothing and the
					// splash stays.
					mSkipBtn.setVisibility(View.VISIBLE);
					if(mReply != null && mReply.getErrorInfo() != null){
						Log.e(TAG, "error code:"+mReply.getErrorInfo().getErrorCode()+"//error desc:"+mReply.getErrorInfo().getErrorName());
					}
					Log.e(TAG, "====get error");
					if(!HiPhoneApplication.sApp.isNetworkAvailable()){
						mSkipBtn.setText(getResources().getString(R.string.main_network_error));
					}else{
						mSkipBtn.setText(getResources().getString(R.string.default_network_error));
					}
					
				}
			
			} else if (msg.what == 1001) {
				// A tick still queued when back left the splash opens nothing.
				if (isFinishing()) {
					return;
				}
				// The time value is the number of seconds still left; it is shown on the button
				// before being checked for zero.
				int time = msg.arg1;
				// The countdown shows on the skip button, which a tap answers (skipBtnClick).
				mSkipBtn.setVisibility(View.VISIBLE);
				mSkipBtn.setText(time + "秒跳过");
				if (time == 0) {

					// mReply is non-null here, because 1001 ticks are sent only after a successful
					// reply, from the 1000 case or from skipBtnClick.
					HiPhoneApplication.sApp.setCategoryListId(mReply.getCategoryListId());
					Intent intent = new Intent(StartupActivity.this, MainActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("NAVIGATION_ID", mReply.getNavigationId());
					bundle.putLong("HOME_ID", mReply.getHomeId());
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else {
					// Clearing pending ticks before posting the next one keeps a single countdown
					// chain, so two chains cannot double the rate.
					handler.removeMessages(1001);
					Message msg1 = new Message();
					msg1.what = 1001;
					msg1.arg1 = time - 1;
					handler.sendMessageDelayed(msg1, 1000);

				}

			}else if(msg.what==1002){
				// Sign-on failed, so no reply will come and the skip button cannot leave the
				// splash; only its text tells why.
				mSkipBtn.setVisibility(View.VISIBLE);
				if(!HiPhoneApplication.sApp.isNetworkAvailable()){
					mSkipBtn.setText(getResources().getString(R.string.main_network_error));
				}else{
					mSkipBtn.setText(getResources().getString(R.string.default_signon_error));
				}
	
				Log.e(TAG, "====siginon error");
			}

		}

	};
	
	/**
	 * Decodes the image file at the given path; returns null when the file cannot be opened, and
	 * BitmapFactory also yields null for undecodable data.
	 */
	public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap=null;
		try {
             FileInputStream fis = new FileInputStream(url);
              bitmap  = BitmapFactory.decodeStream(fis);  // 把流转化为Bitmap图片        

        } catch (FileNotFoundException e) {
             e.printStackTrace();
             return null;
        }
		return bitmap;
}
	/**
	 * Removes all whitespace from the string; a null input gives an empty string.
	 */
	private String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
	/**
	 * 组装缓存文件名
	 * 
	 * @param url
	 *            url地址
	 */
	private String getPicPath(String url) {
		// Builds the cache file name as the MD5 digest of the URL's bytes in lowercase hex, always
		// 32 characters; a null or empty URL, or a digest failure, gives null.
		if(TextUtils.isEmpty(url)){
			return null;
		}
		String cacheKey = null;
		try {
			MessageDigest mDigest = MessageDigest.getInstance("MD5");
			mDigest.update(url.getBytes());
			cacheKey = bytesToHexString(mDigest.digest());

		} catch (Exception e) {
			Log.e(TAG,"getVideoCacheKey exception:"+ e == null ? "unknow exception~~" : e.getMessage());
			return null;
		}
		return replaceBlank(cacheKey);
	}

	private String bytesToHexString(byte[] bytes) {

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns the signed byte into 0..255, so -1 becomes "ff", and 10
			// becomes "a", which is padded to "0a".
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1)
				sb.append('0');
			sb.append(hex);
		}
		return sb.toString();
	}

	/**
	 * Takes the cache file name in params[0] and the URL in params[1], downloads into name.tmp,
	 * and renames it into place only when complete.
	 */
	class DownLoadImageTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			String path = params[0];
			String url=params[1];
			path = HiPhoneApplication.sApp.getFilesDir().getAbsolutePath()+"/"+path;
			File tmpResourceFile = null;
			RandomAccessFile theFileOut = null;
			InputStream is = null;
			HttpURLConnection openConnection = null;
			File resourceFile = new File(path);
			// A file that is already present is not fetched again, which lets repeated launches
			// reuse earlier downloads.
			if (resourceFile == null || !resourceFile.exists()) {

				Log.d(TAG, " resource url is " + url);
				URL httpurl = null;
				try {
					httpurl = new URL(url);
				} catch (MalformedURLException e1) {
					Log.e(TAG, "invalid url");

					return null;
				}
				String key;
				int totalSize = 0;
				int downloadedSize = totalSize;
				try {
					openConnection = (HttpURLConnection) httpurl.openConnection();
					key = "Range";
					// With downloadedSize at 0, the range asks for the whole body, so totalSize
					// equals the reported content length.
					String value = "bytes=" + downloadedSize + "-";
					openConnection.setRequestProperty(key, value);
					openConnection.connect();

					Log.d(TAG,
							"httpConnection.getResponseCode(): "
									+ openConnection.getResponseCode());
					
					int contentSize = openConnection.getContentLength();
					totalSize = downloadedSize + contentSize;
					// An unknown length (-1) or an empty body ends the task with null before any
					// file is created.
					if (totalSize < 1) {
						openConnection.disconnect();
						Log.e(TAG, "contentSize < 1 .");
						return null;
					}
					resourceFile = new File(path);
					// create a tmp file
					try {
						// A leftover tmp file from an earlier run is removed. The second exists
						// check returns early when the final file appeared while connecting.
						tmpResourceFile = new File(path + ".tmp");
						if (tmpResourceFile.exists()) {
							tmpResourceFile.delete();
						}
						if (resourceFile.exists()) {
							Log.d(TAG, "resourceFile.exists(): ");
							openConnection.disconnect();
							return path;
						}
						theFileOut = new RandomAccessFile(path + ".tmp", "rw");
						theFileOut.seek(downloadedSize);
						is = openConnection.getInputStream();
						Log.d(TAG, "write resource into  " + path + ".tmp file.");
						byte[] buffer = new byte[4096];
						int readSize;

						while ((readSize = is.read(buffer)) != -1) {
							theFileOut.write(buffer, 0, readSize);
							downloadedSize += readSize;
						}
						if (theFileOut != null) {
							theFileOut.close();
							theFileOut = null;
						}

						// The tmp file is renamed only when the byte count matches the content
						// length; for example, 4096 bytes read of 5000 expected deletes it and
						// returns null.
						if (downloadedSize == totalSize
								&& tmpResourceFile.renameTo(resourceFile)) {
							try {
								FileUtil.changeMode(path,
										"chmod 644");
							} catch (Exception e) {
								e.printStackTrace();
							}
							Log.d(TAG,
									"success to download resource files: "
											+ path);
						} else {
							tmpResourceFile.delete();
							Log.e(TAG,
									"file size is "
											+ downloadedSize
											+ " Failed to rename "
											+ path
											+ ".tmp to "
											+ path);
							return null;
						}

					} catch (Exception e) {

						e.printStackTrace();
						// After a write error the stream is closed and the partial tmp file is
						// only marked for deletion when the process exits.
						if (theFileOut != null) {
							try {
								theFileOut.close();
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
						if (tmpResourceFile != null && tmpResourceFile.exists()) {
							tmpResourceFile.deleteOnExit();
						}
					}

				} catch (Exception e) {

					e.printStackTrace();
				} finally {
					// These cleanup steps run on every path through the try block, including the
					// early returns.
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (openConnection != null) {
						openConnection.disconnect();
					}

				}
			} else {
				Log.d(TAG,
						"!!!!!!DownloadFile(" + "Path:" + path + ")"
								+ " From URL(" + url + ")"
								+ " download Finished last time... "
								+ "return Directly!");
				return path;
			}

			return path;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			TextUtils.isEmpty(result);
		}
	}

}
