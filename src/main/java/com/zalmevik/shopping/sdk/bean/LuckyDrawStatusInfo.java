/*
 * Descriptive state of one lucky draw: id, name, description, count, code, picture and rules text.
 * Every setter stores its argument as given, with no validation or conversion. Unset strings stay
 * null and luckyDrawCount stays 0 until set.
 */
package com.zalmevik.shopping.sdk.bean;

public class LuckyDrawStatusInfo extends ThemeBaseReply{
	private static final long serialVersionUID = 1L;
	private long luckyDrawId;
	private String luckyDrawName;
	private String luckyDrawDesc;
	private int luckyDrawCount;
	private String luckyDrawCode;
	private String luckyDrawPic;
	private String rulesDesc;
	/**
	 * As in the name-list reply, the id accessors use the spelling Luckydraw, so getter-based bean
	 * tools expose luckydrawId while the field is luckyDrawId.
	 */
	public long getLuckydrawId() {
		return luckyDrawId;
	}
	public void setLuckydrawId(long luckydrawId) {
		this.luckyDrawId = luckydrawId;
	}
	public String getLuckyDrawName() {
		return luckyDrawName;
	}
	public void setLuckyDrawName(String luckyDrawName) {
		this.luckyDrawName = luckyDrawName;
	}
	public String getLuckyDrawDesc() {
		return luckyDrawDesc;
	}
	public void setLuckyDrawDesc(String luckyDrawDesc) {
		this.luckyDrawDesc = luckyDrawDesc;
	}
	public int getLuckyDrawCount() {
		return luckyDrawCount;
	}
	public void setLuckyDrawCount(int luckyDrawCount) {
		this.luckyDrawCount = luckyDrawCount;
	}
	public String getLuckyDrawCode() {
		return luckyDrawCode;
	}
	public void setLuckyDrawCode(String luckyDrawCode) {
		this.luckyDrawCode = luckyDrawCode;
	}
	public String getLuckyDrawPic() {
		return luckyDrawPic;
	}
	public void setLuckyDrawPic(String luckyDrawPic) {
		this.luckyDrawPic = luckyDrawPic;
	}
	public String getRulesDesc() {
		return rulesDesc;
	}
	public void setRulesDesc(String rulesDesc) {
		this.rulesDesc = rulesDesc;
	}
	
	
}
