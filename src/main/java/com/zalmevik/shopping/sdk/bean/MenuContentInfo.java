/*
 * Adds nothing to BaseContentInfo except its own serialVersionUID.
 */
package com.zalmevik.shopping.sdk.bean;

public class MenuContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -5557848775824335577L;

}
