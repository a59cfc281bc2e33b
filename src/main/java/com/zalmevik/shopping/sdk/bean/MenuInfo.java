/*
 * Serializable description of one menu entry: order, id, code, title, picture, URL and a list of
 * BPictureInfo pictures. Every setter stores its argument directly except setMenuPic, which routes
 * the value through SDKUtil.toASCIIString.
 */
package com.zalmevik.shopping.sdk.bean;

import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.io.Serializable;
import java.util.List;

public class MenuInfo implements Serializable{
	private static final long serialVersionUID = 5988079124486033564L;
	private int displayOrder;
	private long menuId;
	private String menuCode;
	private String menuTitle;
	private String menuPic;
	private String menuUrl;
	private List<BPictureInfo> menuPicList;
	
	public int getDisplayOrder() {
		return displayOrder;
	}

	public long getMenuId() {
		return menuId;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public String getMenuTitle() {
		return menuTitle;
	}

	public String getMenuPic() {
		return menuPic;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public void setMenuId(long menuId) {
		this.menuId = menuId;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

	/**
	 * getMenuPic returns the result of SDKUtil.toASCIIString, not the string passed here, so a
	 * caller comparing the two must compare against the converted form.
	 */
	public void setMenuPic(String menuPic) {
		this.menuPic = SDKUtil.toASCIIString(menuPic);
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	public List<BPictureInfo> getMenuPicList() {
		return menuPicList;
	}

	/**
	 * The list is kept by reference, so later changes by the caller are visible through
	 * getMenuPicList.
	 */
	public void setMenuPicList(List<BPictureInfo> menuPicList) {
		this.menuPicList = menuPicList;
	}

}
