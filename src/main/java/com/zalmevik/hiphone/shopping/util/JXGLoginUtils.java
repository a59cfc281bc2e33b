/*
 * Keeps the app's account sign-on state in one process-wide instance. init creates a single worker
 * thread, the account library handle and a receiver for account broadcasts. After that, sign-on
 * refreshes run on the worker and update the cached sign-on, the customer id and an expiry
 * countdown. Each refresh converts the account sign-on into the shopping SDK form, stores it on
 * the application, merges the cart when logged in, and schedules the next refresh on a main-looper
 * handler at 90% of the remaining expiry. Callers read the state through getSignOnInfo, isLogined
 * and getCustomerInfo, and getCustomerInfo always delivers its callback on the main thread.
 */
package com.zalmevik.hiphone.shopping.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.customer.SelfServiceAccount;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JXGLoginUtils {
    public final static String AccountActionNEWCUSTOMER = "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER";
    public final static String AccountActionLOGOUT = "com.zalmevik.hitv.hicloud.account.LOGOUT";
    public final static String AccountRefreshAccountInfo ="com.zalmevik.hiphone.shopping.RefreshAccountInfo";
    public final static String NewProfileAction = "com.zalmevik.hitv.hicloud.account.UPDATE_PIC";
    public final static String DEFAULT_ERROR_CODE = "-4";

    private final String TAG =JXGLoginUtils.class.getSimpleName();
    /**
     * Latest sign-on from the account library; null before the first refresh and right after a
     * logout broadcast.
     */
    private SignonInfo mSignonInfo = null;
    private CustomerInfo mCustomerInfo;
    private ExecutorService mExecutorService;
    private AccountApplication mAccountApplication;
    private Application mApplication;
    /**
     * Customer id seen at the last refresh, 0 when there is no sign-on; a change from this value
     * triggers the account-info broadcast.
     */
    private int mCustomerId = 0;
    /**
     * One timer thread runs the countdown tasks; a refresh cancels the current task before it
     * schedules a new one.
     */
    private Timer mTimerForExpireTime  = new Timer();
    private TimerTask mTimerTaskForExpireTime;
    /**
     * Seconds of token life left, as reported at refresh and then lowered by 60 on each one-minute
     * tick; getSignOnInfo reuses the cached sign-on only while this is positive.
     */
    private long mTokenExpireTimeRecord;

    private static JXGLoginUtils sInstance;


    /**
     * Zeroing the countdown makes the next getSignOnInfo call do a full synchronous refresh
     * instead of returning the cached sign-on.
     */
    public void setTokenExpireTimeIsZero() {
        this.mTokenExpireTimeRecord = 0;
    }

    /**
     * Receives the customer details on the main thread, or null when there is no logged-in
     * sign-on.
     */
    public interface  CustomerInfoCallBack {
        void customerRetrieved(CustomerInfo customerInfo);
    }

    public static JXGLoginUtils getInstance() {
        if (null == sInstance) {
            synchronized ("") {
                sInstance = new JXGLoginUtils();
            }
        }
        return sInstance;
    }

    private JXGLoginUtils(){}

    /**
     * Must run before refreshes, broadcasts, customer lookups or activity launches, since those
     * use the executor, application and account handle set here.
     */
    public void init(Application context) {
        Log.d(TAG, "CEXX => JXGLoginUtils => init");
        // A single-thread executor runs queued refreshes and customer lookups one at a time, in
        // submission order.
        mExecutorService = Executors.newSingleThreadExecutor();
        this.mApplication = context;
        mAccountApplication =AccountApplication.getInstance(context,
                DeviceConfig.getDeviceId(context),
                "account.service.example",
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                "0");

        IntentFilter filter = new IntentFilter();
        filter.addAction(AccountActionNEWCUSTOMER);
        filter.addAction(AccountActionLOGOUT);
        filter.addAction(NewProfileAction);

        context.registerReceiver(mReceiver, filter);;
    }


    /**
     * Sign-on states reported in the SDK form; the account library's own flag uses 0 for logged
     * in, 1 for failed and 2 for anonymous.
     */
    public static final int LOGIN_STATUS_LOGINED = 0;
    public static final int LOGIN_STATUS_FAILED = 1;
    public static final int LOGIN_STATUS_ANONYMOUS = 2;
    public static final int LOGIN_STATUS_CANCELED = -1;
    /**
     * Message codes handled by mHandler; REFRESH_TOKEN is kept to at most one pending message by
     * removeMessages before every reschedule.
     */
    public static final int REFRESH_TOKEN = 1000;
    public static final int MERGE_SHOPPING_CART = 2000;
    /**
     * Bound to the main looper, so delayed refresh messages and posted callbacks run on the main
     * thread whichever thread sends them.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_TOKEN:
                    Log.d(TAG, "CEXX => JXGLoginUtils => REFRESH_TOKEN");
                    // Hands the refresh to the worker thread, so the sign-on fetch does not run on
                    // the main thread.
                    refreshSignOnInfoInThread();
                    break;

                case MERGE_SHOPPING_CART:
                    // The cart merge reply arrives in msg.obj; a result code of 0 means success,
                    // and otherwise its error code and name are logged when present.
                    if (msg.obj != null) {
                        ThemeBaseReply reply = (ThemeBaseReply) msg.obj;
                        if (reply != null && reply.getResultCode() == 0) {
                            Log.d(TAG,"mobile merger cart success");
                        } else {
                            if (reply != null ) {
                                if (reply.getErrorInfo() != null) {
                                    Log.d(TAG,"mobilemerger cart reply error code is:"
                                            + reply.getErrorInfo().getErrorCode() + "error desc is" + reply.getErrorInfo().getErrorName());
                                }
                            }

                        }
                    }
                    break;
            }
        };
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A new customer only needs a fresh sign-on. Logout first clears both cached objects
            // and tells listeners before refreshing. A profile update only drops the cached
            // customer info, so the next getCustomerInfo call fetches it again.
            if (AccountActionNEWCUSTOMER.equals(action)) {
                Log.d(TAG, "CEXX => JXGLoginUtils => AccountActionNEWCUSTOMER");
                refreshSignOnInfoInThread();
            } else if (AccountActionLOGOUT.equals(action)) {
                Log.d(TAG, "CEXX => JXGLoginUtils => AccountActionLOGOUT");
                mSignonInfo = null;
                mCustomerInfo = null;
                Intent accountInfo = new Intent(AccountRefreshAccountInfo);
                mApplication.sendBroadcast(accountInfo);
                refreshSignOnInfoInThread();
            } else if (NewProfileAction.equals(action)) {
                Log.d(TAG, "CEXX => JXGLoginUtils => NewProfileAction");
                mCustomerInfo = null;
                Intent accountInfo = new Intent(AccountRefreshAccountInfo);
                mApplication.sendBroadcast(accountInfo);
            }
        }
    };


    private void refreshSignOnInfoInThread() {
        Log.d(TAG, "CEXX => JXGLoginUtils => refreshSignOnInfoInThread");
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                refreshSignOnInfo();
            }
        });
    }

    /**
     * Synchronized with the public overload and the countdown tasks, so the sign-on, the countdown
     * and the customer id change together.
     */
    private synchronized com.zalmevik.shopping.sdk.bean.SignonInfo refreshSignOnInfo() {
        Log.d(TAG, "CEXX => JXGLoginUtils => refreshSignOnInfo");
        mSignonInfo =  mAccountApplication.getSignonInfo();
        // Cancels the previous countdown so that only one task decrements the record.
        if (mTimerTaskForExpireTime != null) {
            mTimerTaskForExpireTime.cancel();
            mTimerTaskForExpireTime = null;
        }
        if (mSignonInfo != null) {
            mTokenExpireTimeRecord = mSignonInfo.getTokenExpireTime();
            // A missing or non-positive expiry falls back to 300000, unless the sign-on carries an
            // error.
            if (mTokenExpireTimeRecord <= 0 && mSignonInfo.getError() == null) {
                mTokenExpireTimeRecord = 300000;
            }
            // Ticks once a minute, taking 60 seconds off the record; once the record is at or
            // below zero the task cancels itself and clears the field.
            mTimerTaskForExpireTime = new TimerTask() {
                @Override
                public void run() {
                    synchronized (JXGLoginUtils.this) {
                        // A task that has been replaced by a newer refresh exits here without
                        // touching the record.
                        if (mTimerTaskForExpireTime != this) {
                            return;
                        }
                        if (mTokenExpireTimeRecord > 0) {
                            mTokenExpireTimeRecord -= 60;
                        } else {
                            if (mTimerTaskForExpireTime != null) {
                                mTimerTaskForExpireTime.cancel();
                                mTimerTaskForExpireTime  = null;
                            }
                        }
                    }
                }
            };
            mTimerForExpireTime.schedule(mTimerTaskForExpireTime, 60 * 1000, 60 * 1000);
        }
        if (mSignonInfo != null) {
            int customerId = mSignonInfo.getCustomerId();
            // mCustomerId starts at 0, so the first sign-on with a nonzero id also triggers the
            // broadcast; the cart is merged on every refresh that finds a logged-in state.
            if (customerId != mCustomerId) {
                Intent accountInfo = new Intent(AccountRefreshAccountInfo);
                mApplication.sendBroadcast(accountInfo);
            }
            mCustomerId = customerId;
            if (isLogined()) {
                HiPhoneShoppingHttpHandler.getInstance().mergeCart(mHandler, MERGE_SHOPPING_CART);
            }
        } else {
            mCustomerId = 0;
        }
        // The record is in seconds, so the delay converts it to milliseconds and takes 90%; for
        // example, 3600 gives 3600 * 1000 * 9 / 10 = 3,240,000 ms, which is 54 minutes.
        Log.d(TAG, "send message to get refresh,delay time" + (mTokenExpireTimeRecord * 1000 * 9 /10));
        if (mSignonInfo == null || mSignonInfo.getError() != null) {
            Log.e(TAG, "!!!has error,so not to refresh token!!!!");
        } else {
            // A missing or failed sign-on leaves any refresh message already pending in place and
            // queues no new one.
            mHandler.removeMessages(REFRESH_TOKEN);
            mHandler.sendEmptyMessageDelayed(REFRESH_TOKEN, mTokenExpireTimeRecord * 1000 * 9 / 10);
        }

        // The application-wide copy is replaced on every refresh, including failed ones, which
        // store the failed form.
        com.zalmevik.shopping.sdk.bean.SignonInfo info = getSdkSignonInfo();
        HiPhoneApplication.sApp.setmSignonInfo(info);
        return info;
    }

    /**
     * Does the same refresh on the caller's thread, then sends the empty message type to the
     * caller's handler once the state and the stored SDK form are up to date.
     */
    public synchronized void refreshSignOnInfo(final Handler handler, final int type) {
        Log.d(TAG, "CEXX => JXGLoginUtils => refreshSignOnInfo2");
        mSignonInfo =  mAccountApplication.getSignonInfo();
        if (mTimerTaskForExpireTime != null) {
            mTimerTaskForExpireTime.cancel();
            mTimerTaskForExpireTime = null;
        }
        if (mSignonInfo != null) {
            mTokenExpireTimeRecord = mSignonInfo.getTokenExpireTime();
            mTimerTaskForExpireTime = new TimerTask() {
                @Override
                public void run() {
                    synchronized (JXGLoginUtils.this) {
                        if (mTimerTaskForExpireTime != this) {
                            return;
                        }
                        if (mTokenExpireTimeRecord > 0) {
                            mTokenExpireTimeRecord -= 60;
                        } else {
                            if (mTimerTaskForExpireTime != null) {
                                mTimerTaskForExpireTime.cancel();
                                mTimerTaskForExpireTime  = null;
                            }
                        }
                    }
                }
            };
            mTimerForExpireTime.schedule(mTimerTaskForExpireTime, 60 * 1000, 60 * 1000);
        }
        if (mSignonInfo != null) {
            int customerId = mSignonInfo.getCustomerId();
            if (customerId != mCustomerId) {
                Intent accountInfo = new Intent(AccountRefreshAccountInfo);
                mApplication.sendBroadcast(accountInfo);
            }
            mCustomerId = customerId;
            if (isLogined()) {
                HiPhoneShoppingHttpHandler.getInstance()
                        .mergeCart(mHandler, MERGE_SHOPPING_CART);
            }
        } else {
            mCustomerId = 0;
        }
        Log.d(TAG, "@@@send message to get refresh,mTokenExpireTimeRecord " + ":" + mTokenExpireTimeRecord);
        if (mSignonInfo == null || mSignonInfo.getError() != null) {
            Log.e(TAG, "has error,so not to refresh token!!!!");
        } else {
            mHandler.removeMessages(REFRESH_TOKEN);
            mHandler.sendEmptyMessageDelayed(REFRESH_TOKEN, 1000 * mTokenExpireTimeRecord * 9 / 10);
        }

        com.zalmevik.shopping.sdk.bean.SignonInfo info = getSdkSignonInfo();
        HiPhoneApplication.sApp.setmSignonInfo(info);

        // Sent last, so the receiver of the message can read the refreshed state through isLogined
        // or getSignOnInfo.
        handler.sendEmptyMessage(type);
    }

    /**
     * Answers from the cache when it can and fetches only when the user is logged in and nothing
     * is cached; every path posts its answer to the main thread.
     */
    public void getCustomerInfo(final CustomerInfoCallBack callBack) {
        Log.d(TAG, "CEXX => JXGLoginUtils => getCustomerInfo");
        if (null == callBack) {
            return;
        }
        if (!isLogined()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.customerRetrieved(null);
                }
            });
        } else if (mCustomerInfo != null) {
            mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                    callBack.customerRetrieved(mCustomerInfo);
                        }
                    });
        } else {
            // The fetch runs on the worker thread, so it waits behind any refresh already queued
            // there.
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    HiSDKInfo info = new HiSDKInfo();
                    info.setDomainName("account.service.example");
                    // Reads the field once into a local, so a logout on another thread cannot null
                    // it between the check and the token read.
                    SignonInfo signonInfo = mSignonInfo;
                    if (signonInfo == null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.customerRetrieved(null);
                            }
                        });
                        return;
                    }
                    info.setToken(signonInfo.getToken());
                    HiCloudAccountService cloudAccountService = HiCloudServiceFactory.getHiCloudAccountService(info);
                    // The result is cached until a logout or profile broadcast clears it; a null
                    // result is passed to the callback as it is.
                    mCustomerInfo = cloudAccountService.getCustomerInfo();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.customerRetrieved(mCustomerInfo);
                        }
                    });
                }
            });
        }
    }

    /**
     * Reuses the cached sign-on while the countdown is positive and pushes the next refresh to 90%
     * of the remaining seconds; otherwise it refreshes synchronously on the caller's thread.
     */
    public com.zalmevik.shopping.sdk.bean.SignonInfo getSignOnInfo(Context context) {
        Log.d(TAG, "CEXX => JXGLoginUtils => getSignOnInfo => mTokenExpireTimeRecord : " + mTokenExpireTimeRecord);
        com.zalmevik.shopping.sdk.bean.SignonInfo signonInfo = null;
        if (mSignonInfo != null && mTokenExpireTimeRecord > 0 ) {
            mHandler.removeMessages(REFRESH_TOKEN);
            mHandler.sendEmptyMessageDelayed(REFRESH_TOKEN, 1000 * mTokenExpireTimeRecord * 9 / 10);
            signonInfo = getSdkSignonInfo();
            HiPhoneApplication.sApp.setmSignonInfo(signonInfo);
        } else {
            signonInfo = refreshSignOnInfo();
        }
        return signonInfo;
    }

    /**
     * Builds a new SDK sign-on from the cached one. A missing sign-on, an error or flag 1 maps to
     * a failed state with error code -4; flag 0 carries the customer id, name, token, subscriber
     * id and expiry; flag 2 maps to anonymous with no customer id or name. Any other flag returns
     * the object with nothing set.
     */
    private com.zalmevik.shopping.sdk.bean.SignonInfo getSdkSignonInfo() {
        com.zalmevik.shopping.sdk.bean.SignonInfo mJXGSignonInfo = new com.zalmevik.shopping.sdk.bean.SignonInfo();
        if (mSignonInfo == null || mSignonInfo.getError() != null) {
            Log.d(TAG, "CEXX => JXGLoginUtils => getSignOnInfo has error");
            mJXGSignonInfo.setSignonFlag(LOGIN_STATUS_FAILED);
            ErrorInfo info = new ErrorInfo();
            info.setErrorCode(DEFAULT_ERROR_CODE);
            info.setErrorName("");

            SignonReplyInfo sdkInfo = new SignonReplyInfo();
            sdkInfo.setError(info);
            sdkInfo.setReply(LOGIN_STATUS_FAILED);
            mJXGSignonInfo.setProxy(sdkInfo);
        } else if (mSignonInfo.getSignonFlag() == 1 ) {
            Log.d(TAG, "CEXX => JXGLoginUtils => getSignOnInfo flag 1");
            mJXGSignonInfo.setSignonFlag(LOGIN_STATUS_FAILED);
            ErrorInfo info = new ErrorInfo();
            info.setErrorCode(DEFAULT_ERROR_CODE);
            info.setErrorName("");

            SignonReplyInfo sdkInfo = new SignonReplyInfo();
            sdkInfo.setError(info);
            sdkInfo.setReply(LOGIN_STATUS_FAILED);

            mJXGSignonInfo.setProxy(sdkInfo);
        } else if (mSignonInfo.getSignonFlag() == 0) {
            Log.d(TAG, "CEXX => JXGLoginUtils => getSignOnInfo flag 0");
            mJXGSignonInfo.setSignonFlag(LOGIN_STATUS_LOGINED);
            SignonReplyInfo sdkInfo = new SignonReplyInfo();
            sdkInfo.setCustomerId(mSignonInfo.getCustomerId());
            sdkInfo.setFlag(LOGIN_STATUS_LOGINED);
            sdkInfo.setLoginName(mSignonInfo.getName());
            sdkInfo.setToken(mSignonInfo.getToken());
            sdkInfo.setSubscriberId(mSignonInfo.getSubscriberId());
            sdkInfo.setTokenExpireTime(mSignonInfo.getTokenExpireTime());
            mJXGSignonInfo.setName(mSignonInfo.getName());
            mJXGSignonInfo.setProxy(sdkInfo);
        } else if (mSignonInfo.getSignonFlag() == 2) {
            Log.d(TAG, "CEXX => JXGLoginUtils => getSignOnInfo flag 2");
            mJXGSignonInfo.setSignonFlag(LOGIN_STATUS_ANONYMOUS);

            SignonReplyInfo sdkInfo = new SignonReplyInfo();
            sdkInfo.setFlag(LOGIN_STATUS_ANONYMOUS);
            sdkInfo.setToken(mSignonInfo.getToken());
            sdkInfo.setSubscriberId(mSignonInfo.getSubscriberId());
            sdkInfo.setTokenExpireTime(mSignonInfo.getTokenExpireTime());
            mJXGSignonInfo.setProxy(sdkInfo);
        }

        return mJXGSignonInfo;
    }

    /**
     * Only account flag 0 counts as logged in; anonymous and failed sign-ons return false, and so
     * does a missing one.
     */
    public boolean isLogined() {
        if (mSignonInfo != null) {
            int flag = mSignonInfo.getSignonFlag();
            if (flag == 0) {
                Log.d(TAG, "CEXX => JXGLoginUtils => isLogined : true");
                return true;
            }
        }

        Log.d(TAG, "CEXX => JXGLoginUtils => isLogined : false");
        return false;
    }

    /**
     * A logged-in user is sent to the self-service account screen, and anyone else gets the login
     * dialog.
     */
    public void checkAndShowLoginWin() {
        Log.d(TAG, "CEXX => JXGLoginUtils => checkAndShowLoginWin");
        boolean isLogined = false;
        if (mSignonInfo != null) {
            int flag = mSignonInfo.getSignonFlag();
            Log.d(TAG, "CEXX => JXGLoginUtils => checkAndShowLoginWin => signonFlag : " + flag);
            if (flag == 0) {
                isLogined = true;
                Intent i = new Intent(mApplication, SelfServiceAccount.class);
                // The launch comes from the application context rather than an activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mApplication.startActivity(i);
            }
        }

        if (!isLogined) {
            Intent loginIntent = new Intent(mApplication, LoginRegisterDialog.class)
            .putExtra("BackAction", "xxxxxxx")
            .putExtra("AppKey", "YOUR_LOGIN_APP_KEY")
            .putExtra("AppSecret", "YOUR_LOGIN_APP_SECRET");
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(loginIntent);
        }
    }

}
