package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * An element of the objectIds list of commitcollection: the id of a good, posted (Bean2json) as
 * {"objectId": id}.
 */
public class ObjectId implements Serializable {
	private static final long serialVersionUID = 1L;

	private long objectId;

	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}
}
