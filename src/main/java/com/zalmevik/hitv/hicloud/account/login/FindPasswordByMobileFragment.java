/*
 * Runs a phone-number password reset as a chain of fragments that replace one another in
 * R.id.container, each pushed onto the back stack. The first screen checks the number's shape and,
 * after a confirm dialog, starts a worker thread that signs on and asks the account service to
 * send an SMS code. Worker threads never touch views; they post Messages to a Handler on the main
 * thread, which moves the flow to the code screen. The code screen checks the code on another
 * thread. The password screen then submits number, code, new password and device id, saves the
 * login locally and finishes the activity. Later screens read fields of the enclosing instances
 * (mPhoneStr, verifyCode, appKey, appSecret, service), so those must be filled before those
 * screens run.
 */
package com.zalmevik.hitv.hicloud.account.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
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

/**
 * Outer screen for the reset flow. It owns the phone number, the sign-on credentials, the account
 * service and the database helper that every nested screen and worker thread reads through the
 * enclosing instance.
 */
@SuppressLint("NewApi")
public class FindPasswordByMobileFragment extends BaseFragment{

	/**
	 * What-codes for mHandler below. For MSG_VALID_ERROR, arg1 carries a string resource id that
	 * the handler shows as a toast.
	 */
	private static final int MSG_VALID_ERROR = 0;
	private static final int MSG_VALID_SUC = 2;
	
	private TextView mTitle;
	private Button mRegisterBtn,mAgreementButton;
	private EditText mEditText;
	private ImageView mCoin;
	private ImageView mBack;
	/**
	 * Kept in a field so it outlives a re-created view and can be read by nested screens and
	 * threads. It is updated on every edit and again on submit.
	 */
	private String mPhoneStr = "";
	/**
	 * Read once in onCreateView; the AppKey and AppSecret entries feed every sign-on retry. The
	 * password screen removes AppCode from this same bundle on one server error code.
	 */
	private Bundle mArgs;
	private AccountService service;
	private String appKey;
	private String appSecret;
	private DatabaseUtil dbUtil;
	private TextView textView1;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_VALID_ERROR:
				dismissLoading();
				// arg1 holds a resource id already mapped by ErrorcodeMap, so getString turns it
				// straight into the toast text.
				ViewUtil.showToast(mActivity, mActivity.getString(msg.arg1));
				break;
			case MSG_VALID_SUC:
				dismissLoading();
				Bundle args = getArguments();
				args.putString("mobile", mPhoneStr);
				BaseFragment fr = new RegisterVerifyFragment();
				fr.setArguments(args);
				fr.setSignonListener(mSignonListener);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.container, fr, "verify_fragment");
				ft.addToBackStack("verify_fragment");
				ft.commit();
				break;
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.register_fragmet, container,false);
		mArgs = getArguments();
		// Both are passed to SignonCall whenever no valid sign-on is cached, so a missing entry
		// only shows up later as a sign-on failure.
		appKey=mArgs.getString("AppKey");
		appSecret=mArgs.getString("AppSecret");
		service = AccountApplication.mApp.mAccountService;
		dbUtil = new DatabaseUtil();
		mTitle = (TextView) v.findViewById(R.id.register_title);
		// The rule button and its check box are hidden while finding a password.
		View view = v.findViewById(R.id.btn_regist_rule);
		view.setVisibility(View.INVISIBLE);
		
		View checkView = v.findViewById(R.id.check_regist_rule);
		checkView.setVisibility(View.INVISIBLE);
		mCoin = (ImageView) v.findViewById(R.id.register_coin);
		mBack = (ImageView)v.findViewById(R.id.imageView1);
		mTitle.setText(R.string.password_findpasswd1);
		textView1 = (TextView)v.findViewById(R.id.textView1);
		textView1.setText(R.string.input_phone);
		mEditText = (EditText) v.findViewById(R.id.register_edit);
		mAgreementButton = (Button)v.findViewById(R.id.btn_regist_rule);
		mRegisterBtn = (Button) v.findViewById(R.id.btn_register);
		mRegisterBtn.setText(R.string.btn_upload);

		// Clear button; afterTextChanged below shows it only while the field has text.
		mCoin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mEditText.setText("");
			}
		});
		mBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStackImmediate();
			}
		});
		// Validates the number, then either asks for confirmation or, after too many sends, routes
		// to the random-code check first.
		mRegisterBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPhoneStr = mEditText.getText().toString();
				// Accepted shapes: 11 chars starting with "1", 10 starting with "0", or 8 not
				// starting with "0". For example, "13800000000" passes on the first rule and
				// "0123456789" on the second. "0123" fails every rule and falls through to the
				// length toast below.
				if(mPhoneStr.length() >0 && ((mPhoneStr.length() == 11 && mPhoneStr.startsWith("1")) 
						|| (mPhoneStr.length() == 10 && mPhoneStr.startsWith("0")) 
						|| (mPhoneStr.length() == 8 && !mPhoneStr.startsWith("0")))){
						// Application-wide counter, shared with the resend button on the verify
						// screen. Starting from 0, the first three valid submits raise it to 1, 2
						// and 3 and show the dialog; the fourth makes it 4, which is over 3, so
						// the random-code screen is shown instead.
						AccountApplication.mApp.sendMsgTime++;
						if(AccountApplication.mApp.sendMsgTime > 3){
							FragmentTransaction ft = getFragmentManager().beginTransaction();
							BaseFragment fr = new RandomCodeFragment();
							ft.replace(R.id.container, fr, "random_fragment");
							ft.addToBackStack("random_fragment");
							ft.commit();
						}else{ 
							Dialog dialog = new ConfirmPhoneDialog(mActivity,mPhoneStr);
							dialog.show();
						}
				}else{
					// An empty field gets its own message; any other rejected input gets the
					// format message.
					if(mPhoneStr.length()==0){
						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.account_mobile_notnull));
		            }else{
		            	ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.account_phonerecharge_phonelimit));
		            }
				}
			}
		});
		
		// 11 is the longest accepted number. The saved number is restored before the watcher is
		// attached, so restoring it does not pass through the watcher.
		mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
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
				// Keeps mPhoneStr in step with the field, so the value survives the view being
				// destroyed while this screen sits on the back stack.
				mPhoneStr = s.toString();
				if(TextUtils.isEmpty(s.toString())){
					mCoin.setVisibility(View.GONE);
				}else{
					mCoin.setVisibility(View.VISIBLE);
				}
			}
		});
		mAgreementButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 FragmentTransaction ft;
			     ft = getFragmentManager().beginTransaction();
			     // Opens the protocol text as a new back-stack entry with no name.
			     ft.replace(R.id.container, new ProtocolFragment(), "protocol_fragment")
			     .addToBackStack(null)
			     .commit();
			}
		});
		return v;
	} 
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	} 
	

	
	/**
	 * Full-screen confirm dialog that shows the number about to receive the code. Confirming is
	 * the only path here that starts the send thread.
	 */
	class ConfirmPhoneDialog extends Dialog implements View.OnClickListener {
		private Button ok;
		private Button cancel;
		private String phoneNum;
		private TextView phoneText;

		public ConfirmPhoneDialog(Context context,String phone) {
			super(context, R.style.mydialog);
			this.phoneNum = phone;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.confirm_phone_num);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			phoneText = (TextView) findViewById(R.id.phone);
	        // Formats the number into the confirm message string.
	        phoneText.setText(getString(R.string.send_vertify_to,phoneNum));
			ok = (Button) findViewById(R.id.btn_confirm);
			cancel = (Button) findViewById(R.id.btn_cancel);
			ok.setOnClickListener(this);
			cancel.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Dismisses first, then shows the loading view before the thread starts, so the
			// loading view is up before any result message can arrive to close it.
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
	 * Background send of the SMS code for msgCon. It reuses a cached sign-on when that sign-on
	 * reports reply 0; otherwise it signs on afresh. Every outcome reaches mHandler as
	 * MSG_VALID_ERROR or MSG_VALID_SUC.
	 */
	private class GetVerifyCodeThread extends Thread {
		String msgCon;
		
		public GetVerifyCodeThread(String s){
			msgCon = s ;
		}

		@Override
		public void run() {

			Handler handler = mHandler;
			// Without a network it reports the timeout message and does no sign-on or service
			// call.
			if (!NetworkUtil.isNetWorkAvailable(mActivity)) {
				Message message = handler.obtainMessage(MSG_VALID_ERROR);
				String errorcode = mActivity.getResources().getString(R.string.sockettimeout);
				message.arg1 = ErrorcodeMap.getErrorcode(errorcode);
				handler.removeMessages(MSG_VALID_ERROR);
				handler.sendMessage(message);
			} else {
				SignonInfo signonInfo = Global.getSignonInfo();
				// A cached sign-on is only trusted when its reply is 0; a null or failed one
				// triggers a fresh SignonCall with the app key and secret.
				if (signonInfo == null || signonInfo.getReply() != 0) {
					signonInfo = new SignonCall(appKey, appSecret, "", "").signon();
				}
				// A failed sign-on is reported here, and the check below then skips the send, so
				// the user gets exactly one error.
				if ((signonInfo == null) || (signonInfo.getReply() != 0)) {
					Message message = handler.obtainMessage(MSG_VALID_ERROR);
					String errorcode = mActivity.getResources().getString(R.string.sockettimeout);
					message.arg1 = ErrorcodeMap.getErrorcode(errorcode);
					// Removing pending error messages before sending leaves only the latest error
					// in the queue, so one failure produces one toast.
					handler.removeMessages(MSG_VALID_ERROR);
					handler.sendMessage(message);
				}
				if ((signonInfo != null) && (signonInfo.getReply() == 0)) {
					ReplyInfo reply = service.sendMobileAuthCode(signonInfo.getToken(), msgCon);
					// Results are dropped once the fragment is detached or the thread was
					// interrupted. Thread.interrupted also clears the interrupt flag.
					if (isAdded() && !Thread.interrupted()) {
		
						if (reply == null) {
							Message message = handler.obtainMessage(MSG_VALID_ERROR);
							String errorcode = mActivity.getResources().getString(R.string.sockettimeout);
							message.arg1 = ErrorcodeMap.getErrorcode(errorcode);
							handler.removeMessages(MSG_VALID_ERROR);
							handler.sendMessage(message);
						} else if ((reply != null) && (reply.getReply() != 0)) {
							Message message = handler.obtainMessage(MSG_VALID_ERROR);
							// For a server rejection, the server's own error code is mapped to a
							// message instead of the timeout text.
							String errorcode = reply.getError().getErrorCode();
							message.arg1 = ErrorcodeMap.getErrorcode(errorcode);
							handler.removeMessages(MSG_VALID_ERROR);
							handler.sendMessage(message);
						} else if ((reply != null) && (reply.getReply() == 0)) {
							// Success also clears any queued error, so a stale error toast cannot
							// follow the move to the verify screen.
							Message message = handler.obtainMessage(MSG_VALID_SUC);
							handler.removeMessages(MSG_VALID_ERROR);
							handler.sendMessage(message);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Human check shown after more than three sends: the user must retype a random four-digit
	 * number before another code is sent.
	 */
	class RandomCodeFragment extends BaseFragment{

		private TextView mTitle;
		private EditText mEditText;
		private TextView mRandomText;
		private Button mNextButton;
		private ImageView mBack;
		private String mRandomCode = "";
		private String mRandomTextContent = "";
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.randomcode_fragment, container,false);
			mTitle = (TextView) v.findViewById(R.id.random_code_title);
			mTitle.setText(R.string.main_findpass);
			mEditText = (EditText) v.findViewById(R.id.random_code_edit);
			// Allows up to 11 chars, although the expected answer is always four digits.
			mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
			mRandomText = (TextView) v.findViewById(R.id.textView2);
    		// nextInt(9000) gives 0 to 8999; adding 1000 gives 1000 to 9999, always four digits.
    		// The number is drawn anew each time the view is created.
    		mRandomTextContent = String.valueOf(new Random().nextInt(9000)+1000);
    		mRandomText.setText(mRandomTextContent);
			mNextButton = (Button) v.findViewById(R.id.next);
			mBack = (ImageView)v.findViewById(R.id.imageView1);
			mEditText.requestFocus();
			// Restores any partly typed answer from a previous view of this screen.
			mEditText.setText(mRandomCode);
			mEditText.setSelection(mRandomCode.length());
			mBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getFragmentManager().popBackStackImmediate();
				}
			});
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
					// Only an exact string match passes. The screen pops itself, then a send
					// thread starts for the stored number, with no confirm dialog and no loading
					// view.
					if(mRandomCode.equals(mRandomTextContent)){
						mActivity.getFragmentManager().popBackStackImmediate();
						GetVerifyCodeThread getCode = new GetVerifyCodeThread(mPhoneStr);
						getCode.start();
					}else if(mRandomCode.length() == 0){
						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.randomcode_notnull));
					}else{
						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.randomcode_errorl));
					}
				}
			});
			return v;
		}
	}
	
	/**
	 * Code-entry screen. It runs a 60-second resend countdown, checks the entered code on a worker
	 * thread and, on success, opens the new-password screen.
	 */
	@SuppressLint("HandlerLeak")
	class RegisterVerifyFragment extends BaseFragment{

		/**
		 * These codes belong to this screen's own handler and hide the outer ones of the same
		 * name. MSG_FISNISH is also posted by the password screen's handler.
		 */
		private static final int MSG_VALID_ERROR = 0;
		private static final int MSG_REGETVERIFYCOD_TIMER = 6;
		private static final int MSG_VALID_SUC = 7;
		private static final int MSG_FISNISH =5;
		
		private ImageView mBack;
		private TextView mTitle;
		private EditText mEditText;
		private TextView mPhoneNum;
		private Button mRegisterBtn;
		private Button mReGetVerifycode;
		/**
		 * The code as typed. The password screen's submit thread reads it as authCode, so it must
		 * still hold the checked code when that screen runs.
		 */
		private String verifyCode="";
		/**
		 * Seconds left before resend is allowed. The resend button acts only when this is 0.
		 */
		private int mCountdownSeconds=60;
		
		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Drops every message once the screen is detached or the activity is finishing, so
				// late thread results or timer ticks do not touch dead views.
				if (!isAdded() ||mActivity.isFinishing()) {
					return;
				}
				switch (msg.what) {
				case MSG_VALID_ERROR:
					dismissLoading();
					ViewUtil.showToast(mActivity,
							getString(msg.arg1));
					break;
				// Each tick subtracts one and schedules the next tick 1 s later. Starting at 60,
				// the button shows 59s, 58s and so on; on the sixtieth tick the value reaches 0,
				// the tick chain stops and the button becomes focusable again with its normal
				// label.
				case MSG_REGETVERIFYCOD_TIMER:
					mCountdownSeconds--;
					if (mCountdownSeconds == 0) {
						mReGetVerifycode.setFocusable(true);
						mReGetVerifycode.setText(R.string.get_verifycode);
						mHandler.removeMessages(MSG_REGETVERIFYCOD_TIMER);
					} else {
						mReGetVerifycode.setText(mCountdownSeconds + "s");
						Message m = mHandler.obtainMessage(MSG_REGETVERIFYCOD_TIMER);
						mHandler.sendMessageDelayed(m, 1000);
					}
					break;
					
				case MSG_VALID_SUC:
					dismissLoading();
					// Reached only after the server accepted the code; the password screen gets
					// the same sign-on listener.
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					BaseFragment fr = new RegisterPasswordFragment();
					fr.setSignonListener(mSignonListener);
					ft.replace(R.id.container, fr, "password_fragment");
					ft.addToBackStack("password_fragment");
					ft.commit();
					break;
				}
			}
		};
		
		@Override
		public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(
					R.layout.register_verifycode_fragment, container, false);
			mTitle = (TextView) v.findViewById(R.id.register_title);
			mTitle.setText(R.string.password_findpasswd1);
			mEditText = (EditText) v.findViewById(R.id.vertify_edit);
			mReGetVerifycode = (Button) v.findViewById(R.id.vertify_btn);
			mRegisterBtn = (Button) v.findViewById(R.id.btn_register);
			mPhoneNum = (TextView) v.findViewById(R.id.loginname);
			mBack = (ImageView)v.findViewById(R.id.imageView1);
			mEditText.setHint(R.string.verifycode);
			// Shows the number from the enclosing screen.
			mPhoneNum.setText(mPhoneStr);
			mBack.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getFragmentManager().popBackStackImmediate();
				}
			});
			
			mRegisterBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					verifyCode = mEditText.getText().toString();
					int len = verifyCode.length();
					// An empty code is refused locally; anything else goes to the server check
					// with a loading view.
					if (len == 0) {
						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.verify_code_null));
					} else {
						showLoading_noBack();
						new verifyCodeThread(verifyCode).start();//校验验证码
					}
				}
			});
			
			// Codes are capped at six characters; the text is then restored from verifyCode for a
			// re-created view.
			mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
			mEditText.setText(verifyCode);
			mEditText.setSelection(verifyCode.length());
			mEditText.requestFocus();
			
			mEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					verifyCode = s.toString();
				}
			});
			
			// Restarts the countdown whenever the view is built. Pending ticks are removed first
			// so that returning from the back stack does not leave two tick chains, which would
			// count down twice as fast.
			mCountdownSeconds = 60;
			mReGetVerifycode.setFocusable(false);
			mReGetVerifycode.setText(mCountdownSeconds + "s");
			mHandler.removeMessages(MSG_REGETVERIFYCOD_TIMER);
			mHandler.sendEmptyMessageDelayed(MSG_REGETVERIFYCOD_TIMER, 1000);

			mReGetVerifycode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps during the countdown do nothing. At 0 the tick chain has already
					// stopped, so posting one new tick starts a single chain.
					if (mCountdownSeconds == 0) {
						AccountApplication.mApp.sendMsgTime++;
						// Uses the same shared counter and threshold as the first screen: past
						// three sends, the random-code check comes first.
						if(AccountApplication.mApp.sendMsgTime > 3){
							FragmentTransaction ft = getFragmentManager().beginTransaction();
							BaseFragment fr = new RandomCodeFragment();
							ft.replace(R.id.container, fr, "random_fragment");
							ft.addToBackStack("random_fragment");
							ft.commit();
						}else{
							// Resend runs in the background while the countdown restarts at once,
							// without waiting for the server reply.
							ReGetVerifyCodeThread getCode = new ReGetVerifyCodeThread(mPhoneStr);
							getCode.start();
							mCountdownSeconds = 60;
							mReGetVerifycode.setText(mCountdownSeconds + "s");
							Message m = mHandler.obtainMessage(MSG_REGETVERIFYCOD_TIMER);
							mHandler.sendMessageDelayed(m, 1000);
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
		 * Random-code check for resends from this screen. On a match it restarts the verify
		 * screen's countdown through the enclosing fields instead of opening a new screen.
		 */
		class RandomCodeFragment extends BaseFragment{

			private TextView mTitle;
			private EditText mEditText;
			private TextView mRandomText;
			private Button mNextButton;
			private ImageView mBack;
			private String mRandomCode = "";
			private String mRandomTextContent = "";
			
			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				View v = inflater.inflate(R.layout.randomcode_fragment, container,false);
				mTitle = (TextView) v.findViewById(R.id.random_code_title);
				mTitle.setText(R.string.main_findpass);
				mEditText = (EditText) v.findViewById(R.id.random_code_edit);
				mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
				mRandomText = (TextView) v.findViewById(R.id.textView2);
	    		mRandomTextContent = String.valueOf(new Random().nextInt(9000)+1000);
	    		mRandomText.setText(mRandomTextContent);
				mNextButton = (Button) v.findViewById(R.id.next);
				mBack = (ImageView)v.findViewById(R.id.imageView1);
				mEditText.requestFocus();
				mEditText.setText(mRandomCode);
				mEditText.setSelection(mRandomCode.length());
				mBack.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						getFragmentManager().popBackStackImmediate();
					}
				});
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
						// On a match it starts the resend and resets the countdown to 60. Pending
						// ticks are cleared before one new tick is queued, so only one chain runs;
						// then this screen pops back to the code screen.
						if(mRandomCode.equals(mRandomTextContent)){
							ReGetVerifyCodeThread getCode = new ReGetVerifyCodeThread(mPhoneStr);
							getCode.start();
							mCountdownSeconds = 60;
							mReGetVerifycode.setText(mCountdownSeconds + "s");
							mHandler.removeMessages(MSG_REGETVERIFYCOD_TIMER);
							Message m = mHandler.obtainMessage(MSG_REGETVERIFYCOD_TIMER);
							mHandler.sendMessageDelayed(m, 1000);
							mReGetVerifycode.setFocusable(false);
							mActivity.getFragmentManager().popBackStackImmediate();
						}else if(mRandomCode.length() == 0){
							ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.randomcode_notnull));
						}else{
							ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.randomcode_errorl));
						}
					}
				});
				return v;
			}
		}
		
		/**
		 * Background resend for msgCon with the same sign-on reuse rule as the first send. Only
		 * failures are reported, since the caller has already restarted the countdown.
		 */
		private class ReGetVerifyCodeThread extends Thread {
			String msgCon;
			
			public ReGetVerifyCodeThread(String s){
				msgCon = s ;
			}

			@Override
			public void run() {
				if (!NetworkUtil.isNetWorkAvailable(mActivity)) {
					sendError(mActivity.getResources().getString(R.string.sockettimeout));
				} else {
					ReplyInfo reply = null;
					SignonInfo signonInfo = Global.getSignonInfo();
					if (signonInfo == null || signonInfo.getReply() != 0) {
						signonInfo = new SignonCall(appKey, appSecret, "", "").signon();
					}
					// If sign-on fails, reply stays null and is reported below as the timeout
					// message.
					if ((signonInfo != null) && (signonInfo.getReply() == 0)) {
						reply = service.sendMobileAuthCode(signonInfo.getToken(), msgCon);
					}
					if (isAdded() && !Thread.interrupted()) {
						// A successful reply sends no message.
						if (reply == null) {
							sendError(mActivity.getResources().getString(R.string.sockettimeout));
						} else if (reply.getReply() != 0) {
							sendError(reply.getError().getErrorCode());
						}
					}
				}
			}

			/**
			 * Maps the error code to a resource id and queues it for a toast. Unlike the other
			 * threads, it does not remove errors that are already pending.
			 */
			private void sendError(String errorCode) {
				Message message = mHandler.obtainMessage(MSG_VALID_ERROR);
				message.arg1 = ErrorcodeMap.getErrorcode(errorCode);
				mHandler.sendMessage(message);
			}
		}
		
		
		/**
		 * New-password screen. Both fields must match and be 6 to 15 characters; the password is
		 * then submitted with the number and the checked code. On success the login is saved and
		 * the activity ends.
		 */
		class RegisterPasswordFragment extends BaseFragment{
			/**
			 * Codes for this screen's handler. MSG_FISNISH comes from the enclosing verify screen
			 * and must differ from these three.
			 */
			private static final int MSG_DISMISS = 2;
			private static final int MSG_REGISTER_ERROR = 3;
			private static final int MSG_REGISTER_SUC = 4;
			private Button mDone;
			private TextView mTitle;
			private ImageView mBack;
			private ImageView mOldCoin,mNewCoin,mOldDeleteCoin,mNewDeleteCoin;
			private EditText mOldPsw;
			private EditText mNewPsw;
			/**
			 * True while the new-password field is masked; each eye tap flips it.
			 */
			private boolean isPsw = true;
			/**
			 * Same role as isPsw, for the first password field.
			 */
			private boolean isOldPsw = true;
			private String mOldPswText;
			private String mNewPswText;
			
			@SuppressLint("HandlerLeak")
			private Handler mHandler = new Handler()
	        {
	            public void handleMessage(android.os.Message msg)
	            {
	        		// Ignores results that arrive after the screen is detached or the activity is
	        		// finishing.
	        		if (!isAdded()||mActivity.isFinishing()) {
						return;
					}
	                switch(msg.what)
	                {
	                
	                case MSG_DISMISS:
	                	dismissLoading();
	                    break;
	                    
	                case MSG_REGISTER_ERROR:
	                	dismissLoading();
	                	ViewUtil.showToast(mActivity, (String)msg.obj);
	                	break;
	                	
	                // Shows the success text, then finishes the activity 200 ms later through
	                // MSG_FISNISH, so the success text is briefly visible.
	                case MSG_REGISTER_SUC:
	                	successLoading((String)msg.obj);
	                	mHandler.sendEmptyMessageDelayed(MSG_FISNISH,200);
	                	break;
					case MSG_FISNISH:
						dismissLoading();
						mActivity.finish();
						break;
	                }
	            }
	        };
			
			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				View v = inflater.inflate(R.layout.reset_new_password_fragment, container,false);
	            mDone = (Button) v.findViewById(R.id.next);
	            mDone.setText(R.string.done);
	            mTitle = (TextView) v.findViewById(R.id.resetpassword_title);
				mTitle.setText(R.string.password_findpasswd1);
				mBack = (ImageView)v.findViewById(R.id.imageView1);
				mOldPsw = (EditText) v.findViewById(R.id.old_password);
				mNewPsw = (EditText) v.findViewById(R.id.new_password);
				mOldCoin = (ImageView)v.findViewById(R.id.password_coin);
				mOldDeleteCoin = (ImageView)v.findViewById(R.id.password_delete);
				mNewCoin = (ImageView)v.findViewById(R.id.new_password_coin);
				mNewDeleteCoin = (ImageView)v.findViewById(R.id.new_password_delete);
				// Asks for the soft keyboard to be shown while this screen is up.
				mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				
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
						// Delete icon is shown only while the field has text.
						if(TextUtils.isEmpty(s.toString())){
							mOldDeleteCoin.setVisibility(View.GONE);
						}else{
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
						if(TextUtils.isEmpty(s.toString())){
							mNewDeleteCoin.setVisibility(View.GONE);
						}else{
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
						// While masked, a tap shows plain text and the open-eye icon; otherwise it
						// masks again. The cursor is then moved to the end so the display change
						// does not leave it elsewhere.
						if(isOldPsw){
							mOldCoin.setImageResource(R.drawable.ic_display_on);
							mOldPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						}else{
							mOldCoin.setImageResource(R.drawable.ic_display);
							mOldPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
						}
						isOldPsw = !isOldPsw;
						mOldPsw.postInvalidate();
						CharSequence charSequence = mOldPsw.getText();
						//焦点位置在最后
					    if(charSequence instanceof Spannable){
					        Spannable spanText = (Spannable)charSequence;
					        Selection.setSelection(spanText, charSequence.length());
					    }
					}
				});
				
				mNewCoin.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(isPsw){
							mNewCoin.setImageResource(R.drawable.ic_display_on);
							mNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						}else{
							mNewCoin.setImageResource(R.drawable.ic_display);
							mNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
						}
						isPsw = !isPsw;
						mNewPsw.postInvalidate();
						CharSequence charSequence = mNewPsw.getText();
						//焦点位置在最后
					    if(charSequence instanceof Spannable){
					        Spannable spanText = (Spannable)charSequence;
					        Selection.setSelection(spanText, charSequence.length());
					    }
					}
				});
	            
	            mDone.setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	mOldPswText = mOldPsw.getText().toString();
	    				mNewPswText = mNewPsw.getText().toString();
	    				// Both fields must be non-empty and equal. The length check then uses the
	    				// first field: for example, "abc12" (5 chars) is refused and "abc123" (6
	    				// chars) is sent.
	    				if(!SDKUtil.isEmpty(mOldPswText) && !SDKUtil.isEmpty(mNewPswText) ){
	                		if(!mOldPswText.equals(mNewPswText)){
	    						ViewUtil.showToast(mActivity, mActivity.getString(R.string.psw_not_same));
	    						return;
	    					}
	    					if(mOldPswText.length()>15 || mOldPswText.length()<6){
	    						ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.passwordVal));
	    						return;
	    					}
	    					showLoading();
	    					// The matched password goes to the submit thread.
	    					new verifyCodeThread(mOldPswText).start(); 
	                	}else{
	    					ViewUtil.showToast(mActivity, mActivity.getResources().getString(R.string.phone_passnull));
	    				}
	                }
	            });
				return v;
			}
			
			/**
			 * Submits the reset with mobilephone, authCode, password and deviceId. Results go to
			 * this screen's handler: the error text is carried in obj, not a resource id in arg1.
			 */
			private class verifyCodeThread extends Thread {
				String msgCon;
				
				public verifyCodeThread(String s){
					msgCon = s ;
				}
				
				@Override
				public void run() {
					Handler handler = mHandler;
					if (!NetworkUtil.isNetWorkAvailable(mActivity)) {
						Message message = handler.obtainMessage(MSG_REGISTER_ERROR);
						message.obj = mActivity.getResources().getString(R.string.sockettimeout);
						handler.removeMessages(MSG_REGISTER_ERROR);
						handler.sendMessage(message);
					}else {
						SignonReplyInfo reply = null;
						SignonInfo signonInfo = Global.getSignonInfo();
						if (signonInfo == null || signonInfo.getReply() != 0) {
							// Same sign-on reuse rule as the other threads; if sign-on fails,
							// reply stays null and is reported as the timeout message.
							signonInfo = new SignonCall(appKey, appSecret, "", "").signon();
						}
						if (signonInfo != null && signonInfo.getReply() == 0) {
							HashMap<String, String> signParams = new HashMap<>();
							 signParams.put("mobilephone", mPhoneStr);
						     // authCode is read from the enclosing verify screen's field, i.e. the
						     // code the server accepted there.
						     signParams.put("authCode", verifyCode);	
						     signParams.put("password", msgCon);	
						     signParams.put("deviceId", DeviceConfig.getDeviceId(mActivity));	
						     reply = service.mobileAuthCodeRegist(signParams);
						}
						if (isAdded() && !Thread.interrupted()) {
							if (reply == null) {
	
								Message message = handler.obtainMessage(MSG_REGISTER_ERROR);
								String errorcode = mActivity.getResources().getString(R.string.sockettimeout);
								message.obj = errorcode;
								handler.removeMessages(MSG_REGISTER_ERROR);
								handler.sendMessage(message);
	
							} else if ((reply != null) && (reply.getReply() != 0)) {
	
								String errorcode = reply.getError().getErrorCode();
								// For this one server error code, AppCode is removed from the
								// outer screen's arguments bundle before the toast.
								if("201035".equals(errorcode)){
									mArgs.remove("AppCode");
								}
								// The error code is turned into a resource id and then into text
								// here, because this handler toasts obj directly.
								String failedReason = getResources().getString(ErrorcodeMap.getErrorcode(errorcode));
								
								Message message = handler
										.obtainMessage(MSG_REGISTER_ERROR);
								message.obj = failedReason;
								handler.sendMessage(message);
	
							} else if ((reply != null) && (reply.getReply() == 0)) {
								
								// The number and new password are saved locally before the success
								// message is sent, so the save is done before the activity
								// finishes.
								dbUtil = DatabaseUtil.getConnection(mActivity);
								dbUtil.insertLogin(mPhoneStr,msgCon);//保存用户名和密码
								Message message = handler
										.obtainMessage(MSG_REGISTER_SUC);
				            	message.obj = getResources().getString(R.string.resetpassword_succ);
								handler.sendMessage(message);
	
							}
						}
					}
				}
			}
			
			@Override
			public void onDestroy() {
				super.onDestroy();
				// When the screen is destroyed while the activity stays, the back stack is popped
				// up to and including the entry tagged "findPasswd_fragment".
				if (mActivity != null && !mActivity.isFinishing()) {
					mActivity.getFragmentManager().popBackStack("findPasswd_fragment",FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
		}
		
		/**
		 * Checks the entered code against the server for the stored number. Success moves to the
		 * password screen through MSG_VALID_SUC (7 on this screen's handler); failures toast
		 * through arg1.
		 */
		private class verifyCodeThread extends Thread {
			String msgCon;
			
			public verifyCodeThread(String s){
				msgCon = s ;
			}
			
			@Override
			public void run() {
				Handler handler = mHandler;
				if (!NetworkUtil.isNetWorkAvailable(mActivity)) {
					Message message = handler.obtainMessage(MSG_VALID_ERROR);
					String errorcode = mActivity.getResources().getString(R.string.sockettimeout);
					message.arg1 = ErrorcodeMap.getErrorcode(errorcode);
					handler.removeMessages(MSG_VALID_ERROR);
					handler.sendMessage(message);
				} else {
					ReplyInfo reply = null;
					SignonInfo signonInfo = Global.getSignonInfo();
					if (signonInfo == null || signonInfo.getReply() != 0) {
						signonInfo = new SignonCall(appKey, appSecret, "", "").signon();
					}
					if (signonInfo != null && signonInfo.getReply() == 0) {
						// The number comes from the enclosing screen and the code from msgCon.
						// Without a valid sign-on, reply stays null and becomes the timeout error.
						reply = service.checkMobileAuthCode(signonInfo.getToken(), mPhoneStr, msgCon);
					}
					if (isAdded() && !Thread.interrupted()) {
						if (reply == null) {

							Message message = handler.obtainMessage(MSG_VALID_ERROR);
							String errorcode = mActivity.getResources().getString(R.string.sockettimeout);
							message.arg1 = ErrorcodeMap.getErrorcode(errorcode);
							handler.removeMessages(MSG_VALID_ERROR);
							handler.sendMessage(message);

						} else if ((reply != null) && (reply.getReply() != 0)) {

							Message message = handler.obtainMessage(MSG_VALID_ERROR);
							String errorcode = reply.getError().getErrorCode();
							message.arg1 = ErrorcodeMap.getErrorcode(errorcode);
							handler.removeMessages(MSG_VALID_ERROR);
							handler.sendMessage(message);

						} else if ((reply != null) && (reply.getReply() == 0)) {
							// Clearing queued errors first keeps a stale toast from appearing
							// after the move to the password screen.
							Message message = handler.obtainMessage(MSG_VALID_SUC);
							handler.removeMessages(MSG_VALID_ERROR);
							handler.sendMessage(message);
						}
					}
				}
			}
		}
	}
}
