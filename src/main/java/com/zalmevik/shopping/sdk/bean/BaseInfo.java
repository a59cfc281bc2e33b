package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * Base of the shop's beans that can carry an error: null error info means no error.
 */
public class BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private ErrorInfo errorInfo;

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}
}
