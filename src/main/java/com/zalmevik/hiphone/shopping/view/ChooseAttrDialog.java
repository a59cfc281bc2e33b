/*
 * Shows a bottom-anchored dialog where the user picks attribute values for a good and a quantity,
 * then either commits a temporary order or adds the good to the cart. Choices reach the dialog as
 * messages on mHandler, which is also handed to the AttributeValueAdapter. They are merged into
 * valueAttrMap, keyed by goodAttrId and used for the price and for requests, and into
 * valueAttrNameMap, which setUserChoose uses to re-apply picks after a detail reload. A
 * GET_ATTR_DETAIL_ACTION message can fetch another good's detail through
 * HiPhoneShoppingHttpHandler; the reply returns as GET_ATTR_DETAIL_INFO and replaces
 * mTmpDetailBean, the list and the price. The buy, add-to-cart and confirm clicks check that every
 * attribute has a pick, build the request from mTmpDetailBean when it is set and from mDetailBean
 * otherwise, and get their replies as COMMIT_TEMP_ORDER or COMMIT_CART.
 */
package com.zalmevik.hiphone.shopping.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CommitOrderActivity;
import com.zalmevik.hiphone.shopping.adapter.AttributeValueAdapter;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.shopping.sdk.bean.Attribute;
import com.zalmevik.shopping.sdk.bean.AttributeValue;
import com.zalmevik.shopping.sdk.bean.CartGoodInfo;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.GoodDetailInfo;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.SubOrder;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

/**
 * State is shared between the handler and the click listeners with no locking; the handler is
 * bound to the looper of the thread that builds the dialog, and the listeners run on the UI
 * thread.
 */
public class ChooseAttrDialog extends Dialog {
	private final String TAG = ChooseAttrDialog.class.getSimpleName();
	/**
	 * Message codes that handleMessage switches on; they are passed as reply codes to
	 * HiPhoneShoppingHttpHandler or used by senders of choice messages, so each value must stay
	 * distinct.
	 */
	public static final int FRESH_PRICE_ADD_SAVE_ATTRIBUTE_VALUE = 1001;
	public static final int SAVE_ATTRIBUTE_VALUE = 1002;
	public static final int FRESH_ATTR_VALUE = 1006;
	public static final int COMMIT_TEMP_ORDER = 1003;
	public static final int GET_ATTR_DETAIL_ACTION = 1004;
	public static final int GET_ATTR_DETAIL_INFO = 1005;
	public static final int COMMIT_CART = 1008;
	public static final int REFRESH_CHOOSE_STATUS = 1010;
	public static final int FRESH_PRICE = 1011;

	/**
	 * Starts CommitOrderActivity with request code 1 and the login screen with request code 2000,
	 * so those results go to this activity.
	 */
	private Activity mActivity;

	private Context mContext;

	/**
	 * The good the dialog was opened for; its mobile price is the base of the summed price and its
	 * id is the fallback good id when no temporary detail is loaded.
	 */
	private GoodDetailInfo mDetailBean;

	/**
	 * Picks what the confirm button does: 0 commits a temporary order, and any other value adds to
	 * the cart.
	 */
	private int mType = 0;

	/**
	 * Only the value 1 shows mModeLinearLayout; every other value hides it with GONE.
	 */
	private int mEntry = 0;

	/**
	 * Set when a temporary order starts and cleared on its reply or when the pick check fails, so
	 * repeated taps send only one request at a time.
	 */
	private boolean isGetingTmpOrder = false;
	/**
	 * Same guard for cart requests, cleared when the COMMIT_CART reply arrives or when the pick
	 * check fails.
	 */
	private boolean isAddingToCart = false;

	private LinearLayout mPosterBgll;
	
	private LinearLayout mPosterll;
	
	private ImageView mPosterImg;

	private TextView mPriceTv;

	private TextView mAttrDescTv;

	private ListView mAttrListView;
	
	private LinearLayout mAttrLvBgll;

	private FrameLayout mNumChangefl;

	private Button mAddToCartBt;

	private Button mBuyBt;

	private LinearLayout mModeLinearLayout;

	private TextView mNumTv;

	/**
	 * Attributes shown in the list; it is replaced on each detail reload and narrowed by
	 * RemoveUniqueproperties, while the detail beans keep their full lists.
	 */
	private List<Attribute> attrList;

	/**
	 * Detail of the good fetched after a choice; once set it takes precedence over mDetailBean for
	 * pick checks, prices and request bodies.
	 */
	private GoodDetailInfo mTmpDetailBean;

	/**
	 * Keyed by goodAttrId as a string; its size is compared with the attribute count, so an
	 * attribute counts as chosen once its key has any value.
	 */
	private HashMap<String, List<AttributeValue>> valueAttrMap = new HashMap<String, List<AttributeValue>>();

	/**
	 * Picks keyed by the keys sent in choice messages; setUserChoose replays it against a fresh
	 * attribute list and replaces it with what still matches.
	 */
	private HashMap<String, List<AttributeValue>> valueAttrNameMap = new HashMap<String, List<AttributeValue>>();

	private AttributeValueAdapter adapter1;
	private Button mConformButton;

	/**
	 * Every branch expects msg.obj to have the type its code implies; the casts and the Long
	 * unboxing fail on any other object.
	 */
	public Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// The flag is cleared first so a new attempt is possible after either outcome; success
			// needs a reply with a non-empty order sn.
			case COMMIT_TEMP_ORDER:
				isGetingTmpOrder = false;
				CommitOrderReply orderReply = (CommitOrderReply) (msg.obj);
				if (orderReply != null
						&& !TextUtils.isEmpty(orderReply.getOrderSn())) {
					Intent intent = new Intent(mContext,
							CommitOrderActivity.class);
					intent.putExtra("orderSn", orderReply.getOrderSn());
					// The token comes from the application's sign-on info, which must be set by
					// the time an order reply arrives.
					intent.putExtra("accessToken",HiPhoneApplication.sApp.getmSignonInfo().getToken());
					intent.putExtra("orderStatus", "temp");
					// The dialog closes right after the order screen starts, and on failure too,
					// so the user has to reopen it to try again.
					mActivity.startActivityForResult(intent, 1);
					dismiss();
				} else {
					// The error is logged only when the code and the name are both present; the
					// failure toast and dismiss happen in every failure case.
					if (orderReply != null && orderReply.getErrorInfo() != null
							&& orderReply.getErrorInfo().getErrorCode() != null
							&& orderReply.getErrorInfo().getErrorName() != null) {
						Log.e(TAG,
								"after choose attr,refresh detail has error,error code: "
										+ orderReply.getErrorInfo()
												.getErrorCode()
										+ "error des: "
										+ orderReply.getErrorInfo()
												.getErrorName());
					}
					Utils.showToast(
							mContext,
							mContext.getResources()
									.getString(
											R.string.detail_commit_tmp_order_failed));
					dismiss();
				}
				break;
			// A fetch happens only for a non-zero id that differs from the opened good and from
			// the loaded temporary detail; with base 10 and temporary 12, id 12 or 10 does nothing
			// and id 15 fetches.
			case GET_ATTR_DETAIL_ACTION:
				long objectId = (Long) msg.obj;
				if (objectId != 0
						&& objectId != mDetailBean.getId()) {
					// Together the two branches fetch when no temporary detail exists or when it
					// belongs to another good.
					if (mTmpDetailBean != null
							&& mTmpDetailBean.getId() != objectId) {
						HiPhoneShoppingHttpHandler.getInstance().getGoodDetail(
								mHandler, GET_ATTR_DETAIL_INFO, objectId, "", 0);
					} else if (mTmpDetailBean == null) {
						HiPhoneShoppingHttpHandler.getInstance().getGoodDetail(
								mHandler, GET_ATTR_DETAIL_INFO, objectId, "", 0);
					}

				}

				break;

			// A reply with error info is only logged and leaves the current variant, list and
			// price in place.
			case GET_ATTR_DETAIL_INFO:
				GoodDetailInfo tmp = (GoodDetailInfo) msg.obj;
				if (tmp != null) {
					if (tmp.getErrorInfo() != null) {
						Log.e(TAG,
								"after choose attr,refresh detail has error,error code: "
										+ tmp.getErrorInfo().getErrorCode()
										+ "error des: "
										+ tmp.getErrorInfo().getErrorName());
					} else {
						// Stored before the view updates, so later button taps build their
						// requests from this variant.
						mTmpDetailBean = tmp;

						// mContext must be an Activity, and loading is skipped while it finishes,
						// because Glide cannot start a load for a destroyed activity.
						if(!TextUtils.isEmpty(tmp.getRecommendPic()) && !((Activity)mContext).isFinishing()){
							try {
								Glide.with(mContext)
								.load(tmp.getRecommendPic())
								.placeholder(R.drawable.default_pic)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.error(R.drawable.default_pic)
								.into(new GlideDrawableImageViewTarget(mPosterImg) {
									@Override
									public void onResourceReady(GlideDrawable arg0,
											GlideAnimation<? super GlideDrawable> arg1) {
										// A loaded image is stretched to fill the poster view,
										// while the error image is centred and the default picture
										// set as background.
										mPosterImg.setScaleType(ImageView.ScaleType.FIT_XY);
										mPosterImg.setImageDrawable(arg0);
									}

									@Override
									public void onLoadFailed(Exception e,
											Drawable errorDrawable) {
										mPosterImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
										mPosterImg.setImageDrawable(errorDrawable);
										mPosterImg.setBackgroundResource(R.drawable.default_pic);
									}
								});
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}

						// The order matters: setUserChoose matches saved picks against the new
						// list before RemoveUniqueproperties drops attributes with selected type
						// 0.
						attrList = tmp.getAttributes();
						setUserChoose();
						RemoveUniqueproperties();
						if (attrList != null && attrList.size() > 0) {
							// Sorted by Attribute's natural ordering, so the row order follows
							// that comparison and not the server order.
							Collections.sort(attrList);
							// The adapter is created once and then only given new data, so the
							// list view keeps its adapter across reloads.
							if (adapter1 == null) {
								adapter1 = new AttributeValueAdapter(mContext,
										attrList, mHandler);
								mAttrListView.setAdapter(adapter1);
							} else {
								adapter1.setData(attrList);
							}
						} else {
							// INVISIBLE keeps the list's space in the layout, unlike the GONE used
							// in initData for a good with no attributes.
							if (mAttrListView != null) {
								mAttrListView.setVisibility(View.INVISIBLE);
							}

						}
						// Shows the variant's own mobile price as is, not the base-plus-extras sum
						// built by FRESH_PRICE_ADD_SAVE_ATTRIBUTE_VALUE.
						mPriceTv.setText(mContext.getResources().getString(
								R.string.detail_promote_price)
								+ Utils.formatPrice(tmp.getMobilePrice()
										+ ""));
					}
				}

				break;

			// Replaces the changed attribute in place; it must already be in attrList by equals,
			// because indexOf gives -1 otherwise.
			case FRESH_ATTR_VALUE:
				Attribute attr = (Attribute) msg.obj;
				RemoveUniqueproperties();
				if (attr != null && attrList != null) {
					attrList.set(attrList.indexOf(attr), attr);
					Collections.sort(attrList);
					if (adapter1 == null) {
						adapter1 = new AttributeValueAdapter(mContext,
								attrList, mHandler);
						mAttrListView.setAdapter(adapter1);
					} else {
						adapter1.notifyDataSetChanged();
					}
				}

				break;

			case REFRESH_CHOOSE_STATUS:
				long attrId = (Long) msg.obj;
				if (attrList != null && attrList.size() > 0) {
					for (int i = 0; i < attrList.size(); i++) {
						if (attrList.get(i).getAttrId() == attrId) {
							if (adapter1 != null) {
							}
						}
					}
				}
				break;

			// Merges new picks into valueAttrMap, then recomputes the shown price; any exception,
			// such as a failed cast, is printed and the rest of the update is skipped.
			case FRESH_PRICE_ADD_SAVE_ATTRIBUTE_VALUE:
				try {

					HashMap<String, List<AttributeValue>> valueMap = (HashMap<String, List<AttributeValue>>) msg.obj;

					if (valueMap != null) {
						Iterator<Entry<String, List<AttributeValue>>> iter1 = valueMap
								.entrySet().iterator();
						if (iter1 != null) {
							while (iter1.hasNext()) {
								Entry<String, List<AttributeValue>> entry = iter1
										.next();
								List<AttributeValue> tmplist = entry.getValue();
								String key = entry.getKey();
								// Entries with an empty key or an empty list, or whose first value
								// is null, are ignored; the first value's selected type decides
								// how the entry merges.
								if (TextUtils.isEmpty(key) || tmplist == null
										|| tmplist.size() <= 0
										|| tmplist.get(0) == null) {
									continue;
								}
								// Type 1 puts every entry of the message, replacing the stored
								// list for each of its keys.
								if (tmplist.get(0).getAttrSelectedType() == 1) {
									valueAttrMap.putAll(valueMap);
								} else if (tmplist.get(0).getAttrSelectedType() == 2) {
									List<AttributeValue> tmplist1 = valueAttrMap
											.get(key);
									if (tmplist1 != null
											&& tmplist1.size() != 0) {
										if (tmplist1 != null
												|| tmplist1.size() > 0) {
											tmplist1.addAll(tmplist);
											valueAttrMap.put(key, tmplist1);
										}
									} else {
										valueAttrMap.putAll(valueMap);
									}
								}

							}
							Log.d("sunliqin", "pricemap size:"
									+ valueAttrMap.size());
							Iterator<Entry<String, List<AttributeValue>>> iter = valueAttrMap
									.entrySet().iterator();
							// The sum starts from mDetailBean's price even when a variant is
							// loaded; only the first value of each key adds its price, and only
							// when its goodId is 0.
							float price = mDetailBean.getMobilePrice();
							while (iter.hasNext()) {

								Entry<String, List<AttributeValue>> entry = iter
										.next();
								if (entry != null
										&& entry.getValue() != null
										&& entry.getValue().get(0) != null) {
									AttributeValue tmp1 = entry.getValue().get(0);

									if (entry != null
											&& tmp1.getGoodId() == 0) {
										// Worked example: base 99.0, a colour value priced 10 with
										// goodId 0 and a size value priced 5 with goodId 55 give
										// 109.0, since the size value adds nothing.
										float p = tmp1.getPrice();
										price += p;
									}
								}

							}
							mPriceTv.setText(mContext.getResources().getString(
									R.string.detail_promote_price)
									+ Utils.formatPrice(price + ""));
							Log.d(TAG, "valueAttrMap size:"
									+ valueAttrMap.size());

							// Refreshes the rows so they show the new selection state.
							if (adapter1 != null) {
								adapter1.notifyDataSetChanged();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			// Same merge rules as the price branch, but into valueAttrNameMap, with no price
			// change or list refresh.
			case SAVE_ATTRIBUTE_VALUE:
				HashMap<String, List<AttributeValue>> valueMapName1 = (HashMap<String, List<AttributeValue>>) (msg.obj);

				if (valueMapName1 != null && valueAttrNameMap != null
						&& valueMapName1.entrySet() != null) {
					Iterator<Entry<String, List<AttributeValue>>> iter1 = valueMapName1
							.entrySet().iterator();
					if (iter1 != null) {
						while (iter1.hasNext()) {
							Entry<String, List<AttributeValue>> entry = iter1
									.next();
							if (entry != null) {
								List<AttributeValue> tmplist = entry
										.getValue();
								String key = entry.getKey();
								if (TextUtils.isEmpty(key)
										|| tmplist == null
										|| tmplist.size() <= 0
										|| tmplist.get(0) == null) {
									continue;
								}
								if (tmplist.get(0).getAttrSelectedType() == 1) {
									// putAll stores the message's own list objects, so a later
									// type 2 append changes that same list.
									valueAttrNameMap.putAll(valueMapName1);
								} else if (tmplist.get(0)
										.getAttrSelectedType() == 2) {
									List<AttributeValue> tmplist1 = valueAttrNameMap
											.get(key);
									if (tmplist1 != null
											&& tmplist1.size() != 0) {
										if (tmplist1 != null
												|| tmplist1.size() > 0) {
											tmplist1.addAll(tmplist);
											valueAttrNameMap.put(key,
													tmplist1);
										}
									} else {
										valueAttrNameMap
												.putAll(valueMapName1);
									}

								}
							}

						}
					}
				}

				break;
			// Result code 0 means the cart update succeeded; any other code or a null reply shows
			// the failure toast, and the dialog is dismissed in every case.
			case COMMIT_CART:
				isAddingToCart = false;
				ThemeBaseReply result1 = (ThemeBaseReply) msg.obj;
				if (result1 != null) {

					if (result1.getResultCode() == 0) {
						if (mContext != null) {
							Utils.showToast(
									mContext,
									mContext.getResources()
											.getString(
													R.string.detail_add_cart_success));
						}
						dismiss();
					} else {
						if (mContext != null) {
							Utils.showToast(
									mContext,
									mContext.getResources()
											.getString(
													R.string.detail_add_cart_failed));
						}
						dismiss();
						if (result1.getErrorInfo() != null) {
							Log.d(TAG,
									"Commitupdate cart failed:errorcode: "
											+ result1.getErrorInfo()
													.getErrorCode()
											+ " &errorname: "
											+ result1.getErrorInfo()
													.getErrorName());
						}

					}
				} else {
					if (mContext != null) {
						Utils.showToast(
								mContext,
								mContext.getResources()
										.getString(
												R.string.detail_add_cart_failed));
					}
					dismiss();
				}

				break;

			}

		}

	};
	
	/**
	 * The layout must be set before initUI finds its views, and initUI must run before initData
	 * writes to them.
	 */
	public ChooseAttrDialog(Context context, GoodDetailInfo detailBean, int type,
			int entry, Activity activity) {
		super(context, R.style.MyDialogStyle);
		setContentView(R.layout.choose_attr_dialog);
		Window window = getWindow();
		// Anchored to the bottom and sized to fill the screen; FILL_PARENT is the same value as
		// MATCH_PARENT.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mActivity = activity;
		mDetailBean = detailBean;
		mContext = context;
		mType = type;
		mEntry = entry;
		initUI();
		initData();
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Clears the selected flag on every value of the opened good so a reopened dialog starts with
	 * nothing picked, and points attrList at that same attribute list.
	 */
	private void setAttrAsBefore() {
		if (mDetailBean != null && mDetailBean.getAttributes() != null
				&& mDetailBean.getAttributes().size() > 0) {
			for (int i = 0; i < mDetailBean.getAttributes().size(); i++) {

				List<AttributeValue> list = mDetailBean.getAttributes().get(i)
						.getAttrValues();
				if (list != null && list.size() > 0) {
					for (int j = 0; j < list.size(); j++) {
						list.get(j).setSelected(false);
					}
				}

			}
			attrList = mDetailBean.getAttributes();
		}
	}

	/**
	 * Resets picks, loads the poster, shows the base price, and either fills the attribute list or
	 * lays out the no-attribute screen.
	 */
	private void initData() {

		setAttrAsBefore();

		// Both maps are emptied to match the cleared flags; otherwise old picks would count toward
		// the completeness check.
		valueAttrNameMap.clear();
		valueAttrMap.clear();

		// No image is requested for an empty picture URL, so the poster keeps whatever the layout
		// gives it.
		if(!TextUtils.isEmpty(mDetailBean.getRecommendPic())){
			try {
				if(!((Activity)mContext).isFinishing()){
					Glide.with(mContext)
					.load(mDetailBean.getRecommendPic())
					.placeholder(R.drawable.default_pic)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(new GlideDrawableImageViewTarget(mPosterImg) {
						@Override
						public void onResourceReady(GlideDrawable arg0,
								GlideAnimation<? super GlideDrawable> arg1) {
							mPosterImg.setScaleType(ImageView.ScaleType.FIT_XY);
							// Both outcomes give the poster a 372 by 372 square with an 84 left
							// margin, scaled by AutoUtils from the screen height.
							LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(AutoUtils.getPercentHeightSize(372), AutoUtils.getPercentHeightSize(372));
							ll.leftMargin = AutoUtils.getPercentHeightSize(84);
							mPosterImg.setLayoutParams(ll);
							mPosterImg.setImageDrawable(arg0);
						}

						@Override
						public void onLoadFailed(Exception e,
								Drawable errorDrawable) {
							mPosterImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
							LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(AutoUtils.getPercentHeightSize(372), AutoUtils.getPercentHeightSize(372));
							ll.leftMargin = AutoUtils.getPercentHeightSize(84);
							mPosterImg.setLayoutParams(ll);
							mPosterImg.setImageDrawable(errorDrawable);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		mPriceTv.setText(mContext.getResources().getString(
				R.string.detail_promote_price)
				+ Utils.formatPrice(mDetailBean.getMobilePrice() + ""));

		if (mEntry == 1) {
			mModeLinearLayout.setVisibility(View.VISIBLE);
		} else {
			mModeLinearLayout.setVisibility(View.GONE);
		}

		if (mDetailBean.getAttributes() != null
				&& mDetailBean.getAttributes().size() > 0) {
			// Attribute names are joined with no separator, so "Colour" and "Size" show as
			// "ColourSize" after the prompt text.
			String s = "";
			for (int i = 0; i < mDetailBean.getAttributes().size(); i++) {
				s += mDetailBean.getAttributes().get(i).getAttrName();
			}
			mAttrDescTv.setText(mContext.getResources().getString(
					R.string.detail_choose_attr)
					+ s);
			// This first adapter uses the unfiltered list, since RemoveUniqueproperties runs only
			// on later detail or choice messages.
			adapter1 = new AttributeValueAdapter(mContext,
					mDetailBean.getAttributes(), mHandler);
			mAttrListView.setAdapter(adapter1);
		} else {
			// With no attributes the list and its background are hidden and the poster blocks are
			// pinned to the bottom, 632 and 732 tall with a 300 bottom margin.
			mAttrListView.setVisibility(View.GONE);
			mAttrLvBgll.setVisibility(View.GONE);
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(632));
			fl.gravity = Gravity.BOTTOM;
			fl.bottomMargin = AutoUtils.getPercentHeightSize(300);
			mPosterBgll.setLayoutParams(fl);
			FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(732));
			fl1.gravity = Gravity.BOTTOM;
			fl1.bottomMargin = AutoUtils.getPercentHeightSize(300);
			mPosterll.setLayoutParams(fl1);
		}

	}

	private void initUI() {
		mPosterBgll = (LinearLayout) findViewById(R.id.choose_attr_img_ll_bg);
		mPosterll = (LinearLayout) findViewById(R.id.choose_attr_img_ll);
		mAttrLvBgll = (LinearLayout) findViewById(R.id.choose_attr_lv_bg);
		mPosterImg = (ImageView) findViewById(R.id.choose_attr_poster_iv);
		mPriceTv = (TextView) findViewById(R.id.choose_price);
		mAttrDescTv = (TextView) findViewById(R.id.choose_attr_desc);
		mAttrListView = (ListView) findViewById(R.id.choose_attr_list_view);
		// A null divider removes the lines between attribute rows.
		mAttrListView.setDivider(null);
		mNumChangefl = (FrameLayout) findViewById(R.id.choose_num_fl);
		mNumTv = (TextView) findViewById(R.id.choose_num_tv);
		mAddToCartBt = (Button) findViewById(R.id.choose_add_to_cart_bt);
		mBuyBt = (Button) findViewById(R.id.choose_buy_bt);
		mModeLinearLayout = (LinearLayout) findViewById(R.id.choose_mode_ll);

		// Buy needs a login, then places a one-item temporary order; its reply arrives as
		// COMMIT_TEMP_ORDER.
		mBuyBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When not logged in, only the login screen opens and the tap ends there.
				if (!JXGLoginUtils.getInstance().isLogined()) {
					startLoginForResult();
				} else {
					// A second tap while a request is pending returns here without doing anything.
					if (!isGetingTmpOrder) {
						isGetingTmpOrder = true;
					} else {
						return;
					}
					// Example: a variant with 3 attributes and picks under only 2 goodAttrIds
					// shows the not-chosen toast and clears the flag so the user can try again.
					if (valueAttrMap != null && mTmpDetailBean != null
							&& mTmpDetailBean.getAttributes() != null
							&& mTmpDetailBean.getAttributes().size() > valueAttrMap
									.size()) {
						Log.d(TAG, mTmpDetailBean.getAttributes().size() + "@@@@@"
								+ valueAttrMap.size());
						Utils.showToast(mContext, mContext.getString(R.string.detail_not_choose_attr));
						isGetingTmpOrder = false;
					} else if (mTmpDetailBean == null
							&& valueAttrMap != null
							&& mDetailBean.getAttributes() != null
							&& mDetailBean.getAttributes().size() > valueAttrMap
									.size()) {
						Utils.showToast(mContext, mContext.getString(R.string.detail_not_choose_attr));
						Log.d(TAG, mDetailBean.getAttributes().size()
								+ "=======" + valueAttrMap.size());
						isGetingTmpOrder = false;
					} else {
						HiLog.d(TAG, "to start commit tmp order id");
						try {
							List<SubOrder> list = new ArrayList<SubOrder>();
							SubOrder suborder = new SubOrder();
							List<OrderedGood> list1 = new ArrayList<OrderedGood>();
							OrderedGood orderedGood = new OrderedGood();
							// Starts with the opened good's id; a pick that carries its own
							// goodId, or the variant's id, overwrites it below.
							orderedGood.setGoodId(mDetailBean.getId());
							// The quantity text must parse as an integer; a parse failure throws
							// into the catch below before any request is sent.
							orderedGood.setNumber(Integer.parseInt(mNumTv
									.getText().toString()));

							List<GoodAttr> list2 = new ArrayList<GoodAttr>();
							boolean isSetGoodId = false;
							// One GoodAttr is added per picked value of each attribute, looked up
							// by goodAttrId; if several picks carry a non-zero goodId, the last
							// one wins.
							if (mTmpDetailBean != null && mTmpDetailBean.getAttributes() != null) {
								for (int j = 0; j < mTmpDetailBean.getAttributes()
										.size(); j++) {
									Attribute attr = mTmpDetailBean
											.getAttributes().get(j);
									if (attr != null && valueAttrMap != null
											&& valueAttrMap.size() > 0) {
										List<AttributeValue> gList = valueAttrMap.get(attr.getGoodAttrId()
												+ "");
										if (gList != null && gList.size() > 0) {
											for (int n = 0; n < gList.size(); n++) {
												GoodAttr goodAttr = new GoodAttr();
												goodAttr.setAttrId(attr
														.getAttrId());
												goodAttr.setAttrName(attr
														.getAttrName());
												goodAttr.setAttrType(attr
														.getAttrType());
												if (gList.get(n) != null) {
													goodAttr.setAttrValue(gList.get(n)
															.getAttrValue());
													goodAttr.setGoodAttrValueId(gList.get(n)
															.getGoodAttrValueId());
													if (gList.get(n)
															.getGoodId() != 0) {
														isSetGoodId = true;
														orderedGood
																.setGoodId(gList.get(n)
																		.getGoodId());
													}

												}

												list2.add(goodAttr);
											}
										}
									}
								}
								// Without such a pick the variant's id is used, and the provider
								// id always comes from the detail the attributes were read from.
								if (!isSetGoodId) {
									orderedGood.setGoodId(mTmpDetailBean
											.getId());
								}
								suborder.setProviderId(mTmpDetailBean.getProviderId());
							}else if(mDetailBean != null && mDetailBean.getAttributes() != null){
								for (int i = 0; i < mDetailBean.getAttributes().size(); i++) {

									Attribute attr = mDetailBean
											.getAttributes().get(i);
									if (attr != null) {
										List<AttributeValue> gList = valueAttrMap.get(attr
												.getGoodAttrId() + "");
										if (gList != null && gList.size() > 0) {
											for (int n = 0; n < gList.size(); n++) {
												GoodAttr goodAttr = new GoodAttr();
												goodAttr.setAttrId(attr
														.getAttrId());
												goodAttr.setAttrName(attr
														.getAttrName());
												goodAttr.setAttrType(attr
														.getAttrType());
												if (gList.get(n) != null) {
													goodAttr.setAttrValue(gList.get(n)
																	.getAttrValue());
													goodAttr.setGoodAttrValueId(gList.get(n)
															.getGoodAttrValueId());
													if (gList.get(n)
															.getGoodId() != 0) {
														isSetGoodId = true;
														orderedGood
																.setGoodId(gList.get(n)
																		.getGoodId());
													}

												}

												list2.add(goodAttr);
											}
										}

									}
								}

								if (!isSetGoodId) {
									orderedGood.setGoodId(mDetailBean
											.getId());
								}
								suborder.setProviderId(mDetailBean.getProviderId());
							}

							// The request always holds one sub-order with one ordered good.
							orderedGood.setGoodAttrs(list2);
							list1.add(orderedGood);
							suborder.setOrderedGoods(list1);
							list.add(suborder);

							HiPhoneShoppingHttpHandler.getInstance()
									.commitOrder(mHandler, COMMIT_TEMP_ORDER,
											list, 0);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});

		// Unlike buy, adding to the cart checks no login; the user flag below passes the sign-on
		// state to the request instead.
		mAddToCartBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isAddingToCart) {
					isAddingToCart = true;
				} else
					return;

				if (valueAttrMap != null && mTmpDetailBean != null
						&& mTmpDetailBean.getAttributes() != null
						&& mTmpDetailBean.getAttributes().size() > valueAttrMap
								.size()) {
					Log.d(TAG, mTmpDetailBean.getAttributes().size()
							+ "##############" + valueAttrMap.size());
					Utils.showToast(mContext, mContext.getString(R.string.detail_not_choose_attr));
					isAddingToCart = false;
				} else if (mTmpDetailBean == null && valueAttrMap != null
						&& mDetailBean.getAttributes() != null
						&& mDetailBean.getAttributes().size() > valueAttrMap
								.size()) {
					Utils.showToast(mContext, mContext.getString(R.string.detail_not_choose_attr));
					Log.d(TAG, mDetailBean.getAttributes().size()
							+ "####ss##########" + valueAttrMap.size());
					isAddingToCart = false;
				} else {
					CartGoodInfo cartGoodInfo = new CartGoodInfo();
					if (mTmpDetailBean != null) {
						try {
							// The quantity is sent as a float, and a text that cannot be parsed
							// falls back to 1.
							cartGoodInfo.setNumber(Float.valueOf(mNumTv
									.getText().toString()));
						} catch (NumberFormatException e) {
							e.printStackTrace();
							cartGoodInfo.setNumber(Float.valueOf(1));
						}
						// The cart price is the variant's mobile price, not the summed figure
						// shown in the dialog.
						cartGoodInfo.setPrice(mTmpDetailBean.getMobilePrice());
						cartGoodInfo.setOprMode(1);
						List<GoodAttr> goodAttrList = new ArrayList<GoodAttr>();
						boolean isSetGoodId = false;
						if (mTmpDetailBean != null && mTmpDetailBean.getAttributes() != null) {
							for (int i = 0; i < mTmpDetailBean.getAttributes()
									.size(); i++) {

								Attribute attr = mTmpDetailBean
										.getAttributes().get(i);
								if (attr == null || valueAttrMap == null
										|| valueAttrMap.size() <= 0) {
									continue;
								}
								List<AttributeValue> gList = valueAttrMap.get(attr
										.getGoodAttrId()
										+ "");
								if (gList != null && gList.size() > 0) {
									for (int k = 0; k < gList.size(); k++) {
										GoodAttr goodAttr = new GoodAttr();
										goodAttr.setAttrId(attr.getAttrId());
										goodAttr
												.setAttrName(attr.getAttrName());
										goodAttr
												.setAttrType(attr.getAttrType());
										if (gList.get(k).getGoodId() != 0) {
											isSetGoodId = true;
											cartGoodInfo.setGoodId(gList.get(k)
													.getGoodId());
										} 
										
										goodAttr
												.setAttrValue(gList.get(k)
														.getAttrValue());
										goodAttr
												.setGoodAttrValueId(gList.get(k)
														.getGoodAttrValueId());
										goodAttrList.add(goodAttr);
									}
								}
							}
						}
						// The attribute list is attached only when it has entries, so a good with
						// no picks is sent without one.
						if (goodAttrList != null && goodAttrList.size() > 0) {
							cartGoodInfo.setGoodAttrs(goodAttrList);
						}

						// As in the order path, a non-zero goodId from a pick overrides the
						// detail's id.
						if (!isSetGoodId) {
							cartGoodInfo.setGoodId(mTmpDetailBean.getId());
						}
					} else if(mDetailBean != null){
						try {
							cartGoodInfo.setNumber(Float.valueOf(mNumTv
									.getText().toString()));
						} catch (NumberFormatException e) {
							e.printStackTrace();
							cartGoodInfo.setNumber(Float.valueOf(1));
						}
						cartGoodInfo.setPrice(mDetailBean.getMobilePrice());
						cartGoodInfo.setOprMode(1);

						List<GoodAttr> goodAttrList = new ArrayList<GoodAttr>();
						boolean isSetGoodId = false;
						if (mDetailBean != null && mDetailBean.getAttributes() != null) {
							for (int i = 0; i < mDetailBean.getAttributes()
									.size(); i++) {

								Attribute attr = mDetailBean
										.getAttributes().get(i);
								if (attr == null || valueAttrMap == null
										|| valueAttrMap.size() <= 0) {
									continue;
								}
								List<AttributeValue> gList = valueAttrMap.get(attr
										.getGoodAttrId()
										+ "");
								if (gList != null && gList.size() > 0) {
									for (int k = 0; k < gList.size(); k++) {
										GoodAttr goodAttr = new GoodAttr();
										goodAttr.setAttrId(attr.getAttrId());
										goodAttr
												.setAttrName(attr.getAttrName());
										goodAttr
												.setAttrType(attr.getAttrType());
										if (gList.get(k).getGoodId() != 0) {
											isSetGoodId = true;
											cartGoodInfo.setGoodId(gList.get(k)
													.getGoodId());
										} 
										
										goodAttr
												.setAttrValue(gList.get(k)
														.getAttrValue());
										goodAttr
												.setGoodAttrValueId(gList.get(k)
														.getGoodAttrValueId());
										goodAttrList.add(goodAttr);
									}
								}
							}
						}
						if (goodAttrList != null && goodAttrList.size() > 0) {
							cartGoodInfo.setGoodAttrs(goodAttrList);
						}

						if (!isSetGoodId) {
							cartGoodInfo.setGoodId(mDetailBean.getId());
						}
					}

					final List<CartGoodInfo> list = new ArrayList<CartGoodInfo>();
					list.add(cartGoodInfo);
					// Only a sign-on flag of 0 gives user flag 0; 2, any other value and missing
					// sign-on info all give 1.
					int userFlag = 1;
					if (HiPhoneApplication.sApp != null
							&& HiPhoneApplication.sApp.getmSignonInfo() != null) {
						int signonFlag = HiPhoneApplication.sApp
								.getmSignonInfo().getSignonFlag();
						if (signonFlag == 0) {
							userFlag = 0;
						} else if (signonFlag == 2) {
							userFlag = 1;
						}
					}
					HiPhoneShoppingHttpHandler.getInstance().commitCartUpdate(
							mHandler, COMMIT_CART, list, userFlag);
				}
			}
		});
		// Confirm reuses the buy flow when mType is 0 and the cart flow otherwise, with the same
		// guards, checks and request building.
		mConformButton = (Button) findViewById(R.id.choose_conform_bt);
		mConformButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(mType == 0){
					if (!JXGLoginUtils.getInstance().isLogined()) {
						startLoginForResult();
					} else {
						if (!isGetingTmpOrder) {
							isGetingTmpOrder = true;
						} else {
							return;
						}
						if (valueAttrMap != null && mTmpDetailBean != null
								&& mTmpDetailBean.getAttributes() != null
								&& mTmpDetailBean.getAttributes().size() > valueAttrMap
										.size()) {
							Log.d(TAG, mTmpDetailBean.getAttributes().size() + "@@@@@"
									+ valueAttrMap.size());
							Utils.showToast(mContext, mContext.getString(R.string.detail_not_choose_attr));
							isGetingTmpOrder = false;
						} else if (mTmpDetailBean == null
								&& valueAttrMap != null
								&& mDetailBean.getAttributes() != null
								&& mDetailBean.getAttributes().size() > valueAttrMap
										.size()) {
							Utils.showToast(mContext, mContext.getString(R.string.detail_not_choose_attr));
							Log.d(TAG, mDetailBean.getAttributes().size()
									+ "=======" + valueAttrMap.size());
							isGetingTmpOrder = false;
						} else {
							HiLog.d(TAG, "to start commit tmp order id");
							try {
								List<SubOrder> list = new ArrayList<SubOrder>();
								SubOrder suborder = new SubOrder();
								List<OrderedGood> list1 = new ArrayList<OrderedGood>();
								OrderedGood orderedGood = new OrderedGood();
								orderedGood.setGoodId(mDetailBean.getId());
								orderedGood.setNumber(Integer.parseInt(mNumTv
										.getText().toString()));

								List<GoodAttr> list2 = new ArrayList<GoodAttr>();
								boolean isSetGoodId = false;
								if (mTmpDetailBean != null && mTmpDetailBean.getAttributes() != null) {
									for (int j = 0; j < mTmpDetailBean.getAttributes()
											.size(); j++) {
										Attribute attr = mTmpDetailBean
												.getAttributes().get(j);
										if (attr != null && valueAttrMap != null
												&& valueAttrMap.size() > 0) {
											List<AttributeValue> gList = valueAttrMap.get(attr.getGoodAttrId()
													+ "");
											if (gList != null && gList.size() > 0) {
												for (int n = 0; n < gList.size(); n++) {
													GoodAttr goodAttr = new GoodAttr();
													goodAttr.setAttrId(attr
															.getAttrId());
													goodAttr.setAttrName(attr
															.getAttrName());
													goodAttr.setAttrType(attr
															.getAttrType());
													if (gList.get(n) != null) {
														goodAttr.setAttrValue(gList.get(n)
																.getAttrValue());
														goodAttr.setGoodAttrValueId(gList.get(n)
																.getGoodAttrValueId());
														if (gList.get(n)
																.getGoodId() != 0) {
															isSetGoodId = true;
															orderedGood
																	.setGoodId(gList.get(n)
																			.getGoodId());
														}

													}

													list2.add(goodAttr);
												}
											}
										}
									}
									if (!isSetGoodId) {
										orderedGood.setGoodId(mTmpDetailBean
												.getId());
									}
									suborder.setProviderId(mTmpDetailBean.getProviderId());
								}else if(mDetailBean != null && mDetailBean.getAttributes() != null){
									for (int i = 0; i < mDetailBean.getAttributes().size(); i++) {

										Attribute attr = mDetailBean
												.getAttributes().get(i);
										if (attr != null) {
											List<AttributeValue> gList = valueAttrMap.get(attr
													.getGoodAttrId() + "");
											if (gList != null && gList.size() > 0) {
												for (int n = 0; n < gList.size(); n++) {
													GoodAttr goodAttr = new GoodAttr();
													goodAttr.setAttrId(attr
															.getAttrId());
													goodAttr.setAttrName(attr
															.getAttrName());
													goodAttr.setAttrType(attr
															.getAttrType());
													if (gList.get(n) != null) {
														goodAttr.setAttrValue(gList.get(n)
																		.getAttrValue());
														goodAttr.setGoodAttrValueId(gList.get(n)
																.getGoodAttrValueId());
														if (gList.get(n)
																.getGoodId() != 0) {
															isSetGoodId = true;
															orderedGood
																	.setGoodId(gList.get(n)
																			.getGoodId());
														}

													}

													list2.add(goodAttr);
												}
											}

										}
									}

									if (!isSetGoodId) {
										orderedGood.setGoodId(mDetailBean
												.getId());
									}
									suborder.setProviderId(mDetailBean.getProviderId());
								}

								orderedGood.setGoodAttrs(list2);
								list1.add(orderedGood);
								suborder.setOrderedGoods(list1);
								list.add(suborder);

								HiPhoneShoppingHttpHandler.getInstance()
										.commitOrder(mHandler, COMMIT_TEMP_ORDER,
												list, 0);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}else{
					if (!isAddingToCart) {
						isAddingToCart = true;
					} else
						return;

					if (valueAttrMap != null && mTmpDetailBean != null
							&& mTmpDetailBean.getAttributes() != null
							&& mTmpDetailBean.getAttributes().size() > valueAttrMap
									.size()) {
						Log.d(TAG, mTmpDetailBean.getAttributes().size()
								+ "##############" + valueAttrMap.size());
						Utils.showToast(mContext, mContext.getString(R.string.detail_not_choose_attr));
						isAddingToCart = false;
					} else if (mTmpDetailBean == null && valueAttrMap != null
							&& mDetailBean.getAttributes() != null
							&& mDetailBean.getAttributes().size() > valueAttrMap
									.size()) {
						Utils.showToast(mContext, mContext.getString(R.string.detail_not_choose_attr));
						Log.d(TAG, mDetailBean.getAttributes().size()
								+ "####ss##########" + valueAttrMap.size());
						isAddingToCart = false;
					} else {
						CartGoodInfo cartGoodInfo = new CartGoodInfo();
						if (mTmpDetailBean != null) {
							try {
								cartGoodInfo.setNumber(Float.valueOf(mNumTv
										.getText().toString()));
							} catch (NumberFormatException e) {
								e.printStackTrace();
								cartGoodInfo.setNumber(Float.valueOf(1));
							}
							cartGoodInfo.setPrice(mTmpDetailBean.getMobilePrice());
							cartGoodInfo.setOprMode(1);
							List<GoodAttr> goodAttrList = new ArrayList<GoodAttr>();
							boolean isSetGoodId = false;
							if (mTmpDetailBean != null && mTmpDetailBean.getAttributes() != null) {
								for (int i = 0; i < mTmpDetailBean.getAttributes()
										.size(); i++) {

									Attribute attr = mTmpDetailBean
											.getAttributes().get(i);
									if (attr == null || valueAttrMap == null
											|| valueAttrMap.size() <= 0) {
										continue;
									}
									List<AttributeValue> gList = valueAttrMap.get(attr
											.getGoodAttrId()
											+ "");
									if (gList != null && gList.size() > 0) {
										for (int k = 0; k < gList.size(); k++) {
											GoodAttr goodAttr = new GoodAttr();
											goodAttr.setAttrId(attr.getAttrId());
											goodAttr
													.setAttrName(attr.getAttrName());
											goodAttr
													.setAttrType(attr.getAttrType());
											if (gList.get(k).getGoodId() != 0) {
												isSetGoodId = true;
												cartGoodInfo.setGoodId(gList.get(k)
														.getGoodId());
											} 
											
											goodAttr
													.setAttrValue(gList.get(k)
															.getAttrValue());
											goodAttr
													.setGoodAttrValueId(gList.get(k)
															.getGoodAttrValueId());
											goodAttrList.add(goodAttr);
										}
									}
								}
							}
							if (goodAttrList != null && goodAttrList.size() > 0) {
								cartGoodInfo.setGoodAttrs(goodAttrList);
							}

							if (!isSetGoodId) {
								cartGoodInfo.setGoodId(mTmpDetailBean.getId());
							}
						} else if(mDetailBean != null){							
							try {
								cartGoodInfo.setNumber(Float.valueOf(mNumTv
										.getText().toString()));
							} catch (NumberFormatException e) {
								e.printStackTrace();
								cartGoodInfo.setNumber(Float.valueOf(1));
							}
							cartGoodInfo.setPrice(mDetailBean.getMobilePrice());
							cartGoodInfo.setOprMode(1);

							List<GoodAttr> goodAttrList = new ArrayList<GoodAttr>();
							boolean isSetGoodId = false;
							if (mDetailBean != null && mDetailBean.getAttributes() != null) {
								for (int i = 0; i < mDetailBean.getAttributes()
										.size(); i++) {

									Attribute attr = mDetailBean
											.getAttributes().get(i);
									if (attr == null || valueAttrMap == null
											|| valueAttrMap.size() <= 0) {
										continue;
									}
									List<AttributeValue> gList = valueAttrMap.get(attr
											.getGoodAttrId()
											+ "");
									if (gList != null && gList.size() > 0) {
										for (int k = 0; k < gList.size(); k++) {
											GoodAttr goodAttr = new GoodAttr();
											goodAttr.setAttrId(attr.getAttrId());
											goodAttr
													.setAttrName(attr.getAttrName());
											goodAttr
													.setAttrType(attr.getAttrType());
											if (gList.get(k).getGoodId() != 0) {
												isSetGoodId = true;
												cartGoodInfo.setGoodId(gList.get(k)
														.getGoodId());
											} 
											
											goodAttr
													.setAttrValue(gList.get(k)
															.getAttrValue());
											goodAttr
													.setGoodAttrValueId(gList.get(k)
															.getGoodAttrValueId());
											goodAttrList.add(goodAttr);
										}
									}
								}
							}
							if (goodAttrList != null && goodAttrList.size() > 0) {
								cartGoodInfo.setGoodAttrs(goodAttrList);
							}

							if (!isSetGoodId) {
								cartGoodInfo.setGoodId(mDetailBean.getId());
							}
						}

						final List<CartGoodInfo> list = new ArrayList<CartGoodInfo>();
						list.add(cartGoodInfo);
						int userFlag = 1;
						if (HiPhoneApplication.sApp != null
								&& HiPhoneApplication.sApp.getmSignonInfo() != null) {
							int signonFlag = HiPhoneApplication.sApp
									.getmSignonInfo().getSignonFlag();
							if (signonFlag == 0) {
								userFlag = 0;
							} else if (signonFlag == 2) {
								userFlag = 1;
							}
						}
						HiPhoneShoppingHttpHandler.getInstance().commitCartUpdate(
								mHandler, COMMIT_CART, list, userFlag);
					}
				}
			}
		});
		// A press in the left third, up to width/3 + 2, lowers the quantity but not below 1; a
		// press past 0.665 of the width raises it. With a width of 300, x up to 102 decreases, x
		// above 199.5 increases, and the middle does nothing.
		mNumChangefl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("sun", "x" + event.getX());
					if (event.getX() <= (v.getWidth() / 3 + 2) && event.getX() > 0) {
						// The quantity view must hold an integer, since both sides parse it before
						// changing it.
						int num = Integer
								.parseInt(mNumTv.getText().toString());
						if (num > 1) {
							num--;
							mNumTv.setText("" + num);
						}

					} else if (event.getX() < v.getWidth()
							&& event.getX() > v.getWidth() * 0.665) {
						int num = Integer
								.parseInt(mNumTv.getText().toString());

						num++;
						mNumTv.setText("" + num);

					}
				}
				// Returning false leaves the event unconsumed, so other handlers on the view still
				// receive it.
				return false;
			}
		});
	}
	
	/**
	 * The login result comes back to mActivity with request code 2000; the dialog itself does not
	 * retry the action after login.
	 */
	public void startLoginForResult()
	{
		Intent intent = new Intent(mActivity, LoginRegisterDialog.class);
		intent.putExtra("BackAction", "xxxxxxx");
		intent.putExtra("AppKey", "YOUR_APP_KEY");
		intent.putExtra("AppSecret", "YOUR_APP_SECRET");
		mActivity.startActivityForResult(intent, 2000);
	}

	/**
	 * Rebuilds valueAttrMap from the saved picks against the current attrList, matching attribute
	 * by attrId and value by equal attrValue text, and marking each matched value selected.
	 */
	protected void setUserChoose() {
		if (valueAttrMap != null) {
			valueAttrMap.clear();
		}
		// Collects the picks that still match; it replaces valueAttrNameMap at the end, so picks
		// with no match in the new list are dropped.
		HashMap<String, List<AttributeValue>> tmp = new HashMap<String, List<AttributeValue>>();
		if (valueAttrNameMap != null && valueAttrNameMap.size() > 0) {
			Iterator<Entry<String, List<AttributeValue>>> iter = valueAttrNameMap
					.entrySet().iterator();
			// When attrList is empty nothing is replayed, and valueAttrNameMap ends up empty.
			if (iter != null && attrList != null && attrList.size() > 0) {

				while (iter.hasNext()) {
					Entry<String, List<AttributeValue>> entry = iter.next();
					String key = entry.getKey();

					List<AttributeValue> vall = entry.getValue();
					if (TextUtils.isEmpty(key) || vall == null
							|| vall.size() <= 0) {
						continue;
					}
					for (int k = 0; k < vall.size(); k++) {
						AttributeValue val = vall.get(k);

						// stop scanning attributes once the saved value has been matched
						attrLoop:
						for (int i = 0; i < attrList.size(); i++) {

							Attribute attr = attrList.get(i);
							if (attr != null && val != null
									&& val.getAttrId() == attr.getAttrId()) {
								if (attr != null && attr.getAttrValues() != null
										&& attr.getAttrValues().size() > 0) {
									for (int j = 0; j < attr.getAttrValues()
											.size(); j++) {
										AttributeValue value = attr
												.getAttrValues().get(j);
										if (value != null) {
											Log.d("sunliqin", "key:" + key
													+ "//value"
													+ value.getAttrValue());
										}
										if (value != null
												&& value.getAttrValue() != null
												&& value.getAttrValue()
														.equals(val
																.getAttrValue())) {
											// Type 1 replaces whatever is stored under the value's
											// goodAttrId with a list holding just this value.
											if (value.getAttrSelectedType() == 1) {
												List<AttributeValue> tmp1 = new ArrayList<AttributeValue>();
												value.setSelected(true);
												tmp1.add(value);

												valueAttrMap.put(value.getGoodAttrId()+ "", tmp1);
												tmp.put(key, tmp1);
												break attrLoop;
											} else if (value
													.getAttrSelectedType() == 2) {
												// Type 2 appends this value to any list already
												// stored under the goodAttrId, so several values of
												// one attribute add up.
												List<AttributeValue> tmp1 = new ArrayList<AttributeValue>();
												value.setSelected(true);
												tmp1.add(value);
												if ((valueAttrMap.get(value.getGoodAttrId() + "")) != null
														&& (valueAttrMap.get(value
																.getGoodAttrId()
																+ "")).size() != 0) {
													List<AttributeValue> tmp2 = valueAttrMap
															.get(value.getGoodAttrId() + "");
													tmp2.addAll(tmp1);
													valueAttrMap.put(value.getGoodAttrId()
															+ "", tmp2);
												} else {
													valueAttrMap.put(value.getGoodAttrId()
															+ "", tmp1);
												}
												// tmp keeps, for each key, only the list from the
												// last value that matched.
												tmp.put(key, tmp1);
												value.setSelected(true);
												break attrLoop;
											}
										}
									}
								}
							}
						}

					}

				}

			}
		}
		valueAttrNameMap = tmp;
	}

	/**
	 * Keeps the non-null attributes whose selected type is not 0; attrList then refers to a new
	 * list, and the old list object is left as it was.
	 */
	protected void RemoveUniqueproperties() {
		if (attrList != null && attrList.size() > 0) {

			List<Attribute> list = new ArrayList<Attribute>();
			for (int i = 0; i < attrList.size(); i++) {
				if (attrList.get(i) == null
						|| attrList.get(i).getAttrSelectedType() != 0) {
					if (attrList.get(i) != null) {
						list.add(attrList.get(i));
					}

				}

			}
			attrList = list;
		}

	}
}
