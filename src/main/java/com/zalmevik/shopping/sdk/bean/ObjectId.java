package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * An element of the objectIds list of commitcollection.
 */
public class ObjectId implements Serializable {
	private static final long serialVersionUID = 1L;

}
