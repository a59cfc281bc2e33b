/*
 * Routes each shopping request from the app to the DAO and hands callers a typed reply object,
 * even when the network or the DAO gives nothing usable. Each public request method runs the same
 * steps. First, preExcute checks for a network and a sign-on. Next, the DAO is called and
 * checkReplyData fills in missing error fields and, for the codes in Const.RETRYERRORS, signs on
 * again and re-runs the same public method once. Last, assembleData turns a null reply into a
 * fresh instance of the expected type that carries the default error. The singleton instance, its
 * DAO reference (replaced on each later getInstance) and one lazily built default ErrorInfo are
 * shared by all of these calls. getInstance must run before any request.
 */
package com.zalmevik.hiphone.shopping.dao;

import android.util.Log;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.util.Const;
import com.zalmevik.hiphone.shopping.util.HiPhoneShoppingLog;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.shopping.sdk.bean.AddressInfoListReply;
import com.zalmevik.shopping.sdk.bean.CartListReply;
import com.zalmevik.shopping.sdk.bean.CartNumReply;
import com.zalmevik.shopping.sdk.bean.CategoryContentReply;
import com.zalmevik.shopping.sdk.bean.CollectionListReply;
import com.zalmevik.shopping.sdk.bean.CollectionNumReply;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;
import com.zalmevik.shopping.sdk.bean.CouponListReply;
import com.zalmevik.shopping.sdk.bean.CouponNumReply;
import com.zalmevik.shopping.sdk.bean.DiscountDescReply;
import com.zalmevik.shopping.sdk.bean.EcommerceListReply;
import com.zalmevik.shopping.sdk.bean.ErrorInfo;
import com.zalmevik.shopping.sdk.bean.FilterConditionReply;
import com.zalmevik.shopping.sdk.bean.FilterListReply;
import com.zalmevik.shopping.sdk.bean.GoodDetailInfo;
import com.zalmevik.shopping.sdk.bean.GoodSearchReply;
import com.zalmevik.shopping.sdk.bean.HiShopInfo;
import com.zalmevik.shopping.sdk.bean.KeyWordReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawGoodsListReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawNameListReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawResultInfo;
import com.zalmevik.shopping.sdk.bean.LuckyDrawStatusInfo;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;
import com.zalmevik.shopping.sdk.bean.MenuListReply;
import com.zalmevik.shopping.sdk.bean.OrderInfoListReply;
import com.zalmevik.shopping.sdk.bean.OrderInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderLogisticsInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderNumReply;
import com.zalmevik.shopping.sdk.bean.ReturnGoodStatusReply;
import com.zalmevik.shopping.sdk.bean.SignonInfo;
import com.zalmevik.shopping.sdk.bean.StartupPicturesReply;
import com.zalmevik.shopping.sdk.bean.TemporderstatusReply;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.zalmevik.shopping.sdk.bean.TopicContentReply;
import com.zalmevik.shopping.sdk.bean.UploadTradeInfoResult;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Every public request method follows the same shape: preExcute, then the DAO call, then
 * checkReplyData, then assembleData. A new endpoint should copy that shape and call checkReplyData
 * directly from the public method, because the retry finds its target by looking one frame up the
 * stack.
 */
public class HiPhoneShoppingServiceManager {
	/**
	 * Built once by getInstance. It is also the object that checkReplyData invokes the retried
	 * method on.
	 */
	private static HiPhoneShoppingServiceManager instance;
	/**
	 * DAO that every request goes to. Each later getInstance call swaps it for one built from the
	 * newest HiShopInfo, so a request uses whichever DAO was set last. While it is null, public
	 * methods skip their work and return null.
	 */
	private HiPhoneShoppingDao mHiPhoneShoppingDao;
	private static final String TAG = "HiTVShoppingServiceManager";

	private HiPhoneShoppingServiceManager() {

	}

	private HiPhoneShoppingServiceManager(HiShopInfo mHiShopInfo) {

	}

	/**
	 * On the first call, both the instance and its DAO are built under the class lock. The second
	 * null check stops two threads that race past the first check from building two instances.
	 * Later calls only refresh the DAO from the HiShopInfo they are given.
	 */
	public static HiPhoneShoppingServiceManager getInstance(
			HiShopInfo mHiShopInfo) {
		if (instance == null) {

			synchronized (HiPhoneShoppingServiceManager.class) {
				if (instance == null) {
					instance = new HiPhoneShoppingServiceManager();
					instance.mHiPhoneShoppingDao = HiPhoneShoppingDao
							.getInstance(mHiShopInfo);
				}
			}
		} else {
			// Reached only once an instance exists, so every later getInstance call replaces the
			// DAO, even when the HiShopInfo passed is the same as before.
			instance.refreshInfo(mHiShopInfo);
		}
		// don't add code here!!!
		return instance;
	}

	/**
	 * Writes to the static instance rather than to this. The two are the same object when reached
	 * through getInstance. The lock is taken on the instance's monitor, not the class lock that
	 * getInstance uses.
	 */
	public synchronized void refreshInfo(HiShopInfo mHiShopInfo) {
		instance.mHiPhoneShoppingDao = HiPhoneShoppingDao
				.getInstance(mHiShopInfo);

	}

	/**
	 * Requests go to the DAO only when the application reports a network connection and already
	 * holds sign-on info. Otherwise the caller gets a default-error reply without any call being
	 * made.
	 */
	private boolean preExcute() {

		return HiPhoneApplication.sApp.isNetworkAvailable()
				&& HiPhoneApplication.sApp.getmSignonInfo() != null;
	}

	/**
	 * Normalises a DAO reply and may repeat the request once with a fresh sign-on. The params map
	 * is the caller's own map, and it is mutated here to carry the "retry" marker.
	 */
	private ThemeBaseReply checkReplyData(HashMap<String, String> params,
			ThemeBaseReply reply) {

		// A null reply, or one with no ErrorInfo, goes back unchanged. assembleData later turns a
		// null into a default-error reply.
		if (reply == null || reply.getErrorInfo() == null) {
			HiPhoneShoppingLog.e(TAG, "reply has no error");
			return reply;
		}

		// Missing code or name is copied from the shared default error, so the equals calls below
		// never run on a null code.
		if (reply.getErrorInfo().getErrorCode() == null) {
			reply.getErrorInfo().setErrorCode(getDefaultError().getErrorCode());
		}

		if (reply.getErrorInfo().getErrorName() == null) {
			reply.getErrorInfo().setErrorName(getDefaultError().getErrorName());
		}
		// Only the first four entries of Const.RETRYERRORS are compared. A match starts the
		// re-sign-on path below. Any other code, success or failure, leaves the reply as it is.
		if (reply.getErrorInfo().getErrorCode().equals(Const.RETRYERRORS[0])||
				reply.getErrorInfo().getErrorCode().equals(Const.RETRYERRORS[1])||
				reply.getErrorInfo().getErrorCode().equals(Const.RETRYERRORS[2])||
				reply.getErrorInfo().getErrorCode().equals(Const.RETRYERRORS[3])) {
			Log.e(TAG, "Token expired and set local TokenExpireTimerecord is zero!!!");//set to 0 to make the getToken go to service
			// Zeroes the stored token expiry time so that the following getSignOnInfo call gets
			// its token from the service rather than reusing the local one.
			JXGLoginUtils.getInstance().setTokenExpireTimeIsZero();
			// Methods called with a null map still get a map to hold the marker. That new map is
			// the one passed on to the retried method.
			if (params == null) {
				params = new HashMap<String, String>();
			}
			// The marker limits the retry to one attempt. In the retried call, a second matching
			// code finds "retry" present, removes it and returns the default error instead of
			// looping. For example, getCartNum({}) gets a matching code, the map becomes
			// {retry=1}, and the retried getCartNum hits the code again, so the map goes back to
			// {} and the caller gets the default error.
			if (params.remove("retry") != null) {

				HiPhoneShoppingLog.d(TAG, "we only try one time");
				reply.setErrorInfo(getDefaultError());
				return reply;
			} else {
				// Set before the retry so that the nested checkReplyData sees it. If the retried
				// call succeeds, the marker stays in the caller's map, and the DAO receives the
				// map with it during the retry.
				params.put("retry", "1");
			}
			// If the new sign-on has no token, the request is not repeated and the reply reports
			// the default error.
			SignonInfo mSignonInfo = JXGLoginUtils.getInstance()
					.getSignOnInfo(HiPhoneApplication.sApp);
			if (mSignonInfo == null || mSignonInfo.getToken() == null) {

				reply.setErrorInfo(getDefaultError());
				return reply;
			}
			// Stores the new sign-on on the application so that preExcute and later requests use
			// it.
			HiPhoneApplication.sApp.setmSignonInfo(mSignonInfo);
			Log.d(TAG, "Token expired, resignon successfully");
			Class<?> classType = HiPhoneShoppingServiceManager.class;
			// Frame 0 is checkReplyData itself, so frame 1 is the public method that called it,
			// for example getMenulist. Moving this call into a helper would change which method
			// gets re-run.
			StackTraceElement[] stacks = new Throwable().getStackTrace();
			String methodName = stacks[1].getMethodName();
			Log.d(TAG, "to retry method is: " + methodName);
			try {
				// getMethod finds only public methods of this class that take exactly one HashMap.
				// The retry therefore re-enters the same public request, with preExcute, the DAO
				// call and this check all run again.
				Method method = classType.getMethod(methodName, HashMap.class);
				// The retried method's own result replaces the reply, already passed through
				// assembleData. Its runtime type matches the cast made by the original caller.
				reply = (ThemeBaseReply) method.invoke(instance, params);
				Log.d(TAG, "retry method ok: " + methodName);
			} catch (Exception e1) {

				// Any reflection failure, including an exception thrown inside the retried method,
				// keeps the first reply but gives it the default error.
				e1.printStackTrace();
				reply.setErrorInfo(getDefaultError());
			}

		}

		// Returned reply is either the DAO's own reply with its error fields filled in, a reply
		// from the retried call, or the first reply carrying the default error.
		return reply;
	}

	// assemble data with default values
	private ThemeBaseReply assembleData(ThemeBaseReply data,
			Class<? extends ThemeBaseReply> replyClass) {

		// Only logs. The null case is handled by building a default reply below.
		if (data == null) {

			HiPhoneShoppingLog.e(TAG, "XML is null");
		}

		ThemeBaseReply reply = null;
		if (data != null) {
			reply = data;
		} else {
			try {
				// Needs a public no-argument constructor on replyClass. If construction fails, the
				// exception is printed and null is returned, so the caller's cast passes and it
				// returns null.
				reply = replyClass.newInstance();
				reply.setErrorInfo(getDefaultError());
			} catch (InstantiationException e) {

				e.printStackTrace();
			} catch (IllegalAccessException e) {

				e.printStackTrace();
			}
		}

		return reply;
	}

	/**
	 * One ErrorInfo object shared by every reply that is given the default error, so changing its
	 * fields through one reply changes them for all.
	 */
	private ErrorInfo defaultError;

	/**
	 * Built on first use with code "-11" and the localized default network error text, then reused
	 * on every later call.
	 */
	private ErrorInfo getDefaultError() {

		if (defaultError == null) {
			defaultError = new ErrorInfo();
			defaultError.setErrorCode("-11");
			defaultError.setErrorName(HiPhoneApplication.sApp
					.getBaseContext().getString(R.string.default_network_error));
		}

		return defaultError;
	}

	/**
	 * Returns a MenuListReply with the default error when offline or not signed on, and null when
	 * no DAO is set. Otherwise it returns the DAO reply after error filling and the possible
	 * single retry, or a default-error MenuListReply if the DAO returned null.
	 */
	public MenuListReply getMenulist(HashMap<String, String> params) {
		MenuListReply result = null;
		if (!preExcute()) {
			result = (MenuListReply) assembleData(null, MenuListReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			// Passing the caller's params lets checkReplyData add the retry marker and re-invoke
			// getMenulist with the same map.
			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getMenulist(params));

			result = (MenuListReply) assembleData(reply, MenuListReply.class);
		}

		return result;
	}

	/**
	 * Same steps as getMenulist. The DAO method it calls is getAddressInfoList.
	 */
	public AddressInfoListReply getAddressInfolist(HashMap<String, String> params) {
		AddressInfoListReply result = null;
		if (!preExcute()) {
			result = (AddressInfoListReply) assembleData(null,
					AddressInfoListReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getAddressInfoList(params));

			result = (AddressInfoListReply) assembleData(reply,
					AddressInfoListReply.class);

		}

		return result;
	}

	/**
	 * Reuses MenuListReply as its result type but calls the DAO's getNavigationMenuList.
	 */
	public MenuListReply getNavigationMenulist(HashMap<String, String> params) {
		MenuListReply result = null;
		if (!preExcute()) {
			result = (MenuListReply) assembleData(null, MenuListReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getNavigationMenuList(params));

			result = (MenuListReply) assembleData(reply, MenuListReply.class);
		}

		return result;
	}

	public MenuContentReply getMenuContent(HashMap<String, String> params) {
		MenuContentReply result = null;
		if (!preExcute()) {
			result = (MenuContentReply) assembleData(null,
					MenuContentReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getMenuContent(params));

			result = (MenuContentReply) assembleData(reply,
					MenuContentReply.class);
		}

		return result;
	}

	/**
	 * Same flow as the other request methods. A retry re-invokes getTopiccontent through
	 * reflection, so its name and its single HashMap parameter must stay as they are.
	 */
	public TopicContentReply getTopiccontent(HashMap<String, String> params) {
		TopicContentReply result = null;
		if (!preExcute()) {
			result = (TopicContentReply) assembleData(null,
					TopicContentReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getTopiccontent(params));

			result = (TopicContentReply) assembleData(reply,
					TopicContentReply.class);
		}

		return result;
	}

	/**
	 * Results that carry only error info use the base ThemeBaseReply type for both the default
	 * reply and the cast-free return.
	 */
	public ThemeBaseReply receiveCoupon(HashMap<String, String> params) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.receiveCoupon(params));

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	/**
	 * The DAO call takes no arguments, unlike most requests here.
	 */
	public ThemeBaseReply register() {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			// A new empty map is made only so that checkReplyData has a map in which to store the
			// retry marker.
			HashMap<String, String> paramstemp=new HashMap<String, String>();
			ThemeBaseReply reply = checkReplyData(paramstemp, mHiPhoneShoppingDao
					.register());

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	public DiscountDescReply getDiscountRulesDesc() {
		DiscountDescReply result = null;
		if (!preExcute()) {
			result = (DiscountDescReply) assembleData(null,
					DiscountDescReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			HashMap<String, String> paramstemp=new HashMap<String, String>();
			// The cast is applied straight to checkReplyData's result. A null reply casts to null,
			// and assembleData then builds the default DiscountDescReply.
			DiscountDescReply reply = (DiscountDescReply) checkReplyData(
					paramstemp, mHiPhoneShoppingDao.getDiscountRulesDesc());

			result = (DiscountDescReply) assembleData(reply,
					DiscountDescReply.class);
		}

		return result;

	}

	public CouponListReply getCouponList() {
		CouponListReply result = null;
		if (!preExcute()) {
			result = (CouponListReply) assembleData(null,
					CouponListReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			// Like getDiscountRulesDesc, it uses a local map because the DAO call takes no
			// parameters.
			HashMap<String, String> paramstemp=new HashMap<String, String>();
			CouponListReply reply = (CouponListReply) checkReplyData(paramstemp,
					mHiPhoneShoppingDao.getCouponList());

			result = (CouponListReply) assembleData(reply,
					CouponListReply.class);
		}

		return result;
	}

	public CategoryContentReply getCategoryContent(HashMap<String, String> params) {
		CategoryContentReply result = null;
		if (!preExcute()) {
			result = (CategoryContentReply) assembleData(null,
					CategoryContentReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getCategoryContent(params));

			result = (CategoryContentReply) assembleData(reply,
					CategoryContentReply.class);
		}
		return result;

	}

	/**
	 * Returns the same CategoryContentReply type as getCategoryContent but calls the DAO's
	 * getCategoryList.
	 */
	public CategoryContentReply getCategoryList(HashMap<String, String> params) {
		CategoryContentReply result = null;
		if (!preExcute()) {
			result = (CategoryContentReply) assembleData(null,
					CategoryContentReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getCategoryList(params));

			result = (CategoryContentReply) assembleData(reply,
					CategoryContentReply.class);
		}
		return result;
	}

	public GoodDetailInfo getGoodDetail(HashMap<String, String> params) {
		GoodDetailInfo result = null;
		if (!preExcute()) {
			result = (GoodDetailInfo) assembleData(null, GoodDetailInfo.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getGoodDetail(params));

			result = (GoodDetailInfo) assembleData(reply, GoodDetailInfo.class);
		}

		return result;
	}

	public CollectionListReply getCollection(HashMap<String, String> params) {
		CollectionListReply result = null;
		if (!preExcute()) {
			result = (CollectionListReply) assembleData(null,
					CollectionListReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getCollection(params));

			result = (CollectionListReply) assembleData(reply,
					CollectionListReply.class);
		}

		return result;
	}

	public ThemeBaseReply commitCollcetion(HashMap<String, String> params) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.commitCollcetion(params));

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	public ThemeBaseReply commitCart(HashMap<String, String> params) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.commitCart(params));

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	public ThemeBaseReply commitCartUpdate(HashMap<String, String> params) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.commitCartUpdate(params));

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	public ThemeBaseReply MergeCart() {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			// Like register, the DAO call takes no parameters, and the local map exists only for
			// the retry marker.
			HashMap<String, String> paramstemp=new HashMap<String, String>();
			ThemeBaseReply reply = checkReplyData(paramstemp, mHiPhoneShoppingDao
					.MergeCart());

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	public CartListReply getCartListContent(HashMap<String, String> params) {
		CartListReply result = null;
		if (!preExcute()) {
			result = (CartListReply) assembleData(null, CartListReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getCartListContent(params));

			result = (CartListReply) assembleData(reply, CartListReply.class);
		}
		return result;

	}

	/**
	 * An order submission is also repeated once on a matching code, with the DAO receiving the
	 * same params plus the retry marker.
	 */
	public CommitOrderReply commitOrder(HashMap<String, String> params) {
		CommitOrderReply result = null;
		if (!preExcute()) {
			result = (CommitOrderReply) assembleData(null,
					CommitOrderReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.commitOrder(params));

			result = (CommitOrderReply) assembleData(reply,
					CommitOrderReply.class);
		}

		return result;
	}

	public OrderInfoListReply getOrderQuery(HashMap<String, String> params) {
		OrderInfoListReply result = null;
		if (!preExcute()) {
			result = (OrderInfoListReply) assembleData(null,
					OrderInfoListReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getOrderQuery(params));

			result = (OrderInfoListReply) assembleData(reply,
					OrderInfoListReply.class);
		}

		return result;
	}

	public OrderInfoReply getOrderInfoDetail(HashMap<String, String> params) {
		OrderInfoReply result = null;
		if (!preExcute()) {
			result = (OrderInfoReply) assembleData(null, OrderInfoReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getOrderInfoDetail(params));

			result = (OrderInfoReply) assembleData(reply, OrderInfoReply.class);
		}

		return result;
	}

	public ThemeBaseReply deleteOrder(HashMap<String, String> params) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.deleteOrder(params));

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	public OrderLogisticsInfoReply getOrderLogisticsStatus(HashMap<String, String> params) {
		OrderLogisticsInfoReply result = null;
		if (!preExcute()) {
			result = (OrderLogisticsInfoReply) assembleData(null,
					OrderLogisticsInfoReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getOrderLogisticsStatus(params));

			result = (OrderLogisticsInfoReply) assembleData(reply,
					OrderLogisticsInfoReply.class);
		}

		return result;
	}

	public ThemeBaseReply returnGood(HashMap<String, String> params) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.returnGood(params));

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	public ReturnGoodStatusReply getReturnGoodStatus(
			HashMap<String, String> params) {
		ReturnGoodStatusReply result = null;
		if (!preExcute()) {
			result = (ReturnGoodStatusReply) assembleData(null,
					ReturnGoodStatusReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getReturnGoodStatus(params));

			result = (ReturnGoodStatusReply) assembleData(reply,
					ReturnGoodStatusReply.class);
		}
		return result;

	}

	/**
	 * Same flow, returning the base reply type, which carries only error info.
	 */
	public ThemeBaseReply goodScore(HashMap<String, String> params) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.goodScore(params));

			result = assembleData(reply, ThemeBaseReply.class);
		}
		return result;
	}

	public KeyWordReply getKeywords(HashMap<String, String> params) {
		KeyWordReply result = null;
		if (!preExcute()) {
			result = (KeyWordReply) assembleData(null,
					KeyWordReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getKeywords(params));

			result = (KeyWordReply) assembleData(reply,
					KeyWordReply.class);
		}
		return result;
	}

	public GoodSearchReply goodSearch(HashMap<String, String> params) {
		GoodSearchReply result = null;
		if (!preExcute()) {
			result = (GoodSearchReply) assembleData(null,
					GoodSearchReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.goodSearch(params));

			result = (GoodSearchReply) assembleData(reply,
					GoodSearchReply.class);
		}
		return result;
	}

	// 获取过滤条件
	public FilterConditionReply getFilterCondition(HashMap<String, String> params) {
		FilterConditionReply result = null;
		if (!preExcute()) {
			result = (FilterConditionReply) assembleData(null,
					FilterConditionReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getFilterCondition(params));

			result = (FilterConditionReply) assembleData(reply,
					FilterConditionReply.class);
		}
		return result;
	}

	// 根据过滤条件获取过滤产品列表
	public FilterListReply getFilterList(HashMap<String, String> params) {
		FilterListReply result = null;
		if (!preExcute()) {
			result = (FilterListReply) assembleData(null,
					FilterListReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getFilterList(params));

			result = (FilterListReply) assembleData(reply,
					FilterListReply.class);
		}
		return result;
	}
	
	/**
	 * Counter requests such as this one, getCartNum and getCollectionNum share the flow. A
	 * default-error reply has only the error info set.
	 */
	public OrderNumReply getOrderNum(HashMap<String, String> params) {
		OrderNumReply result = null;
		if (!preExcute()) {
			result = (OrderNumReply) assembleData(null,
					OrderNumReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getOrderNum(params));
			result = (OrderNumReply) assembleData(reply,
					OrderNumReply.class);
		}
		return result;
	}
	
	public CartNumReply getCartNum(HashMap<String, String> params) {
		CartNumReply result = null;
		if (!preExcute()) {
			result = (CartNumReply) assembleData(null,
					CartNumReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getCartNum(params));
			result = (CartNumReply) assembleData(reply,
					CartNumReply.class);
		}
		return result;
	}
	
	public CollectionNumReply getCollectionNum(HashMap<String, String> params) {
		CollectionNumReply result = null;
		if (!preExcute()) {
			result = (CollectionNumReply) assembleData(null,
					CollectionNumReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getCollectionNum(params));
			result = (CollectionNumReply) assembleData(reply,
					CollectionNumReply.class);
		}
		return result;
	}
	/**
	 * A retry re-enters queryTempOrderStatus through reflection, using the name found on the
	 * stack.
	 */
	public TemporderstatusReply queryTempOrderStatus(HashMap<String, String> params) {
		TemporderstatusReply result = null;
		if (!preExcute()) {
			result = (TemporderstatusReply) assembleData(null,
					TemporderstatusReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.queryTempOrderStatus(params));

			result = (TemporderstatusReply) assembleData(reply,
					TemporderstatusReply.class);
		}
		return result;
		
	}
	
	public EcommerceListReply getEcommerceList(HashMap<String, String> params) {
		EcommerceListReply result = null;
		if (!preExcute()) {
			result = (EcommerceListReply) assembleData(null,EcommerceListReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao.getEcommerceList(params));
			result = (EcommerceListReply) assembleData(reply,EcommerceListReply.class);
		}
		return result;
		
	}
	
	public CouponNumReply getCouponNum(HashMap<String, String> params) {
		CouponNumReply result = null;
		if (!preExcute()) {
			result = (CouponNumReply) assembleData(null, CouponNumReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(params, mHiPhoneShoppingDao
					.getCouponNum(params));
			result = (CouponNumReply) assembleData(reply, CouponNumReply.class);
		}
		return result;
	}

	/**
	 * The parameter is named hashMap here and below. It plays the same role as params in the
	 * earlier methods and is also mutated by checkReplyData.
	 */
	public ThemeBaseReply orderComplete(HashMap<String, String> hashMap) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.orderComplete(hashMap));
			result = assembleData(reply, ThemeBaseReply.class);
		}
		return result;
	}
	
	public StartupPicturesReply getStartPagerPics(HashMap<String, String> hashMap) {
		StartupPicturesReply result = null;
		if (!preExcute()) {
			result = (StartupPicturesReply) assembleData(null, StartupPicturesReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.getStartPagerPics(hashMap));
			result = (StartupPicturesReply) assembleData(reply, StartupPicturesReply.class);
		}
		return result;
	}
	
	/**
	 * Returns a LuckyDrawStatusInfo with the default error when offline or not signed on.
	 * Otherwise it returns the checked DAO reply.
	 */
	public LuckyDrawStatusInfo getLuckyDrawStatus(HashMap<String, String> hashMap) {
		LuckyDrawStatusInfo result = null;
		if (!preExcute()) {
			result = (LuckyDrawStatusInfo) assembleData(null, LuckyDrawStatusInfo.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.getLuckyDrawStatus(hashMap));
			result = (LuckyDrawStatusInfo) assembleData(reply, LuckyDrawStatusInfo.class);
		}
		return result;
	}
	
	public LuckyDrawGoodsListReply getLuckyDrawGoodsListReply(HashMap<String, String> hashMap) {
		LuckyDrawGoodsListReply result = null;
		if (!preExcute()) {
			result = (LuckyDrawGoodsListReply) assembleData(null, LuckyDrawGoodsListReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.getLuckyDrawGoodsListReply(hashMap));
			result = (LuckyDrawGoodsListReply) assembleData(reply, LuckyDrawGoodsListReply.class);
		}
		return result;
	}
	
	public LuckyDrawNameListReply getLuckyDrawNameList(HashMap<String, String> hashMap) {
		LuckyDrawNameListReply result = null;
		if (!preExcute()) {
			result = (LuckyDrawNameListReply) assembleData(null, LuckyDrawNameListReply.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.getLuckyDrawNameList(hashMap));
			result = (LuckyDrawNameListReply) assembleData(reply, LuckyDrawNameListReply.class);
		}
		return result;
	}
	
	public LuckyDrawResultInfo getLuckyDrawResultInfo(HashMap<String, String> hashMap) {
		LuckyDrawResultInfo result = null;
		if (!preExcute()) {
			result = (LuckyDrawResultInfo) assembleData(null, LuckyDrawResultInfo.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.getLuckyDrawResultInfo(hashMap));
			result = (LuckyDrawResultInfo) assembleData(reply, LuckyDrawResultInfo.class);
		}
		return result;
	}

	/**
	 * The address add, modify and delete calls that follow share the ThemeBaseReply flow. Each
	 * passes the caller's map on for the retry marker.
	 */
	public ThemeBaseReply addAddress(HashMap<String, String> hashMap) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.addAddress(hashMap));

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	public ThemeBaseReply modifyAddress(HashMap<String, String> hashMap) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.modifyAddress(hashMap));

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	public ThemeBaseReply deleteAddress(HashMap<String, String> hashMap) {
		ThemeBaseReply result = null;
		if (!preExcute()) {
			result = assembleData(null, ThemeBaseReply.class);
		} else if (mHiPhoneShoppingDao != null) {

			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.deleteAddress(hashMap));

			result = assembleData(reply, ThemeBaseReply.class);
		}

		return result;
	}

	
	/**
	 * Last request in the class. It returns an UploadTradeInfoResult, built empty with the default
	 * error when the DAO returns null.
	 */
	public UploadTradeInfoResult updateTradeInfo(HashMap<String, String> hashMap) {
		UploadTradeInfoResult result = null;
		if (!preExcute()) {
			result = (UploadTradeInfoResult) assembleData(null, UploadTradeInfoResult.class);
		} else if (mHiPhoneShoppingDao != null) {
			ThemeBaseReply reply = checkReplyData(hashMap, mHiPhoneShoppingDao
					.updateTradeInfo(hashMap));
			result = (UploadTradeInfoResult) assembleData(reply, UploadTradeInfoResult.class);
		}
		return result;
	}
	 
}
