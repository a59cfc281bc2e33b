package com.zalmevik.shopping.sdk.bean;

import java.util.List;

/**
 * Reply of cam/user/get_customer_address_list (and, as plain result, of the address changes).
 */
public class AddressInfoListReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private long customerId;
	private List<AddressInfo> addressList;

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public List<AddressInfo> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<AddressInfo> addressList) {
		this.addressList = addressList;
	}
}
