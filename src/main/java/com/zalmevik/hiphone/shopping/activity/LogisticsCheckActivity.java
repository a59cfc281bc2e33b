/*
 * Lists the delivery tracking entries of one order, named by the order number passed in the intent
 * under KeyOrderSn. onCreate binds the list to mDataList through the adapter. loadData then shows
 * the progress bar and asks HiPhoneShoppingHttpHandler for the order's logistics, handing it
 * mHandler. The reply arrives on the main looper: a zero result code with at least one entry fills
 * the list, and any other reply shows the no-data prompt.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.adapter.LogisticsCheckListAdapter;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.shopping.sdk.bean.LogisticsInfo;
import com.zalmevik.shopping.sdk.bean.OrderLogisticsInfoReply;
import com.lsarah.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class LogisticsCheckActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Intent extra key under which a caller puts the order number this screen looks up.
	 */
	public static final String KeyOrderSn = "key_order_sn";
	
	private View mViewBack; 
	private TextView mTvTitle;

	private LinearLayout mLlProgressbar;
	private TextView mTvPromptFailed;
	private ListView mListView;

	private List<LogisticsInfo> mDataList = new ArrayList<LogisticsInfo>();
	private LogisticsCheckListAdapter mAdapter;
	
	/**
	 * Stays empty when the intent has no order number or an empty one, and the request is then
	 * sent with an empty string.
	 */
	private String mOrderSn = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarTintManager.setContentView(this, R.layout.logistics_check_activity, getResources().getColor(R.color.main_title_bg));
		
		mViewBack = findViewById(R.id.top_bar_layout_left_icon);
		mTvTitle = (TextView)findViewById(R.id.top_bar_layout_title);
		
		mLlProgressbar = (LinearLayout)findViewById(R.id.loading_prompt_progressbar_ll);
		mTvPromptFailed = (TextView)findViewById(R.id.loading_prompt_failed);
		mListView = (ListView)findViewById(R.id.logistics_check_list);
		
		mViewBack.setOnClickListener(this);
		
		mTvTitle.setText(R.string.logistics_check);
		mTvPromptFailed.setText(R.string.logistics_check_no_data); 
		
		// The adapter holds mDataList itself, so the handler only adds entries and calls
		// notifyDataSetChanged.
		mAdapter = new LogisticsCheckListAdapter(this, mDataList);
		mListView.setAdapter(mAdapter);
		
		String orderSn = getIntent().getStringExtra(KeyOrderSn);
		if (!TextUtils.isEmpty(orderSn)) {
			mOrderSn = orderSn;
		}

		Log.d("CEXX", "CEXX => LogisticsCheckActivity => mOrderSn : " + mOrderSn);
		loadData();
	}
	
	private void loadData() {
		// The progress bar is shown and the no-data prompt hidden before the request, so only the
		// handler decides which one stays.
		mLlProgressbar.setVisibility(View.VISIBLE);
		mTvPromptFailed.setVisibility(View.GONE);
		HiPhoneShoppingHttpHandler.getInstance().getOrderLogisticsStatus(mHandler, -1, mOrderSn);
	}	
	
	@Override
	public void onClick(View v) {
		if (v.equals(mViewBack)) {
			finish();
		}
	}
	
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			Object dataObj = msg.obj;
			// Set only when the reply exists, its result code is 0 and its list has entries. A
			// successful reply with an empty list shows the no-data prompt just like a failure.
			// For example, result code 0 with two entries adds both and shows the list.
			boolean retrieveSuccess = false;
			if (dataObj != null) {
				OrderLogisticsInfoReply orderLogisticsInfoReply = (OrderLogisticsInfoReply)dataObj;
				int resultCode = orderLogisticsInfoReply.getResultCode();
				if (resultCode == 0) {
					List<LogisticsInfo> list = orderLogisticsInfoReply.getLogisticsInfos();
					if (list != null && list.size() > 0) {
						retrieveSuccess = true;
						mDataList.addAll(list);
					}
				}
			}
			
			if (retrieveSuccess) {
				mLlProgressbar.setVisibility(View.GONE);
				mTvPromptFailed.setVisibility(View.GONE);
				mAdapter.notifyDataSetChanged();
			} else {
				mLlProgressbar.setVisibility(View.GONE);
				mTvPromptFailed.setVisibility(View.VISIBLE);
			}
		}
		
	};
	
}
