/*
 * Binds a list of order summaries to rows of the "my orders" screen and turns taps on each row's
 * action buttons into calls back into MyOrdersActivity or into new screens. getView reuses rows
 * through a ViewHolder, fills in the order number, goods count, amount, title and picture, and
 * hands status display to handleOrderStatus. handleOrderStatus picks the status text and which
 * buttons show. It checks, in order, whether the order is in the activity's pay-pending list, then
 * the cash-on-delivery flag, then the numeric order status. The same ViewHolder is the click
 * listener; it keeps the position from the last bind and looks the order up again in the same list
 * when a button is tapped.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CommonActivity;
import com.zalmevik.hiphone.shopping.activity.LogisticsCheckActivity;
import com.zalmevik.hiphone.shopping.activity.MyOrdersActivity;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hiphone.shopping.view.OrderCommentDialog;
import com.zalmevik.shopping.sdk.bean.OrderBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * A single class serves as both the list adapter and, through its inner holders, the per-row click
 * handler, so row binding and click handling share mDataList and mActivity.
 */
public class MyOrdersCustomerServiceListAdapter extends BaseAdapter{

	/**
	 * Supplies resources, the pay-pending list read on every bind, and the delete and pay actions
	 * triggered from row buttons.
	 */
	private MyOrdersActivity mActivity = null;
	/**
	 * The list passed in is stored as given; rows and click handlers both index into it by
	 * position, so it must not change between a bind and the click that follows.
	 */
	private List<OrderBrief> mDataList;
	
	
	public MyOrdersCustomerServiceListAdapter(MyOrdersActivity act, List<OrderBrief> list)
	{
		mActivity = act;
		mDataList = list;
	}
	
	public void release() {
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null list is treated as empty, giving zero rows.
		if(mDataList != null)
		{
			count = mDataList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		OrderBrief order = null;
		int size = mDataList.size();
		// Positions outside 0..size-1 yield null instead of an exception.
		if(position >= 0 && position < size)
		{
			order = mDataList.get(position);
		}
		return order;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder = null;
		// A fresh row is inflated only when no recycled view is offered; the holder is attached as
		// the tag so later binds can skip the view lookups.
		if(view == null){
			view = LayoutInflater.from(mActivity).inflate(R.layout.my_orders_list_item, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			// A recycled row keeps its holder and its click listeners; setPosition then retargets
			// those listeners to the order now shown.
			viewHolder = (ViewHolder)view.getTag();
		}
		
		//	第几项
		viewHolder.setPosition(position);
		
		OrderBrief order = mDataList.get(position);
		
		// 订单编号
		String formatStrOrderNum = mActivity.getResources().getString(R.string.my_orders_order_number);
		String orderNum = order.getOrderSn();
		// setText is called even for an empty number so a recycled row never keeps the previous
		// order's number.
		if(!TextUtils.isEmpty(orderNum)){
			viewHolder.getTvOrderNum().setText(String.format(formatStrOrderNum, orderNum));
		} else {
			viewHolder.getTvOrderNum().setText(String.format(formatStrOrderNum, ""));
		}

		// 订单状态 和 操作项
		handleOrderStatus(viewHolder, order);
	
		// 商品总数
		int goodsNum = order.getGoodsNumber();
		String formatStrGoodsNum = mActivity.getResources().getString(R.string.my_orders_item_goods_count);
		// The goods count is substituted into a format string resource, so the surrounding text
		// comes from resources.
		viewHolder.getTvGoodsCount().setText(String.format(formatStrGoodsNum, goodsNum));	
		
		// 总金额
		String rmbChar = mActivity.getResources().getString(R.string.order_detail_rmb_char);
		// The amount is turned into a string by concatenation, formatted by Utils.formatPrice and
		// prefixed with the currency character from resources.
		viewHolder.getTvAutallyPaid().setText(rmbChar 
				+ Utils.formatPrice(order.getOrderAmount()+""));

			//商品
			GoodsHolder gh = viewHolder.getListGoodsHolder().get(0);
			
			// 商品名称
			gh.getTvGoodsName().setText(order.getDisplayTitle());
			
			// 商品图片
			String picUrl = order.getPicture();
					
			// Each row shows only the first goods holder, the only one the ViewHolder creates, and
			// it carries the order's display title and picture.
			if(TextUtils.isEmpty(picUrl))
			{
				gh.getIvGoodsIcon().setImageResource(R.drawable.default_pic);
				
			} else {
				// The default picture is set before the asynchronous load so a recycled row
				// doesn't show the previous order's image while the new one loads.
				gh.getIvGoodsIcon().setImageResource(R.drawable.default_pic);
				HiPhoneApplication.loadImage(mActivity, gh.getIvGoodsIcon(), picUrl, 
					R.drawable.default_pic, R.drawable.default_pic);
			
			}
			
			// 商品发票标识+查看发票
			ImageView ivOrderInvoice = gh.getIvOrderInvoice();
			     //发票标示+查看发票按钮默认为隐藏
			     ivOrderInvoice.setVisibility(View.GONE);
			     // Both invoice views are hidden on every bind, so the invoice click branch can't
			     // be reached from this adapter's rows.
			     viewHolder.getTvViewInvoice().setVisibility(View.GONE);
			     // An order can be commented on once delivered (6, 8) or complete (7).
			     int status = order.getOrderStatus();
			     // Independent of the pay-pending and cash-on-delivery checks: status 6, 7 or 8
			     // shows the comment button, while status 5 or 9 hides it.
			     viewHolder.getTvOrderComment().setVisibility(status >= 6 && status <= 8 ? View.VISIBLE : View.GONE);
				   
		
		return view;
	}
	
	// 订单状态
	private void handleOrderStatus(ViewHolder viewHolder, OrderBrief order){
	
		// 待付款的列表
		List<OrderBrief> payPendingList = mActivity.mPayPendingList;
	
		// mPayPendingList must be non-null; the loop would throw otherwise.
		boolean isPayPendingData = false;
		// Linear scan matching on order id; the first match ends the search.
		for (OrderBrief orderState : payPendingList) {
			if(orderState.getOrderId() == order.getOrderId()){
				isPayPendingData = true;
				break;
			}
		} 
		
		// Membership in the pay-pending list takes precedence over the cash-on-delivery flag and
		// the status code.
		if(isPayPendingData){
			viewHolder.getTvOrderState().setText(mActivity.getResources().
				getString(R.string.my_orders_item_order_status_pay_pending));
			//隐藏删除按钮，隐藏物流查询
			viewHolder.getTvOrderDelete().setVisibility(View.GONE);
			viewHolder.getTvLogisticsCheck().setVisibility(View.GONE);
		
		} else {

			// 货到付款
			if(order.getCodFlag() == 1){ 
				// A cash-on-delivery order gets the same display whatever its status, for example
				// status 1 with flag 1 shows the pay-on-delivery text and a logistics-check button
				// rather than a pay button.
				viewHolder.getTvOrderState().setText(mActivity.getResources().
					getString(R.string.my_orders_item_order_status_pay_on_delivery));
				//显示删除按钮，显示物流查询
				viewHolder.getTvOrderDelete().setVisibility(View.VISIBLE);
				viewHolder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
				//设置物流查询按钮文本----"物流查询"
				viewHolder.getTvLogisticsCheck().setText(mActivity.getResources().
					getString(R.string.my_orders_logistics_check));
			
			} else {
				// Every branch sets both button visibilities, and each branch that shows the
				// logistics button also sets its text, so nothing carries over from a recycled
				// row.
				switch (order.getOrderStatus()) {
				// 未确认
				case 0: 	
					viewHolder.getTvOrderState().setText(mActivity.getResources().
						getString(R.string.my_orders_item_order_status_not_confirmed));
					//隐藏删除按钮，隐藏物流查询
					viewHolder.getTvOrderDelete().setVisibility(View.GONE);
					viewHolder.getTvLogisticsCheck().setVisibility(View.GONE);
					break;
					
				// 未付款	
				case 1: 
					// Here the logistics button is relabelled with the go-to-pay text; onClick
					// compares that label to decide between paying and opening logistics.
					viewHolder.getTvOrderState().setText(mActivity.getResources().
						getString(R.string.my_orders_item_order_status_nopayment));
					//显示删除按钮，显示物流查询
					viewHolder.getTvOrderDelete().setVisibility(View.VISIBLE);
					viewHolder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					//设置物流查询按钮文本----"去付款"
					viewHolder.getTvLogisticsCheck().setText(mActivity.getResources().
						getString(R.string.my_orders_go_to_pay));
					break;
					
				//交易关闭	
				case 2:
				case 3:
				case 9:
					// Codes 2, 3 and 9 share the closed-deal text, a delete button and no
					// logistics button.
					viewHolder.getTvOrderState().setText(mActivity.getResources().
						getString(R.string.my_orders_item_order_status_deal_close));
					//显示删除按钮，隐藏物流查询
					viewHolder.getTvOrderDelete().setVisibility(View.VISIBLE);
					viewHolder.getTvLogisticsCheck().setVisibility(View.GONE);
					break;
					
				//已退货	
				case 4: 	
					viewHolder.getTvOrderState().setText(mActivity.getResources().
						getString(R.string.my_orders_item_order_status_returned));
					//隐藏删除按钮，显示物流查询
					viewHolder.getTvOrderDelete().setVisibility(View.GONE);
					viewHolder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					//设置物流查询按钮文本----"物流查询"
					viewHolder.getTvLogisticsCheck().setText(mActivity.getResources().
						getString(R.string.my_orders_logistics_check));
					break;
					
				//已付款	
				case 5: 	
					viewHolder.getTvOrderState().setText(mActivity.getResources().
						getString(R.string.my_orders_item_order_status_paid));
					//隐藏删除按钮，隐藏物流查询
					viewHolder.getTvOrderDelete().setVisibility(View.GONE);
					viewHolder.getTvLogisticsCheck().setVisibility(View.GONE);
					break;
					
				//已发货	
				case 6: 	
					viewHolder.getTvOrderState().setText(mActivity.getResources().
						getString(R.string.my_orders_item_order_status_delivered));
					//隐藏删除按钮，显示物流查询
					viewHolder.getTvOrderDelete().setVisibility(View.GONE);
					viewHolder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					//设置物流查询按钮文本----"物流查询"
					viewHolder.getTvLogisticsCheck().setText(mActivity.getResources().
						getString(R.string.my_orders_logistics_check));
					
					break;
				
				//交易成功	
				case 7: 	
					viewHolder.getTvOrderState().setText(mActivity.getResources().
						getString(R.string.my_orders_item_order_status_deal_suc));
					//显示删除按钮，显示物流查询
					viewHolder.getTvOrderDelete().setVisibility(View.VISIBLE);
					viewHolder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					viewHolder.getTvLogisticsCheck().setText(mActivity.getResources().
						getString(R.string.my_orders_logistics_check));
					break;
					
				//部分已发货	
				case 8: 	
					viewHolder.getTvOrderState().setText(mActivity.getResources().
						getString(R.string.my_orders_item_order_status_delivered_partly));
					//隐藏删除按钮，显示物流查询
					viewHolder.getTvOrderDelete().setVisibility(View.GONE);
					viewHolder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					//设置物流查询按钮文本----"物流查询"
					viewHolder.getTvLogisticsCheck().setText(mActivity.getResources().
						getString(R.string.my_orders_logistics_check));
					
					break;
	
				// Unlisted status codes clear the state text and hide both buttons.
				default:
					// Clearing the text keeps a recycled row from showing the previous order's
					// status.
					viewHolder.getTvOrderState().setText("");
					viewHolder.getTvOrderDelete().setVisibility(View.GONE);
					viewHolder.getTvLogisticsCheck().setVisibility(View.GONE);
					break;
				}
			}
			
		}
	}
	
	/**
	 * Holds one row's child views, looked up lazily, and serves as the click listener for that
	 * row's four action buttons.
	 */
	private class ViewHolder implements View.OnClickListener{
		
		/**
		 * Set on every bind and read on click to pick the order from mDataList.
		 */
		private int position;
		private TextView tvOrderNum;
		private TextView tvOrderState;
		private TextView tvGoodsCount;
		private TextView tvAutallyPaid;
		private TextView tvOrderDelete;
		private TextView tvLogisticsCheck;	
		private TextView tvOrderComment;
		private TextView tvViewInvoice;
		private View contentView;
	
	  /**
	   * Only one entry is ever added, for the first goods area of the row.
	   */
	  private List<GoodsHolder> listGoodsHolder = new ArrayList<MyOrdersCustomerServiceListAdapter.GoodsHolder>();

		public ViewHolder(View view){
			contentView = view;	
			
			
				// Goods views are searched within this container, not the whole row.
				View viewGoods0 = contentView.findViewById(R.id.orders_item_goods_content_0);
				GoodsHolder gh0 = new GoodsHolder(viewGoods0);
				listGoodsHolder.add(gh0);
					
			
			
			// Registering the listeners also triggers the lazy lookups of these four buttons; this
			// happens once per inflated row.
			getTvOrderDelete().setOnClickListener(this);
			getTvLogisticsCheck().setOnClickListener(this);
			getTvOrderComment().setOnClickListener(this);
			getTvViewInvoice().setOnClickListener(this);
			
		}

		/**
		 * 设置第几个条目
		 * @param position
		 */
		public void setPosition(int position) {
			this.position = position;
		}

		
		public List<GoodsHolder> getListGoodsHolder() {
			return listGoodsHolder;
		}

		//订单号/状态/商品总数/实付款
		public TextView getTvOrderNum() {
			// Each getter looks its view up on first use and caches it, so later binds of a
			// recycled row skip findViewById.
			if(tvOrderNum == null)
			{
				tvOrderNum = (TextView)contentView.findViewById(R.id.orders_item_order_number);
			}
			return tvOrderNum;
		}
		
		public TextView getTvOrderState() {
			if(tvOrderState == null)
			{
				tvOrderState = (TextView)contentView.findViewById(R.id.orders_item_order_state);
			}
			return tvOrderState;
		}
		public TextView getTvGoodsCount() {
			if(tvGoodsCount == null)
			{
				tvGoodsCount = (TextView)contentView.findViewById(R.id.orders_item_total_goods_count);
			}
			return tvGoodsCount;
		}
		public TextView getTvAutallyPaid() {
			if(tvAutallyPaid == null)
			{
				tvAutallyPaid = (TextView)contentView.findViewById(R.id.orders_item_actually_paid_price);
			}
			return tvAutallyPaid;
		}
		//订单操作相关
		public TextView getTvOrderDelete() {
			if(tvOrderDelete == null)
			{
				tvOrderDelete = (TextView)contentView.findViewById(R.id.orders_item_operate_order_delete);
			}
			return tvOrderDelete;
		}
		
		public TextView getTvLogisticsCheck() {
			if(tvLogisticsCheck == null)
			{
				tvLogisticsCheck = (TextView)contentView.findViewById(R.id.orders_item_operate_logistics_check);
			}
			return tvLogisticsCheck;
		}
		
		public TextView getTvOrderComment() {
			if(tvOrderComment == null)
			{
				tvOrderComment = (TextView)contentView.findViewById(R.id.orders_item_operate_order_comment);
			}
			return tvOrderComment;
		}
		
		public TextView getTvViewInvoice() {
			if(tvViewInvoice == null)
			{
				tvViewInvoice = (TextView)contentView.findViewById(R.id.orders_item_operate_order_view_invoice);
			}
			return tvViewInvoice;
		}

		@Override
		public void onClick(View v) {
			
			
			
			// The clicked view is matched against the cached button views to decide the action.
			if(v.equals(getTvOrderDelete()))
			{
				
				// Uses the position from the last bind, so the order is the one currently
				// displayed in this row.
				OrderBrief order = mDataList.get(position);
				// 删除订单
				mActivity.delete(order);
			
			} else if(v.equals(getTvLogisticsCheck())){
				
				TextView tvBtn = (TextView)v;
				String payStr = mActivity.getResources().getString(R.string.my_orders_go_to_pay);
				String logisticsStr = mActivity.getResources().getString(R.string.my_orders_logistics_check);
				
				// The action depends on the button's current label, set in handleOrderStatus; a
				// label matching neither string does nothing.
				OrderBrief order = mDataList.get(position);
			
				//去付款
				if(payStr.equals(tvBtn.getText()))
				{
					// Hands the order to the activity's pay flow with the argument value 1.
					mActivity.pay(order, 1);
					
				} 
				//物流查询
				else if(logisticsStr.equals(tvBtn.getText()))
				{
					Intent intent  = new Intent(mActivity, LogisticsCheckActivity.class);
					// LogisticsCheckActivity receives only the order number, under the
					// "key_order_sn" key.
					intent.putExtra("key_order_sn", order.getOrderSn());
					mActivity.startActivity(intent);
					
				}
			} else if(v.equals(getTvOrderComment())){
				
				//订单评论
				OrderBrief order = mDataList.get(position);
				// The comment dialog is created with the order's id and number.
				new OrderCommentDialog(mActivity, order.getOrderId(), order.getOrderSn()).show();
				
			} else if(v.equals(getTvViewInvoice())){
				
				//查看发票
				OrderBrief order = mDataList.get(position);
				// Opens CommonActivity rather than a dedicated invoice screen.
				Intent intent = new Intent(mActivity, CommonActivity.class);
				// The web page code and the invoice URL are passed to CommonActivity as given.
				intent.putExtra("Page", CommonActivity.PAGE_WEB);
				intent.putExtra("URL",order.getInvViewUrl());
				mActivity.startActivity(intent);
				
			}
			
		}		
	}
	
	/**
	 * Wraps one goods area of a row and looks its child views up within that area on first use.
	 */
	private class GoodsHolder {
		
		private View contentView;
		private ImageView ivGoodsIcon;
		private TextView tvGoodsName;
		private TextView tvColorCategory;
		private TextView tvGoodsPrice;
		private TextView tvGoodsCount;
		private ImageView ivOrderInvoice;
		
		public GoodsHolder(View view){
			contentView = view;
		}
		
		public ImageView getIvGoodsIcon() {
			if(ivGoodsIcon == null)
			{
				ivGoodsIcon = (ImageView)contentView.findViewById(R.id.orders_item_goods_icon);
			}
			return ivGoodsIcon;
		}
		
		public TextView getTvGoodsName() {
			if(tvGoodsName == null)
			{
				tvGoodsName = (TextView)contentView.findViewById(R.id.orders_item_goods_name);
			}
			return tvGoodsName;
		}
		
		public TextView getTvColorCategory() {
			if(tvColorCategory == null)
			{
				tvColorCategory = (TextView)contentView.findViewById(R.id.orders_item_goods_color_category);
			}
			return tvColorCategory;
		}
		
		public TextView getTvGoodsPrice() {
			if(tvGoodsPrice == null)
			{
				tvGoodsPrice = (TextView)contentView.findViewById(R.id.orders_item_goods_price);
			}
			return tvGoodsPrice;
		}
		public TextView getTvGoodsCount() {
			if(tvGoodsCount == null)
			{
				tvGoodsCount = (TextView)contentView.findViewById(R.id.orders_item_goods_count);
			}
			return tvGoodsCount;
		}
		
		public ImageView getIvOrderInvoice() {
			if(ivOrderInvoice == null)
			{
				ivOrderInvoice = (ImageView)contentView.findViewById(R.id.iv_order_item_invoice);
			}
			return ivOrderInvoice;
		}
		
	}

}
