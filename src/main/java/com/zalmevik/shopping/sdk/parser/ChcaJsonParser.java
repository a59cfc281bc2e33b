/*
 * Base for parsers that turn a response string into a ThemeBaseReply. Set the input through the
 * constructor or setData, then call the subclass's parse to fill result, then read it with
 * getResult.
 */
package com.zalmevik.shopping.sdk.parser;

import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

public abstract class ChcaJsonParser {
	
	protected String data = "";
	protected ThemeBaseReply result;
	public static String signatureVerifyResult = "0";

	public ChcaJsonParser(){
	
	}

	public ChcaJsonParser(String data){

		this.data = data;
	}
	
	public void setData(String  data){
		this.data = data;
	}
	
	/**
	 * get result
	 * @return {ThemeBaseReply}
	 */
	public ThemeBaseReply getResult()
	{
		return this.result;
	}
	/**
	 * 解析输入，形成内部对象
	 */
	public abstract void parse();
	
	/**
	 * Returns -1 instead of throwing for null or non-numeric text, so -1 cannot be told apart from
	 * a parsed "-1".
	 */
	public int intJust(String s){
		int mInt = -1;
		try {

			mInt = Integer.parseInt(s);
		} catch (NumberFormatException mE) {
		
		}
		return mInt;
	}	
	
	/**
	 * Returns 0 for null or unparsable text, so a failed parse looks the same as a parsed zero.
	 */
	public Long longJust(String s){
		Long long2 = 0l;
		try {
			long2 = Long.valueOf(s);
		} catch (NumberFormatException mE) {
		
		}
		return long2;
	}

}
