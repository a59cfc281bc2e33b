/*
 * Describes one service of a provider (a type number, a long id, a code, a name, a description)
 * plus a list of ContactInfo entries, all filled through setters; being Serializable, it is
 * serialized together with that list.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A service a provider offers, with its contacts.
 */
public class ProviderSupport implements Serializable {
	private static final long serialVersionUID = 1L;

	private int supportType;
	private long providerSupportId;
	private String supportCode;
	private String supportDesc;
	private String supportName;
	/**
	 * The list reference is stored as passed, so later changes by the caller show here, and null
	 * stays null.
	 */
	private List<ContactInfo> contactInfos;

	public void setSupportType(int supportType) {
		this.supportType = supportType;
	}

	public void setProviderSupportId(long providerSupportId) {
		this.providerSupportId = providerSupportId;
	}

	public void setSupportCode(String supportCode) {
		this.supportCode = supportCode;
	}

	public void setSupportDesc(String supportDesc) {
		this.supportDesc = supportDesc;
	}

	public void setSupportName(String supportName) {
		this.supportName = supportName;
	}

	public void setContactInfos(List<ContactInfo> contactInfos) {
		this.contactInfos = contactInfos;
	}
}
