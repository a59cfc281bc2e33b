/*
 * Downloads an upgrade file over HTTP into a temp file named from the URL's last path segment plus
 * the version code, then renames it to its final name once the copy loop ends while still
 * downloading. The constructor takes the URL, size and version from a DownloadJob and builds a
 * timer task that broadcasts an error code. run() does the transfer on the calling thread, while
 * resume() starts it on a new thread. pause() and cancel() only set the volatile status, which the
 * copy loop checks between chunks. Failures set ERROR and fire that broadcast one second later.
 */
package phone.hitv.android.appupdate.download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import phone.hitv.android.appupdate.UpgApplication;
import phone.hitv.android.appupdate.util.AppUpdateUtil;

/**
 * Downloads an upgrade file, resuming from a temp file if one is present.
 */
public class Download implements Runnable {

	// Max size of download buffer.
	private static final int MAX_BUFFER_SIZE = 1024;

	private Context mContext;

	private static final String tag = "AppUpdate- Download";
	
	/**
	 * Code sent by the error broadcast: -1 until a failure, 2 for a failure before a chunk was
	 * read or for a non-IO exception, and 0 for an IOException after a chunk was read; checkSpace
	 * sends 1 on its own.
	 */
	private int errorCode = -1;

	/**
	 * Static, so each new Download replaces it, and a delayed error broadcast runs the task of
	 * whichever instance was built last, with that instance's context and errorCode.
	 */
	public static TimerTask mTask;

	// These are the status codes.
	public static final int DOWNLOADING = 0;
	/**
	 * These values index STATUSES, so both must keep the same order.
	 */
	public static final int PAUSED = 1;
	public static final int COMPLETE = 2;
	public static final int CANCELLED = 3;
	public static final int ERROR = 4;

	private boolean isSient = false;

	private int versionCode;

	private DownloadJob downloadJob;

	// Download URL, total size in bytes, bytes downloaded so far and status.
	private URL url;
	private long size;
	private long downloaded;
	/**
	 * Volatile because pause() and cancel() write it from other threads while run() polls it in
	 * the copy loop.
	 */
	private volatile int status;

	public static final String STATUSES[] = { "Downloading", "Paused",
			"Complete", "Cancelled", "Error" };

	private String downloadPath;

	public Download(Context conext, String downloadPath, URL url,
			DownloadJob downLoadJob) {
		this.downloadPath = downloadPath;
		this.url = url;
		this.versionCode = downLoadJob.getAppUpgradeReply().getVersionCode();
		this.downloadJob = downLoadJob;
		size = downLoadJob.getTotalSize();
		downloaded = 0;
		status = DOWNLOADING;
		mContext = conext;
		// errorCode is read when the task runs, not when it is built, so it carries whatever code
		// the failing run set.
		mTask = new TimerTask() {
			@Override
			public void run() {
				Intent intent = new Intent();
                intent.setAction("com.zalmevik.hicloud.update.startdownload"
                        + mContext.getPackageName());
                intent.putExtra("packagename", mContext.getPackageName());
                intent.putExtra("error", errorCode);
                mContext.sendBroadcast(intent);
			}
		};
	}

	// Get this download's URL.
	public String getUrl() {
		return url.toString();
	}

	// Get this download's size.
	public long getSize() {
		return size;
	}

	// Get the number of bytes downloaded.
	public long getDownloaded() {
		return downloaded;
	}

	// Get this download's progress.
	public float getProgress() {
		// Percentage as a float, e.g. 512 of 2048 bytes gives 25.0; a size of 0 gives NaN or
		// Infinity.
		return (float) downloaded / size * 100;
	}

	// Get this download's status.
	public int getStatus() {
		return status;
	}

	// Pause this download.
	public void pause() {
		// Only the status changes; the loop exits after its current chunk and leaves the temp
		// file, so resume() can continue from its length.
		status = PAUSED;
		stateChanged();
	}

	// Resume this download.
	public void resume() {
		status = DOWNLOADING;
		stateChanged();
		// Starts run() on a new thread, which recomputes the resume point from the temp file.
		download();
	}

	// Cancel this download.
	public void cancel() {
		status = CANCELLED;
		stateChanged();
	}

	// Mark this download as having an error.
	private void error(String errorMsg) throws Exception {
		status = ERROR;
		stateChanged();
		// The thrown exception reaches run()'s general catch, which sends error code 2.
		throw new Exception(errorMsg);
	}

	// Start or resume downloading.
	private void download() {
		Thread thread = new Thread(this);
		thread.start();
	}

	// Get file name portion of URL.
	private String getFileName(URL url) {

		// getFile() keeps any query string; the result is used only in the completion log message.
		String fileName = url.getFile();

		return downloadPath
				+ fileName.substring(fileName.lastIndexOf("/") + 1);
	}

	/**
	 * For a URL ending in "/app.apk" with version 12 this gives downloadPath + "app_12.apk.tmp"; a
	 * name with no dot gives "app_12.tmp".
	 */
	private String getDownloadFileTmpPath() {
		String newFileName = null;
		String apkName = url.toString().substring(
				url.toString().lastIndexOf("/") + 1,
				url.toString().length());
		if (apkName.lastIndexOf(".") == -1) {
			newFileName = apkName + "_" + versionCode;
		} else {
			String apkBaseName = apkName.substring(0,
					apkName.lastIndexOf("."));
			String apkExtension = apkName.substring(
					apkName.lastIndexOf(".") + 1,
					apkName.length());
			newFileName = apkBaseName + "_" + versionCode + "." + apkExtension;
		}
		return downloadPath + newFileName + ".tmp";
	}

	/**
	 * Must stay in step with getDownloadFileTmpPath and DownloadJob.getFileName, since the
	 * finished temp file is renamed to this path and the job checks for it there.
	 */
	private String getDownloadFilePath() {
		String newFileName = null;
		String apkName = url.toString().substring(
				url.toString().lastIndexOf("/") + 1,
				url.toString().length());
		if (apkName.lastIndexOf(".") == -1) {
			newFileName = apkName + "_" + versionCode;
		} else {
			String apkBaseName = apkName.substring(0,
					apkName.lastIndexOf("."));
			String apkExtension = apkName.substring(
					apkName.lastIndexOf(".") + 1,
					apkName.length());
			newFileName = apkBaseName + "_" + versionCode + "." + apkExtension;
		}
		return downloadPath + newFileName;
	}

	/**
	 * Runs synchronously on the calling thread after storing the flag.
	 */
	public void run(boolean isSient) {
		setSient(isSient);
		run();
	}

	// Download file.
	public void run() {
		// 0 until a chunk has been read in the current pass, then 1; the IOException handler uses
		// it to choose the error code.
		int flag = 0;
		RandomAccessFile file = null;
		InputStream stream = null;
		HttpURLConnection httpConnection = null;
		// create downloadPath directory if it is not exists!
		File downloadPathFile = new File(downloadPath);
		if (!downloadPathFile.exists()) {
			downloadPathFile.mkdirs();
		}

		String downloadFilePath = getDownloadFilePath();
		File downloadFile = new File(downloadFilePath);
		String downloadFileTmpPath = getDownloadFileTmpPath();
		File downloadTmpFile = new File(downloadFileTmpPath);

		// If the file already exists, then download is complete.
		if (downloadFile.exists()) {
			String msg = "!!!!!!DownloadFile(Path:" + downloadFilePath
					+ ") From URL(" + url
					+ ") download Finished last time...";
			msg += " return Directly!";
			print(msg);
		} else {
			long last_broken_point;
			if (downloadTmpFile.exists()) {
				last_broken_point = downloadTmpFile.length();
				String msg = "!!!!!!Tmp File(Path:" + downloadFileTmpPath
						+ ") is exist,";
				msg += " last download's action hasn't finished. ";
				msg += "BorkenPoint:" + last_broken_point;
				print(msg);
				// Resumes one buffer before the temp file's end so a partly written last chunk is
				// fetched again, e.g. length 5000 resumes at 3976; lengths up to 1024 restart at
				// 0.
				if (last_broken_point - MAX_BUFFER_SIZE > 0)
					downloaded = last_broken_point - MAX_BUFFER_SIZE;
				else
					downloaded = 0;
			} else {
				String msg = "!!!!!!Tmp File(Path:" + downloadFileTmpPath
						+ ") is not exist,";
				msg += " it is a new download action.";
				print(msg);
				downloaded = 0;
			}
			try {
				// Open connection to URL.
				httpConnection = (HttpURLConnection) url.openConnection();
				httpConnection.setConnectTimeout(6000);
				httpConnection.setReadTimeout(8000);
				httpConnection.setRequestMethod("GET");
				httpConnection.setRequestProperty("Accept-Language", "zh-CN");
				httpConnection.setRequestProperty("Referer", url.toString());
				httpConnection.setRequestProperty("Charset", "UTF-8");
				// Asks only for the missing bytes, e.g. "bytes=3976-9999" for a size of 10000.
				httpConnection.setRequestProperty("Range", "bytes="
						+ downloaded + "-" + (size - 1));
				httpConnection.connect();
				print("start connect:");
				int responseCode = httpConnection.getResponseCode();
				System.out.println("responseCode="+responseCode);
				print("responseCode from connect url is:" + responseCode);
				// Make sure response code is 200 or 206.
				if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK
						&& httpConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					error("ResponseCode from server connect Error");
				}

				// A 200 means the server ignored the range and sends the whole file, so writing
				// must start again at offset 0.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					downloaded = 0;
				}
				// Open the temp file and seek to the resume position.
				file = new RandomAccessFile(downloadFileTmpPath, "rw");
				file.seek(downloaded);

				stream = httpConnection.getInputStream();
				while (status == DOWNLOADING && downloaded < size) {
					byte buffer[];

					// Chunks are at most 1024 bytes and the last is trimmed so no more than size
					// bytes are read, e.g. 300 left gives a 300-byte buffer.
					if (size - downloaded > MAX_BUFFER_SIZE) {
						buffer = new byte[MAX_BUFFER_SIZE];
					} else {
						buffer = new byte[(int) (size - downloaded)];
					}

					if (status == CANCELLED) {
						break;
					} else {
						flag = 0;
					}

					// Read from server into buffer.
					int read = stream.read(buffer);
					// An early end of stream leaves the loop with status still DOWNLOADING, so the
					// block below marks it complete as well.
					if (read == -1)
						break;
					flag = 1;
					// Write buffer to file.
					file.write(buffer, 0, read);
					downloaded += read;

					// Runs after every chunk; a failed check sets ERROR, which ends the loop.
					checkSpace();
				}

				/*
				 * Change status to complete if this point was reached because
				 * downloading has finished.
				 */
				if (status == CANCELLED) {
					file.close();
				} else if (status == DOWNLOADING) {
					status = COMPLETE;
					stateChanged();
					downloaded = size;
					print(getFileName(url)
							+ "...Download Task Finished....." + url.toString());
					file.close();
					File destFile = new File(downloadFileTmpPath);
					// After the rename the next run finds the final file and returns at once.
					destFile.renameTo(new File(getDownloadFilePath()));
				}
			} catch (IOException ioException) {
				if (flag == 0) {
					// 连接或读取数据出错，错误码为：2
					errorCode = 2;
				} else if (flag == 1) {
					// 写数据出错，错误码为：0
					errorCode = 0;
				}

				// checkSpace may already have set ERROR, so the status change is logged only once.
				if (status != ERROR) {
					status = ERROR;
					stateChanged();
				}
				print("IOException Happened in downloading process: "
						+ ioException.getMessage());
				try {
					scheduleErrorBroadcast();
				} catch (Exception e) {

				}
			} catch (Exception exception) {
				if (status != ERROR) {
					status = ERROR;
					stateChanged();
				}
				print("Exception Happened in downloading process: "
						+ exception.getMessage());
				try {
					errorCode = 2;
					scheduleErrorBroadcast();
				} catch (Exception e) {

				}
			} finally {
				/*
				 * Close file and disconnect the Http Connection to the URL.
				 */
				if (file != null) {
					try {
						file.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (httpConnection != null) {
					httpConnection.disconnect();
				}
			}
		}
	}

	/**
	 * 检测磁盘空间是否足够下载
	 */
	private void checkSpace() {

		// Checks room for the whole file size, not just the bytes still missing.
		boolean hasEnoughSpace = this.isEnoughForDownload(size);

		if (!hasEnoughSpace) {
			Intent intent = new Intent();
            intent.setAction("com.zalmevik.hicloud.update.startdownload"
                    + mContext.getPackageName());
            intent.putExtra("packagename", mContext.getPackageName());
            intent.putExtra("error", 1);
            mContext.sendBroadcast(intent);
            // The loop ends without an exception, so no delayed broadcast follows; code 1 is sent
            // here directly.
            status = ERROR;
		}
	}

	/**
	 * 判断磁盘空间是否足够
	 * 
	 * @param fileSize
	 * @return
	 */
	private boolean isEnoughForDownload(long fileSize) {
		int diskType = UpgApplication.getInstance().getFilePathInfo()
				.getDiskType();

		boolean hasEnoughSpace = false;
		// Disk type 1 and 2 select the flash or SD card check; any other type counts as not enough
		// space, so the download stops after its first chunk.
		switch (diskType) {
		case 1:
			hasEnoughSpace = AppUpdateUtil.isFlashEnoughForDownload(fileSize);
			break;
		case 2:
			hasEnoughSpace = AppUpdateUtil.isSDCardEnoughForDownload(fileSize);
			break;
		default:
			break;
		}

		return hasEnoughSpace;
	}

	private void scheduleErrorBroadcast() {
		// A one-shot timer fires after 1000 ms and cancels itself so its thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				mTask.run();
			}
		}, 1000);
	}

	// Log the status change.
	private void stateChanged() {
		print("---------DownloadTask's Status change to " + status);
	}

	public static void main(String args[]) {

	}

	public void print(String message) {
		Log.i(tag, message);
	}

	public boolean isSient() {
		return isSient;
	}

	public void setSient(boolean isSient) {
		this.isSient = isSient;
	}

}
