/*
 * Installs the downloaded APK without user interaction by calling PackageManager's hidden
 * installPackage through reflection and waiting for the result. run() builds the APK path from the
 * global download job, calls silentInstallApk, then polls the volatile installStatus every 100 ms.
 * PackageInstallObserver receives the system's return code on another thread and stores it, which
 * ends the wait; a failed lookup or invocation sets 99999 instead. Success is reported to the log
 * service, and any other code is broadcast with the package name in the action.
 */
package phone.hitv.android.appupdate.services;

import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

import phone.hitv.android.appupdate.ReportLog;
import phone.hitv.android.appupdate.ReportLogUtil;
import phone.hitv.android.appupdate.UpgApplication;
import phone.hitv.android.appupdate.download.DownloadJob;

public class SilenceInstallThread extends Thread
{
	private static final String tag = "AppUpdate- AppUpdateInternalApiImpl";

	/**
	 * Set by this class itself when the package lookup fails or installPackage cannot be called;
	 * the other negative codes are values the observer may report.
	 */
	static final int INSTALL_FAILED_NO_PERMISSION = 99999;

	static final int INSTALL_SUCCEEDED = 1;

	static final int INSTALL_FAILED_ALREADY_EXISTS = -1;

	static final int INSTALL_FAILED_INVALID_APK = -2;

	static final int INSTALL_FAILED_INVALID_URI = -3;

	static final int INSTALL_FAILED_INSUFFICIENT_STORAGE = -4;

	static final int INSTALL_FAILED_DUPLICATE_PACKAGE = -5;

	static final int INSTALL_FAILED_UPDATE_INCOMPATIBLE = -7;

	static final int INSTALL_PARSE_FAILED_NOT_APK = -100;

	static final int INSTALL_PARSE_FAILED_BAD_MANIFEST = -101;

	static final int INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION = -102;

	static final int INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES = -104;

	static final int INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME = -106;

	static final int INSTALL_FAILED_INVALID_INSTALL_LOCATION = -19;

	static final int INSTALL_FAILED_MEDIA_UNAVAILABLE = -20;

	static final int INSTALL_FAILED_OLDER_SDK = -12;

	static final int INSTALL_FAILED_NEWER_SDK = -14;

	static final int INSTALL_FAILED_VERIFICATION_FAILURE = -22;

	static final int INSTALL_FAILED_VERIFICATION_TIMEOUT = -21;

	static final int INSTALL_FAILED_DEXOPT = -11;

	static final int INSTALL_FAILED_INTERNAL_ERROR = -110;

	/**
	 * Flag bit passed to installPackage when the package is already known to PackageManager.
	 */
	private static final int INSTALL_REPLACE_EXISTING = 2;

	/**
	 * Marks installStatus as still waiting; it has the same value as the flag above, but the two
	 * are never compared with each other.
	 */
	static final int INSTALL_UNFINISHED = 2;

	/**
	 * volatile so the polling loop in run() sees the value written by the observer's callback
	 * thread.
	 */
	private volatile int installStatus = INSTALL_UNFINISHED;

	/**
	 * Can be null, so run() checks it before reporting.
	 */
	public ReportLog reportlog = ReportLogUtil.getInstance().getLogService();

	public SilenceInstallThread()
	{
		super("SilenceInstallThread");
	}

	@Override
	public void run()
	{
		final DownloadJob downloadJob = UpgApplication.downloadJob;
		// Each missing precondition ends the thread with no broadcast.
		if (downloadJob == null)
		{
			return;
		}
		if (UpgApplication.getContext() == null)
		{
			return;
		}
		final String pkgName = UpgApplication.getContext().getPackageName();
		if (pkgName == null)
		{
			return;
		}
		if (UpgApplication.getInstance().getFilePathInfo() == null || UpgApplication.getInstance().getFilePathInfo().getFilePath() == null)
		{
			return;
		}
		final String apkPath = UpgApplication.getInstance().getFilePathInfo().getFilePath() + downloadJob.getFileName();
		silentInstallApk(pkgName, apkPath);
		// Keeps looping until the observer or an error path changes the status; if neither does,
		// this thread keeps polling.
		while (installStatus == SilenceInstallThread.INSTALL_UNFINISHED)
		{
			Log.i(tag, "-----While execute: installStatus is " + installStatus);
			// 空循环，直到安装结果返回为止。
			try
			{
				Thread.sleep(100);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		if (installStatus == INSTALL_SUCCEEDED)
		{
			Log.i(tag, "-----While End!!! installStatus is INSTALL_SUCCEEDED:" + installStatus);
			Log.i(tag, "*******App(" + pkgName + ")Install Succeed!");

			/** 上报的处理 start **/
			if (reportlog != null)
			{
				// Reports a successful install along with the operation type held by the
				// application object.
				reportlog.report(15, UpgApplication.getInstance().getOperationType(), 1, null, null);
			}
			/** 上报的处理 end **/
		} else
		{
			Log.i(tag, "-----While End!!! installStatus is INSTALL_FAILED:" + installStatus);
			Log.i(tag, "*******App(" + pkgName + ")Install Failed!");
			Intent resultIntend = new Intent();
			resultIntend.setAction("com.zalmevik.hicloud.update.installinsilenterror" + pkgName);
			// The code is sent as a string, e.g. "-4" or "99999".
			resultIntend.putExtra("ErrCode", String.valueOf(getInstallStatus()));
			UpgApplication.getContext().sendBroadcast(resultIntend);
		}
	}

	/**
	 * 静默安装APK
	 */
	public void silentInstallApk(String packageName, String apkPath)
	{
		// Resets the status before the install call so a result left from an earlier install does
		// not end the wait at once.
		synchronized (this)
		{
			// set the installStatus default
			setInstallStatus(INSTALL_UNFINISHED);
			Log.i(tag, "installStatus Set to INSTALL_UNFINISHED:" + INSTALL_UNFINISHED);
		}
		// get uri
		Uri mPackageURI = Uri.fromFile(new File(apkPath));
		int installFlags = 0;
		PackageManager pm = UpgApplication.getContext().getPackageManager();
		try
		{
			// GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their data;
			// when one is found, the replace flag lets the new APK install over it.
			PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			if (pi != null)
			{
				installFlags |= INSTALL_REPLACE_EXISTING;
			}
		} catch (PackageManager.NameNotFoundException e)
		{
			// The status becomes 99999 here, but the install call below is still attempted, and
			// its callback can overwrite this value.
			setInstallStatus(INSTALL_FAILED_NO_PERMISSION);
			Log.e(tag, "apkPath:" + apkPath);
			Log.d(tag, e.getMessage());
		}

		PackageInstallObserver observer = new PackageInstallObserver();
		try
		{
			// The four parameter types must match the hidden method's signature exactly;
			// getDeclaredMethod searches only the concrete PackageManager class, not its
			// superclasses.
			Class<?> paramTypes[] = new Class[4];
			paramTypes[0] = android.net.Uri.class;
			paramTypes[1] = Class.forName("android.content.pm.IPackageInstallObserver");
			paramTypes[2] = int.class;
			paramTypes[3] = String.class;
			Method m = UpgApplication.getContext().getPackageManager().getClass().getDeclaredMethod("installPackage", paramTypes);
			m.setAccessible(true);
			m.invoke(UpgApplication.getContext().getPackageManager(), mPackageURI, observer, installFlags, packageName);
		} catch (Exception e)
		{
			// Any failure, including a missing method or an exception thrown inside the invoked
			// method, sets 99999 so run() stops waiting.
			setInstallStatus(INSTALL_FAILED_NO_PERMISSION);
			e.printStackTrace();
			Log.e(tag, "apkPath:" + apkPath);
		}
	}

	public int getInstallStatus()
	{
		return installStatus;
	}

	public void setInstallStatus(int installStatus)
	{
		this.installStatus = installStatus;
	}

	/**
	 * 安装结果返回类
	 */
	class PackageInstallObserver extends IPackageInstallObserver.Stub
	{
		@Override
		public void packageInstalled(String packageName, int returnCode)
		{
			// Called by the package manager with the install result; storing it ends the wait in
			// run().
			Log.i(tag, "installedFlag is ..........." + returnCode);
			synchronized (this)
			{
				// 安装结束
				setInstallStatus(returnCode);
				Log.i(tag, "installStatus Set to INSTALL_SUCCEEDED:" + getInstallStatus());
			}
		}
	}

}
