package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;

/**
 * One meta entry of a wallpaper ObjectInfo. Nothing reads its fields yet.
 */
public class MetaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
