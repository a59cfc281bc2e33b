/*
 * Serializable holder for a contact id and two strings, with plain accessors.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

public class ContactInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private long contactsId;
	private String QRCodePicture;
	private String contact;

	public long getContactsId() {
		return contactsId;
	}

	public void setContactsId(long contactsId) {
		this.contactsId = contactsId;
	}
	public String getQRCodePicture() {
		return QRCodePicture;
	}
	/**
	 * This works without this only because the parameter's lowercase q differs from the field; a
	 * parameter named QRCodePicture would shadow the field and leave it unset.
	 */
	public void setQRCodePicture(String qRCodePicture) {
		QRCodePicture = qRCodePicture;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	
	
	
	
}
