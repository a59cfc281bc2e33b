/*
 * Reply describing one menu's content block. It holds display settings (showType, contentUrl, jump
 * link name and URL), refresh metadata (updateFlag, lastUpdateTime, count), the MenuContentInfo
 * items, a template display number, Extension entries and a title. Every setter stores its
 * argument directly, and lists are kept by reference without copies.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class MenuContentReply extends ThemeBaseReply {
	private static final long serialVersionUID = 3326836198757999419L;

	private int showType;
	private String contentUrl;
	private String jumpUrlName;
	private String jumpUrl;

	private int updateFlag;
	private long lastUpdateTime;
	/**
	 * count is set independently of menuContentInfos, and nothing keeps it equal to the list size.
	 */
	private int count;

	private List<MenuContentInfo> menuContentInfos;
	/**
	 * The value is stored as objectId but exposed only through getMenuId and setMenuId. Code that
	 * reads fields sees objectId, while getter-based tools see menuId, and renaming either side
	 * breaks that pairing.
	 */
	private long objectId;
	private int templateDisplayNo;
	/**
	 * Extension entries are held as given, and both null and empty lists are accepted.
	 */
	private List<Extension>  extendList;
	private String menuTitle;
	
	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getJumpUrlName() {
		return jumpUrlName;
	}

	public void setJumpUrlName(String jumpUrlName) {
		this.jumpUrlName = jumpUrlName;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public int getCount() {
		return count;
	}

	public List<MenuContentInfo> getMenuContentInfos() {
		return menuContentInfos;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setMenuContentInfos(List<MenuContentInfo> menuContentInfos) {
		this.menuContentInfos = menuContentInfos;
	}

	public long getMenuId() {
		return objectId;
	}

	public void setMenuId(long objectId) {
		this.objectId = objectId;
	}

	public int getTemplateDisplayNo() {
		return templateDisplayNo;
	}

	public void setTemplateDisplayNo(int templateDisplayNo) {
		this.templateDisplayNo = templateDisplayNo;
	}

	public List<Extension> getExtendList() {
		return extendList;
	}

	public void setExtendList(List<Extension> extendList) {
		this.extendList = extendList;
	}

	public String getMenuTitle() {
		return menuTitle;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

}
