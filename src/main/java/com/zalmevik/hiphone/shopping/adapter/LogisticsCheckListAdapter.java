/*
 * Shows one ListView row per LogisticsInfo shipment. Each row holds a goods picture, a line of
 * good names with their attributes, the carrier name, the mail number and a timeline of tracking
 * steps. getView reuses rows through a ViewHolder stored as the view tag. It fills the picture and
 * text with handlePicNameAttr and hands the step list to ViewHolder.setLogisticsDetailList. Each
 * ViewHolder always shows the first step in a fixed LogisticsDetailHolder. The remaining steps sit
 * in a reusable pool that is attached or detached when the first step is tapped. Every rebind
 * starts the row collapsed.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.LogisticsDetail;
import com.zalmevik.shopping.sdk.bean.LogisticsInfo;
import com.zalmevik.shopping.sdk.bean.OrderedGood;

import java.util.ArrayList;
import java.util.List;

public class LogisticsCheckListAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0 rows.
     */
    private List<LogisticsInfo> mDataList;
    private Context mContext;

    public LogisticsCheckListAdapter(Context context, List<LogisticsInfo> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public void release() {

    }

    @Override
    public int getCount() {
        int ret = 0;

        if (mDataList != null) ret = mDataList.size();

        return ret;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;

        int dataSize = mDataList.size();
        // Positions outside 0 to size - 1 yield null instead of throwing.
        if (position >= 0 && position < dataSize)
            item = mDataList.get(position);

        return item;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = null;

        // A new row inflates the layout and builds its ViewHolder once. A recycled row takes the
        // holder from its tag, so the pool and expanded flag carry over and are reset by
        // setLogisticsDetailList on every bind.
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.logistics_check_list_item, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        LogisticsInfo logisticsInfo = mDataList.get(position);
        List<LogisticsDetail> detailList = logisticsInfo.getOrderLogisticsInfos();
        List<OrderedGood> goodList = logisticsInfo.getGoodsLists();

        handlePicNameAttr(holder, goodList);

        holder.setLogisticsDetailList(detailList);
        holder.tvLogisticsName.setText(logisticsInfo.getCompanyName());
        String formatStrNum = mContext.getString(R.string.logistics_num);
        // The mail number is turned into a string with String.valueOf and inserted into the
        // logistics_num format resource.
        holder.tvLogisticsNum.setText(String.format(formatStrNum, String.valueOf(logisticsInfo.getMailNo())));

        return v;
    }

    private void handlePicNameAttr(ViewHolder holder, List<OrderedGood> goodList) {
        // The picture and text are reset first, so a recycled row whose goodList is null or empty
        // does not keep the previous shipment's picture or names.
        holder.ivGoodsIcon.setImageResource(R.drawable.default_pic);

        holder.tvGoodsNameAttrs.setText("");

        if (goodList != null && goodList.size() > 0) {
            // Only the first good with a non-empty picture URL is loaded, and the loop stops
            // there. If no good has one, the default picture stays.
            for (OrderedGood good : goodList) {
                if (!TextUtils.isEmpty(good.getRecommendPic())) {
                    HiPhoneApplication.loadImage(mContext, holder.ivGoodsIcon, good.getRecommendPic(), R.drawable.default_pic, R.drawable.default_pic);
                    break;
                }
            }

            // Names are followed by ":" and attributes are joined with ",", with each good ending
            // in ";". Example: A(red, L) and B (no attrs) give "A:red,L;B:;".
            String nameAttrsStr = "";
            for (OrderedGood good : goodList) {
                nameAttrsStr += good.getName() + ":";
                List<GoodAttr> attrList = good.getGoodAttrs();
                if (attrList != null && attrList.size() > 0) {
                    int size = attrList.size();
                    for (int i = 0; i < size; i++) {
                        GoodAttr attr = attrList.get(i);
                        if (i == size - 1) {// 最后一项
                            nameAttrsStr += attr.getAttrValue();
                            nameAttrsStr += ";";
                        } else {
                            nameAttrsStr += attr.getAttrValue();
                            nameAttrsStr += ",";
                        }
                    }
                } else {
                    nameAttrsStr += ";";
                }
            }
            holder.tvGoodsNameAttrs.setText(nameAttrsStr);
        }// end if
    }

    private class ViewHolder implements View.OnClickListener {
        private View contentView;
        private ImageView ivGoodsIcon;// 图标
        private TextView tvGoodsNameAttrs;// 商品名、属性
        private TextView tvNoStepPrompt;// 没有流程图提示
        private TextView tvLogisticsName;// 物流名称
        private TextView tvLogisticsNum;// 物流编号
        private LinearLayout llStepContainer;
        /**
         * Holds the first step and the expand arrow. It is added to llStepContainer once in init
         * and never removed; only its visibility changes.
         */
        private LogisticsDetailHolder mFirstLogisticsDetailHolder;
        /**
         * Pool of holders for steps after the first, where index k holds step k + 1. The pool only
         * grows, so after a shorter list it may hold more holders than are in use.
         */
        private List<LogisticsDetailHolder> logisticsDetailHolderRecycler = new ArrayList<LogisticsDetailHolder>();
        private boolean isExpanded = false;
        /**
         * Number of steps in the current list. expandedToggle uses it to touch only the stepCount
         * - 1 pool entries filled for this list.
         */
        private int stepCount = 0;

        public ViewHolder(View v) {
            contentView = v;
            init();
        }

        private void init() {
            ivGoodsIcon = (ImageView) contentView.findViewById(R.id.logistics_goods_icon);
            tvLogisticsName = (TextView) contentView.findViewById(R.id.logistics_name);
            tvLogisticsNum = (TextView) contentView.findViewById(R.id.logistics_num);
            tvGoodsNameAttrs = (TextView) contentView.findViewById(R.id.logistics_goods_name_attrs);
            tvNoStepPrompt = (TextView) contentView.findViewById(R.id.logistics_step_no);
            llStepContainer = (LinearLayout) contentView.findViewById(R.id.logistics_step_container);

            mFirstLogisticsDetailHolder = new LogisticsDetailHolder();
            llStepContainer.addView(mFirstLogisticsDetailHolder.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The ViewHolder itself is the click listener, and only this first step view registers
            // it.
            mFirstLogisticsDetailHolder.contentView.setOnClickListener(this);
        }

        // 需使用recycler来处理view
        public void setLogisticsDetailList(List<LogisticsDetail> detailList) {
            // INVISIBLE keeps the first step's space in the layout while it is hidden. It becomes
            // visible again only when the list has at least one step.
            mFirstLogisticsDetailHolder.contentView.setVisibility(View.INVISIBLE);
            tvNoStepPrompt.setVisibility(View.GONE);

            // Detaches every pooled view so that the row starts collapsed no matter how the
            // recycled row was left.
            for (LogisticsDetailHolder detailHolder : logisticsDetailHolderRecycler) {
                llStepContainer.removeView(detailHolder.contentView);
            }

            // With no steps, the first step view stays invisible and only the no-steps prompt
            // shows. stepCount and isExpanded keep their old values.
            if (detailList == null || detailList.size() == 0) {
                tvNoStepPrompt.setVisibility(View.VISIBLE);
                return;
            }

            final int size = detailList.size();

            // Counts the holders available: the fixed first holder plus the pool. For example, 5
            // steps with 2 pooled holders gives sizeRecycler 3 and sizeDiff 2. Two new holders are
            // created, and the 4 pooled holders cover steps 2 to 5. When sizeDiff is zero or
            // negative, nothing is created.
            final int sizeRecycler = 1 + logisticsDetailHolderRecycler.size();
            Log.d("CEXX", "CEXX => setLogisticsDetailList => size : " + size);
            Log.d("CEXX", "CEXX => setLogisticsDetailList => sizeRecycler : " + sizeRecycler);
            int sizeDiff = size - sizeRecycler;
            for (int i = 0; i < sizeDiff; i++) {
                LogisticsDetailHolder newLogisticsDetailHolder = new LogisticsDetailHolder();
                logisticsDetailHolderRecycler.add(newLogisticsDetailHolder);
            }

            for (int i = 0; i < size; i++) {
                // Only the first step is made visible here. Later steps are filled with data but
                // stay detached until expandedToggle attaches them.
                if (i == 0) {// 第一项
                    LogisticsDetailHolder detailHolder = mFirstLogisticsDetailHolder;
                    detailHolder.setData(detailList.get(i), true);
                    detailHolder.contentView.setVisibility(View.VISIBLE);
                } else {
                    LogisticsDetailHolder detailHolder = logisticsDetailHolderRecycler.get(i - 1);
                    detailHolder.setData(detailList.get(i), false);
                }
            }

            stepCount = size;
            // A new list always starts collapsed, which matches the collapsed arrow set by
            // setData(..., true).
            isExpanded = false;
        }


        /**
         * Expanding appends pool entries 0 to stepCount - 2 in order after the first step;
         * collapsing removes the same entries. For example, with stepCount 3 it toggles pool
         * entries 0 and 1. With stepCount 1, both loops are empty and only the arrow image
         * changes.
         */
        private void expandedToggle() {
            if (isExpanded) {// 收起
                isExpanded = false;
                mFirstLogisticsDetailHolder.disRightArrow(false);
                for (int i = 0; i < stepCount - 1; i++) {
                    LogisticsDetailHolder detailHolder = logisticsDetailHolderRecycler.get(i);
                    llStepContainer.removeView(detailHolder.contentView);
                }
            } else {// 展开
                isExpanded = true;
                mFirstLogisticsDetailHolder.disRightArrow(true);
                for (int i = 0; i < stepCount - 1; i++) {
                    LogisticsDetailHolder detailHolder = logisticsDetailHolderRecycler.get(i);
                    llStepContainer.addView(detailHolder.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }// end if
        }

        @Override
        public void onClick(View v) {
            // Only the first step view registers this listener, so only taps on it toggle the
            // list.
            if (v.equals(mFirstLogisticsDetailHolder.contentView)) {
                expandedToggle();
            }
        }
    }// end ViewHolder class;

    private class LogisticsDetailHolder {
        private View contentView;
        private TextView tvTime;// 时间
        private TextView tvDes;// 描述
        private View leftLineSpacing;
        private View leftLine;
        private View leftCircle;
        private View rightArrow;

        public LogisticsDetailHolder() {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.logistics_check_list_item_item, null);
            leftLineSpacing = contentView.findViewById(R.id.logistics_item_item_left_line_spacing);
            leftLine = contentView.findViewById(R.id.logistics_item_item_left_line);
            leftCircle = contentView.findViewById(R.id.logistics_item_item_left_circle);
            rightArrow = contentView.findViewById(R.id.logistics_item_item_arrow);
            tvDes = (TextView) contentView.findViewById(R.id.logistics_item_item_des);
            tvTime = (TextView) contentView.findViewById(R.id.logistics_item_item_time);

        }

        /**
         * While expanded, the arrow shows expander_close; while collapsed, it shows expander_open.
         */
        public void disRightArrow(boolean open) {
            if (open) {
                rightArrow.setBackgroundResource(R.drawable.expander_close);
            } else {
                rightArrow.setBackgroundResource(R.drawable.expander_open);
            }
        }

        /**
         * The top step gets the spacing view, a red point and the arrow, reset to its collapsed
         * image. Every other step hides the spacing and arrow and uses a gray point. Both branches
         * set all three views, because a holder can move between top and lower positions when rows
         * are rebound.
         */
        public void setData(LogisticsDetail detail, boolean isTopFirstOne) {
            if (isTopFirstOne) {
                leftLineSpacing.setVisibility(View.VISIBLE);
                leftCircle.setBackgroundResource(R.drawable.point_red);
                rightArrow.setVisibility(View.VISIBLE);
                disRightArrow(false);
            } else {
                leftLineSpacing.setVisibility(View.GONE);
                leftCircle.setBackgroundResource(R.drawable.point_gray);
                rightArrow.setVisibility(View.GONE);
            }

            tvDes.setText(detail.getRemark());
            tvTime.setText(detail.getReachTime());

        }
    }// end LogisticsDetailHolder class;
}
