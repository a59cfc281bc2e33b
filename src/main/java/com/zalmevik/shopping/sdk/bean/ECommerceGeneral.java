/*
 * Serializable record describing one provider: ids, name, code, description, several telephone
 * numbers each paired with a description string, a display-type int, a grade, a parent provider
 * id, a list of ShippingInfo, a StartWayInfo and a list of ProviderSupport. The accessors only
 * read and write the fields, so the object holds exactly what the caller or the deserializer put
 * in. The lists and the StartWayInfo are kept by reference, so changes made through a returned
 * list also show up in this object.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class ECommerceGeneral implements Serializable {
	private static final long serialVersionUID = -7443655468232714797L;

	/**
	 * parentProviderId is a separate long that stays 0 until set, and this class never compares it
	 * with providerId.
	 */
	private long providerId;
	private String providerName;
	private String providerCode;
	private String providerDesc;
	/**
	 * Each telephone string has a matching Desc field, and the two are set independently, so
	 * either can be present without the other.
	 */
	private String serviceTelephone;
	private String serviceTelephoneDesc;
	private String accountTelephone;
	private String accountTelephoneDesc;
	private String presaleTelephone;
	private String presaleTelephoneDesc;
	/**
	 * detailPicDisplayType and providerGrade are raw ints with no range given in this code, so any
	 * int value is stored.
	 */
	private int detailPicDisplayType;
	/**
	 * This stays null when no shipping entries were set, so getShippingInfos returns null rather
	 * than an empty list, and callers should check before iterating.
	 */
	private List<ShippingInfo> shippingInfos;
	private StartWayInfo startWayInfo;
    private int providerGrade;
	private long parentProviderId;
	/**
	 * thirdProviderCode is a string kept alongside providerCode, and this class does not relate
	 * the two.
	 */
	private String thirdProviderCode;
    private List<ProviderSupport> providerSupports;
	
	public long getProviderId() {
		return providerId;
	}
	public String getProviderName() {
		return providerName;
	}
	public String getProviderCode() {
		return providerCode;
	}
	public String getProviderDesc() {
		return providerDesc;
	}
	public String getServiceTelephone() {
		return serviceTelephone;
	}
	public String getServiceTelephoneDesc() {
		return serviceTelephoneDesc;
	}
	public String getAccountTelephone() {
		return accountTelephone;
	}
	public String getAccountTelephoneDesc() {
		return accountTelephoneDesc;
	}
	public int getDetailPicDisplayType() {
		return detailPicDisplayType;
	}
	public List<ShippingInfo> getShippingInfos() {
		return shippingInfos;
	}
	public void setProviderId(long providerId) {
		this.providerId = providerId;
	}
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}
	public void setProviderDesc(String providerDesc) {
		this.providerDesc = providerDesc;
	}
	public void setServiceTelephone(String serviceTelephone) {
		this.serviceTelephone = serviceTelephone;
	}
	public void setServiceTelephoneDesc(String serviceTelephoneDesc) {
		this.serviceTelephoneDesc = serviceTelephoneDesc;
	}
	public void setAccountTelephone(String accountTelephone) {
		this.accountTelephone = accountTelephone;
	}
	public void setAccountTelephoneDesc(String accountTelephoneDesc) {
		this.accountTelephoneDesc = accountTelephoneDesc;
	}
	public void setDetailPicDisplayType(int detailPicDisplayType) {
		this.detailPicDisplayType = detailPicDisplayType;
	}
	public void setShippingInfos(List<ShippingInfo> shippingInfos) {
		this.shippingInfos = shippingInfos;
	}
	public String getPresaleTelephone() {
		return presaleTelephone;
	}
	public String getPresaleTelephoneDesc() {
		return presaleTelephoneDesc;
	}
	public StartWayInfo getStartWayInfo() {
		return startWayInfo;
	}
	public void setPresaleTelephone(String presaleTelephone) {
		this.presaleTelephone = presaleTelephone;
	}
	public void setPresaleTelephoneDesc(String presaleTelephoneDesc) {
		this.presaleTelephoneDesc = presaleTelephoneDesc;
	}
	public void setStartWayInfo(StartWayInfo startWayInfo) {
		this.startWayInfo = startWayInfo;
	}
	public int getProviderGrade() {
		return providerGrade;
	}
	public void setProviderGrade(int providerGrade) {
		this.providerGrade = providerGrade;
	}
	public long getParentProviderId() {
		return parentProviderId;
	}
	public void setParentProviderId(long parentProviderId) {
		this.parentProviderId = parentProviderId;
	}
	public String getThirdProviderCode() {
		return thirdProviderCode;
	}
	public void setThirdProviderCode(String thirdProviderCode) {
		this.thirdProviderCode = thirdProviderCode;
	}
    public List<ProviderSupport> getProviderSupports() {
        return providerSupports;
    }
    public void setProviderSupports(List<ProviderSupport> providerSupports) {
        this.providerSupports = providerSupports;
    }
	
}
