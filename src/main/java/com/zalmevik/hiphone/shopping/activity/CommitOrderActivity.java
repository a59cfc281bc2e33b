/*
 * Runs the checkout screen's network steps one after another and keeps the pay button disabled
 * until they succeed. onCreate reads the extras and binds the views. It then either shows the
 * failure prompt, asks for the temporary order's status, or uploads the trade info at once.
 * mHandler receives each reply on the thread that built the screen and moves to the next step. The
 * upload reply fills mTradeInfo and the amount and enables paying. onClick then hands mTradeInfo
 * to PayUtils for the chosen method.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lsarah.utils.SystemBarTintManager;
import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.PayConst;
import com.zalmevik.hiphone.shopping.util.PayParams;
import com.zalmevik.hiphone.shopping.util.PayUtils;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.TemporderstatusReply;
import com.zalmevik.shopping.sdk.bean.UploadTradeInfoResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Checkout and payment of one order. Started for a result with "orderSn", "accessToken",
 * "orderStatus" ("temp": an order just committed from the cart or by buy-now, whose number is the
 * temporary order number; "formal": an unpaid order from the order list or detail) and, for
 * formal orders, "totalFee". A temporary order's status is asked first (querytemporderstatus);
 * then the trade info is uploaded (uploadpayinfo), which answers the payment page address and the
 * payment id. The user pays by Alipay or WeChat through PayUtils, which ends the screen with
 * RESULT_OK and "payResult" (the PayConst.UNITE_PAY_* texts).
 */
public class CommitOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The message codes tie each request to its reply in mHandler. PAY_ALI and PAY_WX are the
	 * values mPayMethod may hold.
	 */
	private static final int MSG_TEMP_ORDER_STATUS = 1;
	private static final int MSG_UPLOAD_TRADE_INFO = 2;
	private static final int PAY_ALI = 0;
	private static final int PAY_WX = 1;

	private String mOrderSn;
	private String mOrderStatus;
	private String mTotalFee;
	/**
	 * Null until a valid upload reply arrives. onClick ignores the pay button while it is null.
	 */
	private UploadTradeInfoResult mTradeInfo;
	private int mPayMethod = PAY_ALI;
	private PayUtils mPayUtils;

	private LinearLayout mLoadingLl;
	private ProgressBar mLoadingPb;
	private TextView mLoadingTv;
	private TextView mOrderSnTv;
	private TextView mAmountTv;
	private ImageView mAliCheckIv;
	private ImageView mWxCheckIv;
	private Button mPayBt;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * the replies may touch the views here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Replies that arrive after the screen started closing are dropped, so no view or
			// result is changed then.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case MSG_TEMP_ORDER_STATUS:
				TemporderstatusReply status = (TemporderstatusReply) msg.obj;
				// A missing reply and a reply with error info are both treated as failure. The pay
				// button stays disabled.
				if (status == null || status.getErrorInfo() != null) {
					showFailed();
				} else if ("TRADE_SUCCESS".equals(status.getTempOrderStatus())) {
					finishWithResult(PayConst.UNITE_PAY_SUCCESS);
				} else {
					// Any other status, including null, goes on to the upload step.
					uploadTradeInfo();
				}
				break;
			case MSG_UPLOAD_TRADE_INFO:
				UploadTradeInfoResult info = (UploadTradeInfoResult) msg.obj;
				// An empty payment page address counts as failure. Alipay is started with it, and
				// a temporary order's amount is read from it.
				if (info == null || info.getErrorInfo() != null
						|| TextUtils.isEmpty(info.getPlatFormAccessUrl())) {
					showFailed();
				} else {
					mTradeInfo = info;
					// Formal orders bring totalFee in the intent, so only temporary orders read it
					// from the address. For example, if that query parameter is "19.9", the amount
					// shows "19.90".
					if (TextUtils.isEmpty(mTotalFee)) {
						// a temporary order has no amount yet: the payment page address carries it
						mTotalFee = Uri.parse(info.getPlatFormAccessUrl()).getQueryParameter(PayParams.TOTALFEE);
					}
					mLoadingLl.setVisibility(View.GONE);
					mAmountTv.setText(getString(R.string.commit_order_amount,
							Utils.formatPrice(TextUtils.isEmpty(mTotalFee) ? "0" : mTotalFee)));
					// Paying is enabled here and nowhere else.
					mPayBt.setEnabled(true);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarTintManager.setContentView(this, R.layout.activity_commit_order,
				getResources().getColor(R.color.main_title_bg));
		Intent intent = getIntent();
		mOrderSn = intent.getStringExtra("orderSn");
		mOrderStatus = intent.getStringExtra("orderStatus");
		mTotalFee = intent.getStringExtra("totalFee");
		mPayUtils = new PayUtils(this);

		findViewById(R.id.top_bar_layout_left_icon).setOnClickListener(this);
		((TextView) findViewById(R.id.top_bar_layout_title)).setText(R.string.commit_order_title);
		mLoadingLl = (LinearLayout) findViewById(R.id.loading_prompt_progressbar_ll);
		mLoadingPb = (ProgressBar) findViewById(R.id.pb_loading);
		mLoadingTv = (TextView) findViewById(R.id.loading_prompt_tv);
		mOrderSnTv = (TextView) findViewById(R.id.commit_order_sn_tv);
		mAmountTv = (TextView) findViewById(R.id.commit_order_amount_tv);
		mAliCheckIv = (ImageView) findViewById(R.id.commit_order_ali_check_iv);
		mWxCheckIv = (ImageView) findViewById(R.id.commit_order_wx_check_iv);
		mPayBt = (Button) findViewById(R.id.commit_order_pay_bt);
		findViewById(R.id.commit_order_ali_ll).setOnClickListener(this);
		findViewById(R.id.commit_order_wx_ll).setOnClickListener(this);
		mPayBt.setOnClickListener(this);
		// Stays disabled until a valid trade info reply arrives.
		mPayBt.setEnabled(false);
		// A missing order number is shown as empty text instead of "null".
		mOrderSnTv.setText(getString(R.string.commit_order_sn, mOrderSn == null ? "" : mOrderSn));
		showPayMethod();

		// Without an order number no request is sent. Temporary orders check their status first,
		// and formal orders upload straight away.
		if (TextUtils.isEmpty(mOrderSn)) {
			showFailed();
		} else if ("temp".equals(mOrderStatus)) {
			HiPhoneShoppingHttpHandler.getInstance().queryTempOrderStatus(mHandler, MSG_TEMP_ORDER_STATUS, mOrderSn);
		} else {
			uploadTradeInfo();
		}
	}

	/** Uploads the trade info of this order (uploadpayinfo): the payment starts from its reply. */
	private void uploadTradeInfo() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The server key is chosen by the order kind, so a temporary order number is sent as
		// tempOrderSn.
		map.put("temp".equals(mOrderStatus) ? "tempOrderSn" : "orderSn", mOrderSn);
		// When the application has no mHttpManager, nothing is sent and the loading prompt stays
		// as it is.
		if (HiPhoneApplication.sApp.mHttpManager != null) {
			HiPhoneApplication.sApp.mHttpManager.sendRequestWithIndex(mHandler, MSG_UPLOAD_TRADE_INFO,
					PayConst.TASK_ULOADTRADEINFO, map);
		}
	}

	/**
	 * Reuses the loading panel: the spinner is hidden, the failure text is shown and paying is
	 * disabled.
	 */
	private void showFailed() {
		mLoadingLl.setVisibility(View.VISIBLE);
		mLoadingPb.setVisibility(View.GONE);
		mLoadingTv.setText(R.string.loading_prompt_failed);
		mPayBt.setEnabled(false);
	}

	/**
	 * Exactly one of the two check images is on, following mPayMethod.
	 */
	private void showPayMethod() {
		mAliCheckIv.setImageResource(mPayMethod == PAY_ALI ? R.drawable.btn_check_on_holo
				: R.drawable.btn_check_buttonless_off);
		mWxCheckIv.setImageResource(mPayMethod == PAY_WX ? R.drawable.btn_check_on_holo
				: R.drawable.btn_check_buttonless_off);
	}

	/**
	 * The caller receives RESULT_OK with the pay result text. Closing through the back icon or a
	 * swipe sets no result.
	 */
	private void finishWithResult(String payResult) {
		Intent data = new Intent();
		data.putExtra("payResult", payResult);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.top_bar_layout_left_icon) {
			finish();
		} else if (id == R.id.commit_order_ali_ll) {
			mPayMethod = PAY_ALI;
			showPayMethod();
		} else if (id == R.id.commit_order_wx_ll) {
			mPayMethod = PAY_WX;
			showPayMethod();
		} else if (id == R.id.commit_order_pay_bt && mTradeInfo != null) {
			if (mPayMethod == PAY_ALI) {
				// Alipay is given the payment page address. WeChat is given a JSON text of the app
				// id and the payment id.
				mPayUtils.startAliPay(mTradeInfo.getPlatFormAccessUrl());
			} else {
				// the payment id is WeChat's prepay id
				JSONObject wx = new JSONObject();
				try {
					wx.put(PayParams.APPID, PayConst.WX_APP_ID);
					wx.put("prepayid", mTradeInfo.getPayInfoId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mPayUtils.startWxPay(wx.toString());
			}
		}
	}
}
