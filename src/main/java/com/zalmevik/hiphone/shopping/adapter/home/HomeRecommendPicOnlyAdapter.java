/*
 * Shows each menu content entry as a poster-only cell on a white background. Rows are recycled
 * through a tagged holder, and the item id is the entry's id.
 */
package com.zalmevik.hiphone.shopping.adapter.home;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.shopping.sdk.bean.MenuContentInfo;

import java.util.List;

public class HomeRecommendPicOnlyAdapter extends BaseAdapter {
    private List<MenuContentInfo> mMenuContentInfos;

    public HomeRecommendPicOnlyAdapter(List<MenuContentInfo> menuContentInfos) {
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
            // With a null root, the layout root's own layout attributes are not applied when
            // inflating.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recommend_pic_only_item_view, null);
            holder = new ViewHolder();
            holder.mPosterIv = (ImageView) convertView.findViewById(R.id.iv_poster);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The recommend picture is loaded into the poster, with default_pic as the placeholder.
        HiPhoneApplication.loadImage(parent.getContext(), holder.mPosterIv,
                mMenuContentInfos.get(position).getRecommendPic(),R.drawable.default_pic);
        // Set on every bind, whether the view is new or recycled, so each cell ends up white.
        convertView.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    /**
     * Holds the only child view the row needs.
     */
    class ViewHolder {
        ImageView mPosterIv;
    }
}
