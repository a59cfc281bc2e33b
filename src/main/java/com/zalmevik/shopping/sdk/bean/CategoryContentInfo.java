/*
 * Category item that adds two int flags to BaseContentInfo, a special-recommend value and whether
 * the category has child categories.
 */
package com.zalmevik.shopping.sdk.bean;

public class CategoryContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 7685469598369900640L;

	private int specialRecommend; // 分类下商品个数 >0有子分类 0 无

	private int isHaveChild; // 是否有下级分类 0：无 ，1：有

	public int getSpecialRecommend() {
		return specialRecommend;
	}

	/**
	 * The parameter named isRecommendChild is stored in specialRecommend.
	 */
	public void setSpecialRecommend(int isRecommendChild) {
		this.specialRecommend = isRecommendChild;
	}

	public int getIsHaveChild() {
		return isHaveChild;
	}

	public void setIsHaveChild(int isHaveChild) {
		this.isHaveChild = isHaveChild;
	}

}
