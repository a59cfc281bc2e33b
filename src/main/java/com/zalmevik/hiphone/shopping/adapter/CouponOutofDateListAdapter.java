/*
 * Supplies a ListView with one row per expired coupon, showing its value, validity period, use
 * range and use description. getView recycles rows through a ViewHolder kept in the row's tag, and
 * the holder finds each TextView lazily on first use.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class CouponOutofDateListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored by reference; getCount reports 0 when it is null.
     */
    private List<CouponInfo> mDataList;
    private SimpleDateFormat mSimpleDateFormat;

    public CouponOutofDateListAdapter(Context context, List<CouponInfo> dataList) {
        mContext = context;
        mDataList = dataList;
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public void release() {
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        int length = mDataList.size();
        // A position outside the list gives null instead of an exception.
        if (position >= 0 && position < length) {
            object = mDataList.get(position);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // Each row has the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ViewHolder holder = null;

        // Inflates and tags a holder only for a new row; recycled rows take their holder from the
        // tag.
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.coupon_outof_date_list_item, null);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        CouponInfo couponInfo = mDataList.get(position);

        float couponValue = couponInfo.getCouponValue();
        int couponValueInt = (int) couponValue;
        // Values with no fractional part are shown as integers, e.g. 30.0 as 30; others such as
        // 30.5 keep their decimals.
        if (couponValueInt == couponValue) {
            holder.getTvMoney().setText(String.valueOf(couponValueInt));
        } else {
            holder.getTvMoney().setText(String.valueOf(couponValue));

        }
        // Builds the period as start date, coupon_zhi string and end date with nothing added
        // between them.
        String eny = mContext.getResources().getString(R.string.coupon_zhi);
        StringBuilder sb = new StringBuilder();
        sb.append(couponInfo.getValidStartDate());
        sb.append(eny);
        sb.append(couponInfo.getValidEndDate());
        holder.getTvDate().setText(sb.toString());

        String couponName = couponInfo.getCouponUseRangeDesc();
        // Null descriptions are replaced by empty text.
        holder.getTvName().setText(couponName == null ? "" : couponName);

        String couponDes = couponInfo.getCouponUseDesc();
        holder.getTvDes().setText(couponDes == null ? "" : couponDes);

        return itemView;
    }

    /**
     * Keeps the row's root view and looks up each TextView only the first time its getter runs.
     */
    private class ViewHolder {

        private View contentView;
        private TextView tvMoney;
        private TextView tvDate;
        private TextView tvName;
        private TextView tvDes;

        public ViewHolder(View contentView) {
            this.contentView = contentView;
        }

        public TextView getTvMoney() {
            if (tvMoney == null) {
                tvMoney = (TextView) contentView.findViewById(R.id.coupon_outof_date_list_item_money);
            }
            return tvMoney;
        }

        public TextView getTvDate() {
            if (tvDate == null) {
                tvDate = (TextView) contentView.findViewById(R.id.coupon_outof_date_list_item_date);
            }
            return tvDate;
        }

        public TextView getTvName() {
            if (tvName == null) {
                tvName = (TextView) contentView.findViewById(R.id.coupon_outof_date_list_item_name);
            }
            return tvName;
        }

        public TextView getTvDes() {
            if (tvDes == null) {
                tvDes = (TextView) contentView.findViewById(R.id.coupon_outof_date_list_item_des);
            }
            return tvDes;
        }
    }

}
