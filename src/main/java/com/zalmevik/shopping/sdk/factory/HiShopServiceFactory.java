/*
 * Returns null for a null HiShopInfo; any other value is handed to HiShopService.getService, which
 * gets the instance from HiShopServiceImpl.getInstance.
 */
package com.zalmevik.shopping.sdk.factory;

import com.zalmevik.shopping.sdk.bean.HiShopInfo;
import com.zalmevik.shopping.sdk.service.HiShopService;

public class HiShopServiceFactory {
	
	public static HiShopService getHisensePayService(HiShopInfo phoneInfo){
	  	if(phoneInfo==null){
	  		return null;
	  	}
		return HiShopService.getService(phoneInfo);
	}

}
