/*
 * Shows the user's account page: nickname, avatar, three order-count badges and rows that open the
 * orders, coupon and address screens. refreshAccountInfo drives every refresh. It runs once when
 * the host activity is created and again each time the refresh broadcast arrives. It starts one
 * order query per badge, whose replies land in mOrderCountHandler, and asks the login helper for
 * the customer profile to fill the name and avatar. The order, coupon and address rows check the
 * login state first and open the login window instead of their screen when nobody is logged in.
 * The receiver is registered on the host activity and removed from it in onDestroy.
 */
package com.zalmevik.hiphone.shopping.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CouponActivity;
import com.zalmevik.hiphone.shopping.activity.MyAddressActivity;
import com.zalmevik.hiphone.shopping.activity.MyOrdersActivity;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hiphone.shopping.view.CircleImageView;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.shopping.sdk.bean.OrderInfoListReply;

/**
 * Acts as its own click listener, so the single onClick below serves all nine tappable views bound
 * in onViewCreated and tells them apart by identity.
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {

    /**
     * View fields stay null until onViewCreated binds them, so the handler, the profile callback
     * and onClick all depend on the view already existing.
     */
    private CircleImageView mAccountHeadCiv;
    private TextView mAccountNameTv;
    private TextView mNoPaymentRedCircle;
    private TextView mNoReceivingRedCircle;
    private TextView mCustomerServiceRedCircle;
    private LinearLayout mNoPaymentLl;
    private LinearLayout mNoReceivingLl;
    private LinearLayout mCustomerServiceLl;
    private LinearLayout mAllOrdersLl;
    private LinearLayout mCouponLl;
    private LinearLayout mMyAddressLl;
    private LinearLayout mSettingsLl;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Comparing from the constant side means an intent with a null action is ignored
            // instead of throwing.
            if ("com.zalmevik.hiphone.shopping.RefreshAccountInfo".equals(action)) {
                refreshAccountInfo();
            }
        }
    };

    /**
     * Order counts for the red badges: the reply of an order query by status (1 unpaid, 6 not
     * received, 9 after-sale) comes back under that status.
     */
    private Handler mOrderCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any what other than 1 or 6 falls through to the customer-service badge, so a new
            // status added to refreshOrderCounts would also be shown there.
            TextView badge = msg.what == 1 ? mNoPaymentRedCircle
                    : msg.what == 6 ? mNoReceivingRedCircle : mCustomerServiceRedCircle;
            OrderInfoListReply reply = (OrderInfoListReply) msg.obj;
            // The badge is hidden when the fragment has no activity, when no reply object came
            // with the message, when the reply carries an error, or when the count is zero or
            // less; a clean reply with count 3 shows "3".
            if (getActivity() != null && reply != null && reply.getErrorInfo() == null && reply.getCount() > 0) {
                badge.setText(String.valueOf(reply.getCount()));
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Issues one query per status, passing the status both as the query status and again as the
     * last argument. When nobody is logged in, it posts an empty message with the same what
     * instead; its null obj makes the handler hide that badge, so logging out clears all three.
     */
    private void refreshOrderCounts() {
        for (int status : new int[] {1, 6, 9}) {
            if (JXGLoginUtils.getInstance().isLogined()) {
                HiPhoneShoppingHttpHandler.getInstance().getOrderQuery(mOrderCountHandler, status, 0, 1, status);
            } else {
                mOrderCountHandler.sendEmptyMessage(status);
            }
        }
    }

    /**
     * Badges are refreshed first and do not wait for the profile lookup. The callback then falls
     * back to the default name string and contact icon whenever the profile, the nickname or the
     * picture URL is missing or empty.
     */
    private void refreshAccountInfo() {
        Log.d("CEXX", "CEXX => refreshAccountInfo");
        refreshOrderCounts();
        JXGLoginUtils.getInstance().getCustomerInfo(new JXGLoginUtils.CustomerInfoCallBack() {
            @Override
            public void customerRetrieved(CustomerInfo customerInfo) {
                if (customerInfo != null) {
                    String name = customerInfo.getNickName();
                    Log.d("CEXX", "CEXX => refreshAccountInfo => name : " + name);
                    if (TextUtils.isEmpty(name)) {
                        mAccountNameTv.setText(getResources().getString(R.string.personal_account_name));
                    } else {
                        mAccountNameTv.setText(name);
                    }
                    String picUrl = customerInfo.getPicUrl();
                    Log.d("CEXX", "CEXX => refreshAccountInfo => picUrl : " + picUrl);
                    if (TextUtils.isEmpty(picUrl)) {
                        mAccountHeadCiv.setImageResource(R.drawable.icon_contact_us);
                    } else {
                        try {
                            // Uri.decode turns percent-escapes in the stored URL back into
                            // characters before loading. The same contact icon serves as
                            // placeholder and error image, so a slow or failed download still
                            // shows it. Passing the fragment ties the request to its lifecycle.
                            Glide
                                    .with(PersonalFragment.this)
                                    .load(Uri.decode(picUrl))
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_contact_us)
                                    .error(R.drawable.icon_contact_us)
                                    .into(mAccountHeadCiv);
                        } catch (Exception e) {
                            // An exception thrown while building or starting the load is only
                            // printed, and the avatar keeps whatever image it had.
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.d("CEXX", "CEXX => refreshAccountInfo => customerInfo == null");
                    mAccountNameTv.setText(getResources().getString(R.string.personal_account_name));
                    mAccountHeadCiv.setImageResource(R.drawable.icon_contact_us);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("CEXX", "CEXX => PersonalFragment => onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_personal, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("CEXX", "CEXX => PersonalFragment => onViewCreated");
        mAccountHeadCiv = (CircleImageView) view.findViewById(R.id.personal_account_head_civ);
        mAccountNameTv = (TextView) view.findViewById(R.id.personal_account_name_tv);
        mNoPaymentRedCircle = (TextView) view.findViewById(R.id.personal_nopayment_red_circle);
        mNoReceivingRedCircle = (TextView) view.findViewById(R.id.personal_noreceiving_red_circle);
        mCustomerServiceRedCircle = (TextView) view.findViewById(R.id.personal_customerservice_red_circle);
        mNoPaymentLl = (LinearLayout) view.findViewById(R.id.personal_nopayment_ll);
        mNoReceivingLl = (LinearLayout) view.findViewById(R.id.personal_noreceiving_ll);
        mCustomerServiceLl = (LinearLayout) view.findViewById(R.id.personal_customerservice_ll);
        mAllOrdersLl = (LinearLayout) view.findViewById(R.id.personal_allorders_ll);
        mCouponLl = (LinearLayout) view.findViewById(R.id.personal_coupon_ll);
        mMyAddressLl = (LinearLayout) view.findViewById(R.id.personal_myaddress_ll);
        mSettingsLl = (LinearLayout) view.findViewById(R.id.personal_settings_ll);
        
        mAccountHeadCiv.setOnClickListener(this);
        mAccountNameTv.setOnClickListener(this);
        mNoPaymentLl.setOnClickListener(this);
        mNoReceivingLl.setOnClickListener(this);
        mCustomerServiceLl.setOnClickListener(this);
        mAllOrdersLl.setOnClickListener(this);
        mCouponLl.setOnClickListener(this);
        mMyAddressLl.setOnClickListener(this);
        mSettingsLl.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("CEXX", "CEXX => PersonalFragment => onActivityCreated");
        //register receiver to listen for the account info refresh broadcast
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalmevik.hiphone.shopping.RefreshAccountInfo");
        // The receiver lives on the host activity, so onDestroy must unregister it from that
        // activity. The refresh that follows fills the page at once instead of waiting for a
        // broadcast.
        getActivity().registerReceiver(mReceiver, filter);
        //refresh account info
        refreshAccountInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("CEXX", "CEXX => PersonalFragment => onDestroy");
        // Pairs with the registration in onActivityCreated; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // Head and name always go to the login helper, without checking isLogined here.
        if (v.equals(mAccountHeadCiv) || v.equals(mAccountNameTv)) {
            Log.d("CEXX", "CEXX => PersonalFragment => onClick => mAccountHeadCiv or mAccountNameTv");
            //click account name or head to login or show login info
            JXGLoginUtils.getInstance().checkAndShowLoginWin();
        } else if (v.equals(mNoPaymentLl)) {
            Log.d("CEXX", "CEXX => PersonalFragment => onClick => mNoPaymentLl");
            // The pending-payment, pending-receipt, customer-service, all-orders, coupon and
            // address rows share one rule: with no user logged in they open the login window, and
            // their screen opens only after login.
            if (!JXGLoginUtils.getInstance().isLogined()) {
            	JXGLoginUtils.getInstance().checkAndShowLoginWin();
            } else {
            	Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
            	// The key_position tab positions tell apart the pending-payment,
            	// pending-receipt and customer-service rows. The all-orders row sends no extra.
            	intent.putExtra("key_position", MyOrdersActivity.PositionNoPayment);
            	getActivity().startActivity(intent);
            }
        } else if (v.equals(mNoReceivingLl)) {
            Log.d("CEXX", "CEXX => PersonalFragment => onClick => mNoReceivingLl");
            if (!JXGLoginUtils.getInstance().isLogined()) {
            	JXGLoginUtils.getInstance().checkAndShowLoginWin();
            } else {
            	Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
            	intent.putExtra("key_position", MyOrdersActivity.PositionNoReceiving);
            	getActivity().startActivity(intent);
            }
        } else if (v.equals(mCustomerServiceLl)) {
            Log.d("CEXX", "CEXX => PersonalFragment => onClick => mCustomerServiceLl");
            if (!JXGLoginUtils.getInstance().isLogined()) {
            	JXGLoginUtils.getInstance().checkAndShowLoginWin();
            } else {
            	Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
            	intent.putExtra("key_position", MyOrdersActivity.PositionCustomerService);
            	getActivity().startActivity(intent);
            }
        } else if (v.equals(mAllOrdersLl)) {
            Log.d("CEXX", "CEXX => PersonalFragment => onClick => mAllOrdersLl");
            if (!JXGLoginUtils.getInstance().isLogined()) {
            	JXGLoginUtils.getInstance().checkAndShowLoginWin();
            } else {
            	Intent ordersIntent = new Intent(getActivity(),MyOrdersActivity.class);
            	startActivity(ordersIntent);
            }
        } else if (v.equals(mCouponLl)) {
            Log.d("CEXX", "CEXX => PersonalFragment => onClick => mCouponLl");
            if (!JXGLoginUtils.getInstance().isLogined()) {
            	JXGLoginUtils.getInstance().checkAndShowLoginWin();
            } else {
            	Intent couponIntent = new Intent(getActivity(), CouponActivity.class);
            	getActivity().startActivity(couponIntent);
            }
        } else if (v.equals(mMyAddressLl)) {
            Log.d("CEXX", "CEXX => PersonalFragment => onClick => mMyAddressLl");
            if(!JXGLoginUtils.getInstance().isLogined()){
            	JXGLoginUtils.getInstance().checkAndShowLoginWin();
            }else{
                Intent addressIntent = new Intent(getActivity(), MyAddressActivity.class);
                getActivity().startActivity(addressIntent);
            }
        } else if (v.equals(mSettingsLl)) {
            // The settings row only logs; it opens nothing.
            Log.d("CEXX", "CEXX => PersonalFragment => onClick => mSettingsLl");
        }
    }
}
