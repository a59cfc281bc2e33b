/*
 * Shows each menu content entry as a cell with a name and a poster image. Rows are recycled
 * through a holder stored in the view's tag. The item id is the entry's id.
 */
package com.zalmevik.hiphone.shopping.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.shopping.sdk.bean.MenuContentInfo;

import java.util.List;

public class HomeRecommendCategoryAdapter extends BaseAdapter {
    private List<MenuContentInfo> mMenuContentInfos;

    public HomeRecommendCategoryAdapter(List<MenuContentInfo> menuContentInfos) {
        mMenuContentInfos = menuContentInfos;
    }

    @Override
    public int getCount() {
        return mMenuContentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuContentInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mMenuContentInfos.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so layout attributes on the layout's root element are not
            // applied here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recommend_category_item_view, null);
            holder = new ViewHolder();
            holder.mNameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mPosterIv = (ImageView) convertView.findViewById(R.id.iv_poster);
            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups on
            // the next bind.
            convertView.setTag(holder);
        } else {
            // A recycled view must carry a ViewHolder tag, or this cast fails.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mNameTv.setText(mMenuContentInfos.get(position).getName());
        // Falls back to default_pic as the placeholder image while the poster loads or when it is
        // unavailable.
        HiPhoneApplication.loadImage(parent.getContext(), holder.mPosterIv,
                mMenuContentInfos.get(position).getRecommendPic(),R.drawable.default_pic);
        return convertView;
    }
    /**
     * Caches the name and poster views of one inflated row.
     */
    class ViewHolder {
        TextView mNameTv;
        ImageView mPosterIv;
    }
}
