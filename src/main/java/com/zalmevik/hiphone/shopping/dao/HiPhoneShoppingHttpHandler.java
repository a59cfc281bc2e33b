/*
 * Turns named shopping requests into background HTTP tasks whose replies go to an Android Handler.
 * A static table maps each action string to a ChcaHttpTask subclass. sendRequest and
 * sendRequestWithIndex look the action up, create a fresh task by reflection, attach the handler
 * (and, in the second form, an index), then run the task with a string-to-string argument map.
 * Each other public method builds that map from typed parameters and passes it, with a fixed
 * action string, to sendRequestWithIndex on HiPhoneApplication.sApp.mHttpManager, forwarding the
 * caller's what as the index. Both dispatch methods here run nothing for an action string that has
 * no exact table entry.
 */
package com.zalmevik.hiphone.shopping.dao;

import android.os.Handler;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.http.AddAddressTask;
import com.zalmevik.hiphone.shopping.http.ChcaHttpTask;
import com.zalmevik.hiphone.shopping.http.CommitCartTask;
import com.zalmevik.hiphone.shopping.http.CommitCartUpdateTask;
import com.zalmevik.hiphone.shopping.http.CommitCollcetionTask;
import com.zalmevik.hiphone.shopping.http.CommitOrderTask;
import com.zalmevik.hiphone.shopping.http.DeleteAddressTask;
import com.zalmevik.hiphone.shopping.http.DeleteOrderTask;
import com.zalmevik.hiphone.shopping.http.GetAddressListTask;
import com.zalmevik.hiphone.shopping.http.GetCartListContentTask;
import com.zalmevik.hiphone.shopping.http.GetCartNumTask;
import com.zalmevik.hiphone.shopping.http.GetCategoryContentTask;
import com.zalmevik.hiphone.shopping.http.GetCategoryListTask;
import com.zalmevik.hiphone.shopping.http.GetCollectionNumTask;
import com.zalmevik.hiphone.shopping.http.GetCollectionTask;
import com.zalmevik.hiphone.shopping.http.GetCouponNumTask;
import com.zalmevik.hiphone.shopping.http.GetDiscountRulesDescTask;
import com.zalmevik.hiphone.shopping.http.GetEcommerceListTask;
import com.zalmevik.hiphone.shopping.http.GetFilterConditionTask;
import com.zalmevik.hiphone.shopping.http.GetFilterListTask;
import com.zalmevik.hiphone.shopping.http.GetGoodDetailTask;
import com.zalmevik.hiphone.shopping.http.GetKeywordsTask;
import com.zalmevik.hiphone.shopping.http.GetLuckyDrawGoodsListReplyTask;
import com.zalmevik.hiphone.shopping.http.GetLuckyDrawNameListTask;
import com.zalmevik.hiphone.shopping.http.GetLuckyDrawResultInfoTask;
import com.zalmevik.hiphone.shopping.http.GetLuckyDrawStatusTask;
import com.zalmevik.hiphone.shopping.http.GetMenuContentTask;
import com.zalmevik.hiphone.shopping.http.GetMenuListTask;
import com.zalmevik.hiphone.shopping.http.GetNavigationMenuListTask;
import com.zalmevik.hiphone.shopping.http.GetOrderInfoDetailTask;
import com.zalmevik.hiphone.shopping.http.GetOrderNumTask;
import com.zalmevik.hiphone.shopping.http.GetOrderQueryTask;
import com.zalmevik.hiphone.shopping.http.GetOrderStatusTask;
import com.zalmevik.hiphone.shopping.http.GetReturnGoodStatusTask;
import com.zalmevik.hiphone.shopping.http.GetStartPagerPicsTask;
import com.zalmevik.hiphone.shopping.http.GetTopiccontentTask;
import com.zalmevik.hiphone.shopping.http.GoodScoreTask;
import com.zalmevik.hiphone.shopping.http.GoodSearchTask;
import com.zalmevik.hiphone.shopping.http.MergeCartTask;
import com.zalmevik.hiphone.shopping.http.ModifyAddressTask;
import com.zalmevik.hiphone.shopping.http.OrderCompleteTask;
import com.zalmevik.hiphone.shopping.http.QueryTempOrderStatusTask;
import com.zalmevik.hiphone.shopping.http.ReceiveCouponTask;
import com.zalmevik.hiphone.shopping.http.RegisterTask;
import com.zalmevik.hiphone.shopping.http.ReturnGoodTask;
import com.zalmevik.hiphone.shopping.http.UpLoadTradeInfoTask;
import com.zalmevik.hiphone.shopping.http.getCouponListTask;
import com.zalmevik.hiphone.shopping.util.HiPhoneShoppingLog;
import com.zalmevik.shopping.sdk.bean.CartGoodInfo;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.ObjectId;
import com.zalmevik.shopping.sdk.bean.SubOrder;
import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/**
 *<server request defined here>
 */
public class HiPhoneShoppingHttpHandler {
    /**
     * Single shared handler, created lazily by getInstance and never replaced afterwards.
     */
    private static HiPhoneShoppingHttpHandler instance;
    /**
     * Log tag passed to HiPhoneShoppingLog by the two dispatch methods.
     */
    public static final String TAG = "HiTVShoppingHttpHandler";
    /**
     * Action-name to task-class table, filled once by the static block below and afterwards only
     * read by sendRequest and sendRequestWithIndex. Each class is instantiated with
     * Class.newInstance, so it needs an accessible no-argument constructor; otherwise the dispatch
     * call throws inside its try block and no task runs.
     */
    private static HashMap<String,Class<? extends ChcaHttpTask>> taskMap = new HashMap<String,Class<? extends ChcaHttpTask>>();

    static {
        // This key ends with a space, and getMenulist passes the same spaced string. HashMap
        // lookup compares exact strings, so "getMenulist" without the trailing space would find no
        // task class.
        taskMap.put("getMenulist ",GetMenuListTask.class);
        taskMap.put("getMenuContent",GetMenuContentTask.class);
        taskMap.put("getTopiccontent",GetTopiccontentTask.class);
        taskMap.put("getCategoryContent",GetCategoryContentTask.class);
        taskMap.put("getGoodDetail",GetGoodDetailTask.class);
        taskMap.put("getCollection",GetCollectionTask.class);
        // Key spelled "commitCollcetion", and commitCollcetion below sends exactly this spelling;
        // any new caller must copy it letter for letter.
        taskMap.put("commitCollcetion",CommitCollcetionTask.class);
        taskMap.put("commitCart",CommitCartTask.class);
        taskMap.put("getCartListContent",GetCartListContentTask.class);
        taskMap.put("commitOrder",CommitOrderTask.class);
        taskMap.put("queryTempOrderStatus",QueryTempOrderStatusTask.class);
        taskMap.put("getOrderQuery",GetOrderQueryTask.class);
        taskMap.put("getOrderInfoDetail",GetOrderInfoDetailTask.class);
        taskMap.put("getOrderStatus",GetOrderStatusTask.class);
        taskMap.put("returnGood",ReturnGoodTask.class);
        taskMap.put("getReturnGoodStatus",GetReturnGoodStatusTask.class);
        taskMap.put("goodScore",GoodScoreTask.class);
        taskMap.put("getKeywords",GetKeywordsTask.class);
        taskMap.put("goodSearch",GoodSearchTask.class);
        taskMap.put("getFilterCondition",GetFilterConditionTask.class);
        taskMap.put("getFilterList",GetFilterListTask.class);
        taskMap.put("getOrderNum",GetOrderNumTask.class);
        taskMap.put("getCartNum",GetCartNumTask.class);
        taskMap.put("getEcommerceList",GetEcommerceListTask.class);
        taskMap.put("commitCartUpdate",CommitCartUpdateTask.class);
        taskMap.put("mergeCart",MergeCartTask.class);
        taskMap.put("deleteOrder",DeleteOrderTask.class);
        // Key spelled "getCollectiontNum", matched only by the string that getCollectionNum sends;
        // the method name and the action string differ.
        taskMap.put("getCollectiontNum",GetCollectionNumTask.class);
        taskMap.put("receiveCoupon",ReceiveCouponTask.class);
        taskMap.put("getDiscountRulesDesc", GetDiscountRulesDescTask.class);
        taskMap.put("getCouponList",getCouponListTask.class);
        taskMap.put("register", RegisterTask.class);
        taskMap.put("getCouponNum", GetCouponNumTask.class);
        taskMap.put("orderComplete", OrderCompleteTask.class);
        taskMap.put("getStartPagerPics", GetStartPagerPicsTask.class);
        taskMap.put("getCategoryList", GetCategoryListTask.class);
        taskMap.put("getLuckyDrawStatus", GetLuckyDrawStatusTask.class);
        taskMap.put("getLuckyDrawGoodsListReply", GetLuckyDrawGoodsListReplyTask.class);
        taskMap.put("getLuckyDrawNameList", GetLuckyDrawNameListTask.class);
        taskMap.put("getLuckyDrawResultInfo", GetLuckyDrawResultInfoTask.class);
        taskMap.put("getNavigationMenuList", GetNavigationMenuListTask.class);
        taskMap.put("getAddressList", GetAddressListTask.class);
        taskMap.put("addAddress", AddAddressTask.class);
        taskMap.put("modifyAddress", ModifyAddressTask.class);
        taskMap.put("deleteAddress", DeleteAddressTask.class);
        // Reached by passing "UploadTradeInfo", capital U included, to sendRequest or
        // sendRequestWithIndex; none of the typed methods in this class builds this action.
        taskMap.put("UploadTradeInfo", UpLoadTradeInfoTask.class);
    }

    /**
     * Private, so code outside this class can only obtain the handler through getInstance.
     */
    private HiPhoneShoppingHttpHandler() {
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the handler exists. The
     * second test, made inside the class lock, stops two threads that both saw null from each
     * building a handler.
     */
    public static HiPhoneShoppingHttpHandler getInstance() {
        if (instance == null) {
            synchronized (HiPhoneShoppingHttpHandler.class) {
                if (instance == null) {
                    instance = new HiPhoneShoppingHttpHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Dispatch without an index. For an unknown action, taskMap.get returns null and nothing runs;
     * the handler gets no message from this path, and only "sendRequest() called" reaches the log.
     */
    public void sendRequest(Handler handler, String action, HashMap<String, String> args) {
        HiPhoneShoppingLog.d(TAG, "sendRequest() called");
        Class<? extends ChcaHttpTask> taskClz = taskMap.get(action);
        if (taskClz != null) {
            try {
                // A new task object is created for every request, so no task instance is shared
                // between two calls.
                ChcaHttpTask chcaHttpTask = taskClz.newInstance();
                // The handler is attached before execution starts, so the task already holds it
                // when it runs.
                chcaHttpTask.setTaskInfo(handler);
                // Each call creates its own pool through Executors.newCachedThreadPool and hands
                // args over as the single execute parameter.
                chcaHttpTask.executeOnExecutor(Executors.newCachedThreadPool(), args);
                HiPhoneShoppingLog.d(TAG, "After HttpTask executed");
            } catch (Exception e) {
                // A failure to instantiate or start the task is only printed; the caller and its
                // handler are not told that no request went out.
                e.printStackTrace();
            }

        }
    }

    /**
     * Same lookup and failure handling as sendRequest, but the task receives index through
     * setTaskInfo(handler, index). Each typed method below calls a method of this name on
     * mHttpManager, passing its what argument as index.
     */
    public void sendRequestWithIndex(Handler handler, int index, String action,
        HashMap<String, String> args) {
        HiPhoneShoppingLog.d(TAG, "sendRequestWithIndex() called");
        Class<? extends ChcaHttpTask> taskClz = taskMap.get(action);
        if (taskClz != null) {
            try {
                ChcaHttpTask chcaHttpTask = taskClz.newInstance();
                chcaHttpTask.setTaskInfo(handler, index);
                chcaHttpTask.executeOnExecutor(Executors.newCachedThreadPool(), args);
                HiPhoneShoppingLog.d(TAG, "After HttpTask executed");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Both values are sent as decimal text, e.g. homeId 12 becomes "12"; the ""+ concatenation
     * yields the same text as String.valueOf.
     */
    public void getMenulist(Handler handler, int what, long lastUpdateTime, long homeId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        map.put("homeId", ""+homeId);
        // Every typed method repeats this guard. While the application's mHttpManager is null, the
        // request is skipped with no log entry and no handler message.
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "getMenulist ", map);
        }
    }

    /**
     * All four numbers are sent as decimal strings, e.g. offset 20 and expectedCount 10 become
     * "20" and "10".
     */
    public void getMenuContent(Handler handler, int what, long lastUpdateTime, long menuId,
        int offset, int expectedCount) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        map.put("menuId", String.valueOf(menuId));
        map.put("offset", String.valueOf(offset));
        map.put("expectedCount", String.valueOf(expectedCount));
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "getMenuContent",map);
        }
    }

    /**
     * The log argument is sent under the key "extraInfo", and encryptFlag as its decimal text. The
     * action is "getTopiccontent" with a lowercase c, which matches the table key rather than this
     * method's name. A null log is stored as a null map value, because HashMap accepts null
     * values.
     */
    public void getTopicContent(Handler handler, int what, long lastUpdateTime, long topicId,
        int offset, int expectedCount,String log,int encryptFlag) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        map.put("topicId", String.valueOf(topicId));
        map.put("offset", String.valueOf(offset));
        map.put("expectedCount", String.valueOf(expectedCount));
        map.put("extraInfo", log);
        map.put("encryptFlag", encryptFlag+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "getTopiccontent",map);
        }
    }

    /**
     * Builds the same six keys as getTopicContent, with categoryId in place of topicId.
     */
    public void getCategoryContent(Handler handler, int what, long lastUpdateTime, long categoryId,
        int offset, int expectedCount,String log,int encryptFlag) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        map.put("categoryId", String.valueOf(categoryId));
        map.put("offset", String.valueOf(offset));
        map.put("expectedCount", String.valueOf(expectedCount));
        map.put("extraInfo", log);
        map.put("encryptFlag", encryptFlag+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "getCategoryContent",map);
        }
    }
    
    /**
     * Unlike getCategoryContent, no offset or expectedCount keys are sent; categoryListId goes
     * alongside parentCategoryId as decimal text.
     */
    public void getCategoryList(Handler handler, int what, long lastUpdateTime, long parentCategoryId,
            String log,int encryptFlag, long categoryListId) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("lastUpdateTime", String.valueOf(lastUpdateTime));
            map.put("parentCategoryId", String.valueOf(parentCategoryId));
            map.put("extraInfo", log);
            map.put("encryptFlag", encryptFlag+"");
            map.put("categoryListId", categoryListId+"");
            if (HiPhoneApplication.sApp.mHttpManager != null) {
                HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "getCategoryList",map);
            }
        }
    
    /**
     * The objectId, log and encryptFlag parameters map to the keys "objectId", "extraInfo" and
     * "encryptFlag".
     */
    public void getGoodDetail(Handler handler, int what, long objectId,String log,int encryptFlag) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("objectId", String.valueOf(objectId));
        map.put("extraInfo", log);
        map.put("encryptFlag", encryptFlag+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "getGoodDetail",map);
        }
    }

    /**
     * Passes an empty map rather than null, as every argument-free method here does except
     * mergeCart.
     */
    public void getCollection(Handler handler, int what) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "getCollection", map);
        }
    }

    /**
     * The objectIds list becomes a single string value through SDKUtil.Bean2json under
     * "objectIds"; oprMode and attention are sent as decimal text.
     */
    public void commitCollcetion(Handler handler, int what, List<ObjectId> objectIds,
                                 int oprMode, int attention) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("objectIds", SDKUtil.Bean2json(objectIds));
        map.put("oprMode", String.valueOf(oprMode));
        map.put("attention", String.valueOf(attention));
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "commitCollcetion", map);
        }
    }

    /**
     * The cart list is serialized by SDKUtil.Bean2json under "goodInfos"; userFlag and
     * lastUpdatedDate are sent as decimal text, e.g. userFlag 1 becomes "1".
     */
    public void commitCart(Handler handler, int what, List<CartGoodInfo> cartGoodInfo, int userFlag,long lastUpdatedDate) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goodInfos", SDKUtil.Bean2json(cartGoodInfo));
        map.put("userFlag",userFlag+"");
        map.put("lastUpdatedDate",lastUpdatedDate+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what, "commitCart",map);
        }
    }

    /**
     * Same "goodInfos" and "userFlag" keys as commitCart, without lastUpdatedDate, sent as action
     * "commitCartUpdate".
     */
    public void commitCartUpdate (Handler handler, int what, List<CartGoodInfo> cartGoodInfo, int userFlag) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goodInfos", SDKUtil.Bean2json(cartGoodInfo));
        map.put("userFlag", userFlag + "");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "commitCartUpdate" , map);
        }
    }

    /**Merge local and remote cart**/
    public void mergeCart(Handler handler, int what) {
        // Passes null instead of a map as args, the only typed method that does. Sending any
        // argument for this action would require building a map here first.
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what, "mergeCart", null);
        }
    }

    /**
     * The offset, expectedCount and userFlag parameters are each sent as decimal text under the
     * same key name.
     */
    public void getCartListContent(Handler handler, int what, int offset, int expectedCount, int userFlag) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("expectedCount", String.valueOf(expectedCount));
        map.put("userFlag", String.valueOf(userFlag));
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "getCartListContent", map);
        }
    }

    /**
     * The subOrders list is serialized by SDKUtil.Bean2json; cartFlag is sent as text, e.g. 0
     * becomes "0".
     */
    public void commitOrder(Handler handler, int what, List<SubOrder> subOrders,int cartFlag){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("subOrders", SDKUtil.Bean2json(subOrders));
        map.put("cartFlag",cartFlag+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "commitOrder", map);
        }
    }

    /**
     * The tempSn argument is sent under the key "tempOrderSn".
     */
    public void queryTempOrderStatus(Handler handler, int what, String tempSn) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tempOrderSn", tempSn);
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "queryTempOrderStatus", map);
        }
    }

    /**
     * Builds the filter in three cases. For orderstatus -1, the map holds only "offset" and
     * "expectedCount". For 3, it also gets "orderStatus"="3". For 9, it gets "afterMarket"="1" and
     * no orderStatus key.
     */
    public void getOrderQuery(Handler handler, int what, int offset, int expectedCount,int orderstatus) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("expectedCount", String.valueOf(expectedCount));
        // Here -1 means no status filter, so the orderStatus key is left out entirely instead of
        // being sent as "-1".
        if(orderstatus!=-1){
            map.put("orderStatus", orderstatus+"");
        }
        // status 9 queries after-sale orders instead of a plain status
        if(orderstatus==9){
            // For 9, the check above has already put "orderStatus"="9", so it has to be removed
            // here; otherwise the request would carry both keys.
            map.remove("orderStatus");
            map.put("afterMarket", 1+"");
        }

        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "getOrderQuery", map);
        }
    }

    /**
     * The orderType key is always "1", whatever the caller passes; only orderSn varies.
     */
    public void getOrderInfoDetail(Handler handler, int what, String orderSn) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderSn", orderSn);
        map.put("orderType", "1");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "getOrderInfoDetail", map);
        }
    }

    /**delete order**/
    public void orderDelete(Handler handler, int what, long orderId){
        // Sent as action "deleteOrder", so the method name and its table key differ when tracing a
        // request.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", String.valueOf(orderId));
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "deleteOrder", map);
        }
    }

    /**get logistic status of order**/
    public void getOrderLogisticsStatus(Handler handler, int what, String orderSn){
        // Sent as action "getOrderStatus", so this method's name and its table key differ.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderSn", orderSn);
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "getOrderStatus", map);
        }
    }

    /**
     * Keys are renamed on the way: goodId becomes "goodsId" and num becomes "returnNumber",
     * goodAttrs is serialized by SDKUtil.Bean2json, and reasons is sent as given.
     */
    public void returnGood(Handler handler, int what, long subOrderId, long goodId, int num, List<GoodAttr> goodAttrs, String reasons) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("subOrderId", String.valueOf(subOrderId));
        map.put("goodsId",String.valueOf(goodId));
        map.put("returnNumber", String.valueOf(num));
        map.put("goodAttrs", SDKUtil.Bean2json(goodAttrs));
        map.put("reasons", reasons);
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "returnGood",map);
        }
    }

    /**
     * Unlike returnGood, this sends orderId rather than subOrderId and uses the keys "goodId" and
     * "num"; num is a long here.
     */
    public void getReturnGoodStatus(Handler handler, int what, long orderId,long goodId,long num,List<GoodAttr> goodAttrs) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", String.valueOf(orderId));
        map.put("goodId",String.valueOf(goodId));
        map.put("num", String.valueOf(num));
        map.put("goodAttrs", SDKUtil.Bean2json(goodAttrs));
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "getReturnGoodStatus",map);
        }
    }

    /**
     * The content text is sent under the key "remark"; score and the two ids are sent as decimal
     * strings.
     */
    public void goodScore(Handler handler, int what, long objectId, int score,long orderId,String content) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("objectId", String.valueOf(objectId));
        map.put("score", String.valueOf(score));
        map.put("orderId", String.valueOf(orderId));
        map.put("remark", content);
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "goodScore",map);
        }
    }

    /**
     * Argument-free request that passes an empty map.
     */
    public void getKeywords(Handler handler, int what) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "getKeywords",map);
        }
    }

    /**
     * The letter argument is sent as given, possibly null; the five int arguments become decimal
     * strings under their own names.
     */
    public void goodSearch(Handler handler, int what, int type, String letter, int orderField, int orderType, int offset, int expectedCount) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", String.valueOf(type));
        map.put("letter", letter);
        map.put("orderField", String.valueOf(orderField));
        map.put("orderType", String.valueOf(orderType));
        map.put("offset", String.valueOf(offset));
        map.put("expectedCount", String.valueOf(expectedCount));
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "goodSearch",map);
        }
    }

    /**
     * The categoryId is the only argument, sent as decimal text.
     */
    public void getFilterCondition(Handler handler, int what, long categoryId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("categoryId", String.valueOf(categoryId));
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "getFilterCondition",map);
        }
    }

    /**
     * The attrValueId is an int while attrId is a long; both are sent as decimal text under their
     * own names.
     */
    public void getFilterList(Handler handler, int what, long categoryId, long attrId, int attrValueId, int offset, int expectedCount) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("categoryId", String.valueOf(categoryId));
        map.put("attrId", String.valueOf(attrId));
        map.put("attrValueId", String.valueOf(attrValueId));
        map.put("offset", String.valueOf(offset));
        map.put("expectedCount", String.valueOf(expectedCount));
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "getFilterList",map);
        }
    }

    /** get order number **/
    public void getOrderNum(Handler handler, int what) {
        // Argument-free request that passes an empty map.
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "getOrderNum", map);
        }
    }

    /**
     * Argument-free request that passes an empty map.
     */
    public void getEcommerceList(Handler handler, int what) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                .sendRequestWithIndex(handler, what, "getEcommerceList", map);
        }
    }

    /**
     * <get cart num>
     */
    public void getCartNum(Handler handler, int what, int uerFlag) {
        // The uerFlag parameter is sent under the correctly spelled key "userFlag".
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userFlag", uerFlag+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what, "getCartNum", map);
        }
    }

    /**
     * Sends the table's spelling "getCollectiontNum", which differs from this method's name.
     */
    public void getCollectionNum(Handler handler, int what) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what, "getCollectiontNum", map);
        }
    }

    /**
     * The discountId is sent under the key "commonDiscountId".
     */
    public void receiveCoupon(Handler handler, int what, long discountId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("commonDiscountId", discountId+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"receiveCoupon",map);
        }
    }

    /**
     * Argument-free request that passes an empty map.
     */
    public void register(Handler handler, int what) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"register",map);
        }
    }

    /**
     * Argument-free request that passes an empty map.
     */
    public void getDiscountRulesDesc(Handler handler, int what) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"getDiscountRulesDesc",map);
        }
    }

    /**
     * Maps to getCouponListTask, the one task class in the table whose name starts with a
     * lowercase letter.
     */
    public void getCouponList(Handler handler, int what) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"getCouponList", map);
        }
    }

    /**
     * Argument-free request that passes an empty map.
     */
    public void getCouponNum(Handler handler, int what) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"getCouponNum", map);
        }
    }

    /**
     * The updatetime parameter is sent under the camel-case key "updateTime".
     */
    public void getStartPagerPics(Handler handler, int what, long updatetime) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("updateTime", updatetime+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"getStartPagerPics", map);
        }
    }

    /**
     * The orderId is sent as decimal text, e.g. 1001 becomes "1001".
     */
    public void orderComplete(Handler handler, int what, long orderId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", orderId+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"orderComplete", map);
        }
    }
    
    /**
     * The offset and expectedCount values are fixed at "0" and "20", so this method cannot ask for
     * any other window; only lastUpdateTime, navigationId and navigationCode vary.
     */
    public void getNavigationMenuList(Handler handler, int what, long lastUpdateTime, long navigationId, String navigationCode) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        map.put("navigationId", navigationId+"");
        map.put("navigationCode", navigationCode);
        map.put("offset", "0");
        map.put("expectedCount", "20");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"getNavigationMenuList", map);
        }
    }
    
    //<lucky draw>
    /**
     * Get lucky draw status
     **/
    public void getLuckyDrawStatus(Handler handler, int what, int customerSource, int enterSource) {
        // Both source values are sent as decimal text under their own names.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("customerSource", customerSource+"");
        map.put("enterSource", enterSource+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"getLuckyDrawStatus", map);
        }
    }
    
    /** Get lucky draw name list according to lucky draw code**/
    public void getLuckyDrawNameList(Handler handler, int what, String luckyDrawCode) {
        // The luckyDrawCode is the only argument, sent as given.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("luckyDrawCode", luckyDrawCode);
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"getLuckyDrawNameList", map);
        }
    }
    
    /**
     * Argument-free request that passes an empty map.
     */
    public void getLuckyDrawGoodsListReply(Handler handler,int what) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"getLuckyDrawGoodsListReply", map);
        }
    }
    
    /** Get lucky draw result according to luckyDrawCode **/
    public void getLuckyDrawResultInfo(Handler handler, int what, String luckyDrawCode, int enterSource, int customerSource) {
        // The parameters arrive as enterSource and then customerSource, but each is stored under
        // its own key. Swapping the two arguments at a call site would therefore swap the values
        // silently, with no error.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("luckyDrawCode", luckyDrawCode);
        map.put("customerSource", customerSource+"");
        map.put("enterSource", enterSource+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
            .sendRequestWithIndex(handler, what,"getLuckyDrawResultInfo", map);
        }
    }
    //</lucky draw>

    public void getAddressList(Handler handler, int what) {
        // Argument-free request that passes an empty map.
        HashMap<String, String> map = new HashMap<String, String>();
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what,"getAddressList", map);
        }
    }
    
    /**
     * Copies param into a new map, so a null param sends an empty map. Because of the copy,
     * changes the caller makes to its own map after this call do not alter the request. The keys
     * are passed on exactly as the caller supplied them.
     */
    public void addAddress(Handler handler, int what, HashMap<String, String> param) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (param != null) {
            map.putAll(param);
        }
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what,"addAddress", map);
        }
    }
    
    /**
     * Copies param in the same way as addAddress and sends it as action "modifyAddress".
     */
    public void modifyAddress(Handler handler, int what, HashMap<String, String> param) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (param != null) {
            map.putAll(param);
        }
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what,"modifyAddress", map);
        }
    }
    
    /**
     * The addresId parameter is sent under the key "addressId".
     */
    public void deleteAddress(Handler handler, int what, long addresId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("addressId", addresId+"");
        if (HiPhoneApplication.sApp.mHttpManager != null) {
            HiPhoneApplication.sApp.mHttpManager
                    .sendRequestWithIndex(handler, what,"deleteAddress", map);
        }
    }
}
