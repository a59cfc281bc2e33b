/*
 * Flat data holder extending BaseInfo that keeps the ids, texts, amounts, limits, time window and
 * picture strings of one discount. Each setter stores its argument as given and each getter
 * returns it, so no field is validated or derived from another. CouponInfo reuses this class
 * unchanged.
 */
package com.zalmevik.shopping.sdk.bean;

public class DiscountInfo extends BaseInfo {

    private static final long serialVersionUID = 5928120574079318860L;

    private long discountId;
    private long commonDiscountId;
    private String discountName;
    private String discountDesc;
    /**
     * account and fullAmountReduction are floats, so decimal amounts such as 0.1 are held as the
     * nearest binary value, and an unset amount reads 0.0.
     */
    private float account;
    /**
     * range, variety, type, discountRange and provider are ints held as given; this class enforces
     * no set of allowed values, so any int is accepted.
     */
    private int range;
    private int variety;
    private int type;
    private String couponcode;
    private int usedFlag;
    
    private float fullAmountReduction;
    /**
     * The field name already begins with get, which is why the accessors are doubled as
     * getGetNumberLimit and setGetNumberLimit; the property name they imply is getNumberLimit.
     */
    private int getNumberLimit;
    /**
     * starttime and endtime are plain longs, 0 when unset, with no check that the start comes
     * before the end.
     */
    private long starttime;
    private long endtime;
    private int limitNumber;
    private int discountRange;
    private int provider;
    
    /**
     * The remaining String fields, including couponUseProductRange and relatedAppStartInfo, are
     * stored verbatim and are null until set; this class does no parsing of them.
     */
    private String couponUseProductRange;
    
    private String relatedAppStartInfo;
    
	private String couponPicHorizontal;
	private String couponPicVertical;

	/**
	 * The accessor names follow the field's lower-case spelling, couponcode, not couponCode.
	 */
	public String getCouponcode() {
		return couponcode;
	}

	public void setCouponcode(String couponcode) {
		this.couponcode = couponcode;
	}

	public int getUsedFlag() {
		return usedFlag;
	}

	public void setUsedFlag(int usedFlag) {
		this.usedFlag = usedFlag;
	}

	public long getDiscountId() {
		return discountId;
	}

	public void setDiscountId(long discountId) {
		this.discountId = discountId;
	}

	public String getDiscountName() {
		return discountName;
	}

	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public String getDiscountDesc() {
		return discountDesc;
	}

	public void setDiscountDesc(String discountDesc) {
		this.discountDesc = discountDesc;
	}

	public float getAccount() {
		return account;
	}

	public void setAccount(float account) {
		this.account = account;
	}

	public int getRange() {
		return range;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public int getVariety() {
		return variety;
	}

	public void setVariety(int variety) {
		this.variety = variety;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getFullAmountReduction() {
		return fullAmountReduction;
	}

	public void setFullAmountReduction(float fullAmountReduction) {
		this.fullAmountReduction = fullAmountReduction;
	}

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

	public int getLimitNumber() {
		return limitNumber;
	}

	public void setLimitNumber(int limitNumber) {
		this.limitNumber = limitNumber;
	}

	public int getDiscountRange() {
		return discountRange;
	}

	public void setDiscountRange(int discountRange) {
		this.discountRange = discountRange;
	}

	public int getProvider() {
		return provider;
	}

	public void setProvider(int provider) {
		this.provider = provider;
	}

	public long getCommonDiscountId() {
		return commonDiscountId;
	}

	public void setCommonDiscountId(long commonDiscountId) {
		this.commonDiscountId = commonDiscountId;
	}

	public String getCouponUseProductRange() {
		return couponUseProductRange;
	}

	public void setCouponUseProductRange(String couponUseProductRange) {
		this.couponUseProductRange = couponUseProductRange;
	}

	public String getRelatedAppStartInfo() {
		return relatedAppStartInfo;
	}

	public void setRelatedAppStartInfo(String relatedAppStartInfo) {
		this.relatedAppStartInfo = relatedAppStartInfo;
	}

	public String getCouponPicHorizontal() {
		return couponPicHorizontal;
	}

	public void setCouponPicHorizontal(String couponPicHorizontal) {
		this.couponPicHorizontal = couponPicHorizontal;
	}

	public String getCouponPicVertical() {
		return couponPicVertical;
	}

	public void setCouponPicVertical(String couponPicVertical) {
		this.couponPicVertical = couponPicVertical;
	}
	
	
}
