/*
 * Holds a start and an end position as two ints, each set on its own, with no ordering between
 * them enforced.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * A highlighted stretch of a search hit's name.
 */
public class OutJuplayPosition implements Serializable {
	private static final long serialVersionUID = 1L;

	private int startPosition;
	private int endPosition;

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public void setEndPosition(int endPosition) {
		this.endPosition = endPosition;
	}
}
