/*
 * Lists category names in a RecyclerView, highlights one selected row, and passes the tapped
 * CategoryContentInfo to an optional listener. The selected position is stored in mSelectInt and
 * starts at 0, so the first row is highlighted before any tap. A tap records the holder's adapter
 * position and redraws every row through notifyDataSetChanged. The old highlight is then cleared
 * and the new one drawn before the listener is called. Like the list, the selection is shared by
 * all holders, and onBindViewHolder reads it.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.shopping.sdk.bean.CategoryContentInfo;

import java.util.ArrayList;
import java.util.List;

public class LeftCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<CategoryContentInfo> categoryList = new ArrayList<CategoryContentInfo>();
    private OnCategoryItemClickListener mOnCategoryItemClickListener;
    /**
     * Position of the highlighted row, compared with the bind position in onBindViewHolder. It
     * defaults to 0.
     */
    private int mSelectInt;

    public LeftCategoryAdapter(List<CategoryContentInfo> list) {
        this.categoryList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_list_item, null);
        RecyclerView.ViewHolder viewHolder = new CategoryViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryContentInfo list = categoryList.get(i);
        if (viewHolder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) viewHolder).info = list;
            ((CategoryViewHolder) viewHolder).title.setText(list.getName());
            // Both branches set the color because a recycled holder still carries the color of the
            // row it last showed. Setting it only for the selected row would leave stale
            // highlights.
            if(i == mSelectInt){
                ((CategoryViewHolder) viewHolder).title.setTextColor(((CategoryViewHolder) viewHolder).itemView.getResources().getColor(R.color.main_title_bg));
            } else {
                ((CategoryViewHolder) viewHolder).title.setTextColor(((CategoryViewHolder) viewHolder).itemView.getResources().getColor(R.color.color_000000));
            }
        }

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }




    public List<CategoryContentInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryContentInfo> categoryList) {
        this.categoryList = categoryList;
    }

    public void setOnCategoryItemClickListener(OnCategoryItemClickListener onCategoryItemClickListener) {
        mOnCategoryItemClickListener = onCategoryItemClickListener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        CategoryContentInfo info;
        RelativeLayout layout;
        TextView title;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.title);
            layout = (RelativeLayout)itemView.findViewById(R.id.item_layout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns the row's current position in the adapter, so it
                    // matches the index i that onBindViewHolder later compares against.
                    mSelectInt = getAdapterPosition();
                    // Every row is rebound, not just the tapped one, so that the previously
                    // highlighted row goes back to the normal color.
                    notifyDataSetChanged();
                    if(null != mOnCategoryItemClickListener){
                        // info is the item last bound to this holder, so the listener receives the
                        // category that was actually tapped.
                        mOnCategoryItemClickListener.onItemClick(info);
                    }
                }
            });
        }
    }


    /**
     * Appends to the current list in place, so callers that hold the list from getCategoryList see
     * the new items too. The caller still has to notify the adapter to show the added rows.
     */
    public void addCategoryList(List<CategoryContentInfo> list){
       if(null != categoryList){
           categoryList.addAll(list);
       }
    }

}
