package phone.hitv.android.appupdate.api;

import android.graphics.drawable.Drawable;

import phone.hitv.android.appupdate.bean.AppUpdateInfo;

/**
 * Public entry points for checking for an app update. Every update, updateByButton and
 * updateInSilent form has an _dn twin that also takes a domain name.
 */
public interface AppUpdateApi
{
    /**
     *更新Api
     *token 应用token
     *appName 应用名称
     *app图标资源ID
     */
    public void update(String token,String appName,int appIconResid);
    /**
     * Watch the parameter order in the _dn forms. Here domainName comes before the icon, but in
     * the forms that also take an action it comes after the icon.
     */
    public void update_dn(String token,String appName,String domainName,int appIconResid);
    
    /**
     *更新Api
     *token 应用token
     *appName 应用名称
     *app图标
     */
    public void update(String token,String appName,Drawable icon);
    public void update_dn(String token,String appName,String domainName,Drawable icon);
    
    /**
     *更新Api
     *token 应用token
     *appName 应用名称
     *app图标资源ID
     *action action参数
     */
    public void update(String token,String appName,int appIconResid,String action);
    public void update_dn(String token,String appName,int appIconResid,String domainName,String action);
    
    /**
     *更新Api
     *token 应用token
     *appName 应用名称
     *app图标
     *action action参数
     */
    
    public void update(String token,String appName,Drawable icon,String action);
    public void update_dn(String token,String appName,Drawable icon,String domainName,String action);

    /**
     *立即按钮更新Api
     *token 应用token
     *appName 应用名称
     *app图标资源ID
     */
    public void updateByButton(String token,String appName,int appIconResid);
    public void updateByButton_dn(String token,String appName,String domainName,int appIconResid);
    
    /**
     *立即按钮更新Api
     *token 应用token
     *appName 应用名称
     *app图标
     */
    public void updateByButton(String token,String appName,Drawable icon);
    public void updateByButton_dn(String token,String appName,String domainName,Drawable icon);
    
    /**
     *立即按钮更新Api
     *token 应用token
     *appName 应用名称
     *app图标资源ID
     *action action参数
     */
    public void updateByButton(String token,String appName,int appIconResid,String action);
    public void updateByButton_dn(String token,String appName,int appIconResid,String domainName,String action);
    
    /**
     *立即按钮更新Api
     *token 应用token
     *appName 应用名称
     *app图标
     *action action参数
     */
    public void updateByButton(String token,String appName,Drawable icon,String action);
    public void updateByButton_dn(String token,String appName,Drawable icon,String domainName,String action);
    
    /**
     * The silent forms take no app name or icon, only the token and optionally an action.
     */
    public void updateInSilent(String token);
    public void updateInSilent_dn(String token,String domainName);
    public void updateInSilent(String token,String action);
    public void updateInSilent_dn(String token,String domainName,String action);
    
    public void silenceInstall();
    
    public void update(String token,String appName,int appIconResid,boolean isUpdateOnBack);
    /**
     * The caller supplies the install mode and the byBtn flag, along with country and zip code
     * that the other forms cannot pass.
     */
    public void update(AppUpdateInfo appInfo);
    public void update(AppUpdateInfo info,String domainName);
}
