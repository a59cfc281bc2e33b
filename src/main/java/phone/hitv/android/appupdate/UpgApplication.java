/*
 * Process-wide store for update state, split between a lazily created instance (file paths, app
 * info, operation type) and static fields (context, current download job, dialog resume count,
 * flags). IfInstallDialog reads the operation type and file path through getInstance and the job
 * through the static field, so both must be set before the dialog opens.
 */
package phone.hitv.android.appupdate;

import android.content.Context;

import phone.hitv.android.appupdate.bean.AppInternalInfo;
import phone.hitv.android.appupdate.bean.FilePathInfo;
import phone.hitv.android.appupdate.download.DownloadJob;

/**
 * singleton to save some global information
 */
public class UpgApplication {
	private FilePathInfo filePathInfo = new FilePathInfo();

	private static UpgApplication instance = null;

	/**
	 * Current job shared through a static field; IfInstallDialog's cancel and resume paths read
	 * its update flag and take no special action while it is null.
	 */
	public static DownloadJob downloadJob = null;
	private int operationType;

	private static Context context = null;
	// try update if enter in backgroud
	private static boolean isUpdateOnBack = false;
	// store AppInternalInfo object
	private AppInternalInfo appInternalInfo = null;
	public static boolean installComplete = false;
	// counts onResume calls of IfInstallDialog
	public static int resumeCount = 0;

	// broadcast action
	public static String broadCastAction_finishapp = null;

	public AppInternalInfo getAppInternalInfo() {
		return appInternalInfo;
	}

	public void setAppInternalInfo(AppInternalInfo appInternalInfo) {
		this.appInternalInfo = appInternalInfo;
	}

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context mContext) {
		context = mContext;
	}

	public static UpgApplication getInstance() {
		if (instance == null) {
			instance = new UpgApplication();
		}
		return instance;
	}

	/**
	 * Replacing the instance swaps its file path, app info and operation type but leaves every
	 * static field as it was.
	 */
	public static void setInstance(UpgApplication instance) {
		UpgApplication.instance = instance;
	}

	public FilePathInfo getFilePathInfo() {
		return filePathInfo;
	}

	public void setFilePathInfo(FilePathInfo filePathInfo) {
		this.filePathInfo = filePathInfo;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public int getOperationType() {

		return this.operationType;
	}

	public static boolean isUpdateOnBack() {
		return isUpdateOnBack;
	}

	public static void setUpdateOnBack(boolean isUpdateOnBack) {
		UpgApplication.isUpdateOnBack = isUpdateOnBack;
	}

}
