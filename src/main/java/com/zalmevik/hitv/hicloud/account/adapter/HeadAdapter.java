/*
 * Lists picture infos as rows, each loading its URL with Glide and showing the result as a
 * rounded-corner bitmap. setList replaces the backing list without notifying observers, so the
 * caller must refresh the list view. A GIF is shown by its first frame only, so every row holds a
 * still image.
 */
package com.zalmevik.hitv.hicloud.account.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.util.ViewUtil;
import com.zalmevik.hitv.hicloud.bean.account.PicInfo;

import java.util.List;

public class HeadAdapter extends BaseAdapter {

    private Context context;
    private List<PicInfo> infos = null;

    public HeadAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {

        // A list that was never set counts as empty, so no rows are requested.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {

        return infos == null ? null : infos.get(position);
    }

    /**
     * Keeps the given list by reference; call notifyDataSetChanged afterwards so the view redraws.
     */
    public void setList(List<PicInfo> infos) {
        this.infos = infos;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        View view = null;
        // With no list set this returns null, but getCount is 0 then, so the list view does not
        // ask for rows.
        if (infos == null) {
            return view;
        }
        // A new row is inflated on every call, and convertView is not used.
        view = LayoutInflater.from(context).inflate(R.layout.pic_item, parent, false);
        final ImageView img = (ImageView) view.findViewById(R.id.head_img);
        final String url = infos.get(position).getPicUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                // The context must be an Activity; any other context throws ClassCastException,
                // which the catch below logs, leaving the row without an image.
                if (!((Activity) context).isFinishing()) {

                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(new GlideDrawableImageViewTarget(img) {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        }

                        @Override
                        public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {

                            Bitmap imageBitmap = null;
                            if (".gif".equals(url.substring(url.length() - 4, url.length()))) {
                                try {
                                    // If Glide decoded a .gif URL as a still image, this cast
                                    // throws and the catch reads the drawable as a
                                    // GlideBitmapDrawable instead.
                                    GifDrawable gifDrawable = (GifDrawable)resource.getCurrent();
                                    if (gifDrawable != null) {
                                        imageBitmap = gifDrawable.getFirstFrame();
                                    }
                                }catch (Exception e) {
                                    GlideBitmapDrawable bitmapDrawable = (GlideBitmapDrawable) resource.getCurrent();
                                    if (bitmapDrawable != null) {
                                        imageBitmap = bitmapDrawable.getBitmap();
                                    }
                                }
                            } else {

                                // For other URLs the drawable's runtime type decides, and any
                                // other type leaves imageBitmap null.
                                Drawable current = resource.getCurrent();
                                if (current instanceof GifDrawable) {
                                    imageBitmap = ((GifDrawable) current).getFirstFrame();
                                } else if (current instanceof GlideBitmapDrawable) {
                                    imageBitmap = ((GlideBitmapDrawable) current).getBitmap();
                                }
                            }
                            // The rounded copy replaces the plain bitmap, and the image view is
                            // only updated when the result is non-null.
                            imageBitmap = ViewUtil.toRoundCorner(imageBitmap);
                            if (imageBitmap != null) {
                                img.setImageBitmap(imageBitmap);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    static final class ViewHolder {

        ImageView img;
    }

}
