/*
 * Starts an Alipay or WeChat payment from an activity and hands the outcome back through the
 * activity result. Each start method first checks that the wallet app is installed, and shows a
 * toast if it is not. Alipay runs PayTask.pay on a worker thread and posts the result string to
 * mHandler, which handles it on the thread that built this object. WeChat parses the order JSON
 * into a PayReq and sends it through msgApi. The only WeChat outcome handled here is a failed
 * send. Every outcome handled here sets RESULT_OK with a "payResult" text extra and finishes the
 * activity.
 */
package com.zalmevik.hiphone.shopping.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ShowToast")
public class PayUtils {
	private Activity mActivity;
	public static final int HANDLER_STATE_ALI_PAY_RESULT = 1;

	public PayUtils(Activity activity) {
		mActivity = activity;
		// The API is created with no app id. getWxResult registers the id taken from each order
		// before it sends the request.
		msgApi =WXAPIFactory.createWXAPI(mActivity, null);
	}
	/*
	 * 此处是支付宝跳转
	 */
	public void startAliPay(String room) {
		if(checkPackageInfo("com.eg.android.AlipayGphone")){			
			// The argument is the signed order string from the server, passed unchanged to
			// PayTask.pay.
			getAliResult(room);
		}else{
			Toast.makeText(mActivity, "未安装支付宝钱包，请下载安装", Toast.LENGTH_LONG).show();
		}
	}
	
	/*
	 * 此处是微信跳转
	 */
	public void startWxPay(String wx) {
		if(checkPackageInfo("com.tencent.mm")){
			getWxResult(wx);
		}else{
			Toast.makeText(mActivity, "未安装微信客户端，请下载安装", Toast.LENGTH_LONG).show();
		}
	}
	
	/*
	 * 支付宝的factory
	 */
	protected void getAliResult(String accessUrl) {
		// 此处获取签名后的orderInfo，即同服务器确认一次的orderString
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(mActivity);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(accessUrl);

				// handlerAliResult shows toasts and finishes the activity, so the result goes
				// through mHandler instead of being handled on this worker thread.
				Message msg = new Message();
				msg.what = HANDLER_STATE_ALI_PAY_RESULT;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		// PayTask.pay does not return until the Alipay flow ends, so calling it on the main thread
		// would block the UI.
		payThread.start();
	}

	@SuppressWarnings("deprecation")
	protected void handlerAliResult(String result) {
		PayResult payResult = new PayResult(result);
		// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
		String resultStatus = payResult.getResultStatus();

		// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
		if(TextUtils.equals(resultStatus, "9000")) {
			// Success, pending and failure all use RESULT_OK. The caller tells them apart only by
			// the "payResult" text.
			Intent i = new Intent();
			i.putExtra("payResult", "支付成功");
			mActivity.setResult(Activity.RESULT_OK, i);
			mActivity.finish();

		} else {
			// 判断resultStatus 为非“9000”则代表可能支付失败
			// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
			if (TextUtils.equals(resultStatus, "8000")) {
				Intent i = new Intent();
				i.putExtra("payResult", "支付结果确认中...");
				mActivity.setResult(Activity.RESULT_OK, i);
				mActivity.finish();

			} else {
				// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
				payFailed();
			}
		}
	}
	
	/*
	 * 微信的factory
	 */
	final IWXAPI msgApi;
	
	protected void getWxResult(String accessUrl) {
		PayReq req = new PayReq();
		try {					
			// If parsing fails, the stack trace is printed and req keeps its unset fields, but the
			// code still goes on to register and send it.
			JSONObject json = new JSONObject(accessUrl);
			// optString returns "" for a missing key, so an absent field becomes an empty string
			// rather than null.
			req.appId			= json.optString(PayParams.APPID);		
			req.partnerId		= json.optString("partnerid");
			req.prepayId		= json.optString("prepayid");
			req.packageValue	= json.optString("package");		
			req.nonceStr		= json.optString("noncestr");
			req.timeStamp		= json.optString("timestamp");
			req.sign			= json.optString("sign");
		} catch (JSONException e) {
			e.printStackTrace();
		}
							
		msgApi.registerApp(req.appId);
		if (!msgApi.sendReq(req)) {
			// WeChat took no request: nothing is paid and no result will come
			payFailed();
		}
	}

	/** Tells the user and the caller that the payment failed. */
	private void payFailed() {
		Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
		Intent i = new Intent();
		i.putExtra("payResult", "支付失败");
		mActivity.setResult(Activity.RESULT_OK, i);
		mActivity.finish();
	}
	
	private boolean checkPackageInfo(String packageName){
		boolean isAvilible = false;
		if(packageName!=null && !"".equals(packageName)) {
			try{
				// GET_UNINSTALLED_PACKAGES also matches an app that was uninstalled with its data
				// kept. A name that is not found throws, and that is reported as false.
				ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				if(info!=null) {  
					isAvilible = true;  
				}
			}catch(PackageManager.NameNotFoundException e) { 
				isAvilible = false;
			} 
		}
		return isAvilible;
	}
	
	/**
	 * This handler is built with no Looper, so it binds to the looper of the thread that
	 * constructs PayUtils.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_STATE_ALI_PAY_RESULT:
				handlerAliResult((String) msg.obj);
				break;
			default:
				break;
			}
		};
	};
}
