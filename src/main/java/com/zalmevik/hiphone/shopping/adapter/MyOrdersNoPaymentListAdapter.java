/*
 * Shows a list of order summaries, one row per order, and sends each row's button taps back to the
 * owning orders activity. getView inflates or reuses a row, then fills in the order number, goods
 * count, amount, title and picture. handleOrderStatus then picks the state text and which of the
 * delete and pay/logistics buttons show. Each row's ViewHolder caches its child views, listens to
 * all four buttons, and stores the row's position so a click can find its order in the data list.
 * The list is kept by reference, not copied, so the activity and the adapter share it.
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

public class MyOrdersNoPaymentListAdapter extends BaseAdapter 
{
	/**
	 * The owning activity supplies resources, the pay-pending list, and the delete and pay actions
	 * that the row buttons call.
	 */
	private MyOrdersActivity mActivity;
	/**
	 * The orders shown, in row order. It may be null, which getCount treats as no rows.
	 */
	private List<OrderBrief> mDataList;
	
	public MyOrdersNoPaymentListAdapter(MyOrdersActivity activity,List<OrderBrief> dataList)
	{
		mActivity = activity;
		mDataList = dataList;
	}
	
	public void release()
	{
	}
	@Override
	public int getCount() 
	{
		int count = 0;
		// A null list counts as zero rows, so the list shows nothing instead of failing.
		if (mDataList != null)
		{
			count = mDataList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) 
	{
		Object object = null;
		int size = mDataList.size();
		// Positions outside 0 to size minus one give null. With three orders, position 3 returns
		// null.
		if ((position >= 0) && (position < size))
		{
			object = mDataList.get(position);
		}

		return object;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View contentView = convertView;
		ViewHolder holder = null;
		// A row is inflated and given a new holder only when there is no recycled view. A recycled
		// view brings back the holder stored in its tag.
		if (contentView == null)
		{
			contentView = LayoutInflater.from(mActivity).inflate(R.layout.my_orders_list_item,null);
			holder = new ViewHolder(contentView);
			contentView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)contentView.getTag();
		}

		//set position
		holder.setPosition(position);

		// The position stored just above is what the holder's click handler uses later to find
		// this same order in mDataList.
		OrderBrief brief = mDataList.get(position);

		//set order number
		String formatStrOrderNum = mActivity.getResources().getString(R.string.my_orders_order_number);
		String orderNum = brief.getOrderSn();
		// TextUtils.isEmpty catches null as well as empty. Either way the label is still
		// formatted, with an empty value, so a recycled row never keeps the previous order's
		// number.
		if (!TextUtils.isEmpty(orderNum))
		{
			holder.getTvOrderNum().setText(String.format(formatStrOrderNum, orderNum));
		}
		else
		{
			holder.getTvOrderNum().setText(String.format(formatStrOrderNum, ""));
		}
		//set order status
		handleOrderStatus(holder,brief);
		//get total goods count
		String formatStrGoodsNum = mActivity.getResources().getString(R.string.my_orders_item_goods_count);
		int goodsNum = brief.getGoodsNumber();
		// The count is passed as an int, so the format resource must take an integer placeholder.
		holder.getTvGoodsCount().setText(String.format(formatStrGoodsNum, goodsNum));
		//get total autally paid price
		String rmbChar = mActivity.getResources().getString(R.string.order_detail_rmb_char);
		// The amount is turned into text by string concatenation before it goes to formatPrice.
		// The currency character string is put in front of the result.
		holder.getTvAutallyPaid().setText(rmbChar + Utils.formatPrice(brief.getOrderAmount()+""));
		//display goods data
		GoodsHolder goodsHolder = holder.getListGoodsHolder().get(0);
		goodsHolder.getTvGoodsName().setText(brief.getDisplayTitle());
		//set icon
		if (TextUtils.isEmpty(brief.getPicture()))
		{
			goodsHolder.getIvGoodsIcon().setImageResource(R.drawable.default_pic);
		}
		else
		{
			// The placeholder is set before loading so a recycled row does not keep the previous
			// order's picture. The same placeholder is also passed twice to loadImage.
			goodsHolder.getIvGoodsIcon().setImageResource(R.drawable.default_pic);
			HiPhoneApplication.loadImage(mActivity,goodsHolder.getIvGoodsIcon(),brief.getPicture(),
					R.drawable.default_pic,R.drawable.default_pic);
		}
		
		// The invoice icon and the view-invoice button are hidden on every bind, so no recycled
		// row shows them.
		goodsHolder.getIvOrderInvoice().setVisibility(View.GONE);
		holder.getTvViewInvoice().setVisibility(View.GONE);
		// An order can be commented on once delivered (6, 8) or complete (7).
		int status = brief.getOrderStatus();
		// This visibility depends on status alone. It applies even to pay-pending and codFlag 1
		// rows, which handleOrderStatus handles before looking at status.
		holder.getTvOrderComment().setVisibility(status >= 6 && status <= 8 ? View.VISIBLE : View.GONE);

		return contentView;
	}
	
	/**
	 * Every branch sets both button visibilities, because a recycled row would otherwise keep the
	 * buttons of the row it showed last. Statuses 2, 3 and 9 all show the same closed text and
	 * hide only the logistics button. A status outside 0 to 9 clears the text and hides both
	 * buttons.
	 */
	private void handleOrderStatus(ViewHolder holder,OrderBrief brief)
	{
		boolean isPayPending = false;

		// Pay-pending comes first. A match by order id in the activity's list shows the pending
		// text and hides both buttons, whatever the flag or status.
		for (OrderBrief ob : mActivity.mPayPendingList)
		{
			if (ob.getOrderId() == brief.getOrderId())
			{
				isPayPending=true;
				break;
			}
		}
		if (isPayPending)
		{
			holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_pay_pending));
			holder.getTvOrderDelete().setVisibility(View.GONE);
			holder.getTvLogisticsCheck().setVisibility(View.GONE);
		}
		else 
		{
			//货到付款订单
			if (brief.getCodFlag() == 1)
			{
				// With codFlag 1 the status is never read. The row always offers delete and a
				// logistics-check button.
				holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_pay_on_delivery));
				holder.getTvOrderDelete().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
				holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
			}
			else
			{
				// The status decides only for rows that are neither pay-pending nor codFlag 1.
				int status = brief.getOrderStatus();
				//未确认
				if (status == 0)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_not_confirmed));
					holder.getTvOrderDelete().setVisibility(View.GONE);
					holder.getTvLogisticsCheck().setVisibility(View.GONE);
				}
				//未付款
				else if (status == 1)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_nopayment));
					holder.getTvOrderDelete().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					// Status 1 reuses the logistics button as a pay button. onClick tells the two
					// uses apart by this label text, so the label set here and the strings
					// compared there must stay the same resources.
					holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_go_to_pay));
				}
				else if (status == 2)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_deal_close));
					holder.getTvOrderDelete().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setVisibility(View.GONE);
				}
				else if (status == 9)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_deal_close));
					holder.getTvOrderDelete().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setVisibility(View.GONE);
				}
				else if (status == 3)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_deal_close));
					holder.getTvOrderDelete().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setVisibility(View.GONE);
				}
				//已退货
				else if (status == 4)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_returned));
					holder.getTvOrderDelete().setVisibility(View.GONE);
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
				}
				//已支付
				else if (status == 5)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_paid));
					holder.getTvOrderDelete().setVisibility(View.GONE);
					holder.getTvLogisticsCheck().setVisibility(View.GONE);
				}
				else if (status == 6)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_delivered));
					holder.getTvOrderDelete().setVisibility(View.GONE);
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
				}
				//已完成
				else if (status == 7)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_deal_suc));
					holder.getTvOrderDelete().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
				}
				else if (status == 8)
				{
					holder.getTvOrderState().setText(mActivity.getResources().getString(R.string.my_orders_item_order_status_delivered_partly));
					holder.getTvOrderDelete().setVisibility(View.GONE);
					holder.getTvLogisticsCheck().setVisibility(View.VISIBLE);
					holder.getTvLogisticsCheck().setText(mActivity.getResources().getString(R.string.my_orders_logistics_check));
				}
				else
				{
					holder.getTvOrderState().setText("");
					holder.getTvOrderDelete().setVisibility(View.GONE);
					holder.getTvLogisticsCheck().setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * A per-row holder stored in the row view's tag. It lives as long as the row view and is
	 * rebound to a new position each time the row is recycled.
	 */
	private class ViewHolder implements View.OnClickListener
	{
		private View contentView;
		private TextView tvOrderNum;
		private TextView tvOrderState;
		private TextView tvGoodsCount;
		private TextView tvAutallyPaid;
		private TextView tvOrderDelete;
		private TextView tvLogisticsCheck;
		private TextView tvOrderComment;
		private TextView tvViewInvoice;
		/**
		 * Holds the single GoodsHolder built in the constructor for the first goods slot.
		 */
		private List<GoodsHolder> listGoodsHolder = new ArrayList<GoodsHolder>();
		/**
		 * The last bound position, which getView updates before filling the row's data.
		 */
		private int position;
		
		public ViewHolder(View contentView)
		{
			this.contentView = contentView;
			View goodsContent = contentView.findViewById(R.id.orders_item_goods_content_0);
			GoodsHolder goodsHolder = new GoodsHolder(goodsContent);
			listGoodsHolder.add(goodsHolder);
			
			// One listener per holder covers all four buttons. onClick tells them apart by
			// comparing the tapped view with each cached button.
			getTvOrderDelete().setOnClickListener(this);
			getTvLogisticsCheck().setOnClickListener(this);
			getTvOrderComment().setOnClickListener(this);
			getTvViewInvoice().setOnClickListener(this);
		}
		
		public void setPosition(int position)
		{
			this.position = position;
		}
		
		public List<GoodsHolder> getListGoodsHolder()
		{
			return listGoodsHolder;
		}
		
		public TextView getTvOrderNum()
		{
			// Each getter looks up its view on first use and caches it, so later binds of a
			// recycled row skip the search.
			if (null == tvOrderNum)
			{
				tvOrderNum = (TextView)contentView.findViewById(R.id.orders_item_order_number);
			}
			return tvOrderNum;
		}
		
		public TextView getTvOrderState()
		{
			if (null == tvOrderState)
			{
				tvOrderState = (TextView)contentView.findViewById(R.id.orders_item_order_state);
			}
			return tvOrderState;
		}
		
		public TextView getTvGoodsCount()
		{
			if (null == tvGoodsCount)
			{
				tvGoodsCount = (TextView)contentView.findViewById(R.id.orders_item_total_goods_count);
			}
			return tvGoodsCount;
		}
		
		public TextView getTvAutallyPaid()
		{
			if (null == tvAutallyPaid)
			{
				tvAutallyPaid = (TextView)contentView.findViewById(R.id.orders_item_actually_paid_price);
			}
			return tvAutallyPaid;
		}
		
		public TextView getTvOrderDelete()
		{
			if (null == tvOrderDelete)
			{
				tvOrderDelete = (TextView)contentView.findViewById(R.id.orders_item_operate_order_delete);
			}
			return tvOrderDelete;
		}
		
		public TextView getTvLogisticsCheck()
		{
			if (null == tvLogisticsCheck)
			{
				tvLogisticsCheck = (TextView)contentView.findViewById(R.id.orders_item_operate_logistics_check);
			}
			return tvLogisticsCheck;
		}
		
		public TextView getTvOrderComment()
		{
			if (null == tvOrderComment)
			{
				tvOrderComment = (TextView)contentView.findViewById(R.id.orders_item_operate_order_comment);
			}
			return tvOrderComment;
		}
		
		public TextView getTvViewInvoice()
		{
			if (null == tvViewInvoice)
			{
				tvViewInvoice = (TextView)contentView.findViewById(R.id.orders_item_operate_order_view_invoice);
			}
			return tvViewInvoice;
		}

		@Override
		public void onClick(View v) 
		{
			// The order is read from mDataList at click time using the last bound position. It
			// matches the order this row shows only while the list is unchanged since the bind.
			if (v.equals(getTvOrderDelete()))
			{
				//delete
				OrderBrief brief = mDataList.get(position);
				mActivity.delete(brief);
			}
			else if (v.equals(getTvLogisticsCheck()))
			{
				TextView tvBtn = (TextView)v;
				//pay or logistics check
				String payStr = mActivity.getResources().getString(R.string.my_orders_go_to_pay);
				String logisticsStr = mActivity.getResources().getString(R.string.my_orders_logistics_check);
				OrderBrief brief = mDataList.get(position);
				//pay
				if (payStr.equals(tvBtn.getText()))
				{
					mActivity.pay(brief,1);
				}
				//logistics
				else if (logisticsStr.equals(tvBtn.getText()))
				{
					Intent intent = new Intent(mActivity,LogisticsCheckActivity.class);
					// The logistics screen receives the order number under the key key_order_sn.
					intent.putExtra("key_order_sn", brief.getOrderSn());
					mActivity.startActivity(intent);
				}
			}
			else if (v.equals(getTvOrderComment()))
			{
				OrderBrief brief = mDataList.get(position);
				// The comment dialog is built with both the order id and the order number of the
				// tapped row.
				new OrderCommentDialog(mActivity, brief.getOrderId(), brief.getOrderSn()).show();
			}
			else if (v.equals(getTvViewInvoice()))
			{
				//view invoice
				OrderBrief brief = mDataList.get(position);
				Intent intent = new Intent(mActivity,CommonActivity.class);
				// The invoice page receives the web page code and the order's invoice URL.
				intent.putExtra("Page", CommonActivity.PAGE_WEB);
				intent.putExtra("URL", brief.getInvViewUrl());
				mActivity.startActivity(intent);
			}
		}
		
	}
	
	/**
	 * A lazy view finder for one goods slot inside a row. Its getters search within that slot's
	 * view, not the whole row.
	 */
	private class GoodsHolder
	{
		private ImageView ivGoodsIcon;
		private TextView tvGoodsName;
		private TextView tvGoodsPrice;
		private TextView tvColorCategory;
		private TextView tvGoodsCount;
		private ImageView ivOrderInvoice;
		
		public GoodsHolder(View contentView)
		{
			this.contentView = contentView;
		}
		
		/**
		 * The slot root set by the constructor. The getters search only below it, so every id they
		 * use must lie inside this view.
		 */
		private View contentView;
		
		public ImageView getIvGoodsIcon()
		{
			if (null == ivGoodsIcon)
        	{
        		ivGoodsIcon = (ImageView)contentView.findViewById(R.id.orders_item_goods_icon);
        	}
			return ivGoodsIcon;
		}
		
		public TextView getTvGoodsName()
		{
			if (null == tvGoodsName)
        	{
        		tvGoodsName = (TextView)contentView.findViewById(R.id.orders_item_goods_name);
        	}
			return tvGoodsName;
		}
		
		public TextView getTvColorCategory()
		{
			if (null == tvColorCategory)
        	{
        		tvColorCategory = (TextView)contentView.findViewById(R.id.orders_item_goods_color_category);
        	}
			return tvColorCategory;
		}
		
		public TextView getTvGoodsPrice()
		{
			if (null == tvGoodsPrice)
        	{
        		tvGoodsPrice = (TextView)contentView.findViewById(R.id.orders_item_goods_price);
        	}
			return tvGoodsPrice;
		}
		
		public TextView getTvGoodsCount()
		{
			if (null == tvGoodsCount)
        	{
        		tvGoodsCount = (TextView)contentView.findViewById(R.id.orders_item_goods_count);
        	}
			return tvGoodsCount;
		}
		
		public ImageView getIvOrderInvoice()
		{
			if (null == ivOrderInvoice)
			{
				ivOrderInvoice = (ImageView)contentView.findViewById(R.id.iv_order_item_invoice);
			}
			return ivOrderInvoice;
		}
	}
}
