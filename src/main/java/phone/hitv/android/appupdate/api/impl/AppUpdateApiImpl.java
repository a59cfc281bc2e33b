/*
 * Turns every public update request into an AppInternalInfo and passes it to the internal updater
 * built in the constructor, which does the actual work. Each overload sets the same fields in the
 * same order, reads the installed version code and name through AppUpdateUtil, and then calls
 * update with or without a domain name. The overloads differ in only a few settings: install mode
 * 0 or 1, whether the check is by button, whether the icon is a resource id or a Drawable, and
 * whether an action or domain is given. silenceInstall does none of this and only starts a
 * background thread.
 */
package phone.hitv.android.appupdate.api.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import phone.hitv.android.appupdate.UpgApplication;
import phone.hitv.android.appupdate.api.AppUpdateApi;
import phone.hitv.android.appupdate.api.AppUpdateInternalApi;
import phone.hitv.android.appupdate.bean.AppInternalInfo;
import phone.hitv.android.appupdate.bean.AppUpdateInfo;
import phone.hitv.android.appupdate.services.SilenceInstallThread;
import phone.hitv.android.appupdate.util.AppUpdateUtil;

/**
 * Each call builds a new AppInternalInfo, so no request data is kept between calls; the only
 * fields are the context and the internal updater.
 */
public class AppUpdateApiImpl implements AppUpdateApi {
	/**
	 * Used to read the application label that the silent forms use as the app name; version
	 * lookups use UpgApplication.getContext() rather than this field.
	 */
	Context mContext;
	/**
	 * Every update overload ends by calling one of this object's two update methods; the _dn
	 * overloads use the form that also takes a domain name.
	 */
	AppUpdateInternalApi mApi;
	/**
	 * The internal updater gets the same context, so both read from one Context.
	 */
	public AppUpdateApiImpl(Context context) {
		mContext = context;
		mApi = new AppUpdateInternalApiImpl(context);
	}

	/**
	 * Check for upgrading with install mode 0
	 * parameter:
	 *AppToken: the application token
	 *AppName : the application's name
	 *AppIcon : the application's icon   */
	@Override
	public void update(String AppToken, String AppName, int AppIcon) {
		// Fields are set one by one and the info is handed off once complete; mApi.update is the
		// last call, so every setter must come before it.
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		// The plain update and updateByButton forms use install mode 0; the silent forms and the
		// isUpdateOnBack form use 1, and the AppUpdateInfo forms copy the mode from the caller.
		info.setInstallMod(0);
		// This is false here and true in every updateByButton form; this flag is all that
		// separates the two families.
		info.setByBtn(false);
		info.setAppName(AppName);
		
		// This form takes no action, so null is set explicitly rather than left to the default.
		info.setAction(null);
		info.setBackground(null);
		info.setIcon(null);
		// The icon is given as a resource id, so the Drawable is set to null and the id is kept;
		// the Drawable forms do the reverse and store id 0, so only one of the two carries the
		// icon.
		info.setAppIconResid(AppIcon);
		
		// The installed version is looked up on each call, just before the handoff, so the request
		// carries the version installed at the time of the call.
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		// Both versionCode and versionName are copied, so the request carries the numeric form and
		// the display form of the installed version.
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * Same fields as the int-icon update above, but the info is passed to the two-argument
     * internal update together with domainName.
     */
    @Override
    public void update_dn(String token, String appName, String domainName, int appIconResid)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(0);
        info.setByBtn(false);
        info.setAppName(appName);
        
        info.setAction(null);
        info.setBackground(null);
        info.setIcon(null);
        info.setAppIconResid(appIconResid);
        
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
	 * Check for upgrading with install mode 0
	 * parameter:
	 *AppToken: the application token
	 *AppName : the application's name
	 *AppIcon : the application's icon   */
	@Override
	public void update(String AppToken, String AppName, Drawable AppIcon) {
		// Drawable form: the icon object is stored and the resource id is forced to 0, so the
		// internal side gets no resource id.
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		info.setInstallMod(0);
		info.setByBtn(false);
		info.setAppName(AppName);
		
		info.setAction(null);
		info.setBackground(null);
		info.setIcon(AppIcon);
		info.setAppIconResid(0);
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * Domain variant of the Drawable form; same fields, handed to the two-argument update.
     */
    @Override
    public void update_dn(String token, String appName, String domainName, Drawable icon)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(0);
        info.setByBtn(false);
        info.setAppName(appName);
        
        info.setAction(null);
        info.setBackground(null);
        info.setIcon(icon);
        info.setAppIconResid(0);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
	 * Check for upgrading with install mode 0
	 * parameter:
	 *AppToken  : the application token
	 *AppName   : the application's name
	 *AppIcon   : the application's icon   
	 *AppAction : the action handed to the update  */
	@Override
	public void update(String AppToken, String AppName, int AppIcon,
			String AppAction) {
		// Like the plain int-icon form, but the caller's action is passed through; a null action
		// gives the same request as update(String, String, int).
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		info.setInstallMod(0);
		info.setByBtn(false);
		info.setAppName(AppName);
		
		info.setAction(AppAction);
		info.setBackground(null);
		info.setIcon(null);
		info.setAppIconResid(AppIcon);
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * The parameter order differs from update_dn(String, String, String, int): here the icon comes
     * before the domain and the action comes last, so callers must match this order.
     */
    @Override
    public void update_dn(String token, String appName, int appIconResid, String domainName, String action)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(0);
        info.setByBtn(false);
        info.setAppName(appName);
        
        info.setAction(action);
        info.setBackground(null);
        info.setIcon(null);
        info.setAppIconResid(appIconResid);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
	 * Check for upgrading with install mode 0
	 * parameter:
	 *AppToken : the application token
	 *AppName  : the application's name
	 *AppIcon  : the application's icon  
	 *AppAction: the action handed to the update */

	@Override
	public void update(String AppToken, String AppName, Drawable AppIcon,
			String AppAction) {
		// Drawable icon plus action; otherwise the same as update(String, String, Drawable).
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		info.setInstallMod(0);
		info.setByBtn(false);
		info.setAppName(AppName);
		
		info.setAction(AppAction);
		info.setBackground(null);
		info.setIcon(AppIcon);
		info.setAppIconResid(0);
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * Domain variant with the order icon, then domain, then action.
     */
    @Override
    public void update_dn(String token, String appName, Drawable icon, String domainName, String action)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(0);
        info.setByBtn(false);
        info.setAppName(appName);
        
        info.setAction(action);
        info.setBackground(null);
        info.setIcon(icon);
        info.setAppIconResid(0);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
	 * Check for upgrading by button, install mode 0
	 * parameter:
	 *AppToken:the application token
	 *AppName: the application's name
	 *AppIcon: the application's icon  
	 */

	@Override
	public void updateByButton(String AppToken, String AppName, int AppIcon) {
		// Button form: same fields as update(String, String, int) except the by-button flag.
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		info.setInstallMod(0);
		// true is the only value that differs from the matching update overload.
		info.setByBtn(true);
		info.setAppName(AppName);
		
		info.setAction(null);
		info.setBackground(null);
		info.setIcon(null);
		info.setAppIconResid(AppIcon);
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * Button form sent with domainName; here the domain comes before the icon id, unlike the
     * five-argument overload.
     */
    @Override
    public void updateByButton_dn(String token, String appName, String domainName, int appIconResid)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(0);
        info.setByBtn(true);
        info.setAppName(appName);
        
        info.setAction(null);
        info.setBackground(null);
        info.setIcon(null);
        info.setAppIconResid(appIconResid);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
	 * Check for upgrading by button, install mode 0
	 * parameter:
	 *AppToken: the application token
	 *AppName :the application's name
	 *AppIcon :the application's icon   
	 */

	@Override
	public void updateByButton(String AppToken, String AppName, Drawable AppIcon) {
		// Drawable icon, by button, no action; the resource id is 0.
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		info.setInstallMod(0);
		info.setByBtn(true);
		info.setAppName(AppName);
		
		info.setAction(null);
		info.setBackground(null);
		info.setIcon(AppIcon);
		info.setAppIconResid(0);
		
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * Domain variant of the Drawable button form.
     */
    @Override
    public void updateByButton_dn(String token, String appName, String domainName, Drawable icon)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(0);
        info.setByBtn(true);
        info.setAppName(appName);
        
        info.setAction(null);
        info.setBackground(null);
        info.setIcon(icon);
        info.setAppIconResid(0);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
	 * Check for upgrading by button, install mode 0
	 * parameter:
	 *AppToken : the application token
	 *AppName  : the application's name
	 *AppIcon  : the application's icon
	 *AppAction: the action handed to the update   */

	@Override
	public void updateByButton(String AppToken, String AppName, int AppIcon,
			String AppAction) {
		
		// Button form with a resource-id icon and the caller's action.
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		info.setInstallMod(0);
		info.setByBtn(true);
		info.setAppName(AppName);
		
		info.setAction(AppAction);
		info.setBackground(null);
		info.setIcon(null);
		info.setAppIconResid(AppIcon);
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * Domain variant with the order icon id, domain, then action.
     */
    @Override
    public void updateByButton_dn(String token, String appName, int appIconResid, String domainName, String action)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(0);
        info.setByBtn(true);
        info.setAppName(appName);
        
        info.setAction(action);
        info.setBackground(null);
        info.setIcon(null);
        info.setAppIconResid(appIconResid);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
	 * Check for upgrading by button, install mode 0
	 * parameter:
	 *AppToken : the application token
	 *app Name : the application's name
	 *app Icon : the application's icon
	 *AppAction: the action handed to the update    */

	@Override
	public void updateByButton(String AppToken, String AppName,
			Drawable AppIcon, String AppAction) {
		

		// Button form with a Drawable and an action; the resource id is 0.
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		info.setInstallMod(0);
		info.setByBtn(true);
		info.setAppName(AppName);
		
		info.setAction(AppAction);
		info.setBackground(null);
		info.setIcon(AppIcon);
		info.setAppIconResid(0);
		
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * Domain variant of the Drawable button form with action.
     */
    @Override
    public void updateByButton_dn(String token, String appName, Drawable icon, String domainName, String action)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(0);
        info.setByBtn(true);
        info.setAppName(appName);
        
        info.setAction(action);
        info.setBackground(null);
        info.setIcon(icon);
        info.setAppIconResid(0);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
	 * Check for upgrading in silent method
	 * parameter: AppToken
	 */

	@Override
	public void updateInSilent(String AppToken) {
		// The silent forms set only the token, install mode 1, the app's label as its name, the
		// action and the local version. Byte, icon and background are never set here, so they keep
		// whatever AppInternalInfo starts with.
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		info.setInstallMod(1);
		// The name comes from the app's own label through the PackageManager, because the silent
		// forms take no name argument; toString is needed because loadLabel returns a
		// CharSequence.
		info.setAppName(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString());
		
		info.setAction(null);
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * Domain variant of updateInSilent(String): same fields and no action, sent with domainName.
     */
    @Override
    public void updateInSilent_dn(String token, String domainName)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(1);
        info.setAppName(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString());
        
        info.setAction(null);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
	 * Check for upgrading in silent method
	 * parameter: AppToken
	 *AppAction: the action handed to the update
	 */

	@Override
	public void updateInSilent(String AppToken, String AppAction) {
		// Silent form with action: the caller's action replaces the null used by
		// updateInSilent(String).
		AppInternalInfo info = new AppInternalInfo();
		info.setToken(AppToken);
		info.setInstallMod(1);
		info.setAppName(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString());
		
		info.setAction(AppAction);
		PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
		info.setLocalVersionCode(pi.versionCode);
		info.setLocalVersionName(pi.versionName);
		mApi.update(info);
	}

    /**
     * Silent domain form with action: sets the token, install mode 1, the action and the local
     * version, then sends the info with domainName.
     */
    @Override
    public void updateInSilent_dn(String token, String domainName, String action)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(1);
        
        info.setAction(action);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info, domainName);
    }

    /**
     * Copies a caller-built AppUpdateInfo, so the install mode and the by-button flag come from
     * the caller instead of being fixed by the overload.
     */
    @Override
    public void update(AppUpdateInfo appInfo)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(appInfo.getToken());
        info.setInstallMod(appInfo.getMod());
        info.setByBtn(appInfo.isByBtn());
        info.setAppName(appInfo.getAppName());
        
        info.setAction(appInfo.getAction());
        info.setBackground(appInfo.getBackground());
        info.setIcon(appInfo.getIcon());
        // Only the Drawable from appInfo is used; the resource id is fixed at 0.
        info.setAppIconResid(0);
        // Country code and zip code are set only by the two AppUpdateInfo forms; every other
        // overload leaves them at AppInternalInfo's defaults.
        info.setCountryCode(appInfo.getCountryCode());
        info.setZipCode(appInfo.getZipCode());
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info);
    }

    /**
     * Same copy as update(AppUpdateInfo), but the info is sent with domainName.
     */
    @Override
    public void update(AppUpdateInfo appInfo, String domainName)
    {
        AppInternalInfo info = new AppInternalInfo();
        
        info.setToken(appInfo.getToken());
        info.setInstallMod(appInfo.getMod());
        info.setByBtn(appInfo.isByBtn());
        info.setAppName(appInfo.getAppName());
        info.setAction(appInfo.getAction());
        info.setBackground(appInfo.getBackground());
        info.setIcon(appInfo.getIcon());
        info.setAppIconResid(0);
        info.setCountryCode(appInfo.getCountryCode());
        info.setZipCode(appInfo.getZipCode());
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info,domainName);
    }

    /**
     * Unlike the other int-icon overloads, this one uses install mode 1 and also sets
     * UpgApplication's update-on-back flag.
     */
    @Override
    public void update(String token, String appName, int appIconResid, boolean isUpdateOnBack)
    {
        AppInternalInfo info = new AppInternalInfo();
        info.setToken(token);
        info.setInstallMod(1);
        info.setByBtn(false);
        info.setAppName(appName);
        info.setAction(null);
        info.setBackground(null);
        info.setIcon(null);
        info.setAppIconResid(appIconResid);
        // The flag is set on UpgApplication before the handoff, so it is already in place when the
        // internal update runs; it is not carried in AppInternalInfo.
        UpgApplication.setUpdateOnBack(isUpdateOnBack);
        PackageInfo pi = AppUpdateUtil.getAppLocalVersion(UpgApplication.getContext());
        info.setLocalVersionCode(pi.versionCode);
        info.setLocalVersionName(pi.versionName);
        mApi.update(info);
    }

    /**
     * Builds no AppInternalInfo and does not touch mApi; each call starts a new
     * SilenceInstallThread and returns without waiting for it.
     */
    @Override
    public void silenceInstall() {
        new SilenceInstallThread().start();
    }
}
