/*
 * Wraps a sign-on reply from the account layer, adding a display name, the time the wrapper was
 * created, and a separate signon flag. Token, expiry, error and subscriber or customer ids are
 * read from the wrapped reply on each call rather than copied. Build it through
 * fromSignonReplyInfo, which returns null for a null reply; the no-argument constructor leaves the
 * reply unset until setProxy is called.
 */
package com.zalmevik.shopping.sdk.bean;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;

import java.io.Serializable;
import java.util.Date;

public class SignonInfo implements Serializable {
	private static final long serialVersionUID = 5063679830115320827L;
	private SignonReplyInfo proxy;
	private String name;
	private Date loginTime;
	private int signonFlag;
	
	public String getName() {
		return name;
	}
	public Date getLoginTime() {
		return loginTime;
	}	
	public void setName(String name) {
		this.name = name;
	}
	
	public SignonInfo() {
		
	}
	public SignonInfo(SignonReplyInfo info, String name) {
		proxy = info;
		// The reply's login name takes precedence, and the name argument is used only when the
		// reply carries none; info itself must not be null here.
		if(info.getLoginName() != null) {
			this.name = info.getLoginName();
		} else {
			this.name = name;
		}
		
		loginTime = new Date();
	}
	
	public static SignonInfo fromSignonReplyInfo(SignonReplyInfo info, String name) {
		if(info != null)
			return new SignonInfo(info, name);
		else
			return null;
	}
	
	/**
	 * Reads proxy directly, so the reply must be set first; getTokenExpireTime, getSubscriberId
	 * and getCustomerId have the same precondition.
	 */
	public int getReply() {
		return proxy.getReply();
	}
	
	public String getToken() {
		// Returns null both when no reply is set and when its token is null or empty, so callers
		// need only test for null.
		if(proxy != null && !TextUtils.isEmpty(proxy.getToken())) {
			return proxy.getToken();
		}
		
		return null;
	}
	
	public int getTokenExpireTime() {
		return proxy.getTokenExpireTime();
	}
	
	public com.zalmevik.hitv.hicloud.bean.global.ErrorInfo getError() {
		if(proxy == null) {
			return null;
		}
		
		return proxy.getError();
	}
	
	public Integer getSubscriberId() {
		return proxy.getSubscriberId();
	}
	
	public Integer getCustomerId() {
		return proxy.getCustomerId();
	}
	
	public int getSignonFlag() {
		return signonFlag;
	}
	
	public void setSignonFlag(int signonFlag){
		this.signonFlag = signonFlag;
	}
	
	public SignonReplyInfo getProxy() {
		return proxy;
	}
	
	public void setProxy(SignonReplyInfo proxy) {
		this.proxy = proxy;
	}
}
