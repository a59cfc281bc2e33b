/*
 * Serializable description of how to start an app: the startup type from the class comment, and
 * the command, URL and package name used with it, each with a getter and setter.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * How to start an app: startupType 1 component, 2 broadcast action, 3 view URL, 4 key/value intent.
 */
public class StartupInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Reads 0 when never set, which is none of the four types listed above.
	 */
	private int startupType;
	private String startupCommand;
	private String startupUrl;
	private String packageName;

	public int getStartupType() {
		return startupType;
	}

	public void setStartupType(int startupType) {
		this.startupType = startupType;
	}

	public String getStartupCommand() {
		return startupCommand;
	}

	public void setStartupCommand(String startupCommand) {
		this.startupCommand = startupCommand;
	}

	public String getStartupUrl() {
		return startupUrl;
	}

	public void setStartupUrl(String startupUrl) {
		this.startupUrl = startupUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
