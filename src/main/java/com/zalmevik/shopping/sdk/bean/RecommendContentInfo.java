/*
 * Subclass of BaseContentInfo that adds no fields, giving recommended-app content its own type.
 */
package com.zalmevik.shopping.sdk.bean;

//推荐应用
public class RecommendContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 8260787529259231520L;
}
