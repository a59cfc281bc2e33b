/*
 * Confirmation dialog that, once confirmed, signs the user out on a background task and reports
 * the outcome on a second, full-screen loading dialog. A confirm click closes this dialog, shows
 * the loading layer and starts LogOutTask with the stored token and device id. The task posts a
 * success or error message to mHandler, which switches the loading layer to a result icon and
 * text, then closes it 200 ms later and finishes the owning activity. On success the task also
 * clears the saved refresh token, blanks the stored password and nulls the global sign-on and
 * customer info, and the handler broadcasts a logout intent.
 */
package com.zalmevik.hitv.hicloud.account.logout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.data.DatabaseUtil;
import com.zalmevik.hitv.hicloud.account.global.ErrorcodeMap;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.util.NetworkUtil;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.util.HashMap;

@SuppressLint("NewApi")
public class LogoutDialog extends Dialog implements View.OnClickListener {

    /**
     * Full-screen loading layer, created in onCreate and shown by showLoading; it sits on top once
     * this confirmation dialog has been dismissed.
     */
    private Dialog mProgressDialog;

    private Button mOK;
    private Button mCancel;
    private LogOutTask mLogOutTask;

	public final static String TAG = "LogoutActivity";

    /**
     * Message codes for mHandler: the task posts SUCCESS or ERROR, and both of those schedule
     * DISMISS 200 ms later.
     */
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_ERROR = 1;
    private static final int MSG_DISMISS = 2;
    
    /**
     * These four views are assigned by LoadingDialog.onCreate, which runs on the loading dialog's
     * first show(), so they are null until showLoading has shown it.
     */
    private ProgressBar mProgressBar;
	private ImageView mSucess;
	private ImageView mFailed;
    private TextView mTextView;

    /**
     * Host activity, used for resources, the network check, the broadcast and the final finish().
     */
    private Activity mActivity;

	public LogoutDialog(Activity activity) {
		super(activity, R.style.mydialog);
		this.mActivity = activity;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        intProgressDialog();
		setContentView(R.layout.exit_dialog_account);
		// -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
		getWindow().setLayout(-1, -1);
		mOK = (Button) findViewById(R.id.btn_confirm);
		mCancel = (Button) findViewById(R.id.btn_cancel);
		mOK.setOnClickListener(this);
		mCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(mOK)) {
			// Dismiss runs before the new task is created, because the overridden dismiss cancels
			// a running mLogOutTask; calling it after execute would cancel this logout at once.
			dismiss();
            showLoading();
            mLogOutTask = new LogOutTask();
            mLogOutTask.execute(Global.getToken(),Global.getDeviceId());
		} else if (v.equals(mCancel)) {
			dismiss();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
        // cancel(true) also stops onPostExecute from running, so a cancelled task posts no result
        // message.
        if(mLogOutTask != null && mLogOutTask.getStatus() == AsyncTask.Status.RUNNING){
            mLogOutTask.cancel(true);
            mLogOutTask = null;
        }

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows the success text and broadcasts the logout action, then waits 200 ms so the
			// text stays visible before closing.
			case MSG_SUCCESS:
				successLoading((String) msg.obj);
				mActivity.sendBroadcast(new Intent("com.zalmevik.hitv.hicloud.account.LOGOUT"));
				mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 200);
				break;
			// Failure skips the broadcast but still closes after 200 ms and finishes the activity.
			case MSG_ERROR:
				failedLoading((String) msg.obj);
				mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 200);
				break;
			case MSG_DISMISS:
				// Both outcomes end here, so the host activity finishes whether logout succeeded
				// or failed.
				dismissLoading();
                mActivity.finish();
				break;
			default:
				break;
			}
		}

	};

    /**
     * Only builds the loading dialog; its layout is inflated when show() first triggers its
     * onCreate.
     */
    public void intProgressDialog() {
        mProgressDialog = new LoadingDialog(mActivity);
    }

    /**
     * 显示mProgressDialog层，此方法会将其他层置不可见
     */
    public void showLoading() {
        dismissLoading();
        // Nothing is shown while the host activity is finishing.
        if (mProgressDialog != null && mActivity.isFinishing() == false) {
            // show() must come before the visibility calls, since on the first call it runs
            // LoadingDialog.onCreate, which assigns mProgressBar and the other views.
            mProgressDialog.show();
            mProgressBar.setVisibility(View.VISIBLE);
            mSucess.setVisibility(View.INVISIBLE);
            mFailed.setVisibility(View.INVISIBLE);
            mTextView.setVisibility(View.INVISIBLE);
        }
    }

    public void dismissLoading() {
        if (mProgressDialog != null && mActivity.isFinishing() == false && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 显示成功msg层，此方法会将其他层置于不可见
     */
    public void successLoading(String successText) {
        // Only an open loading dialog is updated; if it was already dismissed or the activity is
        // finishing, the text is dropped.
        if (mProgressDialog != null && mActivity.isFinishing() == false && mProgressDialog.isShowing()) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mSucess.setVisibility(View.VISIBLE);
            mFailed.setVisibility(View.INVISIBLE);
            mTextView.setText(successText);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same guard as successLoading, with the failure icon shown instead of the success icon.
     */
    public void failedLoading(String failedText) {
        if (mProgressDialog != null && mActivity.isFinishing() == false && mProgressDialog.isShowing()) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mSucess.setVisibility(View.INVISIBLE);
            mFailed.setVisibility(View.VISIBLE);
            mTextView.setText(failedText);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Its onCreate fills the outer class's progress, icon and text fields, which the show and
     * result methods then reuse.
     */
    class LoadingDialog extends Dialog{
        public LoadingDialog(Context context) {
            super(context, R.style.mydialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.loading_view);
            getWindow().setLayout(-1, -1);
            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
            mSucess = (ImageView) findViewById(R.id.imageView_success);
            mFailed = (ImageView) findViewById(R.id.imageView_failed);
            mTextView = (TextView) findViewById(R.id.textView1);
        }
    }


    class LogOutTask extends AsyncTask<String, Object, ReplyInfo> {

        @Override
        protected ReplyInfo doInBackground(String... params) {
            ReplyInfo replyInfo = null;

            // With no network no request is made and null is returned, which onPostExecute reports
            // as the timeout text.
            if(NetworkUtil.isNetWorkAvailable(mActivity)){

                // Up to three attempts, stopping at the first reply of 0. The last attempt's value
                // is kept, so reply 5, then null, then null returns null and shows the timeout
                // text, not the message for code 5.
                for (int i=0;i<3;i++){

                    HashMap<String,String> mapParam = new HashMap<String,String>();
                    mapParam.put("accessToken", params[0]);
                    mapParam.put("deviceId", params[1]);
                    replyInfo = AccountApplication.mApp.mAccountService.logout(mapParam);

                    if(replyInfo != null && replyInfo.getReply() == 0){
                        break;
                    }
                }
            }
            return replyInfo;
        }

        @Override
        protected void onPostExecute(ReplyInfo result) {

            // Every branch below sets both what and obj itself.
            Message msg = mHandler.obtainMessage(MSG_SUCCESS);
            if (result == null) {
                msg.what = MSG_ERROR;
                msg.obj = mActivity.getResources().getString(R.string.sockettimeout);
            } else if (result.getReply() != 0) {
                msg.what = MSG_ERROR;
                // Two-line failure text: the generic failure string, a newline, then the string
                // resource that ErrorcodeMap maps the server's error code to.
                msg.obj = mActivity.getResources().getString(R.string.logout_failed) + "\n"
                        + mActivity.getResources().getString(ErrorcodeMap.getErrorcode(result.getError().getErrorCode()));
            } else {
                msg.what = MSG_SUCCESS;
                msg.obj = mActivity.getResources().getString(R.string.logout_succ);
                // Success clears local sign-in state before the handler runs: all entries in the
                // refreshToken preferences, the stored password, and the global sign-on and
                // customer info.
                SharedPreferences sp = AccountApplication.getContext().getSharedPreferences("refreshToken"
                        , Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                // commit writes synchronously, so the preferences are already empty when the
                // success message is handled.
                editor.commit();
                DatabaseUtil db = DatabaseUtil.getConnection(AccountApplication.getContext());
                db.updatePassword("", "");
                Global.setSignonInfo(null);
                Global.setCustomerInfo(null);
            }
            msg.sendToTarget();
        }
    }
}
