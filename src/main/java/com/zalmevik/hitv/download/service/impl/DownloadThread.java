/*
 * Downloads one byte range (a Part) of a DownloadTask's file over HTTP and writes it into the
 * task's save file at that range's offset. run calls download, which wraps
 * doDownloadTheFileProcess. That method refreshes the URL token, sends a Range GET through a
 * pooled Apache client and streams the body into a RandomAccessFile, while a helper thread saves
 * the part's progress through DownloadService. exceptionType records the stage reached, so when an
 * exception escapes, download's finally block can choose between retrying (stages 0–7, up to three
 * times in a row) and marking the task failed (stages 11–16). When the sum of all parts' lengths
 * reaches the app size, downloadFinishProcess marks the task finished, updates the database and
 * broadcasts the result.
 */
package com.zalmevik.hitv.download.service.impl;

import android.content.Intent;

import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.download.bean.state.Downloading;
import com.zalmevik.hitv.download.bean.state.Finished;
import com.zalmevik.hitv.download.bean.state.Pause;
import com.zalmevik.hitv.download.service.DownloadService;
import com.zalmevik.hitv.environment.EnvironmentService;
import com.zalmevik.hitv.http.HttpClientPool;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.util.CalculateDate;
import com.zalmevik.hitv.util.CommonTools;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;

public class DownloadThread extends Thread {
	/**
	 * Log tag passed to HiLog by print.
	 */
	private static final String TAG = "DownloadThread";
	/**
	 * Starts as the task's download URL; each attempt replaces it with a copy carrying a fresh
	 * token.
	 */
	private URL url;
	/**
	 * Opened lazily on the first write. closeStream closes it and resets it to null, so a retry
	 * reopens the file and seeks again.
	 */
	private RandomAccessFile raf;
	private InputStream is;
	/**
	 * The byte range this thread owns. Its current length is advanced after every read and is also
	 * read by the checkpoint thread and by isFinished.
	 */
	private Part part;
	private HttpURLConnection urlConnection;
	private DownloadTask resource;
	private DownloadService downloadService;
	/**
	 * Stage marker set before each risky step and read in download's finally block. 0–7 mean
	 * retryable stages and 11–16 mean HTTP failures. 8, the initial value, makes the finally block
	 * do nothing.
	 */
	private int exceptionType = 8;
	/**
	 * Counts consecutive failed attempts. It is reset to 0 after any successful read, so only
	 * back-to-back failures use up the three retries.
	 */
	int networkErrorRetryNum = 0;
	boolean isFinish = false;
	/**
	 * Bytes read in the current attempt. The checkpoint thread compares it against
	 * downloadSaveUnitSize to decide when to save progress.
	 */
	int downloadSizeUnit = 0;
	int downloadSaveUnitSize = 0;
	/**
	 * Keeps the checkpoint thread running. Every exit path of the read loop sets it to false,
	 * which ends that thread.
	 */
	boolean isDownloading = false;
	/**
	 * Held in fields so closeStream can abort the request and drain the entity from any exit path.
	 */
	HttpGet request = null;
	HttpEntity entity = null;

	/**
	 * Throws MalformedURLException right away if the task's URL string cannot be parsed, before
	 * any thread starts. The file is not opened here.
	 */
	public DownloadThread(DownloadService downloadService, DownloadTask downloadTask, Part part) throws MalformedURLException {
		this.url = new URL(downloadTask.getAppDownloadUrl());
		this.raf = null;
		this.part = part;
		this.resource = downloadTask;
		this.downloadService = downloadService;
	}

	public DownloadTask getResource() {
		return resource;
	}

	public void run() {
		this.download();

	}

	/**
	 * Entry point for each attempt. Exceptions are caught so that the finally block can decide
	 * what to do based on the stage in exceptionType. A retry is a nested call to this method from
	 * inside finally, so each retry adds one stack level, at most three deep.
	 */
	private void download() {
			try {
				doDownloadTheFileProcess();
			} catch (Exception e) {
				// Clean up after a failed attempt. A failure while closing is only logged, so the
				// retry decision below still runs.
				this.isFinish = false;
				this.isDownloading = false;
				this.print("Thread:" + this.part.getPartName() + "ExceptionType:"
						+ this.exceptionType + " " + e.toString() + "downloadState:"+resource.getState().toString());
				try {
					closeStream(is, this.urlConnection, raf);
				} catch (Exception e1) {
					e1.printStackTrace();
					this.print("error in close stream");
				}
				e.printStackTrace();
			} finally {
				// A pause overrides any error code: no retry and no failure record are made.
				if (resource.getState() instanceof Pause) {
					this.print("target status changed and pause download process!!!!!!!!!!!!!!!!");
				} else {
					// Stage 8, the value left after normal completion, matches no case here. After
					// success the finally block only logs.
					switch (this.exceptionType) {
					// HTTP-level failures (for example a 403 sets 11) go straight to FAILED with
					// no retry.
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
						if (!(resource.getState() instanceof Pause)) {
							downloadErrProcess();
						}
						break;
					// Read, seek and write stages are retried. With the counter at 1, 2 and 3 the
					// attempt runs again; on the fourth consecutive failure the task becomes
					// FAILED with the error code for the last stage.
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
						this.networkErrorRetryNum++;
						print("Network Error Exception Happens in downloadThreadProcess(), exceptionType is "+ this.exceptionType+ ",networkErrorRetryNum is"+ this.networkErrorRetryNum);
						if (networkErrorRetryNum <= 3) {
							this.print("Thread:" + this.part.getPartName()
									+ "...wait for 0s to try again(NetWork Error Retry)!!!");
							this.download();
						} else {
							if (!(resource.getState() instanceof Pause)) {
								// change downloadTask status to Failed and
								// update to db
								downloadErrProcess();

							}
						}
						break;
					}
				}
			
				this.print("--------------????????DownloadTask(appName:"
						+ resource.getAppName()
						+ ") thread finished!!!!____________________?????????");
			}
	}

	/**
	 * 加新token
	 * @param url
	 * @return URL
	 * @throws Exception
	 */
	public URL getUrlWithNewToken(URL url) throws Exception {
		// Swaps the value of the token query parameter for one fetched from the remote service. If
		// no token is returned, or the URL has no "&token=" or "?token=" parameter, the URL comes
		// back unchanged.
		String url_ori = url.toString();
		String newToken = HiCommonServiceUtil.getRemoteService().getNewToken();
		if(CommonTools.isEmpty(newToken)){
			print("new Token is null:"+url_ori);
		}
		else {
			// "&token=" and "?token=" are both 7 characters long, so index+7 always points just
			// past the '=' whichever one matched.
			int index = url_ori.indexOf("&token=");
			print("before replace:"+url_ori+" index: "+index);
			if(index == -1){
				index = url_ori.indexOf("?token=");
			}	
			if(index != -1){
				String oldToken = url_ori.substring(index+7);
				String newUrl = "";
				String newUrl_before = "";
				// An empty remainder means the parameter is the last thing in the URL with no
				// value, so the new token is simply appended.
				if(CommonTools.isEmpty(oldToken)){
					newUrl = url_ori+newToken;
					
				}
				else {
					
					// Only the text up to the next '&' is the old value. For example,
					// "?a=1&token=abc&b=2" gives "abc", and the rebuilt URL is "?a=1&token=" plus
					// the new token plus "&b=2".
					int tokenEnd_index = oldToken.indexOf("&");
					if(tokenEnd_index != -1){
						oldToken = oldToken.substring(0,tokenEnd_index);
					}
					
					print("after subString oldToken, length:"+oldToken.length());
					
					newUrl_before = url_ori.substring(0,index+7);
					newUrl_before += newToken;
					newUrl = newUrl_before + url_ori.substring(index+7+oldToken.length());
					
				}
				
				print("after replace:"+newUrl);
				url = new URL(newUrl);
			}
					
		}
		return url;
	}

	/**
	 * 调用数据下载
	 */

	private void doDownloadTheFileProcess() throws Exception {

		// Clear any error code left from an earlier attempt. Stage 1 covers the token fetch and
		// the request, so a failure here is retried.
		resource.setErrorCode(0);
		exceptionType = 1;

		this.url = getUrlWithNewToken(this.url);

		this.isDownloading = true;

		this.print("doDownloadTheFile_test begin");
		long time1 = CalculateDate.today().getTime();
		// The range starts after the bytes already saved and its end is inclusive. For example,
		// begin 1000, length 500 and current 200 give bytes=1200-1499.
		long begin = part.getBegin() + part.getCurrentLength();
		long end = part.getBegin() + part.getLength() - 1;

		// The part is already complete. The only remaining work is to finish the whole task if the
		// other parts are done too.
		if (begin > end) {

			if (isFinished(resource.getAppSize())) {
				downloadFinishProcess();
				this.print("------------DownloadTask finished, exit!(appName:"
						+ resource.getAppName() + ")");
				this.print("------------DownloadTask status:"
						+ resource.getState().getStateValue());
			} else {
				// With a single thread this part is the whole file, so an unfinished total points
				// to a wrong app size rather than to another part still running.
				if (this.resource.getThreadSize() == 1) {
					this.print("*****!!! Download process haven't finished yet!!! Maybe App Size Error!");
				}
			}

			// Mark success so the finally block in download takes no action.
			this.exceptionType = 8;
			return;
		}

		DefaultHttpClient httpclient = HttpClientPool.getMultiHttpClient();

		print("before request the download url is：" + this.url.toString()
				+ " begin:" + begin);

		request = new HttpGet(this.url.toString());
		Header header_size = new BasicHeader("Range", "bytes=" + begin + "-"
				+ end);
		request.addHeader(header_size);
		this.print("before response the download url is："
				+ request.getURI().toString());
		HttpResponse response = httpclient.execute(request);
		this.print("after response the download url is："
				+ request.getURI().toString());

		Header allheaders[] = response.getAllHeaders();
		for (int i = 0; i < allheaders.length; i++) {
			this.print(allheaders[i].getName() + " " + allheaders[i].getValue());
		}

		// A full 200 response is accepted only when begin is 0, because its body starts at the
		// first byte of the file. Any other offset needs 206.
		int responseCode = response.getStatusLine().getStatusCode();
		// 返回码200或206
		if ((responseCode == HttpStatus.SC_OK && begin == 0)
				|| responseCode == HttpStatus.SC_PARTIAL_CONTENT) {
			entity = response.getEntity();
			// 通过conn取得输入流，并使用Apache组件读取响应内容
			is = entity.getContent();

			if (is == null) {
				isDownloading = false;
				closeStream(is, null, raf);
				this.exceptionType = 11;// 此次取内容失败
				this.print("error stream is null");
				throw new RuntimeException("stream is null");
			}

			// 如果文件不存在，则创建
			if (raf == null) {
				// Stage 5 covers opening the file, so an open failure is retried and, once retries
				// run out, maps to error code 18.
				this.exceptionType = 5;
				raf = new RandomAccessFile(resource.getSaveFile(), "rw");
				print("***创建RandomAccessFile:" + resource.getSaveFile().getName());
			}
			// 设置文件写入位置
			this.exceptionType = 2;

			// Parts write into one shared file, so each thread seeks to its own absolute offset
			// before writing.
			raf.seek(begin);
			byte[] buf = new byte[EnvironmentService
					.getDownloadBufferSize(resource.getAppSize())];
			int numread;
			
			// Reset the per-attempt counter that the checkpoint thread below watches.
			downloadSizeUnit = 0;
			downloadSaveUnitSize = EnvironmentService
					.getDownloadSaveUnitSize(resource.getAppSize());

			// 下载过程中定期保存断点位置
			new Thread() {
				// Polls every 100 ms while the download runs and the task is Downloading. Whenever
				// at least downloadSaveUnitSize new bytes have arrived since the last save, it
				// stores the part's begin and current length so a restart can resume from there.
				public void run() {
					int lastUpdateSize = 0;
					while (isDownloading && resource.getState() instanceof Downloading) {
						if (downloadSizeUnit - lastUpdateSize >= downloadSaveUnitSize) {
							print("doDownloadTheFile write to database 111111111111 "
									+ part.getCurrentLength()
									+ "lastUpdateSize:"
									+ lastUpdateSize
									+ "downloadSizeUnit:" + downloadSizeUnit);
							downloadService.updateDownloadingThreadSize(part
									.getTaskId(), part.getBegin(), part
									.getCurrentLength());

							lastUpdateSize = downloadSizeUnit;
							print("doDownloadTheFile write to database  22222222222222222 "
									+ part.getCurrentLength()
									+ "lastUpdateSize:"
									+ lastUpdateSize
									+ "downloadSizeUnit:" + downloadSizeUnit);

						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();

			this.print("begin to read stream");
			while (true) {
				// Checked before every read, so a pause or finish elsewhere stops this part after
				// at most one more buffer.
				if (resource.getState() instanceof Pause
						|| resource.getState() instanceof Finished) {
					this.print("pause begin to close stream");
					closeStream(is, null, raf);
					isDownloading = false;
					break;
				}
				// Stage 1 during the read makes a network read failure retryable.
				this.exceptionType = 1;
				numread = is.read(buf);
				// A successful read proves the connection works, so the count of consecutive
				// failures starts again from zero.
				if (networkErrorRetryNum > 0) {
					networkErrorRetryNum = 0;
					print("is.read() succ, clear retryNum to 0!");
				}
				// read returns -1 at the end of the stream, which ends the normal loop.
				if (numread <= 0) {
					isDownloading = false;
					break;
				}

				// Progress is counted before the write, so if the write fails the in-memory length
				// is already ahead of the file by this buffer.
				part.setCurrentLength(part.getCurrentLength() + numread);
				downloadSizeUnit += numread;
				this.exceptionType = 5;
				raf.write(buf, 0, numread);
			}
			// Stage 0 covers the close and the final save below. It is retryable and maps to error
			// code 6.
			this.exceptionType = 0;

			closeStream(is, null, raf);
			long time2 = CalculateDate.today().getTime();
			 this.print("spend time " + (time2 - time1));
			// 以Part为单位记录断点
			downloadService.updateDownloadingThreadSize(part.getTaskId(),
					part.getBegin(), part.getCurrentLength());
			this.print("*** download finish! begin:" + part.getBegin()
					+ " current: " + part.getCurrentLength() + " length:"
					+ part.getLength() + " state:"
					+ resource.getState().toString());

			isDownloading = false;
			// 线程下载完成后判断整体下载是否已经完成
			if (isFinished(resource.getAppSize())) {
				// 更新数据库
				downloadFinishProcess();
			} else {
				if (this.resource.getThreadSize() == 1) {
					this.print("*****!!! Download process haven't finished yet!!! Maybe App Size Error!");
				}
			}

			this.exceptionType = 8;
			return;
		} else if (responseCode == HttpStatus.SC_FORBIDDEN) {
			// 403 is treated as a hard failure (stage 11), while 408 below is retried as stage 1.
			// Any other status also fails without retry.
			this.exceptionType = 11;
			print("network error responseCode is："
					+ responseCode);
			throw new Exception();
		}
		else if (responseCode == HttpStatus.SC_REQUEST_TIMEOUT) {
			// 请求超时，可以继续重试
			this.exceptionType = 1;
			print("network error responseCode is："
					+ responseCode);
			throw new Exception();
		} else {
			this.exceptionType = 11;
		
			print("network error responseCode is："
					+ responseCode);
		
			throw new Exception();
		}
	}

	/**
	 * 更新断点字节开始位置
	 * 
	 * @throws Exception
	 */
	private void downloadThreadProcess() throws Exception {
		// Another version of the part download, using HttpURLConnection with a 6 s connect timeout
		// and an 8 s read timeout. It gives each HTTP error its own stage, 11 to 16.
		long time1 = CalculateDate.today().getTime();
		this.print("**********=========downloadThreadProcess work......  NetWork Error RetryNum:"
				+ networkErrorRetryNum);
		/* 如果当前下载任务暂停，直接返回 */
		if (resource.getState() instanceof Pause) {
			closeStream(is, urlConnection, raf);
			this.print("******!!!!!!!!!downloadTask(appName:"
					+ resource.getAppName()
					+ ")'s status is PAUSE, return from downloadThreadProcess!");
			return;
		}
		long begin = part.getBegin() + part.getCurrentLength();
		long end = part.getBegin() + part.getLength() - 1;
		// 如果begin>(part.getBegin()+part.getLength())那么就表示下载完成，不走下面的处理了。
		if (begin > end) {
			closeStream(is, urlConnection, raf);
			this.isFinish = true;
			if (isFinished(resource.getAppSize())) {
				// 更新数据库
				downloadFinishProcess();
				this.print("------------DownloadTask finished, exit!(appName:"
						+ resource.getAppName() + ")");
				this.print("------------DownloadTask status:"
						+ resource.getState().getStateValue());
			} else {
				if (this.resource.getThreadSize() == 1) {
					this.print("*****!!! Download process haven't finished yet!!! Maybe App Size Error!");
				}
			}
			return;
		}

		// The HTTP protocol uses a "range request"
		// - headers which indicate that only portion of a file are being
		// requested.
		print("==================DownloadThread begin to connect to the remoteServer!=====================");
		this.exceptionType = 1;
		urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setConnectTimeout(6000);// 设置连接超时时间
		urlConnection.setReadTimeout(8000);// 设置读取数据超时时间
		urlConnection.setRequestMethod("GET");
		urlConnection.setRequestProperty("Accept-Language", "zh-CN");
		urlConnection.setRequestProperty("Referer", url.toString());
		urlConnection.setRequestProperty("Charset", "UTF-8");
		// 设置开始位置和结束位置
		urlConnection.setRequestProperty("Range", "bytes=" + begin + "-" + end);
		urlConnection.setRequestProperty("Connection", "Keep-Alive");
		urlConnection.connect();

		printResponseHeader(urlConnection);

		int resPonseCode = urlConnection.getResponseCode();
		this.print("***!!!!!ResponseCode from server when connect to download!!!!! resPonseCode:"
				+ resPonseCode);

		// 返回码200或206
		if (resPonseCode == HttpStatus.SC_PARTIAL_CONTENT
				|| resPonseCode == HttpStatus.SC_OK) {
			is = urlConnection.getInputStream();
			this.exceptionType = 2;
			downloadService.getEnvironmentService();
			int downloadBufferSize = EnvironmentService
					.getDownloadBufferSize(resource.getAppSize());
			byte[] buffer = new byte[downloadBufferSize];
			int numread;
			// These locals shadow the fields of the same names, so the checkpoint thread plays no
			// part in this path.
			int downloadSaveUnitSize = EnvironmentService
					.getDownloadSaveUnitSize(resource.getAppSize());
			// 如果文件不存在，则创建
			if (raf == null) {
				raf = new RandomAccessFile(resource.getSaveFile(), "rw");
				print("***创建RandomAccessFile:" + resource.getSaveFile().getName());
			}
			// 设置文件写入位置
			print("begin seek: begin(" + begin + ")");
			raf.seek(begin);
			print("seek end!");
			this.exceptionType = 3;
			int m = 1;
			int saveNum = 1;
			int downloadSizeUnit = 0;

			if (!(resource.getState() instanceof Pause)) {
				while (true) {
					// At the end of the stream, part.getLength() rather than the current length is
					// saved as progress, which records the part as fully downloaded.
					if ((numread = is.read(buffer)) == -1) {
						// 读到流的尽头，本段下载结束
						this.exceptionType = 7;
						closeStream(is, urlConnection, raf);
						this.exceptionType = 8;
						long time2 = CalculateDate.today().getTime();
						print("______________download spend time:" + (time2 - time1));
						isFinish = true;
						downloadService.updateDownloadingThreadSize(part.getTaskId(),
								part.getBegin(), part.getLength());

						// 线程下载完成后判断整体下载是否已经完成
						if (isFinished(resource.getAppSize())) {
							// 更新数据库
							downloadFinishProcess();
							return;
						} else {
							if (this.resource.getThreadSize() == 1) {
								this.print("*****!!! Download process haven't finished yet!!! Maybe App Size Error!");
							}

						}
						return;
					}
					this.exceptionType = 4;
					if (networkErrorRetryNum > 0) {
						networkErrorRetryNum = 0;
						print("is.read() succ, clear retryNum to 0!");
					}
					// The pause is checked before and after every write, so at most one buffer is
					// written after a pause.
					if (resource.getState() instanceof Pause) {
						print("target status changed while read data from Internet222!!!!!!!!!!!!!!!!");
						closeStream(is, urlConnection, raf);
						return;
					}

					this.exceptionType = 5;
					raf.write(buffer, 0, numread);

					this.exceptionType = 6;
					part.setCurrentLength(part.getCurrentLength() + numread);

					if (resource.getState() instanceof Pause) {
						print("target status changed while read data from Internet333!!!!!!!!!!!!!!!!");
						closeStream(is, urlConnection, raf);
						return;
					}

					downloadSizeUnit += numread;
					// Subtracting the unit instead of zeroing keeps the overflow. With a 100 KB
					// unit, a count of 130 KB triggers a save and leaves 30 KB toward the next
					// one.
					if(downloadSizeUnit >= downloadSaveUnitSize){
						// 以Part为单位记录断点
						downloadService.updateDownloadingThreadSize(
								part.getTaskId(), part.getBegin(),
								part.getCurrentLength());
						print("******Download Broken position save succ!(saveNum:"+saveNum+",currentLength:"+part.getCurrentLength()+")");
						downloadSizeUnit -= downloadSaveUnitSize;
						saveNum++;
					}

					m++;
					if (resource.getState() instanceof Pause) {
						print("target status changed while read data from Internet333!!!!!!!!!!!!!!!!");
						closeStream(is, urlConnection, raf);
						return;

					}
					this.exceptionType = 3;
				}
			}
			print("target status changed while read data from Internet111!!!!!!!!!!!!!!!!");
			closeStream(is, urlConnection, raf);
			return;
		} else if (resPonseCode == HttpStatus.SC_NOT_FOUND) {

			this.exceptionType = 11;

			this.print("-----get requestFileNotExist response from server when connect to download");

			throw new IOException("ErrorResponse:" + resPonseCode);
		} else if (resPonseCode == HttpStatus.SC_UNAUTHORIZED) {

			this.exceptionType = 12;

			this.print("-----get authenticationFail response from server when connect to download");

			throw new IOException("ErrorResponse:" + resPonseCode);
		} else if (resPonseCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {

			this.exceptionType = 14;

			this.print("-----get serviceInternalError response from server when connect to download");

			throw new IOException("ErrorResponse:" + resPonseCode);

		} else if (resPonseCode == HttpStatus.SC_SERVICE_UNAVAILABLE) {

			this.exceptionType = 15;

			this.print("-----get serviceTemporailynouse response from server when connect to download");

			throw new IOException("ErrorResponse:" + resPonseCode);

		} else if (resPonseCode == HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE) {

			this.exceptionType = 13;

			this.print("-----get fileOverSize response from server when connect to download");

			throw new IOException("ErrorResponse:" + resPonseCode);

		} else {

			this.exceptionType = 16;

			this.print("-----get httpResponseOtherError response from server when connect to download");

			throw new IOException("ErrorResponse:" + resPonseCode);
		}
	}

	/**
	 * 下载完成处理方法
	 */

	private void downloadFinishProcess() {
		// Several part threads can reach this point at once. The check-and-set on the FINISHED
		// state is done inside a lock on the task, so only the first thread runs the database
		// update, broadcast and report below.
		boolean isFinished;
		synchronized (resource) {
			isFinished = resource.getState().equals(
					DownloadContext.FINISHED);
			if (!isFinished) {
				resource.setState(DownloadContext.FINISHED);
			}
		}
		// Any exception below is only logged. It cannot reach download, so a successful download
		// is never turned into a retry or a failure here.
		try {
			if (!isFinished) {
				// 全部下载完成即状态改变为FINISHED
				this.print("******The whole download process finished!");
				resource.setState(DownloadContext.FINISHED);

				this.print("DownloadTask appid:" + resource.getAppId()
						+ " appName:" + resource.getAppName()
						+ " download Finish!");
				this.print("Its DownloadStatusValue is:"
						+ resource.getState().getStateValue());

				// Persists the finished state; the log lines that follow report both the status
				// update and the removal of thread records.
				downloadService.finishDownloadDbProcess(resource.getTaskId());

				this.print("******!!!!!!!!update downloadStatus to "
						+ resource.getState().getStateValue()
						+ " in db of downloadTask(" + resource.getAppName()
						+ ") successfully!");

				this.print("******!!!!!!!!!delete downloadTask("
						+ resource.getAppName() + ")'s thread record in db succ!");

				// 发送全部下载完成的通知广播

				Intent downloadFinishedIntent = new Intent();
				downloadFinishedIntent
						.setAction(DownloadContext.DOWNLOADFINISHEDBROADCAST);
				downloadFinishedIntent.putExtra("TaskId",
						resource.getTaskId());
				downloadFinishedIntent
						.putExtra("AppId", resource.getAppId());
				downloadFinishedIntent.putExtra("AppName",
						resource.getAppName());
				downloadFinishedIntent.putExtra("AppVersion",
						resource.getAppVersion());
				downloadFinishedIntent.putExtra("AppSize",
						resource.getAppSize());
				downloadFinishedIntent.putExtra("AppPackName",
						resource.getAppPackName());
				downloadFinishedIntent.putExtra("ApkVersion",
						resource.getApkVersion());
				downloadFinishedIntent.putExtra("AppIconUrl",
						resource.getAppIconUrl());
				downloadFinishedIntent.putExtra("AppSavePath",
						resource.getSavePath());
				downloadFinishedIntent.putExtra("AppFileName",
						resource.getFileName());

				downloadFinishedIntent.putExtra("Developer",
						resource.getDeveloper());
				downloadFinishedIntent.putExtra("SubscriberId",
						resource.getSubscriberId());
				downloadFinishedIntent.putExtra("GenreInfo",
						resource.getGenreInfo());

				// Any download type other than 1 is reported as 0.
				if (resource.getDownloadType() == 1) {
					downloadFinishedIntent.putExtra("AppDownloadType",
							1);
				} else {
					downloadFinishedIntent.putExtra("AppDownloadType",
							0);
				}

				downloadService.getContext().sendBroadcast(
						downloadFinishedIntent);
				this.print("****SEND DOWNLOAD FINISHED BROADCAST!!!****:"
						+ resource.getAppName() + " id:"
						+ resource.getAppId());

				// 下载完成后上报下载统计
				downloadService.reportDownloadFinish(resource);

				// Reads the version code from the saved file at savePath/fileName. It is stored
				// only when a non-empty value comes back.
				String apkVersion = downloadService.getAppService()
						.getVersionCodeFromApkFile(
								downloadService.getContext(),
								resource.getSavePath() + File.separator
										+ resource.getFileName());
				if (apkVersion != null && !apkVersion.equals("")) {
					this.print("***!!!get downloaded app's apkVersion:"
							+ apkVersion);
					downloadService.updateDownloadApkVersion(
							resource.getTaskId(), apkVersion);
					this.print("*****!!!!!!!!!update downloadTask("
							+ resource.getAppName() + ") apkversion to "
							+ apkVersion + " successfully!");

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			print("******!!!!!!!!!Exception happened in downloadFinishProcess function! "
					+ e.toString());
		}

	}

	/**
	 * 异常处理方法
	 */

	private void downloadErrProcess() {
		// Called only from download's finally block, with exceptionType still set to the stage
		// that failed.
		resource.setState(DownloadContext.FAILED);
		this.print("******Exception happened  " + exceptionType);
		// Stage 5 (file open or write) gives 18 and stage 2 (seek or buffer setup) gives 3. Stages
		// 1, 3 and every HTTP failure give 5; stages 0, 4, 6 and 7 give 6; any other value gives
		// 9.
		switch (exceptionType) {
		case 0:
			resource.setErrorCode(6);
			break;
		case 1:
			resource.setErrorCode(5);
			break;
		case 2:
			resource.setErrorCode(3);
			break;
		case 3:
			resource.setErrorCode(5);
			break;
		case 4:
			resource.setErrorCode(6);
			break;
		case 5:
			resource.setErrorCode(18);
			break;
		case 6:
			resource.setErrorCode(6);
			break;
		case 7:
			resource.setErrorCode(6);
			break;
		case 11:
			resource.setErrorCode(5);
			break;
		case 12:
			resource.setErrorCode(5);
			break;
		case 13:
			resource.setErrorCode(5);
			break;
		case 14:
			resource.setErrorCode(5);
			break;
		case 15:
			resource.setErrorCode(5);
			break;
		case 16:
			resource.setErrorCode(5);
			break;
		default:
			resource.setErrorCode(9);
			break;
		}

		// Writes the FAILED state and error code for this task through the service.
		downloadService.updateDownloadStatus(resource.getTaskId(), resource
				.getState().getStateValue(), resource.getErrorCode(), null);
		this.print("***retry " + this.networkErrorRetryNum
				+ " times and download fail, change downloadTask state to failed! ErrorCode:" + resource.getErrorCode());
	}

	/**
	 * 注意关闭连接
	 * 
	 * @param is
	 * @param urlConnection
	 * @throws Exception
	 */
	private void closeStream(InputStream is, HttpURLConnection urlConnection,
			RandomAccessFile raf) throws Exception {
		// Setting each held object to null after releasing it makes repeated calls harmless. The
		// read loop can close once on pause and again after the loop.
		if(request != null){
			request.abort();
			request = null;
		}
		if(entity != null){
			entity.consumeContent();
			entity = null;
		}
		if (urlConnection != null) {
			urlConnection.disconnect();
		}
		if (is != null) {
			is.close();
		}

		// Closes the field, not the raf parameter, and sets it to null so the next attempt opens a
		// new handle.
		if (this.raf != null) {
			this.raf.close();
			this.raf = null;
		}
	}

	/**
	 * 判断是否下载完成了
	 * 
	 * @return
	 */
	private boolean isFinished(long fileLength) {
		// 通过之前记录的位置，来判断文件是否下载完成
		List<Part> parts = resource.getParts();

		// Adds up the current lengths of every part of the task, including those owned by other
		// threads. For example, parts at 400 and 600 with an app size of 1000 count as finished.
		long downCount = 0;
		for (Part part : parts) {
			downCount += part.getCurrentLength();
		}
		print(resource.getAppName() + "   RealDownload Size:" + downCount
				+ " AppSize from EpgService:" + fileLength);
		// 如果已下载的数据总和大于或等于文件的总长度则代表下载完成
			if (downCount >= fileLength) {
			return true;
		} else {
			return false;
		}
	}

	private void print(String info) {
		// Prefixes every log line with the part name so the output of parallel threads can be told
		// apart.
		HiLog.i(TAG, "Thread:" + this.part.getPartName() + info,
				1);
	}

	/**
	 * Walks header fields by index until getHeaderField returns null. For HttpURLConnection, index
	 * 0 is normally the status line, whose key is null. A repeated header name keeps its first
	 * position in the map but holds the last value.
	 */
	public static Map<String, String> getHttpResponseHeader(HttpURLConnection http) {
		Map<String, String> header = new LinkedHashMap<String, String>();
		for (int i = 0;; i++) {
		    String mine = http.getHeaderField(i);
		    if (mine == null) break;
		    header.put(http.getHeaderFieldKey(i), mine);
		}
		return header;
	}
	
	/**
	* 打印HTTP响应头内容
	* @param http
	*/
	public void printResponseHeader(HttpURLConnection http){		
		Map<String, String> header = getHttpResponseHeader(http);
		for(Map.Entry<String, String> entry : header.entrySet()) {
			// Entries with a null key, such as the status line, are printed without a "name:"
			// prefix.
			String key = entry.getKey() != null ? entry.getKey()+ ":" : "";
			print(key + entry.getValue());
		}
	}

}
