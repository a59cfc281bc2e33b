/*
 * Wraps a list of ECommerceGeneral provider records in a ThemeBaseReply; the list is kept by
 * reference and is null until set.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class EcommerceListReply extends ThemeBaseReply {
	private static final long serialVersionUID = 571082649640381636L;
	
	private List<ECommerceGeneral> eCommerceInfos;

	public List<ECommerceGeneral> geteCommerceInfos() {
		return eCommerceInfos;
	}

	public void seteCommerceInfos(List<ECommerceGeneral> eCommerceInfos) {
		this.eCommerceInfos = eCommerceInfos;
	}
}
