/*
 * Serializable wrapper around one list of LuckyDrawGood; the list reference is stored and returned
 * as is, and it is null until set.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class LuckyDrawGoods implements Serializable{
    private static final long serialVersionUID = 1L;
    private List<LuckyDrawGood> goodsList;
    
    
	public List<LuckyDrawGood> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<LuckyDrawGood> goodsList) {
		this.goodsList = goodsList;
	}
}
