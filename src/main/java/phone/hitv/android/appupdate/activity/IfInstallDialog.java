/*
 * Shows the prompt to install a downloaded update and acts on the user's answer. launch passes an
 * action code and a DownloadJob in the intent; onCreate fills in the version, size and description
 * from that job and wires up the buttons. Confirm installs the APK from the stored file path.
 * Cancel either records a declined version or, for forced updates, ends the host app, and both
 * buttons report to ReportLog. A static resume counter closes the dialog when it returns to the
 * foreground after its first display.
 */
package phone.hitv.android.appupdate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import phone.hitv.android.appupdate.ConstantUpg;
import phone.hitv.android.appupdate.R;
import phone.hitv.android.appupdate.ReportLog;
import phone.hitv.android.appupdate.ReportLogUtil;
import phone.hitv.android.appupdate.UpgApplication;
import phone.hitv.android.appupdate.api.AppUpdateInternalApi;
import phone.hitv.android.appupdate.api.impl.AppUpdateInternalApiImpl;
import phone.hitv.android.appupdate.download.DownloadJob;
import phone.hitv.android.appupdate.util.AppUpdateUtil;

public class IfInstallDialog extends Activity {

	
	private static final String tag = "AppUpdate- IfInstallDialog";
	public static final String EXTRA_DOWNLOADJOB = "downloadJob";
	public static final String EXTRA_ACTION = "action";
	
	/**
	 * Captured once at construction, so a service set later is not seen by this instance; every
	 * report below is guarded against null.
	 */
	public ReportLog reportlog = ReportLogUtil.getInstance().getLogService();
	private TextView versioninfo, appsize, ugpdesc,
			forcetext;
	private Button btn_Confirm;
	private Button btn_Cannel;
	private AppUpdateInternalApi mUpdateApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appupg_notice_dialog);
		
		Log.i(tag, "=========================>TipDialog onCreate!");

		Intent intent = getIntent();
		// launch must have put the job in the intent, because the calls below dereference it
		// without a check.
		final DownloadJob downloadJob = (DownloadJob) intent
				.getSerializableExtra(EXTRA_DOWNLOADJOB);
		// Defaults to -1, which matches no case in the confirm handler, so confirm then does
		// nothing.
		final int action = intent.getIntExtra(EXTRA_ACTION, -1);

		Log.i(tag, "action=" + action);
		Log.i(tag, "getFileName=" + downloadJob.getFileName());

		versioninfo = (TextView) findViewById(R.id.versioninfo);
		versioninfo.setText(getString(R.string.new_versioninfo, downloadJob.getAppUpgradeReply().getVersionName()));

		appsize = (TextView) findViewById(R.id.appsize);

		String appSizeByte = AppUpdateUtil.formatSpaceText(downloadJob.getTotalSize());

		appsize.setText(getString(R.string.new_upg_size, appSizeByte));

		ugpdesc = (TextView) findViewById(R.id.ugpdesc);

		// Appending an empty string turns a null description into the text "null" instead of
		// passing null to setText.
		ugpdesc.setText(downloadJob.getAppUpgradeReply().getDesc() + "");

		mUpdateApi = new AppUpdateInternalApiImpl(IfInstallDialog.this);

		forcetext = (TextView) findViewById(R.id.forcetext);

		// The forced-update notice appears only for a forced reply whose stored operation type is
		// not the button type.
		if (downloadJob.getAppUpgradeReply().getUpdateFlag() == ConstantUpg.UpdategFlag.FORCE&&UpgApplication.getInstance().getOperationType()!=ConstantUpg.OperationType.BUTTON) {
			forcetext.setVisibility(View.VISIBLE);
		}

		btn_Confirm = (Button) findViewById(R.id.continue_ts);

		btn_Confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i(tag, "OK!");
				switch (action) {
				case AppUpdateInternalApiImpl.SHOWPAGE_IFINSTALL:

					Log.i(tag, "INSTALL!");
					try {
						// The two parts are joined with no separator, so the stored path must end
						// with one, e.g. /data/upg/ plus a.apk.
						String apkPath = UpgApplication.getInstance().getFilePathInfo().getFilePath() + downloadJob.getFileName();
						Log.i(tag, "apkPath=" + apkPath);

						boolean forceInstall = false;
						if (ConstantUpg.UpdategFlag.FORCE == downloadJob.getAppUpgradeReply().getUpdateFlag()) {
							forceInstall = true;
						}
						AppUpdateUtil.installApk(IfInstallDialog.this, apkPath, forceInstall);
						// Success is reported as soon as installApk returns without throwing; an
						// exception instead reports FAILED with its message.
						if (reportlog != null) {
							reportlog.report(ConstantUpg.UpdategStage.INSTALL,
									UpgApplication.getInstance()
											.getOperationType(),
									ConstantUpg.UpgradeResult.SUCCESS, null, null);
						}
					} catch (Exception e) {
						Log.i(tag, e.toString());
						if (reportlog != null) {
							reportlog.report(ConstantUpg.UpdategStage.INSTALL, UpgApplication.getInstance()
									.getOperationType(),
									ConstantUpg.UpgradeResult.FAILED, null,
									e.getMessage());
						}
					}

					break;
				default:
					break;
				}

			}
		});


		btn_Cannel = (Button) findViewById(R.id.exit_ts);
		// Cancel is hidden for forced updates and for the button operation type, which leaves
		// confirm as the only button; the back key still triggers its handler.
		if (downloadJob.getAppUpgradeReply().getUpdateFlag() == ConstantUpg.UpdategFlag.FORCE
				||UpgApplication.getInstance().getOperationType() ==
					ConstantUpg.OperationType.BUTTON) {
			btn_Cannel.setVisibility(View.GONE);
		}
		btn_Cannel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i(tag, "CANCEL!");
				Log.i(tag, "TempUpg.downloadJob=" + UpgApplication.downloadJob);

				if (reportlog != null) {
					reportlog.report(ConstantUpg.UpdategStage.INSTALL,
							UpgApplication.getInstance()
									.getOperationType(),
							ConstantUpg.UpgradeResult.FAILED, null, "取消安装");
				}

				// The branch below reads the update flag of the global job, while the version code
				// it saves comes from this dialog's own job.
				if (UpgApplication.downloadJob != null) {
					Log.i(tag, "TempUpg.downloadJob.getAppUpgradeReply()="
							+ UpgApplication.downloadJob.getAppUpgradeReply());
					Log.i(tag,
							"TempUpg.downloadJob.getAppUpgradeReply().getUpdateFlag()="
									+ UpgApplication.downloadJob
											.getAppUpgradeReply()
											.getUpdateFlag());

					if (ConstantUpg.UpdategFlag.FORCE == UpgApplication.downloadJob
							.getAppUpgradeReply().getUpdateFlag()) {
						finishApp();
					} else {
						// not forceupg,record times
						SharedPreferences dtvSharedPreferences = getSharedPreferences(
								"ugpVersion", Context.MODE_PRIVATE);
						// Counts how many times a non-forced update was declined (a stored 2
						// becomes 3) and saves the version code the count applies to; commit
						// writes synchronously.
						int ugpVersionTimeshare = dtvSharedPreferences.getInt(
								"ugpVersionTimeshare", 0);
						ugpVersionTimeshare++;
						SharedPreferences.Editor editor = dtvSharedPreferences
								.edit();
						editor.putInt("ugpVersionCodeshare", downloadJob
								.getAppUpgradeReply().getVersionCode());
						editor.putInt("ugpVersionTimeshare",
								ugpVersionTimeshare);
						editor.commit();

						finish();
					}

				} else {
					finish();
				}

			};
		});

		// Reset so that the first onResume after creation counts as 1 and leaves the dialog open.
		UpgApplication.resumeCount=0;

	}

	/**
	 * Starts the dialog for the given action and download job.
	 */
	public static void launch(Context c, int action, DownloadJob d) {
		Intent i = new Intent(c, IfInstallDialog.class);
		// SINGLE_TOP reuses a dialog already on top of the task instead of stacking another; this
		// class does not override onNewIntent, so that instance keeps showing its earlier job.
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra(EXTRA_ACTION, action);
		i.putExtra(EXTRA_DOWNLOADJOB, d);

		c.startActivity(i);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.i(tag, "requestCode=" + requestCode);
		Log.i(tag, "resultCode=" + resultCode);

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(tag, "TipDialog==============>onResume");
		// The first resume after onCreate is the initial display. Any later one, after the dialog
		// was covered and shown again, closes it, and for a forced update also ends the app, but
		// only while the global job is set.
		UpgApplication.resumeCount++;
		Log.i(tag, "TempUpg.resumeCount=" + UpgApplication.resumeCount);
		if (UpgApplication.downloadJob != null) {
			if (ConstantUpg.UpdategFlag.FORCE == UpgApplication.downloadJob.getAppUpgradeReply().getUpdateFlag()&&UpgApplication.resumeCount!=1) {
				finishApp();
			} else {
				if (UpgApplication.resumeCount != 1) {
					finish();
				}
			}
		}

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Resetting here makes the next resume count as the first again, so a dialog that saved
		// its state while going to the background stays open when it returns.
		UpgApplication.resumeCount = 0;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		UpgApplication.resumeCount = 0;
	}
	
	private void finishApp()
	{
		finish();
		mUpdateApi.finishApp();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back on key down runs the cancel handler even when that button is hidden, and the event
		// then still goes on to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// back key acts as cancel
				btn_Cannel.performClick();
			}
		}
		return super.dispatchKeyEvent(event);
	}

}
