/*
 * Carries one update request's settings as plain fields: the caller's token, app name and action,
 * install mode, button flag, icon and background drawables with an icon resource id, the installed
 * version as code and name, and a country and zip code. Nothing is checked or derived; each field
 * holds what its setter was last given, and 0, false or null before that.
 */
package phone.hitv.android.appupdate.bean;

import android.graphics.drawable.Drawable;

/**
 * One update request as AppUpdateApiImpl builds it for AppUpdateInternalApi: the caller's token and
 * app, the install mode (0 normal, 1 silent), whether a button started it, and the installed version.
 */
public class AppInternalInfo {
	private String token;
	/**
	 * Written by setInstallMod but read back through getMod, so searching for one name misses the
	 * other.
	 */
	private int installMod;
	private boolean byBtn;
	private String appName;
	private String action;
	private Drawable background;
	private Drawable icon;
	/**
	 * An int resource id kept apart from the icon drawable; it is 0 until set.
	 */
	private int appIconResid;
	private int localVersionCode;
	private String localVersionName;
	private String countryCode;
	private String zipCode;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getMod() {
		return installMod;
	}

	public void setInstallMod(int installMod) {
		this.installMod = installMod;
	}

	public boolean isByBtn() {
		return byBtn;
	}

	public void setByBtn(boolean byBtn) {
		this.byBtn = byBtn;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public int getAppIconResid() {
		return appIconResid;
	}

	public void setAppIconResid(int appIconResid) {
		this.appIconResid = appIconResid;
	}

	public int getLocalVersionCode() {
		return localVersionCode;
	}

	public void setLocalVersionCode(int localVersionCode) {
		this.localVersionCode = localVersionCode;
	}

	public void setLocalVersionName(String localVersionName) {
		this.localVersionName = localVersionName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
