/*
 * Fragment form of the logout confirmation: confirm shows a loading state and runs LogOutTask with
 * the stored token and device id, while cancel pops this fragment off the back stack. The task
 * retries the logout request, and on success clears the saved refresh token, the stored password
 * and the global sign-on state, then posts the outcome to mHandler. Success shows the text,
 * broadcasts a logout intent and finishes the activity 200 ms later. Failure closes the loading
 * state and shows the reason as a toast, leaving the user on this screen.
 */
package com.zalmevik.hitv.hicloud.account.logout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.activity.BaseFragment;
import com.zalmevik.hitv.hicloud.account.data.DatabaseUtil;
import com.zalmevik.hitv.hicloud.account.global.ErrorcodeMap;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.util.NetworkUtil;
import com.zalmevik.hitv.hicloud.account.util.ViewUtil;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.util.HashMap;

@SuppressLint("NewApi")
public class LogoutFragment extends BaseFragment {

    private LogOutTask mLogOutTask;

    private Button mOK;
    private Button mCancel;

    public final static String TAG = "LogoutActivity";

    /**
     * MSG_DISMISS is scheduled only from the success case, so errors never finish the activity.
     */
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_ERROR = 1;
    private static final int MSG_DISMISS = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.exit_dialog_account, container, false);

        mOK = (Button) rootView.findViewById(R.id.btn_confirm);
        mCancel = (Button) rootView.findViewById(R.id.btn_cancel);

        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showLoading();
                // A new task is made on each click and mLogOutTask keeps only the latest, so
                // onDestroy can cancel only that one.
                mLogOutTask = new LogOutTask();
                mLogOutTask.execute(Global.getToken(),Global.getDeviceId());
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Goes back to the previous back-stack entry at once rather than finishing the
                // activity.
                getFragmentManager().popBackStackImmediate();

            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Cancelling a task that is still running keeps its onPostExecute from posting to mHandler
        // after the fragment is destroyed.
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
                case MSG_SUCCESS:
                    successLoading((String) msg.obj);
                    // The broadcast goes out before the 200 ms delay, so receivers learn of the
                    // logout while the success text is still shown.
                    mActivity.sendBroadcast(new Intent("com.zalmevik.hitv.hicloud.account.LOGOUT"));
                    mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 200);
                    break;
                case MSG_ERROR:
                    // The error text appears as a toast and the confirm screen stays, so the user
                    // can press confirm again.
                    dismissLoading();
                    ViewUtil.showToast(mActivity,(String) msg.obj);
                    break;
                case MSG_DISMISS:
                    mActivity.finish();
                    break;
                default:
                    break;
            }
        }
    };

    class LogOutTask extends AsyncTask<String, Object, ReplyInfo> {

        @Override
        protected ReplyInfo doInBackground(String... params) {
            ReplyInfo replyInfo = null;

            // No network means no request and a null result, which is shown as the timeout text.
            if(NetworkUtil.isNetWorkAvailable(mActivity)){

                // At most three calls, ending on the first reply of 0. Whatever the last call
                // returns is kept, so a non-zero reply followed by two nulls is reported as a
                // timeout.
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
                msg.obj = mActivity.getString(R.string.sockettimeout);
            } else if (result.getReply() != 0) {
                msg.what = MSG_ERROR;
                // Two-line text: the generic failure string, a newline, then the string resource
                // that ErrorcodeMap maps the server error code to.
                msg.obj = mActivity.getString(R.string.logout_failed) + "\n"
                        + mActivity.getString(ErrorcodeMap.getErrorcode(result.getError().getErrorCode()));
            } else {
                msg.what = MSG_SUCCESS;
                msg.obj = mActivity.getString(R.string.logout_succ);
                // On success all local login data is cleared before the message is sent: the
                // refreshToken preferences (committed synchronously), the stored password, and
                // Global's sign-on and customer info.
                SharedPreferences sp = AccountApplication.getContext().getSharedPreferences("refreshToken"
                        , Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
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
