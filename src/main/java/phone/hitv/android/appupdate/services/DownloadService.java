/*
 * Downloads an app update APK on the IntentService worker thread, then prepares it for
 * installation on the thread that owns the handler. NewDowloadTask packs a DownloadJob into an
 * intent, and onHandleIntent passes it to addToDownloadQueue, which picks the silent or normal
 * download path. Both paths create the shared static Download d and send message 1 to the handler,
 * either right after d.run(true) or from a watcher thread that polls d's status. When d's status
 * is 2, the handler fixes file access, checks the MD5 and then notifies, installs or broadcasts,
 * depending on the job's flags.
 */
package phone.hitv.android.appupdate.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import phone.hitv.android.appupdate.R;
import phone.hitv.android.appupdate.UpgApplication;
import phone.hitv.android.appupdate.api.impl.AppUpdateInternalApiImpl;
import phone.hitv.android.appupdate.bean.AppInternalInfo;
import phone.hitv.android.appupdate.download.Download;
import phone.hitv.android.appupdate.download.DownloadJob;
import phone.hitv.android.appupdate.util.AppUpdateUtil;
import phone.hitv.android.appupdate.util.Md5;

public class DownloadService extends IntentService
{
	private static final String tag = "AppUpdate- DownloadService";
	public static final String ACTION_ADD_TO_DOWNLOAD = "add_to_download";
	public static final String EXTRA_DOWNLOADJOB = "downloadJob";

	/**
	 * Shared by the worker thread running the download, the watcher thread and the handler; each
	 * new download replaces it.
	 */
	public static Download d = null;
	/**
	 * Built in onCreate and run by the timer in scheduleErrorBroadcast.
	 */
	public TimerTask mTask;
	public NotificationManager mNotificationManager;
	public Notification.Builder notificationBuilder;

	/**
	 * Created when the service object is constructed, so it uses the looper of the constructing
	 * thread rather than the IntentService worker thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			// Both download paths send message 1; arg1 carries an InstallMod value that is not
			// read here.
			case 1:
			{
				DownloadJob downloadJob = (DownloadJob) msg.obj;
				String apkUrl = downloadJob.getAppUpgradeReply().getDownloadUrl();
				final String apkName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
				// Status 2 is treated as a finished download; any other status skips all install
				// work.
				if (d.getStatus() == 2)
				{
					// Marks the global job as finished; addToDownloadQueue only turns away jobs in
					// state 2.
					UpgApplication.downloadJob.setJobState(3);
					Log.i(tag, "d.getStatus()=" + d.getStatus());
					int status = -1;
					int i = 0;
					try
					{
						// Calls modifyAccess up to three times until it returns 0, waiting 500 ms
						// after each of the first two failures; after three failures (1000 ms of
						// waiting) the install steps below still run.
						for (i = 0; (i < 3) && (status != 0); i++)
						{
							status = AppUpdateUtil.modifyAccess(getDownloadFilePath(UpgApplication.getInstance().getFilePathInfo().getFilePath() + apkName,
									downloadJob.getAppUpgradeReply().getVersionCode()));
							Log.i(tag, "i=" + i);
							if (status != 0 && i < 2)
							{
								Thread.sleep(500);
							}
						}
						Log.i(tag, "status=" + status);
						// Silent jobs get a notification the user taps to install, non-silent jobs
						// started by a button are installed directly, and all other jobs are
						// handed to a listener by broadcast.
						if (UpgApplication.downloadJob.getIsSilentInstall())
						{
							boolean check = checkMD5(UpgApplication.downloadJob);
							if (!check)
							{
								AppUpdateInternalApiImpl.deleteOutdatedAPK();
								// Leaves the switch, so no notification is shown for the deleted
								// file.
								break;
							} else
							{
								// A view intent with the package-archive MIME type lets the system
								// installer open the file when the notification is tapped;
								// FLAG_UPDATE_CURRENT updates the extras of a matching pending
								// intent that already exists.
								Uri installUri = Uri.fromFile(new File(UpgApplication.getInstance().getFilePathInfo().getFilePath() + UpgApplication.downloadJob.getFileName()));
								Intent startIntent = new Intent(Intent.ACTION_VIEW);
								startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startIntent.setDataAndType(installUri, "application/vnd.android.package-archive");
								PendingIntent pdinIntent = PendingIntent.getActivity(UpgApplication.getContext(), 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
								DownloadService.this.showDownloadStartNotification(getApplicationContext(), UpgApplication.downloadJob.getAppUpgradeReply(), pdinIntent);
							}
						} else if (UpgApplication.getInstance().getAppInternalInfo().isByBtn())
						{
							boolean check = checkMD5(UpgApplication.downloadJob);
							if (!check)
							{
								AppUpdateUtil.showToast(UpgApplication.getContext(), UpgApplication.getContext().getString(R.string.upg_md5_error));
								AppUpdateInternalApiImpl.deleteOutdatedAPK();
								break;
							} else
							{
								AppUpdateUtil.showToast(UpgApplication.getContext(), UpgApplication.getContext().getString(R.string.new_ugp_download_noty_over));
								String apkPath = UpgApplication.getInstance().getFilePathInfo().getFilePath() + downloadJob.getFileName();
								Log.i(tag, "apkPath=" + apkPath);
								boolean isForceInstall = false;
								// Update flag 2 selects a forced install.
								if (2 == downloadJob.getAppUpgradeReply().getUpdateFlag())
								{
									isForceInstall = true;
								}
								// The install starts only when this app's own activity is on top;
								// otherwise the file stays on disk and this message does nothing
								// more.
								if (isTopActivity())
								{
									AppUpdateUtil.installApk(DownloadService.this.getApplicationContext(), apkPath, isForceInstall);
								}
							}
						} else
						{
							Intent resultIntend = new Intent();
							// The action ends with this app's package name, so only a receiver
							// registered for that exact string receives it.
							resultIntend.setAction("com.zalmevik.hicloud.update.launchinstall" + getApplicationContext().getPackageName());
							resultIntend.putExtra("packagename", DownloadService.this.getApplicationContext().getPackageName());
							DownloadService.this.getApplicationContext().sendBroadcast(resultIntend);
						}

					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					break;
				}
			}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Asks ActivityManager for the most recent running task and compares its top activity's
	 * package with this app's package; an empty list gives false.
	 */
	public boolean isTopActivity()
	{
		ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
		if (tasksInfo.size() > 0)
		{
			// 应用程序位于堆栈的顶层
			if (this.getPackageName().equals(tasksInfo.get(0).topActivity.getPackageName()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when the reply has no checksum, so a missing checksum never blocks
	 * installation. The reply comes from the global UpgApplication.downloadJob while the file name
	 * comes from the argument; the MD5 of the download directory plus that name must equal the
	 * checksum string exactly, letter case included.
	 */
	private boolean checkMD5(DownloadJob downloadJob)
	{
		boolean result = true;
		AppUpgradeReply appUpgradeReply = UpgApplication.downloadJob.getAppUpgradeReply();
		if (!SDKUtil.isEmpty(appUpgradeReply.getCheckSum()))
		{
			Log.i(tag, "Md5.md5sum=" + Md5.md5sum(UpgApplication.getInstance().getFilePathInfo().getFilePath() + downloadJob.getFileName()));
			Log.i(tag, "appUpgradeReply.getCheckSum())=" + appUpgradeReply.getCheckSum());
			if (!Md5.md5sum(UpgApplication.getInstance().getFilePathInfo().getFilePath() + downloadJob.getFileName()).equals(appUpgradeReply.getCheckSum()))
			{
				result = false;
			}
		}
		;
		return result;

	}

	/**
	 * Shows or replaces notification 102, whose tap action is the given pending intent. The
	 * manager and builder are cached in fields, so later calls cancel the earlier notification 102
	 * and reuse the same builder. Any exception is printed and swallowed.
	 */
	public void showDownloadStartNotification(Context context, AppUpgradeReply appUpgradeReply, PendingIntent intent)
	{
		AppInternalInfo appInfo = UpgApplication.getInstance().getAppInternalInfo();
		try
		{
			if (mNotificationManager == null)
			{
				mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			} else
			{
				mNotificationManager.cancel(102);
			}
			if (notificationBuilder == null)
			{
				notificationBuilder = new Notification.Builder(context);
			}
			// Falls back to the library's launcher icon when there is no app info or its icon
			// resource id is 0.
			if (appInfo != null && appInfo.getAppIconResid() != 0)
			{
				notificationBuilder.setSmallIcon(appInfo.getAppIconResid());
			} else
			{
				notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
			}

			// The title uses the app name from AppInternalInfo, or the label of the running
			// application when that info is missing.
			notificationBuilder.setContentTitle(context.getString(R.string.new_upg_check_install,
					appInfo != null ? appInfo.getAppName() : context.getApplicationInfo().loadLabel(context.getPackageManager())));
			notificationBuilder.setContentText(appUpgradeReply.getDesc());
			notificationBuilder.setContentIntent(intent);
			mNotificationManager.notify(102, notificationBuilder.getNotification());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 取得下载的apk文件的路径
	 */
	private String getDownloadFilePath(String path, int versionCode)
	{
		// Keeps only the last path segment and inserts "_" plus the version code before its last
		// extension: "dir/app.apk" with version 12 gives "app_12.apk", and "app" gives "app_12".
		// The result is placed under the configured download directory, whatever directory the
		// input had.
		String apkName = path.substring(path.lastIndexOf("/") + 1, path.length());

		String newFileName;
		if (apkName.lastIndexOf(".") == -1)
		{
			newFileName = apkName + "_" + versionCode;
		} else
		{
			String apkBaseName = apkName.substring(0, apkName.lastIndexOf("."));
			String apkExtension = apkName.substring(apkName.lastIndexOf(".") + 1, apkName.length());
			newFileName = apkBaseName + "_" + versionCode + "." + apkExtension;
		}
		return UpgApplication.getInstance().getFilePathInfo().getFilePath() + newFileName;
	}

	public DownloadService()
	{
		// IntentService uses this name to label its worker thread.
		super("DownloadService");
	}

	/**
	 * IntentService handles queued intents one at a time on its worker thread, so a second job
	 * waits until onHandleIntent returns for the first.
	 */
	public static void NewDowloadTask(Context context, DownloadJob downloadJob)
	{
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction(ACTION_ADD_TO_DOWNLOAD);
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_DOWNLOADJOB, downloadJob);
		intent.putExtras(bundle);
		context.startService(intent);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.i(tag, "==================>onCreate");
		// Sends the start-download broadcast with error 2; both callers of scheduleErrorBroadcast
		// use it after a download could not start.
		mTask = new TimerTask()
		{
			@Override
			public void run()
			{
				Intent resultIntend = new Intent();
				resultIntend.setAction("com.zalmevik.hicloud.update.startdownload" + getBaseContext().getPackageName());
				resultIntend.putExtra("packagename", DownloadService.this.getBaseContext().getPackageName());
				resultIntend.putExtra("error", 2);
				getBaseContext().sendBroadcast(resultIntend);
			}
		};
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Log.i(tag, "==================>onHandleIntent");
		if (intent != null)
		{
			final String action = intent.getAction();
			Log.i(tag, "DownloadService.onStart - " + action);
			if (action.equals(ACTION_ADD_TO_DOWNLOAD))
			{
				final DownloadJob downloadJob = (DownloadJob) intent.getExtras().get(EXTRA_DOWNLOADJOB);
				addToDownloadQueue(downloadJob);
			}
		}
	}

	private void addToDownloadQueue(DownloadJob downloadJob)
	{
		// Jobs already in state 2 are ignored, so a repeated request does not start a second
		// download of the same job.
		if (downloadJob.getJobState() != 2)
		{
			Log.i(tag, "downloadJob.getIsSilentInstall()=" + downloadJob.getIsSilentInstall());
			if (downloadJob.getIsSilentInstall())
			{
				downloadApkSilent(downloadJob);
			} else
			{
				downloadApk(downloadJob);
			}
		}
	}

	private boolean getFileExistsState(String strFile)
	{
		File file = new File(strFile);
		if (file.exists())
		{
			Log.i(tag, strFile + " already exists!");
			return true;
		} else
		{
			Log.i(tag, strFile + " not exists!");
			return false;
		}
	}

	/**
	 * Starts a watcher thread that polls d every 10 ms while its status is 0 and stops on any
	 * other status; only status 2 leads to message 1 for the handler. It is started before d.run()
	 * is called, so it is already polling while the download runs.
	 */
	private void updateUIThread(final DownloadJob downloadJob)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// d is the static field, read on each check, so if another download replaces it
				// the newer one is watched.
				if (d != null)
				{
					while ((d.getStatus()) != 2)
					{
						try
						{
							if (d.getStatus() == 0)
							{
								Thread.sleep(10);
							} else
							{
								break;
							}
						} catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					if (d.getStatus() == 2)
					{
						android.os.Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.arg1 = InstallMod.NORMAL;
						msg.obj = downloadJob;
						handler.sendMessage(msg);
					}
				}
			}
		}).start();
	}

	private void downloadApk(DownloadJob downloadJob)
	{
		String apkUrl = downloadJob.getAppUpgradeReply().getDownloadUrl();
		Log.i(tag, "apkUrl=" + apkUrl);
		// An empty URL ends the normal path without any broadcast, unlike the silent path.
		if (apkUrl == null || apkUrl.equals(""))
		{
			return;
		}
		final String apkName = downloadJob.getFileName();
		boolean hasExits = getFileExistsState(UpgApplication.getInstance().getFilePathInfo().getFilePath() + apkName);
		// An existing file means no download and no message to the handler, so this call leads to
		// no install step.
		if (hasExits)
		{
			return;
		} // 判断文件是否存在
		else
		{
			// Set before the download starts so addToDownloadQueue turns this job away if it is
			// requested again.
			downloadJob.setJobState(2);
			try
			{
				Log.i(tag, "TempUpg.FILEPATH=" + UpgApplication.getInstance().getFilePathInfo().getFilePath());
				Log.i(tag, UpgApplication.getInstance().getFilePathInfo().getFilePath() + apkName + " is not exist,start download!");

				d = new Download(UpgApplication.getContext(), UpgApplication.getInstance().getFilePathInfo().getFilePath(), new URL(apkUrl), downloadJob);
				updateUIThread(downloadJob);
				d.run();
			} catch (MalformedURLException e)
			{
				e.printStackTrace();
				boolean result = Pattern.matches("http://", apkUrl); // 验证是否是URL地址的正则表达式
				if (!result)
				{
					scheduleErrorBroadcast();
				}
			}
		}
	}

	/**
	 * Values placed in message arg1 to show which download path sent it.
	 */
	public class InstallMod
	{
		public final static int NORMAL = 0;
		public final static int SILENT = 1;
	}

	/**
	 * Runs mTask once after 1000 ms on a new Timer, then cancels that timer so its thread ends.
	 */
	private void scheduleErrorBroadcast()
	{
		final Timer timer = new Timer();
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				mTask.run();
				timer.cancel();
			}
		}, 1000);
	}

	/**
	 * Same as downloadApk, except that an empty URL schedules the error broadcast and message 1 is
	 * sent right after d.run(true) returns rather than from a watcher thread. The handler still
	 * acts only if d's status is 2 at that moment.
	 */
	private void downloadApkSilent(DownloadJob downloadJob)
	{
		String apkUrl = downloadJob.getAppUpgradeReply().getDownloadUrl();
		Log.i(tag, "apkUrl=" + apkUrl);
		if (apkUrl == null || apkUrl.equals(""))
		{
			scheduleErrorBroadcast();
			return;
		}
		final String apkName = downloadJob.getFileName();
		boolean hasExits = getFileExistsState(UpgApplication.getInstance().getFilePathInfo().getFilePath() + apkName);
		if (hasExits)
		{
			return;
		} // 判断文件是否存在
		else
		{
			downloadJob.setJobState(2);
			try
			{
				Log.i(tag, "TempUpg.FILEPATH=" + UpgApplication.getInstance().getFilePathInfo().getFilePath());
				Log.i(tag, UpgApplication.getInstance().getFilePathInfo().getFilePath() + apkName + " is not exist,start download!");

				d = new Download(getApplicationContext(), UpgApplication.getInstance().getFilePathInfo().getFilePath(), new URL(apkUrl), downloadJob);
				d.run(true);

				android.os.Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = InstallMod.SILENT;
				msg.obj = downloadJob;
				handler.sendMessage(msg);

			} catch (MalformedURLException e)
			{
				// On this path a malformed URL only prints the stack trace; no error broadcast is
				// sent.
				e.printStackTrace();
			}
		}
	}
}
