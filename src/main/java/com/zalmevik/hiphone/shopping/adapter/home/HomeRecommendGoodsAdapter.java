/*
 * Binds menu content entries to goods cells that show a poster, a name and a price split across
 * two text views. Rows are recycled with a tagged holder, and the item id is the entry's id.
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
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.MenuContentInfo;

import java.util.List;

public class HomeRecommendGoodsAdapter extends BaseAdapter {
    private List<MenuContentInfo> mMenuContentInfos;


    public HomeRecommendGoodsAdapter(List<MenuContentInfo> menuContentInfos) {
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
            // A null root means the root element's layout attributes are not applied during
            // inflation.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recommend_goods_item_view, null);
            holder = new ViewHolder();
            holder.mPosterIv = (ImageView) convertView.findViewById(R.id.iv_poster);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mDespTv = (TextView) convertView.findViewById(R.id.tv_desp);
            holder.mPriceTv0 = (TextView) convertView.findViewById(R.id.tv_price_0);
            holder.mPriceTv1 = (TextView) convertView.findViewById(R.id.tv_price_1);
            // Storing the holder lets the else branch reuse the looked-up child views instead of
            // searching the tree again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HiPhoneApplication.loadImage(parent.getContext(), holder.mPosterIv,
                mMenuContentInfos.get(position).getRecommendPic(), R.drawable.default_pic);
        holder.mNameTv.setText(mMenuContentInfos.get(position).getName());
        // The description view is hidden on every bind, so it never shows for any goods row.
        holder.mDespTv.setVisibility(View.GONE);
        // The mobile price is turned into a string by concatenation, formatted by
        // Utils.formatPrice, and then split into whole and fractional parts.
        String tag = Utils.formatPrice(mMenuContentInfos.get(position).getMobilePrice()+"");
        String[] price = Utils.splitPrice(tag);
        // splitPrice must return at least two parts, or reading the second one throws. For
        // example, parts 12 and 50 display as "12" and ".50".
        holder.mPriceTv0.setText(price[0]);
        holder.mPriceTv1.setText("."+price[1]);
        return convertView;
    }

    /**
     * Caches the five child views of one inflated goods row.
     */
    class ViewHolder {
        ImageView mPosterIv;
        TextView mNameTv;
        TextView mDespTv;
        TextView mPriceTv0;
        TextView mPriceTv1;
    }

}
