/*
 * Defines what the public update calls feed into: a filled AppInternalInfo, with or without a
 * domain name, plus download and lifecycle helpers.
 */
package phone.hitv.android.appupdate.api;

import phone.hitv.android.appupdate.bean.AppInternalInfo;

public interface AppUpdateInternalApi {
	public void update(AppInternalInfo info);
	public void update(AppInternalInfo info,String domainName);
	public void unRegisterReceiver();	
	public void initDownloadPath();
	public boolean isEnoughForDownload(long size);
	public void finishApp();
}
