package com.zalmevik.hitv.environment;

/**
 * Sizes the download threads use: the read buffer, and how many bytes are read between two
 * stores of a part's progress.
 */
public class EnvironmentService {

	private static final int KB = 1024;

	/** 4 KB for files under 1 MB, 16 KB up to 20 MB, 64 KB above. */
	public static int getDownloadBufferSize(long appSize) {
		if (appSize < 1024 * KB) {
			return 4 * KB;
		} else if (appSize < 20 * 1024 * KB) {
			return 16 * KB;
		}
		return 64 * KB;
	}

	/** About a twentieth of the file, at least one buffer and at most 1 MB. */
	public static int getDownloadSaveUnitSize(long appSize) {
		long unit = appSize / 20;
		unit = Math.max(unit, getDownloadBufferSize(appSize));
		return (int) Math.min(unit, 1024 * KB);
	}
}
