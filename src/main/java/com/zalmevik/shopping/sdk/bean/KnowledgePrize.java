/*
 * Serializable holder of a knowledge prize's name, content and a numeric type, all filled through
 * setters.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * A lucky-draw prize of the knowledge kind.
 */
public class KnowledgePrize implements Serializable {
	private static final long serialVersionUID = 1L;

	private String knowledgeContent;
	private String knowledgeName;
	/**
	 * A plain int code whose values are not defined in this class; 0 until set.
	 */
	private int knowledgeType;

	public void setKnowledgeContent(String knowledgeContent) {
		this.knowledgeContent = knowledgeContent;
	}

	public void setKnowledgeName(String knowledgeName) {
		this.knowledgeName = knowledgeName;
	}

	public void setKnowledgeType(int knowledgeType) {
		this.knowledgeType = knowledgeType;
	}
}
