package phone.hitv.android.appupdate.bean;

import android.graphics.drawable.Drawable;

/**
 * An update request filled in by the caller, for AppUpdateApi.update(AppUpdateInfo): the install
 * mode (0 normal, 1 silent) and the button flag are the caller's choice, and it alone can pass the
 * country and zip code on to the upgrade server.
 */
public class AppUpdateInfo {
	private String token;
	private int mod;
	private boolean byBtn;
	private String appName;
	private String action;
	private Drawable background;
	private Drawable icon;
	private String countryCode;
	private String zipCode;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getMod() {
		return mod;
	}

	public void setMod(int mod) {
		this.mod = mod;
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

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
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
