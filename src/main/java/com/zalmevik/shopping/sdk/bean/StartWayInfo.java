/*
 * Carries the details for launching a target: an id and a numeric type, a package name, a command,
 * a URL expression and a parameter key. The class does not tie these fields together: nothing
 * checks them against startWayType, and strings that were never set stay null.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

public class StartWayInfo implements Serializable {	
	private static final long serialVersionUID = 6245415698752618866L;
	// 启动方式ID
	private int startWayId;
	// 启动方式类型
	private int startWayType;
	// 启动包名 
	private String startPackageName;
	// 启动命令 
	private String startCommand;
	// 启动URL
	private String urlExpress;
	// 启动参数KEY
	private String key;
	
	public int getStartWayId() {
		return startWayId;
	}
	public int getStartWayType() {
		return startWayType;
	}
	public String getStartPackageName() {
		return startPackageName;
	}
	public String getStartCommand() {
		return startCommand;
	}
	public String getUrlExpress() {
		return urlExpress;
	}

	public String getKey() {
		return key;
	}
	public void setStartWayId(int startWayId) {
		this.startWayId = startWayId;
	}
	public void setStartWayType(int startWayType) {
		this.startWayType = startWayType;
	}
	public void setStartPackageName(String startPackageName) {
		this.startPackageName = startPackageName;
	}
	public void setStartCommand(String startCommand) {
		this.startCommand = startCommand;
	}
	public void setUrlExpress(String urlExpress) {
		this.urlExpress = urlExpress;
	}
	public void setKey(String key) {
		this.key = key;
	}

}
