/*
 * Static helpers for an app-update flow: they check connectivity and Wi-Fi, read the installed
 * package's version, and compare free space on internal data storage or mounted external storage
 * with a download size. They also make a file executable through chmod, delete a directory's
 * files, hand an APK to the system installer and format byte counts for display. The only shared
 * state is the cached Toast used by showToast, so its first call fixes the toast's view and
 * context. The other methods need no call order.
 */
package phone.hitv.android.appupdate.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import phone.hitv.android.appupdate.R;

public class AppUpdateUtil {
	
    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {  
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo network = cm.getActiveNetworkInfo();  
        // A null active network means no connection, so the result is false instead of a
        // NullPointerException.
        return network != null ? network.isAvailable() : false;  
    }
    
    /**
   	 * 判断当前网络是wifi还是mobile
   	 */
   	public static boolean isWifi(Context mContext) {
   		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
   				.getSystemService(Context.CONNECTIVITY_SERVICE);
   		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
   		// False both when there is no active network and when the active network is mobile or any
   		// other non-Wi-Fi type.
   		return activeNetInfo != null
   				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
   	}
    
    /**
     * 安装APK文件
     */
    public static void installApk(Context context, String filename, boolean isSilientInstall) {
    	    	
        Uri uri = Uri.fromFile(new File(filename));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start the installer from a non-Activity context such as a service or
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
     // extra for installers that support silent install
    	intent.putExtra("force_install", isSilientInstall);
        context.startActivity(intent);
    }
    
    public static PackageInfo getAppLocalVersion(Context context){
    	PackageManager pm = context.getPackageManager();  
    	PackageInfo packInfo = null;
		try {
			// If the lookup throws NameNotFoundException, packInfo stays null and is returned, so
			// callers must null-check it.
			packInfo = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_PERMISSIONS);
			Log.i("AppUpdateUtil", "packageName="+packInfo.packageName);    	
			Log.i("AppUpdateUtil", "versionCode="+packInfo.versionCode);    	
			Log.i("AppUpdateUtil", "versionName="+packInfo.versionName);    	
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return packInfo;
    }

	public static boolean isFlashEnoughForDownload(long apkFileSize){
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long availableBlocks = stat.getAvailableBlocks();
		
		// Only blocks available to apps count, not total blocks. For example, 1000 blocks × 4096
		// bytes = 4,096,000 bytes. A file of exactly that size passes, because only strictly
		// smaller free space fails.
		long size = availableBlocks * blockSize;
		if ( size < apkFileSize )
			return false;
		
		return true;
	}
	
    /**
     * 检查SDCard剩余空间是否够
     * @param apkFileSize, the size of the download file
     * @return true for enough space and vice versa 
     */
	public static boolean isSDCardEnoughForDownload(long apkFileSize){

		boolean flag = false;
		String status = Environment.getExternalStorageState();
		Log.d("AppUpdateUtil", "Environment.getExternalStorageState()=="+Environment.getExternalStorageState());
		// When external storage is not mounted, flag stays false and no space check is done.
		if ( Environment.MEDIA_MOUNTED.equals(status)){
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			long availableBlocks = stat.getAvailableBlocks();
			
			long size = availableBlocks * blockSize;
			
			if ( size < apkFileSize )
				return false;
			
			// Reached only after the space check passes, so the usage logs below appear only on
			// success.
			flag = true;
			Log.d("AppUpdateUtil", "SDCard使用情况 block大小:" + blockSize + ",block数目:"
					+ totalBlocks + ",总大小:" + (blockSize * totalBlocks) + "byte");
			Log.d("AppUpdateUtil", "可用的block数目：:" + availableBlocks + ",剩余空间:" + (availableBlocks * blockSize) + "byte");
		}
		return flag;
	}
	
	public static boolean isFileExists(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	public static int modifyAccess(String filePath) {
		// -999 is returned when exec or waitFor throws. Otherwise the result is chmod's exit code,
		// where 0 means success.
		int iRet = -999;
		try {
			Log.i("AppUpdate", "filePath="+filePath);
			Process process = Runtime.getRuntime().exec(new String[] { "chmod", "755", filePath });
			// Blocks the calling thread until chmod exits.
			iRet = process.waitFor();
			if(iRet == 0) {
				Log.i("AppUpdate", "chmod succeed");
			}
			else {
				Log.i("AppUpdate", "chmod failed");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return iRet;
	}
	
	public static void deleteFiles(String dir) {
		File dirFile = new File(dir);
		// listFiles returns null for a missing path or a non-directory, and then nothing happens.
		// Only direct children are deleted, and delete results are ignored, so a non-empty
		// subdirectory remains.
		File[] files = dirFile.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				Log.i("AppUpdate", "file[" + files[i].getName() + "] outdated, deleting...");
				files[i].delete();
			}
		}
	}
	
	public static String formatSpaceText(long pSize) {
		String txt;
		// Zero and negative sizes both give "0MB", not "0B".
		if ( pSize <= 0 ) {
			txt = "0MB";
			return txt;
		}
		DecimalFormat df = new DecimalFormat("######.##");

		// Picks the largest unit whose value is at least 1, with up to two decimals and no
		// trailing zeros. For example, 1536 gives 1.5 KB as "1.5KB", and 5,242,880 gives "5MB".
		if ( (double)pSize / 1024 / 1024 / 1024 / 1024 < 1 )
			if ( (double)pSize / 1024 / 1024 / 1024 < 1 )
				if ( (double)pSize / 1024 / 1024 < 1 )
					if ( (double)pSize / 1024 < 1 )
						txt = df.format((double)pSize) + "B";
					else
						txt = df.format((double)pSize / 1024) + "KB";
				else
					txt = df.format((double)pSize / 1024 / 1024) + "MB";
			else
				txt = df.format((double)pSize / 1024 / 1024 / 1024) + "GB";
		else
			txt = df.format((double)pSize / 1024 / 1024 / 1024 / 1024) + "TB";

		return txt;
	}
	
	private static Toast toast; 
	
	public static void showToast(Context mContext, String str) {  
		// Only the first call builds the view with that call's context. Later calls reuse it and
		// only replace the text.
		if (toast == null) {
			/* 自定义布局 */             
	        TextView tv = new TextView(mContext);
	        tv.setBackgroundResource(R.drawable.toast_frame);
	        tv.setTextColor(0xffffffff);
	        tv.setTextSize(18.0f);
	        tv.setPadding(20, 10, 20, 10);
	        tv.setText(str);              
	        /* 定义一个Toast提示消息 */
	        toast = new Toast(mContext);
	        /* 设置Toast提示消息时间 */
	        toast.setDuration(Toast.LENGTH_LONG);
	        /* 设置Toast提示消息位置 */
	        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 30);  
	        /* 设置Toast提示消息布局 */
	        toast.setView(tv);   
		}
		else {
			// The cast holds because the only view ever set is the TextView built above.
			TextView tv = (TextView)toast.getView();
			tv.setText(str);
		}
		toast.show();         
	}   	
}
