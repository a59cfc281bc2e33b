/*
 * Lets the user enter a mobile verification code, reusing the reset-password layout with a
 * relabelled title, hint and button. A click checks the code length, shows the cancelable loading
 * dialog, and sends the access token and code to the account service on a new thread. The reply
 * comes back through mHandler as a message. Success shows the success state, then dismisses the
 * dialog and pops the back stack; errors dismiss the dialog and show a toast.
 */
package com.zalmevik.hitv.hicloud.account.customer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.activity.BaseFragment;
import com.zalmevik.hitv.hicloud.account.global.ErrorcodeMap;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.util.NetworkUtil;
import com.zalmevik.hitv.hicloud.account.util.ViewUtil;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.util.HashMap;

@SuppressLint(value = "NewApi")
public class VerifyMobileFragment extends BaseFragment {
	private TextView mTitle, mTextView1;
	private Button mBn;
	private EditText mEditText;
	private ImageView mBack;
	private static final int MSG_DISMISS = 1;
	private static final int MSG_FINISH = MSG_DISMISS + 1;
	/**
	 * MSG_DISMISS is 1, MSG_SUCCESS 4 and MSG_ERROR 5; each case in the handler needs a distinct
	 * value.
	 */
	private static final int MSG_SUCCESS = MSG_FINISH + 2;
	private static final int MSG_ERROR = MSG_SUCCESS + 1;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				// Resets AccountApplication.mApp.sendMsgTime to 0 once the code is accepted.
				AccountApplication.mApp.sendMsgTime = 0;
				successLoading((String)msg.obj);
				// The 200 ms delay keeps the success message visible before MSG_DISMISS closes the
				// dialog and leaves the page.
				mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 200);
				break;
			case MSG_ERROR:
				dismissLoading();
				ViewUtil.showToast(mActivity,(String) msg.obj);
				break;
			case MSG_DISMISS:
				dismissLoading();
				getFragmentManager().popBackStackImmediate();
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.resetpassword_fragment, container, false);
		mTitle = (TextView) view.findViewById(R.id.resetpassword_title);
		mTextView1 = (TextView) view.findViewById(R.id.textView1);
		mBn = (Button) view.findViewById(R.id.next);
		mEditText = (EditText) view.findViewById(R.id.old_password);
		mBack = (ImageView) view.findViewById(R.id.imageView1);
		mTitle.setText(R.string.verify_mobile);
		mTextView1.setText(R.string.mobile_verifycode);
		mEditText.setHint(R.string.mobile_verifycode);
		mBn.setText(R.string.btn_verify);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getFragmentManager().popBackStackImmediate();
			}
		});

		mBn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Empty input gives one toast and 1 to 5 characters another, e.g. "12345" is
				// rejected while "123456" is sent.
				if(0 == mEditText.getText().toString().length()){
					ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.verify_code_null));
				}else if(mEditText.getText().toString().length() < 6){
					ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.verifycodeerror));
				}else{
					showLoading();
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							ReplyInfo replyInfo = null;
							// Without a network, replyInfo stays null and the sockettimeout
							// message is shown.
							if(NetworkUtil.isNetWorkAvailable(mActivity)){
								HashMap<String, String> param = new HashMap<String, String>();
								param.put("accessToken", Global.getToken());
								param.put("checkCode", mEditText.getText().toString());
								replyInfo = AccountApplication.mApp.mAccountService.verifyMobile(param);
							}
							Message msg = mHandler.obtainMessage();
							if(null == replyInfo){
								msg.what = MSG_ERROR;
								// Strings are read through the activity resources so a detached fragment does not throw.
								msg.obj = mActivity.getResources().getString(R.string.sockettimeout);
							}else if(0 != replyInfo.getReply()){
								msg.what = MSG_ERROR;
								// A nonzero reply means failure; ErrorcodeMap maps its error code
								// to a string resource id.
								msg.obj = mActivity.getResources().getString(ErrorcodeMap.getErrorcode(replyInfo.getError().getErrorCode()));
							}else{
								msg.what = MSG_SUCCESS;
								msg.obj = mActivity.getResources().getString(R.string.mobileverified);
							}
							msg.sendToTarget();
						}
					}).start();
				}
			}
		});
		
		return view;
	}

}
