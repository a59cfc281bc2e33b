/*
 * Shows how far the return of one ordered good has progressed. onCreate binds the views and then
 * requests the status through HiPhoneShoppingHttpHandler. mHandler receives the reply on the main
 * thread and either shows the failure prompt or passes the status code to dataRetrieved.
 * dataRetrieved inflates one StatusItemHolder row per step into the step container and marks
 * reached steps red.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.ReturnGoodStatusReply;
import com.lsarah.utils.SystemBarTintManager;

public class ReturnGoodsStatusActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Extra keys. The ordered good must be present, because loadData dereferences it as soon as
	 * the activity is created.
	 */
	public static final String KeyOrderedId = "key_ordered_id";
	public static final String KeyOrderedGood = "key_ordered_good";
	
	private View mViewBack;
	private TextView mTvTitle;
	
	private LinearLayout mLlProgressBar;
	private TextView mTvPromptFailed;
	
	private long mOrderId;
	private OrderedGood mOrderedGood;
	
	private LinearLayout mLlStepContainer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarTintManager.setContentView(this, R.layout.return_goods_status_activity,getResources().getColor(R.color.main_title_bg));
		init();
		setListener();
		// Runs after init because the reply handler writes to the views bound there.
		loadData();
	}
	
	private void init(){
		mViewBack = findViewById(R.id.top_bar_layout_left_icon);
		mTvTitle = (TextView) findViewById(R.id.top_bar_layout_title);
		
		mLlProgressBar = (LinearLayout) findViewById(R.id.loading_prompt_progressbar_ll);
		mTvPromptFailed = (TextView) findViewById(R.id.loading_prompt_failed);
		
		mLlStepContainer = (LinearLayout) findViewById(R.id.return_goods_status_step_container);
		
		mTvTitle.setText(getResources().getString(R.string.return_goods_status));
		
		mOrderId = getIntent().getLongExtra(KeyOrderedId, 0);
		mOrderedGood = (OrderedGood) getIntent().getSerializableExtra(KeyOrderedGood);
	}
	
	private void setListener(){
		mViewBack.setOnClickListener(this);
	}
	
	private void loadData(){
		HiPhoneShoppingHttpHandler.getInstance().getReturnGoodStatus(mHandler, -1, mOrderId, mOrderedGood.getGoodId(), mOrderedGood.getNumber(), mOrderedGood.getGoodAttrs());
	}
	
	private Handler mHandler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {
			// A message with no object changes no view, so the progress indicator stays visible.
			// Result code 0 swaps the indicator for the step list, and any other code shows the
			// failure prompt.
			if(null != msg.obj){
				ReturnGoodStatusReply reply = (ReturnGoodStatusReply) msg.obj;
				if(reply.getResultCode() == 0){
					mLlProgressBar.setVisibility(View.GONE);
					mTvPromptFailed.setVisibility(View.GONE);
					mLlStepContainer.setVisibility(View.VISIBLE);
					dataRetrieved(reply.getReturnStatus());
				}else{
					mLlProgressBar.setVisibility(View.GONE);
					mTvPromptFailed.setVisibility(View.VISIBLE);
					mLlStepContainer.setVisibility(View.GONE);
				}
			}
		}
		
	};
	
	@Override
	public void onClick(View v) {
		if(v.equals(mViewBack)){
			finish();
		}
	}
	
	/**
	 * Wraps one inflated row of the logistics list layout, reused here for return steps. Callers
	 * add contentView to the container and then call setData.
	 */
	private class StatusItemHolder{
		
		private View contentView;
		
		private View leftLineSpacing;
		private View leftLine;
		private View leftCircle;
		private View rightArrow;
		private TextView tvDes;
		private TextView tvTime;
		
		public StatusItemHolder(){
			contentView = LayoutInflater.from(ReturnGoodsStatusActivity.this).inflate(R.layout.logistics_check_list_item_item, null);
			leftLineSpacing = contentView.findViewById(R.id.logistics_item_item_left_line_spacing);
			leftLine = contentView.findViewById(R.id.logistics_item_item_left_line);
			leftCircle = contentView.findViewById(R.id.logistics_item_item_left_circle);
			rightArrow = contentView.findViewById(R.id.logistics_item_item_arrow);
			tvDes = (TextView) contentView.findViewById(R.id.logistics_item_item_des);
			tvTime = (TextView) contentView.findViewById(R.id.logistics_item_item_time);
		}
		
		public void setData(String des, boolean isFirstLine, boolean disRed){
			// The arrow and time fields of the row are always hidden for return steps.
			rightArrow.setVisibility(View.GONE);
			tvTime.setVisibility(View.GONE);
			// Only the top row shows the leading spacing above its line.
			if(isFirstLine){
				leftLineSpacing.setVisibility(View.VISIBLE);
			}else{
				leftLineSpacing.setVisibility(View.GONE);
			}
			
			// A red dot and red text mark a step that has been reached, and gray marks one still
			// pending.
			if(disRed){
				leftCircle.setBackgroundResource(R.drawable.point_red);
				tvDes.setTextColor(getResources().getColor(R.color.color_cd4b42));
			}else{
				leftCircle.setBackgroundResource(R.drawable.point_gray);
				tvDes.setTextColor(getResources().getColor(R.color.color_343434));
			}
			
			tvDes.setText(des);
		}
		
	}
	
	private void dataRetrieved(int status){
		// Codes 1, 2, 6 and 7 are ordered steps of one flow, while 5 and 8 are end states shown as
		// a single row. Any other code adds no rows and leaves the container visible but empty.
		switch (status) {
			case 1:
			case 2:
			case 6:
			case 7:{
				//退货流程各步骤，已到达的步骤标红
				String des1 = getResources().getString(R.string.return_goods_status_request);
				String des2 = getResources().getString(R.string.return_goods_status_service);
				String des6 = getResources().getString(R.string.return_goods_status_return);
				String des7 = getResources().getString(R.string.return_goods_status_refund);
				StatusItemHolder statusHolde1 = new StatusItemHolder();
				StatusItemHolder statusHolde2 = new StatusItemHolder();
				StatusItemHolder statusHolde6 = new StatusItemHolder();
				StatusItemHolder statusHolde7 = new StatusItemHolder();
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the width at its
				// own height, and rows are always added in step order 1, 2, 6, 7.
				mLlStepContainer.addView(statusHolde1.contentView, -1, -2);
				mLlStepContainer.addView(statusHolde2.contentView, -1, -2);
				mLlStepContainer.addView(statusHolde6.contentView, -1, -2);
				mLlStepContainer.addView(statusHolde7.contentView, -1, -2);
				// Every step up to and including the current one is red. For example, status 6
				// makes the request, service and return rows red and leaves the refund row gray.
				if(status == 1){
					statusHolde1.setData(des1, true, true);
					statusHolde2.setData(des2, false, false);
					statusHolde6.setData(des6, false, false);
					statusHolde7.setData(des7, false, false);
				}else if(status == 2){
					statusHolde1.setData(des1, true, true);
					statusHolde2.setData(des2, false, true);
					statusHolde6.setData(des6, false, false);
					statusHolde7.setData(des7, false, false);
				}else if(status == 6){
					statusHolde1.setData(des1, true, true);
					statusHolde2.setData(des2, false, true);
					statusHolde6.setData(des6, false, true);
					statusHolde7.setData(des7, false, false);
				}else if(status == 7){
					statusHolde1.setData(des1, true, true);
					statusHolde2.setData(des2, false, true);
					statusHolde6.setData(des6, false, true);
					statusHolde7.setData(des7, false, true);
				}
				break;
			}
			case 5:{
				//已取消
				String des = getResources().getString(R.string.return_goods_status_canceled);
				StatusItemHolder statusHolde = new StatusItemHolder();
				mLlStepContainer.addView(statusHolde.contentView, -1, -2);
				// The single row is both the first line and red.
				statusHolde.setData(des, true, true);
				break;
			}
			case 8:{
				//拒绝退货
				String des = getResources().getString(R.string.return_goods_status_refused);
				StatusItemHolder statusHolde = new StatusItemHolder();
				mLlStepContainer.addView(statusHolde.contentView, -1, -2);
				statusHolde.setData(des, true, true);
				break;
			}
		}
	}
	
}
