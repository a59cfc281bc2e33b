/*
 * Runs the login page: it prefills the last saved login name, checks the typed name and password,
 * and signs on through a background LogonTask. With an app code, LogonTask asks the account
 * service first and falls back to SignonCall only for one error code; without one, it goes
 * straight to SignonCall with the app key and secret. The outcome is handed to mSignonListener as
 * a result code plus a bundle of token fields. Toasts, loading state and closing the activity go
 * through mHandler, which drops any message that arrives once the fragment is detached or its
 * activity is finishing.
 */
package com.zalmevik.hitv.hicloud.account.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.activity.BaseFragment;
import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.data.DatabaseUtil;
import com.zalmevik.hitv.hicloud.account.global.ErrorcodeMap;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.global.SignonCall;
import com.zalmevik.hitv.hicloud.account.util.MyLog;
import com.zalmevik.hitv.hicloud.account.util.NetworkUtil;
import com.zalmevik.hitv.hicloud.account.util.StringUtils;
import com.zalmevik.hitv.hicloud.account.util.ViewUtil;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

@SuppressLint("NewApi") public class LoginFragment extends BaseFragment{
	private EditText mLoginNameEidt, mPasswordEidt;
	private ImageView mLoginNameCoin, mPasswordCoin, mPasswordDelete;
	private String mLoginNameStr, mPasswordStr;
	private Button mLoginBn, mRegisteBn, mForgetpassBn;
	private Bundle mBundle;
	private static final String TAG = "LoginFragment";
	private DatabaseUtil dbUtil;
	private LogonTask logonTask;
	/**
	 * True while the password is masked; every tap on mPasswordCoin flips it together with the eye
	 * icon and transformation method.
	 */
	private boolean isPsw = true;
	private ImageView mBack;
    /**
     * MSG_ERROR carries the toast text in obj; the other codes carry no data.
     */
    private static final int MSG_FINISH = 0;
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_DISMISS_PROGRESS = 5;
    
    private String appKey;
    private String appSecret;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
			public void handleMessage(Message m) {
				// Messages are posted with a 200 ms delay, so the fragment may be gone when one is
				// handled.
				if(!LoginFragment.this.isAdded() || LoginFragment.this.mActivity.isFinishing()){
					return;
				}
				switch(m.what) {
				case MSG_ERROR:
					LoginFragment.this.dismissLoading();
					String err = (String)m.obj;
					ViewUtil.showToast(LoginFragment.this.mActivity, err);
					break;
				case MSG_SUCCESS:
	   				// On success the fragment shows the success state, then finishes the activity
	   				// 200 ms later, about 400 ms after the task completes.
	   				successLoading(LoginFragment.this.mActivity.getResources().getString(R.string.loginSuccess));
	   				mHandler.sendEmptyMessageDelayed(MSG_FINISH, 200);
					break;
				case MSG_DISMISS_PROGRESS:
					LoginFragment.this.dismissLoading();
					break;
				case MSG_FINISH:
					LoginFragment.this.mActivity.finish();
					break;
				default:
					break;
				}
			}
		};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.login_fragment, container, false);
  	    
		// Supplies the last login name below and stores the name, and sometimes the password,
		// after a successful sign-on.
		this.dbUtil = DatabaseUtil.getConnection(this.mActivity);
		
		// Arguments must be set; besides AppKey and AppSecret, the bundle may hold AppCode and
		// LoginName, which are read later.
		mBundle = this.getArguments();
   	    appKey = mBundle.getString("AppKey");		
   	    appSecret = mBundle.getString("AppSecret");
		
		mLoginNameEidt = (EditText) v.findViewById(R.id.login_edit);
		mPasswordEidt = (EditText) v.findViewById(R.id.password_edit);
		mLoginNameCoin = (ImageView) v.findViewById(R.id.login_coin);
		mPasswordCoin = (ImageView) v.findViewById(R.id.password_coin);
		mPasswordDelete = (ImageView) v.findViewById(R.id.password_delete);
		mLoginBn = (Button) v.findViewById(R.id.btn_login);
		mRegisteBn = (Button) v.findViewById(R.id.btn_regist);
		mForgetpassBn = (Button) v.findViewById(R.id.btn_forget_password);
		mBack = (ImageView) v.findViewById(R.id.imageView1);
		

		// 密码框为密文
		mPasswordEidt.setTransformationMethod(PasswordTransformationMethod.getInstance());
		mLoginNameEidt.setHint(R.string.login_hint);
		
		// Prefills the field with the name saved by the last successful login, if there is one.
		mLoginNameStr = this.dbUtil.getLastLoginName();
		mBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		// 帐号框提示
		if (SDKUtil.isEmpty(mLoginNameStr)) {
			mLoginNameEidt.setTextColor(mActivity.getResources().getColor(R.color.color_343434));
			mLoginNameCoin.setVisibility(View.GONE);
		} else {
			mLoginNameEidt.setText(mLoginNameStr);
			// Puts the cursor after the prefilled name.
			mLoginNameEidt.setSelection(mLoginNameStr.length());
			mLoginNameCoin.setVisibility(View.VISIBLE);
		}

		// 帐号观察者
		mLoginNameEidt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon beside the name shows only while the field has text.
				if (TextUtils.isEmpty(s.toString())) {
					mLoginNameCoin.setVisibility(View.GONE);
				} else {
					mLoginNameCoin.setVisibility(View.VISIBLE);
				}

			}
		});
		// 密码观察者
		mPasswordEidt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same rule for the password's delete icon.
				if (TextUtils.isEmpty(s.toString())) {
					mPasswordDelete.setVisibility(View.GONE);
				} else {
					mPasswordDelete.setVisibility(View.VISIBLE);
				}

			}
		});

		// 切换密码明文/密文显示
		mPasswordCoin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPsw) {
					mPasswordCoin
							.setImageResource(R.drawable.ic_display_on);
					mPasswordEidt
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
				} else {
					mPasswordCoin
							.setImageResource(R.drawable.ic_display);
					mPasswordEidt
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
				isPsw = !isPsw;
				mPasswordEidt.postInvalidate();
				// Moves the cursor back to the end of the password after the display mode changes.
				CharSequence cs = mPasswordEidt.getText();
				if (cs instanceof Spannable) {
					Spannable spanText = (Spannable) cs;
					Selection.setSelection(spanText, cs.length());
				}
			}
		});
		mPasswordDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPasswordEidt.setText("");
			}
		});
		
		mLoginNameCoin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mLoginNameEidt.setText("");
			}
		});

		// 登录事件
		mLoginBn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mLoginNameStr = mLoginNameEidt.getText().toString().trim();
				// When the page was opened with LoginName, re-entering the name that is already
				// signed in is refused.
				if (mBundle.containsKey("LoginName") && mLoginNameStr.equals(Global.getSignonInfo().getName())) {
					ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.loginnameDuplicate));
					return;
				}
				// The trimmed name must be 3 to 40 characters and pass StringUtils.isAlphaNumber;
				// for example "ab" is rejected for length.
				if (TextUtils.isEmpty(mLoginNameStr) || mLoginNameStr.length() < 3 || mLoginNameStr.length() > 40
						|| !StringUtils.isAlphaNumber(mLoginNameStr)) {
					ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.loginnameVal));
					return;
				} 
				mPasswordStr = mPasswordEidt.getText().toString().trim();
				// The trimmed password must be 6 to 15 characters and pass the same character
				// check.
				if (TextUtils.isEmpty(mPasswordStr) || mPasswordStr.length() < 6 || mPasswordStr.length() > 15
						|| !StringUtils.isAlphaNumber(mPasswordStr)) {
					ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.passwordVal));
					return;
				} 
				showLoading();
				logonTask = new LogonTask();
				// Argument order must match the indices read in doInBackground; AppCode may be
				// null, which selects the SignonCall path.
				logonTask.execute(mLoginNameStr, mPasswordStr, mBundle.getString("AppCode"));
			}
		});

		// 跳至注册页面
		mRegisteBn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneRegisterFragment phoneRegister = new PhoneRegisterFragment();
				// Register gets the same arguments (AppKey, AppSecret) and the same listener, so
				// its sign-on result reaches the same receiver.
				phoneRegister.setArguments(LoginFragment.this.mBundle);
				phoneRegister.setSignonListener(mSignonListener);
				FragmentManager fgM = LoginFragment.this.getFragmentManager();
				
				FragmentTransaction fgT = fgM.beginTransaction();
				
				fgT.replace(R.id.container, phoneRegister, "register_fragment");
				// Adding to the back stack lets Back return to this login page.
				fgT.addToBackStack("register_fragment");
				fgT.commit();
			}
		});

		// 跳至找回密码页面
		mForgetpassBn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				FindPasswordByMobileFragment mFindPasswordFragment = new FindPasswordByMobileFragment();
				mFindPasswordFragment.setArguments(LoginFragment.this.mBundle);
				FragmentManager fgM = LoginFragment.this.getFragmentManager();
				
				FragmentTransaction fgT = fgM.beginTransaction();
				
				fgT.replace(R.id.container, mFindPasswordFragment, "findPasswd_fragment");
				fgT.addToBackStack("findPasswd_fragment");
				fgT.commit();
				
			}
		});

		mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		return v;
	}

	/**
	 * Performs one sign-on attempt off the main thread and converts the reply into the listener's
	 * result code and bundle.
	 */
	class LogonTask extends AsyncTask<Object, Integer, SignonInfo> {
		private String loginName;
		private String password;
		private String appCode;
		@Override
		protected SignonInfo doInBackground(Object... params) {
			SignonInfo result = null;
			// With no network the result is null, which onPostExecute reports with the
			// socket-timeout message.
			if (! NetworkUtil.isNetWorkAvailable(LoginFragment.this.mActivity)) {
				return null;
			}
			loginName = (String)params[0];
			password = (String)params[1];
			appCode = (String) params[2];
			// An app code selects the account-service signon with these four fields; without one,
			// control falls through to SignonCall below.
			if (appCode != null) {
				HashMap<String, String> pa = new HashMap<String, String>();
				pa.put("appCode", appCode);
				pa.put("deviceId", Global.getDeviceId());
				pa.put("loginName", loginName);
				pa.put("password", password);
				SignonReplyInfo info =  AccountApplication.mApp.mAccountService.signon(pa);
				
				// A null reply becomes a null result, reported as a timeout.
				if (info == null) {
					return result;
				} else {
					// Only reply 1 with error code "202017" retries through SignonCall; any other
					// reply is wrapped together with the typed name.
					if(info.getReply() == 1&&info.getError().getErrorCode().equals("202017")) {
					  return new SignonCall(appKey, appSecret, loginName, password).signon();
					} else {
					  return result = new SignonInfo(info, loginName);
					}
				}
			}

			SignonCall signonCall = new SignonCall(appKey, appSecret, loginName, password);
			result = signonCall.signon();
			
			return result;
		}

		@Override
		protected void onPostExecute(SignonInfo result) {
			// A local bundle, separate from the fragment's arguments, that becomes the result
			// passed to the listener.
			Bundle mBundle = new Bundle();
			int callBackResult = Activity.RESULT_CANCELED;
			// A null result is reported as Reply 1 with RESULT_CANCELED (0).
			if (result == null) {
				mBundle.putInt("Reply", 1);
				MyLog.d(TAG, ">>登录失败, 返回null");
				mHandler.obtainMessage(MSG_ERROR, mActivity.getString(R.string.sockettimeout)).sendToTarget();
				if(mSignonListener != null) {
					mSignonListener.onSignonResult(callBackResult, mBundle);
				}
			} else {
				// Reply 0 means success: RESULT_OK (-1) with the token fields, and the result also
				// becomes the global sign-on info.
				if (result.getReply() == 0) {
					callBackResult = Activity.RESULT_OK;
					
					mBundle.putInt("Reply", result.getReply());
					mBundle.putString("Token", result.getToken());
					mBundle.putInt("ValidTime", result.getTokenExpireTime());
					mBundle.putString("Name", loginName);
					mBundle.putInt("CustomerId", result.getCustomerId());
					mBundle.putInt("SubscriberId", result.getSubscriberId());
					mBundle.putString("RefreshToken", result.getRefreshToken());
					mBundle.putInt("RefreshTokenExpiredTime", result.getRefreshTokenExpiredTime());
					
					Global.setSignonInfo(result);
						//保存用户名和密码
					if("862fff00fffefff00000fffe".equals(Global.getDeviceId().substring(0,24))){
						dbUtil.insertLogin(loginName, password);
					}else{
						dbUtil.insertLoginName(loginName);
					}
					mHandler.sendEmptyMessageDelayed(MSG_SUCCESS, 200);
				}else{
					// A failure with a reply uses 1, so callers can tell it apart from RESULT_OK
					// (-1) and from the cancel case (0).
					callBackResult = 1;
					mBundle.putInt("Reply", 1);
					mBundle.putString("ErrCode",  result.getError().getErrorCode());
					mBundle.putString("ErrDesc",  result.getError().getErrorName());
					loginName = null;
					MyLog.e(TAG, ">>登录失败:" + result.getError().getErrorName() + Global.getDeviceId());
					String error = mActivity.getResources().getString(R.string.loginFailed);
					// The toast is the login-failed text followed by the string that ErrorcodeMap
					// maps to the reply's error code.
					error = new StringBuilder(error).append(mActivity.getString(ErrorcodeMap.getErrorcode(result.getError().getErrorCode()))).toString();
					mHandler.obtainMessage(MSG_ERROR, error).sendToTarget();
				}
				// The listener is notified on both success and failure.
				if(mSignonListener != null) {
			    	mSignonListener.onSignonResult(callBackResult, mBundle);
			    } 				
			}
			super.onPostExecute(result);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissLoading();
		// Cancelling a running task means AsyncTask skips onPostExecute, so no result is delivered
		// after the fragment is destroyed.
		if(null != logonTask && logonTask.getStatus() == AsyncTask.Status.RUNNING){
			logonTask.cancel(true);
			logonTask = null;
		}
	}
}
