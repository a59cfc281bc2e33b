/*
 * Shows a MyOrdersActivity order list in which each row has an order number, a status text, a
 * goods count, the paid amount and one goods block with the order's title and picture. The row's
 * buttons come from handleOrderStatus. An order found in the activity's mPayPendingList is shown
 * as awaiting payment whatever its own status. Otherwise the cash-on-delivery flag is checked,
 * then the status code. The logistics button doubles as "go to pay", and onClick chooses what to
 * do by the text handleOrderStatus put on it. Taps are passed to the activity (delete, pay) or
 * open the logistics screen, a comment dialog or an invoice web page.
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

public class MyOrdersAllListAdapter extends BaseAdapter{
	/**
	 * Typed as MyOrdersActivity rather than Activity because the adapter reads its mPayPendingList
	 * and calls its delete and pay methods.
	 */
	private MyOrdersActivity mActivity;
	/**
	 * Held by reference; the adapter only reads it.
	 */
	private List<OrderBrief> mDataList;
	

	public MyOrdersAllListAdapter(MyOrdersActivity activity,List<OrderBrief> list){
		mActivity = activity;
		mDataList = list;
	}
	
	public void release(){

	}

	
	@Override
	public int getCount() {
		int count = 0;
		if(mDataList != null){
			count = mDataList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int size = mDataList.size();
		
		// Out-of-range positions return null instead of throwing.
		if(position < 0 || position >= size){
			return null;
		}
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// Inflated once per recycled view; the ViewHolder is kept in the tag and reused.
		if(view == null){
			view = LayoutInflater.from(mActivity).inflate(R.layout.my_orders_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag(); 
		}
		// Refreshed on each bind because the holder's click handler uses position to find its
		// order.
		holder.setPosition(position);
		
		OrderBrief orderBrief = mDataList.get(position);
		
		String formatStrOrderNum = mActivity.getResources().getString(R.string.my_orders_order_number);
		String orderNumber = orderBrief.getOrderSn();
		// TextUtils.isEmpty is true for null or "", and either way the format is filled with "",
		// so the label still shows and the recycled row's old number is replaced.
		if(!TextUtils.isEmpty(orderNumber)){
			holder.getTvOrderNum().setText(String.format(formatStrOrderNum, orderNumber));
		}else{
			holder.getTvOrderNum().setText(String.format(formatStrOrderNum, ""));
		}
		
		// 订单状态
		handleOrderStatus(holder,orderBrief);
		
		// 共件商品
		String formatStrGoodsNum = mActivity.getResources().getString(R.string.my_orders_item_goods_count);
		int goodsCount = orderBrief.getGoodsNumber();
		holder.getTvGoodsCount().setText(String.format(formatStrGoodsNum, goodsCount));
		
		// 实付金额
		String strPrice = mActivity.getResources().getString(R.string.order_detail_rmb_char);
		// The amount is turned into a string with +"" before Utils.formatPrice, and the currency
		// string from resources goes in front.
		holder.getTvAutallyPaid().setText(strPrice + Utils.formatPrice(orderBrief.getOrderAmount()+""));

		
		// Only one GoodsHolder exists (index 0, built in the ViewHolder constructor), so each row
		// shows the order's display title and picture, not each goods item.
		GoodsHolder goodsHolder = holder.getListGoodsHolder().get(0);
		goodsHolder.getTvGoodsName().setText(orderBrief.getDisplayTitle());
		// Both branches set the placeholder first, so a recycled row does not keep the previous
		// order's picture; only a non-empty picture is then passed to loadImage.
		if(TextUtils.isEmpty(orderBrief.getPicture())){
			goodsHolder.getIvGoodsIcon().setImageResource(R.drawable.default_pic);
        }else{
        	goodsHolder.getIvGoodsIcon().setImageResource(R.drawable.default_pic);
        	HiPhoneApplication.loadImage(mActivity, goodsHolder.getIvGoodsIcon(), orderBrief.getPicture(), R.drawable.default_pic, R.drawable.default_pic);
        }
		
		// Both invoice views are hidden on every row bound here.
		goodsHolder.getIvOrderInvoice().setVisibility(View.GONE);
		holder.getTvViewInvoice().setVisibility(View.GONE);
		// An order can be commented on once delivered (6, 8) or complete (7).
		int status = orderBrief.getOrderStatus();
		holder.getTvOrderComment().setVisibility(status >= 6 && status <= 8 ? View.VISIBLE : View.GONE);

		return view;
	}
	
	
	// 订单状态
	private void handleOrderStatus(ViewHolder holder,OrderBrief orderBrief){
		
		// The order is matched to the activity's pay-pending list by order id; a match overrides
		// both the cash-on-delivery flag and the status code. The scan is linear per bind.
		boolean isPayPendingOrder = false; // 处于等待付款
		List<OrderBrief> payPendingList = mActivity.mPayPendingList;
		for(OrderBrief order : payPendingList){
			if(order.getOrderId() == orderBrief.getOrderId()){
				isPayPendingOrder = true;
				break;
			}
		}
		
		if(isPayPendingOrder){ //等待pay
			// 等待付款
			holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_pay_pending));
			holder.getTvOrderDelete().setVisibility(View.GONE);
			holder.getTvLogisticsCheck().setVisibility(View.GONE);
		}else if(orderBrief.getCodFlag() == 1){
			holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_pay_on_delivery));
			holder.getTvOrderDelete().setVisibility(View.VISIBLE);
			holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
			holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
		}else{
			// Each case sets the state text and both button visibilities, and sets the logistics
			// text when that button is shown, so a recycled row is fully reset. For example,
			// status 1 shows the button with the go-to-pay text, which onClick routes to pay.
			switch (orderBrief.getOrderStatus()) {
			case 0: // 未确认
				holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_not_confirmed));
				holder.getTvOrderDelete().setVisibility(View.GONE);
				holder.getTvLogisticsCheck().setVisibility(View.GONE);
				break;
			case 3: // 交易关闭
			case 2:
			case 9:
				holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_deal_close));
				holder.getTvOrderDelete().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setVisibility(View.GONE);
				break;
			case 1: // 未付款
				holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_nopayment));
				holder.getTvOrderDelete().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_go_to_pay));
				break;
			case 5: // 已付款（不需展示查看物流）
				holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_paid));
				holder.getTvOrderDelete().setVisibility(View.GONE);
				holder.getTvLogisticsCheck().setVisibility(View.GONE);
				break;
			case 6: // 已发货（需展示查看物流）
				holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_delivered));
				holder.getTvOrderDelete().setVisibility(View.GONE);
				holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
				break;
			case 7: // 成功完成
				holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_deal_suc));
				holder.getTvOrderDelete().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
				break;
			case 4: //已退货
				holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_returned));
				holder.getTvOrderDelete().setVisibility(View.GONE);
				holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
				break;
			case 8: //部分发货
				holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_delivered_partly));
				holder.getTvOrderDelete().setVisibility(View.GONE);
				holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
				break;
			// An unlisted status clears the state text and hides both buttons, so nothing a
			// recycled view last showed stays visible.
			default:
				holder.getTvOrderState().setText("");
				holder.getTvOrderDelete().setVisibility(View.GONE);
				holder.getTvLogisticsCheck().setVisibility(View.GONE);
				break;
			}
		}
	}
	
	/**
	 * Looks up each child view on first use and caches it, keeps one GoodsHolder for the goods
	 * block, and listens for taps on the four action buttons.
	 */
	private class ViewHolder implements View.OnClickListener{
		private View contentView;
		private TextView tvOrderNum;
		private TextView tvOrderState;
		private TextView tvGoodsCount;
		private TextView tvAutallyPaid;
		private TextView tvOrderDelete;
		private TextView tvLogisticsCheck;
		private TextView tvOrderComment;
		private TextView tvViewInvoice;
		
		private List<GoodsHolder> listGoodsHolder = new ArrayList<GoodsHolder>();
		
		private int position;
		
		public ViewHolder(View contentView)
		{
			this.contentView = contentView;
			
			// The goods block is found by its own id, and its GoodsHolder searches for child views
			// only within that block.
			View goodsContent = contentView.findViewById(R.id.orders_item_goods_content_0);
			GoodsHolder goodsHolder = new GoodsHolder(goodsContent);
			listGoodsHolder.add(goodsHolder);
			
			getTvOrderDelete().setOnClickListener(this);
			getTvLogisticsCheck().setOnClickListener(this);
			getTvOrderComment().setOnClickListener(this);
			getTvViewInvoice().setOnClickListener(this);
		}
		
		public void setPosition(int p){
			position = p;
		}
		
		public List<GoodsHolder> getListGoodsHolder(){
			return listGoodsHolder;
		}
		
		public TextView getTvOrderNum(){
			if(tvOrderNum == null){
				tvOrderNum = (TextView) contentView.findViewById(R.id.orders_item_order_number);
			}
			return tvOrderNum;
		}
		
		public TextView getTvOrderState(){
			if(tvOrderState == null){
				tvOrderState = (TextView)contentView.findViewById(R.id.orders_item_order_state);
			}
			return tvOrderState;
		}
		
		public TextView getTvGoodsCount(){
			if(tvGoodsCount == null){
				tvGoodsCount = (TextView)contentView.findViewById(R.id.orders_item_total_goods_count);
			}
			return tvGoodsCount;
		}
		
		public TextView getTvAutallyPaid(){
			if(tvAutallyPaid == null){
				tvAutallyPaid = (TextView)contentView.findViewById(R.id.orders_item_actually_paid_price);
			}
			return tvAutallyPaid;
		}
		
		public TextView getTvOrderDelete(){
			if(tvOrderDelete == null){
				tvOrderDelete = (TextView)contentView.findViewById(R.id.orders_item_operate_order_delete);
			}
			return tvOrderDelete;
		}
		
		public TextView getTvLogisticsCheck(){
			if(tvLogisticsCheck == null){
				tvLogisticsCheck = (TextView)contentView.findViewById(R.id.orders_item_operate_logistics_check);
			}
			return tvLogisticsCheck;
		}
		
		public TextView getTvOrderComment(){
			if(tvOrderComment == null){
				tvOrderComment = (TextView)contentView.findViewById(R.id.orders_item_operate_order_comment);
			}
			return tvOrderComment;
		}
		
		public TextView getTvViewInvoice(){
			if(tvViewInvoice == null){
				tvViewInvoice = (TextView)contentView.findViewById(R.id.orders_item_operate_order_view_invoice);
			}
			return tvViewInvoice;
		}
		
		

		@Override
		public void onClick(View view) {
			// Deletion is left entirely to the activity.
			if(view.equals(getTvOrderDelete())){
				OrderBrief orderBrief = mDataList.get(position);
				mActivity.delete(orderBrief);
			}else if(view.equals(getTvLogisticsCheck())){
				
				// The action is chosen by the button's current text: go-to-pay calls pay and the
				// logistics text opens the logistics screen. Any other text does nothing, so this
				// depends on the strings set in handleOrderStatus.
				TextView itemView = (TextView)view;
				String strGoToPay = mActivity.getResources().getString(R.string.my_orders_go_to_pay);
				String strCheckLogistics = mActivity.getResources().getString(R.string.my_orders_logistics_check);
				
				OrderBrief orderBrief = mDataList.get(position);
					
				if(strGoToPay.equals(itemView.getText())){
					// The order is handed to the activity's pay together with the value 1.
					mActivity.pay(orderBrief, 1);
				}else if(strCheckLogistics.equals(itemView.getText())){
					Intent intent = new Intent(mActivity,LogisticsCheckActivity.class);
					// The logistics screen gets only the order number, under key_order_sn.
					intent.putExtra("key_order_sn", orderBrief.getOrderSn());
					mActivity.startActivity(intent);
				}
			}else if(view.equals(getTvOrderComment())){
				OrderBrief orderBrief = mDataList.get(position);
				// The dialog is given both the order id and the order number.
				new OrderCommentDialog(mActivity, orderBrief.getOrderId(), orderBrief.getOrderSn()).show();
			}else if(view.equals(getTvViewInvoice())){
				OrderBrief orderBrief = mDataList.get(position);

				// CommonActivity opens in its web page mode with the order's invoice view URL as
				// the page to load.
				Intent intent = new Intent(mActivity,CommonActivity.class);
				intent.putExtra("Page", CommonActivity.PAGE_WEB);
				intent.putExtra("URL", orderBrief.getInvViewUrl());
				mActivity.startActivity(intent);
			}
		}
	}
	
	/**
	 * Wraps one goods block and finds each child view by id within that block on first use,
	 * caching it afterwards.
	 */
	private class GoodsHolder{
		private View contentView;
		private ImageView ivGoodsIcon;
		private ImageView ivOrderInvoice;
		private TextView tvGoodsName;
		private TextView tvColorCategory;
		private TextView tvGoodsPrice;
		private TextView tvGoodsCount;
		
		
		public GoodsHolder(View contentView)
		{
			this.contentView = contentView; 
		}
		
		public ImageView getIvGoodsIcon(){
			if(ivGoodsIcon == null){
				ivGoodsIcon = (ImageView)contentView.findViewById(R.id.orders_item_goods_icon);
			}
			return ivGoodsIcon;
		}
		
		public TextView getTvGoodsName(){
			if(tvGoodsName == null){
				tvGoodsName = (TextView)contentView.findViewById(R.id.orders_item_goods_name);
			}
			return tvGoodsName;
		}
		
		public TextView getTvColorCategory(){
			if(tvColorCategory == null){
				tvColorCategory = (TextView)contentView.findViewById(R.id.orders_item_goods_color_category);
			}
			return tvColorCategory;
		}
		
		public TextView getTvGoodsPrice(){
			if(tvGoodsPrice == null){
				tvGoodsPrice = (TextView)contentView.findViewById(R.id.orders_item_goods_price);
			}
			return tvGoodsPrice;
		}
		
		
		public TextView getTvGoodsCount(){
			if(tvGoodsCount == null){
				tvGoodsCount = (TextView)contentView.findViewById(R.id.orders_item_goods_count);
			}
			return tvGoodsCount;
		}
		
		public ImageView getIvOrderInvoice(){
			if(ivOrderInvoice == null){
				ivOrderInvoice = (ImageView) contentView.findViewById(R.id.iv_order_item_invoice);
			}
			return ivOrderInvoice;
		}
	}

}
