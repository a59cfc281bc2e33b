/*
 * Checks a remote upgrade service for a newer build of the host package and then runs one of three
 * flows, chosen in update from the info's mod and isByBtn values: a background check, a
 * button-driven check with dialogs and toasts, or a silent check. Each flow calls getAppUpdateInfo
 * on a new thread, builds a DownloadJob, publishes it in the shared UpgApplication.downloadJob,
 * registers mReceiver and picks a download folder. It then asks to install, starts a download, or
 * stops. UI work is posted to mHandler on the main looper, which also verifies the downloaded
 * file's MD5 before IfInstallDialog is launched. Broadcasts from the download side return through
 * mReceiver, which reports outcomes through reportlog and unregisters itself on many of the ending
 * branches. The two static folder paths are filled in by the constructor, so the static
 * deleteOutdatedAPK relies on an instance having been built first.
 */
package phone.hitv.android.appupdate.api.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.UpgradeService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.File;
import java.util.TimerTask;

import phone.hitv.android.appupdate.ConstantUpg;
import phone.hitv.android.appupdate.R;
import phone.hitv.android.appupdate.ReportLog;
import phone.hitv.android.appupdate.ReportLogUtil;
import phone.hitv.android.appupdate.UpgApplication;
import phone.hitv.android.appupdate.activity.IfInstallDialog;
import phone.hitv.android.appupdate.api.AppUpdateInternalApi;
import phone.hitv.android.appupdate.bean.AppInternalInfo;
import phone.hitv.android.appupdate.download.DownloadJob;
import phone.hitv.android.appupdate.services.DownloadService;
import phone.hitv.android.appupdate.util.AppUpdateUtil;
import phone.hitv.android.appupdate.util.Md5;

public class AppUpdateInternalApiImpl implements AppUpdateInternalApi {

	private static final String tag = "AppUpdate- AppUpdateInternalApiImpl";

	/**
	 * Static, so every constructor call overwrites these for all instances. The external-storage
	 * folder is a per-package subfolder under appupdate and goes with disk type 2; the app-private
	 * folder goes with disk type 1.
	 */
	private static String SDCardDir;
	private static String FlashDir;

	/**
	 * Message codes for mHandler. handleMessage acts only on SHOWPAGE_IFINSTALL,
	 * SHOWPAGE_DOWNLOADPROCESS and SHOWPAGE_CHECKSUM_ERROR; SHOWPAGE_IFINSTALL is also passed to
	 * IfInstallDialog as its page value.
	 */
	public static final int SHOWPAGE_IFINSTALL = 1;
	public static final int SHOWPAGE_IFDOWNLOAD = 2;
	public static final int SHOWPAGE_DOWNLOADPROCESS = 3;
	public static final int SHOWPAGE_DOWNLOADERROR = 4;
	public static final int SHOWPAGE_CHECKSUM_ERROR = 6;

	/**
	 * Tracks whether mReceiver is currently registered, so registerReceiver and unRegisterReceiver
	 * can each be called repeatedly without double registration.
	 */
	public boolean isRegister = false;

	private TimerTask task;
	private Handler mHandler;

	/**
	 * Created once on first use and reused on later notices.
	 */
	private AlertDialog mNoticeDialog = null;
	private AlertDialog mLoading = null;

	/**
	 * May be null; every report call below checks it first. The third report argument is 1 on the
	 * success branches and 0 on the failure branches.
	 */
	public ReportLog reportlog = ReportLogUtil.getInstance().getLogService();

	/**
	 * Read from the "ugpVersion" preferences in run() to limit how often the same server version
	 * is acted on.
	 */
	private int ugpVersionCodeshare = 0;
	private int ugpVersionTimeshare = 0;

	public AppUpdateInternalApiImpl(Context context) {
		// Must run before the path lines below, which read the package name and files dir through
		// UpgApplication.getContext().
		UpgApplication.setContext(context);
		SDCardDir = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/appupdate/"
				+ UpgApplication.getContext().getPackageName() + "/files/";
		FlashDir = UpgApplication.getContext().getFilesDir().getAbsolutePath()
				+ "/appupdate/";
		// Bound to the main looper, so dialog and toast work runs on the UI thread even when
		// messages come from the worker threads started by run, runByButton and runInSilent.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == SHOWPAGE_IFINSTALL) {
					DownloadJob downloadJob = (DownloadJob) msg.obj;
					// A missing job or reply is routed to SHOWPAGE_CHECKSUM_ERROR, which deletes
					// any packages and shows the MD5 error toast.
					if(downloadJob == null)
					{
						unRegisterReceiver();
						mHandler.sendEmptyMessage(SHOWPAGE_CHECKSUM_ERROR);
						return;						
					}
						
					AppUpgradeReply appUpgradeReply = downloadJob
							.getAppUpgradeReply();
					if(appUpgradeReply == null)
					{
						unRegisterReceiver();
						mHandler.sendEmptyMessage(SHOWPAGE_CHECKSUM_ERROR);
						return;						
					}
					// The file is hashed at FilePathInfo's folder plus the job's file name, e.g.
					// the app-private appupdate folder plus the package file name, and compared
					// with the server checksum. An empty checksum skips verification and goes
					// straight to the install dialog.
					if (downloadJob.isFileExists()) {
						if (!SDKUtil.isEmpty(appUpgradeReply.getCheckSum())) {
							Log.i(tag, "Md5.md5sum="
									+ Md5.md5sum(UpgApplication.getInstance()
											.getFilePathInfo().getFilePath()
											+ downloadJob.getFileName()));
							Log.i(tag, "appUpgradeReply.getCheckSum())="
									+ appUpgradeReply.getCheckSum());
							if (Md5
									.md5sum(
											UpgApplication.getInstance()
													.getFilePathInfo()
													.getFilePath()
													+ downloadJob.getFileName())
									.equals(appUpgradeReply.getCheckSum())) {
								// The receiver is dropped before the install dialog opens, so no
								// further download broadcasts are handled for this job.
								unRegisterReceiver();
								IfInstallDialog.launch(context,
										SHOWPAGE_IFINSTALL, (DownloadJob) msg.obj);
							} else {
								unRegisterReceiver();
								mHandler.sendEmptyMessage(SHOWPAGE_CHECKSUM_ERROR);
								return;
							}
						} else {
							unRegisterReceiver();
							IfInstallDialog.launch(context, SHOWPAGE_IFINSTALL,
									(DownloadJob) msg.obj);
							return;
						}
					} else {
						unRegisterReceiver();
						 mHandler.sendEmptyMessage(SHOWPAGE_CHECKSUM_ERROR);
						return;
					}
				} else if (msg.what == SHOWPAGE_DOWNLOADPROCESS) {
					// Shows the toast, then hands the job to DownloadService; mReceiver stays
					// registered so the later launchinstall broadcast still reaches this instance.
					showUpdatebackDialog();
					DownloadService.NewDowloadTask(context, (DownloadJob) msg.obj);
				}else if(msg.what == SHOWPAGE_CHECKSUM_ERROR)
				{
					// Order matters: the receiver is released and both download folders are
					// cleared before the toast is shown.
					unRegisterReceiver();
                	deleteOutdatedAPK();
					showCheckSumErrorDialog(context);
				}
			}
		};
	}

	@Override
	public void initDownloadPath() {
		Log.i(tag, "getDownloadPath!");
		if (AppUpdateUtil.isFileExists(SDCardDir
				+ UpgApplication.downloadJob.getFileName())) {
			UpgApplication.getInstance().getFilePathInfo()
					.setFilePath(SDCardDir);
			UpgApplication.getInstance().getFilePathInfo()
					.setDiskType(2);
		} else if (AppUpdateUtil.isFileExists(FlashDir
				+  UpgApplication.downloadJob.getFileName())) {
			UpgApplication.getInstance().getFilePathInfo()
					.setFilePath(FlashDir);
			UpgApplication.getInstance().getFilePathInfo()
					.setDiskType(1);
		} else {
			if (isEnoughForDownload(UpgApplication.downloadJob.getTotalSize())) {
				String localPath = UpgApplication.getContext().getFilesDir()
						.getAbsolutePath();
				// Runs only after isEnoughForDownload has just set the file path, so the second
				// call acts on the folder it chose.
				AppUpdateUtil.modifyAccess(localPath);
				AppUpdateUtil.modifyAccess(UpgApplication.getInstance()
						.getFilePathInfo().getFilePath());
			}
		}
		Log.i(tag, "TempUpg.upg_ICONPATH="
				+ UpgApplication.getInstance().getFilePathInfo().getFilePath());
	}

	@Override
	public void finishApp() {
		Log.i(tag, "finishApp!!!");
		Intent finishIntent = new Intent();
		String broadCastAction_finishapp = "";
		// A null or empty action stored by update falls back to a fixed prefix plus the package
		// name, e.g. the prefix followed by the app's package name.
		if(UpgApplication.broadCastAction_finishapp == null || "".equals(UpgApplication.broadCastAction_finishapp))
		{
			broadCastAction_finishapp = "com.zalmevik.hicloud.update.finishapp"
				+ UpgApplication.getContext().getPackageName();
		}
		else
		{
			broadCastAction_finishapp = UpgApplication.broadCastAction_finishapp;
		}
		Log.i(tag, "action=" + broadCastAction_finishapp);
		finishIntent.setAction(broadCastAction_finishapp);
		finishIntent.putExtra("packagename", UpgApplication.getContext()
				.getPackageName());
		UpgApplication.getContext().sendBroadcast(finishIntent);
	}

	/**
	 * Handles the three actions registered in registerReceiver. Each action string ends with the
	 * package name, so instances in different apps do not see each other's broadcasts.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(tag, "onReceive! intent=" + intent);
			Log.i(tag, "getAction=" + intent.getAction());
			if (intent
					.getAction()
					.equals("com.zalmevik.hicloud.update.startdownload"
							+ context.getPackageName())) {
				// For a silent job, or for a check not started by button, a start-download
				// broadcast is handled as a failure with no toast: failure broadcast, report code
				// 10 with result 0, and the receiver is released.
				if(UpgApplication.downloadJob.getIsSilentInstall()||!UpgApplication.getInstance().getAppInternalInfo().isByBtn()){
					reportFailure(UpgApplication.getContext());
					if (reportlog != null) {
						reportlog
								.report(10, UpgApplication.getInstance()
										.getOperationType(),
										0,
										null, null);
					}
					unRegisterReceiver();
				}else{
					// Only broadcasts naming this package are acted on. A missing "error" extra
					// becomes -1, which matches no case in showDownloadErrorDialog, so the toast
					// text is empty.
					if (intent.getStringExtra("packagename").equals(
							UpgApplication.getContext().getPackageName())) {
						int error = intent.getIntExtra("error", -1);
						if (reportlog != null) {
							reportlog.report(10, UpgApplication.getInstance()
									.getOperationType(),
									0, error + "", null);
						}
						showDownloadErrorDialog(context, error);
					}
				}
				
			} else if (intent
					.getAction()
					.equals("com.zalmevik.hicloud.update.launchinstall"
							+ context.getPackageName())) {
				if (reportlog != null) {
					reportlog
							.report(10, UpgApplication.getInstance()
									.getOperationType(),
									1, null, null);
				}

				// Install requests go through SHOWPAGE_IFINSTALL so the handler verifies the MD5
				// of the shared job's file before any install dialog.
				Message msg = new Message();
				msg.what = SHOWPAGE_IFINSTALL;
				msg.obj = UpgApplication.downloadJob;
				mHandler.sendMessage(msg);
			} else if (intent
					.getAction()
					.equals("com.zalmevik.hicloud.update.installinsilenterror"
							+ context.getPackageName())) {
				// The silent-install error code arrives as a string extra and is reported as is
				// before the failure broadcast and folder cleanup.
				String errCode = intent.getStringExtra("ErrCode");
				if (reportlog != null) {
					reportlog.report(5, UpgApplication.getInstance()
							.getOperationType(),
							0, errCode, null);
				}
				reportFailure(UpgApplication.getContext());
				
				//静默升级isfailed的时，删除
                deleteOutdatedAPK();
			}
		}
	};

	private void registerReceiver() {
		Log.i(tag, "registerReceiver");
		Log.i(tag, "isRegister=" + isRegister);
		// The guard keeps a second flow from registering the same receiver twice while an earlier
		// one is still listening.
		if (isRegister == false) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zalmevik.hicloud.update.startdownload"
					+ UpgApplication.getContext().getPackageName());
			intentFilter.addAction("com.zalmevik.hicloud.update.launchinstall"
					+ UpgApplication.getContext().getPackageName());
			intentFilter
					.addAction("com.zalmevik.hicloud.update.installinsilenterror"
							+ UpgApplication.getContext().getPackageName());
			// Heard only from senders that hold the host's own permission: this app, not others.
			UpgApplication.getContext().registerReceiver(mReceiver,
					intentFilter, UpgApplication.getContext().getPackageName()
							+ ConstantUpg.BroadcastAction.PERMISSION, null);
			isRegister = true;
		}
	}

	@Override
	public void unRegisterReceiver() {
		Log.i(tag, "unRegisterReceiver");
		Log.i(tag, "isRegister=" + isRegister);
		// The exception from unregisterReceiver is swallowed and the flag is cleared anyway, so
		// later calls do nothing until registerReceiver runs again.
		if (isRegister == true) {
			Log.i(tag, "unRegisterReceiver1");
			try
			{
				UpgApplication.getContext().unregisterReceiver(mReceiver);
			}
			catch(Exception e)
			{
				
			}
			isRegister = false;
			Log.i(tag, "unRegisterReceiver2");
		}
	}

	@Override
	public boolean isEnoughForDownload(long downloadSize) {
		boolean bDownload = true;
		if (AppUpdateUtil.isSDCardEnoughForDownload(downloadSize)) {
			UpgApplication.getInstance().getFilePathInfo()
					.setFilePath(SDCardDir);
			UpgApplication.getInstance().getFilePathInfo()
					.setDiskType(2);
			new File(UpgApplication.getInstance().getFilePathInfo()
					.getFilePath()).mkdirs();
		} else if (AppUpdateUtil.isFlashEnoughForDownload(downloadSize)) {
			UpgApplication.getInstance().getFilePathInfo()
					.setFilePath(FlashDir);
			UpgApplication.getInstance().getFilePathInfo()
					.setDiskType(1);
			new File(UpgApplication.getInstance().getFilePathInfo()
					.getFilePath()).mkdirs();
		} else {
			bDownload = false;
		}
		return bDownload;
	}

	//删除已下载的升级包
	public static void deleteOutdatedAPK() {
		// Clears both candidate folders, not just the one recorded in FilePathInfo, so a package
		// left on either disk is removed.
		AppUpdateUtil.deleteFiles(FlashDir);
		AppUpdateUtil.deleteFiles(SDCardDir);
	}

	/**
	 * Posted to the main thread because mReceiver may call it off the UI. Error 1 and 0 map to the
	 * two out-of-space texts and 2 to the network text; the flows in this class send 0 when no
	 * disk has room.
	 */
	private void showDownloadErrorDialog(final Context context, final int error) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				String errorText = "";
				if (error == 1) {
					errorText = context.getString(R.string.upg_outofspace_download);
				} else if (error == 0) {
					errorText = context.getString(R.string.upg_outofspace_retry);
				} else if (error == 2) {
					errorText = context.getString(R.string.upg_neterror_download);
				}
				AppUpdateUtil.showToast(context, errorText);
				// The receiver is released after the toast, ending this download attempt.
				unRegisterReceiver();
			}
		});

	}

	private void showNoticeDialog(final AppInternalInfo appInfo,
			final DownloadJob downloadJob) {
		// Posted to the main thread. UpgApplication.getContext() is cast to Activity, so this
		// requires that context to be an Activity.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				dismissLoading(UpgApplication.getContext());
				
				
				if (mNoticeDialog == null) {
					mNoticeDialog = new AlertDialog.Builder(
							UpgApplication.getContext(),
							R.style.upg_mydialog).create();
				}
				// The dialog is shown only while the activity is not finishing, yet its window is
				// configured either way.
				if(!((Activity) UpgApplication.getContext()).isFinishing())
				{
					mNoticeDialog.show();
				}
				// The custom layout is set after show() because AlertDialog installs its own
				// content when first shown and would replace an earlier one.
				mNoticeDialog.getWindow().setContentView(R.layout.appupg_notice_dialog);
				mNoticeDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				TextView versionText = (TextView) mNoticeDialog.getWindow()
						.findViewById(R.id.versioninfo);
				versionText
						.setText(UpgApplication.getContext().getString(
								R.string.new_versioninfo,
								downloadJob.getAppUpgradeReply().getVersionName()));
				TextView ugpdesc = (TextView) mNoticeDialog.getWindow().findViewById(
						R.id.ugpdesc);
				ugpdesc.setText(downloadJob.getAppUpgradeReply().getDesc() + "");
				TextView appsize = (TextView) mNoticeDialog.getWindow().findViewById(
						R.id.appsize);
				String appSizeByte = AppUpdateUtil.formatSpaceText(downloadJob
						.getTotalSize());
				appsize.setText(UpgApplication.getContext().getString(
						R.string.new_upg_size, appSizeByte));
				TextView forcetext = (TextView) mNoticeDialog.getWindow()
						.findViewById(R.id.forcetext);
				Button negativeButton = (Button) mNoticeDialog.getWindow()
						.findViewById(R.id.exit_ts);
				Button positiveButton = (Button) mNoticeDialog.getWindow()
						.findViewById(R.id.continue_ts);
				// Operation type 2 is what update sets for button-started checks; in that case the
				// force text and the exit button are hidden.
				if (2 == UpgApplication
						.getInstance().getOperationType()) {
					forcetext.setVisibility(View.GONE);
					negativeButton.setVisibility(View.GONE);
				}
				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i(tag, "YES!!");
						mNoticeDialog.dismiss();
						// The folder is chosen again when the user confirms, then space is checked
						// for the shared job. With too little space an error-0 start-download
						// broadcast goes out, which mReceiver turns into the retry out-of-space
						// toast; otherwise SHOWPAGE_DOWNLOADPROCESS starts the download.
						initDownloadPath();
						if (!isEnoughForDownload(UpgApplication.downloadJob
								.getTotalSize())) {
							Intent downloadIntent = new Intent();
							downloadIntent
									.setAction("com.zalmevik.hicloud.update.startdownload"
											+ UpgApplication.getContext()
													.getPackageName());
							downloadIntent.putExtra("packagename",
									UpgApplication.getContext()
											.getPackageName());
							downloadIntent.putExtra("error", 0);
							UpgApplication.getContext().sendBroadcast(
									downloadIntent);
						} else {
							Message msg = new Message();
							msg.what = SHOWPAGE_DOWNLOADPROCESS;
							msg.obj = downloadJob;
							mHandler.sendMessage(msg);
						}
					}
				});
				// Cancelling the dialog ends the flow by releasing the receiver.
				mNoticeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						mNoticeDialog.dismiss();
						unRegisterReceiver();
					}

				});
			}

		});
	}

	private void showNoNeedUpdateDialog(final AppInternalInfo appInfo,
			final DownloadJob downloadJob) {
		// Closes the loading dialog, shows the no-update toast and releases the receiver; both
		// parameters are ignored.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				dismissLoading(UpgApplication.getContext());
				AppUpdateUtil.showToast(
						UpgApplication.getContext(),
						UpgApplication.getContext().getString(
								R.string.new_upg_noneedupdate));
				unRegisterReceiver();
			}
		});
	}

	private void showUpdatebackDialog() {
		// Unlike the other toasts, this one leaves mReceiver registered, because the download it
		// accompanies still reports back through it.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				dismissLoading(UpgApplication.getContext());
				AppUpdateUtil.showToast(
						UpgApplication.getContext(),
						UpgApplication.getContext().getString(
								R.string.new_upg_download_back));
			}
		});
	}

	private void showNetErrorDialog(Context context) {
		// Ends a button check that got no reply: loading closed, toast shown, receiver released.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				dismissLoading(UpgApplication.getContext());
				AppUpdateUtil.showToast(UpgApplication.getContext(),
						UpgApplication.getContext().getString(
								R.string.new_upg_neterror));
				unRegisterReceiver();
			}
		});
	}	
	
	private void showCheckSumErrorDialog(Context context) {
		// Does not release the receiver itself; the SHOWPAGE_CHECKSUM_ERROR handler does that
		// before calling it.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				AppUpdateUtil.showToast(UpgApplication.getContext(),
						UpgApplication.getContext().getString(
								R.string.upg_md5_error));
			}
		});
	}

	private void reportFailure(Context context) {	
		// The action is a fixed prefix plus the package name; no permission is attached to this
		// broadcast.
		context.sendBroadcast(new Intent(
				"tv.hitv.android.appupdate.updatefailed"
						+ context.getPackageName()));
	}

	/**
	 * When true, getAppUpdateInfo queries with fixed test parameters instead of those from
	 * appInfo.
	 */
	boolean DEBUG = false;

	/**
	 * Blocking query that returns null when there is no network or when all three attempts return
	 * null. It is called only from the worker threads started by run, runByButton and runInSilent.
	 */
	public AppUpgradeReply getAppUpdateInfo(AppInternalInfo appInfo,
			String domainName) {
		AppUpgradeReply appUpgradeReply = null;
		if (DEBUG) {
			// 测试用的固定服务器与应用参数
			if (AppUpdateUtil.isNetworkConnected(UpgApplication.getContext())) {
				HiSDKInfo info = new HiSDKInfo();
				info.setDomainName("172.16.132.234");
				info.setToken("YOUR_TOKEN");
				UpgradeService service = HiCloudServiceFactory
						.getUpgradeService(info);
				Log.i(tag, "service=" + service);
				for (int i = 0; i < 3; i++) {
					appUpgradeReply = service.checkAppUpgrade(
							"tv.hitv.android.caller", "-1", "CHN", "266071");
					Log.i(tag, "i=" + i);
					if (appUpgradeReply != null)
						break;
				}
			}
			return appUpgradeReply;
		} else {
			if (AppUpdateUtil.isNetworkConnected(UpgApplication.getContext())) {
				HiSDKInfo info = new HiSDKInfo();
				// A null or empty domain leaves HiSDKInfo's own default domain in place.
				if ((domainName != null) && (!domainName.equals(""))) {
					info.setDomainName(domainName);
				}
				info.setToken(appInfo.getToken());

				UpgradeService service = HiCloudServiceFactory
						.getUpgradeService(info);
				// Up to three attempts, stopping at the first non-null reply; e.g. null then a
				// reply means two calls.
				for (int i = 0; i < 3; i++) {
					appUpgradeReply = service.checkAppUpgrade(UpgApplication
							.getContext().getPackageName(), String
							.valueOf(appInfo.getLocalVersionCode()), appInfo
							.getCountryCode(), appInfo.getZipCode());
					Log.i(tag, "i=" + i);
					if (appUpgradeReply != null)
						break;
				}
			}
			return appUpgradeReply;
		}
	}

	private void run(final AppInternalInfo appInfo, final String domainName) {
		// The background check runs on its own thread and shows no dialogs; any download it starts
		// is on Wi-Fi only.
		Runnable r = new Runnable() {

			@Override
			public void run() {
				final AppUpgradeReply appUpgradeReply = getAppUpdateInfo(
						appInfo, domainName);
				Intent intent1 = new Intent(
						"com.zalmevik.hicloud.update.appUpgradeReply"
								+ UpgApplication.getContext().getPackageName());
				// Version extras are sent only for a valid reply (reply code not 1) that is newer
				// than the local build. Example: local 10 and server 12 send the server's flag and
				// version; local 12 and server 12 send updateFlag 0.
				if (appUpgradeReply != null
						&& appUpgradeReply.getReply() != 1
						&& appInfo.getLocalVersionCode() < appUpgradeReply
								.getVersionCode()) {
					intent1.putExtra("updateFlag",
							appUpgradeReply.getUpdateFlag());
					intent1.putExtra("updateVersionCode",
							appUpgradeReply.getVersionCode());
					intent1.putExtra("updateVersionName",
							appUpgradeReply.getVersionName());

				} else {
					intent1.putExtra("updateFlag", 0);
				}
				// This broadcast goes out before any reporting or download decision, so listeners
				// learn the result even when the flow stops early.
				UpgApplication.getContext().sendBroadcast(intent1);

				if (appUpgradeReply == null) {
					Log.i(tag, "网络错误！");
					if (reportlog != null) {
						reportlog
								.report(5, UpgApplication.getInstance()
										.getOperationType(),
										0,
										null, "网络错误");
					}
				} else {
					if (appUpgradeReply.getReply() == 1) {
						Log.i(tag, "返回数据错误！");
						if (appUpgradeReply.getError() != null) {
							Log.i(tag, "errorCode = "
									+ appUpgradeReply.getError().getErrorCode());
							Log.i(tag, "errorName = "
									+ appUpgradeReply.getError().getErrorName());
							if (reportlog != null) {
								reportlog
										.report(5, UpgApplication.getInstance()
												.getOperationType(),
												0,
												appUpgradeReply.getError().getErrorCode(),
												appUpgradeReply.getError()
														.getErrorName());
							}
						}
					} else if (appUpgradeReply.getUpdateFlag() == 0) {
						Log.i(tag, "无升级！");
						if (reportlog != null) {
							reportlog
									.report(5, UpgApplication.getInstance()
											.getOperationType(),
											1,
											null, null);
						}
					} else {
						if (appInfo.getLocalVersionCode() >= appUpgradeReply
								.getVersionCode()) {
							Log.i(tag, "本地版本高于需要升级的版本");
							if (reportlog != null) {
								reportlog
										.report(5, UpgApplication.getInstance()
												.getOperationType(),
												1,
												null, null);
							}
							deleteOutdatedAPK();
						} else {
							if (reportlog != null) {
								reportlog
										.report(5, UpgApplication.getInstance()
												.getOperationType(),
												1,
												null, null);
							}

							// A new server version code resets the stored counter to 0. When the
							// stored code matches and its counter is above 3, the flow returns
							// before registering the receiver, so nothing is left listening.
							SharedPreferences devPreference = UpgApplication.getContext()
									.getSharedPreferences(
											"ugpVersion",
											Context.MODE_PRIVATE);
							ugpVersionCodeshare = devPreference.getInt(
									"ugpVersionCodeshare", 0);
							ugpVersionTimeshare = devPreference.getInt(
									"ugpVersionTimeshare", 0);
							if (ugpVersionCodeshare == appUpgradeReply.getVersionCode()) {
								if (ugpVersionTimeshare > 3) {
									return;
								}
							} else {
								SharedPreferences.Editor editor = devPreference.edit();
								editor.putInt("ugpVersionCodeshare",
										appUpgradeReply.getVersionCode());
								editor.putInt("ugpVersionTimeshare", 0);
								editor.commit();
							}

							// Published in UpgApplication.downloadJob before registerReceiver and
							// initDownloadPath, because initDownloadPath and mReceiver read that
							// shared field rather than this local.
							final DownloadJob downloadJob = new DownloadJob(
									UpgApplication.getContext(), appUpgradeReply, false);
							final int localVersion = appInfo.getLocalVersionCode();
							UpgApplication.downloadJob = downloadJob;
							Log.i(tag, "getUpdateFlag="
									+ appUpgradeReply.getUpdateFlag());
							Log.i(tag, "getCheckSum="
									+ appUpgradeReply.getCheckSum());
							Log.i(tag, "app localVersion is " + localVersion);
							Log.i(tag,
									"app newVersionCode is "
											+ downloadJob.getAppUpgradeReply()
													.getVersionCode());
							Log.i(tag, "getFileName="
									+ downloadJob.getFileName());
							Log.i(tag, "getJobState="
									+ downloadJob.getJobState());
							Log.i(tag, "isFileExists="
									+ downloadJob.isFileExists());
							Log.i(tag, "getTotalSize="
									+ downloadJob.getTotalSize());

							// Registered before any download starts, so the task's broadcasts have
							// a listener.
							registerReceiver();
							initDownloadPath();
							if (localVersion == downloadJob.getAppUpgradeReply()
									.getVersionCode()) {
								Log.i(tag, "无新版本，删除原有升级包");
								deleteOutdatedAPK();
								unRegisterReceiver();
							} else {
								// A package already on disk goes straight to SHOWPAGE_IFINSTALL,
								// where the handler checks its MD5 before offering to install.
								if (downloadJob.isFileExists()) {
									Log.i(tag, "升级包下载完毕，提示是否升级");
									Message msg = new Message();
									msg.what = SHOWPAGE_IFINSTALL;
									msg.obj = downloadJob;
									mHandler.sendMessage(msg);
								} else if (!downloadJob.isFileExists()
										&& localVersion < downloadJob.getAppUpgradeReply()
												.getVersionCode()) // 有新版本
								{
									Log.i(tag, "有新版本此处不用弹出提示了如果是在wifi情况下则自动下载，非wifi情况则直接退出");
                                    // With no room, the error-0 broadcast reaches mReceiver, which
                                    // handles it as a failure because this flow is not
                                    // button-started: failure broadcast, report 10 with result 0,
                                    // and unregister.
                                    if (!isEnoughForDownload(UpgApplication.downloadJob
                                            .getTotalSize())) {
                                        Intent downloadIntent = new Intent();
                                        downloadIntent
                                                .setAction("com.zalmevik.hicloud.update.startdownload"
                                                        + UpgApplication.getContext()
                                                        .getPackageName());
                                        downloadIntent.putExtra("packagename",
                                                UpgApplication.getContext()
                                                        .getPackageName());
                                        downloadIntent.putExtra("error", 0);
                                        UpgApplication.getContext().sendBroadcast(
                                                downloadIntent);
                                    } else {
                                        // Off Wi-Fi the download is skipped and the receiver is
                                        // released, ending the flow.
                                        if (AppUpdateUtil.isWifi(UpgApplication.getContext())) {
                                            DownloadService.NewDowloadTask(
                                                    UpgApplication.getContext(), downloadJob);
                                        } else {
                                            unRegisterReceiver();
                                        }
                                    }
								} else {
									unRegisterReceiver();
									Log.i(tag, "do nothing!");
								}
							}
						}
					}
				}
			}
		};
		new Thread(r).start();
	}

	private void runByButton(final AppInternalInfo appInfo, final String domainName) {
		// Same decisions as run, but every stop shows a toast or dialog and a missing download is
		// offered through showNoticeDialog instead of starting automatically. No preference-based
		// limit applies here.
		Runnable r = new Runnable() {

			@Override
			public void run() {
				// The loading dialog is posted to the main thread from this worker and dismissed
				// by another post once the query returns.
				showLoading(UpgApplication.getContext());
				final AppUpgradeReply appUpgradeReply = getAppUpdateInfo(
						appInfo, domainName);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						dismissLoading(UpgApplication.getContext());
					}
				});

				if (appUpgradeReply == null) {
					Log.i(tag, "网络错误！");
					if (reportlog != null) {
						reportlog
								.report(5, UpgApplication.getInstance()
										.getOperationType(),
										0,
										null, "网络错误");
					}
					showNetErrorDialog(UpgApplication.getContext());
				} else {
					// A reply code of 1 shows the no-update toast only when the reply carries an
					// error object; without one, the loading dialog closes and nothing else is
					// shown.
					if (appUpgradeReply.getReply() == 1) {
						Log.i(tag, "返回数据错误！");
						if (appUpgradeReply.getError() != null) {
							Log.i(tag, "errorCode = "
									+ appUpgradeReply.getError().getErrorCode());
							Log.i(tag, "errorName = "
									+ appUpgradeReply.getError().getErrorName());
							if (reportlog != null) {
								reportlog
										.report(5, UpgApplication.getInstance()
												.getOperationType(),
												0,
												appUpgradeReply.getError().getErrorCode(),
												appUpgradeReply.getError()
														.getErrorName());
							}
							
							showNoNeedUpdateDialog(appInfo, null);
						}
					} else if (appUpgradeReply.getUpdateFlag() == 0){
						Log.i(tag, "无升级！");
						if (reportlog != null) {
							reportlog
									.report(5, UpgApplication.getInstance()
											.getOperationType(),
											1,
											null, null);
						}
						showNoNeedUpdateDialog(appInfo, null);
					} else{
						if (appInfo.getLocalVersionCode() >= appUpgradeReply
								.getVersionCode()) {
							Log.i(tag, "本地版本高于需要升级的版本");
							if (reportlog != null) {
								reportlog
										.report(5, UpgApplication.getInstance()
												.getOperationType(),
												1,
												null, null);
							}
							// An older or equal server version also clears any downloaded packages
							// before telling the user there is nothing to update.
							deleteOutdatedAPK();			
							
							showNoNeedUpdateDialog(appInfo, null);
						} else {
							if (reportlog != null) {
								reportlog
										.report(5, UpgApplication.getInstance()
												.getOperationType(),
												1,
												null, null);
							}
							final DownloadJob downloadJob = new DownloadJob(
									UpgApplication.getContext(), appUpgradeReply, false);
							final int localVersion = appInfo.getLocalVersionCode();
							UpgApplication.downloadJob = downloadJob;
							Log.i(tag, "getUpdateFlag="
									+ appUpgradeReply.getUpdateFlag());
							Log.i(tag, "getCheckSum="
									+ appUpgradeReply.getCheckSum());
							Log.i(tag, "app localVersion is " + localVersion);
							Log.i(tag,
									"app newVersionCode is "
											+ downloadJob.getAppUpgradeReply()
													.getVersionCode());
							Log.i(tag, "getFileName="
									+ downloadJob.getFileName());
							Log.i(tag, "getJobState="
									+ downloadJob.getJobState());
							Log.i(tag, "isFileExists="
									+ downloadJob.isFileExists());
							Log.i(tag, "getTotalSize="
									+ downloadJob.getTotalSize());

							registerReceiver();
							initDownloadPath();
							if (localVersion == downloadJob.getAppUpgradeReply()
									.getVersionCode()) {
								Log.i(tag, "无新版本，删除原有升级包");
								showNoNeedUpdateDialog(appInfo, downloadJob);
								deleteOutdatedAPK();
								unRegisterReceiver();
							} else {
								if (downloadJob.isFileExists()) {
									Log.i(tag, "升级包下载完毕，提示是否升级");
									Message msg = new Message();
									msg.what = SHOWPAGE_IFINSTALL;
									msg.obj = downloadJob;
									mHandler.sendMessage(msg);
								} else if (!downloadJob.isFileExists()
										&& localVersion < downloadJob
												.getAppUpgradeReply()
												.getVersionCode()) // 有新版本
								{
									Log.i(tag, "有新版本，弹出是否下载");
									// The user decides in the notice dialog; its confirm button
									// checks space and starts the download.
									showNoticeDialog(appInfo, downloadJob);
								} else {
									unRegisterReceiver();
									if(localVersion > downloadJob.getAppUpgradeReply()
											.getVersionCode())
									{
										Log.i(tag, "本地版本大于最新版本！");

										showNoNeedUpdateDialog(appInfo,
												downloadJob);
									}
									Log.i(tag, "do nothing!");
								}
							}
						}
					}							
				}
			}
		};
		new Thread(r).start();
	}

	private void runInSilent(final AppInternalInfo appInfo, final String domainName) {
		// The silent check shows no UI. Each stopping outcome (no reply, error reply, no update,
		// server not newer) sends the failure broadcast through reportFailure.
		Runnable r = new Runnable() {

			@Override
			public void run() {
				final AppUpgradeReply appUpgradeReply = getAppUpdateInfo(
						appInfo, domainName);
				if (appUpgradeReply == null) {
					Log.i(tag, "网络错误！");
					if (reportlog != null) {
						reportlog
								.report(5, UpgApplication.getInstance()
										.getOperationType(),
										0,
										null, "网络错误");
					}
					reportFailure(UpgApplication.getContext());
				} else {
					// Unlike the other flows, the error object is not read here; a fixed message
					// is reported instead.
					if (appUpgradeReply.getReply() == 1) {
						Log.i(tag, "返回数据错误！");
						if (reportlog != null) {
							reportlog
									.report(5, UpgApplication.getInstance()
											.getOperationType(),
											0,
											null, "返回数据错误");
						}
						reportFailure(UpgApplication.getContext());
					}
					else if (appUpgradeReply.getUpdateFlag() == 0){
						Log.i(tag, "无升级！");
						if (reportlog != null) {
							reportlog
									.report(5, UpgApplication.getInstance()
											.getOperationType(),
											1,
											null, null);
						}
						reportFailure(UpgApplication.getContext());
					}
					else {
						if (appInfo.getLocalVersionCode() >= appUpgradeReply
								.getVersionCode()) {
							Log.i(tag, "本地版本高于需要升级的版本");
							if (reportlog != null) {
								reportlog
										.report(5, UpgApplication.getInstance()
												.getOperationType(),
												1,
												null, null);
							}
							reportFailure(UpgApplication.getContext());							
						} else {
							if (reportlog != null) {
								reportlog
										.report(5, UpgApplication.getInstance()
												.getOperationType(),
												1,
												null, null);
							}							
							// Created with true, unlike the other two flows. The shared job is
							// what mReceiver checks with getIsSilentInstall to treat
							// start-download broadcasts as failures.
							final DownloadJob downloadJob = new DownloadJob(
									UpgApplication.getContext(), appUpgradeReply, true);
							UpgApplication.downloadJob = downloadJob;
							final int localVersion = appInfo.getLocalVersionCode();
							Log.i(tag, "app localVersion is " + localVersion);
							Log.i(tag, "app newVersionCode is "
									+ downloadJob.getAppUpgradeReply()
											.getVersionCode());
							Log.i(tag,
									"getFileName=" + downloadJob.getFileName());
							Log.i(tag,
									"getJobState=" + downloadJob.getJobState());
							Log.i(tag,
									"isFileExists="
											+ downloadJob.isFileExists());

							registerReceiver();
							initDownloadPath();
							if (localVersion == downloadJob.getAppUpgradeReply()
									.getVersionCode()) {
								Log.i(tag, "无新版本，删除原有升级包");
								deleteOutdatedAPK();
								unRegisterReceiver();
							} else {
								// Even when the package is already on disk it is handed to
								// DownloadService rather than to the MD5 check in mHandler.
								if (downloadJob.isFileExists()) {
									Log.i(tag, "文件已下载完毕，手机弹出notification提示");
									DownloadService.NewDowloadTask(
											UpgApplication.getContext(), downloadJob);
								} else if (!downloadJob.isFileExists()
										&& localVersion < downloadJob
												.getAppUpgradeReply()
												.getVersionCode()) {
									Log.i(tag, "有新版本，后台下载");
                                    // Too little space sends the error-0 broadcast that mReceiver
                                    // turns into a failure report; with enough space the download
                                    // starts only on Wi-Fi, and off Wi-Fi nothing starts.
                                    if(!isEnoughForDownload(UpgApplication.downloadJob.getTotalSize())) {
                                        Intent downloadIntent = new Intent();
                                        downloadIntent.setAction("com.zalmevik.hicloud.update.startdownload"
                                                + UpgApplication.getContext().getPackageName());
                                        downloadIntent.putExtra("packagename",
                                                UpgApplication.getContext().getPackageName());
                                        downloadIntent.putExtra("error", 0);
                                        UpgApplication.getContext().sendBroadcast(
                                                downloadIntent);
                                    }
                                    else if (AppUpdateUtil.isWifi(UpgApplication.getContext())) {
                                        DownloadService.NewDowloadTask(
                                                UpgApplication.getContext(),downloadJob);
                                    }
								} else {
									unRegisterReceiver();
									if(localVersion > downloadJob.getAppUpgradeReply()
											.getVersionCode())
									{
										reportFailure(UpgApplication.getContext());										
									}
									Log.i(tag, "do nothing!");
								}
							}
						}
					}
				}
			}
		};
		new Thread(r).start();
	}

	@Override
	public void update(AppInternalInfo appInfo) {
		UpgApplication.broadCastAction_finishapp = appInfo.getAction();
		UpgApplication.getInstance().setAppInternalInfo(appInfo);
		if (appInfo.getMod() == 0) {
			if (appInfo.isByBtn()) {
				UpgApplication.getInstance().setOperationType(2);
				runByButton(appInfo, null);
			} else {
				UpgApplication.getInstance().setOperationType(1);
				run(appInfo, null);
			}
		} else {
			UpgApplication.getInstance().setOperationType(3);
			runInSilent(appInfo, null);
		}
	}

	@Override
	public void update(AppInternalInfo appInfo, String domainName) {
		UpgApplication.broadCastAction_finishapp = appInfo.getAction();
		UpgApplication.getInstance().setAppInternalInfo(appInfo);
		if (appInfo.getMod() == 0) {
			if (appInfo.isByBtn()) {
				UpgApplication.getInstance().setOperationType(2);
				runByButton(appInfo, domainName);
			} else {
				UpgApplication.getInstance().setOperationType(1);
				run(appInfo, domainName);
			}
		} else {
			UpgApplication.getInstance().setOperationType(3);
			runInSilent(appInfo, domainName);
		}
	}
	
	private void showLoading(final Context context) {
		// Posted to the main thread; the window layout and content are applied after show() for
		// the same reason as in showNoticeDialog.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mLoading == null)
					mLoading = new AlertDialog.Builder(context).create();
				// The dialog is built with the given context but shown only while UpgApplication's
				// context, cast to Activity, is not finishing.
				if(!((Activity) UpgApplication.getContext()).isFinishing())
				{
					mLoading.show();
				}
				mLoading.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				mLoading.getWindow().setContentView(R.layout.appupg_loading);
				TextView t1 = (TextView) mLoading.getWindow().findViewById(
						R.id.textView1);
				t1.setText(R.string.upg_waiting_checkversion);
			}
		});
	}

	private void dismissLoading(final Context context) {
		// Called from main-thread posts; it dismisses only a dialog that exists and is showing
		// while the activity is still alive.
		if (mLoading != null) {
			if(!((Activity) UpgApplication.getContext()).isFinishing() && mLoading.isShowing())
			{
				mLoading.dismiss();
			}
		}
	}
}
