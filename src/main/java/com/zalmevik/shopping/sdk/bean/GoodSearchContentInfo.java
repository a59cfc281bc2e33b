/*
 * Extends BaseContentInfo with a single list of OutJuplayPosition and accessors for it. The field
 * has no access modifier, so classes in the same package can read or replace it without going
 * through the accessors.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class GoodSearchContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 8260787529259231520L;

	/** 跳转位置列表 */
	List<OutJuplayPosition> outJuplayPositions;
	
	public List<OutJuplayPosition> getOutJuplayPositions() {
		return outJuplayPositions;
	}
	public void setOutJuplayPositions(List<OutJuplayPosition> outJuplayPositions) {
		this.outJuplayPositions = outJuplayPositions;
	}
}
