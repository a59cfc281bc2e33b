/*
 * Shared keys, app package names, a task name and the user-facing messages that the payment code
 * uses for errors and outcomes.
 */
package com.zalmevik.hiphone.shopping.util;

public class PayConst {

    /**
     * Keys for payment parameters passed between components; their spelling must match wherever
     * they are read.
     */
    public static final String APPKEY = "appkey";
    public static final String SECRET = "secret";
    public static final String CHANNELKEY = "channelkey";
    public static final String GOODSKEY = "goodsKey";
    public static final String BUILDDATE = "builddate";
    public static final String EXTRA = "extra";
    /**
     * Package names of the two wallet apps that payments are made through.
     */
    public static final String PKGNAME_ALI = "com.eg.android.AlipayGphone";
    public static final String PKGNAME_WX = "com.tencent.mm";
    /**
     * Name for the task that uploads trade information.
     */
    public static final String TASK_ULOADTRADEINFO = "UploadTradeInfo";

    /**
     * Texts shown to the user for payment failures, pending or successful results, missing wallet
     * apps, cash on delivery and order submission.
     */
    public static final String UNITE_ERROE_PLATFORM = "没有可用的支付方式";
    public static final String UNITE_ERROE_PARAM = "商品参数异常";
    public static final String UNITE_ERROE_PRICE = "商品价格异常";
    public static final String UNITE_ERROE_TRADENUM = "商品订单号超长";
    public static final String UNITE_ERROE_USER = "收款账户异常";
    public static final String UNITE_ERROE_NONET = "网络连接异常";
    public static final String UNITE_ERROE_SIGNFAIL = "该应用无支付权限";
    public static final String UNITE_ERROE_SIGNONFAIL = "认证失败，请稍后再试";
    public static final String UNITE_ERROE_NODATA = "服务器无数据返回";
    public static final String UNITE_ERROE_INSTANCEOF = "服务器返回异常";
    public static final String UNITE_ERROE_NO_APP = "请下载支付钱包";
    public static final String UNITE_PAY_SUCCESS = "支付成功";
    public static final String UNITE_PAY_PENDING = "支付结果确认中...";
    public static final String UNITE_PAY_ERROR = "支付失败";
    public static final String UNITE_PAY_NO_WX = "未安装微信客户端，请下载安装";
    public static final String UNITE_PAY_NO_ALI = "未安装支付宝钱包，请下载安装";
    public static final String UNITE_PAY_CASHONDELIVERY = "货到付款";
    public static final String UNITE_PAY_COMMIT_ORDER_SUCCESS = "提交订单成功";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Default error code for a network failure, kept as a string like DEFAULT_ERROR_CODE in the
     * login utility.
     */
    public static final String DEFAULT_NETWORK_ERROR = "-11";// 网络异常
}
