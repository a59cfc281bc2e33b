/*
 * Shows the user's orders in four swipeable tabs and handles paying for and deleting an order.
 * Each tab has its own manager, which builds the page view and list and reacts to pull-to-refresh,
 * load-more and row taps. DataManager holds the fetched rows, page offsets, server totals and
 * in-flight flags for all four tabs. It requests pages through HiPhoneShoppingHttpHandler and
 * pushes each reply into that tab's manager. Results from the payment and order-detail screens
 * come back through onActivityResult, which either drops the order from every list or clears and
 * reloads the all and unpaid tabs.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.adapter.MyOrdersAllListAdapter;
import com.zalmevik.hiphone.shopping.adapter.MyOrdersCustomerServiceListAdapter;
import com.zalmevik.hiphone.shopping.adapter.MyOrdersNoPaymentListAdapter;
import com.zalmevik.hiphone.shopping.adapter.MyOrdersNoReceivingListAdapter;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.view.CommonMessageDialog;
import com.zalmevik.hiphone.shopping.view.LoadMoreListView;
import com.zalmevik.hiphone.shopping.view.PullRefreshLayout2;
import com.zalmevik.shopping.sdk.bean.ErrorInfo;
import com.zalmevik.shopping.sdk.bean.OrderBrief;
import com.zalmevik.shopping.sdk.bean.OrderInfoListReply;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.lsarah.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	/**
	 * Intent extra that picks the starting tab; its value is compared against the four position
	 * constants below, which are also the ViewPager page indexes 0 to 3.
	 */
	public static final String KeyPosition = "key_position";
	public static final int PositionAll = 0;
	public static final int PositionNoPayment = 1;
	public static final int PositionNoReceiving = 2;
	public static final int PositionCustomerService = 3;
	
	/**
	 * Request codes that tell onActivityResult whether the payment screen or the order-detail
	 * screen returned.
	 */
	public static final int RequestCodePay = 1;
	public static final int RequestCodeOrderDetail = 2;
	
	private View mViewBack;
	private TextView mTvTitle;
	private TextView mTabAllTv;
	private TextView mTabNoPaymentTv;
	private TextView mTabNoReceivingTv;
	private TextView mTabCustomerServiceTv;
	private RelativeLayout mTabAllRl;
	private RelativeLayout mTabNoPaymentRl;
	private RelativeLayout mTabNoReceivingRl;
	private RelativeLayout mTabCustomerServiceRl;
	private ViewPager mViewPager;
	private LinearLayout mLlProgressbar;
	private TextView mTvPromptLoading;
	private TextView mTvPromptFailed;
	
	/**
	 * Message code for delete replies on mHandler. It has the same value as
	 * DataManager.MsgWhatLoadAll, but the two are posted to different Handlers, so they never
	 * collide.
	 */
	private final int MsgOrderDelete = 1;	
	/**
	 * Order whose delete request is in flight; mHandler reads it when the reply arrives to know
	 * which id to remove.
	 */
	private OrderBrief mOrderBriefDelete;
	private DataManager mDataManager;
	private ManagerAll mManagerAll;
	private ManagerNoPayment mManagerNoPayment;
	private ManagerNoReceiving mManagerNoReceiving;
	private ManagerCustomerService mManagerCustomerService;
	
	/**
	 * Order last passed to pay(), read back when the payment screen returns so the right order can
	 * be marked pending.
	 */
	private OrderBrief mOrderBriefPay;
	private OrderBrief mOrderBriefToOrderDetail;// order opened in OrderDetailActivity
	/**
	 * Set when a delete is confirmed and cleared when its reply is handled; while it is set, both
	 * pay() and delete() return without doing anything.
	 */
	private boolean isOperating = false;
	/**
	 * Orders whose payment result was still pending when the pay screen returned, until a reply
	 * lists them as no longer unpaid.
	 */
	public List<OrderBrief> mPayPendingList = new ArrayList<OrderBrief>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeAnyWhere(false);
		SystemBarTintManager.setContentView(this, R.layout.my_orders_activity, getResources().getColor(R.color.main_title_bg));

		mViewBack = findViewById(R.id.top_bar_layout_left_icon);
		mTvTitle = (TextView) findViewById(R.id.top_bar_layout_title);
		mTabAllTv = (TextView) findViewById(R.id.my_orders_tab_all_tv);
		mTabNoPaymentTv = (TextView) findViewById(R.id.my_orders_tab_no_payment_tv);
		mTabNoReceivingTv = (TextView) findViewById(R.id.my_orders_tab_no_receiving_tv);
		mTabCustomerServiceTv = (TextView) findViewById(R.id.my_orders_tab_customer_service_tv);
		mTabAllRl = (RelativeLayout) findViewById(R.id.my_orders_tab_all_rl);
		mTabNoPaymentRl = (RelativeLayout) findViewById(R.id.my_orders_tab_no_payment_rl);
		mTabNoReceivingRl = (RelativeLayout) findViewById(R.id.my_orders_tab_no_receiving_rl);
		mTabCustomerServiceRl = (RelativeLayout) findViewById(R.id.my_orders_tab_customer_service_rl);
		mViewPager = (ViewPager) findViewById(R.id.my_orders_view_pager);
		mLlProgressbar = (LinearLayout) findViewById(R.id.loading_prompt_progressbar_ll);
		mTvPromptLoading = (TextView) findViewById(R.id.loading_prompt_tv);
		mTvPromptFailed = (TextView) findViewById(R.id.loading_prompt_failed);
		
		// The activity-level progress bar stays hidden until a delete request is sent; each tab
		// page has its own loading prompt for list loads.
		mLlProgressbar.setVisibility(View.GONE);
		mTvPromptLoading.setText(R.string.my_orders_prompt_loading);
		mTvPromptFailed.setVisibility(View.GONE);
		
		mViewBack.setOnClickListener(this);
		mTabAllRl.setOnClickListener(this);
		mTabNoPaymentRl.setOnClickListener(this);
		mTabNoReceivingRl.setOnClickListener(this);
		mTabCustomerServiceRl.setOnClickListener(this);
		
		mTvTitle.setText(R.string.my_orders_my_orders);
		// The pager adapter is a field initializer, so it exists here, but it reads the managers'
		// views, which are created on the next lines.
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
		mManagerAll = new ManagerAll();
		mManagerNoPayment = new ManagerNoPayment();
		mManagerNoReceiving = new ManagerNoReceiving();
		mManagerCustomerService = new ManagerCustomerService();
		
		// Must be built after the four managers, because loadData calls their loadStart, and
		// before the notifyDisplayed calls below, which call loadData.
		mDataManager = new DataManager();
		
		// A value outside 0 to 3 matches no branch, so no tab is highlighted and no list is loaded
		// until the user switches tabs.
		int position = getIntent().getIntExtra(KeyPosition, PositionAll);
		// The highlight and first load are done here directly. A later notifyDisplayed for the
		// same tab, for example from onPageSelected, is harmless, because isDataInitialized lets
		// only the first call start a request.
		if (position == PositionAll) {
			mViewPager.setCurrentItem(PositionAll);
			mTabAllRl.setSelected(true);
			mTabAllTv.setSelected(true);
			mManagerAll.notifyDisplayed();
		}else if (position == PositionNoPayment) {
			mViewPager.setCurrentItem(PositionNoPayment);
			mTabNoPaymentRl.setSelected(true);
			mTabNoPaymentTv.setSelected(true);
			mManagerNoPayment.notifyDisplayed();
		}else if (position == PositionNoReceiving) {
			mViewPager.setCurrentItem(PositionNoReceiving);
			mTabNoReceivingRl.setSelected(true);
			mTabNoReceivingTv.setSelected(true);
			mManagerNoReceiving.notifyDisplayed();
		}else if (position == PositionCustomerService) {
			mViewPager.setCurrentItem(PositionCustomerService);
			mTabCustomerServiceRl.setSelected(true);
			mTabCustomerServiceTv.setSelected(true);
			mManagerCustomerService.notifyDisplayed();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps exactly one tab label and one tab background selected, matching the page now
		// shown. It then tells that tab's manager it is visible, which loads its first page if it
		// has none yet.
		if (position == PositionAll) {
			mTabAllTv.setSelected(true);
			mTabNoPaymentTv.setSelected(false);
			mTabNoReceivingTv.setSelected(false);
			mTabCustomerServiceTv.setSelected(false);

			mTabAllRl.setSelected(true);
			mTabNoPaymentRl.setSelected(false);
			mTabNoReceivingRl.setSelected(false);
			mTabCustomerServiceRl.setSelected(false);
			
			mManagerAll.notifyDisplayed();
		}else if (position == PositionNoPayment) {
			mTabAllTv.setSelected(false);
			mTabNoPaymentTv.setSelected(true);
			mTabNoReceivingTv.setSelected(false);
			mTabCustomerServiceTv.setSelected(false);
			
			mTabAllRl.setSelected(false);
			mTabNoPaymentRl.setSelected(true);
			mTabNoReceivingRl.setSelected(false);
			mTabCustomerServiceRl.setSelected(false);

			mManagerNoPayment.notifyDisplayed();
		}else if (position == PositionNoReceiving) {
			mTabAllTv.setSelected(false);
			mTabNoPaymentTv.setSelected(false);
			mTabNoReceivingTv.setSelected(true);
			mTabCustomerServiceTv.setSelected(false);
			
			mTabAllRl.setSelected(false);
			mTabNoPaymentRl.setSelected(false);
			mTabNoReceivingRl.setSelected(true);
			mTabCustomerServiceRl.setSelected(false);

			mManagerNoReceiving.notifyDisplayed();
		}else if (position == PositionCustomerService) {
			mTabAllTv.setSelected(false);
			mTabNoPaymentTv.setSelected(false);
			mTabNoReceivingTv.setSelected(false);
			mTabCustomerServiceTv.setSelected(true);
			
			mTabAllRl.setSelected(false);
			mTabNoPaymentRl.setSelected(false);
			mTabNoReceivingRl.setSelected(false);
			mTabCustomerServiceRl.setSelected(true);

			mManagerCustomerService.notifyDisplayed();
		}
	}

	@Override
	public void onClick(View v) {
		// Tab taps only move the pager; the highlight and any first load follow from
		// onPageSelected.
		if(v.equals(mViewBack)){
			finish();
		}else if(v.equals(mTabAllRl)){
			mViewPager.setCurrentItem(PositionAll);
		}else if(v.equals(mTabNoPaymentRl)){
			mViewPager.setCurrentItem(PositionNoPayment);
		}else if(v.equals(mTabNoReceivingRl)){
			mViewPager.setCurrentItem(PositionNoReceiving);
		}else if(v.equals(mTabCustomerServiceRl)){
			mViewPager.setCurrentItem(PositionCustomerService);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The payment screen returns its outcome as a string extra; it is applied to the order
		// recorded in pay().
		if(requestCode ==RequestCodePay && resultCode == RESULT_OK){
			String payResult = data.getStringExtra("payResult");
			refreshAfterPay(payResult, mOrderBriefPay);
		}else if(requestCode ==RequestCodeOrderDetail && resultCode == RESULT_OK){
			// The detail screen reports either a delete or a payment. A delete takes precedence,
			// and the payment extras are read only when no delete was reported. Both branches act
			// on the order recorded in the row-click handler.
			boolean isDeleted = data.getBooleanExtra("key_order_delete", false);
			if(isDeleted){
				mDataManager.deleted(mOrderBriefToOrderDetail.getOrderId());
			}else{
				boolean isDoPay = data.getBooleanExtra("key_order_pay", false);
				if(isDoPay){
					String payResult = data.getStringExtra("key_order_pay_result");
					refreshAfterPay(payResult, mOrderBriefToOrderDetail);
				}
			}
		}
	}

	/**
	 * Only a result equal to the second compared string adds the order to mPayPendingList.
	 * Whatever the result, including null or an unmatched string, the all and unpaid lists are
	 * then cleared and marked uninitialised. Only the visible tab reloads at once; the other
	 * reloads when it is next shown. The other two tabs keep their rows.
	 */
	public void refreshAfterPay(String payResult, OrderBrief brief){
		if("支付成功".equals(payResult)){
		}else if("支付结果确认中...".equals(payResult)){
			mPayPendingList.add(brief);
		}else if("支付失败".equals(payResult)){
		}
		
		// Clearing also empties the displayed rows, so the next load starts at offset 0 instead of
		// appending after stale orders.
		mDataManager.resetAll();
		mDataManager.resetNoPayment();
		if(mViewPager.getCurrentItem() == PositionAll){
			mManagerAll.notifyDisplayed();
		}else if(mViewPager.getCurrentItem() == PositionNoPayment){
			mManagerNoPayment.notifyDisplayed();
		}
	}
	
	/**
	 * An order leaves mPayPendingList once the server lists it as no longer unpaid (status 1).
	 */
	private void dropSettledPayPending(List<OrderBrief> list){
		// Called with every page received on any tab. Each order in the page whose status is not 1
		// removes all pending entries with the same id.
		for(OrderBrief ob : list){
			if(ob.getOrderStatus() != 1){
				// Walks backwards so that removing index i does not shift entries that are still
				// to be checked. It also keeps going after a match, so duplicates of the same id
				// are all dropped.
				for(int i = mPayPendingList.size() - 1; i >= 0; i--){
					if(mPayPendingList.get(i).getOrderId() == ob.getOrderId()){
						mPayPendingList.remove(i);
					}
				}
			}
		}
	}
	
	public void pay(OrderBrief brief, int requestCode){
		if(isOperating){
			return;
		}
		// Stored before the payment screen starts, so onActivityResult can refresh the right order
		// once it returns.
		mOrderBriefPay = brief;
		Log.d("sun", "brief.getOrderAmount():"+brief.getOrderAmount());
		Intent intent = new Intent(MyOrdersActivity.this, CommitOrderActivity.class);
		intent.putExtra("orderSn", brief.getOrderSn());
		intent.putExtra("accessToken", HiPhoneApplication.sApp.getmSignonInfo().getToken());
		intent.putExtra("orderStatus", "formal");
		// The amount is sent as a string built from the order amount, alongside the order number,
		// the current session token and a fixed status of formal.
		intent.putExtra("totalFee", String.valueOf(brief.getOrderAmount()));
		startActivityForResult(intent, RequestCodePay);
	}
	
	/**
	 * Nothing is sent until the user confirms. Cancel only closes the dialog and leaves
	 * isOperating unchanged, so another delete or pay can start at once.
	 */
	public void delete(final OrderBrief brief){
		if(isOperating){
			return;
		}
		
		final CommonMessageDialog dialog = new CommonMessageDialog(MyOrdersActivity.this);
		dialog.setMessage(getResources().getString(R.string.my_orders_order_delete_prompt));
		dialog.setConfirmBtn(getString(R.string.cart_dlg_confirm), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOrderBriefDelete = brief;
				// Setting the flag and showing the spinner before the request blocks further pay
				// and delete calls until mHandler receives the reply.
				isOperating = true;
				mLlProgressbar.setVisibility(View.VISIBLE);
				HiPhoneShoppingHttpHandler.getInstance().orderDelete(mHandler, MsgOrderDelete, brief.getOrderId());
				dialog.dismiss();
			}
		});
		dialog.setCancelBtn(getString(R.string.cart_dlg_cancel),new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	dialog.dismiss();      	               
	        }
	    });
		dialog.show();
	}
	
	/**
	 * Bound to the main looper, so the reply can touch views safely. The flag and spinner are
	 * cleared whatever the outcome; only a non-null reply with result code 0 removes the order
	 * from the lists. On failure the rows stay unchanged and no message is shown.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == MsgOrderDelete){
				isOperating = false;
				mLlProgressbar.setVisibility(View.GONE);
				Object dataObj = msg.obj;
				if(dataObj != null){
					ThemeBaseReply reply = (ThemeBaseReply)dataObj;
					if(reply.getResultCode() == 0 ){
						if(mOrderBriefDelete != null){
							mDataManager.deleted(mOrderBriefDelete.getOrderId());
						}
					}
				}
			}
		}
	};
	
	/**
	 * Each page is the long-lived view of one manager, created once in its constructor and reused,
	 * so the page object and its view are the same instance.
	 */
	private PagerAdapter mPagerAdapter = new PagerAdapter() {
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// Removing the view does not destroy the manager; instantiateItem adds the same view
			// back later, and its rows and flags survive.
			if (position == PositionAll) {
				((ViewPager) container).removeView(mManagerAll.viewLayout);
			} else if (position == PositionNoPayment) {
				((ViewPager) container).removeView(mManagerNoPayment.viewLayout);
			} else if (position == PositionNoReceiving) {
				((ViewPager) container).removeView(mManagerNoReceiving.viewLayout);
			} else if (position == PositionCustomerService) {
				((ViewPager) container).removeView(mManagerCustomerService.viewLayout);
			}
		}

		@Override
		public int getCount() {
			// Fixed at four pages, matching positions 0 to 3.
			return 4;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object result = null;
			if (position == PositionAll) {
				// The parent check avoids adding a view that is still attached, which
				// ViewGroup.addView rejects with an exception. The same view is then returned as
				// the page key.
				if(mManagerAll.viewLayout.getParent() == null){
					((ViewPager) container).addView(mManagerAll.viewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				result = mManagerAll.viewLayout;
			} else if (position == PositionNoPayment) {
				if(mManagerNoPayment.viewLayout.getParent() == null){
					((ViewPager) container).addView(mManagerNoPayment.viewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				result = mManagerNoPayment.viewLayout;
			} else if (position == PositionNoReceiving) {
				if(mManagerNoReceiving.viewLayout.getParent() == null){
					((ViewPager) container).addView(mManagerNoReceiving.viewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				result = mManagerNoReceiving.viewLayout;
			} else if (position == PositionCustomerService) {
				if(mManagerCustomerService.viewLayout.getParent() == null){
					((ViewPager) container).addView(mManagerCustomerService.viewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				result = mManagerCustomerService.viewLayout;
			}
			return result;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Works because instantiateItem returns the page view itself as the key.
			return view == object;
		}

	};

	/**
	 * Owns the fetched rows for all four tabs. Each list grows by pages appended at its current
	 * size. Each total count holds what the last successful reply reported, and each loading flag
	 * stops a second request for that tab while one is pending. Replies arrive on a main-looper
	 * Handler and are routed to that tab's retrieval method by message code.
	 */
	private class DataManager {
		public static final int MsgWhatLoadAll = 1;
		public static final int MsgWhatLoadNoPayment = 2;
		public static final int MsgWhatLoadNoReceiving = 3;
		public static final int MsgWhatLoadCustomerService = 4;
		
		private Handler handler;
		
		/**
		 * Both the first page and every later page ask for 20 orders.
		 */
		private final int FirstLoadCount = 20;
		private final int LoadMoreCount = 20;

		private boolean isLoadingAll = false;
		private boolean isLoadingNoPayment = false;
		private boolean isLoadingNoReceiving = false;
		private boolean isLoadingCustomerService = false;
		
		private List<OrderBrief> dataListAll = new ArrayList<OrderBrief>();
		private List<OrderBrief> dataListNoPayment = new ArrayList<OrderBrief>();
		private List<OrderBrief> dataListNoReceiving = new ArrayList<OrderBrief>();
		private List<OrderBrief> dataListCustomerService = new ArrayList<OrderBrief>();
		
		private int totalCountAll = 0;
		private int totalCountNoPayment = 0;
		private int totalCountNoReceiving = 0;
		private int totalCountCustomerService = 0;

		public DataManager() {
			// Runs on the main thread so the retrieval methods can update the list views directly.
			handler = new Handler(Looper.getMainLooper()){
				@Override
				public void handleMessage(Message msg) {
					Object dataObj = msg.obj;
					Log.d("CEXX","CEXX => MyOrdersActivity => handleMessage => dataObj : " + dataObj);
					// Replies with any other code are ignored.
					if (msg.what == MsgWhatLoadAll) {
						dataAllRetrieved(msg.obj);
					} else if(msg.what == MsgWhatLoadNoPayment) {
						dataNoPaymentRetrieved(msg.obj);
					}else if(msg.what == MsgWhatLoadNoReceiving) {
						dataNoReceivingRetrieved(msg.obj);
					}else if(msg.what == MsgWhatLoadCustomerService) {
						dataCustomerServiceRetrieved(msg.obj);
					}
				}
			};
		}

		/**
		 * Each branch has the same steps: it returns if that tab is already loading, uses the
		 * stored list size as the offset, asks for 20 orders, and then lets the manager show its
		 * loading prompt. For example, after two pages the offset is 40. The last argument differs
		 * per tab: -1, 1, 6 or 9.
		 */
		public void loadData(int msgWhat){
			if(msgWhat == MsgWhatLoadAll){
				// The flag is cleared only in dataAllRetrieved, so a reply that never arrives
				// leaves this tab unable to load again.
				if(isLoadingAll){
					return ;
				}
				isLoadingAll = true;
				
				Log.d("CEXX","CEXX => MyOrdersActivity => loadData => MsgWhatLoadAll");
				int offset = dataListAll.size();
				// The offset is the stored list size, so clearing the list for a refresh makes the
				// next request start again from the first page.
				int count = offset == 0 ? FirstLoadCount: LoadMoreCount;
				Log.d("CEXX","CEXX => MyOrdersActivity => loadData => MsgWhatLoadAll => offset : " + offset);
				HiPhoneShoppingHttpHandler.getInstance()
					.getOrderQuery(handler, MsgWhatLoadAll, offset, count, -1);
				mManagerAll.loadStart();
			}else if(msgWhat == MsgWhatLoadNoPayment){
				if(isLoadingNoPayment){
					return ;
				}
				isLoadingNoPayment = true;
				
				Log.d("CEXX","CEXX => MyOrdersActivity => loadData => MsgWhatLoadNoPayment");
				int offset = dataListNoPayment.size();
				int count = offset == 0 ? FirstLoadCount: LoadMoreCount;
				Log.d("CEXX","CEXX => MyOrdersActivity => loadData => MsgWhatLoadNoPayment => offset : " + offset);
				HiPhoneShoppingHttpHandler.getInstance()
						.getOrderQuery(handler, MsgWhatLoadNoPayment, offset, count, 1);
				mManagerNoPayment.loadStart();
			}else if(msgWhat == MsgWhatLoadNoReceiving){
				if(isLoadingNoReceiving){
					return ;
				}
				isLoadingNoReceiving = true;
				
				Log.d("CEXX","CEXX => MyOrdersActivity => loadData => MsgWhatLoadNoReceiving");
				int offset = dataListNoReceiving.size();
				int count = offset == 0 ? FirstLoadCount: LoadMoreCount;
				Log.d("CEXX","CEXX => MyOrdersActivity => loadData => MsgWhatLoadNoReceiving => offset : " + offset);
				HiPhoneShoppingHttpHandler.getInstance()
						.getOrderQuery(handler, MsgWhatLoadNoReceiving, offset, count, 6);
				mManagerNoReceiving.loadStart();
			}else if(msgWhat == MsgWhatLoadCustomerService){
				if(isLoadingCustomerService){
					return ;
				}
				isLoadingCustomerService = true;
				
				Log.d("CEXX","CEXX => MyOrdersActivity => loadData => MsgWhatLoadCustomerService");
				int offset = dataListCustomerService.size();
				int count = offset == 0 ? FirstLoadCount: LoadMoreCount;
				Log.d("CEXX","CEXX => MyOrdersActivity => loadData => MsgWhatLoadCustomerService => offset : " + offset);
				HiPhoneShoppingHttpHandler.getInstance()
						.getOrderQuery(handler, MsgWhatLoadCustomerService, offset, count, 9);
				mManagerCustomerService.loadStart();
			}
		}
		
		/**
		 * Removes the first order with this id from each of the four lists and refreshes only the
		 * tabs that held it. The total counts are not changed.
		 */
		public void deleted(long orderId){
			for(OrderBrief ob : dataListAll){
				if(ob.getOrderId()==orderId){
					dataListAll.remove(ob);
					mManagerAll.refreshData(dataListAll);
					// The break ends the loop right after the removal. Continuing an enhanced-for
					// loop over a list after removing from it would throw
					// ConcurrentModificationException.
					break;
				}
			}
			for(OrderBrief ob : dataListNoPayment){
				if(ob.getOrderId()==orderId){
					dataListNoPayment.remove(ob);
					mManagerNoPayment.refreshData(dataListNoPayment);
					break;
				}
			}
			for(OrderBrief ob : dataListNoReceiving){
				if(ob.getOrderId()==orderId){
					dataListNoReceiving.remove(ob);
					mManagerNoReceiving.refreshData(dataListNoReceiving);
					break;
				}
			}
			for(OrderBrief ob : dataListCustomerService){
				if(ob.getOrderId()==orderId){
					dataListCustomerService.remove(ob);
					mManagerCustomerService.refreshData(dataListCustomerService);
					break;
				}
			}
		}
		
		/**
		 * Unlike the pull-refresh variant, this also empties the shown rows and clears
		 * isDataInitialized, so the tab's next notifyDisplayed fetches the first page again.
		 */
		public void resetAll(){
			dataListAll.clear();
			mManagerAll.refreshData(dataListAll);
			mManagerAll.isDataInitialized = false;
		}
		
		public void resetNoPayment(){
			dataListNoPayment.clear();
			mManagerNoPayment.refreshData(dataListNoPayment);
			mManagerNoPayment.isDataInitialized = false;
		}
		
		/**
		 * Clears only the stored rows, so the offset drops to 0. The rows on screen stay until the
		 * reply arrives and refreshData replaces them.
		 */
		public void resetForPullRefreshAll(){
			dataListAll.clear();
		}
		
		public void resetForPullRefreshNoPayment(){
			dataListNoPayment.clear();
		}
		
		public void resetForPullRefreshNoReceiving(){
			dataListNoReceiving.clear();
		}
		
		public void resetForPullRefreshCustomerService(){
			dataListCustomerService.clear();
		}
		
		private void dataAllRetrieved(Object dataObj){
			// Cleared first so that a failed or empty reply still lets the tab load again.
			isLoadingAll = false;
			
			boolean successful = false;
			if (dataObj != null) {
				OrderInfoListReply reply = (OrderInfoListReply) dataObj;
				int resultCode = reply.getResultCode();
				if (resultCode == 0) {
					List<OrderBrief> list = reply.getOrderBriefs();
					// A reply counts as successful with result code 0 and an order list, even an
					// empty one. An empty page adds nothing, but the shown rows and the total count
					// follow the stored list and the reply. loadFinish still runs so the spinner
					// and flags are reset.
					if (list != null) {
						successful = true;
						dataListAll.addAll(list);
						// The pending-payment list is checked against every received page,
						// whichever tab asked for it.
						dropSettledPayPending(list);
						totalCountAll = reply.getCount();
						Log.d("CEXX","CEXX => MyOrdersActivity => dataAllRetrieved => totalCountAll : " + totalCountAll);
					}
				}
			}

			Log.d("CEXX","CEXX => MyOrdersActivity => dataAllRetrieved => successful : " + successful);
			// On failure the stored rows and total count keep their earlier values, so the tab
			// goes on showing the last good data.
			if (successful) {
				mManagerAll.refreshData(dataListAll);
			}else{
				if (dataObj != null) {
					OrderInfoListReply reply = (OrderInfoListReply) dataObj;
					ErrorInfo errorInfo = reply.getErrorInfo();
					if (errorInfo != null) {
						Log.d("CEXX","CEXX => MyOrdersActivity => dataAllRetrieved => errorCode : " + errorInfo.getErrorCode());
						Log.d("CEXX","CEXX => MyOrdersActivity => dataAllRetrieved => errorName : " + errorInfo.getErrorName());
					}
				}
			}
			
			// Runs on success and failure alike, so the refresh indicator, spinners and load-more
			// state are always reset after a reply.
			mManagerAll.loadFinish();
		}

		private void dataNoPaymentRetrieved(Object dataObj){
			// Same flow as dataAllRetrieved, applied to the unpaid tab's list, total and manager.
			isLoadingNoPayment = false;
			
			boolean successful = false;
			if (dataObj != null) {
				OrderInfoListReply reply = (OrderInfoListReply) dataObj;
				int resultCode = reply.getResultCode();
				if (resultCode == 0) {
					List<OrderBrief> list = reply.getOrderBriefs();
					if (list != null) {
						successful = true;
						dataListNoPayment.addAll(list);
						dropSettledPayPending(list);
						totalCountNoPayment = reply.getCount();
						Log.d("CEXX","CEXX => MyOrdersActivity => dataAllRetrieved => totalCountNoPayment : " + totalCountNoPayment);
					}
				}
			}

			Log.d("CEXX","CEXX => MyOrdersActivity => dataNoPaymentRetrieved => successful : " + successful);
			if (successful) {
				mManagerNoPayment.refreshData(dataListNoPayment);
			}else{
				if (dataObj != null) {
					OrderInfoListReply reply = (OrderInfoListReply) dataObj;
					ErrorInfo errorInfo = reply.getErrorInfo();
					if (errorInfo != null) {
						Log.d("CEXX","CEXX => MyOrdersActivity => dataNoPaymentRetrieved => errorCode : " + errorInfo.getErrorCode());
						Log.d("CEXX","CEXX => MyOrdersActivity => dataNoPaymentRetrieved => errorName : " + errorInfo.getErrorName());
					}
				}
			}
			
			mManagerNoPayment.loadFinish();
		}

		private void dataNoReceivingRetrieved(Object dataObj){
			// Same flow as dataAllRetrieved, applied to this tab's list, total and manager.
			isLoadingNoReceiving = false;
			
			boolean successful = false;
			if (dataObj != null) {
				OrderInfoListReply reply = (OrderInfoListReply) dataObj;
				int resultCode = reply.getResultCode();
				if (resultCode == 0) {
					List<OrderBrief> list = reply.getOrderBriefs();
					if (list != null) {
						successful = true;
						dataListNoReceiving.addAll(list);
						dropSettledPayPending(list);
						totalCountNoReceiving = reply.getCount();
						Log.d("CEXX","CEXX => MyOrdersActivity => dataAllRetrieved => totalCountNoReceiving : " + totalCountNoReceiving);
					}
				}
			}

			Log.d("CEXX","CEXX => MyOrdersActivity => dataNoReceivingRetrieved => successful : " + successful);
			if (successful) {
				mManagerNoReceiving.refreshData(dataListNoReceiving);
			}else{
				if (dataObj != null) {
					OrderInfoListReply reply = (OrderInfoListReply) dataObj;
					ErrorInfo errorInfo = reply.getErrorInfo();
					if (errorInfo != null) {
						Log.d("CEXX","CEXX => MyOrdersActivity => dataNoReceivingRetrieved => errorCode : " + errorInfo.getErrorCode());
						Log.d("CEXX","CEXX => MyOrdersActivity => dataNoReceivingRetrieved => errorName : " + errorInfo.getErrorName());
					}
				}
			}
			
			mManagerNoReceiving.loadFinish();
		}

		private void dataCustomerServiceRetrieved(Object dataObj){
			// Same flow as dataAllRetrieved, applied to the customer-service tab's list, total and
			// manager.
			isLoadingCustomerService = false;
			
			boolean successful = false;
			if (dataObj != null) {
				OrderInfoListReply reply = (OrderInfoListReply) dataObj;
				int resultCode = reply.getResultCode();
				if (resultCode == 0) {
					List<OrderBrief> list = reply.getOrderBriefs();
					if (list != null) {
						successful = true;
						dataListCustomerService.addAll(list);
						dropSettledPayPending(list);
						totalCountCustomerService = reply.getCount();
						Log.d("CEXX","CEXX => MyOrdersActivity => dataAllRetrieved => totalCountCustomerService : " + totalCountCustomerService);
					}
				}
			}

			Log.d("CEXX","CEXX => MyOrdersActivity => dataCustomerServiceRetrieved => successful : " + successful);
			if (successful) {
				mManagerCustomerService.refreshData(dataListCustomerService);
			}else{
				if (dataObj != null) {
					OrderInfoListReply reply = (OrderInfoListReply) dataObj;
					ErrorInfo errorInfo = reply.getErrorInfo();
					if (errorInfo != null) {
						Log.d("CEXX","CEXX => MyOrdersActivity => dataCustomerServiceRetrieved => errorCode : " + errorInfo.getErrorCode());
						Log.d("CEXX","CEXX => MyOrdersActivity => dataCustomerServiceRetrieved => errorName : " + errorInfo.getErrorName());
					}
				}
			}
			
			mManagerCustomerService.loadFinish();
		}
	}
	
	/**
	 * Page and list for the all-orders tab. Its dataList is a copy of DataManager's list that the
	 * adapter reads; refreshData replaces that copy. Its flags record whether a first load has
	 * been asked for and which kind of load, pull or load-more, is in progress.
	 */
	private class ManagerAll implements AdapterView.OnItemClickListener, PullRefreshLayout2.OnRefreshListener, LoadMoreListView.OnLoadMoreListener{
		/**
		 * The adapter is built on this same list instance, so it must be cleared and refilled in
		 * place, never reassigned.
		 */
		List<OrderBrief> dataList = new ArrayList<OrderBrief>();
		boolean isDataInitialized = false;
		boolean isPullRefreshing = false;
		boolean isLoadingMore = false;
		
		View viewLayout;
		LinearLayout progressBarLl;
		TextView tvPromptFailed;
		
		LoadMoreListView listView;
		PullRefreshLayout2 pullRefreshLayout;
		MyOrdersAllListAdapter adapter;
		
		public ManagerAll() {
			viewLayout = LayoutInflater.from(MyOrdersActivity.this).inflate(R.layout.my_orders_all, null);
			progressBarLl = (LinearLayout)viewLayout.findViewById(R.id.loading_prompt_progressbar_ll);
			tvPromptFailed = (TextView)viewLayout.findViewById(R.id.loading_prompt_failed);
			listView = (LoadMoreListView)viewLayout.findViewById(R.id.my_orders_all_list);
			pullRefreshLayout = (PullRefreshLayout2)viewLayout.findViewById(R.id.my_orders_all_prl);
			
			tvPromptFailed.setText(R.string.my_orders_no_order);
			
			listView.setOnItemClickListener(this);
			listView.setOnLoadListener(this);
			listView.setAutoLoadMore(true);
			// Load-more stays off until loadFinish finds fewer rows shown than the server total.
			listView.setCanLoadMore(false);
			pullRefreshLayout.setOnRefreshListener(this);
			
			adapter = new MyOrdersAllListAdapter(MyOrdersActivity.this, dataList);
			listView.setAdapter(adapter);
		}

		public void refreshData(List<OrderBrief> allList){
			dataList.clear();
			dataList.addAll(allList);
			adapter.notifyDataSetChanged();
		}

		/**
		 * Only the first call after creation or after a reset starts a load. Later calls only stop
		 * a stale refresh indicator when no pull refresh is running.
		 */
		public void notifyDisplayed(){
			if(!isDataInitialized){
				isDataInitialized = true;
				mDataManager.loadData(DataManager.MsgWhatLoadAll);
			}
			
			if(!isPullRefreshing){
				pullRefreshLayout.setRefreshing(false);
			}
		}
		
		/**
		 * The page-level spinner and hiding of the empty prompt are only for first or reset loads;
		 * pull refresh and load-more have their own indicators.
		 */
		public void loadStart(){
			if(!isPullRefreshing && !isLoadingMore){
				progressBarLl.setVisibility(View.VISIBLE);
				tvPromptFailed.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Clears both load flags and shows the empty prompt when no rows remain, whether the reply
		 * succeeded or failed.
		 */
		public void loadFinish(){
			isPullRefreshing = false;
			isLoadingMore = false;
			pullRefreshLayout.setRefreshing(false);
			mManagerAll.progressBarLl.setVisibility(View.GONE);
			if(dataList.size()==0){
				tvPromptFailed.setVisibility(View.VISIBLE);
			}else{
				tvPromptFailed.setVisibility(View.GONE);
			}
			
			// Load more is offered only while fewer rows are shown than the server's total. For
			// example, with 20 shown of 45 it is enabled, and at 45 it is turned off. The total is
			// only updated by a successful reply.
			if(dataList.size() < mDataManager.totalCountAll){
				listView.setCanLoadMore(true);
			}else{
				listView.setCanLoadMore(false);
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			OrderBrief brief = dataList.get(position);
			// Recorded so onActivityResult knows which order the detail screen reported on.
			mOrderBriefToOrderDetail = brief;
			Intent intent = new Intent(MyOrdersActivity.this, OrderDetailActivity.class);
			intent.putExtra("key_order_sn", brief.getOrderSn());
			intent.putExtra("key_order_id", brief.getOrderId());
			intent.putExtra("key_order_status", brief.getOrderStatus());
			intent.putExtra("key_order_support_after_market", brief.getSupportAfterMarket());
			startActivityForResult(intent, RequestCodeOrderDetail);
		}
		
		// PullRefresh
		@Override
		public void onRefresh() {
			Log.d("CEXX","CEXX > ManagerAll > onRefresh");
			// A pull is refused while a load-more is pending; only the indicator is stopped, and
			// the stored rows are left as they are.
			if(isLoadingMore){
				pullRefreshLayout.setRefreshing(false);
				return;
			}
			isPullRefreshing = true;
			// Clearing first makes loadData request from offset 0. If a load for this tab is
			// already pending, loadData returns early and the pending reply is appended to the
			// now-empty list.
			mDataManager.resetForPullRefreshAll();
			mDataManager.loadData(DataManager.MsgWhatLoadAll);
		}
		
		// LoadMore
		@Override
		public void onLoadMore() {
			Log.d("CEXX","CEXX > ManagerAll > onLoadMore");
			// Set before loadData so loadStart skips the page spinner and a pull refresh is
			// refused until the reply.
			isLoadingMore = true;
			mDataManager.loadData(DataManager.MsgWhatLoadAll);
		}

		@Override
		public void onNoMore() {
			
		}
	}
	
	/**
	 * Same structure as ManagerAll, for the unpaid tab. Its list and first-load flag are also
	 * reset by refreshAfterPay.
	 */
	private class ManagerNoPayment implements AdapterView.OnItemClickListener, PullRefreshLayout2.OnRefreshListener, LoadMoreListView.OnLoadMoreListener{
		List<OrderBrief> dataList = new ArrayList<OrderBrief>();
		boolean isDataInitialized = false;
		boolean isPullRefreshing = false;
		boolean isLoadingMore = false;
		
		View viewLayout;
		LinearLayout progressBarLl;
		TextView tvPromptFailed;

		LoadMoreListView listView;
		PullRefreshLayout2 pullRefreshLayout;
		MyOrdersNoPaymentListAdapter adapter;
		
		public ManagerNoPayment() {
			viewLayout = LayoutInflater.from(MyOrdersActivity.this).inflate(R.layout.my_orders_no_payment, null);
			progressBarLl = (LinearLayout)viewLayout.findViewById(R.id.loading_prompt_progressbar_ll);
			tvPromptFailed = (TextView)viewLayout.findViewById(R.id.loading_prompt_failed);
			listView = (LoadMoreListView)viewLayout.findViewById(R.id.my_orders_no_payment_list);
			pullRefreshLayout = (PullRefreshLayout2)viewLayout.findViewById(R.id.my_orders_no_payment_prl);
			
			tvPromptFailed.setText(R.string.my_orders_no_order);
			
			listView.setOnItemClickListener(this);
			listView.setOnLoadListener(this);
			listView.setAutoLoadMore(true);
			listView.setCanLoadMore(false);
			pullRefreshLayout.setOnRefreshListener(this);
			
			adapter = new MyOrdersNoPaymentListAdapter(MyOrdersActivity.this, dataList);
			listView.setAdapter(adapter);
		}

		public void refreshData(List<OrderBrief> nopaymentList){
			dataList.clear();
			dataList.addAll(nopaymentList);
			adapter.notifyDataSetChanged();
		}
		
		public void notifyDisplayed(){
			// Also reached from refreshAfterPay when this tab is visible, after resetNoPayment has
			// cleared the flag.
			if(!isDataInitialized){
				isDataInitialized = true;
				mDataManager.loadData(DataManager.MsgWhatLoadNoPayment);
			}
			
			if(!isPullRefreshing){
				pullRefreshLayout.setRefreshing(false);
			}
		}
		
		public void loadStart(){
			if(!isPullRefreshing && !isLoadingMore){
				progressBarLl.setVisibility(View.VISIBLE);
				tvPromptFailed.setVisibility(View.GONE);
			}
		}
		
		public void loadFinish(){
			isPullRefreshing = false;
			isLoadingMore = false;
			pullRefreshLayout.setRefreshing(false);
			progressBarLl.setVisibility(View.GONE);
			if(dataList.size()==0){
				tvPromptFailed.setVisibility(View.VISIBLE);
			}else{
				tvPromptFailed.setVisibility(View.GONE);
			}
			
			// Compared with the unpaid total from the last successful reply.
			if(dataList.size() < mDataManager.totalCountNoPayment){
				listView.setCanLoadMore(true);
			}else{
				listView.setCanLoadMore(false);
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			OrderBrief brief = dataList.get(position);
			mOrderBriefToOrderDetail = brief;
			Intent intent = new Intent(MyOrdersActivity.this, OrderDetailActivity.class);
			intent.putExtra("key_order_sn", brief.getOrderSn());
			intent.putExtra("key_order_id", brief.getOrderId());
			intent.putExtra("key_order_status", brief.getOrderStatus());
			intent.putExtra("key_order_support_after_market", brief.getSupportAfterMarket());
			startActivityForResult(intent, RequestCodeOrderDetail);
		}
		
		// PullRefresh
		@Override
		public void onRefresh() {
			Log.d("CEXX","CEXX > ManagerNoPayment > onRefresh");
			// A pull during a load-more is ignored, apart from stopping the indicator.
			if(isLoadingMore){
				pullRefreshLayout.setRefreshing(false);
				return;
			}
			isPullRefreshing = true;
			mDataManager.resetForPullRefreshNoPayment();
			mDataManager.loadData(DataManager.MsgWhatLoadNoPayment);
		}
		
		// LoadMore
		@Override
		public void onLoadMore() {
			Log.d("CEXX","CEXX > ManagerNoPayment > onLoadMore");
			// Keeps the page spinner hidden and pull refresh blocked until the reply.
			isLoadingMore = true;
			mDataManager.loadData(DataManager.MsgWhatLoadNoPayment);
		}

		@Override
		public void onNoMore() {
			
		}
	}
	
	/**
	 * Same structure as ManagerAll, for the not-yet-received tab. Payment results do not reset it;
	 * only pull refresh reloads it after its first load.
	 */
	private class ManagerNoReceiving implements AdapterView.OnItemClickListener, PullRefreshLayout2.OnRefreshListener, LoadMoreListView.OnLoadMoreListener{
		List<OrderBrief> dataList = new ArrayList<OrderBrief>();
		boolean isDataInitialized = false;
		boolean isPullRefreshing = false;
		boolean isLoadingMore = false;
		
		View viewLayout;
		LinearLayout progressBarLl;
		TextView tvPromptFailed;
		
		LoadMoreListView listView;
		PullRefreshLayout2 pullRefreshLayout;
		MyOrdersNoReceivingListAdapter adapter;
		
		public ManagerNoReceiving() {
			viewLayout = LayoutInflater.from(MyOrdersActivity.this).inflate(R.layout.my_orders_no_receiving, null);
			progressBarLl = (LinearLayout)viewLayout.findViewById(R.id.loading_prompt_progressbar_ll);
			tvPromptFailed = (TextView)viewLayout.findViewById(R.id.loading_prompt_failed);
			listView = (LoadMoreListView)viewLayout.findViewById(R.id.my_orders_no_receiving_list);
			pullRefreshLayout = (PullRefreshLayout2)viewLayout.findViewById(R.id.my_orders_no_receiving_prl);
			
			tvPromptFailed.setText(R.string.my_orders_no_order);
			
			listView.setOnItemClickListener(this);
			listView.setOnLoadListener(this);
			listView.setAutoLoadMore(true);
			listView.setCanLoadMore(false);
			pullRefreshLayout.setOnRefreshListener(this);
			
			adapter = new MyOrdersNoReceivingListAdapter(MyOrdersActivity.this, dataList);
			listView.setAdapter(adapter);
		}

		public void refreshData(List<OrderBrief> noreceivingList){
			dataList.clear();
			dataList.addAll(noreceivingList);
			adapter.notifyDataSetChanged();
		}
		
		public void notifyDisplayed(){
			// The first time the tab is shown triggers the first page request.
			if(!isDataInitialized){
				isDataInitialized = true;
				mDataManager.loadData(DataManager.MsgWhatLoadNoReceiving);
			}
			
			if(!isPullRefreshing){
				pullRefreshLayout.setRefreshing(false);
			}
		}
		
		public void loadStart(){
			if(!isPullRefreshing && !isLoadingMore){
				progressBarLl.setVisibility(View.VISIBLE);
				tvPromptFailed.setVisibility(View.GONE);
			}
		}
		
		public void loadFinish(){
			isPullRefreshing = false;
			isLoadingMore = false;
			pullRefreshLayout.setRefreshing(false);
			progressBarLl.setVisibility(View.GONE);
			if(dataList.size()==0){
				tvPromptFailed.setVisibility(View.VISIBLE);
			}else{
				tvPromptFailed.setVisibility(View.GONE);
			}
			
			// Compared with this tab's total from the last successful reply.
			if(dataList.size() < mDataManager.totalCountNoReceiving){
				listView.setCanLoadMore(true);
			}else{
				listView.setCanLoadMore(false);
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			OrderBrief brief = dataList.get(position);
			mOrderBriefToOrderDetail = brief;
			Intent intent = new Intent(MyOrdersActivity.this, OrderDetailActivity.class);
			intent.putExtra("key_order_sn", brief.getOrderSn());
			intent.putExtra("key_order_id", brief.getOrderId());
			intent.putExtra("key_order_status", brief.getOrderStatus());
			intent.putExtra("key_order_support_after_market", brief.getSupportAfterMarket());
			startActivityForResult(intent, RequestCodeOrderDetail);
		}
		
		// PullRefresh
		@Override
		public void onRefresh() {
			Log.d("CEXX","CEXX > ManagerNoReceiving > onRefresh");
			// A pull during a load-more is ignored, apart from stopping the indicator.
			if(isLoadingMore){
				pullRefreshLayout.setRefreshing(false);
				return;
			}
			isPullRefreshing = true;
			mDataManager.resetForPullRefreshNoReceiving();
			mDataManager.loadData(DataManager.MsgWhatLoadNoReceiving);
		}
		
		// LoadMore
		@Override
		public void onLoadMore() {
			Log.d("CEXX","CEXX > ManagerNoReceiving > onLoadMore");
			isLoadingMore = true;
			mDataManager.loadData(DataManager.MsgWhatLoadNoReceiving);
		}

		@Override
		public void onNoMore() {
			
		}
	}
	
	/**
	 * Same structure as ManagerAll, for the customer-service tab. It is reloaded only on its first
	 * display or by pull refresh.
	 */
	private class ManagerCustomerService implements AdapterView.OnItemClickListener, PullRefreshLayout2.OnRefreshListener, LoadMoreListView.OnLoadMoreListener{
		List<OrderBrief> dataList = new ArrayList<OrderBrief>();
		boolean isDataInitialized = false;
		boolean isPullRefreshing = false;
		boolean isLoadingMore = false;

		View viewLayout;
		LinearLayout progressBarLl;
		TextView tvPromptFailed;

		LoadMoreListView listView;
		PullRefreshLayout2 pullRefreshLayout;
		MyOrdersCustomerServiceListAdapter adapter;

		public ManagerCustomerService() {
			viewLayout = LayoutInflater.from(MyOrdersActivity.this).inflate(R.layout.my_orders_customer_service, null);
			progressBarLl = (LinearLayout)viewLayout.findViewById(R.id.loading_prompt_progressbar_ll);
			tvPromptFailed = (TextView)viewLayout.findViewById(R.id.loading_prompt_failed);
			listView = (LoadMoreListView)viewLayout.findViewById(R.id.my_orders_customer_service_list);
			pullRefreshLayout = (PullRefreshLayout2)viewLayout.findViewById(R.id.my_orders_customer_service_prl);
			
			tvPromptFailed.setText(R.string.my_orders_no_order);
			
			listView.setOnItemClickListener(this);
			listView.setOnLoadListener(this);
			listView.setAutoLoadMore(true);
			listView.setCanLoadMore(false);
			pullRefreshLayout.setOnRefreshListener(this);

			adapter = new MyOrdersCustomerServiceListAdapter(MyOrdersActivity.this, dataList);
			listView.setAdapter(adapter);
		}

		public void refreshData(List<OrderBrief> customerServiceList){
			dataList.clear();
			dataList.addAll(customerServiceList);
			adapter.notifyDataSetChanged();
		}
		
		public void notifyDisplayed(){
			// The first time the tab is shown triggers the first page request.
			if(!isDataInitialized){
				isDataInitialized = true;
				mDataManager.loadData(DataManager.MsgWhatLoadCustomerService);
			}
			
			if(!isPullRefreshing){
				pullRefreshLayout.setRefreshing(false);
			}
		}
		
		public void loadStart(){
			if(!isPullRefreshing && !isLoadingMore){
				progressBarLl.setVisibility(View.VISIBLE);
				tvPromptFailed.setVisibility(View.GONE);
			}
		}
		
		public void loadFinish(){
			isPullRefreshing = false;
			isLoadingMore = false;
			pullRefreshLayout.setRefreshing(false);
			progressBarLl.setVisibility(View.GONE);
			if(dataList.size()==0){
				tvPromptFailed.setVisibility(View.VISIBLE);
			}else{
				tvPromptFailed.setVisibility(View.GONE);
			}
			
			// Compared with this tab's total from the last successful reply.
			if(dataList.size() < mDataManager.totalCountCustomerService){
				listView.setCanLoadMore(true);
			}else{
				listView.setCanLoadMore(false);
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			OrderBrief brief = dataList.get(position);
			mOrderBriefToOrderDetail = brief;
			Intent intent = new Intent(MyOrdersActivity.this, OrderDetailActivity.class);
			intent.putExtra("key_order_sn", brief.getOrderSn());
			intent.putExtra("key_order_id", brief.getOrderId());
			intent.putExtra("key_order_status", brief.getOrderStatus());
			intent.putExtra("key_order_support_after_market", brief.getSupportAfterMarket());
			startActivityForResult(intent, RequestCodeOrderDetail);
		}
		
		// PullRefresh
		@Override
		public void onRefresh() {
			Log.d("CEXX","CEXX > ManagerCustomerService > onRefresh");
			// A pull during a load-more is ignored, apart from stopping the indicator.
			if(isLoadingMore){
				pullRefreshLayout.setRefreshing(false);
				return;
			}
			isPullRefreshing = true;
			mDataManager.resetForPullRefreshCustomerService();
			mDataManager.loadData(DataManager.MsgWhatLoadCustomerService);
		}
		
		// LoadMore
		@Override
		public void onLoadMore() {
			Log.d("CEXX","CEXX > ManagerCustomerService > onLoadMore");
			isLoadingMore = true;
			mDataManager.loadData(DataManager.MsgWhatLoadCustomerService);
		}

		@Override
		public void onNoMore() {
			
		}
	}
}
