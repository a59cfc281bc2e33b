/*
 * Reply of the avatar list: the ReplyInfo status plus the PicInfo entries, which are null until
 * set.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.util.List;

/** The avatars on offer. */
public class PicList extends ReplyInfo {
	private static final long serialVersionUID = 1L;
	private List<PicInfo> picInfoList;

	public List<PicInfo> getPicInfoList() {
		return picInfoList;
	}

	public void setPicInfoList(List<PicInfo> picInfoList) {
		this.picInfoList = picInfoList;
	}
}
