/*
 * Shows the coupon usage rules as one text block fetched from the shopping service. onCreate shows
 * the progress bar and starts the request through HiPhoneShoppingHttpHandler, passing mHandler.
 * The reply later reaches mHandler on the main looper, which either fills the rule text or shows
 * the failure prompt.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.shopping.sdk.bean.DiscountDescReply;
import com.lsarah.utils.SystemBarTintManager;

public class CouponUseRuleActivity extends BaseActivity implements View.OnClickListener {
	
	private View mViewBack; 
	private TextView mTvTitle;

	private LinearLayout mLlProgressbar;
	private TextView mTvPromptFailed;
	private TextView mTvRule;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarTintManager.setContentView(this, R.layout.coupon_use_rule_activity, getResources().getColor(R.color.main_title_bg));
		
		mViewBack = findViewById(R.id.top_bar_layout_left_icon);
		mTvTitle = (TextView)findViewById(R.id.top_bar_layout_title);
		
		mTvTitle.setText(R.string.coupon_use_rule);
		
		mLlProgressbar = (LinearLayout)findViewById(R.id.loading_prompt_progressbar_ll);
		mTvPromptFailed = (TextView)findViewById(R.id.loading_prompt_failed);
		mTvRule = (TextView)findViewById(R.id.coupon_use_rule_tv);
		
		mViewBack.setOnClickListener(this);
		
		// The progress bar is shown and the prompt hidden before the request, so the handler alone
		// decides what remains visible.
		mLlProgressbar.setVisibility(View.VISIBLE);
		mTvPromptFailed.setVisibility(View.GONE);
		HiPhoneShoppingHttpHandler.getInstance().getDiscountRulesDesc(mHandler, -1);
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
			String rule = "";
			if (dataObj != null) {
				DiscountDescReply discountDescReply = (DiscountDescReply) dataObj;
				rule = discountDescReply.getDescription();
			}
			
			// A null reply and a reply with a null or empty description both land here. The text
			// is cleared, the progress bar is hidden and the failure prompt is shown.
			if (TextUtils.isEmpty(rule)) {
				mTvRule.setText("");
				mLlProgressbar.setVisibility(View.GONE);
				mTvPromptFailed.setVisibility(View.VISIBLE);
			} else {
				mTvRule.setText(rule);
				mLlProgressbar.setVisibility(View.GONE);
				mTvPromptFailed.setVisibility(View.GONE);
			}
		}
		
	};
}
