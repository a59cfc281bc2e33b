/*
 * Shows one product's detail page: it reads an object id from the launching intent, asks
 * HiPhoneShoppingHttpHandler for the detail, and gets the reply back as a message on mHandler,
 * which hands it to initData to fill the views. initData builds the poster flipper with its dots,
 * the description images, the provider and logistics text, the coupon buttons and the promotion
 * grid. A fling anywhere on the screen is routed through the gesture listener, which moves the
 * flipper and the red dot together using mCurrentDisplayPosition. Coupon taps send receive
 * requests whose reply codes carry the button's index, so modifyCouponStatus can restyle that
 * button. onDestroy sets a flag and clears the handler so that late replies and posted runnables
 * do nothing.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.adapter.PromoteInfoAdapter;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hiphone.shopping.view.ChooseAttrDialog;
import com.zalmevik.hiphone.shopping.view.MyGridView;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;
import com.zalmevik.shopping.sdk.bean.DiscountInfo;
import com.zalmevik.shopping.sdk.bean.ECommerceGeneral;
import com.zalmevik.shopping.sdk.bean.GoodDetailInfo;
import com.zalmevik.shopping.sdk.bean.PictureUrl;
import com.zalmevik.shopping.sdk.bean.ShippingInfo;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.lsarah.utils.SystemBarTintManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {
	private final String TAG = GoodsDetailActivity.class.getSimpleName();
	public static final int REQUEST_CODE_LOGIN = 1000;

	private final int MSG_GET_DETAIL_INFO = 100;
    private final int MSG_TEST = 1;
    /**
     * Base for coupon reply codes: the coupon at index i replies with code 10000 + i, and the
     * handler's default branch recovers i from that code.
     */
    private final int MSG_RECEIVE_DISCOUNT = 10000;
    private final int MSG_SHOW_TOAST = 102;
    /**
     * Compared with the reply's error code in modifyCouponStatus to choose which toast to show.
     */
    private final String GET_ACHIEVE_MAX_COUNT = "220023";
    private final String WITHOUT_COUPON_CODE = "220024";

    /*UI*/
	private LinearLayout mLoadingll;
	private ProgressBar mProgressBar;
	private TextView mLoadingTv;

	private GestureDetector gestureDetector;
	private ViewFlipper mPosterFlipper;
	private LinearLayout mDotsll;
	/**
	 * Stays -1 until initData builds the posters, and then holds the index of the shown poster and
	 * its red dot.
	 */
	private int mCurrentDisplayPosition = -1;
	private List<View> mPointsViewList;
	private ScrollView mScrollView;
	private ImageView mBackImg;
	private ImageView mShopCartImg;
	private ImageView mHomeImg;
	private TextView mBuyTv;
	private TextView mContactTv;
	private TextView mAddShopCartTv;
	private TextView mNameTv;
	private TextView mDescTv;
	private TextView mPriceTv;
	private TextView mSoldNumTv;
	private TextView mLogistDescTv;
	private TextView mProviderDescTv;
	private TextView mProviderNameTv;
	private LinearLayout mPicsContainerLl;
	private MyGridView mPromoteGridView;
	private FrameLayout mChooseAttrFl;
	private LinearLayout mPromoteLinearLayout;
	private View mServiceDiverView;

	private LinearLayout mPreviewTipsll;
	private LinearLayout mCoupontllOne;
	private LinearLayout mCoupontllTwo;
	private LinearLayout mCoupontllThree;
	private LinearLayout mCoupontllFour;
	private LinearLayout mCoupontAllViewLinearLayout;
	/**
	 * Holds every coupon button built by initData, in order; a button's position here is the index
	 * carried in its receive-reply code.
	 */
	private List<Button> mCouponBtns = new ArrayList<Button>();

	/*Data*/
	private GoodDetailInfo mDetailInfo;
	private long objectId;
	private String log;
	/**
	 * Set in onDestroy and checked first in handleMessage, so replies that arrive after
	 * destruction touch no views.
	 */
	private boolean mDestroyed = false;

	/**
	 * Created with no looper argument, so it is bound to the looper of the thread that builds the
	 * activity; every reply and posted runnable therefore runs on that thread.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (mDestroyed) {
				return;
			}
			switch (msg.what) {
			case MSG_GET_DETAIL_INFO:
				// A null reply means the request failed, so the loading row stays on screen and
				// shows the failure text.
				if(msg.obj != null) {
					mDetailInfo = (GoodDetailInfo) msg.obj;
					initData();
				} else {
					mProgressBar.setVisibility(View.INVISIBLE);
					mLoadingTv.setText(getResources().getString(R.string.loading_prompt_failed));
				}
				break;
            case MSG_TEST:
                // Sends the detail request again with the same id and log string; the reply comes
                // back as MSG_GET_DETAIL_INFO.
                HiPhoneShoppingHttpHandler.getInstance().getGoodDetail(mHandler, MSG_GET_DETAIL_INFO, objectId, log, 0);
                break;
            case MSG_SHOW_TOAST:
            	String payResult = (String) msg.obj;
            	if(!TextUtils.isEmpty(payResult)) {
            		Utils.showToast(GoodsDetailActivity.this, payResult);
            	}
                break;
			default:
			    // Integer division yields 1 only for codes 10000 to 19999, so the other cases (1,
			    // 100, 102) never reach this branch. Example: the third coupon replies with 10002,
			    // 10002 / 10000 = 1, and modifyCouponStatus gets index 2.
			    if (msg.what/MSG_RECEIVE_DISCOUNT == 1) {
			        modifyCouponStatus(msg);
			    }
			    break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarTintManager.setContentView(this, R.layout.activity_goods_detail_layout, getResources().getColor(R.color.main_title_bg));
		Intent intent = getIntent();
		if(getIntent() != null) {
			// A missing id falls back to 0, which getData treats as "nothing to load" and shows
			// the failure text.
			objectId = intent.getLongExtra("objectId", 0);
			log = intent.getStringExtra("log");
			// A missing log extra becomes an empty string, so every detail request gets a non-null
			// log value.
			if(log == null) {
				log = "";
			}
		}
		initUI();
		getData();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 设置显示数据
	 */
	protected void initData() {
		// Runs on every detail reply; a reply carrying error info keeps the loading row up with
		// the failure text and leaves the scroll view invisible.
		if(mDetailInfo == null || mDetailInfo.getErrorInfo() != null) {
			mProgressBar.setVisibility(View.GONE);
			mLoadingTv.setText(getResources().getString(R.string.loading_prompt_failed));
			return;
		}
		mLoadingll.setVisibility(View.GONE);
		mScrollView.setVisibility(View.VISIBLE);
		//contruct posters
		int iImageHeight = 0;
		// With no poster list, the bill picture becomes the only poster, at order 1, so the
		// flipper always gets at least one image.
		if(mDetailInfo.getPosterUrls() == null || mDetailInfo.getPosterUrls().size() == 0) {
			List<PictureUrl> urls = new ArrayList<PictureUrl>();
			PictureUrl picUrl = new PictureUrl();
			picUrl.setOrder(1);
			picUrl.setUrl(mDetailInfo.getBillPicture());
			urls.add(picUrl);
			mDetailInfo.setPosterUrls(urls);
		}
		if (mDetailInfo.getPosterUrls() != null
				&& mDetailInfo.getPosterUrls().size() > 0) {
			mPointsViewList = new ArrayList<View>();
			// Sorts the posters ascending by order. Example: orders 3, 1, 2 become 1, 2, 3. The
			// order of the flipper children and of the dots follows this sort.
			Collections.sort(mDetailInfo.getPosterUrls(), new Comparator<PictureUrl>() {
				@Override
				public int compare(PictureUrl lhs, PictureUrl rhs) {
					return lhs.getOrder() - rhs.getOrder();
				}
			});
			// Passes true to setSwipeAnyWhere when there is only one poster, because the fling
			// handler then has nowhere to move.
			if (mDetailInfo.getPosterUrls().size() <= 1) {
				setSwipeAnyWhere(true);
			} else {
				setSwipeAnyWhere(false);
			}
			for (int ix = 0; ix < mDetailInfo.getPosterUrls().size(); ix++) {
				//for ImageView Control
				iImageHeight = 607;
				// Puts a 12-unit spacer before every dot except the first. Example: three posters
				// give dot, spacer, dot, spacer, dot.
				if( ix > 0 &&  mDetailInfo.getPosterUrls().size() > 1) {
					View spaceView = new View(this);
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
							AutoUtils.getPercentWidthSize(12), AutoUtils.getPercentWidthSize(20));
					mDotsll.addView(spaceView, lp1);
				}
				int iColor = R.drawable.point_gray;
				// The first dot starts red to match the flipper's first child; the fling handler
				// moves the red colour afterwards.
				if (ix == 0) {
					iColor = R.drawable.point_red;
				}
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
						AutoUtils.getPercentWidthSize(20), AutoUtils.getPercentWidthSize(20));
				lp1.gravity = Gravity.CENTER_HORIZONTAL;
				View viewDot = new View(this);
				viewDot.setBackgroundResource(iColor);
				// A single poster gets no dot, so mPointsViewList stays empty; the fling checks
				// never index it, because position 0 is both the first and the last poster.
				if (mDetailInfo.getPosterUrls().size()>1) {
					mDotsll.addView(viewDot, lp1);
					mPointsViewList.add(viewDot);
				}
				// Poster views are sized 1080 by 607 in AutoUtils design units, which are scaled
				// to the screen width.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						AutoUtils.getPercentWidthSize(1080),
						AutoUtils.getPercentWidthSize(iImageHeight));
				ImageView iv = new ImageView(this);
				iv.setScaleType(ScaleType.CENTER_INSIDE);
				iv.setImageResource(R.drawable.default_pic);
				iv.setLayoutParams(lp);
				mPosterFlipper.addView(iv);
				// Image loads are skipped once the activity is finishing; the view keeps its
				// default picture.
				if(!GoodsDetailActivity.this.isFinishing()) {
					try {
						Glide.with(this)
								.load(mDetailInfo.getPosterUrls().get(ix).getUrl())
								.placeholder(R.drawable.default_pic)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.error(R.drawable.default_pic).into(iv);
						// This request's target switches the view to FIT_XY when the drawable
						// arrives, and back to CENTER_INSIDE with the error drawable when loading
						// fails.
						Glide.with(this).load(mDetailInfo.getPosterUrls().get(ix).getUrl()).placeholder(R.drawable.default_pic)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.into(new GlideDrawableImageViewTarget(iv) {

									@Override
									public void onResourceReady(GlideDrawable arg0, GlideAnimation<? super GlideDrawable> arg1) {
										iv.setScaleType(ScaleType.FIT_XY);
										iv.setImageDrawable(arg0);
									}

									@Override
									public void onLoadFailed(Exception e, Drawable errorDrawable) {
										//loading image failed, not resize the height
										iv.setScaleType(ScaleType.CENTER_INSIDE);
										iv.setImageDrawable(errorDrawable);
									}
								});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Reset on every pass, so after the loop the position is 0, matching the first red
				// dot and the flipper's first child.
				mCurrentDisplayPosition = 0;
			}
		}

		//display description images 
		if (mDetailInfo.getPictureUrls() != null && mDetailInfo.getPictureUrls().size() > 0) {
			for (int ix = 0; ix < mDetailInfo.getPictureUrls().size(); ix++) {
				PictureUrl url = mDetailInfo.getPictureUrls().get(ix);
				ImageView iv = new ImageView(this);
				iv.setScaleType(ScaleType.CENTER_INSIDE);
				// Height starts at 0; the load callbacks replace these params with a height taken
				// from the picture, or with 600 units on failure.
				LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
				// A description entry with an empty URL gets the default picture at a fixed
				// 600-unit height and no network request.
				if(TextUtils.isEmpty(url.getUrl())) {
					imgParams.height = AutoUtils.getPercentHeightSize(600);
					iv.setImageResource(R.drawable.default_pic);
					iv.setScaleType(ScaleType.CENTER_INSIDE);
					iv.setLayoutParams(imgParams);
				} else {
					// Returning here ends initData itself, not only this loop, so the name, price,
					// provider, coupon and promotion steps below do not run.
					if(GoodsDetailActivity.this.isFinishing()) {
						return;
					}
					try {
						Glide.with(this).load(url.getUrl())
								.placeholder(R.drawable.default_pic)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.into(new GlideDrawableImageViewTarget(iv) {

							@Override
							public void onResourceReady(GlideDrawable arg0, GlideAnimation<? super GlideDrawable> arg1) {
								iv.setScaleType(ScaleType.FIT_XY);
								// The height keeps the picture's aspect ratio at a width of 1080
								// units. Example: an 800x1200 drawable gives 1080*1200/800 = 1620
								// units, using integer division.
								int width = arg0.getIntrinsicWidth();
								int height = arg0.getIntrinsicHeight();
								LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
										AutoUtils.getPercentHeightSize(1080),
										AutoUtils.getPercentHeightSize(1080*height/width));
								ll.gravity = Gravity.CENTER;
								iv.setLayoutParams(ll);
								iv.setImageDrawable(arg0);
							}

							@Override
							public void onLoadFailed(Exception e, Drawable errorDrawable) {
								//loading image failed, not resize the height
								iv.setScaleType(ScaleType.CENTER_INSIDE);
								LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
										AutoUtils.getPercentHeightSize(600));
								iv.setLayoutParams(ll);
								iv.setImageDrawable(errorDrawable);
							}

						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The view is added at once with its placeholder size; the Glide callbacks resize
				// it in place when the load finishes.
				mPicsContainerLl.addView(iv);
			}
		} else {
			mPreviewTipsll.setVisibility(View.GONE);
			mPicsContainerLl.setVisibility(View.GONE);
		}

		mNameTv.setText(mDetailInfo.getName());
		if (TextUtils.isEmpty(mDetailInfo.getDesc())) {
			mDescTv.setVisibility(View.GONE);
		} else {
			mDescTv.setText(mDetailInfo.getDesc());
		}
		// The price is turned into a string by concatenation before Utils.formatPrice formats it.
		mPriceTv.setText(Utils.formatPrice(mDetailInfo.getMobilePrice()+""));
		mSoldNumTv.setText(getResources().getString(R.string.detail_sold) + " " + mDetailInfo.getSoldNum());
		// Posted to mHandler, so the provider lookup runs after the current message finishes;
		// being on the handler, it is also dropped by onDestroy.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// The application holds the provider list; if it is null or empty, the provider
				// and logistics views keep their layout defaults.
				List<ECommerceGeneral> list = HiPhoneApplication.sApp.getmEcommerces();
				if (HiPhoneApplication.sApp.getmEcommerces() == null
						|| HiPhoneApplication.sApp.getmEcommerces().size() <= 0) {
					return;
				}
				for (int i = 0; i < list.size(); i++) {
					// Entries that are null or belong to another provider are skipped; only the
					// first entry whose provider id equals the detail's provider id fills the
					// views, because of the break at the end.
					if (list.get(i) == null
							|| list.get(i).getProviderId() != mDetailInfo.getProviderId()) {
						if (list.get(i) != null
								&& list.get(i).getProviderCode() != null
								&& list.get(i).getProviderCode()
								.equals("Shopping")
								&& list.get(i).getProviderSupports() != null) {
							list.get(i).getProviderSupports().size();
						}
						continue;
					}
					if (list.get(i).getProviderSupports() != null) {
						list.get(i).getProviderSupports().size();
					}
					mProviderNameTv.setVisibility(View.VISIBLE);
					List<ShippingInfo> shipList = list.get(i).getShippingInfos();
					//display logistics info
					if(shipList != null && shipList.size() > 0) {
						mLogistDescTv.setText(getResources().getString(R.string.detail_logistics)
								+ " " + shipList.get(0).getShippingDesc());
						for(int j=0; j<shipList.size(); j++) {
							if(shipList.get(j).getDefautShipping() == 1) {
								mLogistDescTv.setText(getResources().getString(R.string.detail_logistics)
										+ " " + shipList.get(j).getShippingDesc());
							}
						}
					}
					if (TextUtils.isEmpty(list.get(i).getServiceTelephone())) {
					}
					// With no provider description, both the description and its divider line are
					// hidden.
					if (!TextUtils.isEmpty(list.get(i).getProviderDesc())) {
						mProviderDescTv.setText(list.get(i).getProviderDesc());
					} else {
						mProviderDescTv.setVisibility(View.GONE);
						mServiceDiverView.setVisibility(View.GONE);
					}
					if(!TextUtils.isEmpty(list.get(i).getProviderName())) {
						mProviderNameTv.setText(getResources().getString(R.string.detail_provider)
								+ " " + list.get(i).getProviderName());
					} else {
						mProviderNameTv.setVisibility(View.GONE);
					}
					Log.d(TAG, "get the provider service phone");
					break;
				}
			}
		});

		if (mDetailInfo.getDiscountInfos() != null
				&& mDetailInfo.getDiscountInfos().size() > 0) {
			//优惠券
			mCoupontAllViewLinearLayout.setVisibility(View.VISIBLE);
			// Coupons flow left to right across up to four rows, starting in row one; the widths
			// are compared against row one's measured width.
			LinearLayout currentCotainer = mCoupontllOne;
			int maxWidth = mCoupontllOne.getWidth();
			int currentWidth = 0;
			mCouponBtns.clear();
			for (int ix = 0; ix < mDetailInfo.getDiscountInfos().size(); ix++) {
				final DiscountInfo value = mDetailInfo.getDiscountInfos().get(ix);
				if(value == null)
					continue;
				// The index is taken before the add, so it equals the button's position in
				// mCouponBtns even when null discounts are skipped.
				final int index = mCouponBtns.size();
				final Button couponBtn = new Button(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AutoUtils.getPercentWidthSize(62));
				params.rightMargin = AutoUtils.getPercentWidthSize(20);
				params.gravity = Gravity.CENTER;
				couponBtn.setLayoutParams(params);
				couponBtn.setMaxLines(1);
				mCouponBtns.add(couponBtn);
				// A discount that already carries error info gets the disabled style and no click
				// listener.
				if (value.getErrorInfo() != null) {
					couponBtn.setBackgroundResource(R.drawable.detail_coupont__unable_bg);
					couponBtn.setTextColor(getResources().getColor(R.color.color_343434));
				} else {
					couponBtn.setBackgroundResource(R.drawable.detail_coupont_bg);
					couponBtn.setTextColor(getResources().getColor(R.color.main_title_bg));
					couponBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// A user who is not logged in is sent to the login screen instead of
							// sending a request; the button stays as it is until tapped again.
							if(!JXGLoginUtils.getInstance().isLogined()) {
								startLoginForResult();
							} else {
								HiPhoneShoppingHttpHandler.getInstance().receiveCoupon(mHandler,
										MSG_RECEIVE_DISCOUNT + index, value.getDiscountId());
							}
						}
					});
				}
				// The estimated width is 2 x 20 units of padding plus the summed glyph widths of
				// the description text.
				int width = AutoUtils.getPercentWidthSize(20) * 2 + getTextWidth(couponBtn.getPaint(), value.getDiscountDesc());
				couponBtn.setText(value.getDiscountDesc());
				// Example with a 1000 px row, a 20 px margin and 300 px buttons: 0+300 fits (used
				// 320), 320+300 fits (640), 640+300 fits (960), and 960+300 = 1260 starts row two
				// with 320 used.
				if (currentWidth + width < maxWidth) {
					currentWidth += width + params.rightMargin;
				} else {
					currentWidth = width + params.rightMargin;
                    if (currentCotainer == mCoupontllOne) {
                        mCoupontllTwo.setVisibility(View.VISIBLE);
                        currentCotainer = mCoupontllTwo;
                    } else if (currentCotainer == mCoupontllTwo) {
                        mCoupontllThree.setVisibility(View.VISIBLE);
                        currentCotainer = mCoupontllThree;
                    } else if (currentCotainer == mCoupontllThree) {
                        mCoupontllFour.setVisibility(View.VISIBLE);
                        currentCotainer = mCoupontllFour;
                    } else {
                        // When row four is full, the loop stops and later coupons are not shown.
                        // The current button is already in mCouponBtns but is not attached to any
                        // row.
                        break;
                    }
				}
				currentCotainer.addView(couponBtn);
			}
		} else {
			mCoupontAllViewLinearLayout.setVisibility(View.GONE);
		}
 
		if (mDetailInfo.getGoodsPromotionList() != null
				&& mDetailInfo.getGoodsPromotionList().size() > 0){
			Log.d("sun", "set adapter..........");
			//设置促销
			mPromoteGridView.setAdapter(new PromoteInfoAdapter(this, mDetailInfo.getGoodsPromotionList()));
		} else {
			mPromoteLinearLayout.setVisibility(View.GONE);
		}
		// One second later the page scrolls back to the top, after the added images and rows have
		// had time to lay out.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mScrollView.scrollTo(0, 0);
			}
		}, 1000);
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// Only a non-zero id triggers the request; the reply arrives on mHandler as
		// MSG_GET_DETAIL_INFO.
		if (objectId != 0) {
			HiPhoneShoppingHttpHandler.getInstance().getGoodDetail(mHandler, MSG_GET_DETAIL_INFO, objectId, log, 0);
		} else {
			mProgressBar.setVisibility(View.GONE);
			mLoadingTv.setText(getResources().getString(R.string.loading_prompt_failed));
		}
	}

	/**
	 * Must run before getData, since the failure path and every handler case use the views looked
	 * up here.
	 */
	private void initUI() {
		mServiceDiverView = findViewById(R.id.detail_provider_service_diliver_view);
		mLoadingll = (LinearLayout) findViewById(R.id.detail_loading_prompt_progressbar_ll);
		mProgressBar = (ProgressBar) findViewById(R.id.detail_loading_prompt_progressbar);
		mLoadingTv = (TextView) findViewById(R.id.detail_loading_prompt_tv);

		gestureDetector = new GestureDetector(this, onGestureListener);
		mPosterFlipper = (ViewFlipper) findViewById(R.id.detail_picture_flipper_is);
		// Returning false lets touches on the flipper pass through; flings reach the gesture
		// detector through dispatchTouchEvent anyway.
		mPosterFlipper.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		mScrollView = (ScrollView) findViewById(R.id.detail_scrollview);
		mDotsll = (LinearLayout) findViewById(R.id.detail_pic_switcher_dots_ll);
		mBackImg = (ImageView) findViewById(R.id.detail_back_img);
		mShopCartImg = (ImageView) findViewById(R.id.detail_shop_cart_img);
		mHomeImg = (ImageView) findViewById(R.id.detail_home_img);
		mContactTv = (TextView) findViewById(R.id.detail_contact_us_tv);
		mAddShopCartTv = (TextView) findViewById(R.id.detail_add_cart_tv);
		mBuyTv = (TextView) findViewById(R.id.detail_buy_tv);

		mBackImg.setOnClickListener(myClickListener);
		mShopCartImg.setOnClickListener(myClickListener);
		mHomeImg.setOnClickListener(myClickListener);
		mBuyTv.setOnClickListener(myClickListener);
		mContactTv.setOnClickListener(myClickListener);
		mAddShopCartTv.setOnClickListener(myClickListener);

		mNameTv = (TextView) findViewById(R.id.detail_goods_name_tv);
		mDescTv = (TextView) findViewById(R.id.detail_goods_desc_tv);
		mPriceTv = (TextView) findViewById(R.id.detail_promote_price_tv);
		mSoldNumTv = (TextView) findViewById(R.id.detail_sold_num_tv);
		mProviderDescTv = (TextView) findViewById(R.id.detail_provider_service_info_tv);
		mProviderNameTv = (TextView) findViewById(R.id.detail_provider_name_tv);

		mPicsContainerLl = (LinearLayout) findViewById(R.id.ll_pic_container);
		mPromoteGridView = (MyGridView) findViewById(R.id.detail_promote_listview);
		mChooseAttrFl = (FrameLayout) findViewById(R.id.detail_choose_attr_fl);
		mCoupontAllViewLinearLayout = (LinearLayout) findViewById(R.id.detail_receive_coupont_and_line_all);
		mCoupontllOne = (LinearLayout) findViewById(R.id.detail_coupont_ll_one);
		mCoupontllTwo = (LinearLayout) findViewById(R.id.detail_coupont_ll_two);
		mCoupontllThree = (LinearLayout) findViewById(R.id.detail_coupont_ll_three);
		mCoupontllFour = (LinearLayout) findViewById(R.id.detail_coupont_ll_four);
		// Rows two to four start hidden; the coupon layout in initData shows each one only when a
		// button spills into it.
		mCoupontAllViewLinearLayout.setVisibility(View.VISIBLE);
		mCoupontllTwo.setVisibility(View.GONE);
		mCoupontllThree.setVisibility(View.GONE);
		mCoupontllFour.setVisibility(View.GONE);
		mPromoteLinearLayout = (LinearLayout) findViewById(R.id.detail_promote_ll);
		mPreviewTipsll = (LinearLayout) findViewById(R.id.detail_pics_preview_tips_ll) ;
		mLogistDescTv = (TextView) findViewById(R.id.detail_logist_tv);
		// The attribute dialog opens only after a detail without error info has loaded; this entry
		// passes 0, 1 to ChooseAttrDialog.
		mChooseAttrFl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mDetailInfo == null || mDetailInfo.getErrorInfo() != null) {
					return;
				}
				ChooseAttrDialog dialog = new ChooseAttrDialog(
						GoodsDetailActivity.this,
						mDetailInfo,
                        0, 1, GoodsDetailActivity.this);
				dialog.show();

			}
		});
		// Kept invisible until initData has valid data, so a blank page is never shown while
		// loading.
		mScrollView.setVisibility(View.INVISIBLE);

	}

	/**
	 * Each glyph width is rounded up before summing, so the total can exceed the true string
	 * width. Example: widths 10.2 and 10.7 give 11 + 11 = 22. A null or empty string gives 0.
	 */
	private int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {

			// A positive x means the finger moved right, which shows the previous poster; a
			// negative x shows the next one.
			final float x = e2.getX() - e1.getX(); // 得到X轴上的位移

			if (x > 0) {
				// Nothing moves at the first poster. Before the posters are built, mPointsViewList
				// is null and the whole block is skipped.
				if (mCurrentDisplayPosition != 0
						&& mPointsViewList != null
						&& mPointsViewList.get(mCurrentDisplayPosition) != null) {
					mPointsViewList.get(mCurrentDisplayPosition)
							.setBackgroundResource(R.drawable.point_gray);
					if (mCurrentDisplayPosition >= 0) {
						mCurrentDisplayPosition = mCurrentDisplayPosition - 1;
					}
					mPosterFlipper.setInAnimation(AnimationUtils.loadAnimation(
							GoodsDetailActivity.this, R.anim.slide_in_left));
					mPosterFlipper.setOutAnimation(AnimationUtils.loadAnimation(
							GoodsDetailActivity.this, R.anim.slide_out_right));
					mPosterFlipper.showPrevious();
					if (mPointsViewList.get(mCurrentDisplayPosition) != null) {
						mPointsViewList.get(mCurrentDisplayPosition)
								.setBackgroundResource(R.drawable.point_red);
					}
				}
			} else if (x < 0) {
				// Before any detail has loaded, mPointsViewList is still null, so the inner check
				// keeps the flipper still; after loading, the last poster blocks further forward
				// moves.
				if (mDetailInfo == null || mDetailInfo.getPosterUrls() == null
						|| mCurrentDisplayPosition != (mDetailInfo.getPosterUrls().size() - 1)) {
					if (mPointsViewList != null
							&& mPointsViewList.get(mCurrentDisplayPosition) != null) {
						mPointsViewList.get(mCurrentDisplayPosition)
								.setBackgroundResource(R.drawable.point_gray);
						// The position is moved before showNext, so the red dot that follows lands
						// on the newly shown poster.
						mCurrentDisplayPosition = mCurrentDisplayPosition + 1;
						mPosterFlipper
								.setInAnimation(AnimationUtils.loadAnimation(
										GoodsDetailActivity.this,
										R.anim.slide_in_right));
						mPosterFlipper
								.setOutAnimation(AnimationUtils.loadAnimation(
										GoodsDetailActivity.this,
										R.anim.slide_out_left));
						mPosterFlipper.showNext();
						if (mPointsViewList.get(mCurrentDisplayPosition) != null) {
							mPointsViewList.get(mCurrentDisplayPosition)
									.setBackgroundResource(R.drawable.point_red);
						}
					}
				}
			}
			// Every fling is reported as consumed, whether or not the flipper moved.
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

	};

	View.OnClickListener myClickListener =new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if (v == null) {
				return;
			}
			// Buttons are told apart by comparing view ids against the fields set in initUI.
			if(v.getId() == mBackImg.getId()) {
				GoodsDetailActivity.this.finish();
			} else if(v.getId() == mShopCartImg.getId()) {
				Intent intent = new Intent(GoodsDetailActivity.this, CommonActivity.class);
				intent.putExtra("Page", CommonActivity.PAGE_CART);
				startActivity(intent);
			} else if(v.getId() == mHomeImg.getId()) {
				Intent intent0 = new Intent(GoodsDetailActivity.this, MainActivity.class);
				// Navigation and home ids are passed to MainActivity only when both
				// application-level values are set, meaning not -1.
				if(HiPhoneApplication.sThirdNavigationId != -1 && HiPhoneApplication.sThirdHomeId != -1) {
					intent0.putExtra("NAVIGATION_ID", HiPhoneApplication.sThirdNavigationId);
					intent0.putExtra("HOME_ID", HiPhoneApplication.sThirdHomeId);
				}
				startActivity(intent0);
				GoodsDetailActivity.this.finish();
			} else if(v.getId() == mBuyTv.getId()) {
				if(mDetailInfo != null && mDetailInfo.getErrorInfo() == null) {
					// Buy uses ChooseAttrDialog with 0, 0 and add-to-cart uses 1, 0, so the three
					// entry points each pass a different pair.
					ChooseAttrDialog dialog = new ChooseAttrDialog(
							GoodsDetailActivity.this,
							mDetailInfo,
                            0, 0, GoodsDetailActivity.this);
					dialog.show();
				}
			} else if (v.getId() == mContactTv.getId()) {
				if(mDetailInfo == null || mDetailInfo.getErrorInfo() != null) {
					return;
				} else {
					// Opening the chat URI throws when no app handles it; the catch turns that
					// into a toast instead of a crash.
					try {
						String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
				        Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				        startActivity(intent4);
					} catch (Exception e) {
						Utils.showToast(GoodsDetailActivity.this, getResources().getString(R.string.detail_install_qq));
					}
				}
			} else if (v.getId() == mAddShopCartTv.getId()) {
				if(mDetailInfo == null || mDetailInfo.getErrorInfo() != null) {
					return;
				} else {
					ChooseAttrDialog dialog = new ChooseAttrDialog(
							GoodsDetailActivity.this,
							mDetailInfo,
                            1, 0, GoodsDetailActivity.this);
					dialog.show();
				}
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result that carries a non-empty payResult extra leads to anything, a
		// toast sent through mHandler.
		if(resultCode == RESULT_OK && data !=null && data.getExtras() != null) {
			String result = data.getExtras().getString("payResult");
			if(!TextUtils.isEmpty(result)) {
				Message msg = new Message();
				msg.what = MSG_SHOW_TOAST;
				msg.obj = result;
				// Going through the handler puts the toast behind the mDestroyed check.
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The flag is set and the queue cleared before super.onDestroy. Pending detail or coupon
		// replies, the provider runnable and the delayed scroll reset then never run against
		// released views.
		mDestroyed = true;
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	};
	
	public void startLoginForResult() {
        Intent intent = new Intent(this, LoginRegisterDialog.class)
                .putExtra("BackAction", "xxxxxxx").putExtra("AppKey",
                "YOUR_APP_KEY").putExtra("AppSecret",
                "YOUR_APP_SECRET");
        // The login screen's result comes back through onActivityResult under request code 2000.
        startActivityForResult(intent, 2000);
    }

    protected void modifyCouponStatus(Message msg) {
        // Undoes the offset added when the request was sent. Example: what 10003 gives index 3,
        // the fourth button in mCouponBtns.
        int index = msg.what - MSG_RECEIVE_DISCOUNT;
        Button couponBtn = mCouponBtns.get(index);
        ThemeBaseReply replyReceive = (ThemeBaseReply) msg.obj;
        // A reply with no error info counts as success: it shows the received toast and keeps the
        // active coupon style.
        if (msg.obj != null && replyReceive.getErrorInfo() == null) {
            Utils.showToast(GoodsDetailActivity.this,
                    getResources().getString(R.string.detail_coupon_has_receive_ok));
            couponBtn.setBackgroundResource(R.drawable.detail_coupont_bg);
            couponBtn.setTextColor(getResources().getColor(R.color.main_title_bg));
        } else if (msg.obj != null && replyReceive.getErrorInfo() != null) {
            String resultCode = replyReceive.getErrorInfo().getErrorCode();
            couponBtn.setBackgroundResource(R.drawable.detail_coupont__unable_bg);
            couponBtn.setTextColor(getResources().getColor(R.color.color_a9a9a9));
            Log.d(TAG, "ERROR CODE:" + resultCode);
            Log.e(TAG,
                    "get coupon return error "
                            + replyReceive.getErrorInfo().getErrorCode() + ":"
                            + replyReceive.getErrorInfo().getErrorName());
            if (resultCode.equals(WITHOUT_COUPON_CODE)) {
                Log.d(TAG, "WITHOUT_COUPON_CODE");
                Utils.showToast(
                                GoodsDetailActivity.this,
                                getResources()
                                        .getString(
                                                R.string.detail_coupon_has_nothing_look_other));
            } else if (resultCode.equals(GET_ACHIEVE_MAX_COUNT)) {
                Log.d(TAG, "GET_ACHIEVE_MAX_COUNT");
                Utils.showToast(
                                GoodsDetailActivity.this,
                                getResources()
                                        .getString(
                                                R.string.detail_coupon_has_receive));
            } else {
                Log.d(TAG, "other error");
                Utils.showToast(GoodsDetailActivity.this,
                        getResources().getString(R.string.detail_coupon_has_receive_failed));
            }
        } else {
            couponBtn.setBackgroundResource(R.drawable.detail_coupont__unable_bg);
            couponBtn.setTextColor(getResources().getColor(R.color.color_343434));
            // the reply is null here, so there is no error info to log
            Log.e(TAG, "get coupon content contains error");
            Utils.showToast(GoodsDetailActivity.this, getResources().getString(R.string.detail_coupon_has_receive_failed));
        }
    }

}
