/*
 * Turns a list of TopicContentInfo into RecyclerView rows of three kinds, picked by each item's
 * type: coupon cards for 5, picture-only rows for -1, and product tiles for any other value.
 * Binding copies item fields into the holder, and the tile and coupon holders keep the bound
 * position and item for their click handlers. A coupon click either opens the login screen or
 * sends a receive request, and the reply comes back to that holder's Handler as a toast. When the
 * last product tile is attached, the adapter asks OnScrollBottomListener for the next page, using
 * a page counter and the total from setCount.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.HiPhoneShoppingLog;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.zalmevik.shopping.sdk.bean.TopicContentInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TopicGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CategoryGridAdapter";

    /**
     * Holds the same list object passed to the constructor or setInfoList, so changes the caller
     * makes to that list show up here directly.
     */
    private List<TopicContentInfo> mInfoList = new ArrayList<>();
    private OnScrollBottomListener mOnScrollBottomListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Total number of items the source can supply, set through setCount; while it stays 0, paging
     * never triggers because no position is below mCount - 1.
     */
    private int mCount;
    /**
     * Count of pages already requested; each request asks for the data after mPageNum * 30 items.
     */
    private int mPageNum = 0;

    public TopicGridAdapter(List<TopicContentInfo> infoList) {
        mInfoList = infoList;
    }

    public List<TopicContentInfo> getInfoList() {
        return mInfoList;
    }

    public void setInfoList(List<TopicContentInfo> infoList) {
        mInfoList = infoList;
    }

    /**
     * Appends into the held list, which is also the caller's list; this method does not notify the
     * RecyclerView, so the caller must call a notify method after it.
     */
    public void addInfoList(List<TopicContentInfo> infoList) {
        mInfoList.addAll(infoList);
    }

    public OnScrollBottomListener getOnScrollBottomListener() {
        return mOnScrollBottomListener;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener mOnScrollBottomListener) {
        this.mOnScrollBottomListener = mOnScrollBottomListener;
    }

    public TopicGridAdapter.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(TopicGridAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // The view type is the item's raw type value from getItemViewType, so every type other
        // than 5 and -1 gets a product tile.
        if (viewType == 5) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.coupons_item, null);
            viewHolder = new TopicGridAdapter.CouponViewHolder(view);
        } else if (viewType == -1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.topic_image_item, null);
            viewHolder = new TopicGridAdapter.ImageViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.result_mode_icon_item, null);
            viewHolder = new TopicGridAdapter.GridResultViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Items are bound to holders of their own view type, so info's type matches the holder
        // class checked below.
        TopicContentInfo info = mInfoList.get(i);
        if (viewHolder instanceof TopicGridAdapter.GridResultViewHolder) {
            TopicGridAdapter.GridResultViewHolder holder = ((TopicGridAdapter.GridResultViewHolder) viewHolder);
            HiPhoneApplication.loadImage(holder.icon.getContext(), holder.icon, info.getRecommendPic(),
                    R.drawable.default_pic, R.drawable.default_pic);
            // Position and info are stored on every bind because recycled holders are reused for
            // other items, and the click listener and onViewAttachedToWindow read these fields.
            holder.position = i;
            holder.info = info;
            holder.title.setText(info.getName());
            // Only type 1 items show prices; for example, market 99 and mobile 79 shows 79 with 99
            // struck through, while mobile 0 or mobile 99 shows 99 alone.
            if (info.getType() == 1) {
                holder.price.setVisibility(View.VISIBLE);
                holder.priceText.setVisibility(View.VISIBLE);
                if (info.getMobilePrice() == 0.0 || info.getMarketPrice() == info.getMobilePrice()) {
                    holder.price.setText(Utils.formatPrice(info.getMarketPrice() + ""));
                    holder.originalCostUnit.setVisibility(View.GONE);
                    holder.originalPrice.setVisibility(View.GONE);
                } else {
                    holder.price.setText(Utils.formatPrice(info.getMobilePrice() + ""));
                    holder.originalCostUnit.setVisibility(View.VISIBLE);
                    holder.originalPrice.setVisibility(View.VISIBLE);
                    holder.originalPrice.setText(Utils.formatPrice(info.getMarketPrice() + ""));
                }
            } else {
                holder.price.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.GONE);
                holder.originalCostUnit.setVisibility(View.GONE);
            }

        } else if (viewHolder instanceof TopicGridAdapter.CouponViewHolder) {
            TopicGridAdapter.CouponViewHolder holder = ((TopicGridAdapter.CouponViewHolder) viewHolder);
            holder.position = i;
            holder.info = info;
            holder.desc.setText(info.getDesc());
            holder.discountDesc.setText(info.getDiscountFufilDesc());
            // The cast drops any fraction, so an amount of 9.9 is shown as 9.
            holder.price.setText(String.valueOf((int) info.getAccount()));
            // MM-dd formatting uses the device's default time zone, so the shown days depend on
            // where the device is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            // Start and end times are taken as seconds; multiplying by 1000L converts them to
            // milliseconds in long arithmetic, which is what Date expects.
            String strStartTime = simpleDateFormat.format(new Date(info.getStarttime() * 1000L));
            String strEndTime = simpleDateFormat.format(new Date(info.getEndtime() * 1000L));
            holder.expiryDate.setText(String.format(holder.expiryDate.getContext().getResources().getString(
                    R.string.expiry_date_format), strStartTime, strEndTime));
            // Status is 0 when the user is still under the per-user limit and coupons remain, 2
            // when under the limit but none remain, and 1 once the received count reaches the
            // limit; for example, limit 1 and received 1 gives 1 whatever the remaining count.
            int status;
            if (info.getGetNumberLimit() > info.getReceivedNum()) {
                if (info.getRemainingNum() > 0) {
                    status = 0;
                } else {
                    status = 2;
                }
            } else {
                status = 1;
            }

            holder.setCouponsView(status);
        } else if (viewHolder instanceof TopicGridAdapter.ImageViewHolder) {
            TopicGridAdapter.ImageViewHolder holder = ((TopicGridAdapter.ImageViewHolder) viewHolder);
            HiPhoneApplication.loadImage(holder.icon.getContext(), holder.icon, info.getRecommendPic(),
                    R.drawable.default_pic, R.drawable.default_pic);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Whatever type the item carries becomes its view type, and RecyclerView only reuses a
        // holder for items of the same type.
        return mInfoList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    public class GridResultViewHolder extends RecyclerView.ViewHolder {


        ImageView icon;
        TextView title;
        TextView price, priceText, originalPrice, originalCostUnit;
        int position;
        TopicContentInfo info;

        public GridResultViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            priceText = (TextView) itemView.findViewById(R.id.tv_price_text);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            originalCostUnit = (TextView) itemView.findViewById(R.id.tv_original_cost_unit);
            originalPrice = (TextView) itemView.findViewById(R.id.original_price);
            // Sets the strike-through flag on the old-price text once, when the holder is created,
            // so it stays on through every later bind.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.getPaint().setAntiAlias(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reports the position saved at the last bind, which may differ from the
                        // adapter position if the list changed without a rebind.
                        mOnItemClickListener.onItemClick(info, position);
                    }
                }
            });
        }
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {


        /**
         * Server error codes compared against the reply's error code in mHandler to choose which
         * toast to show.
         */
        private final String GET_ACHIEVE_MAX_COUNT = "220023";
        private final String WITHOUT_COUPON_CODE = "220024";
        /**
         * Message what value passed to receiveCoupon and matched in mHandler to pick out the
         * reply.
         */
        private static final int RECEIVE_COUPON = 1000;
        TextView expiryDate;
        TextView price;
        TextView desc;
        TextView discountDesc;
        TextView couponsGet;
        private LinearLayout mLeft;
        private LinearLayout mRight;
        private LinearLayout mCenter;
        /**
         * Context of the item view, used for resources, toasts and starting the login screen.
         */
        private Context mContext;
        int position;
        TopicContentInfo info;

        public CouponViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            expiryDate = (TextView) itemView.findViewById(R.id.expiry_date);
            price = (TextView) itemView.findViewById(R.id.price);
            desc = (TextView) itemView.findViewById(R.id.desc);
            discountDesc = (TextView) itemView.findViewById(R.id.discount_desc);
            couponsGet = (TextView) itemView.findViewById(R.id.coupons_get);
            mLeft = (LinearLayout) itemView.findViewById(R.id.left_layout);
            mRight = (LinearLayout) itemView.findViewById(R.id.right_layout);
            mCenter = (LinearLayout) itemView.findViewById(R.id.center_layout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Coupon items either start login or request the coupon; other items go to the
                    // item click listener.
                    if (info.getType() == 5) {
                        if (!JXGLoginUtils.getInstance().isLogined()) { //login
                            startLoginForResult();
                        } else {
                            // The request is asynchronous; the result arrives later in mHandler
                            // with what set to RECEIVE_COUPON.
                            HiPhoneShoppingHttpHandler.getInstance().receiveCoupon(mHandler, RECEIVE_COUPON, info.getId());
                        }
                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(info, position);
                        }
                    }
                }
            });
        }

        /**
         * Recolours the card and sets the action label for status 0, 1 or 2; any other value
         * leaves a recycled card showing its previous state.
         */
        public void setCouponsView(int status) {
            switch (status) {
                case 0:
                    mLeft.setBackgroundColor(mContext.getResources().getColor(R.color.color_F05186));
                    mRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_F05186));
                    mCenter.setBackgroundColor(mContext.getResources().getColor(R.color.color_FF6699));
                    couponsGet.setText(R.string.immediately_got);
                    break;
                case 1:
                    mLeft.setBackgroundColor(mContext.getResources().getColor(R.color.color_DBDBDB));
                    mRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_DBDBDB));
                    mCenter.setBackgroundColor(mContext.getResources().getColor(R.color.color_DBDBDB));
                    couponsGet.setText(R.string.already_got);
                    break;
                case 2:
                    mLeft.setBackgroundColor(mContext.getResources().getColor(R.color.color_DBDBDB));
                    mRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_DBDBDB));
                    mCenter.setBackgroundColor(mContext.getResources().getColor(R.color.color_DBDBDB));
                    couponsGet.setText(R.string.coupons_empty);
                    break;
            }
        }

        public void startLoginForResult() {
            Intent mIntent = new Intent(mContext, LoginRegisterDialog.class)
                    .putExtra("BackAction", "xxxxxxx")
                    .putExtra("AppKey", "YOUR_APP_KEY")
                    .putExtra("AppSecret", "YOUR_APP_SECRET");
            // NEW_TASK is added because mContext is a view's context and may not be an Activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        }

        /**
         * Field initializers run before the constructor body, so this Handler exists before the
         * click listener can use it; the no-argument Handler binds to the looper of the thread
         * that creates the holder.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case RECEIVE_COUPON:
                        // Casting null succeeds in Java, so the null checks below still cover a
                        // missing reply.
                        ThemeBaseReply replyReceive = (ThemeBaseReply) msg.obj;
                        // A reply with no error info counts as success; a reply with error info is
                        // sorted by its error code below.
                        if (msg.obj != null && replyReceive.getErrorInfo() == null) {
                            Utils.showToast(mContext, mContext.getResources().getString(R.string.detail_coupon_has_receive_ok));
                        } else if (msg.obj != null && replyReceive.getErrorInfo() != null) {
                            String resultCode = replyReceive.getErrorInfo().getErrorCode();
                            Log.d(TAG, "ERROR CODE:" + resultCode);
                            Log.e(TAG, "get coupon return error " + replyReceive.getErrorInfo().getErrorCode() + ":" + replyReceive.getErrorInfo().getErrorName());
                            // Comparing the reply's code to the constants picks a toast; any code
                            // not listed gets the generic failure message.
                            if (resultCode.equals(WITHOUT_COUPON_CODE)) {
                                Log.d(TAG, "WITHOUT_COUPON_CODE");
                                Utils.showToast(mContext, mContext.getResources().getString(R.string.detail_coupon_has_nothing_look_other));
                            } else if (resultCode.equals(GET_ACHIEVE_MAX_COUNT)) {
                                Log.d(TAG, "GET_ACHIEVE_MAX_COUNT");
                                Utils.showToast(mContext, mContext.getResources().getString(R.string.detail_coupon_has_receive));
                            } else {
                                Log.d(TAG, "other error");
                                Utils.showToast(mContext, mContext.getResources().getString(R.string.detail_coupon_has_receive_failed));
                            }
                        } else {
                            // no reply at all, so there is no error info to log
                            Log.e(TAG, "get coupon content contains error");
                            Utils.showToast(mContext, mContext.getResources().getString(R.string.detail_coupon_has_receive_failed));
                        }
                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * Holds only the picture for type -1 rows; it sets no click listener, so these rows do not
     * react to taps.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {


        ImageView icon;
        int position;
        TopicContentInfo info;

        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);

        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Paging checks only run for product tiles; coupon and picture rows at the end never
        // request more data.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof TopicGridAdapter.GridResultViewHolder) {
            TopicGridAdapter.GridResultViewHolder holder1 = ((TopicGridAdapter.GridResultViewHolder) holder);
            // Uses the position saved in onBindViewHolder, which RecyclerView runs before
            // attaching the view.
            int position = holder1.position;

            // With 30 items, a total of 100 and page 0, attaching position 29 passes all three
            // checks, so the page becomes 1 and 30 is requested; if position 29 attaches again
            // before new items arrive, 30 > 30 fails, which prevents a second request for the same
            // page.
            if (position == getItemCount() - 1 && position < mCount - 1 && getItemCount() > mPageNum * 30) {
                if (mOnScrollBottomListener != null) {
                    // The counter only advances when a listener is set, so a missing listener does
                    // not skip a page.
                    mPageNum++;
                    HiPhoneShoppingLog.i(TAG, "load next page data--- page num = " + mPageNum);
                    mOnScrollBottomListener.loadData(mPageNum * 30);
                }
            }
        }
    }

    /**
     * Receives the item and the position saved at its last bind when a product tile or a
     * non-coupon card is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(TopicContentInfo info, int position);
    }
}
