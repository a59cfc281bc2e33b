/*
 * Feeds a RecyclerView from a list of CategoryContentInfo. Each row is drawn either as a plain
 * name-and-picture tile or, when the adapter is not in category mode, as a content tile that can
 * also show a price. The mIsCategory flag picks the row layout through getItemViewType, and
 * onBindViewHolder copies each item's position and data into its holder so the holders' click
 * handlers can pass them to the OnItemClickListener. In content mode, onViewAttachedToWindow asks
 * the OnScrollBottomListener for more data in pages of 30 once the last loaded row appears, using
 * mCount and mPageNum, which setCount resets.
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

public class CategoryMainListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CategoryMainListAdapter";
    /**
     * Number of next-page requests made since the last setCount; onViewAttachedToWindow only asks
     * again once more than mPageNum * 30 items are loaded.
     */
    private int mPageNum = 0;
    /**
     * Used by reference: the constructor and setCategoryList store the caller's list object, and
     * addInfoList appends to that same object.
     */
    private List<CategoryContentInfo> categoryList = new ArrayList<>();
    private boolean mIsCategory = true;

    private OnScrollBottomListener mOnScrollBottomListener;
    /**
     * Total number of items available, set through setCount; no further page is requested once the
     * last loaded position reaches mCount - 1.
     */
    private int mCount;

    public CategoryMainListAdapter(List<CategoryContentInfo> list, boolean isCategory) {
        categoryList = list;
        this.mIsCategory = isCategory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns 0 only when mIsCategory is false, so content rows get the layout
        // with price fields and category rows get the simpler one.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_main_content_list_item, null);
            ContentListViewHolder viewHolder = new ContentListViewHolder(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_main_list_item, null);
            ListViewHolder viewHolder = new ListViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryContentInfo info = categoryList.get(position);
        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            // The holder keeps the bound position and item because its click handler and
            // onViewAttachedToWindow read them later, after binding has finished.
            listViewHolder.position = position;
            listViewHolder.info = info;
            listViewHolder.title.setText(info.getName());
            HiPhoneApplication.loadImage(listViewHolder.icon.getContext(),
                    listViewHolder.icon,
                    info.getRecommendPic(),
                    R.drawable.default_pic,
                    R.drawable.default_pic);
        } else if (holder instanceof ContentListViewHolder) {
            ContentListViewHolder contentListViewHolder = (ContentListViewHolder) holder;
            HiPhoneApplication.loadImage(contentListViewHolder.icon.getContext(),
                    contentListViewHolder.icon,
                    info.getRecommendPic(),
                    R.drawable.default_pic,
                    R.drawable.default_pic);

            contentListViewHolder.position = position;
            contentListViewHolder.info = info;
            contentListViewHolder.title.setText(info.getName());

            // type 1 entries carry a price
            if (info.getType() == 1) {
                contentListViewHolder.price.setVisibility(View.VISIBLE);
                contentListViewHolder.priceText.setVisibility(View.VISIBLE);

                // A nonzero mobile price that differs from the market price is shown as the price;
                // otherwise the market price is shown, e.g. mobile 0.00 with market 99.0 shows the
                // formatted 99.0.
                if (info.getMobilePrice() != 0.00f && info.getMarketPrice() != info.getMobilePrice()) {
                    contentListViewHolder.price.setText(Utils.formatPrice("" + info.getMobilePrice()));
                    contentListViewHolder.originalCostUnit.setVisibility(View.GONE);
                    contentListViewHolder.originalPrice.setVisibility(View.GONE);
                    contentListViewHolder.originalPrice.setText(Utils.formatPrice("" + info.getMarketPrice()));
                } else {
                    contentListViewHolder.price.setText(String.valueOf(Utils.formatPrice("" + info.getMarketPrice())));
                    contentListViewHolder.originalCostUnit.setVisibility(View.GONE);
                    contentListViewHolder.originalPrice.setVisibility(View.GONE);
                }
            } else {
                // Items of any other type hide all four price views, which a recycled holder may
                // still have visible from a type 1 item.
                contentListViewHolder.price.setVisibility(View.GONE);
                contentListViewHolder.originalPrice.setVisibility(View.GONE);
                contentListViewHolder.priceText.setVisibility(View.GONE);
                contentListViewHolder.originalCostUnit.setVisibility(View.GONE);
            }
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        int position;
        CategoryContentInfo info;
        TextView title;
        ImageView icon;

        public ListViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);

            // The handler reads info and position when clicked, not when created, so it reports
            // the item last bound to this holder; with no listener set, clicks do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(info, position);
                    }
                }
            });
        }
    }

    public class ContentListViewHolder extends RecyclerView.ViewHolder {
        int position;
        CategoryContentInfo info;
        ImageView icon;
        TextView price;
        TextView originalPrice;
        TextView title;
        TextView priceText;
        TextView originalCostUnit;

        public ContentListViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            priceText = (TextView) itemView.findViewById(R.id.tv_price_text);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            originalCostUnit = (TextView) itemView.findViewById(R.id.tv_original_cost_unit);
            originalPrice = (TextView) itemView.findViewById(R.id.original_price);
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
            // switched back on right after; this is done once per holder because the holder is
            // reused for many rows.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.getPaint().setAntiAlias(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(info, position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CategoryContentInfo info, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type from the adapter-wide flag: 1 in category mode, 0 in
        // content mode.
        return mIsCategory ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public List<CategoryContentInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryContentInfo> list) {
        categoryList = list;
    }

    /**
     * Appends in place; neither this nor setCategoryList makes a notify call, so the RecyclerView
     * only shows the change once it is notified.
     */
    public void addInfoList(List<CategoryContentInfo> list) {
        categoryList.addAll(list);
    }

    public boolean isCategory() {
        return mIsCategory;
    }

    public void setIsCategory(boolean category) {
        this.mIsCategory = category;
    }

    public OnScrollBottomListener getOnScrollBottomListener() {
        return mOnScrollBottomListener;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener onScrollBottomListener) {
        this.mOnScrollBottomListener = onScrollBottomListener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // request the next page once the last loaded item becomes visible
        if (holder instanceof ContentListViewHolder) {
            int itemPos = ((ContentListViewHolder) holder).position;
            // Example with mCount 100: after the first 30 items, attaching position 29 gives 29 ==
            // 29, 29 < 99 and 30 > 0, so a request is made; attaching position 29 again before new
            // items arrive fails 30 > 30, which blocks a duplicate request, and at 60 items
            // position 59 passes 60 > 30.
            if ((itemPos == getItemCount() - 1) && itemPos < mCount - 1 && getItemCount() > mPageNum * 30) {
                // mPageNum only advances when a listener is present, so without one the same check
                // passes again on the next attach.
                if (mOnScrollBottomListener != null) {
                    mPageNum += 1;
                    HiPhoneShoppingLog.i(TAG, "load next page data--- page num = " + mPageNum);
                    // Passes the new page number times 30, e.g. 30 for the first request and 60
                    // for the second.
                    mOnScrollBottomListener.loadData(mPageNum * 30);
                }
            }

        }
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
        // A count comes with the first page of a category: paging starts again from there.
        mPageNum = 0;
    }

    /**
     * Read by both holder classes at click time, so it can be set or replaced after rows already
     * exist.
     */
    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
