/*
 * Shows search results as grid cells inflated from result_mode_icon_item. onBindViewHolder loads
 * the recommended picture, name and one price into a GridResultViewHolder and records the bound
 * item and its position on it. A click anywhere on a cell passes that stored item and position to
 * the SearchListAdapter.OnItemClickListener set on the adapter, if one is set.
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
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.GoodSearchContentInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, but the constructor and setInfoList replace it by reference. setInfoList does
     * not notify the RecyclerView, so the caller decides when the grid redraws.
     */
    private List<GoodSearchContentInfo> mInfoList = new ArrayList<GoodSearchContentInfo>();
    private SearchListAdapter.OnItemClickListener mOnItemClickListener;

    public SearchListAdapter.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(SearchListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public List<GoodSearchContentInfo> getInfoList() {
        return mInfoList;
    }

    public void setInfoList(List<GoodSearchContentInfo> infoList) {
        this.mInfoList = infoList;
    }

    public SearchGridAdapter(List<GoodSearchContentInfo> infoList) {
        this.mInfoList = infoList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // All cells share one layout and one holder type, whatever viewType is.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_mode_icon_item, null);
        RecyclerView.ViewHolder holder = new GridResultViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        GoodSearchContentInfo info = mInfoList.get(position);
        // The instanceof check matches every holder this adapter creates, since onCreateViewHolder
        // only builds GridResultViewHolder.
        if (viewHolder instanceof GridResultViewHolder) {
            GridResultViewHolder holder = (GridResultViewHolder) viewHolder;
            HiPhoneApplication.loadImage(holder.icon.getContext(), holder.icon, info.getRecommendPic(), R.drawable.default_pic, R.drawable.default_pic);
            // info and position are stored so that the click listener set in the holder's
            // constructor reports the item last bound to this cell.
            holder.info = info;
            holder.title.setText(info.getName());
            holder.position = position;
            // The mobile price is shown only when it is nonzero and differs from the market price;
            // otherwise the market price is shown. For example, market 100 with mobile 80 shows
            // 80, and mobile 0 shows 100. Both branches hide the struck-through original price and
            // its unit.
            if(info.getMobilePrice() != 0 && info.getMarketPrice() != info.getMobilePrice()){
                holder.price.setText(Utils.formatPrice(""+info.getMobilePrice()));
                holder.originalCostUnit.setVisibility(View.GONE);
                holder.originalPrice.setVisibility(View.GONE);
                holder.originalPrice.setText(Utils.formatPrice(""+info.getMarketPrice()));
            }else{
                holder.price.setText(Utils.formatPrice(""+info.getMarketPrice()));
                holder.originalCostUnit.setVisibility(View.GONE);
                holder.originalPrice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    public class GridResultViewHolder extends  RecyclerView.ViewHolder{
        TextView title;
        TextView price;
        TextView originalPrice;
        TextView priceText;
        TextView originalCostUnit;
        ImageView icon;
        int position;
        GoodSearchContentInfo info;
        public GridResultViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            priceText = (TextView) itemView.findViewById(R.id.tv_price_text);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            originalCostUnit = (TextView) itemView.findViewById(R.id.tv_original_cost_unit);
            originalPrice = (TextView) itemView.findViewById(R.id.original_price);
            // setFlags replaces all paint flags with strike-through alone, so anti-aliasing is
            // turned back on afterwards.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.getPaint().setAntiAlias(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with no listener set is ignored; otherwise the values from the last
                    // bind are passed on.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(info, position);
                    }
                }
            });

        }
    }

}
