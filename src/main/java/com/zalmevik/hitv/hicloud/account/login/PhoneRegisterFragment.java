/*
 * Runs phone-number sign-up as a chain of fragments that replace one another in the container
 * view: number entry with an agreement check, a confirmation dialog, SMS code entry with a
 * 60-second resend countdown, and a password page that submits the registration. Each network step
 * runs on its own Thread. That thread reuses the signon held in Global, or signs on again with the
 * AppKey and AppSecret arguments, and then posts a Message to the owning fragment's Handler so
 * that views change only on the main thread. The nested fragments are inner classes and read the
 * enclosing instances' fields: the phone number, the typed code, the arguments bundle and the
 * account service. An application-wide send counter sends every fourth and later send attempt
 * through a typed four-digit challenge; a successful code check resets it.
 */
package com.zalmevik.hitv.hicloud.account.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.activity.BaseFragment;
import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.data.DatabaseUtil;
import com.zalmevik.hitv.hicloud.account.global.AccountService;
import com.zalmevik.hitv.hicloud.account.global.ErrorcodeMap;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.global.SignonCall;
import com.zalmevik.hitv.hicloud.account.util.NetworkUtil;
import com.zalmevik.hitv.hicloud.account.util.ViewUtil;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Random;

@SuppressLint("NewApi")
public class PhoneRegisterFragment extends BaseFragment {

	private EditText mEditText;
	private Bundle mArgs;
	/**
	 * Read from the arguments in onCreateView. Every worker thread in this file, nested ones
	 * included, uses it together with appSecret when no valid signon is cached.
	 */
	private String appKey;
	private AccountService service;
	private String appSecret;
	/**
	 * Starts as an empty string so the first setText and setSelection in onCreateView have a
	 * value. The text watcher keeps it equal to the field's content, and the nested fragments and
	 * threads use it as the number to send to, verify and register.
	 */
	private String mPhoneStr = "";
	private ImageView mCoin, mBack;
	private Button mAgreementButton;
	private ImageView mAgreementCheck;
	/**
	 * Reset to false each time the view is built, so the agreement has to be ticked again after
	 * returning from the back stack.
	 */
	private boolean isChecked;
	private Button registerBtn;
	private DatabaseUtil dbUtil;
	/**
	 * What codes for mHandler below; the nested verify fragment declares its own constants with
	 * the same names, and those hide these inside it.
	 */
	private final static int MSG_VALID_ERROR = 0;
	private final static int MSG_VALID_SUC = 2;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_VALID_SUC:
				dismissLoading();
                // Reuses the arguments bundle this fragment received, so AppKey and AppSecret
                // travel on to the verify page together with the added "mobile" entry.
                Bundle mArgs = getArguments();
                mArgs.putString("mobile", mPhoneStr);
				BaseFragment fr = new RegisterVerifyFragment();
				fr.setArguments(mArgs);
				fr.setSignonListener(mSignonListener);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				// Replacing with a named back-stack entry lets the verify page's back arrow pop
				// back to number entry.
				ft.replace(R.id.container, fr, "verify_fragment");
				ft.addToBackStack("verify_fragment");
				ft.commit();
				break;
			case MSG_VALID_ERROR:
				dismissLoading();
				// arg1 holds a string resource id produced by ErrorcodeMap.getErrorcode, not a raw
				// server code.
				ViewUtil.showToast(mActivity, mActivity.getString(msg.arg1));
				break;
			default:
				break;
			}

		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.register_fragmet, container, false);
		mArgs = getArguments();
		appKey = mArgs.getString("AppKey");
		appSecret = mArgs.getString("AppSecret");
		// The application's shared AccountService, used by every thread here for the auth-code and
		// registration calls.
		service = AccountApplication.mApp.mAccountService;
		dbUtil = new DatabaseUtil();
		mEditText = (EditText) v.findViewById(R.id.register_edit);
		mCoin = (ImageView) v.findViewById(R.id.register_coin);
		mBack = (ImageView) v.findViewById(R.id.imageView1);
		mAgreementButton = (Button) v.findViewById(R.id.btn_regist_rule);
		mAgreementCheck = (ImageView) v.findViewById(R.id.check_regist_rule);
		isChecked = false;
		registerBtn = (Button) v.findViewById(R.id.btn_register);
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStackImmediate();
			}
		});

		mCoin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the field goes through the text watcher, which then hides this clear
				// icon because the text is empty.
				mEditText.setText("");
			}
		});

		mAgreementCheck.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both branches flip the flag; the branch only picks the image: unchecked goes to
				// the "on" drawable, checked goes to "off".
				if (isChecked) {
					isChecked = isChecked ? false : true;
					mAgreementCheck.setImageResource(R.drawable.btn_check_buttonless_off);
				} else {
					isChecked = isChecked ? false : true;
					mAgreementCheck.setImageResource(R.drawable.btn_check_buttonless_on);
				}
			}
		});
		registerBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is validated or sent until the agreement is ticked; only a toast is
				// shown.
				if (!isChecked) {
					ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.agree_account_agreement));
				} else {
					mPhoneStr = mEditText.getText().toString();
					if (mPhoneStr.length() > 0) {
						// Only length and first character are tested. An 11-character entry
						// starting with 1 passes, a 10-character entry starting with 0 passes, an
						// 8-character entry not starting with 0 passes; a 9-character entry fails
						// all three and shows the phone-limit toast.
						if ((mPhoneStr.length() == 11 && mPhoneStr.startsWith("1"))
							|| (mPhoneStr.length() == 10 && mPhoneStr.startsWith("0"))
							||(mPhoneStr.length() == 8 && !mPhoneStr.startsWith("0"))) {
							// Counted before branching, so the attempt that opens the challenge is
							// counted too. First click: 0 becomes 1 and the dialog opens; fourth
							// click: 4 > 3 and the challenge page opens instead.
							AccountApplication.mApp.sendMsgTime ++;
							// after more than three sends, a random code has to be entered first
							if (AccountApplication.mApp.sendMsgTime > 3) {
								// The challenge page starts the send itself once the shown number
								// is typed correctly, skipping the confirmation dialog.
								BaseFragment fr = new RandomCodeFragment();
								FragmentTransaction ft = getFragmentManager().beginTransaction();
								ft.replace(R.id.container, fr, "random_fragment");
								ft.addToBackStack("random_fragment");
								ft.commit();
							} else {
								// The dialog starts the send only when the user confirms;
								// cancelling leaves the incremented counter as it is.
								Dialog dialog = new ConfirmPhoneDialog(mActivity, mPhoneStr);
								dialog.show();
							}
						} else {
							ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.account_phonerecharge_phonelimit));
						}

					} else {
						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.account_mobile_notnull));
					}
				}
			}
		});
		// Caps input at 11 characters, the longest form the register check accepts.
		mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		// Fragment fields outlive the view, so a number typed before this page went to the back
		// stack is put back, with the cursor at its end.
		mEditText.setText(mPhoneStr);
		mEditText.setSelection(mPhoneStr.length());
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps mPhoneStr current on every edit, and shows the clear icon only while there
				// is text.
				mPhoneStr = s.toString();
				if (TextUtils.isEmpty(s.toString())) {
					mCoin.setVisibility(View.GONE);
				} else {
					mCoin.setVisibility(View.VISIBLE);
				}

			}

		});
		mAgreementButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				// Unlike the other transactions, this entry has no name; back returns here.
				ft.replace(R.id.container, new ProtocolFragment(), "protocol_fragment").addToBackStack(null).commit();
			}
		});
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Full-window dialog that shows the number and, on confirm, starts the code request with the
	 * number it was built with.
	 */
	class ConfirmPhoneDialog extends Dialog implements View.OnClickListener {

		private TextView phoneText;
		private Button ok, cancel;
		private String phoneNum;

		public ConfirmPhoneDialog(Context context, String phoneNum) {
			super(context, R.style.mydialog);
			this.phoneNum = phoneNum;
		}

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.confirm_phone_num);
			// Stretches the dialog window to the full width and height of the screen.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			phoneText = (TextView) findViewById(R.id.phone);
			// The number fills the format argument of the send_vertify_to string.
			phoneText.setText(getString(R.string.send_vertify_to, phoneNum));
			ok = (Button) findViewById(R.id.btn_confirm);
			cancel = (Button) findViewById(R.id.btn_cancel);

			ok.setOnClickListener(this);
			cancel.setOnClickListener(this);
		}

		public void onClick(View v) {
			// Dismisses first, then shows the loading view that the handler's success or error
			// branch later dismisses.
			if (v.equals(ok)) {
				dismiss();
				showLoading_noBack();
				new GetVerifyCodeThread(phoneNum).start();
			} else if (v.equals(cancel)) {
				dismiss();
			}
		}

	}

	/**
	 * Requests an SMS code for the given number and reports back through the outer mHandler:
	 * MSG_VALID_SUC on reply 0, otherwise MSG_VALID_ERROR with a resource id in arg1.
	 */
	private class GetVerifyCodeThread extends Thread {
		String msgCon;

		public GetVerifyCodeThread(String str) {
			this.msgCon = str;
		}

		public void run() {
			Handler handler = mHandler;
			// With no network, the timeout text is used as the error key and the thread ends
			// without signing on.
			if (!(NetworkUtil.isNetWorkAvailable(mActivity))) {
				Message message = handler.obtainMessage(MSG_VALID_ERROR);
				String errorCode = mActivity.getResources().getString(R.string.sockettimeout);
				message.arg1 = ErrorcodeMap.getErrorcode(errorCode);
				// Drops any error still pending, so at most one error toast is queued.
				handler.removeMessages(MSG_VALID_ERROR);
				handler.sendMessage(message);
				return;
			}
			// A cached signon counts as usable only when its reply is 0; otherwise a new signon is
			// made with the app's key and secret and two empty strings.
			SignonInfo info = Global.getSignonInfo();
			if ((info == null) || (info.getReply() != 0)) {
				SignonCall signonCall = new SignonCall(appKey, appSecret, "", "");
				info = signonCall.signon();
			}
			if ((info != null) && (info.getReply() == 0)) {
				ReplyInfo reply = service.sendMobileAuthCode(info.getToken(), msgCon);
				// If the fragment was detached during the call, or this thread was interrupted,
				// nothing is posted. Thread.interrupted also clears the interrupt flag.
				if (!isAdded() || Thread.interrupted()) {
					return;
				} else if (reply == null) {
					Message message = handler.obtainMessage(MSG_VALID_ERROR);
					String errorCode = mActivity.getResources().getString(R.string.sockettimeout);
					message.arg1 = ErrorcodeMap.getErrorcode(errorCode);
					handler.removeMessages(MSG_VALID_ERROR);
					handler.sendMessage(message);
				} else if ((reply != null) && (reply.getReply() != 0)) {
					Message message = handler.obtainMessage(MSG_VALID_ERROR);
					String errorCode = reply.getError().getErrorCode();
					message.arg1 = ErrorcodeMap.getErrorcode(errorCode);
					handler.removeMessages(MSG_VALID_ERROR);
					handler.sendMessage(message);
				} else if ((reply != null) && (0 == reply.getReply())) {
					Message message = handler.obtainMessage(MSG_VALID_SUC);
					handler.removeMessages(MSG_VALID_ERROR);
					handler.sendMessage(message);
				}
			} else if (isAdded()) {
				Message message = handler.obtainMessage(MSG_VALID_ERROR);
				String errorCode = mActivity.getResources().getString(R.string.sockettimeout);
				message.arg1 = ErrorcodeMap.getErrorcode(errorCode);
				handler.removeMessages(MSG_VALID_ERROR);
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * Challenge page shown after more than three send attempts; the user must type back a random
	 * number before a code is sent.
	 */
	class RandomCodeFragment extends BaseFragment {
		private Button mNextButton;
		private ImageView mBack;
		private TextView mTitle, mRandomText;
		private EditText mEditText;
		private String mRandomCode = "";
		private String mRandomTextContent = "";
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			View v = inflater.inflate(R.layout.randomcode_fragment, container, false);
			mTitle = (TextView) v.findViewById(R.id.random_code_title);
			mTitle.setText(R.string.main_register);
			mEditText = (EditText) v.findViewById(R.id.random_code_edit);
			mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			mRandomText = (TextView) v.findViewById(R.id.textView2);
			// nextInt(9000) yields 0 to 8999, so adding 1000 gives a four-digit value from 1000 to
			// 9999; a new one is drawn each time the view is built.
			mRandomTextContent = String.valueOf(new Random().nextInt(9000) + 1000);
			mRandomText.setText(mRandomTextContent);
			mNextButton = (Button) v.findViewById(R.id.next);
			mBack = (ImageView) v.findViewById(R.id.imageView1);
			mBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getFragmentManager().popBackStackImmediate();
				}
			});

			mEditText.requestFocus();
			// Restores anything typed before the view was rebuilt; the watcher below keeps
			// mRandomCode current.
			mEditText.setText(mRandomCode);
			mEditText.setSelection(mRandomCode.length());
			mEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					mRandomCode = s.toString();
				}

			});
			mNextButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mRandomCode = mEditText.getText().toString();
					// The match is an exact string comparison. Typing 1234 against a shown 1234
					// passes; an empty field gets its own toast before the mismatch toast.
					if (mRandomCode.equals(mRandomTextContent)) {
						// Pops this page first, so the outer handler's success transaction runs
						// from the number-entry page. The send starts with no confirmation dialog.
						mActivity.getFragmentManager().popBackStackImmediate();
						new GetVerifyCodeThread(mPhoneStr).start();
					} else if (mRandomCode.length() == 0) {
						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.randomcode_notnull));
					} else {
						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.randomcode_errorl));
					}
				}
			});
			return v;
		}
	}

	// -----------RegisterVerifyFragment------------------
	class RegisterVerifyFragment extends BaseFragment {
		/**
		 * Second step. The user enters the SMS code, can resend once the countdown ends, and on
		 * success moves to the password page. These fields are read later by the nested password
		 * fragment.
		 */
		private EditText mEditText;
		private Button mReGetVerifycode;
        private TextView mVerifyCodeAttion;
		private ImageView mBack;
		/**
		 * These hide the outer constants inside this class. Success is 7 here rather than 2, and
		 * the timer uses 6.
		 */
		private final static int MSG_VALID_ERROR = 0;
		private final static int MSG_VALID_SUC = 7;
		private final static int MSG_REGETVERIFYCOD_TIMER = 6;
		private Button registerBtn;
		private String verifyCode = "";
		/**
		 * Seconds left before resend is allowed; the resend button acts only when this reaches 0.
		 */
		private int mCountdownSeconds = 60;

		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Messages that arrive after detaching, or while the activity is finishing, are
				// dropped. This also ends the countdown chain, because no further tick is posted.
				if (!isAdded() || mActivity.isFinishing()) {
					return;
				}
				switch (msg.what) {
				case MSG_REGETVERIFYCOD_TIMER:
					// Each tick subtracts one and posts the next tick 1000 ms later. From 60 the
					// label reads 59s, 58s and so on; the 60th tick reaches 0, restores the button
					// label and makes it focusable again.
					mCountdownSeconds = mCountdownSeconds - 1;
					if (mCountdownSeconds == 0) {
						mReGetVerifycode.setFocusable(true);
						mReGetVerifycode.setText(R.string.get_verifycode);
						mHandler.removeMessages(MSG_REGETVERIFYCOD_TIMER);
					} else {
						mReGetVerifycode.setText(mCountdownSeconds + "s");
						Message message = mHandler.obtainMessage(MSG_REGETVERIFYCOD_TIMER);
						mHandler.sendMessageDelayed(message, 1000);
					}

					break;
				case MSG_VALID_SUC:
                    // A verified code resets the application-wide send counter, so later sends
                    // skip the challenge until three more attempts.
                    AccountApplication.mApp.sendMsgTime = 0;
					dismissLoading();
					// No arguments are passed. The password page reads verifyCode, mPhoneStr and
					// the outer arguments directly as an inner class.
					BaseFragment fr = new RegisterPasswordFragment();
					fr.setSignonListener(mSignonListener);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(R.id.container, fr, "password_fragment");
					ft.addToBackStack("password_fragment");
					ft.commit();
					break;
				case MSG_VALID_ERROR:
					dismissLoading();
					// arg1 is a string resource id from ErrorcodeMap.
					ViewUtil.showToast(mActivity, getString(msg.arg1));
					break;
				default:
					break;
				}

			}

		};

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			View v = inflater.inflate(R.layout.register_verifycode_fragment, container, false);
			mEditText = (EditText) v.findViewById(R.id.vertify_edit);
			mEditText.setHint(R.string.verifycode);
			mReGetVerifycode = (Button) v.findViewById(R.id.vertify_btn);
			mVerifyCodeAttion = (TextView) v.findViewById(R.id.loginname);
			registerBtn = (Button) v.findViewById(R.id.btn_register);
			mBack = (ImageView) v.findViewById(R.id.imageView1);
			mBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getFragmentManager().popBackStackImmediate();
				}
			});
			registerBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only emptiness is checked here. Length is capped at 6 by the input filter,
					// and the server judges the code itself.
					verifyCode = mEditText.getText().toString();
					int len = verifyCode.length();
					if (len == 0) {
						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.verify_code_null));
					} else {
						showLoading_noBack();
						new verifyCodeThread(verifyCode).start();
					}
				}
			});
            // Shows the number the code was sent to.
            mVerifyCodeAttion.setText(mPhoneStr);
			mEditText.requestFocus();
			mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			mEditText.setText(verifyCode);
			mEditText.setSelection(verifyCode.length());
			mEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					verifyCode = s.toString();
				}

			});

			// Restarts the countdown whenever the view is built. Removing pending ticks first
			// keeps a single chain running, so the count drops one step per second.
			mCountdownSeconds = 60;
			mReGetVerifycode.setFocusable(false);
			mReGetVerifycode.setText(mCountdownSeconds + "s");
			mHandler.removeMessages(MSG_REGETVERIFYCOD_TIMER);
			mHandler.sendEmptyMessageDelayed(MSG_REGETVERIFYCOD_TIMER, 1000);
			mReGetVerifycode.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicks during the countdown do nothing.
					if (mCountdownSeconds == 0) {
                        // Same rule as on the number page: once the counter passes 3 a challenge
                        // is shown, and the countdown is not restarted on that path.
                        AccountApplication.mApp.sendMsgTime ++ ;
                        if (AccountApplication.mApp.sendMsgTime > 3) {
                            BaseFragment fr = new RandomCodeFragment();
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.container, fr, "random_fragment");
                            ft.addToBackStack("random_fragment");
                            ft.commit();
                        } else {
                            // The countdown restarts at once and does not wait for the resend
                            // result; only failures are reported back.
                            new ReGetVerifyCodeThread(mPhoneStr).start();
                            mCountdownSeconds = 60;
                            mReGetVerifycode.setText(mCountdownSeconds + "s");
                            Message message = mHandler.obtainMessage(MSG_REGETVERIFYCOD_TIMER);
                            mHandler.sendMessageDelayed(message, 1000);
                            mReGetVerifycode.setFocusable(false);
                        }
					}

				}
			});

			return v;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

		}

		/**
		 * Same challenge page as the outer one, but a match resends through ReGetVerifyCodeThread
		 * and restarts this page's countdown instead of navigating forward.
		 */
		class RandomCodeFragment extends BaseFragment {
			private Button mNextButton;
			private ImageView mBack;
			private TextView mTitle, mRandomText;
			private EditText mEditText;
			private String mRandomCode = "";
			private String mRandomTextContent = "";
			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

				View v = inflater.inflate(R.layout.randomcode_fragment, container, false);
				mTitle = (TextView) v.findViewById(R.id.random_code_title);
				mTitle.setText(R.string.main_register);
				mEditText = (EditText) v.findViewById(R.id.random_code_edit);
				mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
				mRandomText = (TextView) v.findViewById(R.id.textView2);
				mRandomTextContent = String.valueOf(new Random().nextInt(9000) + 1000);
				mRandomText.setText(mRandomTextContent);
				mNextButton = (Button) v.findViewById(R.id.next);
				mBack = (ImageView) v.findViewById(R.id.imageView1);
				mBack.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						getFragmentManager().popBackStackImmediate();
					}
				});

				mEditText.requestFocus();
				mEditText.setText(mRandomCode);
				mEditText.setSelection(mRandomCode.length());
				mEditText.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						mRandomCode = s.toString();
					}

				});
				mNextButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mRandomCode = mEditText.getText().toString();
						if (mRandomCode.equals(mRandomTextContent)) {
							new ReGetVerifyCodeThread(mPhoneStr).start();
							mCountdownSeconds = 60;
							mReGetVerifycode.setText(mCountdownSeconds + "s");
							// Pending ticks are removed before posting so that only one countdown
							// runs after the restart.
							mHandler.removeMessages(MSG_REGETVERIFYCOD_TIMER);
							Message message = mHandler.obtainMessage(MSG_REGETVERIFYCOD_TIMER);
							mHandler.sendMessageDelayed(message, 1000);
							mReGetVerifycode.setFocusable(false);
							// Pops the challenge so the verify page is shown again.
							mActivity.getFragmentManager().popBackStackImmediate();
						} else if (mRandomCode.length() == 0) {
							ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.randomcode_notnull));
						} else {
							ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.randomcode_errorl));
						}
					}
				});
				return v;
			}
		}

		/**
		 * Checks the typed code against the stored number, posting MSG_VALID_SUC (7) or
		 * MSG_VALID_ERROR to this fragment's handler.
		 */
		private class verifyCodeThread extends Thread {
			String msgCon;

			public verifyCodeThread(String code) {
				this.msgCon = code;
			}

			public void run() {
				Handler handler = mHandler;
				if (!(NetworkUtil.isNetWorkAvailable(mActivity))) {
					Message message = handler.obtainMessage(MSG_VALID_ERROR);
					String errorCode = mActivity.getResources().getString(R.string.sockettimeout);
					message.arg1 = ErrorcodeMap.getErrorcode(errorCode);
					handler.removeMessages(MSG_VALID_ERROR);
					handler.sendMessage(message);
					return;
				}
				ReplyInfo reply  = null;
				SignonInfo info = Global.getSignonInfo();
				if ((info == null) || (info.getReply() != 0)) {
					SignonCall signonCall = new SignonCall(appKey, appSecret, "", "");
					info = signonCall.signon();
				}
				if ((info != null) && (info.getReply() == 0)) {
					// If signon fails, reply stays null and the timeout error below is posted.
					reply = service.checkMobileAuthCode(info.getToken(), mPhoneStr, msgCon);
				}
				// Results are posted only while attached and not interrupted, and the check clears
				// the interrupt flag.
				if (isAdded() && !Thread.interrupted()) {
					if (reply == null) {
						Message message = handler.obtainMessage(MSG_VALID_ERROR);
						String errorCode = mActivity.getResources().getString(R.string.sockettimeout);
						message.arg1 = ErrorcodeMap.getErrorcode(errorCode);
						handler.removeMessages(MSG_VALID_ERROR);
						handler.sendMessage(message);
						} else if ((reply != null) && (reply.getReply() != 0)) {
							Message message = handler.obtainMessage(MSG_VALID_ERROR);
							String errorCode = reply.getError().getErrorCode();
							message.arg1 = ErrorcodeMap.getErrorcode(errorCode);
							handler.removeMessages(MSG_VALID_ERROR);
							handler.sendMessage(message);
						} else if ((reply != null) && (0 == reply.getReply())) {
							Message message = handler.obtainMessage(MSG_VALID_SUC);
							handler.removeMessages(MSG_VALID_ERROR);
							handler.sendMessage(message);
						}
				}
			}
		}

		/**
		 * Requests a new SMS code. Unlike the first request, it reports only failures; a
		 * successful resend posts nothing.
		 */
		private class ReGetVerifyCodeThread extends Thread {
			String msgCon;

			public ReGetVerifyCodeThread(String str) {
				this.msgCon = str;
			}

			public void run() {
				if (!(NetworkUtil.isNetWorkAvailable(mActivity))) {
					sendError(mActivity.getResources().getString(R.string.sockettimeout));
					return;
				}
				ReplyInfo reply = null;
				SignonInfo info = Global.getSignonInfo();
				if ((info == null) || (info.getReply() != 0)) {
					SignonCall signonCall = new SignonCall(appKey, appSecret, "", "");
					info = signonCall.signon();
				}
				if ((info != null) && (info.getReply() == 0)) {
					reply = service.sendMobileAuthCode(info.getToken(), msgCon);
				}
				// Detached fragments get no error message.
				if (!isAdded()) {
					return;
				}
				// A null reply covers both a failed signon and a failed call; both show the
				// timeout text.
				if (reply == null) {
					sendError(mActivity.getResources().getString(R.string.sockettimeout));
				} else if (reply.getReply() != 0) {
					sendError(reply.getError().getErrorCode());
				}
			}

			/**
			 * Replaces any pending error with this one, carrying the resource id mapped from the
			 * code.
			 */
			private void sendError(String errorCode) {
				Message message = mHandler.obtainMessage(MSG_VALID_ERROR);
				message.arg1 = ErrorcodeMap.getErrorcode(errorCode);
				mHandler.removeMessages(MSG_VALID_ERROR);
				mHandler.sendMessage(message);
			}
		}

		// -----------RegisterPasswordFragment------------------
		class RegisterPasswordFragment extends BaseFragment {
			private TextView mtitil;
			private Button mDone;
			private EditText mOldPsw, mNewPsw;
			private ImageView mOldCoin, mNewCoin;
			private ImageView mOldDeleteCoin, mNewDeleteCoin;
			private String mOldPswText, mNewPswText;
			/**
			 * Codes for this fragment's own mHandler, declared below. It hides the verify
			 * fragment's handler inside this class.
			 */
			private final static int MSG_DISMISS = 2;
			private final static int MSG_REGISTER_ERROR = 3;
			private final static int MSG_REGISTER_SUC = 4;
			private ImageView mBack;
			private static final int MSG_FISNISH = 5;
			/**
			 * True means the field is currently masked; each eye-icon click flips it.
			 */
			private boolean isOldPsw = true, isNewPsw = true;

			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

				View v = inflater.inflate(R.layout.reset_new_password_fragment, container, false);
				mtitil = (TextView) v.findViewById(R.id.resetpassword_title);
				mtitil.setText(R.string.set_password);
				mDone = (Button) v.findViewById(R.id.next);
				mOldCoin = (ImageView) v.findViewById(R.id.password_coin);
				mNewCoin = (ImageView) v.findViewById(R.id.new_password_coin);

				mDone.setText(R.string.done);
				mOldPsw = (EditText) v.findViewById(R.id.old_password);
				mNewPsw = (EditText) v.findViewById(R.id.new_password);
				mOldDeleteCoin = (ImageView) v.findViewById(R.id.password_delete);
				mNewDeleteCoin = (ImageView) v.findViewById(R.id.new_password_delete);
				// Asks for the soft keyboard to be shown when the activity window gets focus.
				mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

				mBack = (ImageView) v.findViewById(R.id.imageView1);

				mBack.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						getFragmentManager().popBackStackImmediate();
					}
				});
				mOldPsw.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						if (TextUtils.isEmpty(s.toString())) {
							mOldDeleteCoin.setVisibility(View.GONE);
						} else {
							mOldDeleteCoin.setVisibility(View.VISIBLE);
						}
					}

				});

				mNewPsw.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						if (TextUtils.isEmpty(s.toString())) {
							mNewDeleteCoin.setVisibility(View.GONE);
						} else {
							mNewDeleteCoin.setVisibility(View.VISIBLE);
						}

					}

				});

				mOldDeleteCoin.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mOldPsw.setText("");
					}
				});
				mNewDeleteCoin.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mNewPsw.setText("");
					}
				});

				mOldCoin.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// When masked, show plain text and the "on" icon; otherwise mask again.
						if (isOldPsw) {
							mOldCoin.setImageResource(R.drawable.ic_display_on);
							mOldPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						} else {
							mOldCoin.setImageResource(R.drawable.ic_display);
							mOldPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
						}
						isOldPsw = isOldPsw ? false : true;
						mOldPsw.postInvalidate();
						// Changing the transformation can move the cursor, so it is put back at
						// the end of the text.
						Editable edit = mOldPsw.getText();
						if (edit instanceof Spannable) {
							Selection.setSelection(edit, edit.length());
						}
					}
				});
				mNewCoin.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isNewPsw) {
							mNewCoin.setImageResource(R.drawable.ic_display_on);
							mNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						} else {
							mNewCoin.setImageResource(R.drawable.ic_display);
							mNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
						}
						isNewPsw = isNewPsw ? false : true;
						mNewPsw.postInvalidate();
						Editable edit = mNewPsw.getText();
						if (edit instanceof Spannable) {
							Selection.setSelection(edit, edit.length());
						}
					}
				});
				mDone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mOldPswText = mOldPsw.getText().toString();
						mNewPswText = mNewPsw.getText().toString();
						// Both fields must be non-empty and equal, and the length must be 6 to 15.
						// "abcde" in both fails the length check; "abcdef" in both is submitted.
						if (!SDKUtil.isEmpty(mOldPswText) && !SDKUtil.isEmpty(mNewPswText)) {
							if (!mOldPswText.equals(mNewPswText)) {
								ViewUtil.showToast(mActivity, mActivity.getString(R.string.psw_not_same));
							} else if (mOldPswText.length() > 15 || mOldPswText.length() < 6) {
								ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.passwordVal));
							} else {
								showLoading();
								// The confirmed password is passed as msgCon and becomes the
								// "password" parameter.
								new verifyCodeThread(mOldPswText).start();
							}
						} else {
							ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.phone_passnull));
						}
					}
				});

				return v;
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				// Skipped when the activity is gone or finishing.
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}
				// Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named register_fragment and
				// everything above it are popped.
				mActivity.getFragmentManager().popBackStack("register_fragment", 1);
			}

			/**
			 * Submits the registration and reports both to this fragment's handler and to
			 * mSignonListener, with a Bundle whose "Reply" is 0 on success or 1 on failure.
			 */
			private class verifyCodeThread extends Thread {
				String msgCon;

				public verifyCodeThread(String code) {
					this.msgCon = code;
				}

				/**
				 * Binds to this password fragment's handler. callBackResult stays -1 for success
				 * and becomes 1 for either failure branch.
				 */
				public void run() {
					Handler handler = mHandler;
					SignonReplyInfo reply = null;
					int callBackResult = -1;
					Bundle mBundle = new Bundle();
					// On this path an error toast is posted, but the listener is not called,
					// because the callback sits in the other branch.
					if (!(NetworkUtil.isNetWorkAvailable(mActivity))) {
						mBundle.putInt("Reply", 1);
						Message message = handler.obtainMessage(MSG_REGISTER_ERROR);
						message.obj = mActivity.getResources().getString(R.string.sockettimeout);
						handler.removeMessages(MSG_REGISTER_ERROR);
						handler.sendMessage(message);
					} else {
						SignonInfo info = Global.getSignonInfo();
						if ((info == null) || (info.getReply() != 0)) {
							SignonCall signonCall = new SignonCall(appKey, appSecret, "", "");
							info = signonCall.signon();
						}
						if ((info != null) && (info.getReply() == 0)) {
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("mobilephone", mPhoneStr);
							// verifyCode is the enclosing verify fragment's field, holding the
							// code the user last typed there.
							params.put("authCode", verifyCode);
							params.put("password", msgCon);
							params.put("deviceId", DeviceConfig.getDeviceId(mActivity));
							reply = service.mobileAuthCodeRegist(params);
						}
						// Results are posted and the listener called only while attached and not
						// interrupted.
						if (isAdded() && !Thread.interrupted()) {
							if (reply == null) {
								callBackResult = 1;
								mBundle.putInt("Reply", 1);
								Message message = handler.obtainMessage(MSG_REGISTER_ERROR);
								message.obj = mActivity.getResources().getString(R.string.sockettimeout);
								handler.removeMessages(MSG_REGISTER_ERROR);
								handler.sendMessage(message);
							} else if ((reply != null) && (reply.getReply() != 0)) {
								callBackResult = 1;
								mBundle.putInt("Reply", 1);
								mBundle.putString("ErrCode", reply.getError().getErrorCode());
								mBundle.putString("ErrDesc", reply.getError().getErrorName());
								String errorCode = reply.getError().getErrorCode();
								// For this one error code, AppCode is removed from the outer
								// arguments bundle.
								if ("201035".equals(errorCode)) {
									mArgs.remove("AppCode");
								}
								// The server code is mapped to a string resource id, which is
								// resolved here, so the handler gets ready text in obj.
								String failedReason = getResources().getString(ErrorcodeMap.getErrorcode(errorCode));
								Message message = handler.obtainMessage(MSG_REGISTER_ERROR);
								message.obj = failedReason;
								handler.sendMessage(message);
							} else if (reply != null && (0 == reply.getReply())) {
								// The Bundle carries the token, its expiry, login name, subscriber
								// and customer ids, and the refresh token with its expiry.
								callBackResult = -1;
								mBundle.putInt("Reply", reply.getReply());
								mBundle.putString("Token", reply.getToken());
								mBundle.putInt("ValidTime", reply.getTokenExpireTime());
								mBundle.putString("Name", reply.getLoginName());
								mBundle.putInt("SubscriberId", reply.getSubscriberId());
								mBundle.putInt("CustomerId", reply.getCustomerId());
								mBundle.putString("RefreshToken", reply.getRefreshToken());
								mBundle.putInt("RefreshTokenExpiredTime", reply.getRefreshTokenExpiredTime());
								// Assigns the outer dbUtil field and records the phone number and
								// password through insertLogin.
								dbUtil = DatabaseUtil.getConnection(mActivity);
								dbUtil.insertLogin(mPhoneStr, msgCon);
								Message message = handler.obtainMessage(MSG_REGISTER_SUC);
								message.obj = getResources().getString(R.string.registerSuccess);
								handler.sendMessage(message);
							}
							// Runs on this worker thread, not the main thread, after the handler
							// message is posted.
							if (mSignonListener != null) {
								mSignonListener.onSignonResult(callBackResult, mBundle);
							}
						}
					}
				}
			}

			@SuppressLint("HandlerLeak")
			private Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (!isAdded() || mActivity.isFinishing()) {
						return;
					}
					switch (msg.what) {
					case MSG_REGISTER_ERROR:
						dismissLoading();
						ViewUtil.showToast(mActivity, (String) msg.obj);
						break;
					case MSG_REGISTER_SUC:
						successLoading((String) msg.obj);
						// Shows the success text, then 200 ms later MSG_FISNISH finishes the whole
						// activity.
						mHandler.sendEmptyMessageDelayed(MSG_FISNISH, 200);
						break;
					case MSG_DISMISS:
						dismissLoading();
						break;
					case MSG_FISNISH:
						mActivity.finish();
						break;
					}

				}
			};
		}
	}

}
