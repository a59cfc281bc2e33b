/*
 * Holds one upgrade job: the server's upgrade reply, a silent-install flag, a job state, progress
 * and total size. Download reads the reply's version code and the total size from it, and the job
 * derives the same versioned file name that Download writes, so isFileExists can find a finished
 * download under the app's configured file path.
 */
package phone.hitv.android.appupdate.download;

import android.content.Context;
import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;

import java.io.File;
import java.io.Serializable;

import phone.hitv.android.appupdate.UpgApplication;

/**
 * This class descripts a downloading file
 */
public class DownloadJob implements Serializable
{

	private static final long serialVersionUID = -4648424439420567776L;
	
	/**
	 * Values for jobState; the field starts at 0, which matches none of them until setJobState is
	 * called.
	 */
	public class JobState
	{
		// download Job is not start
		public static final int NO = 1;
		
		public static final int DOWNLOADING = 2;

		public static final int COMPLETED = 3;
		
	}
	private static final String tag = "AppUpdate- DownloadJob";
	private String fileName;
	private AppUpgradeReply appUpgradeReply;
	private boolean isSilentInstall;
	private int jobState;
	private int mProgress;
	private long mTotalSize;



	public DownloadJob(Context context, AppUpgradeReply appUpgradeReply,
			boolean isSilentInstall)
	{
		this.appUpgradeReply = appUpgradeReply;
		this.isSilentInstall = isSilentInstall;
		// Download takes this as its byte count, ending the copy loop and bounding the Range
		// header.
		this.mTotalSize = appUpgradeReply.getSize();
	}

	public boolean getIsSilentInstall()
	{
		return isSilentInstall;
	}

	public void setIsSilentInstall(boolean isSilentInstall)
	{
		this.isSilentInstall = isSilentInstall;
	}

	public int getJobState()
	{
		return jobState;
	}

	public void setJobState(int jobState)
	{
		this.jobState = jobState;
	}

	public AppUpgradeReply getAppUpgradeReply()
	{
		return appUpgradeReply;
	}

	public void setAppUpgradeReply(AppUpgradeReply appUpgradeReply)
	{
		this.appUpgradeReply = appUpgradeReply;
	}

	public int getProgress()
	{
		return mProgress;
	}

	public void setProgress(int progress)
	{
		this.mProgress = progress;
	}

	public void setTotalSize(int mTotalSize)
	{
		this.mTotalSize = mTotalSize;
	}

	public long getTotalSize()
	{
		return mTotalSize;
	}

	/**
	 * Built from the reply's download URL each time, not from the fileName field, e.g.
	 * ".../dir/app.apk" with version 12 gives "app_12.apk"; a name with no dot gives "app_12".
	 */
	public String getFileName()
	{
		String url = appUpgradeReply.getDownloadUrl();
		String newFileName = null;
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		if (fileName.lastIndexOf(".") == -1)
		{
			newFileName = fileName + "_" + appUpgradeReply.getVersionCode();
		} else
		{
			String img_preName = fileName.substring(0, fileName.lastIndexOf("."));
			String img_lastName = fileName.substring(fileName.lastIndexOf(".") + 1,
					fileName.length());
			newFileName = img_preName + "_" + appUpgradeReply.getVersionCode() + "."
					+ img_lastName;

		}
		return newFileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public Boolean isFileExists()
	{
		// The file path is prefixed directly, so it must end with a separator for the name to land
		// inside that directory.
		String filePath = UpgApplication.getInstance().getFilePathInfo().getFilePath();
		return getFileExistsState(filePath + getFileName());
	}

	private boolean getFileExistsState(String fileName)
	{
		boolean resultBoolean = false;

		File f = new File(fileName);
		if (f.exists())
		{
			Log.i(tag,fileName + " already exists!");
			resultBoolean = true;
		} else
		{
			Log.i(tag,fileName + " not exists!");
		}
		return resultBoolean;
	}

}
