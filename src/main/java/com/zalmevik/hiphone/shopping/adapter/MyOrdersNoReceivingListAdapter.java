/*
 * Fills each row of the orders list from an OrderBrief in the caller's list. getView writes the
 * order number, goods count, paid amount and first goods title and picture, then handleOrderStatus
 * sets the status text and which of the delete and logistics buttons show. Each row's ViewHolder
 * is also the click listener for its buttons. On a click it reads the order at its stored position
 * and hands it to the activity, a logistics screen, a comment dialog or a web page. The logistics
 * button doubles as the pay button, and a click on it is told apart only by the text
 * handleOrderStatus last put on it. Pay-pending state comes from the activity's shared
 * mPayPendingList.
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

public class MyOrdersNoReceivingListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied. getCount treats null as empty, while getItem, getView and the
	 * click handler read it directly, so every position indexes this same list.
	 */
	private List<OrderBrief> mDataList;
	/**
	 * Supplies the inflater context, resources, the pay-pending list and the delete and pay
	 * actions that the buttons call.
	 */
	private MyOrdersActivity mActivity;

	public MyOrdersNoReceivingListAdapter(MyOrdersActivity activity,
			List<OrderBrief> dataList) {
		mActivity = activity;
		mDataList = dataList;
	}

	/**
	 * Holds no resources of its own and does nothing when called.
	 */
	public void release() {
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows empty instead of failing.
		int size = 0;
		if (mDataList != null) {
			size = mDataList.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		int size = mDataList.size();
		// Positions outside 0..size-1 give null rather than throwing: with 3 orders, both position
		// 3 and position -1 return null.
		if (position < 0 || position >= size) {
			return null;
		}
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View contentView = convertView;
		ViewHolder holder = null;
		// Reuses convertView when the list recycles a row and takes its ViewHolder from the tag.
		// Only a fresh inflate builds a holder and wires its click listeners.
		if (contentView == null) {
			contentView = LayoutInflater.from(mActivity).inflate(
					R.layout.my_orders_list_item, null);
			holder = new ViewHolder(contentView);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		// The holder's position must be refreshed on every bind, or a recycled row's buttons would
		// act on the order it showed before.
		holder.setPosition(position);
		OrderBrief orderBrief = mDataList.get(position);

		// Order number.
		{
			String string = mActivity.getResources().getString(
					R.string.my_orders_order_number);
			String orderNumber = orderBrief.getOrderSn();
			if (!TextUtils.isEmpty(orderNumber)) {
				holder.getTvOrderNum().setText(String.format(string, orderNumber));
			} else {
				// An empty or null order number still fills the format with an empty string, so
				// the label stays and no stale number from a recycled row remains.
				holder.getTvOrderNum().setText(String.format(string, ""));
			}
		}

		// Order state.
		handleOrderStatus(holder, orderBrief);

		// Total goods count
		{
			String string = mActivity.getResources().getString(
					R.string.my_orders_item_goods_count);
			int goodsCount = orderBrief.getGoodsNumber();
			holder.getTvGoodsCount().setText(String.format(string, goodsCount));
		}

		// Actually paid
		{
			String string = mActivity.getResources().getString(
					R.string.order_detail_rmb_char);
			// getOrderAmount() + "" turns the amount into a string for Utils.formatPrice, and the
			// currency character resource is put in front of the result.
			holder.getTvAutallyPaid().setText(
					string
							+ Utils.formatPrice(orderBrief
									.getOrderAmount() + ""));
		}

		// Order goods information
		{
			// Only one goods block is ever built (index 0), so a row shows the order's display
			// title and a single picture, not a line per item.
			GoodsHolder goodsHolder = holder.getListGoodsHolder().get(0);
			goodsHolder.getTvGoodsName().setText(
					orderBrief.getDisplayTitle());

			if (TextUtils.isEmpty(orderBrief
					.getPicture())) {
				goodsHolder.getIvGoodsIcon().setImageResource(R.drawable.default_pic);
			} else {
				// The default picture is set first so a recycled row does not keep the previous
				// order's image while the new one loads. loadImage is also given it as placeholder
				// and error image.
				goodsHolder.getIvGoodsIcon().setImageResource(R.drawable.default_pic);
				HiPhoneApplication.loadImage(
						mActivity, 
						goodsHolder.getIvGoodsIcon(), 
						orderBrief
								.getPicture(),
						R.drawable.default_pic, R.drawable.default_pic);
			}
			
			// The invoice icon and the view-invoice button are hidden for every row bound here.
			goodsHolder.getIvOrderInvoice().setVisibility(View.GONE);
			holder.getTvViewInvoice().setVisibility(View.GONE);
			// An order can be commented on once delivered (6, 8) or complete (7).
			int status = orderBrief.getOrderStatus();
			holder.getTvOrderComment().setVisibility(status >= 6 && status <= 8 ? View.VISIBLE : View.GONE);
		}

		return contentView;
	}

	/**
	 * Caches a row's views on first lookup and acts as the click listener for its four buttons.
	 * position is the index into mDataList of the order last bound to this row.
	 */
	private class ViewHolder implements View.OnClickListener {
		private TextView tvOrderNum;
		private TextView tvOrderState;
		private TextView tvGoodsCount;
		private TextView tvAutallyPaid;
		private TextView tvOrderDelete;
		private TextView tvLogisticsCheck;
		private TextView tvOrderComment;
		private TextView tvViewInvoice;
		private List<GoodsHolder> listGoodsHolder = new ArrayList<GoodsHolder>();
		private View contentView;
		private int position;

		public ViewHolder(View contentView) {
			this.contentView = contentView;
			// Wraps the single goods block. Registering the listeners below also forces the lookup
			// of each button view.
			View content = contentView.findViewById(R.id.orders_item_goods_content_0);

			GoodsHolder holder; 
			holder = new GoodsHolder(content);
			listGoodsHolder.add(holder);			

			// Launch the event processing
			getTvOrderDelete().setOnClickListener(this);
			getTvLogisticsCheck().setOnClickListener(this);
			getTvOrderComment().setOnClickListener(this);
			getTvViewInvoice().setOnClickListener(this);
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public List<GoodsHolder> getListGoodsHolder() {
			return listGoodsHolder;
		}

		/**
		 * 获取订单号码
		 * 
		 * @return orderNum
		 */
		public TextView getTvOrderNum() {
			// Each getter calls findViewById only on first use and returns the cached view after
			// that, so repeated binds of a recycled row cost no lookups.
			if (tvOrderNum == null) {
				tvOrderNum = (TextView) contentView
						.findViewById(R.id.orders_item_order_number);
			}
			return tvOrderNum;
		}

		/**
		 * 获取订单状态
		 * 
		 * @return orderState
		 */
		public TextView getTvOrderState() {
			if (tvOrderState == null) {
				tvOrderState = (TextView) contentView
						.findViewById(R.id.orders_item_order_state);
			}
			return tvOrderState;
		}

		/**
		 * 获取商品数量
		 * 
		 * @return goodsCount
		 */
		public TextView getTvGoodsCount() {
			if (tvGoodsCount == null) {
				tvGoodsCount = (TextView) contentView
						.findViewById(R.id.orders_item_total_goods_count);
			}
			return tvGoodsCount;
		}

		/**
		 * 获取实付金额
		 * 
		 * @return autallyPaid
		 */
		public TextView getTvAutallyPaid() {
			if (tvAutallyPaid == null) {
				tvAutallyPaid = (TextView) contentView
						.findViewById(R.id.orders_item_actually_paid_price);
			}
			return tvAutallyPaid;
		}

		/**
		 * 获取删除订单的按钮
		 * 
		 * @return orderDelete
		 */
		public TextView getTvOrderDelete() {
			if (tvOrderDelete == null) {
				tvOrderDelete = (TextView) contentView
						.findViewById(R.id.orders_item_operate_order_delete);
			}
			return tvOrderDelete;
		}

		/**
		 * 获取查询物流的按钮
		 * 
		 * @return logisticsCheck
		 */
		public TextView getTvLogisticsCheck() {
			if (tvLogisticsCheck == null) {
				tvLogisticsCheck = (TextView) contentView
						.findViewById(R.id.orders_item_operate_logistics_check);
			}
			return tvLogisticsCheck;
		}

		/**
		 * 获取查询评论的按钮
		 * 
		 * @return orderComment
		 */
		public TextView getTvOrderComment() {
			if (tvOrderComment == null) {
				tvOrderComment = (TextView) contentView
						.findViewById(R.id.orders_item_operate_order_comment);
			}
			return tvOrderComment;
		}

		/**
		 * 获取查询发票的按钮
		 * 
		 * @return viewInvoice
		 */
		public TextView getTvViewInvoice() {
			if (tvViewInvoice == null) {
				tvViewInvoice = (TextView) contentView
						.findViewById(R.id.orders_item_operate_order_view_invoice);
			}
			return tvViewInvoice;
		}

		@Override
		public void onClick(View view) {
			// Buttons are told apart by comparing the clicked view with the cached button views.
			// Each branch looks up the order by the position set at the last bind.
			if (view.equals(getTvOrderDelete())) {// 删除
				OrderBrief brief = mDataList.get(position);
				mActivity.delete(brief);
			} else if (view.equals(getTvLogisticsCheck())) {// 去付款或物流查询
				TextView tvBtn = (TextView) view;

				String payStr = mActivity.getResources().getString(R.string.my_orders_go_to_pay);
				String logisticsStr = mActivity.getResources().getString(R.string.my_orders_logistics_check);
				
				OrderBrief brief = mDataList.get(position);
				
				// One button serves both pay and logistics, chosen by its current text. Status 1
				// gives it the go-to-pay text, so a click calls pay(brief, 1). The logistics-check
				// text opens LogisticsCheckActivity with the order number under key_order_sn. Any
				// other text does nothing.
				if(payStr.equals(tvBtn.getText())){
					mActivity.pay(brief, 1);
				}
				else if(logisticsStr.equals(tvBtn.getText())){
					Intent logisticsIntent = new Intent(mActivity,LogisticsCheckActivity.class);
					logisticsIntent.putExtra("key_order_sn", brief.getOrderSn());
					mActivity.startActivity(logisticsIntent);
				}
			} else if (view.equals(getTvOrderComment())) {// 订单评论
				OrderBrief brief = mDataList.get(position);
				// The comment dialog gets both the order id and the order number of the clicked
				// row.
				new OrderCommentDialog(mActivity, brief.getOrderId(), brief.getOrderSn()).show();
			} else if (view.equals(getTvViewInvoice())) {// 查看发票
				OrderBrief brief = mDataList.get(position);
				Intent intent = new Intent(mActivity, CommonActivity.class);
				// The invoice opens in CommonActivity's web page mode, with the order's invoice
				// URL under the URL key.
				intent.putExtra("Page", CommonActivity.PAGE_WEB);
				intent.putExtra("URL", brief.getInvViewUrl());
				mActivity.startActivity(intent);
			}
		}

	}

	/**
	 * Looks up and caches the views inside one goods block on first use, the same way ViewHolder
	 * does for the whole row.
	 */
	private class GoodsHolder {
		private ImageView ivGoodsIcon;
		private TextView tvGoodsName;
		private TextView tvColorCategory;
		private TextView tvGoodsPrice;
		private TextView tvGoodsCount;
		private ImageView ivOrderInvoice;
		private View contentView;

		public GoodsHolder(View contentView) {
			this.contentView = contentView;
		}

		/**
		 * 获取商品头像
		 * 
		 * @return iconImageView
		 */
		public ImageView getIvGoodsIcon() {
			if (ivGoodsIcon == null) {
				ivGoodsIcon = (ImageView) contentView
						.findViewById(R.id.orders_item_goods_icon);
			}
			return ivGoodsIcon;
		}

		/**
		 * 获取商品名称
		 * 
		 * @return nameTextView
		 */
		public TextView getTvGoodsName() {
			if (tvGoodsName == null) {
				tvGoodsName = (TextView) contentView
						.findViewById(R.id.orders_item_goods_name);
			}
			return tvGoodsName;
		}

		/**
		 * 获取商品分类
		 * 
		 * @return colorCategoryTextView
		 */
		public TextView getTvColorCategory() {
			if (tvColorCategory == null) {
				tvColorCategory = (TextView) contentView
						.findViewById(R.id.orders_item_goods_color_category);
			}
			return tvColorCategory;
		}

		/**
		 * 获取商品价格
		 * 
		 * @return goodsPriceTextView
		 */
		public TextView getTvGoodsPrice() {
			if (tvGoodsPrice == null) {
				tvGoodsPrice = (TextView) contentView
						.findViewById(R.id.orders_item_goods_price);
			}
			return tvGoodsPrice;
		}

		/**
		 * 获取商品数量
		 * 
		 * @return goodsCountTextView
		 */
		public TextView getTvGoodsCount() {
			if (tvGoodsCount == null) {
				tvGoodsCount = (TextView) contentView
						.findViewById(R.id.orders_item_goods_count);
			}
			return tvGoodsCount;
		}

		public ImageView getIvOrderInvoice() {
			if (ivOrderInvoice == null) {
				ivOrderInvoice = (ImageView) contentView
						.findViewById(R.id.iv_order_item_invoice);
			}
			return ivOrderInvoice;
		}
	}

	/**
	 * Sets the status text and the two buttons in priority order: an order in the activity's
	 * pay-pending list first, then cash on delivery (CodFlag 1), then OrderStatus. Every branch
	 * sets the text and both buttons' visibility, so a recycled row never keeps the previous
	 * order's state.
	 */
	private void handleOrderStatus(ViewHolder holder, OrderBrief orderBrief) {
		boolean isPayPending = false;
		// Linear scan matching by order id; an empty pending list leaves isPayPending false. For
		// example, an order with status 1 that is found here shows the pay-pending text and no
		// buttons, though status 1 alone would show the pay button.
		for(OrderBrief brief : mActivity.mPayPendingList){
			if(brief.getOrderId() == orderBrief.getOrderId()){
				isPayPending = true;
				break;
			}
		}
		
		if(isPayPending){
			// 待付款
			holder.getTvOrderState().setText(
					mActivity.getResources()
							.getString(
									R.string.my_orders_item_order_status_pay_pending));
			holder.getTvOrderDelete().setVisibility(View.GONE);// 取消订单按钮
			holder.getTvLogisticsCheck().setVisibility(View.GONE);
		} else {

			/*
			 * CodFlag 为 1 表示货到付款，
			 * 否则按 OrderStatus 区分如下：
			 */
			if (orderBrief.getCodFlag() == 1) {
				// Cash on delivery overrides OrderStatus. Whatever the status, both buttons show,
				// and the second one carries the logistics-check text.
				holder.getTvOrderState()
						.setText(
								mActivity
										.getResources()
										.getString(
												R.string.my_orders_item_order_status_pay_on_delivery));
				holder.getTvOrderDelete().setVisibility(View.VISIBLE);// 取消订单按钮
				holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
				// 物流查询按钮
				holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
			} else {
				// A status not handled below (for example 10) clears the state text and hides both
				// buttons, so nothing the recycled row showed last stays visible.
				int state = orderBrief.getOrderStatus();
				if (state == 0) {// 未确认
					holder.getTvOrderState()
							.setText(
									mActivity
											.getResources()
											.getString(
													R.string.my_orders_item_order_status_not_confirmed));
					holder.getTvOrderDelete().setVisibility(View.GONE);// 取消订单按钮
					holder.getTvLogisticsCheck().setVisibility(View.GONE);
				} else if (state == 1) {// 未付款
					holder.getTvOrderState()
							.setText(
									mActivity
											.getResources()
											.getString(
													R.string.my_orders_item_order_status_nopayment));
					holder.getTvOrderDelete().setVisibility(View.VISIBLE);// 取消订单按钮
					// Only this status puts the go-to-pay text on the logistics button, and that
					// text is what routes its click to pay.
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					// 去付款按钮
					holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_go_to_pay));
				} else if ((state == 2) || (state == 3) || (state == 9)) {// 已取消
																			// 已作废
																			// 交易关闭

					holder.getTvOrderState()
							.setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_deal_close));
					// Statuses 2, 3 and 9 keep only the delete button.
					holder.getTvOrderDelete().setVisibility(View.VISIBLE);// 取消订单按钮
					holder.getTvLogisticsCheck().setVisibility(View.GONE);

				} else if (state == 4) {// 退货
					holder.getTvOrderState()
							.setText(
									mActivity
											.getResources()
											.getString(
													R.string.my_orders_item_order_status_returned));
					holder.getTvOrderDelete().setVisibility(View.GONE);// 取消订单按钮
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					// 物流查询按钮
					holder.getTvLogisticsCheck().setText(
								mActivity
										.getResources()
										.getString(
												R.string.my_orders_logistics_check));
				} else if (state == 5) {// 已付款
					holder.getTvOrderState().setText(
								mActivity.getResources().getString(
										R.string.my_orders_item_order_status_paid));
					holder.getTvOrderDelete().setVisibility(View.GONE);// 取消订单按钮
					holder.getTvLogisticsCheck().setVisibility(View.GONE);
				} else if (state == 6) {// 已发货
					holder.getTvOrderState().setText(
								mActivity.getResources().getString(
										R.string.my_orders_item_order_status_delivered));
					holder.getTvOrderDelete().setVisibility(View.GONE);// 取消订单按钮
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					// 物流查询按钮
					holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));

				} else if (state == 7) {// 交易成功
					holder.getTvOrderState()
							.setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_deal_suc));
					// Among the statuses, only 7 shows both the delete and the logistics buttons.
					holder.getTvOrderDelete().setVisibility(View.VISIBLE);// 取消订单按钮
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));

				} else if (state == 8) {// 部分发货
					holder.getTvOrderState()
							.setText(
									mActivity
											.getResources()
											.getString(
													R.string.my_orders_item_order_status_delivered_partly));
					holder.getTvOrderDelete().setVisibility(View.GONE);// 取消订单按钮
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					// 物流查询按钮
					holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));

				} else {
					holder.getTvOrderState().setText("");
					holder.getTvOrderDelete().setVisibility(View.GONE);// 取消订单按钮
					holder.getTvLogisticsCheck().setVisibility(View.GONE);
				}
			}
		}
	}

}
