/*
 * Shows one promote_info_item row per GoodsPromotion in the list given to the constructor. The
 * list is kept by reference, so the caller's changes appear after notifyDataSetChanged.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.shopping.sdk.bean.GoodsPromotion;

import java.util.List;

/**
 * The promotions of a good on the goods detail page, one row each (name and description).
 */
public class PromoteInfoAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<GoodsPromotion> mPromotions;

	public PromoteInfoAdapter(Context context, List<GoodsPromotion> promotions) {
		mContext = context;
		mPromotions = promotions;
	}

	@Override
	public int getCount() {
		// The list must not be null, because the count is read from it directly.
		return mPromotions.size();
	}

	@Override
	public Object getItem(int position) {
		return mPromotions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused as it is. Both texts are overwritten below, so no old values
		// remain.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.promote_info_item, parent, false);
		}
		GoodsPromotion promotion = mPromotions.get(position);
		((TextView) view.findViewById(R.id.promote_info_name_tv)).setText(promotion.getPromotionName());
		((TextView) view.findViewById(R.id.promote_info_desc_tv)).setText(promotion.getPromotionDesc());
		return view;
	}
}
