/*
 * Serializable holder of an extension's name, description and URL, three Strings set one by one,
 * each null until set.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * An extension link of a home menu.
 */
public class Extension implements Serializable {
	private static final long serialVersionUID = 1L;

	private String desc;
	private String extensionUrl;
	private String name;

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExtensionUrl(String extensionUrl) {
		this.extensionUrl = extensionUrl;
	}

	public void setName(String name) {
		this.name = name;
	}
}
