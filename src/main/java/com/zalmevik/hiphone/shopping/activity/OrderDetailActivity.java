/*
 * Displays one order, fetched by its serial number, and lets the user delete it, pay for it, check
 * logistics, comment on it, and start or follow returns of single goods. onCreate reads the order
 * keys from the launching intent, and loadData asks the shared HTTP handler for the order. The
 * reply arrives as a message on mHandler, which fills the screen through dataRetrieved,
 * handleOrderStatus and one SubOrderHolder per sub-order, each holding one GoodsHolder per good.
 * The status passed in the intent, not the fetched order, decides the status label and which
 * buttons show. Pay and return screens report back through onActivityResult, and delete and pay
 * outcomes go back to the caller as a RESULT_OK intent.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hiphone.shopping.view.CommonMessageDialog;
import com.zalmevik.hiphone.shopping.view.OrderCommentDialog;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.OrderInfo;
import com.zalmevik.shopping.sdk.bean.OrderInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.SubOrderInfo;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.lsarah.utils.SystemBarTintManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * KeyOrderId, KeyOrderSn, KeyOrderStatus and KeyOrderSupportAfterMarket are read from the
     * launching intent. KeyOrderId, KeyOrderDelete, KeyOrderPay and KeyOrderPayResult are written
     * into the result intent handed back to the caller.
     */
    public static final String KeyOrderId = "key_order_id";
    public static final String KeyOrderSn = "key_order_sn";
    public static final String KeyOrderStatus = "key_order_status";
    public static final String KeyOrderDelete = "key_order_delete";
    public static final String KeyOrderPay = "key_order_pay";
    public static final String KeyOrderPayResult = "key_order_pay_result";
    public static final String KeyOrderSupportAfterMarket = "key_order_support_after_market";
    
    /**
     * Read from the intent with default 0. It is used for deletion, the comment dialog, the
     * return-status screen and every result intent, while the fetch itself goes by mOrderSn.
     */
    private long mOrderId;
    /**
     * Starts empty and is replaced only by a non-empty intent value, so it is never null when
     * passed to the fetch, pay and logistics calls.
     */
    private String mOrderSn = "";
    /**
     * Status code from the caller, not from the fetched order; it alone chooses the status label,
     * the bottom buttons, the comment button and each good's return button. Example: 6 shows the
     * comment and logistics buttons and lets goods with canceled status 0 be returned.
     */
    private int mOrderStatus;
    /**
     * Matters only for status 7, where 1 offers returns per good and 0 hides every return button.
     * Any other value leaves those buttons as the layout has them.
     */
    private int mOrderSupportAfterMarket;
    private View mViewBack;
    private TextView mTvTitle;
    private View mViewContentLayout;
    private TextView mTvPromptLoading;
    private TextView mTvPromptFailed;
    private LinearLayout mLlProgressbar;
    private TextView mTvOrderStatus;
    private TextView mTvTotalMoney;
    private TextView mTvFreight;
    private TextView mTvPeopleName;
    private TextView mTvPeoplePhone;
    private TextView mTvPeopleAddress;
    private TextView mTvOrderAmount;
    private TextView mTvDiscountAmount;
    private TextView mTvShippingFee;
    private TextView mTvCodGoodsAmount;
    private TextView mTvDealTime;
    private LinearLayout mLlSubOrderContainer;
    private LinearLayout mLlBottomBtnContainer;
    private Button mBtnDelete;
    private Button mBtnLogisticsCheck;
    private Button mBtnComment;
    private OrderInfo mOrderInfo;
    /**
     * Holds the goods rows whose button was given the return text. onActivityResult searches only
     * these to mark a good once the return screen succeeds.
     */
    private List<GoodsHolder> canReturnGoodsHolderList = new ArrayList<GoodsHolder>();
    /**
     * Set true when a delete is confirmed and false when its reply arrives. While it is set,
     * delete, pay/logistics and return taps are ignored.
     */
    private boolean isInOperation = false;
    /**
     * Set by any RESULT_OK from the pay screen. From then on, back and the top-bar back view
     * finish with the pay result instead of a plain finish.
     */
    private boolean isDoPay = false;
    private String mPayResult;
    
    /**
     * Message codes for mHandler and request codes for startActivityForResult live in separate
     * spaces, so sharing the values 1 and 2 causes no clash.
     */
    private final int MsgGetOrderInfo = 1;
    private final int MsgOrderDelete = 2;
    
    private final int RequestCodePay = 1;
    private final int RequestCodeReturn = 2;
    
    /**
     * Bound to the main looper so that message handling can touch views. msg.obj is cast to the
     * reply bean for the given what, and a null obj counts as failure.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MsgGetOrderInfo) {
                boolean isSuc = false;
                Object result = msg.obj;
                if (result != null) {
                    OrderInfoReply orderInfoReply = (OrderInfoReply)result;
                    // Success needs both result code 0 and a non-null order. Anything else shows
                    // the failed prompt, while the content stays invisible as loadData left it.
                    if (orderInfoReply.getResultCode() == 0
                            && orderInfoReply.getOrderInfo() != null) {
                        isSuc = true;
                        mOrderInfo = orderInfoReply.getOrderInfo();
                    }
                }
                if (isSuc) {
                    mViewContentLayout.setVisibility(View.VISIBLE);
                    mLlProgressbar.setVisibility(View.GONE);
                    mTvPromptFailed.setVisibility(View.GONE);
                    dataRetrieved();
                } else {
                    mLlProgressbar.setVisibility(View.GONE);
                    mTvPromptFailed.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == MsgOrderDelete) {
                // Cleared first so the screen accepts taps again even when the delete failed. On a
                // non-zero code or a null reply nothing else is shown and the activity stays open.
                isInOperation = false;
                mLlProgressbar.setVisibility(View.GONE);
                Object result = msg.obj;
                if (result != null) {
                    ThemeBaseReply themeBaseReply = (ThemeBaseReply)result;
                    if (themeBaseReply.getResultCode() == 0) {
                        // The caller receives the order id with a true delete flag, and the
                        // activity finishes in the same step.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(KeyOrderId, mOrderId);
                        resultIntent.putExtra(KeyOrderDelete, true);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                }
            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout through the system-bar helper, tinting the bar with the title background
        // colour. getColor(int) is the deprecated overload, hence the suppression.
        SystemBarTintManager.setContentView(this, R.layout.order_detail_activity, getResources().getColor(R.color.main_title_bg));
        
        mViewBack = findViewById(R.id.top_bar_layout_left_icon);
        mTvTitle = (TextView)findViewById(R.id.top_bar_layout_title);
        mViewContentLayout = findViewById(R.id.order_detail_content_layout);
        mLlProgressbar = (LinearLayout)findViewById(R.id.loading_prompt_progressbar_ll);
        mTvPromptLoading = (TextView)findViewById(R.id.loading_prompt_tv);
        mTvPromptFailed = (TextView)findViewById(R.id.loading_prompt_failed);
        
        mTvOrderStatus = (TextView)findViewById(R.id.order_detail_order_status);
        mTvTotalMoney = (TextView)findViewById(R.id.order_detail_total_money);
        mTvFreight = (TextView)findViewById(R.id.order_detail_order_freight);
        mTvPeopleName = (TextView)findViewById(R.id.order_detail_peopel_name);
        mTvPeoplePhone = (TextView)findViewById(R.id.order_detail_peopel_phone);
        mTvPeopleAddress = (TextView)findViewById(R.id.order_detail_peopel_address);
        mTvOrderAmount = (TextView)findViewById(R.id.order_detail_order_amount_tv);
        mTvDiscountAmount = (TextView)findViewById(R.id.order_detail_discount_amount_tv);
        mTvShippingFee = (TextView)findViewById(R.id.order_detail_shipping_fee_tv);
        mTvCodGoodsAmount = (TextView)findViewById(R.id.order_detail_cod_goods_amount_tv);
        mTvDealTime = (TextView)findViewById(R.id.order_detail_deal_time);
        mLlSubOrderContainer = (LinearLayout)findViewById(R.id.order_detail_suborder_container_ll);
        mLlBottomBtnContainer = (LinearLayout)findViewById(R.id.order_detail_bottom_ll);
        mBtnDelete = (Button)findViewById(R.id.order_detail_bottom_delete);
        mBtnLogisticsCheck = (Button)findViewById(R.id.order_detail_bottom_logistics);
        mBtnComment = (Button)findViewById(R.id.order_detail_bottom_comment);
        
        mViewBack.setOnClickListener(this);
        mTvTitle.setText(R.string.order_detail_order_detail);
        mBtnDelete.setOnClickListener(this);
        mBtnLogisticsCheck.setOnClickListener(this);
        mBtnComment.setOnClickListener(this);
        
        // Missing long and int extras default to 0. Status 0 shows the not-confirmed label with no
        // bottom buttons, unless the fetched order's cod flag is 1.
        mOrderId = getIntent().getLongExtra(KeyOrderId, 0);
        String orderSn = getIntent().getStringExtra(KeyOrderSn);
        mOrderStatus = getIntent().getIntExtra(KeyOrderStatus, 0);
        mOrderSupportAfterMarket = getIntent().getIntExtra(KeyOrderSupportAfterMarket, 0);
        // A null or empty serial keeps the initial empty string.
        if (!TextUtils.isEmpty(orderSn)) {
            mOrderSn = orderSn;
        }
        Log.d("CEXX", "CEXX => OrderDetailActivity => mOrderSn : " + mOrderSn);
        loadData();
    }

    /**
     * Hands the pay outcome to the caller once a payment was made. The top-bar back view goes
     * through here too.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result carries the order id, a true pay flag and the raw pay-result string
            // stored by onActivityResult. Without a payment, back falls through to the normal
            // handling.
            if (isDoPay) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(KeyOrderId, mOrderId);
                resultIntent.putExtra(KeyOrderPay, true);
                resultIntent.putExtra(KeyOrderPayResult, mPayResult);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Shows the spinner, hides any earlier failure and keeps the content invisible until mHandler
     * reports success for MsgGetOrderInfo.
     */
    private void loadData() {
        mLlProgressbar.setVisibility(View.VISIBLE);
        mTvPromptFailed.setVisibility(View.GONE);
        mViewContentLayout.setVisibility(View.INVISIBLE);
        HiPhoneShoppingHttpHandler.getInstance().getOrderInfoDetail(
                mHandler, MsgGetOrderInfo, mOrderSn);
    }
    
    /**
     * Runs only from the success branch of mHandler, so mOrderInfo is already set when it fills
     * the views.
     */
    private void dataRetrieved() {
        if (mOrderInfo != null) {
            // Each amount is turned into a string by concatenation, formatted by Utils.formatPrice
            // and prefixed with the currency character resource.
            String rmbChar = getResources().getString(R.string.order_detail_rmb_char);
            handleOrderStatus(mTvOrderStatus, mOrderInfo);
            // An order can be commented on once delivered (6, 8) or complete (7).
            mBtnComment.setVisibility(mOrderStatus >= 6 && mOrderStatus <= 8 ? View.VISIBLE : View.GONE);
            // The header shows the order amount as the total and the shipping fee as freight; the
            // same two values appear again in the price breakdown below.
            mTvTotalMoney.setText(
                    (rmbChar + Utils.formatPrice(mOrderInfo.getOrderAmount() + "")));
            mTvFreight.setText(
                    (rmbChar + Utils.formatPrice(mOrderInfo.getShippingFee() + "")));
            String formatStrPeopleName = getResources().getString(R.string.order_detail_people_name);
            mTvPeopleName.setText(String.format(formatStrPeopleName, mOrderInfo.getContactName()));
            mTvPeoplePhone.setText(mOrderInfo.getMobilephone());
            mTvPeopleAddress.setText(mOrderInfo.getAddress());
            List<SubOrderInfo> subOrderInfoList = mOrderInfo.getSubOrderInfos();
            // Appends one view per sub-order; the container is not cleared first, and the load
            // runs once, from onCreate.
            handleSubOrderLayout(subOrderInfoList);
            mTvOrderAmount.setText(
                    rmbChar + Utils.formatPrice(mOrderInfo.getOrderAmount() + ""));
            mTvDiscountAmount.setText(
                    rmbChar + Utils.formatPrice(mOrderInfo.getDiscountAmount() + ""));
            mTvShippingFee.setText(
                    rmbChar + Utils.formatPrice(mOrderInfo.getShippingFee() + ""));
            mTvCodGoodsAmount.setText(
                    rmbChar + Utils.formatPrice(mOrderInfo.getCodGoodsAmount() + ""));
            String formatStrDealTime = getResources().getString(R.string.order_detail_deal_time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // addTime is in seconds and Date wants milliseconds. Multiplying by the long 1000L
            // keeps the product in long arithmetic even if the getter returns an int; for example,
            // 1 second becomes 1000 ms.
            mTvDealTime.setText(String.format(formatStrDealTime, sdf.format(new Date(mOrderInfo.getAddTime()*1000L))));
        }
    }
    
    /**
     * Sets the status label and the bottom buttons. A cod flag of 1 overrides any status, showing
     * delete and the logistics label. Otherwise mOrderStatus picks the case, and an unlisted code
     * leaves label and buttons as the layout defines them. The logistics button doubles as the pay
     * button: only status 1 labels it for payment, and onClick repeats the status-1 test to pick
     * the screen.
     */
    private void handleOrderStatus(TextView tvOrderStatus, OrderInfo orderInfo) {
        if (orderInfo.getCodFlag() == 1) {
            tvOrderStatus.setText(
                    getResources().getString(R.string.my_orders_item_order_status_pay_on_delivery));
            mLlBottomBtnContainer.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.VISIBLE);
            mBtnLogisticsCheck.setVisibility(View.VISIBLE);
            mBtnLogisticsCheck.setText(getResources().getString(R.string.my_orders_logistics_check));
        } else {
            // Example: status 8 shows the partly-delivered label, hides delete and labels the
            // second button for logistics.
            switch (mOrderStatus) {
                case 0:
                    tvOrderStatus.setText(getResources().getString(
                            R.string.my_orders_item_order_status_not_confirmed));
                    mLlBottomBtnContainer.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnLogisticsCheck.setVisibility(View.GONE);
                    break;
                case 1:
                    tvOrderStatus.setText(getResources().getString(
                            R.string.my_orders_item_order_status_nopayment));
                    mLlBottomBtnContainer.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    mBtnLogisticsCheck.setVisibility(View.VISIBLE);
                    mBtnLogisticsCheck.setText(getResources().getString(R.string.my_orders_go_to_pay));
                    break;
                case 8:
                    tvOrderStatus.setText(getResources().getString(
                            R.string.my_orders_item_order_status_delivered_partly));
                    mLlBottomBtnContainer.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnLogisticsCheck.setVisibility(View.VISIBLE);
                    mBtnLogisticsCheck.setText(getResources().getString(R.string.my_orders_logistics_check));
                    break;
                case 6:
                    tvOrderStatus.setText(getResources().getString(
                            R.string.my_orders_item_order_status_delivered));
                    mLlBottomBtnContainer.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnLogisticsCheck.setVisibility(View.VISIBLE);
                    mBtnLogisticsCheck.setText(getResources()
                            .getString(R.string.my_orders_logistics_check));
                    break;
                case 7:
                    tvOrderStatus.setText(getResources().getString(
                            R.string.my_orders_item_order_status_deal_suc));
                    mLlBottomBtnContainer.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    mBtnLogisticsCheck.setVisibility(View.VISIBLE);
                    mBtnLogisticsCheck.setText(getResources()
                            .getString(R.string.my_orders_logistics_check));
                    break;
                case 4:
                    tvOrderStatus.setText(getResources().getString(
                            R.string.my_orders_item_order_status_returned));
                    mLlBottomBtnContainer.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnLogisticsCheck.setVisibility(View.VISIBLE);
                    mBtnLogisticsCheck.setText(getResources()
                            .getString(R.string.my_orders_logistics_check));
                    break;
                case 5:
                    tvOrderStatus.setText(getResources().getString(
                            R.string.my_orders_item_order_status_paid));
                    mLlBottomBtnContainer.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnLogisticsCheck.setVisibility(View.GONE);
                    break;
                // Statuses 2, 3 and 9 share the closed label and offer only delete.
                case 2:
                case 3:
                case 9:
                    tvOrderStatus.setText(getResources().getString(
                            R.string.my_orders_item_order_status_deal_close));
                    mLlBottomBtnContainer.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    mBtnLogisticsCheck.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodePay) {
            if (resultCode == RESULT_OK) {
                String payResult = data.getStringExtra("payResult");
                // Each of three known pay-result strings is compared literally. The first shows
                // the paid label and hides the buttons, the second shows the string itself and
                // hides the buttons, and the third only shows the string; any other value changes
                // no view.
                if ("支付成功".equals(payResult)) {
                    mTvOrderStatus.setText(
                            getResources().getString(R.string.my_orders_item_order_status_paid));
                    mLlBottomBtnContainer.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnLogisticsCheck.setVisibility(View.GONE);
                } else if ("支付结果确认中...".equals(payResult)) {
                    mTvOrderStatus.setText(payResult);
                    mLlBottomBtnContainer.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnLogisticsCheck.setVisibility(View.GONE);
                } else if ("支付失败".equals(payResult)) {
                    mTvOrderStatus.setText(payResult);
                }
                // Recorded for every RESULT_OK, recognised or not, so the next back press hands
                // mPayResult to the caller.
                isDoPay = true;
                mPayResult = payResult;
            }
        } else if (requestCode == RequestCodeReturn) {
            if (resultCode == RESULT_OK && data != null) {
                OrderedGood orderedGood = (OrderedGood) data.getSerializableExtra("key_ordered_good");
                if (orderedGood != null) {
                    // The return screen sends back the good and its sub-order id, and a holder
                    // matches only when both its sub-order id and its good id are equal to these.
                    long subOrderId = data.getLongExtra("key_sub_order_id", 0);
                    List<GoodAttr> orderedGoodAttrList = orderedGood.getGoodAttrs();
                    for (GoodsHolder goodsHolder : canReturnGoodsHolderList) {
                        long subId = goodsHolder.subOrderId;
                        OrderedGood og = goodsHolder.orderedGood;
                        if (subId == subOrderId && og.getGoodId() == orderedGood.getGoodId()) {
                            boolean needRefresh = false;
                            List<GoodAttr> attrList = og.getGoodAttrs();
                            // Attribute rule: if both lists are null or empty, the good matches.
                            // If both are non-empty and of equal size, each holder attribute
                            // removes one returned attribute with the same id, and the good
                            // matches when none are left. A one-sided list or a size mismatch
                            // never matches. Example: holder ids [3,5] against returned [5,3]
                            // empty the list and match, while returned [3,7] leaves 7 and does not
                            // match.
                            if ((attrList != null && attrList.size() != 0)
                                    || (orderedGoodAttrList != null && orderedGoodAttrList.size() != 0)) {
                                if (attrList != null && orderedGoodAttrList != null
                                        && attrList.size() == orderedGoodAttrList.size()
                                        && attrList.size() > 0) {
                                    for (GoodAttr attr : attrList) {
                                        for (GoodAttr orderedGoodAttr : orderedGoodAttrList) {
                                            if (attr.getAttrId() == orderedGoodAttr.getAttrId()) {
                                                // Breaking right after remove stops the inner
                                                // for-each before its iterator sees the changed
                                                // list, which would otherwise throw
                                                // ConcurrentModificationException. The emptiness
                                                // test below depends on these removals from the
                                                // returned good's list.
                                                orderedGoodAttrList.remove(orderedGoodAttr);
                                                break;
                                            }
                                        }
                                    }
                                    if (orderedGoodAttrList.size() == 0) {
                                        needRefresh = true;
                                    }
                                }
                            } else {
                                needRefresh = true;
                            }
                            if (needRefresh) {
                                // Canceled status 1 makes refreshReturnBtn show the status text,
                                // so the next tap opens the status screen instead of the return
                                // form.
                                og.setCanceledStatus(1);
                                goodsHolder.refreshReturnBtn();
                            }
                        }
                    } 
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mViewBack)) {
            // onKeyDown never reads its event while isDoPay is set, so the null event passed here
            // is not touched.
            if (isDoPay) {
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            } else {
                finish();
            }
        } else if (v.equals(mBtnDelete)) {
            if (!isInOperation) {
                // The request goes out only on confirm. Both dialog buttons dismiss it, and cancel
                // changes no state.
                final CommonMessageDialog dialog = new CommonMessageDialog(this);
                dialog.setMessage(getResources().getString(R.string.my_orders_order_delete_prompt));
                dialog.setConfirmBtn(getString(R.string.cart_dlg_confirm),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Set before the request so that a second tap cannot send another
                                // delete; mHandler clears it on the MsgOrderDelete reply.
                                isInOperation = true;
                                mLlProgressbar.setVisibility(View.VISIBLE);
                                mTvPromptLoading.setText(getResources().getString(
                                        R.string.order_detail_prompt_loading));
                                HiPhoneShoppingHttpHandler.getInstance().orderDelete(mHandler,
                                        MsgOrderDelete, mOrderId);
                                dialog.dismiss();
                            }
                        });
                dialog.setCancelBtn(getString(R.string.cart_dlg_cancel),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        } else if (v.equals(mBtnLogisticsCheck)) {
            if (!isInOperation) {
                int orderStatus = mOrderStatus;
                // Pay is offered only for status 1 with a non-zero amount, and not on a cod order,
                // which shows the logistics label. A zero-amount unpaid order, a cod order and
                // every other status open the logistics screen instead.
                if (mOrderInfo.getCodFlag() != 1 && mOrderInfo.getOrderAmount() != 0
                        && 1 == orderStatus) {// 继续支付
                    Log.d("sun", "brief.getOrderAmount():"
                            + mOrderInfo.getOrderAmount());
                    // The pay screen gets the serial, the signed-on user's token, the fixed order
                    // kind "formal" and the amount as a string. Its answer comes back through
                    // onActivityResult with RequestCodePay.
                    Intent intent = new Intent(this, CommitOrderActivity.class);
                    intent.putExtra("orderSn", mOrderSn);
                    intent.putExtra("accessToken", HiPhoneApplication.sApp
                            .getmSignonInfo().getToken());
                    intent.putExtra("orderStatus", "formal");
                    intent.putExtra("totalFee", mOrderInfo.getOrderAmount()
                            + "");
                    startActivityForResult(intent, RequestCodePay);
                } else {// 物流查询
                    // The logistics screen is opened without a result and looks the order up by
                    // its serial.
                    Intent intent = new Intent(this,
                            LogisticsCheckActivity.class);
                    intent.putExtra("key_order_sn", mOrderSn);
                    startActivity(intent);
                }
            }
        } else if (v.equals(mBtnComment)) {
            // Not gated by isInOperation; the dialog gets both the order id and the serial.
            new OrderCommentDialog(this, mOrderId, mOrderSn).show();
        } 
    }

    /**
     * A null or empty list adds nothing. Each non-null sub-order gets its own holder, numbered by
     * indexOf, the position of the first equal element, so skipped null entries still count. For
     * [a, null, b], b gets index 2 and is shown as number 3.
     */
    private void handleSubOrderLayout(List<SubOrderInfo> subOrderInfoList) {
        if (subOrderInfoList == null || subOrderInfoList.size() == 0) {
            return;
        } else {
            for (SubOrderInfo subOrderInfo : subOrderInfoList) {
                if (subOrderInfo != null) {
                    SubOrderHolder subOrderHolder = new SubOrderHolder(subOrderInfo,
                            subOrderInfoList.indexOf(subOrderInfo));
                    mLlSubOrderContainer.addView(
                            subOrderHolder.contentView, LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * Builds one inflated sub-order view at construction: a header with its 1-based number and
     * serial, then one goods row per good. handleSubOrderLayout appends the view.
     */
    private class SubOrderHolder {
        
        SubOrderInfo subOrderInfo;
        View contentView;
        TextView tvOrderNum;
        LinearLayout llGoodsContainer;
        int index;
        
        public SubOrderHolder(SubOrderInfo subOrderInfo, int index) {
            this.subOrderInfo = subOrderInfo;
            // Inflated with a null parent, so the layout params come from the addView call in
            // handleSubOrderLayout.
            contentView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.order_detail_suborder, null);
            tvOrderNum = (TextView)contentView.findViewById(R.id.order_detail_order_num);
            llGoodsContainer = (LinearLayout)contentView.findViewById(R.id.order_detail_goods_container);
            this.index = index;
            setData();
        }

        private void setData() {
            String formatStr = getResources().getString(R.string.order_detail_people_order_num_1);
            // index+1 turns the zero-based position into a 1-based number for display.
            tvOrderNum.setText(
                    String.format(formatStr, (index+1), subOrderInfo.getSubOrderSn()));
            handleGoodsLayout(subOrderInfo.getOrderedGoods());
        }

        private void handleGoodsLayout(List<OrderedGood> orderedGoodList) {
            if (orderedGoodList == null || orderedGoodList.size() == 0) {
                return;
            } else {
                for (OrderedGood og : orderedGoodList) {
                    if (og != null) {
                        // Each row carries its sub-order's id, which return results and the browse
                        // log use; its position again comes from indexOf.
                        GoodsHolder goodsHolder = new GoodsHolder(og, subOrderInfo.getSubOrderId(),
                                orderedGoodList.indexOf(og));
                        llGoodsContainer.addView(goodsHolder.contentView,
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    }
                }
            }
        }
        
    }
    
    /**
     * One goods row: shows picture, name, count, attributes and price, owns the return button, and
     * handles taps on it and on the row. The return button's text is its state, set by
     * refreshReturnBtn and read back by onClick.
     */
    private class GoodsHolder implements View.OnClickListener {
        
        View contentView;
        View goodsItemView;
        ImageView ivIcon;
        TextView tvName;
        TextView tvPrice;
        TextView tvAttrs;
        TextView tvCount;
        Button btnReturn;
        OrderedGood orderedGood;
        int position;
        long subOrderId;
        
        public GoodsHolder(OrderedGood orderedGood, long subOrderId, int position) {
            this.orderedGood = orderedGood;
            this.subOrderId = subOrderId;
            this.position = position;
            contentView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.order_detail_goods, null);
            goodsItemView = contentView.findViewById(R.id.order_detail_goods_item);
            ivIcon = (ImageView)contentView.findViewById(R.id.order_detail_goods_icon);
            tvName = (TextView)contentView.findViewById(R.id.order_detail_goods_name);
            tvPrice = (TextView)contentView.findViewById(R.id.order_detail_goods_price);
            tvAttrs = (TextView)contentView.findViewById(R.id.order_detail_goods_attrs);
            tvCount = (TextView)contentView.findViewById(R.id.order_detail_goods_count);
            btnReturn = (Button)contentView.findViewById(R.id.order_detail_return_btn);
            btnReturn.setOnClickListener(this);
            goodsItemView.setOnClickListener(this);
            setData();
        }
        
        private void setData() {
            // An empty picture address uses the default drawable directly. Otherwise the
            // application loader fills the view, with the default drawable passed for both of its
            // image arguments.
            if (TextUtils.isEmpty(orderedGood.getRecommendPic())) {
                ivIcon.setImageResource(R.drawable.default_pic);
            } else {
                HiPhoneApplication.loadImage(OrderDetailActivity.this, ivIcon,
                        orderedGood.getRecommendPic(),
                        R.drawable.default_pic, R.drawable.default_pic);
            }
            tvName.setText(orderedGood.getName());
            tvCount.setText("x" + orderedGood.getNumber());
            String attrsStr = "";
            // The shown price is the good's price plus every attribute's price, and the attribute
            // values are joined with commas. Example: price 10.0 with attributes at 2.5 and 1.0
            // shows 13.5 after formatPrice, and values red and XL show red,XL.
            float price = orderedGood.getPrice();
            List<GoodAttr> attrList = orderedGood.getGoodAttrs();
            if (attrList != null && attrList.size() > 0) {
                int size = attrList.size();
                for (int i = 0; i < size; i++) {
                    GoodAttr attr = attrList.get(i);
                    price += attr.getAttrPrice();
                    if (i == 0) {
                        attrsStr += attr.getAttrValue();
                    } else {
                        attrsStr += ("," + attr.getAttrValue());
                    }
                }
            }
            tvAttrs.setText(attrsStr);
            tvPrice.setText(
                    getResources().getString(R.string.order_detail_rmb_char)
                            + Utils.formatPrice(price + ""));
            refreshReturnBtn();
        }

        /**
         * Decides the return button from mOrderStatus, mOrderSupportAfterMarket and the good's
         * canceled status. Statuses 1 to 4, 9, and 7 without after-market support hide it, while
         * 5, 6, and 7 with support show it. Any other status, such as 0 or 8, leaves it as
         * inflated.
         */
        public void refreshReturnBtn() {
            if (1 == mOrderStatus
                    || 2 == mOrderStatus
                    || 3 == mOrderStatus
                    || 4 == mOrderStatus
                    || 9 == mOrderStatus
                    || (7 == mOrderStatus && 0 == mOrderSupportAfterMarket)) {
                btnReturn.setVisibility(View.INVISIBLE);
            } else if (5 == mOrderStatus
                    || 6 == mOrderStatus
                    || (7 == mOrderStatus && 1 == mOrderSupportAfterMarket)) {
                int canceledStatus = orderedGood.getCanceledStatus();
                // Status 0 gets the return text and adds this holder to canReturnGoodsHolderList,
                // 1 to 8 get the status text, and any other value hides the button. Each call with
                // status 0 adds the holder again.
                if (canceledStatus == 0) {
                    btnReturn.setVisibility(View.VISIBLE);
                    btnReturn.setText(getResources().getString(R.string.order_detail_return));
                    canReturnGoodsHolderList.add(this);
                } else if (canceledStatus == 1
                        || canceledStatus == 2
                        || canceledStatus == 3
                        || canceledStatus == 4
                        || canceledStatus == 5
                        || canceledStatus == 6
                        || canceledStatus == 7
                        || canceledStatus == 8)  {
                    btnReturn.setVisibility(View.VISIBLE);
                    btnReturn.setText(getResources().getString(R.string.order_detail_return_status));
                } else {
                    btnReturn.setVisibility(View.INVISIBLE);
                }
            }
        }
        

        @Override
        public void onClick(View v) {
            if (v.equals(btnReturn)) {
                // Return taps are ignored while a delete is running.
                if (!isInOperation) {
                    String btnStrReturn = getResources().getString(R.string.order_detail_return);
                    String btnStrReturnStatus = getResources().getString(R.string.order_detail_return_status);
                    // Compares the button text with the two resources, so the choice follows
                    // whatever refreshReturnBtn last set. The return form is started for a result
                    // that onActivityResult handles; the status screen is not.
                    if (btnStrReturn.equals(btnReturn.getText())) {
                        Intent intent = new Intent(OrderDetailActivity.this, ReturnGoodsActivity.class);
                        intent.putExtra("key_ordered_good", orderedGood);
                        intent.putExtra("key_sub_order_id", subOrderId);
                        startActivityForResult(intent, RequestCodeReturn);
                    } else if (btnStrReturnStatus.equals(btnReturn.getText())) {
                        Intent intent = new Intent(OrderDetailActivity.this, ReturnGoodsStatusActivity.class);
                        intent.putExtra("key_ordered_good", orderedGood);
                        // The status screen asks by the order id, which the request sends as
                        // "orderId".
                        intent.putExtra("key_ordered_id", mOrderId);
                        startActivity(intent);
                    }
                }
            } else if (v.equals(goodsItemView)) {
                // Builds the browse-log parent message from sub-order id, position and 1; example:
                // sub-order 42 at position 0 gives "42,0,1". The log and the good id then go to
                // Utils.redirectActivity.
                String parentMsg = String.valueOf(subOrderId) + "," + position
                        + "," + 1;
                String log = Utils.generalJXGContentInfoBroweseLog(
                        String.valueOf(orderedGood.getGoodId()),
                        String.valueOf(1001), parentMsg);
                Utils.redirectActivity(OrderDetailActivity.this, orderedGood.getGoodId(),
                        1,  "", log);
            }
        }
        
    }

    
}
