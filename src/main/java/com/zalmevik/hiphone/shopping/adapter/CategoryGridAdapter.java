/*
 * Backs a RecyclerView grid of category products, binding each item's picture, name and price. It
 * asks a listener for more items as the end of the loaded list comes into view. Pages are 30
 * items. mPageNum counts the requests made, and onViewAttachedToWindow asks for the next offset
 * once the last loaded item attaches, more than mPageNum × 30 items are loaded, and mCount says
 * more exist. addInfoList only appends, so notifying the RecyclerView after new items arrive is up
 * to the caller.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.util.HiPhoneShoppingLog;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.CategoryContentInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final String TAG = "CategoryGridAdapter";

	public interface OnItemClickListener {
		void onItemClick(CategoryContentInfo info, int position);
	}

	private List<CategoryContentInfo> mInfoList = new ArrayList<>();

	private OnScrollBottomListener mOnScrollBottomListener;
	private OnItemClickListener mOnItemClickListener;
	/**
	 * Total number of items available, set from outside; paging stops once the last loaded
	 * position reaches mCount - 1.
	 */
	private int mCount;
	/**
	 * Number of next-page requests made so far; after the increment, the offset handed to loadData
	 * is mPageNum × 30.
	 */
	private int mPageNum = 0;

	public List<CategoryContentInfo> getInfoList() {
		return mInfoList;
	}

	public void setInfoList(List<CategoryContentInfo> mList) {
		// Only swaps the list reference; mPageNum and mCount keep their values and nothing is
		// notified.
		this.mInfoList = mList;
	}

	public OnScrollBottomListener getOnScrollBottomListener() {
		return mOnScrollBottomListener;
	}

	public void setOnScrollBottomListener(
			OnScrollBottomListener onScrollBottomListener) {
		this.mOnScrollBottomListener = onScrollBottomListener;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		this.mCount = count;
	}

	public CategoryGridAdapter(List<CategoryContentInfo> list) {
		// Uses the caller's list directly instead of the field's empty default, so addInfoList
		// appends into the caller's list.
		mInfoList = list;
	}

	public void addInfoList(List<CategoryContentInfo> list) {
		mInfoList.addAll(list);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.result_mode_icon_item, null);
		RecyclerView.ViewHolder vh = new GridResultViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CategoryContentInfo info = mInfoList.get(position);
		if (holder instanceof GridResultViewHolder) {
			GridResultViewHolder vh = (GridResultViewHolder) holder;
			HiPhoneApplication.loadImage(
					vh.icon.getContext(),
					vh.icon,
					info.getRecommendPic(),
					R.drawable.default_pic,
					R.drawable.default_pic);
			// Position and info are kept on the holder because the click listener and the paging
			// check run later without a position argument.
			vh.position = position;
			vh.info = info;
			vh.title.setText(info.getName());
			// Only items of type 1 show a price; every other type hides all four price views.
			if (info.getType() == 1) {
				vh.price.setVisibility(View.VISIBLE);
				vh.priceText.setVisibility(View.VISIBLE);
				// The discount price shows only when it is nonzero and differs from the market
				// price: mobile 89.0 against market 99.0 shows 89.0, while mobile 0.0 falls back
				// to the market price. In both branches the original-price view stays hidden.
				if (info.getMobilePrice() != 0.0f && info.getMarketPrice() != info.getMobilePrice()) {
					vh.price.setText(Utils.formatPrice(info.getMobilePrice()
							+ ""));
					vh.originalCostUnit.setVisibility(View.GONE);
					vh.originalPrice.setVisibility(View.GONE);
					vh.originalPrice.setText(Utils.formatPrice(info
							.getMarketPrice() + ""));
				} else {
					vh.price.setText(Utils.formatPrice(info.getMarketPrice()
							+ ""));
					vh.originalCostUnit.setVisibility(View.GONE);
					vh.originalPrice.setVisibility(View.GONE);
				}
			} else {
				vh.price.setVisibility(View.GONE);
				vh.originalPrice.setVisibility(View.GONE);
				vh.priceText.setVisibility(View.GONE);
				vh.originalCostUnit.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		if (holder instanceof GridResultViewHolder) {
			GridResultViewHolder vh = (GridResultViewHolder) holder;
			int position = vh.position;
			// last loaded item shown and more items remain: request the next page
			if (position == getItemCount() - 1 && position < mCount - 1 && getItemCount() > mPageNum * 30) {
				// Without a listener, the page count is not advanced, so a listener set later
				// still starts from the first next page.
				if (mOnScrollBottomListener != null) {
					mPageNum++;
					HiPhoneShoppingLog.i(TAG, "load next page data--- page num = " + mPageNum);
					mOnScrollBottomListener.loadData(mPageNum * 30);
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		return mInfoList.size();
	}

	public class GridResultViewHolder extends RecyclerView.ViewHolder {
		ImageView icon;
		TextView title;
		int position;
		CategoryContentInfo info;
		TextView price;
		TextView priceText;
		TextView originalPrice;
		TextView originalCostUnit;

		public GridResultViewHolder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(R.id.icon);
			title = (TextView) itemView.findViewById(R.id.title);
			priceText = (TextView) itemView.findViewById(R.id.tv_price_text);
			price = (TextView) itemView.findViewById(R.id.tv_price);
			originalCostUnit = (TextView) itemView.findViewById(R.id.tv_original_cost_unit);
			originalPrice = (TextView) itemView
					.findViewById(R.id.original_price);
			// setFlags replaces every paint flag with strike-through alone, which is why
			// anti-aliasing is switched back on right after.
			originalPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			originalPrice.getPaint().setAntiAlias(true);
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reports the info and position stored on the holder at its last bind, not a
					// lookup made at click time.
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(info, position);
					}
				}

			});
		}
	}
}
