package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * An error of a reply: the server's errorCode and its text (errorDesc / errordesc).
 */
public class ErrorInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String errorName;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorName() {
		return errorName;
	}

	public void setErrorName(String errorName) {
		this.errorName = errorName;
	}
}
