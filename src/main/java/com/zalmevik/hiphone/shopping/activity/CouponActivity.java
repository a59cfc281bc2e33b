/*
 * Shows the user's shopping coupons on three swipeable pages (not used, expired and used), with a
 * tab row that both follows and moves the pager. onCreate builds the views and the three page
 * managers. loadData then fetches the coupons for the signed-in token on a background thread and
 * posts the reply to mHandler on the main looper. The handler copies a successful reply into the
 * shared mDataList and calls each manager, which keeps only the coupons with its own status and
 * shows either its list or the no-coupon prompt. The pager adapter serves the managers' prebuilt
 * layouts rather than creating page views itself.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.adapter.CouponHaveUsedListAdapter;
import com.zalmevik.hiphone.shopping.adapter.CouponNotUseListAdapter;
import com.zalmevik.hiphone.shopping.adapter.CouponOutofDateListAdapter;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfo;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfoList;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.lsarah.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private View mViewBack; 
	private View mViewRightIcon;
	private TextView mTvTitle;
	
	private TextView mTabNotUseTv;
	private TextView mTabOutofDateTv;
	private TextView mTabHaveUsedTv;
	
	private RelativeLayout mTabNotUseRl;
	private RelativeLayout mTabOutofDateRl;
	private RelativeLayout mTabHaveUsedRl;
	
	private ViewPager mViewPager;
	
	private ManagerNotUse mManagerNotUse;
	private ManagerOutofDate mManagerOutofDate;
	private ManagerHaveUsed mManagerHaveUsed;
	
	/**
	 * All coupons from a successful reply, of every status; it is filled on the main thread by
	 * mHandler and read by each manager's dataRetrieved.
	 */
	private List<CouponInfo> mDataList = new ArrayList<CouponInfo>();
	
	/**
	 * These indices must match the page order in mPagerAdapter.
	 */
	private final int PositionNotUse = 0;
	private final int PositionOutofDate = 1;
	private final int PositionHaveUsed = 2;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setSwipeAnyWhere(false);
		SystemBarTintManager.setContentView(this, R.layout.coupon_activity, getResources().getColor(R.color.main_title_bg));
		
		mViewBack = findViewById(R.id.top_bar_layout_left_icon);
		mViewRightIcon = findViewById(R.id.top_bar_layout_right_icon);
		mTvTitle = (TextView)findViewById(R.id.top_bar_layout_title);
		
		mTabNotUseTv = (TextView)findViewById(R.id.coupon_tab_not_use_tv);
		mTabOutofDateTv = (TextView)findViewById(R.id.coupon_tab_outof_date_tv);
		mTabHaveUsedTv = (TextView)findViewById(R.id.coupon_tab_have_used_tv);
		
		mTabNotUseRl = (RelativeLayout)findViewById(R.id.coupon_tab_not_use_rl);
		mTabOutofDateRl = (RelativeLayout)findViewById(R.id.coupon_tab_outof_date_rl);
		mTabHaveUsedRl = (RelativeLayout)findViewById(R.id.coupon_tab_have_used_rl);
		
		mViewPager = (ViewPager)findViewById(R.id.coupon_view_pager);
		
		mViewRightIcon.setVisibility(View.VISIBLE);
		mViewRightIcon.setBackgroundResource(R.drawable.icon_top_right);
		mViewRightIcon.setOnClickListener(this);
		
		mViewBack.setOnClickListener(this);
		mTabNotUseRl.setOnClickListener(this);
		mTabOutofDateRl.setOnClickListener(this);
		mTabHaveUsedRl.setOnClickListener(this);
		mTvTitle.setText(R.string.coupon_coupon);
		
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
		
		// instantiateItem reads each manager's viewLayout, so all three managers have to exist
		// before the pager first populates its pages.
		mManagerNotUse = new ManagerNotUse();
		mManagerOutofDate = new ManagerOutofDate();
		mManagerHaveUsed = new ManagerHaveUsed();
		
		// Page 0 is already the pager's position, so this causes no page change and no
		// onPageSelected call; that is why the first tab's highlight is set directly below.
		mViewPager.setCurrentItem(PositionNotUse);
		mTabNotUseTv.setSelected(true);
		mTabNotUseRl.setSelected(true);
		
		// The fetch starts last, once every manager and its views exist, because the reply ends in
		// a call to each manager.
		loadData();
	}
	
	/**
	 * Does the network call on a new thread and hands the reply, which may be null, to mHandler;
	 * no view is touched on this thread.
	 */
	private void loadData() {
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				HiSDKInfo mSdkInfo = new HiSDKInfo();
				String mToken = JXGLoginUtils.getInstance().getSignOnInfo(CouponActivity.this).getToken();
				HashMap<String, String> mParams = new HashMap<String, String>();
				
				// A missing token is sent as an empty string, so the accessToken entry is always
				// present in the request map.
				if (mToken == null ) {
					mToken = "";
				}
				
				mParams.put("accessToken", mToken);
				mParams.put("couponProductCode", "HSHOP");
				// couponStatus is left empty, and all three tabs are filled from this one reply by
				// each manager's own status filter.
				mParams.put("couponStatus", "");
				
				CouponInfoList mCouponList = HiCloudServiceFactory.getHiCloudAccountService(mSdkInfo).getCouponInfo(mParams);
				
				// The Message carries the reply object to the main looper, where the views may be
				// changed.
				Message msg = new Message();
				msg.obj = mCouponList;
				mHandler.sendMessage(msg);
			}
		});
		
		thread.start();
	}	

	@Override
	public void onClick(View v) {
		// Tab clicks only move the pager; the tab highlight then follows through onPageSelected.
		if (v.equals(mViewBack)) {
			finish();
		} else if (v.equals(mViewRightIcon)) {
			Intent intent = new Intent(this, CouponUseRuleActivity.class);
			startActivity(intent);
		} else if (v.equals(mTabNotUseRl)) {
			mViewPager.setCurrentItem(PositionNotUse);
		} else if (v.equals(mTabOutofDateRl)) {
			mViewPager.setCurrentItem(PositionOutofDate);
		} else if (v.equals(mTabHaveUsedRl)) {
			mViewPager.setCurrentItem(PositionHaveUsed);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int currPosition) {
		// Keeps the text and the container of exactly one tab selected, matching the page index;
		// any other index changes nothing.
		if (currPosition == PositionNotUse) {
			mTabNotUseTv.setSelected(true);
			mTabOutofDateTv.setSelected(false);
			mTabHaveUsedTv.setSelected(false);
			
			mTabNotUseRl.setSelected(true);
			mTabOutofDateRl.setSelected(false);
			mTabHaveUsedRl.setSelected(false);
		} else if (currPosition == PositionOutofDate) {
			mTabNotUseTv.setSelected(false);
			mTabOutofDateTv.setSelected(true);
			mTabHaveUsedTv.setSelected(false);
			
			mTabNotUseRl.setSelected(false);
			mTabOutofDateRl.setSelected(true);
			mTabHaveUsedRl.setSelected(false);
		} else if (currPosition == PositionHaveUsed) {
			mTabNotUseTv.setSelected(false);
			mTabOutofDateTv.setSelected(false);
			mTabHaveUsedTv.setSelected(true);
			
			mTabNotUseRl.setSelected(false);
			mTabOutofDateRl.setSelected(false);
			mTabHaveUsedRl.setSelected(true);
		}
	}
	
	/**
	 * Owns page 0: its inflated layout, a list backed by its own dataList, and the progress and
	 * empty prompts. The other two managers repeat this pattern with a different layout, adapter
	 * and status value.
	 */
	private class ManagerNotUse {
		
		CouponNotUseListAdapter adapter;
		List<CouponInfo> dataList = new ArrayList<CouponInfo>();
		
		LinearLayout llProgressbar;
		TextView tvFailedPrompt;
		ListView listView;
		/**
		 * As a field initializer this runs before the constructor body, which looks up views
		 * inside it. It is inflated with no parent, so instantiateItem sizes it with MATCH_PARENT
		 * when adding it.
		 */
		View viewLayout = LayoutInflater.from(CouponActivity.this).inflate(R.layout.coupon_not_use, null);
		
		public ManagerNotUse() {
			llProgressbar = (LinearLayout)viewLayout.findViewById(R.id.loading_prompt_progressbar_ll);
			tvFailedPrompt = (TextView)viewLayout.findViewById(R.id.loading_prompt_failed);
			tvFailedPrompt.setText(R.string.coupon_no_coupon);
			
			listView = (ListView)viewLayout.findViewById(R.id.coupon_not_use_list);
			// The adapter gets this same list object, so dataRetrieved only has to add to it and
			// notify.
			adapter = new CouponNotUseListAdapter(CouponActivity.this, dataList);
			listView.setAdapter(adapter);
		}
		
		/**
		 * Called from mHandler on the main thread; it appends matching coupons and hides the
		 * progress bar in both outcomes. For example, statuses 2, 9, 2 in mDataList give this list
		 * two entries and show the list; with no status-2 coupon the no-coupon prompt appears
		 * instead.
		 */
		public void dataRetrieved() {
			for (CouponInfo info : mDataList) {
				// status 2: not used yet
				if (info.getCouponStatus() == 2) {
					dataList.add(info);
				}
			}
			if (dataList.size() > 0) {
				llProgressbar.setVisibility(View.GONE);
				tvFailedPrompt.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			} else {
				llProgressbar.setVisibility(View.GONE);
				tvFailedPrompt.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Page 1, the same pattern as ManagerNotUse over its own layout, list id and adapter.
	 */
	private class ManagerOutofDate {
		
		CouponOutofDateListAdapter adapter;
		List<CouponInfo> dataList = new ArrayList<CouponInfo>();

		LinearLayout llProgressbar;
		TextView tvFailedPrompt;
		ListView listView;
		View viewLayout = LayoutInflater.from(CouponActivity.this).inflate(R.layout.coupon_outof_date, null);
		
		public ManagerOutofDate() {
			llProgressbar = (LinearLayout)viewLayout.findViewById(R.id.loading_prompt_progressbar_ll);
			tvFailedPrompt = (TextView)viewLayout.findViewById(R.id.loading_prompt_failed);
			tvFailedPrompt.setText(R.string.coupon_no_coupon);
			
			listView = (ListView)viewLayout.findViewById(R.id.coupon_outof_date_list);
			adapter = new CouponOutofDateListAdapter(CouponActivity.this, dataList);
			listView.setAdapter(adapter);
		}

		/**
		 * Same filter-and-show step as ManagerNotUse.dataRetrieved; for statuses 2, 9, 2 this page
		 * gets one entry.
		 */
		public void dataRetrieved() {
			for (CouponInfo info : mDataList) {
				// status 9: expired
				if (info.getCouponStatus() == 9) {
					dataList.add(info);
				}
			}
			if (dataList.size() > 0) {
				llProgressbar.setVisibility(View.GONE);
				tvFailedPrompt.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			} else {
				llProgressbar.setVisibility(View.GONE);
				tvFailedPrompt.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Page 2, the same pattern again over its own layout, list id and adapter.
	 */
	private class ManagerHaveUsed {
		
		CouponHaveUsedListAdapter adapter;
		List<CouponInfo> dataList = new ArrayList<CouponInfo>();
		
		LinearLayout llProgressbar;
		TextView tvFailedPrompt;
		ListView listView;
		View viewLayout = LayoutInflater.from(CouponActivity.this).inflate(R.layout.coupon_have_used, null);
		
		public ManagerHaveUsed() {
			llProgressbar = (LinearLayout)viewLayout.findViewById(R.id.loading_prompt_progressbar_ll);
			tvFailedPrompt = (TextView)viewLayout.findViewById(R.id.loading_prompt_failed);
			tvFailedPrompt.setText(R.string.coupon_no_coupon);
			
			listView = (ListView)viewLayout.findViewById(R.id.coupon_haveused_list);
			adapter = new CouponHaveUsedListAdapter(CouponActivity.this, dataList);
			listView.setAdapter(adapter);
		}

		/**
		 * For statuses 2, 9, 2 no coupon matches, so this page hides its progress bar and shows
		 * the no-coupon prompt.
		 */
		public void dataRetrieved() {
			for (CouponInfo info : mDataList) {
				// status 5: used
				if (info.getCouponStatus() == 5) {
					dataList.add(info);
				}
			}
			if (dataList.size() > 0) {
				llProgressbar.setVisibility(View.GONE);
				tvFailedPrompt.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			} else {
				llProgressbar.setVisibility(View.GONE);
				tvFailedPrompt.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Bound to the main looper, so the list and prompt updates it triggers run on the UI thread
	 * even though the message comes from the loader thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			Object dataObj = msg.obj;
			// A null reply or a non-zero reply code leaves mDataList empty. The managers are still
			// called, so their progress bars go away and each shows the no-coupon prompt.
			if (dataObj != null) {
				CouponInfoList couponList = (CouponInfoList)dataObj;
				if (couponList.getReply() == 0) {
					List<CouponInfo> list = couponList.getCouponList();
					if (list != null && list.size() > 0) {
						mDataList.addAll(list);
					}
				}
			}
			mManagerNotUse.dataRetrieved();
			mManagerOutofDate.dataRetrieved();
			mManagerHaveUsed.dataRetrieved();
		}	
	};
	
	/**
	 * Pages are the managers' own layouts, so each page view and its list stay with their manager
	 * while off screen.
	 */
	private PagerAdapter mPagerAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			// One page per manager, at the indices given by the Position constants.
			return 3;
		}

		@Override
		public boolean isViewFromObject(View object, Object contentObject) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return object == contentObject;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View viewLayout = null;
			if (position == PositionNotUse) {
				
				// A view that already has a parent cannot be added to another one, so a layout
				// still attached is not added again.
				if (mManagerNotUse.viewLayout.getParent() == null) {
					container.addView(mManagerNotUse.viewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				viewLayout = mManagerNotUse.viewLayout;
				
			} else if (position == PositionOutofDate) {
				
				if (mManagerOutofDate.viewLayout.getParent() == null) {
					container.addView(mManagerOutofDate.viewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				viewLayout = mManagerOutofDate.viewLayout;
				
			} else if (position == PositionHaveUsed) {

				if (mManagerHaveUsed.viewLayout.getParent() == null) {
					container.addView(mManagerHaveUsed.viewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				viewLayout = mManagerHaveUsed.viewLayout;
			}
			
			return viewLayout;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; the manager keeps it, so instantiateItem can attach the same
			// view again later.
			if (position == PositionNotUse) {
				container.removeView(mManagerNotUse.viewLayout);
			} else if (position == PositionOutofDate) {
				container.removeView(mManagerOutofDate.viewLayout);
			} else if (position == PositionHaveUsed) {
				container.removeView(mManagerHaveUsed.viewLayout);
			}
		}
	};


}
