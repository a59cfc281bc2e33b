/*
 * Holds the details of one good, returned as a ThemeBaseReply: ids, names and descriptions,
 * picture and poster lists, attributes, prices, stock counts, a date window, video and
 * recommendation picture data, tags, promotions, discounts and flags. Almost every accessor stores
 * or returns its field as given. The exceptions are setBillPicture and setRecommendPic, which pass
 * the argument through SDKUtil.toASCIIString before storing it, so a value read back from those
 * two getters is the converted string and not necessarily the one that was set.
 */
package com.zalmevik.shopping.sdk.bean;

import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.util.List;

public class GoodDetailInfo extends ThemeBaseReply {

    private static final long serialVersionUID = -8351625045489943726L;

    private long             id;
    private String           objectSn;
    private String           name;
    private String           desc;
    private String           billPicture;
    /**
     * pictureMd5, videoMd5 and recommendPicMd5 are separate strings, set independently of the
     * picture or video they sit beside; nothing here computes or compares them.
     */
    private String           pictureMd5;
    /**
     * pictureUrls and posterUrls are both List<PictureUrl> kept as separate fields, so setting one
     * does not affect the other.
     */
    private List<PictureUrl> pictureUrls;
    
    private List<PictureUrl> posterUrls;
    
    private List<Attribute>  attributes;
    
    /**
     * marketPrice and mobilePrice are floats that default to 0.0, so an unset price cannot be told
     * apart from a real zero price.
     */
    private float            marketPrice;
    /**
     * remainingNum and soldNum are independent ints; nothing here keeps them consistent with each
     * other or rejects negative values.
     */
    private int              remainingNum;
    private int              soldNum;
    private long             providerId;
    /**
     * startDate and endDate are plain longs, 0 until set, with no check that the start comes
     * before the end.
     */
    private long             startDate;
    private long             endDate;

    private int              score;// 评分
    private String           videoUrl;
    private String           videoMd5;

    private String           recommendPic;
    private String           recommendPicMd5;

    /**
     * It starts at 0 explicitly, which is the same value as an int field's default.
     */
    private int              antiStealingLinkFlag = 0;// 防盗链标志
    /**
     * The boolean accessors are isCollected and setCollected, so bean-style readers see this as a
     * property named collected.
     */
    private boolean isCollected = false;
    private String goodsTags;
    private String goodsbrief;
    private String goodsPrompt;
    private int videoType;
    private List<GoodsPromotion> goodsPromotionList;
	private String htmlText;
	/**
	 * isCashOnDelivery is an int rather than a boolean, read through getIsCashOnDelivery, and any
	 * int value is accepted.
	 */
	private int isCashOnDelivery;
	private List<DiscountInfo> discountInfos;
    private float mobilePrice;
    public List<PictureUrl> getPosterUrls() {
		return posterUrls;
	}

	public void setPosterUrls(List<PictureUrl> posterUrls) {
		this.posterUrls = posterUrls;
	}

	public String getHtmlText() {
		return htmlText;
	}

	public void setHtmlText(String htmlText) {
		this.htmlText = htmlText;
	}

	public List<GoodsPromotion> getGoodsPromotionList() {
		return goodsPromotionList;
	}

	public void setGoodsPromotionList(List<GoodsPromotion> goodsPromotionList) {
		this.goodsPromotionList = goodsPromotionList;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public String getGoodsTags() {
		return goodsTags;
	}

	public void setGoodsTags(String goodsTags) {
		this.goodsTags = goodsTags;
	}

	public String getGoodsPrompt() {
        return goodsPrompt;
    }

    public void setGoodsPrompt(String goodsPrompt) {
        this.goodsPrompt = goodsPrompt;
    }
    public String getGoodsbrief() {
        return goodsbrief;
    }

    public void setGoodsbrief(String goodsbrief) {
        this.goodsbrief = goodsbrief;
    }

    public long getId() {
        return id;
    }

    public String getObjectSn() {
        return objectSn;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getBillPicture() {
        return billPicture;
    }

    public String getPictureMd5() {
        return pictureMd5;
    }

    public List<PictureUrl> getPictureUrls() {
        return pictureUrls;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public int getRemainingNum() {
        return remainingNum;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public long getProviderId() {
        return providerId;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setObjectSn(String objectSn) {
        this.objectSn = objectSn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * This stores the result of SDKUtil.toASCIIString rather than the argument itself, so
     * getBillPicture can return a string that differs from what was passed in.
     */
    public void setBillPicture(String billPicture) {
      this.billPicture = SDKUtil.toASCIIString(billPicture);
    }
      

    public void setPictureMd5(String pictureMd5) {
        this.pictureMd5 = pictureMd5;
    }

    public void setPictureUrls(List<PictureUrl> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setProviderId(long providerId) {
        this.providerId = providerId;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public String getRecommendPic() {
        return recommendPic;
    }

    public void setRecommendPic(String recommendPic) {
        // This is the same conversion as in setBillPicture: the stored recommendPic is
        // SDKUtil.toASCIIString of the argument, while recommendPicMd5 is stored unchanged.
        this.recommendPic = SDKUtil.toASCIIString(recommendPic);
    }

    public String getRecommendPicMd5() {
        return recommendPicMd5;
    }

    public void setRecommendPicMd5(String recommendPicMd5) {
        this.recommendPicMd5 = recommendPicMd5;
    }

    public int getAntiStealingLinkFlag() {
        return antiStealingLinkFlag;
    }

    public void setAntiStealingLinkFlag(int antiStealingLinkFlag) {
        this.antiStealingLinkFlag = antiStealingLinkFlag;
    }
    
    public boolean isCollected(){
    	return isCollected;
    }
    
    public void setCollected(boolean isCollected){
    	this.isCollected = isCollected;
    }

	public int getIsCashOnDelivery() {
		return isCashOnDelivery;
	}

	public void setIsCashOnDelivery(int isCashOnDelivery) {
		this.isCashOnDelivery = isCashOnDelivery;
	}

	public List<DiscountInfo> getDiscountInfos() {
		return discountInfos;
	}

	/**
	 * This stores the given list reference itself, so later changes to that list are visible
	 * through getDiscountInfos.
	 */
	public void setDiscountInfos(List<DiscountInfo> dinfos) {
		discountInfos = dinfos;
	}

	public float getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(float mobilePrice) {
		this.mobilePrice = mobilePrice;
	}

}
