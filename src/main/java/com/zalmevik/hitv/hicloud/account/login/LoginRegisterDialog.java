/*
 * Hosts the login and register fragments in R.id.container and receives their sign-on results as
 * their SignonListener. Without both AppKey and AppSecret extras it finishes at once. Otherwise it
 * picks the first page: the REGISTER action opens registration, "sso" or "LoginName" extras open
 * login, and anything else first runs SSOTask. SSOTask finishes immediately on an existing
 * session, or else opens login, passing an app code when one is returned. onSignonResult sets the
 * activity result, broadcasts to BackAction if given, and on success saves the refresh token and
 * broadcasts NEW_CUSTOMER.
 */
package com.zalmevik.hitv.hicloud.account.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.util.MyLog;
import com.zalmevik.hitv.hicloud.account.util.NetworkUtil;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeSSO;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.lsarah.utils.SystemBarTintManager;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;

public class LoginRegisterDialog extends AutoLayoutActivity implements
		SignonListener {
	/**
	 * Both codes open the login page; arg1 becomes its Type argument, 1 after SSO or sign-out and
	 * 2 for switching accounts.
	 */
	private static final int MSG_LOGIN = 2;
	private static final int MSG_CHANGE_ACCOUNT = 3;
	/**
	 * 分数绑定成功
	 */
	private static final int MSG_SCORE_BIND_SUC = 8;
	/**
	 * 分数绑定失败
	 */
	private static final int MSG_SCORE_BIND_FAIL = 9;
	private static final String TAG = "LoginRegisterActivity";
	private SSOTask task;
	private PhoneRegisterFragment phoneRegister;
	private LoginFragment login;
	/**
	 * Broadcast action that receives a copy of every sign-on result, when the caller supplies one.
	 */
	private String backAction;
	private String appKey;
	/**
	 * True between onSaveInstanceState and onResume; committing a fragment transaction in that
	 * window throws IllegalStateException, so the handler finishes instead.
	 */
	private boolean onSaved = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message m) {
			if (isFinishing()) {
				return;
			}
			switch (m.what) {
			case MSG_LOGIN:
			case MSG_CHANGE_ACCOUNT:
				MyLog.d(TAG, "切换账户");
				if (onSaved) {
					finish();
				} else {
					FragmentManager fgM = getFragmentManager();
					FragmentTransaction fgT = fgM.beginTransaction();
					login = new LoginFragment();
					Bundle bd = getIntent().getExtras();
					// Only an SSO reply of 0 supplies obj, which becomes AppCode and sends
					// LoginFragment through the account-service path.
					if (m.obj != null) {
						bd.putString("AppCode", (String) m.obj);
					}
					bd.putInt("Type", m.arg1);
					login.setArguments(bd);
					fgT.replace(R.id.container, login, "login_fragment");
					fgT.commit();
					login.setSignonListener(LoginRegisterDialog.this);
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The page's fragments are inner classes, which the system cannot make again: a page it
		// makes again starts afresh instead of restoring them.
		super.onCreate(null);

		SystemBarTintManager.setContentView(this, R.layout.common_fragment,getResources().getColor(R.color.color_11a163));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		String appSecret = null;
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			appKey = extra.getString("AppKey");
			appSecret = extra.getString("AppSecret");
		}
		// Both extras are required; here extra is non-null whenever execution continues.
		if(TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)){
			finish();
			MyLog.d(TAG, "appKey或appSecret是空,finish activity");
			return;
		}
		
		backAction = extra.getString("BackAction");

		FragmentManager fgM = getFragmentManager();
		// The action is checked first, then the "sso" extra, then "LoginName"; only when none
		// match does SSO run.
		if("com.zalmevik.hitv.hicloud.account.REGISTER".equals(getIntent().getAction())){
			MyLog.d(TAG, "第三方直接调注册界面");
			FragmentTransaction fgT = fgM.beginTransaction();
			phoneRegister = new PhoneRegisterFragment();
			phoneRegister.setArguments(extra);
			fgT.add(R.id.container, phoneRegister, "register_fragment");
			fgT.commit();
			phoneRegister.setSignonListener(this);
		}else if(extra.containsKey("sso")){//注销之后在弹出登陆页面
			MyLog.d(TAG, "注销之后在弹出登陆页面");
			// Posting through the handler makes the fragment transaction run after onCreate
			// returns, under the same onSaved check.
			Message msg = new Message();
			msg.what = MSG_LOGIN;
			msg.arg1 = 1;
			mHandler.sendMessage(msg);
		}else if(extra.containsKey("LoginName")){//切换用户直接显示登录界面
			MyLog.d(TAG, "切换用户直接显示登录界面");
			Message msg = new Message();
			msg.what = MSG_CHANGE_ACCOUNT;
			msg.arg1 = 2;
			mHandler.sendMessage(msg);
		}else{
			MyLog.d(TAG, "首次登陆或者第三方调用登陆界面");
			task = new SSOTask();
			task.execute(appKey, appSecret, Global.getDeviceId());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		onSaved = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onSaved = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyLog.d(TAG, "onDestroy");
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
			task = null;
		}
	}

	/**
	 * Shows only the loading_view layout.
	 */
	class SSOFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View mView = inflater.inflate(R.layout.loading_view, container,
					false);
			return mView;
		}

	}

	/**
	 * Parameters are appKey, appSecret and deviceId, in that order.
	 */
	class SSOTask extends AsyncTask<String, Object, AppCodeSSO> {

		@Override
		protected AppCodeSSO doInBackground(String... param) {
			AppCodeSSO result = null;
			// No network gives null, which opens the login page without an app code.
			if (!NetworkUtil.isNetWorkAvailable(LoginRegisterDialog.this)) {
				return null;
			}
			HashMap<String, String> p = new HashMap<String, String>();
			p.put("appKey", param[0]);
			p.put("appSecret", param[1]);
			p.put("deviceId", param[2]);
			result = AccountApplication.mApp.mAccountService.appAuthSSO(p);
			return result;
		}

		@Override
		protected void onPostExecute(AppCodeSSO result) {
			// Reply 2 means a session already exists: its fields go out under the same keys
			// LoginFragment uses, with Reply 0 and RESULT_OK.
			if (result != null && result.getReply() == 2) {
				Bundle bd = new Bundle();
				bd.putInt("Reply", 0);
				bd.putString("Token", result.getToken());
				bd.putInt("ValidTime", result.getTokenExpireTime());
				bd.putString("Name", result.getLoginName());
				bd.putInt("SubscriberId", result.getSubscriberId());
				bd.putInt("CustomerId", result.getCustomerId());
				bd.putString("RefreshToken", result.getRefreshToken());
				bd.putInt("RefreshTokenExpiredTime", result.getRefreshTokenExpiredTime());
				onSignonResult(Activity.RESULT_OK, bd);
				LoginRegisterDialog.this.finish();
				task = null;
			} else {
				Message msg = mHandler.obtainMessage(MSG_LOGIN);
				msg.arg1 = 1;
				// Any other reply, or null, still opens login; only reply 0 attaches the returned
				// code.
				if (result != null && result.getReply() == 0) {
					msg.obj = result.getCode();
				}
				msg.sendToTarget();
				task = null;
			}
		}

	}

	@Override
	public void onSignonResult(int result, Bundle bundle) {
		Intent intent = getIntent();
		// The sign-on keys are merged into the launching intent, so the result also carries the
		// original extras such as AppKey.
		if (bundle != null)
			intent.putExtras(bundle);
		setResult(result, intent);
		if (backAction != null) {
			MyLog.i(TAG, "回调backAction=" + backAction);
			Intent i = new Intent(backAction);
			// Restricting the broadcast to this app's package keeps it from reaching other apps.
			i.setPackage(getPackageName());
			i.putExtras(intent.getExtras());
			sendBroadcast(i);
		}
		if (result == Activity.RESULT_OK) {
			MyLog.i(TAG,"result == Activity.RESULT_OK"+Activity.RESULT_OK);
			// The refresh token is stored under the caller's AppKey in the "refreshToken"
			// preferences; commit writes it synchronously.
			SharedPreferences sp = AccountApplication.getContext()
					.getSharedPreferences("refreshToken",
							Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(intent.getStringExtra("AppKey"),
					bundle.getString("RefreshToken"));
			editor.commit();
			// Clears the cached customer info, then rebuilds the global sign-on info from the
			// bundle's reply, token, IDs, expiry and name.
			Global.setCustomerInfo(null);
			SignonReplyInfo si = new SignonReplyInfo();
			si.setReply(bundle.getInt("Reply"));
			si.setToken(bundle.getString("Token"));
			si.setSubscriberId(bundle.getInt("SubscriberId"));
			si.setCustomerId(bundle.getInt("CustomerId"));
			si.setTokenExpireTime(bundle.getInt("ValidTime"));
			MyLog.i(TAG,"bundle.getStringName=="+bundle.getString("Name"));
			Global.setSignonInfo(new SignonInfo(si, bundle.getString("Name")));
			Intent i = new Intent("com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER");
			i.putExtra("Name", bundle.getString("Name"));
			sendBroadcast(i);
		}
		
	}
}
