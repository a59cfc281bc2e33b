/*
 * Stand-in for the hicloud SDK's UpgradeService (the app upgrade server), which no registry serves. It holds
 * one release, read from the properties file named by the system property upgrade.release (by default
 * upgrade-release.properties beside this file), and answers a version check with it: updateFlag 0 when the
 * caller has it already (or is another package), else 1 (2 when the release is forced), with the size and MD5
 * of the release's file as the shop server replacement serves it (files/ in its folder, ShopServer.defaultDir())
 * and the address where it serves that file.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import shopserver.ShopServer;

public class UpgradeService {

	static final String RELEASE_FILE = "stubs/com/zalmevik/hitv/hicloud/service/upgrade-release.properties";
	static final String FILES_URL = "http://api.shop.example/files/";

	private final HiSDKInfo info;

	private UpgradeService(HiSDKInfo info) {
		this.info = info;
	}

	public static UpgradeService getService(HiSDKInfo info) {
		return new UpgradeService(info);
	}

	/**
	 * Returns null (the caller takes that as no answer) when the release cannot be read or the caller's
	 * version code is not a number.
	 */
	public AppUpgradeReply checkAppUpgrade(String packageName, String versionCode, String countryCode,
			String zipCode) {
		Properties release = new Properties();
		try (InputStream in = new FileInputStream(System.getProperty("upgrade.release", RELEASE_FILE))) {
			release.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			AppUpgradeReply reply = new AppUpgradeReply();
			int latest = Integer.parseInt(release.getProperty("versionCode"));
			int current = Integer.parseInt(versionCode);
			File file = new File(new File(ShopServer.defaultDir(), "files"), release.getProperty("file"));
			reply.setVersionCode(latest);
			reply.setVersionName(release.getProperty("versionName"));
			reply.setDesc(release.getProperty("desc"));
			reply.setSize(file.length());
			reply.setCheckSum(md5(file));
			reply.setDownloadUrl(FILES_URL + file.getName());
			if (!release.getProperty("packageName").equals(packageName) || current >= latest) {
				reply.setUpdateFlag(0);
			} else {
				reply.setUpdateFlag(Boolean.parseBoolean(release.getProperty("force")) ? 2 : 1);
			}
			return reply;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	private static String md5(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				md.update(buffer, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
