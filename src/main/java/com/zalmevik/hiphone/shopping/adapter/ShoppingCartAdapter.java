/*
 * Binds cart entries to ListView rows and keeps their selection in a map keyed by cart id, so a
 * selection outlives recycled rows and replaced lists. Each row shows picture, name, attribute
 * text, and a mobile price and a struck-through market price, each with the attribute surcharges
 * added. In edit mode the count field becomes a touch control whose left and right thirds change
 * the entry's cart number; otherwise it reads "x" plus the number. Checkbox clicks, and count
 * changes on selected entries, call CartNumberChangedListener so the owner can recompute through
 * getSelectCount or getListByStatus.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.CartContentInfo;
import com.zalmevik.shopping.sdk.bean.GoodAttr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShoppingCartAdapter extends BaseAdapter {

    private List<CartContentInfo> mCartContentInfos;
    /**
     * Cart id to selected flag. An id with no entry counts as unselected throughout this class,
     * and entries for ids no longer in the list stay in the map but are ignored by the counting
     * methods.
     */
    private Map<Long, Boolean> mSelectIdMap = new HashMap<Long, Boolean>();
    /**
     * Read on each getView, so rows only switch mode after the list is redrawn following
     * setIsEdit.
     */
    private boolean isEdit = false;
    private CartNumberChangedListener mCartNumberChangedListener;

    public interface CartNumberChangedListener {
        void cartNumberChanged();
    }

    public ShoppingCartAdapter(List<CartContentInfo> cartContentInfos,
            CartNumberChangedListener mCartNumberChangedListener) {
        this.mCartContentInfos = cartContentInfos;
        this.mCartNumberChangedListener = mCartNumberChangedListener;

    }

    @Override
    public int getCount() {
        return mCartContentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mCartContentInfos.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Returns the position itself, so ids are not stable across list changes.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views cached in a ViewHolder tag; a recycled row reuses
        // that tag, which is why every text and listener below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cart_item_view, null);
            holder = new ViewHolder();
            holder.selectedCb = (CheckBox) convertView.findViewById(R.id.cb_item_selected);
            holder.posterIv = (ImageView) convertView.findViewById(R.id.iv_cart_good_poster);
            holder.posterIv.setScaleType(ScaleType.FIT_XY);
            holder.goodsNameTv = (TextView) convertView.findViewById(R.id.tv_cart_goods_name);
            holder.goodsDespTv = (TextView) convertView.findViewById(R.id.tv_cart_goods_desp);
            holder.goodsPriceTv = (TextView) convertView.findViewById(R.id.tv_cart_good_price);
            holder.goodsPriceRichTv = (TextView) convertView
                    .findViewById(R.id.tv_cart_good_price_rich);
            holder.goodsCountTv = (TextView) convertView.findViewById(R.id.tv_cart_good_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CartContentInfo cartContentInfo = mCartContentInfos.get(position);
        HiPhoneApplication.loadImage(parent.getContext(), holder.posterIv,
                cartContentInfo.getRecommendPic(), R.drawable.default_pic);
        holder.goodsNameTv.setText(cartContentInfo.getName());

        if (isChecked(cartContentInfo.getCartId())) {
            holder.selectedCb.setChecked(true);
        } else {
            holder.selectedCb.setChecked(false);
        }
        // CheckBox toggles its state before the click listener runs, so isChecked() here is the
        // new state that gets stored.
        holder.selectedCb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v != null && v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    mSelectIdMap.put(Long.valueOf(cartContentInfo.getCartId()), cb.isChecked());
                    if (mCartNumberChangedListener != null) {
                        mCartNumberChangedListener.cartNumberChanged();
                    }

                }
            }
        });

        float totalAttrPrice = 0;
        List<GoodAttr> goodAttrs = cartContentInfo.getGoodAttrs();
        // Sums the attribute surcharges and joins the attributes as name:value pairs with commas.
        // Color:Red costing 2 and Size:L costing 0 give "Color:Red,Size:L" and a surcharge of 2,
        // so a mobile price of 10 shows as 12.
        if (goodAttrs != null && goodAttrs.size() > 0) {
            StringBuffer sbuf = new StringBuffer();
            for (int i = 0; i < goodAttrs.size(); i++) {
                totalAttrPrice += goodAttrs.get(i).getAttrPrice();
                sbuf.append(goodAttrs.get(i).getAttrName() + ":" + goodAttrs.get(i).getAttrValue());
                if (i < (goodAttrs.size() - 1)) {
                    sbuf.append(",");
                }
            }
            holder.goodsDespTv.setText(sbuf.toString());
        } else {
            holder.goodsDespTv.setText("");
        }

        final float mobilePrice = cartContentInfo.getMobilePrice() + totalAttrPrice;
        final float marketPrice = cartContentInfo.getMarketPrice() + totalAttrPrice;

        holder.goodsPriceTv.setText("¥" + Utils.formatPrice(mobilePrice + ""));
        // ORs strike-through into the existing flags, so the paint's other flags such as
        // anti-aliasing are kept.
        holder.goodsPriceRichTv.getPaint().setFlags(
                holder.goodsPriceRichTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.goodsPriceRichTv.setText("¥" + Utils.formatPrice(marketPrice + ""));

        final TextView fPriceTv = holder.goodsPriceTv;
        final TextView fRichPriceTv = holder.goodsPriceRichTv;

        // Edit mode shows the bare number because the touch handler parses the view's own text as
        // an int.
        if (isEdit) {
            holder.goodsCountTv.setText(cartContentInfo.getCartNum() + "");
            holder.goodsCountTv.setBackgroundResource(R.drawable.cart_count_edit_bg);
            holder.goodsCountTv.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN is handled. For a 90-pixel-wide view, x below 30 decrements
                    // and x above 60 increments; the middle third breaks out and returns false.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Left third decrements, right third increments the count
                            if (event.getX() < v.getWidth() * 1.0f / 3) {
                                int num = Integer.parseInt(((TextView) v).getText().toString());
                                // The count never drops below 1; a tap at 1 is still consumed.
                                if (num > 1) {
                                    ((TextView) v).setText((--num) + "");
                                    // The new count is written back into the list entry, so the
                                    // lists from getListByStatus carry it.
                                    cartContentInfo.setCartNum(num);
                                    fPriceTv.setText("¥" + Utils.formatPrice(mobilePrice + ""));
                                    fRichPriceTv.setText("¥" + Utils.formatPrice(marketPrice + ""));
                                    if (isChecked(cartContentInfo.getCartId())) {
                                        if (mCartNumberChangedListener != null) {
                                            mCartNumberChangedListener.cartNumberChanged();
                                        }

                                    }

                                }
                                return true;
                            } else if (event.getX() > v.getWidth() * 1.0f / 3 * 2) {
                                // Incrementing has no upper limit here.
                                int num = Integer.parseInt(((TextView) v).getText().toString());
                                ((TextView) v).setText((++num) + "");
                                cartContentInfo.setCartNum(num);
                                fPriceTv.setText("¥" + Utils.formatPrice(mobilePrice + ""));
                                fRichPriceTv.setText("¥" + Utils.formatPrice(marketPrice + ""));
                                if (isChecked(cartContentInfo.getCartId())) {
                                    if (mCartNumberChangedListener != null) {
                                        mCartNumberChangedListener.cartNumberChanged();
                                    }

                                }
                                return true;
                            }
                            break;

                    }
                    return false;
                }
            });
        } else {
            holder.goodsCountTv.setText("x" + cartContentInfo.getCartNum());
            holder.goodsCountTv.setBackgroundResource(android.R.color.transparent);
            // Removes any edit-mode touch listener left on a recycled row.
            holder.goodsCountTv.setOnTouchListener(null);
        }
        // A single listener, shared by name, attributes, prices and poster, opens the item through
        // Utils.redirectActivity, passing its id and name along with a browse-log string built by
        // Utils.
        OnClickListener onClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                String extra = Utils.generalJXGContentInfoBroweseLog(
                        String.valueOf(cartContentInfo.getId()), String.valueOf(1002),
                        "");
                Utils.redirectActivity(parent.getContext(), cartContentInfo.getId(),
                        1, cartContentInfo.getName(), extra);
            }
        };
        holder.goodsNameTv.setOnClickListener(onClickListener);
        holder.goodsDespTv.setOnClickListener(onClickListener);
        holder.goodsPriceTv.setOnClickListener(onClickListener);
        holder.goodsPriceRichTv.setOnClickListener(onClickListener);
        holder.posterIv.setOnClickListener(onClickListener);

        return convertView;
    }

    class ViewHolder {
        CheckBox selectedCb;

        ImageView posterIv;
        TextView goodsNameTv;
        TextView goodsDespTv;
        TextView goodsPriceTv;
        TextView goodsPriceRichTv;
        TextView goodsCountTv;

    }

    public List<CartContentInfo> getCartContentInfos() {
        return mCartContentInfos;
    }

    /**
     * Optionally empties the selection map, then marks every new entry with the given flag. When
     * clear is false, ids from the previous list keep their entries. A null or empty list only
     * skips the marking; it still replaces the list, and getCount needs a non-null one.
     */
    public void setCartContentInfos(List<CartContentInfo> cartContentInfos, boolean selected,
            boolean clear) {

        if (clear) {
            mSelectIdMap.clear();
        }

        if (cartContentInfos != null && cartContentInfos.size() > 0) {
            for (CartContentInfo info : cartContentInfos) {
                mSelectIdMap.put(info.getCartId(), selected);
            }
        }

        this.mCartContentInfos = cartContentInfos;
    }

    /**
     * Replaces the list but leaves the map alone, so entries whose ids have no map entry show as
     * unselected.
     */
    public void setCartContentInfos(List<CartContentInfo> cartContentInfos) {
        this.mCartContentInfos = cartContentInfos;
    }

    public Map<Long, Boolean> getSelectIdMap() {
        return mSelectIdMap;
    }

    public void setSelectIdMap(Map<Long, Boolean> selectIdMap) {
        this.mSelectIdMap = selectIdMap;
    }

    /**
     * Sets only ids already in the map; ids never added stay unselected. Changing the value of an
     * existing key is not a structural change, so putting while iterating a HashMap key set does
     * not throw.
     */
    public void resetSelectStatus(boolean selected) {
        if (mSelectIdMap != null && mSelectIdMap.size() > 0) {
            Set<Long> cartIds = mSelectIdMap.keySet();
            for (Long cartId : cartIds) {
                mSelectIdMap.put(cartId, selected);
            }
        }
    }

    /**
     * Counts entries of the current list, so stale ids left in the map are not counted.
     */
    public int getSelectCount() {
        int selectCount = 0;

        if (mCartContentInfos != null && mCartContentInfos.size() > 0) {
            for (CartContentInfo cartContentInfo : mCartContentInfos) {
                if (isChecked(cartContentInfo.getCartId())) {
                    selectCount++;
                }
            }
        }
        return selectCount;
    }

    /**
     * Splits the current list, keeping its order, by the same test isChecked uses, and returns
     * either the selected or the unselected part.
     */
    public List<CartContentInfo> getListByStatus(boolean selected) {

        List<CartContentInfo> selectedCartContentInfos = new ArrayList<CartContentInfo>();
        List<CartContentInfo> norSelecedCartContentInfos = new ArrayList<CartContentInfo>();
        if (mCartContentInfos != null && mCartContentInfos.size() > 0) {

            for (CartContentInfo cartContentInfo : mCartContentInfos) {
                if (mSelectIdMap.containsKey(cartContentInfo.getCartId())
                        && mSelectIdMap.get(cartContentInfo.getCartId()).booleanValue() == true) {
                    selectedCartContentInfos.add(cartContentInfo);
                } else {
                    norSelecedCartContentInfos.add(cartContentInfo);
                }
            }
        }
        if (selected) {
            return selectedCartContentInfos;
        }
        return norSelecedCartContentInfos;

    }

    /**
     * containsKey comes first because get returns null for a missing id, and unboxing that null
     * would throw.
     */
    public boolean isChecked(long cartId) {
        if (mSelectIdMap.containsKey(cartId) && mSelectIdMap.get(cartId).booleanValue() == true) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
