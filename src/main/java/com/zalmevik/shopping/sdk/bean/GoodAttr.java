/*
 * Serializable description of one attribute of a good: a type int, an id, a name string, a value
 * string, a price and a value id, with accessors that store and return each one unchanged.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

public class GoodAttr implements Serializable {

    private static final long serialVersionUID = -9194552675585865365L;

    private int attrType;
    private long attrId;
    private String attrName;
    private String attrValue;
    /**
     * attrPrice is a float that defaults to 0.0, and decimal prices are held as the nearest binary
     * float.
     */
    private float attrPrice;
    /**
     * goodAttrValueId is kept apart from attrId, and nothing here relates the two.
     */
    private long goodAttrValueId;
    
    public int getAttrType() {
        return attrType;
    }
    public long getAttrId() {
        return attrId;
    }
    public String getAttrName() {
        return attrName;
    }
    public String getAttrValue() {
        return attrValue;
    }
    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }
    public void setAttrId(long attrId) {
        this.attrId = attrId;
    }
    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }
    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
	public long getGoodAttrValueId() {
		return goodAttrValueId;
	}
	public void setGoodAttrValueId(long goodAttrValueId) {
		this.goodAttrValueId = goodAttrValueId;
	}
	public float getAttrPrice() {
		return attrPrice;
	}
	public void setAttrPrice(float attrPrice) {
		this.attrPrice = attrPrice;
	}
	
    
}
