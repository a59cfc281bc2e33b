/*
 * Downloads a 64 KB file in two parts from a local HTTP server that answers byte ranges, pauses
 * both threads midway, resumes them, and checks the file, the stored progress, the rewritten token
 * and the finish broadcast. The server handler holds each request after 8 KB until the gate latch
 * opens, which gives the test a fixed point at which to read progress and pause. Progress is read
 * from the DbService the threads write to, polled by waitFor.
 */
package com.zalmevik.hitv.download.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hiphone.shopping.TestHiPhoneApplication;
import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadThreadTest {

	@Test
	public void downloadsPartsWithRangesPausesResumesAndBroadcastsTheFinish() throws Exception {
		final byte[] file = new byte[64 * 1024];
		// Seeded random bytes, so a byte out of place anywhere shows in the final array
		// comparison.
		new Random(1).nextBytes(file);
		final List<String> ranges = new CopyOnWriteArrayList<String>();
		final List<String> queries = new CopyOnWriteArrayList<String>();
		final CountDownLatch gate = new CountDownLatch(1);
		// Port 0 takes a free port, read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app.apk", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			ranges.add(range);
			queries.add(exchange.getRequestURI().getQuery());
			// Expects a closed range such as "bytes=0-32768"; the reply carries exactly to - from
			// + 1 bytes with a matching Content-Range.
			String[] ends = range.substring("bytes=".length()).split("-");
			int from = Integer.parseInt(ends[0]), to = Integer.parseInt(ends[1]);
			exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
			exchange.sendResponseHeaders(206, to - from + 1);
			try (OutputStream out = exchange.getResponseBody()) {
				// Until the test pauses the task, each request sends 8 KB and waits (a retry after a read timeout too).
				for (int at = from; at <= to; at += 4096) {
					// Fires at most once per request, after two 4096-byte chunks; once the latch
					// is open, no request waits again.
					if (gate.getCount() > 0 && at - from == 8192) {
						gate.await(60, TimeUnit.SECONDS);
					}
					out.write(file, at, Math.min(4096, to - at + 1));
					out.flush();
				}
			} catch (Exception closedByClient) {
			}
		});
		// A pool rather than the server's own dispatcher thread, so the two parts' requests, each
		// blocked on the gate, are served at the same time instead of one after the other.
		ExecutorService executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			DownloadServiceImpl service = new DownloadServiceImpl(app);
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk?token=old&v=1";
			// The sign-on's token replaces the one in the URL.
			HiCommonServiceUtil.getRemoteService().setNewToken("fresh");
			DownloadTask task = new DownloadTask(0, 7, "App", file.length, "1.0", "10", "com.example.app", null, null,
					url, "Dev", app.getCacheDir().getPath(), "app.apk", 0, 0, 2, "user", 42L, 0, 1, 0, 1000L, null,
					null, null, null);
			// The task asked for 2 threads; the returned workers are joined below.
			List<DownloadThread> threads = service.startDownload(task);
			assertEquals(2, threads.size());
			// The threads store their progress while they read.
			DbService db = HiCommonServiceUtil.getDbService();
			waitFor(() -> {
				synchronized (db) {
					List<Part> parts = db.getPartsByTaskId(task.getTaskId());
					return parts.size() == 2 && parts.get(0).getCurrentLength() >= 8192 && parts.get(1).getCurrentLength() >= 8192;
				}
			});
			// Pausing before the gate opens stops the threads while their responses are still
			// held, so neither part can complete.
			service.pauseDownload(task);
			gate.countDown();
			for (DownloadThread thread : threads) {
				thread.join(60000);
			}
			// 65536 bytes over 2 threads: the first part runs from 0 to 32768 inclusive, the
			// second from 32769 to 65535.
			assertTrue(ranges.containsAll(Arrays.asList("bytes=0-32768", "bytes=32769-65535")));

			List<Part> stored;
			synchronized (db) {
				stored = db.getPartsByTaskId(task.getTaskId());
			}
			long first = stored.get(0).getCurrentLength(), second = stored.get(1).getCurrentLength();
			// Both parts got past their first 8 KB but together fall short of the file, so the
			// pause held.
			assertTrue(first >= 8192 && second >= 8192 && first + second < file.length);
			// State value 1 is the paused state as stored.
			assertEquals(1, db.getDownloadTasks().get(0).getState().getStateValue());

			for (DownloadThread thread : service.resumeDownload(task.getTaskId())) {
				thread.join(60000);
			}
			// Resumed requests start at the part's begin plus its stored progress; for example, a
			// first part paused at 8192 asks for bytes=8192-32768.
			assertTrue(ranges.contains("bytes=" + first + "-32768"));
			assertTrue(ranges.contains("bytes=" + (32769 + second) + "-65535"));
			// Every request, resumed ones included, carried the same query: the token replaced by
			// the fresh one, v kept.
			assertEquals(Arrays.asList("token=fresh&v=1"), new ArrayList<String>(new HashSet<String>(queries)));
			assertArrayEquals(file, Files.readAllBytes(new File(app.getCacheDir(), "app.apk").toPath()));
			DownloadTask finished = db.getDownloadTasks().get(0);
			assertTrue(finished.getState() == DownloadContext.FINISHED);
			assertTrue(db.getPartsByTaskId(task.getTaskId()).isEmpty());
			Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
			assertEquals(DownloadContext.DOWNLOADFINISHEDBROADCAST, broadcast.getAction());
			assertEquals(task.getTaskId(), broadcast.getLongExtra("TaskId", -1));
			assertEquals("com.example.app", db.getNotifyTasks().get(0).getAppPackName());
		} finally {
			// Clears the token set above so it does not carry into other tests; stopping the
			// server and shutting the pool down interrupts any handler still waiting.
			HiCommonServiceUtil.getRemoteService().setNewToken("");
			server.stop(0);
			executor.shutdownNow();
			TestHiPhoneApplication.endWork();
		}
	}

	interface Condition {
		boolean met();
	}

	static void waitFor(Condition condition) throws InterruptedException {
		// Up to 1200 checks 50 ms apart, about a minute; the final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 1200 && !condition.met(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.met());
	}
}
