package com.zalmevik.hitv.util;

import android.content.Context;

import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.database.service.impl.DbServiceImpl;
import com.zalmevik.hitv.remoteservice.service.RemoteService;

/**
 * The hitv services shared in the process: one RemoteService and one DbService on the
 * application's database. init gives the context the database is opened with.
 */
public class HiCommonServiceUtil {

	private static final RemoteService sRemoteService = new RemoteService();
	private static Context sContext;
	private static DbService sDbService;

	public static synchronized void init(Context context) {
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (appContext != sContext) {
			sContext = appContext;
			sDbService = null;
		}
	}

	public static RemoteService getRemoteService() {
		return sRemoteService;
	}

	/** Throws IllegalStateException before init. */
	public static synchronized DbService getDbService() {
		if (sDbService == null) {
			if (sContext == null) {
				throw new IllegalStateException("HiCommonServiceUtil.init was not called");
			}
			sDbService = new DbServiceImpl(sContext);
		}
		return sDbService;
	}
}
