package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/***
 * 促销信息
 */
public class Notice implements Serializable{
	/**
	 * The explicit serialVersionUID keeps previously serialized Notice objects readable; changing
	 * it breaks that.
	 */
	private static final long serialVersionUID = -4124059614518973461L;
	/**
	 * Each field is independent and stored verbatim, so either content may be null when only the
	 * other is set.
	 */
	private String highlightContent;	//高亮促销内容

	private String commonContent;		//普通促销内容
	private String jumpUrl;				//跳转页面URL
	
	/****
	 * 获得高亮促销内容
	 * @return
	 */
	public String getHighlightContent() {
		return highlightContent;
	}

	/***
	 * 设置高亮促销内容
	 * @param highlightContent
	 */
	public void setHighlightContent(String highlightContent) {
		this.highlightContent = highlightContent;
	}

	/***
	 * 获取普通促销内容
	 * @return
	 */
	public String getCommonContent() {
		return commonContent;
	}

	/***
	 * 设置普通促销内容
	 * @param commonContent
	 */
	public void setCommonContent(String commonContent) {
		this.commonContent = commonContent;
	}

	/***
	 * 获取跳转页面URL
	 * @return
	 */
	public String getJumpUrl() {
		return jumpUrl;
	}

	/***
	 * 设置跳转页面URL
	 * @param jumpUrl
	 */
	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
	
}
