/*
 * Shows a product's detail pictures in a ListView, one ImageView per PictureUrl. For each row it
 * starts a Glide load with a placeholder and full disk caching. On success the view is resized to
 * the screen width at the picture's aspect ratio; on failure or an empty URL it gets a fixed-size
 * box with a default picture. Rows are recycled through a ViewHolder kept in the view tag, which
 * caches the ImageView lookup.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.shopping.sdk.bean.PictureUrl;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DetailPictureListDiaplayAdapter extends BaseAdapter {

    private Context mContext;
    private List<PictureUrl> mDataList;
    private LayoutInflater mLayoutInflater;
    /**
     * Used only to read the screen width when a picture has loaded.
     */
    private Activity mActivity;

    public DetailPictureListDiaplayAdapter(Context context, List<PictureUrl> pictures, Activity activity) {
        mContext = context;
        mDataList = pictures;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null for a missing list or a position outside it.
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id -1.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ViewHolder holder = null;
        // A new row is inflated and tagged with a holder; a recycled row takes its holder from the
        // tag.
        if (itemView == null) {
            itemView = mLayoutInflater.inflate(R.layout.detail_pic_listview_item_layout, null, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        PictureUrl pictureUrl = mDataList.get(position);
        final ImageView iv = holder.getPictureIV();
        String url = pictureUrl.getUrl();

        if (!TextUtils.isEmpty(url)) {
            // The context is cast to Activity outside the try block, so it has to be an Activity;
            // no load starts while that Activity is finishing.
            if (!((Activity) mContext).isFinishing()) {
                try {
                    // Exceptions thrown while building or starting the request are caught and
                    // printed, and the row is still returned.
                    Glide.with(mContext).load(url)
                            .placeholder(R.drawable.default_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new GlideDrawableImageViewTarget(iv) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                    int originalWidth = resource.getIntrinsicWidth();
                                    int originalHeight = resource.getIntrinsicHeight();

                                    // scale to screen width, keeping the aspect ratio
                                    int swidth = (mActivity).getWindowManager().getDefaultDisplay().getWidth();
                                    // Integer scaling, e.g. an 800 x 600 picture on a
                                    // 1080-pixel-wide screen gets height 600 * 1080 / 800 = 810.
                                    int sHeight = originalHeight * swidth / originalWidth;

                                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sHeight);
                                    iv.setLayoutParams(ll);
                                    iv.setImageDrawable(resource);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable defaultDrawable) {
                                    // On failure the view falls back to the same fixed box as the
                                    // empty-URL case, sized by AutoUtils, showing the drawable
                                    // Glide passes in.
                                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(AutoUtils.getPercentHeightSize(996), AutoUtils.getPercentHeightSize(600));
                                    iv.setLayoutParams(ll);
                                    iv.setImageDrawable(defaultDrawable);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Cancels any load still pending for this recycled ImageView, so an earlier row's
            // picture cannot later replace the default one.
            Glide.clear(iv);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(AutoUtils.getPercentHeightSize(996), AutoUtils.getPercentHeightSize(600));
            iv.setLayoutParams(ll);
            iv.setImageResource(R.drawable.default_pic);
        }

        return itemView;
    }

    /**
     * Keeps the row's root view and looks up the ImageView only on the first call to getPictureIV.
     */
    private class ViewHolder {

        private View mItemView;
        private ImageView mPictureIV;

        public ViewHolder(View itemView) {
            mItemView = itemView;
        }

        public ImageView getPictureIV() {
            if (mPictureIV == null) {
                mPictureIV = (ImageView) mItemView.findViewById(R.id.picture_vertical_diaplay_lv_item_imageview);
            }
            return mPictureIV;
        }
    }

}
