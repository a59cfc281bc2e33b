/*
 * Holds the string keys for payment request and response fields, in one final class of constants.
 * Some values are snake_case and some camelCase, since each key is used exactly as spelled when a
 * map or JSON object is read or written. Of these, PayUtils reads only APPID, as the field "appid"
 * in the WeChat order JSON.
 */
package com.zalmevik.hiphone.shopping.util;

/**
 * 支付相关的参数
 */
public final class PayParams {

    public static final String SERVICE = "service";
    public static final String PAYINFOID = "payInfoId";
    public static final String LANGUAGEID = "languageId";
    public static final String SELLERID = "sellerId";
    public static final String TIMEZONE = "tmZone";
    public static final String TOKEN = "accessToken";
    public static final String APIVERSION = "version";
    public static final String TIMESTAMP = "timeStamp";
    public static final String DEVICETYPE = "deviceType";
    public static final String OSVERSION = "os_version";
    public static final String OSTYPE = "os_type";
    public static final String FORMAT = "format";
    public static final String SIGN = "sign";
    /**
     * The key name for an MD5 signing key. It is only the name of a parameter, not the key itself.
     */
    public static final String MD5KEY = "md5key";
    public static final String INPUT_CHARSET = "_input_charset";
    public static final String DEVICE_INFO = "device_info";
    public static final String NONCE_STR = "nonce_str";
    public static final String PRODUCTNAME = "productname";
    public static final String TOTALFEE = "totalFee";
    public static final String PAYMENTTYPE = "paymentType";
    public static final String OUTTRADENO = "outTradeNo";
    public static final String APPID = "appid";
    public static final String BODY = "body";
    public static final String PARTNER = "partner";
    public static final String SIGN_TYPE = "sign_type";
    public static final String MCH_ID = "mch_id";
    public static final String CARDNUMBER = "cardNumber";
    public static final String PAYPLATFORM = "payPlatform";
    public static final String INVOKESOURCE = "sourceType";
    public static final String THIRDAPPNAME = "thirdappName";
    public static final String PAYMODE = "payMode";
    public static final String PRICE = "price";
    public static final String THIRDAPPCALLBACK = "thirdAppCallBack";
    public static final String PACKAGENAME = "packageName";
    public static final String TRANSACTION_ID = "transaction_id";
    /**
     * Holds the same string as PAYPLATFORM, so a map keyed by either constant reads and writes the
     * same entry.
     */
    public static final String PLAYPLATFORM = "payPlatform";
    public static final String TRADENO = "tradeNo";
}
