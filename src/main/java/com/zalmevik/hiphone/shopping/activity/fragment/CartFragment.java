/*
 * Shows the shopping cart in a list, lets the user toggle edit mode, select all, delete items and
 * check out, and keeps the title count and total price in step with the adapter. Every server call
 * goes through HiPhoneShoppingHttpHandler, and replies return to one Handler keyed by message
 * code: 1000 for a first load, 4000 for a refresh, 3000 for the reply to a committed cart and
 * REQUEST_CODE_PAYMENT for an order reply. Each list reply stores the cart's last-updated date,
 * which the next cart commit sends back. Checkout first checks login and, when the login activity
 * returns OK, runs the check again.
 */
package com.zalmevik.hiphone.shopping.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CommitOrderActivity;
import com.zalmevik.hiphone.shopping.adapter.ShoppingCartAdapter;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hiphone.shopping.view.CommonMessageDialog;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;
import com.zalmevik.shopping.sdk.bean.CartContentInfo;
import com.zalmevik.shopping.sdk.bean.CartGoodInfo;
import com.zalmevik.shopping.sdk.bean.CartListReply;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.SubOrder;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends Fragment {

	private static final String TAG = "CartFragment";
	/**
	 * Used as the Handler message code for the order reply, not as an activity request code.
	 */
	public static final int REQUEST_CODE_PAYMENT = 2000;

	private TextView mTitleTv;
	private LinearLayout mLoadingLayout;
	
	private LinearLayout mSelectedAllLl;
	
	private ImageView mSelectAllIv;
	// 总价
	private TextView mTotalPriceTv;
	// 编辑按钮
	private TextView mEditTv;
	// 结算
	private TextView mGotoPayTv;
	private ListView mCartItemsLv;

	private ShoppingCartAdapter mShoppingCartAdapter;
	// 编辑模式
	private boolean isEditMode = false;
	// 全选
	private boolean mSelectedAll = true;

	/**
	 * Taken from the latest successful list reply (codes 1000 and 4000) and passed with every cart
	 * commit.
	 */
	private long lastUpdateDate = 0L;

	/**
	 * Lets the first visible onResume load with code 1000 and later resumes refresh with code
	 * 4000.
	 */
	private boolean mIsFirst = true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cart, container, false);

		mTitleTv = (TextView) view.findViewById(R.id.tv_cart_title);
		mLoadingLayout = (LinearLayout) view
				.findViewById(R.id.loading_prompt_progressbar_ll);
		mEditTv = (TextView) view.findViewById(R.id.tv_cart_opt);
		mGotoPayTv = (TextView) view.findViewById(R.id.tv_cart_goto_pay);
		mSelectAllIv = (ImageView) view.findViewById(R.id.iv_cart_selectall);
		mTotalPriceTv = (TextView) view.findViewById(R.id.tv_cart_total_price);
		mCartItemsLv = (ListView) view.findViewById(R.id.lv_cart_goods);
		mSelectedAllLl = (LinearLayout) view.findViewById(R.id.ll_selectedall);

		mEditTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The labels switch before the empty-list check, so they toggle even when there is
				// nothing to edit.
				isEditMode = !isEditMode;
				mEditTv.setText(getString(isEditMode ? R.string.cart_opt_finish
						: R.string.cart_opt_edit));
				mGotoPayTv.setText(getString(isEditMode ? R.string.cart_opt_delete
						: R.string.cart_opt_dual));
				List<CartContentInfo> list = mShoppingCartAdapter
						.getCartContentInfos();
				if (list == null || list.size() == 0) {
					return;
				}
				mShoppingCartAdapter.setIsEdit(isEditMode);
				mShoppingCartAdapter.notifyDataSetChanged();
				// Leaving edit mode pushes the whole current list to the server; the reply arrives
				// as code 3000, which then schedules a refresh.
				if (!isEditMode) {
					commitCart(list, 3000);
				}
				initViews();
			}
		});
		View.OnClickListener selectedAllListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag and icon flip before the empty check; with an empty list, the next
				// initViews sets the flag back to true because no entry is unchecked.
				mSelectedAll = !mSelectedAll;
				mSelectAllIv
						.setImageResource(mSelectedAll ? R.drawable.btn_check_on_holo
								: R.drawable.btn_check_buttonless_off);
				List<CartContentInfo> list = mShoppingCartAdapter
						.getCartContentInfos();
				if (list == null || list.size() == 0) {
					return;
				}
				mShoppingCartAdapter.resetSelectStatus(mSelectedAll);
				mShoppingCartAdapter.notifyDataSetChanged();
				initViews();
			}
		};
		mSelectedAllLl.setOnClickListener(selectedAllListener);

		mGotoPayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEditMode) {// edit mode
					// In edit mode this button deletes, so a count of zero only shows a hint and
					// sends nothing.
					int selectCount = mShoppingCartAdapter.getSelectCount();
					if (selectCount > 0) {
						final CommonMessageDialog dialog = new CommonMessageDialog(
								getActivity());
						dialog.setMessage(String.format(getContext()
								.getResources().getString(
										R.string.confirm_del_message),
								selectCount));
						dialog.setConfirmBtn(getString(R.string.cart_dlg_confirm),
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Commits the entries the adapter returns for status
										// false, the opposite status from the one settlement
										// submits.
										List<CartContentInfo> list = mShoppingCartAdapter
												.getListByStatus(false);
										commitCart(list, 3000);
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
					} else {
						Utils.showToast(getActivity(), getActivity()
								.getResources().getString(
										R.string.message_select_del_goods));
					}
				} else {// finish mode
					checkLoginStatus();
				}
			}
		});

		return view;
	}

	/**
	 * Converts each cart entry into a CartGoodInfo carrying id, count, promote price and any
	 * attributes, then sends the list with the given message code and the stored last-updated
	 * date. The loading view shown here is not hidden by the 3000 reply, only by the refresh that
	 * reply schedules.
	 */
	private void commitCart(List<CartContentInfo> list, int what) {
		mLoadingLayout.setVisibility(View.VISIBLE);
		// A signon flag of 0 maps to 0; any other flag, or no signon info, leaves 1.
		int signFlag = 1;
		if (HiPhoneApplication.sApp.getmSignonInfo() != null) {
			switch (HiPhoneApplication.sApp.getmSignonInfo().getSignonFlag()) {
			case 0:
				signFlag = 0;
				break;
			case 2:
				signFlag = 1;
				break;
			default:
				break;
			}
		}
		List<CartGoodInfo> cgis = new ArrayList<CartGoodInfo>();
		for (int i = 0; i < list.size(); i++) {
			CartGoodInfo cgi = new CartGoodInfo();
			cgi.setGoodId(list.get(i).getId());
			cgi.setNumber(list.get(i).getCartNum());
			cgi.setOprMode(1);
			cgi.setPrice(list.get(i).getPromotePrice());
			// Attributes are copied only when the list is non-empty, so an empty list is sent the
			// same as none.
			if (list.get(i).getGoodAttrs() != null && list.get(i).getGoodAttrs().size() > 0) {
				cgi.setGoodAttrs(list.get(i).getGoodAttrs());
			}
			cgis.add(cgi);
		}
		HiPhoneShoppingHttpHandler.getInstance().commitCart(
				getCartListHandler, what, cgis, signFlag, lastUpdateDate);

	}

	/**
	 * Called from the checkout button and again after a successful login, so a login that returns
	 * OK goes straight on to settlement.
	 */
	public void checkLoginStatus() {
		if (!JXGLoginUtils.getInstance().isLogined()) {
			startLoginForResult();
		} else {
			settlement();
		}
	}
	
	public void startLoginForResult() {
		Intent intent = new Intent(getContext(), LoginRegisterDialog.class)
				.putExtra("BackAction", "xxxxxxx")
				.putExtra("AppKey", "YOUR_APP_KEY")
				.putExtra("AppSecret", "YOUR_APP_SECRET");
		// The result comes back to onActivityResult under REQUEST_CODE_LOGIN.
		startActivityForResult(intent, REQUEST_CODE_LOGIN);
	}

	/**
	 * Builds one SubOrder per selected entry, each holding a single OrderedGood with that entry's
	 * provider, id, name, promote price, count and attributes, and submits them together. An empty
	 * selection only shows a toast.
	 */
	private void settlement() {
		List<CartContentInfo> list = mShoppingCartAdapter
				.getListByStatus(true);
		if (list.size() <= 0) {
			Utils.showToast(getActivity(), getActivity().getResources()
					.getString(R.string.message_select_empty));
		} else {
			mLoadingLayout.setVisibility(View.VISIBLE);
			List<SubOrder> subOrders = new ArrayList<SubOrder>();
			if(list != null){
				int submitType = 0;
				for(int i=0; i<list.size(); i++){
					if(list.get(i) != null){
						submitType = submitType + list.get(i).getIsCashOnDelivery();
					}
					SubOrder subOrder = new SubOrder();
					List<OrderedGood> orderedGoods = new ArrayList<OrderedGood>();
					subOrder.setProviderId(list.get(i).getProviderId());
					OrderedGood orderedGood = new OrderedGood();
					orderedGood.setGoodId(list.get(i).getId());
					orderedGood.setName(list.get(i).getName());
					orderedGood.setPrice(list.get(i).getPromotePrice());
					orderedGood.setNumber(list.get(i).getCartNum());
					if (list.get(i).getGoodAttrs() != null && list.get(i).getGoodAttrs().size() > 0) {
						orderedGood.setGoodAttrs(list.get(i).getGoodAttrs());
					}
					orderedGoods.add(orderedGood);
					subOrder.setOrderedGoods(orderedGoods);
					subOrders.add(subOrder);
				}
			}
			// The reply arrives as message REQUEST_CODE_PAYMENT and opens the order screen.
			HiPhoneShoppingHttpHandler.getInstance().commitOrder(getCartListHandler, REQUEST_CODE_PAYMENT, subOrders, 1);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mEditTv.setText(getString(isEditMode ? R.string.cart_opt_finish
				: R.string.cart_opt_edit));
		// The adapter starts empty and is built after onCreateView; the click listeners read it,
		// so it must exist before any click and before the first list reply fills it.
		ArrayList<CartContentInfo> cList = new ArrayList<CartContentInfo>();
		mShoppingCartAdapter = new ShoppingCartAdapter(
				cList, new ShoppingCartAdapter.CartNumberChangedListener() {

					@Override
					public void cartNumberChanged() {
						// Any count change in a row recomputes the totals and the select-all
						// state.
						initViews();
					}
				});
		mCartItemsLv.setAdapter(mShoppingCartAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		// A fragment hidden while resuming loads nothing; onHiddenChanged loads it once it is
		// shown.
		if (!isHidden()) {
			if (mIsFirst) {
				mIsFirst = false;
				getData(1000);
			} else {
				getData(4000);
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.i(TAG, "onHiddenChanged --- hidden = " + hidden);
		if (!hidden) {
			getData(1000);
		}
	}

	private Handler getCartListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Replies that arrive after the fragment has left its activity, or that carry no
			// object, are dropped, and in that case the loading view stays as it was.
			if (getActivity() != null && msg.obj != null) {
				if (1000 == msg.what) {
					mLoadingLayout.setVisibility(View.GONE);
					CartListReply clr = (CartListReply) msg.obj;
					if (clr != null && clr.getErrorInfo() == null) {
						lastUpdateDate = clr.getLastUpdatedDate();
						List<CartContentInfo> list = clr.getCartContentInfos();
						// The first load calls the three-argument setter, while the refresh under
						// code 4000 calls the one-argument form.
						mShoppingCartAdapter.setCartContentInfos(list, false, true);
						mShoppingCartAdapter.notifyDataSetChanged();
						initViews();
					}
				} else if (REQUEST_CODE_PAYMENT == msg.what) {
					mLoadingLayout.setVisibility(View.GONE);
					if (msg.obj != null && msg.obj instanceof CommitOrderReply) {
							CommitOrderReply cor = (CommitOrderReply)msg.obj;
							Intent intent = new Intent(getContext(), CommitOrderActivity.class);
							Log.i(TAG, "ORDER INFO --- orderSn = " + cor.getOrderSn());
							intent.putExtra("orderSn",cor.getOrderSn());
							// Passes the current signon token along with the order number so the
							// next screen can act on this order.
							intent.putExtra("accessToken", HiPhoneApplication.sApp.getmSignonInfo().getToken());
							intent.putExtra("orderStatus", "temp");
							startActivity(intent);
					}else{
						Utils.showToast(getActivity(), getResources().getString(R.string.create_order_failed));
					}
				}else if (3000 == msg.what) {// reply to committing the edited cart
					ThemeBaseReply clr = (ThemeBaseReply) msg.obj;
					if (clr != null) {
						if (clr.getResultCode() == 0) {
							Utils.showToast(getContext(), getResources()
									.getString(R.string.shopcart_commit_success));
						} else if(clr.getErrorInfo() != null){
							if(!HiPhoneApplication.sApp.isNetworkAvailable()) {
								Utils.showToast(getContext(), getResources().getString(R.string.main_network_error));
							} else {
								Utils.showToast(getContext(), getResources().getString(R.string.default_network_error));
							}
						}
					} else {
						Utils.showToast(getContext(), getResources()
								.getString(R.string.default_network_error));
					}
					// Whatever the commit result, the cart is reloaded from the server two seconds
					// later through this same Handler.
					postDelayed(new Runnable() {
						@Override
						public void run() {
							getData(4000);
						}
					}, 2000);
				}else if(4000 == msg.what){
	
					mLoadingLayout.setVisibility(View.GONE);
					CartListReply clr = (CartListReply) msg.obj;
					if (clr != null && clr.getErrorInfo() == null) {
						lastUpdateDate = clr.getLastUpdatedDate();
						List<CartContentInfo> list = clr.getCartContentInfos();
						mShoppingCartAdapter.setCartContentInfos(list);
						mShoppingCartAdapter.notifyDataSetChanged();
						initViews();
					}
					
				}
			}
		}
	};

	/**
	 * Requests the cart list with the given message code, so the caller decides whether the reply
	 * counts as a first load (1000) or a refresh (4000); signFlag is derived as in commitCart.
	 */
	private void getData(int what) {
		mLoadingLayout.setVisibility(View.VISIBLE);
		HiPhoneShoppingHttpHandler clientHandler = HiPhoneShoppingHttpHandler
				.getInstance();
		int signFlag = 1;
		if (HiPhoneApplication.sApp.getmSignonInfo() != null) {
			switch (HiPhoneApplication.sApp.getmSignonInfo().getSignonFlag()) {
				case 0:
					signFlag = 0;
					break;
				case 2:
					signFlag = 1;
					break;
				default:
					break;
			}
		}
		clientHandler.getCartListContent(getCartListHandler, what, 0, 0, signFlag);
	}

	/**
	 * Sums counts and prices over checked entries only. The unit price is the mobile price plus
	 * every attribute price, times the count: mobile price 10 with attributes 2 and 3 and a count
	 * of 2 adds 2 to the total and 30 to the sum.
	 */
	protected void initViews() {
		int total = 0;
		float sum = 0.00f;
		boolean allSelected = true;
		List<CartContentInfo> list = mShoppingCartAdapter.getCartContentInfos();
		for (int i = 0; i < list.size(); i++) {
			CartContentInfo cci = list.get(i);
			if (mShoppingCartAdapter.isChecked(cci.getCartId())) {
				float attrPrice = 0.00f;
				List<GoodAttr> goodAttrs = cci.getGoodAttrs();
				if (goodAttrs != null && goodAttrs.size() > 0) {
					for(int j=0; j<goodAttrs.size();j++){
						attrPrice = attrPrice + goodAttrs.get(j).getAttrPrice();
					}
				}
				total += cci.getCartNum();
				sum += (cci.getMobilePrice() + attrPrice)* cci.getCartNum();
			} else {
				allSelected = false;
			}
		}
		// An empty list leaves allSelected true, so the select-all icon shows checked with nothing
		// in the cart.
		this.mSelectedAll = allSelected;
		// show count and total price
		mTitleTv.setText(getString(R.string.cart_opt_title, total + ""));
		mTotalPriceTv.setText(getString(R.string.cart_opt_total_price,
				Utils.formatPrice(sum + "")));
		mSelectAllIv
				.setImageResource(mSelectedAll ? R.drawable.btn_check_on_holo
						: R.drawable.btn_check_buttonless_off);
	}

	/**
	 * Activity request code for the login screen, kept apart from the Handler message codes even
	 * though it shares the value 1000.
	 */
	public static final int REQUEST_CODE_LOGIN = 1000;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_LOGIN:
			// A cancelled login does nothing, so checkout only continues after an OK result.
			if (Activity.RESULT_OK == resultCode) {
				checkLoginStatus();
			}
			break;
		default:
			break;
		}
	}

}
