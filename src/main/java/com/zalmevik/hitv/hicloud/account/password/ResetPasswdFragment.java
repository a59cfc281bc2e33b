/*
 * Runs a two-step password change in one container. The outer fragment checks the current password
 * with the account service, then replaces itself with the nested InputNewPasswordFragment, which
 * collects the new password and submits both. In each step a button press starts an AsyncTask that
 * makes the network call in the background. Its onPostExecute turns the reply into a Handler
 * message, and the handler then closes the loading dialog, shows a toast, swaps fragments or
 * finishes the activity. The old password passes between the steps only through the second
 * fragment's argument Bundle.
 */
package com.zalmevik.hitv.hicloud.account.password;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.zalmevik.hitv.hicloud.util.SDKUtil;

@SuppressLint({ "ResourceAsColor", "NewApi" })
public class ResetPasswdFragment extends BaseFragment {

	// Message codes for mHandler. onPostExecute obtains a message and then overwrites what, so
	// these values pick the branch in handleMessage.
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_ERROR = 1;
	private static final int MSG_DISMISS = 2;

	private Button mNext;
	private EditText mOldPassword;
	private ImageView mBack;
	private String mOldPasswordText;
	private CheckPasswordTask mCheckPasswordTask;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				dismissLoading();
				// The check passed, so the same container is reused for the second step, with the
				// verified password passed as an argument to be sent along with the new one.
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				InputNewPasswordFragment newPasswordFragment = new InputNewPasswordFragment();
				Bundle args = new Bundle();
				args.putString("old_password", mOldPasswordText);
				newPasswordFragment.setArguments(args);
				ft.replace(R.id.container, newPasswordFragment, "input_newpasswd_fragment").commit();
				break;
			case MSG_ERROR:
				dismissLoading();
				// msg.obj holds the text built in onPostExecute, which is either the timeout
				// string or the mapped server error.
				ViewUtil.showToast(mActivity, (String) msg.obj);
				break;
			case MSG_DISMISS:
				mActivity.finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.resetpassword_fragment, container, false);
		mNext = (Button) rootView.findViewById(R.id.next);
		mOldPassword = (EditText) rootView.findViewById(R.id.old_password);

		mOldPassword.setTextColor(getResources().getColor(R.color.color_343434));

		mBack = (ImageView) rootView.findViewById(R.id.imageView1);
		mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStackImmediate();

			}
		});
		mNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mOldPasswordText = mOldPassword.getText().toString();
				// Empty input never reaches the server. A new task is created on each press
				// because an AsyncTask instance can be executed only once.
				if (!SDKUtil.isEmpty(mOldPasswordText)) {
					showLoading_noBack();
					mCheckPasswordTask = new CheckPasswordTask();
					// The array order must match doInBackground, which reads index 0 as the token
					// and index 1 as the old password.
					mCheckPasswordTask.execute(new String[] { Global.getToken(), mOldPasswordText });
				} else {
					ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.phone_passnull));
				}
			}
		});
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task that is still running is cancelled. After cancel(true), AsyncTask does not
		// call onPostExecute, so no message reaches this fragment's handler after destruction.
		if (mCheckPasswordTask != null && mCheckPasswordTask.getStatus() == AsyncTask.Status.RUNNING) {
			mCheckPasswordTask.cancel(true);
			mCheckPasswordTask = null;
		}
	}

	class CheckPasswordTask extends AsyncTask<String, Object, ReplyInfo> {

		@Override
		protected ReplyInfo doInBackground(String... params) {
			ReplyInfo reply = null;
			// Without a network the request is skipped and null is returned, which onPostExecute
			// reports with the socket-timeout string.
			if (NetworkUtil.isNetWorkAvailable(mActivity)) {
				String token = params[0];
				String oldPassword = params[1];
				reply = AccountApplication.mApp.mAccountService.checkPassword(token, oldPassword);
			}
			return reply;
		}

		@Override
		protected void onPostExecute(ReplyInfo result) {
			Message mMsg = mHandler.obtainMessage(MSG_SUCCESS);
			if (result == null) {
				mMsg.what = MSG_ERROR;
				mMsg.obj = mActivity.getString(R.string.sockettimeout);
			} else if (result.getReply() != 0) {
				mMsg.what = MSG_ERROR;
				mMsg.obj = mActivity.getString(ErrorcodeMap.getErrorcode(result.getError().getErrorCode()));
			} else {
				mMsg.what = MSG_SUCCESS;
				mMsg.obj = mActivity.getString(R.string.resetpassword_succ);
			}
			mMsg.sendToTarget();
		}
	}

	// Second step: checks the new password's length, sends the token, the old password from its
	// arguments and the new password to modifyPassword, and finishes the hosting activity soon
	// after success. It must be created with an argument Bundle that holds "old_password", as the
	// outer fragment does, so the Done handler has a value to read.
	public static class InputNewPasswordFragment extends BaseFragment {
		private static final int MSG_SUCCESS = 0;
		private static final int MSG_ERROR = 1;
		private static final int MSG_DISMISS = 2;
		private Button mDone;
		private EditText mNewPassword;
		private ImageView mBack;
		private String mNewPasswordText;
		private ResetPasswordTask mResetPasswordTask;

		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SUCCESS:
					successLoading((String) msg.obj);
					// The success text is shown through successLoading, and the activity finishes
					// 200 ms later, when this handler receives the MSG_DISMISS it posts to itself.
					mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 200);
					break;
				case MSG_ERROR:
					dismissLoading();
					ViewUtil.showToast(mActivity, (String) msg.obj);
					break;
				case MSG_DISMISS:
					mActivity.finish();
					break;
				default:
					break;
				}
			}
		};

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Inflate the layout for this fragment
			View rootView = inflater.inflate(R.layout.resetpassword_fragment, container, false);
			TextView title = (TextView) rootView.findViewById(R.id.textView1);
			title.setText(R.string.set_new_password);
			mDone = (Button) rootView.findViewById(R.id.next);
			mDone.setText(R.string.done);
			// The first step's layout is reused, so its old_password field holds the new password
			// here, and the title, button text and hint are relabelled.
			mNewPassword = (EditText) rootView.findViewById(R.id.old_password);
			mNewPassword.setTextColor(getResources().getColor(R.color.color_343434));
			mNewPassword.requestFocus();
			mNewPassword.setHint(R.string.new_password_hint);
			mBack = (ImageView) rootView.findViewById(R.id.imageView1);

			mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			mBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getFragmentManager().popBackStackImmediate();

				}
			});
			mDone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mNewPasswordText = mNewPassword.getText().toString();
					if (!SDKUtil.isEmpty(mNewPasswordText)) {
						// The length must be 6 to 15 characters inclusive. For example, "abc12" (5
						// characters) and a 16-character string get a toast, while "abc123" (6
						// characters) is submitted.
						if (mNewPasswordText.length() > 15 || mNewPasswordText.length() < 6) {
							ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.passwordVal));
						} else {
							showLoading();
							mResetPasswordTask = new ResetPasswordTask();
							mResetPasswordTask
									.execute(new String[] { Global.getToken(), getArguments().getString("old_password"),
											mNewPasswordText });
						}
					} else {
						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.phone_passnull));
					}
				}
			});
			return rootView;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			if (mResetPasswordTask != null && mResetPasswordTask.getStatus() == AsyncTask.Status.RUNNING) {
				mResetPasswordTask.cancel(true);
				mResetPasswordTask = null;
			}
			// Destroying this fragment also finishes the hosting activity, whether or not the
			// reset succeeded.
			mActivity.finish();
		}

		class ResetPasswordTask extends AsyncTask<String, Object, ReplyInfo> {
			@Override
			protected ReplyInfo doInBackground(String... params) {
				ReplyInfo reply = null;
				if (NetworkUtil.isNetWorkAvailable(mActivity)) {
					String token = params[0];
					String oldPassword = params[1];
					String newPassword = params[2];
					reply = AccountApplication.mApp.mAccountService.modifyPassword(token, oldPassword, newPassword);
				}
				return reply;
			}

			@Override
			protected void onPostExecute(ReplyInfo result) {
				Message mMsg = mHandler.obtainMessage(MSG_SUCCESS);
				if (result == null) {
					mMsg.what = MSG_ERROR;
					mMsg.obj = mActivity.getString(R.string.sockettimeout);
				} else if (result.getReply() != 0) {
					mMsg.what = MSG_ERROR;
					// The failure toast puts the generic reset-failed text in front of the mapped
					// server error message.
					mMsg.obj = mActivity.getString(R.string.resetpassword_failed)
							+ mActivity.getString(ErrorcodeMap.getErrorcode(result.getError().getErrorCode()));
				} else {
					mMsg.what = MSG_SUCCESS;
					mMsg.obj = mActivity.getString(R.string.resetpassword_succ);
				}
				mMsg.sendToTarget();
			}
		}
	}
}
