/*
 * Feeds search results to a RecyclerView, binding each GoodSearchContentInfo to a row with
 * picture, name, freight text, sold count and price, and drives paging from the bottom of the
 * list. Rows report clicks to an OnItemClickListener with the item and position they were last
 * bound to. When the last loaded row is attached, onViewAttachedToWindow compares the loaded size
 * with the total from setCount and the page counter, then asks the OnScrollBottomListener for the
 * next batch of 30. None of the list setters notifies the RecyclerView, so the caller has to.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.util.HiPhoneShoppingLog;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.GoodSearchContentInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends Adapter<ViewHolder> {
    private static final String TAG = "SearchListAdapter";
    /**
     * Replaced by the constructor argument; the adapter keeps the caller's list reference, so
     * addInfoList appends to that same list.
     */
    private List<GoodSearchContentInfo> mInfoList = new ArrayList<GoodSearchContentInfo>();
    /**
     * Number of next-page requests since the last setCount; request n passes n * 30 to loadData.
     */
    private int mPageNum = 0;
    /**
     * Total result count of the search; paging stops once the last loaded position reaches mCount
     * - 1.
     */
    private int mCount;

    public interface OnItemClickListener {
        void onItemClick(GoodSearchContentInfo info, int position);
    }

    private OnScrollBottomListener mOnScrollBottomListener;
    private OnItemClickListener mOnItemClickListener;

    public SearchListAdapter(List<GoodSearchContentInfo> infoList) {
        mInfoList = infoList;
    }

    public List<GoodSearchContentInfo> getInfoList() {
        return mInfoList;
    }

    public OnScrollBottomListener getOnScrollBottomListener() {
        return mOnScrollBottomListener;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener onScrollBottomListener) {
        this.mOnScrollBottomListener = onScrollBottomListener;
    }

    /**
     * @return the onItemClickListener
     */
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * @param onItemClickListener the onItemClickListener to set
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends a fetched page after the existing rows, whose positions stay the same.
     */
    public void addInfoList(List<GoodSearchContentInfo> infoList) {
        mInfoList.addAll(infoList);
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
        // A count comes with the first page of a search: paging starts again from there.
        mPageNum = 0;
    }

    public void setInfoList(List<GoodSearchContentInfo> infoList) {
        this.mInfoList = infoList;
    }

    public class ResultViewHolder extends ViewHolder {

        ImageView icon;
        TextView title;
        TextView freight;
        TextView count;
        TextView priceText;
        TextView price;
        TextView originalCostUnit;
        TextView originalPrice;
        /**
         * info and position are written by onBindViewHolder, so the click listener and
         * onViewAttachedToWindow see the latest binding of this recycled holder.
         */
        GoodSearchContentInfo info;
        int position;

        public ResultViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView)itemView.findViewById(R.id.icon);
            title = (TextView)itemView.findViewById(R.id.title);
            freight= (TextView)itemView.findViewById(R.id.tv_freight);
            count = (TextView)itemView.findViewById(R.id.tv_count);
            priceText = (TextView)itemView.findViewById(R.id.tv_price_text);
            price = (TextView)itemView.findViewById(R.id.tv_price);
            originalCostUnit = (TextView)itemView.findViewById(R.id.tv_original_cost_unit);
            originalPrice = (TextView) itemView.findViewById(R.id.original_price);
            // setFlags replaces all paint flags with strike-through alone, so anti-aliasing, which
            // that clears, is switched back on next.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.getPaint().setAntiAlias(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a holder that has never been bound reports null info and position
                    // 0.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(info, position);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.result_mode_list_item, null);
        ViewHolder viewHolder = new ResultViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GoodSearchContentInfo info = mInfoList.get(position);
        if (viewHolder instanceof ResultViewHolder) {
            ResultViewHolder resultViewHolder = (ResultViewHolder) viewHolder;
            HiPhoneApplication.loadImage(resultViewHolder.icon.getContext(),
                    resultViewHolder.icon, info.getRecommendPic(), R.drawable.default_pic,
                    R.drawable.default_pic);
            resultViewHolder.info = info;
            resultViewHolder.position = position;
            resultViewHolder.title.setText(info.getName());
            resultViewHolder.freight.setText(String.format(resultViewHolder.freight.getContext()
                    .getResources().getString(R.string.freight_text),
                    Utils.formatPrice(info.getMobilePrice() + "")));
            resultViewHolder.count.setText(String.format(resultViewHolder.count.getContext()
                    .getResources().getString(R.string.sale_count_text), info.getSoldNum()));
            // A non-zero mobile price that differs from the market price becomes the shown price,
            // and the market price goes into the hidden original-price view. Otherwise the market
            // price is shown: mobile 0 with market 59 takes the else branch and shows 59.
            if (info.getMobilePrice() != 0 && info.getMarketPrice() != info.getMobilePrice()) {
                resultViewHolder.price.setText(Utils.formatPrice(info.getMobilePrice() + ""));
                resultViewHolder.originalCostUnit.setVisibility(View.GONE);
                resultViewHolder.originalPrice.setVisibility(View.GONE);
                resultViewHolder.originalPrice.setText(Utils
                        .formatPrice(info.getMarketPrice() + ""));
            } else {
                resultViewHolder.price.setText(Utils.formatPrice(info.getMarketPrice() + ""));
                resultViewHolder.originalCostUnit.setVisibility(View.GONE);
                resultViewHolder.originalPrice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        if (holder instanceof ResultViewHolder) {
            int position = ((ResultViewHolder) holder).position;
            // Only the last loaded row can trigger paging; any other row goes straight to the
            // superclass.
            if (position != (getItemCount() - 1)) {
                super.onViewAttachedToWindow(holder);
                return;
            }
            // With mCount 75 and 30 rows loaded, position 29 passes 29 < 74 and 30 > 0, so
            // mPageNum becomes 1 and loadData(30) runs. At 60 rows it asks for 60. At 75 rows, 74
            // < 74 fails and paging stops. The size test also stops a reattached last row from
            // asking twice before a page arrives: with 30 rows and mPageNum 1, 30 > 30 is false.
            if (position < mCount - 1 && getItemCount() > mPageNum * 30) {
                if (null != mOnScrollBottomListener) {
                    mPageNum++;
                    HiPhoneShoppingLog.i(TAG, "load next page data--- page num = " + mPageNum);
                    mOnScrollBottomListener.loadData(mPageNum * 30);
                }
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }
}
