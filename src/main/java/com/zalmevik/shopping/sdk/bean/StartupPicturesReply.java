/*
 * Reply carrying the startup screen setup: a startup code and description, the list of
 * StartupPicture entries, navigation, category-list and home ids, and two long update values. It
 * extends ThemeBaseReply and adds only plain accessors.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class StartupPicturesReply extends ThemeBaseReply {
	private static final long serialVersionUID = -417382405704241583L;
	private String startupCode;
	private String description;
	/**
	 * Package-private rather than private, so code in this package can read or replace the list
	 * without the accessors. The list is held by reference and is null until it is set.
	 */
	List<StartupPicture> startupPictures;
	private long navigationId;
	private long categoryListId;
	private long homeId;
	private long epgLastUpdateDate;
	private long pictureUpdateTime;
	
	public long getPictureUpdateTime() {
		return pictureUpdateTime;
	}
	public void setPictureUpdateTime(long pictureUpdateTime) {
		this.pictureUpdateTime = pictureUpdateTime;
	}
	public String getStartupCode() {
		return startupCode;
	}
	public void setStartupCode(String startupCode) {
		this.startupCode = startupCode;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public List<StartupPicture> getStartupPictures() {
		return startupPictures;
	}
	public void setStartupPictures(List<StartupPicture> startupPictures) {
		this.startupPictures = startupPictures;
	}
	public long getNavigationId() {
		return navigationId;
	}
	public void setNavigationId(long navigationId) {
		this.navigationId = navigationId;
	}
	public long getCategoryListId() {
		return categoryListId;
	}
	/**
	 * The parameter name differs from the field, but the value is stored in categoryListId.
	 */
	public void setCategoryListId(long categoryId) {
		this.categoryListId = categoryId;
	}
	
	public long getHomeId() {
		return homeId;
	}
	public void setHomeId(long homeId) {
		this.homeId = homeId;
	}
	
	public long getEpgLastUpdateDate() {
		return epgLastUpdateDate;
	}
	public void setEpgLastUpdateDate(long epgLastUpdateDate) {
		this.epgLastUpdateDate = epgLastUpdateDate;
	}
}
