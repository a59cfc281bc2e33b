package com.zalmevik.hitv.hicloud.bean.upgrade;

import java.io.Serializable;

/**
 * One entry of PhoneDevUpgradeReply's update list. Nothing reads its fields yet.
 */
public class PhoneDevUpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
