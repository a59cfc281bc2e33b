/*
 * Describes a coupon offer shown as a topic content item. It extends BaseContentInfo with a
 * validity window held as two longs, a face amount, an issue total and a per-user limit, the count
 * already received, a spend-and-save amount and a description. All members store values unchanged;
 * no method checks that starttime comes before endtime or that receivedNum stays below grantedNum.
 */
package com.zalmevik.shopping.sdk.bean;

/**
 * 优惠券
 */
public class TopicContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -4087410859460184679L;
	private long starttime;
	private long endtime;  
	private float account;
	/**发放总数量，为空为不限*/
	private long grantedNum;
	/**领取数量限制*/
	private int getNumberLimit;
	/**回调获取已领取数量 小于总数量*/
	private int receivedNum;
	/**满减金额*/
	private float fullAmountReduction;
	/**描述*/
	private String discountFufilDesc;
	
	public float getFullAmountReduction() {
		return fullAmountReduction;
	}
	public void setFullAmountReduction(float fullAmountReduction) {
		this.fullAmountReduction = fullAmountReduction;
	}
	
	/**
	 * The doubled prefix comes from the field name getNumberLimit; bean tools match this accessor
	 * to that property.
	 */
	public int getGetNumberLimit() {
		return getNumberLimit;
	}
	public void setGetNumberLimit(int getNumberLimit) {
		this.getNumberLimit = getNumberLimit;
	}
	public long getStarttime() {
		return starttime;
	}
	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}
	public long getEndtime() {
		return endtime;
	}
	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}
	public float getAccount() {
		return account;
	}
	public void setAccount(float account) {
		this.account = account;
	}
	public long getGrantedNum() {
		return grantedNum;
	}
	public void setGrantedNum(long grantedNum) {
		this.grantedNum = grantedNum;
	}
	public int getReceivedNum() {
		return receivedNum;
	}
	public void setReceivedNum(int receivedNum) {
		this.receivedNum = receivedNum;
	}
	public String getDiscountFufilDesc() {
		return discountFufilDesc;
	}
	/**
	 * The parameter name differs from the field, but the value is stored in discountFufilDesc.
	 */
	public void setDiscountFufilDesc(String discountdesc) {
		this.discountFufilDesc = discountdesc;
	}
	
}
