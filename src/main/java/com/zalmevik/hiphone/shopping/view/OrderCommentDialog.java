/*
 * Commits take two steps through mHandler. A click asks for the order detail. The detail reply
 * gives the distinct good ids, and one score request goes out per good. Score replies count
 * mPendingReplies down to zero, and finish reports the combined result. isCommitting blocks a
 * second commit until finish runs.
 */
package com.zalmevik.hiphone.shopping.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.OrderInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.SubOrderInfo;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments on an order: a score of one to five stars and a text. On commit it reads the order's
 * goods (getOrderInfoDetail by the order sn) and sends the score and text for each good with
 * goodScore; a toast tells whether all were accepted.
 */
public class OrderCommentDialog extends Dialog implements View.OnClickListener {

    /**
     * The message codes that tell the order detail reply apart from the score replies in mHandler.
     */
    private static final int MsgOrderInfo = 1;
    private static final int MsgScore = 2;

    private final Activity mActivity;
    private final long mOrderId;
    private final String mOrderSn;
    private final RatingBar mRbScore;
    private final EditText mEtContent;
    private final Button mBtnCommit;

    private boolean isCommitting = false;
    private int mScore;
    private String mContent;
    /**
     * How many score replies are still awaited. It is set before any request is sent.
     */
    private int mPendingReplies;
    /**
     * Starts true for each commit. Any refused or missing score reply clears it.
     */
    private boolean isAllAccepted;

    /**
     * Bound to the main looper, so replies may show toasts and dismiss the dialog.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MsgOrderInfo) {
                List<Long> goodIds = new ArrayList<Long>();
                // The detail counts only with resultCode 0 and order info present. Otherwise the
                // id list stays empty.
                if (msg.obj != null && ((OrderInfoReply) msg.obj).getResultCode() == 0
                        && ((OrderInfoReply) msg.obj).getOrderInfo() != null) {
                    List<SubOrderInfo> subOrders = ((OrderInfoReply) msg.obj).getOrderInfo().getSubOrderInfos();
                    if (subOrders != null) {
                        for (SubOrderInfo subOrder : subOrders) {
                            if (subOrder != null && subOrder.getOrderedGoods() != null) {
                                for (OrderedGood good : subOrder.getOrderedGoods()) {
                                    // A good found in two sub-orders is scored once. contains
                                    // compares Long values by equals.
                                    if (good != null && !goodIds.contains(good.getGoodId())) {
                                        goodIds.add(good.getGoodId());
                                    }
                                }
                            }
                        }
                    }
                }
                // With no goods, the dialog reports failure and stays open. isCommitting is reset
                // so the user can retry.
                if (goodIds.isEmpty()) {
                    finish(false);
                    return;
                }
                mPendingReplies = goodIds.size();
                isAllAccepted = true;
                for (Long goodId : goodIds) {
                    HiPhoneShoppingHttpHandler.getInstance().goodScore(mHandler, MsgScore, goodId, mScore, mOrderId, mContent);
                }
            } else if (msg.what == MsgScore) {
                // A null reply or a nonzero result code clears acceptance, but still counts as
                // answered.
                if (msg.obj == null || ((ThemeBaseReply) msg.obj).getResultCode() != 0) {
                    isAllAccepted = false;
                }
                mPendingReplies--;
                // The result is reported only after the last reply, whatever order the replies
                // come in.
                if (mPendingReplies == 0) {
                    finish(isAllAccepted);
                }
            }
        }
    };

    public OrderCommentDialog(Activity activity, long orderId, String orderSn) {
        super(activity, R.style.MyDialogStyle);
        setContentView(R.layout.order_comment_dialog);
        mActivity = activity;
        mOrderId = orderId;
        mOrderSn = orderSn;
        mRbScore = (RatingBar) findViewById(R.id.order_comment_score);
        mEtContent = (EditText) findViewById(R.id.order_comment_content);
        mBtnCommit = (Button) findViewById(R.id.order_comment_commit);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mBtnCommit) && !isCommitting) {
            // Rounds the stars to a whole score. For example, 0.4 gives 0 and is refused, while
            // 0.5 gives 1.
            int score = Math.round(mRbScore.getRating());
            if (score < 1) {
                Utils.showToast(mActivity, mActivity.getString(R.string.order_comment_no_score));
                return;
            }
            isCommitting = true;
            mScore = score;
            // The text is captured at commit time. Edits made while the requests run do not change
            // what is sent.
            mContent = mEtContent.getText().toString();
            HiPhoneShoppingHttpHandler.getInstance().getOrderInfoDetail(mHandler, MsgOrderInfo, mOrderSn);
        }
    }

    /**
     * A failure leaves the dialog open with its input. A success closes it. Either way, a new
     * commit is allowed again.
     */
    private void finish(boolean accepted) {
        isCommitting = false;
        Utils.showToast(mActivity, mActivity.getString(accepted ? R.string.order_comment_suc : R.string.order_comment_fai));
        if (accepted) {
            dismiss();
        }
    }
}
