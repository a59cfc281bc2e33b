/*
 * Tracks one byte range of a download and its progress; begin, length, task and index never change
 * after construction.
 */
package com.zalmevik.hitv.download.bean;

/**
 * One thread's byte range of a download: length bytes from begin, of which currentLength are done.
 */
public class Part {

	private final long begin;
	private final long length;
	/**
	 * Volatile, so a progress update made by the downloading thread is seen by other threads that
	 * read it.
	 */
	private volatile long currentLength;
	private final long taskId;
	private final int index;

	public Part(long begin, long length, long currentLength, long taskId, int index) {
		this.begin = begin;
		this.length = length;
		this.currentLength = currentLength;
		this.taskId = taskId;
		this.index = index;
	}

	public long getBegin() {
		return begin;
	}

	public long getLength() {
		return length;
	}

	public long getCurrentLength() {
		return currentLength;
	}

	public void setCurrentLength(long currentLength) {
		this.currentLength = currentLength;
	}

	public long getTaskId() {
		return taskId;
	}

	public String getPartName() {
		// Example: index 2 of task 15 gives Part2(task 15).
		return "Part" + index + "(task " + taskId + ")";
	}
}
