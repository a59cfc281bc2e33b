/*
 * Holds the app's shared constants: keys for intent extras and preferences, broadcast action
 * strings, message codes for handlers, names of server request tasks, server error codes, host
 * names and the numeric codes for content, order and log-resource types. Nothing here holds state
 * or runs logic; other classes compare incoming values against these fields or pass them along as
 * keys. Several groups reuse the same numbers or strings on purpose or by overlap, so a receiver
 * that switches on one of these values must check which group it belongs to.
 */
package com.zalmevik.hiphone.shopping.util;

public class Const {

    public static final int APP_TYPE = 1;

    public static final int DEVICE_TYPE = 2;

    /**
     * Shared numeric setting kept here so every user reads the same value of 30.
     */
    public static final int EXPECTED_COUNT = 30;

    public static final String AppSecret = "YOUR_APP_SECRET";

    public static final String Appkey = "YOUR_APP_KEY";

    public static final String LIVE_CHANNEL_URL = "channelURL";

    // 语音支持
    public static final String ACTION_SPEECH = "com.zalmevik.speech.shopping";
    /**
     * Same string as ACTION_SPEECH, so an intent filter or comparison on either matches the same
     * broadcasts.
     */
    public static final String SHOPPING_ACTION_SEARCHCONTROL_ONE = "com.zalmevik.speech.shopping";
    public static final String SHOPPING_ACTION_SEARCHCONTROL_TWO = "com.zalmevik.speech.SEARCHCONTROL.shopping";
    public static final String SHOPPING_ACTION_APPCONTROL = "com.zalmevik.speech.APPCONTROL.shopping";

    public static final String ACTION_CLEAR_CACHE = "com.zalmevik.infocontroller.intent.cachepolicy";
    /**
     * Name of the flag that goes with ACTION_CLEAR_CACHE.
     */
    public static final String SHARED_CLEAR_CACHE = "clearFlag";

    /**
     * The system's connectivity-change broadcast action, which is distinct from ACTION_NET_CHANGED
     * below.
     */
    public static final String ACTION_NETCHANG = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Holds the same string as ACTION_SPEECH and SHOPPING_ACTION_SEARCHCONTROL_ONE.
     */
    public static final String ACTION_NET_CHANGED = "com.zalmevik.speech.shopping";

    /**
     * Message "what" codes from 1 to 5; they overlap with ContentType and OrderStatus numbers, so
     * they are only meaningful inside the handler that receives them.
     */
    public static final int HANDLER_SIGN = 1;
    public static final int HANDLER_SIGNON_ERROR = 2;
    public static final int HANDLER_ERROR = 3;
    public static final int HANDLER_HOME_UI = 4;
    public static final int HANDLER_UPDATE = 5;

    public static final String ACTION_LOGIN = "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER";
    public static final String ACTION_LOGOUT = "com.zalmevik.hitv.hicloud.account.LOGOUT";

    public static final String ACTION_USERINFO_CHANGE = "com.zalmevik.hitv.hicloud.account.UPDATE_PIC";

    // QRHandler
    public static final int QR_HANDLER = 20001;
    /**
     * QR codes sit in the 20000 range, apart from the 1 to 5 handler codes above.
     */
    public static final int QR_HANDLER_REPORT_MSG = 20002;

    public static final String JXG_SERVICE_CODE = "Shopping";

    /**
     * Extra or bundle keys whose string value equals the field name.
     */
    public static final String ORDERID = "ORDERID";
    public static final String RESOURCETYPE = "RESOURCETYPE";
    public static final String RESOURCEMSG = "RESOURCEMSG";
    public static final String PARENTMSG = "PARENTMSG";
    public static final String OBJECTNAME = "OBJECTNAME";
    public static final String OBJECTID = "OBJECTID";
    public static final String OBJECTPICURL = "OBJECTPICURL";
    public static final String OBJECTTYPE = "OBJECTTYPE";
    public static final String OBJECTTYPEMSG = "OBJECTTYPEMSG";

    /**
     * Numeric content types attached to displayed items; callers branch on these values to choose
     * how an item opens. The gap between 5 and 11 means values 6 to 10 match none of these fields.
     */
    public static class ContentType {
        public static final int CONTENT_TYPE_DETAIL = 1; // 详情

        public static final int CONTENT_TYPE_AD = 2; // 广告

        public static final int CONTENT_TYPE_CATEGORY = 3;// 分类

        public static final int CONTENT_TYPE_TOPIC = 4;// 专题

        public static final int CONTENT_TYPE_TOPIC_COUPONT = 5;// 专题优惠券

        public static final int CONTENT_TYPE_OTHER_APP = 11;// 第三方应用

        public static final int CONTENT_TYPE_HTML5 = 16;// h5
    }

    /**
     * Name of the SharedPreferences file, used with KEY_PICTURE_URL_LIST as a key inside it.
     */
    public static final String SP_FILE = "sp_file";

    public static final String KEY_PICTURE_URL_LIST = "key_picture_url_list";

    public static final String FROMTHIRD = "fromThird";
    public static final String THIRDLOG = "THIRDLOG";

    /**
     * Task names identify each server request; a request and its response handling use the same
     * string, so changing one of these values breaks matching between the two.
     */
    public static final String TASK_getStartPagerPics = "getStartPagerPics";

    public static final String TASK_getCouponNum = "getCouponNum";
    public static final String TASK_getCouponList = "getCouponList";
    public static final String TASK_receiveCoupon = "receiveCoupon";
    public static final String TASK_getDiscountRulesDesc = "getDiscountRulesDesc";
    public static final String TASK_getLuckyDrawStatus = "getLuckyDrawStatus";
    public static final String TASK_getLuckyDrawNameList = "getLuckyDrawNameList";
    public static final String TASK_getLuckyDrawResultInfo = "getLuckyDrawResultInfo";
    public static final String TASK_getLuckyDrawGoodsListReply = "getLuckyDrawGoodsListReply";

    public static final String TASK_getFilterList = "getFilterList";
    public static final String TASK_getFilterCondition = "getFilterCondition";
    public static final String TASK_getEcommerceList = "getEcommerceList";
    public static final String TASK_getTopiccontent = "getTopiccontent";
    public static final String TASK_goodSearch = "goodSearch";
    public static final String TASK_getKeywords = "getKeywords";
    public static final String TASK_getMenuContent = "getMenuContent";

    public static final String TASK_getMenulist = "getMenulist ";
    public static final String TASK_getGoodDetail = "getGoodDetail";

    public static final String TASK_getNavigationMenuList = "getNavigationMenuList";

    public static final String TASK_getCategoryList = "getCategoryList";
    public static final String TASK_getCategoryContent = "getCategoryContent";

    public static final String TASK_commitCollcetion = "commitCollcetion";
    public static final String TASK_getCollection = "getCollection";
    public static final String TASK_getCollectiontNum = "getCollectiontNum";

    public static final String TASK_commitCartUpdate = "commitCartUpdate";
    public static final String TASK_getCartListContent = "getCartListContent";
    public static final String TASK_getCartNum = "getCartNum";

    public static final String TASK_register = "register";

    public static final String TASK_getOrderNum = "getOrderNum";
    public static final String TASK_getOrderInfoDetail = "getOrderInfoDetail";
    public static final String TASK_commitOrder = "commitOrder";
    public static final String TASK_getOrderQuery = "getOrderQuery";
    public static final String TASK_commitCart = "commitCart";
    public static final String TASK_getOrderStatus = "getOrderStatus";
    public static final String TASK_orderCancle = "orderCancle";
    public static final String TASK_deleteOrder = "deleteOrder";
    public static final String TASK_orderComplete = "orderComplete";
    public static final String TASK_mergeCart = "mergeCart";
    public static final String TASK_getReturnGoodStatus = "getReturnGoodStatus";
    public static final String TASK_returnGood = "returnGood";
    public static final String TASK_goodScore = "goodScore";

    public static final String livetv_iv_url = "http://assets.livetv.example/img/logo-1.png";

    // 收获地址
    public static final String TASK_getAddressList = "getAddressList";
    public static final String TASK_addAddress = "addAddress";
    public static final String TASK_modifyAddress = "modifyAddress";
    public static final String TASK_deleteAddress = "deleteAddress";
    public static final String TASK_queryTempOrderStatus = "queryTempOrderStatus";

    /**
     * Error codes are kept as strings because they are compared against string codes in server or
     * network results, for example "4" rather than the int 4.
     */
    public static final String DEFAULT_NETWORK_ERROR = "-11";

    public static final String TOKEN_EXPIRED = "4";// token过期

    /**
     * Server error codes grouped together so a caller can test membership in this array rather
     * than compare each code separately.
     */
    public static final String[] RETRYERRORS = { "100026", "100027", "100028",
            "100030" };

    public static final String domainName_shopping = "api.shop.example";
    public static final String domainName_auth = "auth.shop.example";
    /**
     * Same host as domainName_auth.
     */
    public static final String domainName_update = "auth.shop.example";

    /**
     * Player message codes in the 1000 range, which overlap the 1000-series values in
     * LogResouceType.
     */
    public static final int PLAYER_DELAY = 1001;
    public static final int PLAYER_PAUSE = 1002;

    /**
     * These flags are boxed Booleans, so code reading them unboxes them and a comparison with ==
     * against another Boolean compares references.
     */
    public static final Boolean SDK_setDomainName = false;
    public static final Boolean DATA_setting = false;
    public static final Boolean devicdid_setting = false;

    /**
     * Two modes for token refresh, passed as ints 1 and 2.
     */
    public static final int REFERSHTOKEN_SSO = 1;
    public static final int REFERSHTOKEN_NOT_SSO = 2;

    // 订单状态
    public interface OrderStatus {
        int Status_Unconfirmed = 0;
        int Status_Created = 1;
        int Status_Canceled = 2;
        int Status_Invalid = 3;
        int Status_Returned = 4;
        int Status_Paid = 5;
        int Status_Delivered = 6;
        int Status_Completed = 7;
        int Status_DeliveredPartly = 8;
    }

    /**
     * Keys used to carry log details between screens, paired with the type values below.
     */
    public static final String LogKeyListId = "key_log_list_id";
    public static final String LogKeyListType = "key_log_list_type";
    public static final String LogKeyListIndex = "key_log_list_index";
    public static final String LogKeyResourceType = "key_log_list_resource_type";
    public static final String LogKeyResourceMsg = "key_log_list_resource_msg";

    /**
     * These list types equal LogResouceType.Category, Album and CategoryList, so the same number
     * means the same kind in both places.
     */
    public static final int LogListTypeCategory = 3;
    public static final int LogListTypeAlbum = 4;
    public static final int LogListTypeCategoryList = 1004;

    //0-首页菜单 1-商品 2-广告 3-分类 4-专题 8-直播 11-第三方应用
    public interface LogResouceType {
        int Goods = 1;
        int Search = 1000;
        int HomeMenu = 0;
        int AD = 2;
        int Category = 3;
        int Album = 4;
        int Live = 8;
        int Privilege = 5;
        int ThirdApp = 11;
        int CategoryList = 1004;
        int Collect = 1003;
        int OrderGoodsList = 1001;
        int ShoppingCart = 1002;
        int MyOrders = 1005;
        int Address = 1006;
        int InnerApp = 15;
        int H5 = 16;
        int Notice = 13;

    }

}
