/*
 * Wraps one shared HiShopService behind a lazily created object, so every shopping request goes
 * through a single entry point. The requests cover menus, goods, cart, collections, orders,
 * returns, coupons, lucky draws, addresses and trade info. getInstance builds the object and its
 * service from a HiShopInfo on the first call, and rebuilds the service on each later call, so the
 * most recent info applies to every holder of the instance. Each request method first returns null
 * if there is no service. When Const.DATA_setting is true, it reads the classpath resource
 * ChildLock.xml through inputStream2String and parses it with the matching HiShopServiceParser
 * method; otherwise it forwards to the service. Most parser failures are printed and leave the
 * result null.
 */
package com.zalmevik.hiphone.shopping.dao;

import com.zalmevik.hiphone.shopping.util.Const;
import com.zalmevik.hiphone.shopping.util.HiPhoneShoppingLog;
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
import com.zalmevik.shopping.sdk.bean.StartupPicturesReply;
import com.zalmevik.shopping.sdk.bean.TemporderstatusReply;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.zalmevik.shopping.sdk.bean.TopicContentReply;
import com.zalmevik.shopping.sdk.bean.UploadTradeInfoResult;
import com.zalmevik.shopping.sdk.factory.HiShopServiceFactory;
import com.zalmevik.shopping.sdk.parser.HiShopServiceParser;
import com.zalmevik.shopping.sdk.service.HiShopService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Every request method follows the same steps and shares only mHiShopService. A null return can
 * mean there was no service, a caught parser exception, or a null produced by the service or
 * parser itself, so callers must check for null.
 */
public class HiPhoneShoppingDao {

    /**
     * This is the log tag for every HiPhoneShoppingLog call in this class. Its text is not the
     * class name, so log filters must match the string exactly as written here.
     */
    public static final String TAG = "HiTVShoppingDao";
    /**
     * The one shared instance is created in getInstance and never reset in this class, so all
     * callers get the same object and the same service field.
     */
    private static HiPhoneShoppingDao instance;
    /**
     * Every request method delegates to this service, and refresh replaces it outright. While it
     * is null, every request returns null before the DATA_setting branch is reached.
     */
    private HiShopService mHiShopService;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private HiPhoneShoppingDao() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the object exists, and the inner
     * test stops two threads that both saw null from each building one. Only the creating call
     * builds the service inside the lock. Every later call takes the else branch and rebuilds the
     * service from the info it passes, so handing in a different HiShopInfo changes the service
     * for all existing holders.
     */
    public static HiPhoneShoppingDao getInstance(HiShopInfo mHiShopInfo) {
        if (instance == null) {
            synchronized (HiPhoneShoppingDao.class) {
                if (instance == null) {
                    instance = new HiPhoneShoppingDao();
                    // The service is set right after construction, still inside the lock, using
                    // the same factory call that refresh makes.
                    instance.mHiShopService = HiShopServiceFactory.getHisensePayService(mHiShopInfo);
                }
            }
        } else {
            // This runs outside the lock on each call after creation, so the service is rebuilt
            // even when the same info is passed again.
            instance.refresh(mHiShopInfo);
        }
        return instance;
    }

    /**
     * Swaps in a service newly built from the given info, and the previous service reference is
     * dropped. It can be called directly to switch info without going through getInstance.
     */
    public void refresh(HiShopInfo mHiShopInfo) {
        mHiShopService = HiShopServiceFactory.getHisensePayService(mHiShopInfo);
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, because readLine strips
     * line terminators. For example, a resource holding "ab\ncd" comes back as "abcd". Only the
     * request methods below call it.
     */
    String inputStream2String(InputStream in) {
        // Decodes with the platform default charset. If the resource is absent,
        // getResourceAsStream yields null and the InputStreamReader constructor throws
        // NullPointerException, which neither this method nor its callers catch.
        BufferedReader mBReader = new BufferedReader(new InputStreamReader(in));
        StringBuffer sb = new StringBuffer();
        String line = null;
        try {
            // The loop ends when readLine returns null at end of stream. An empty resource gives
            // an empty string.
            while ((line = mBReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // A read failure is only printed. The text gathered so far is still returned, so a
            // parser can receive a partial document.
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped resource stream. The callers
                // never close that stream themselves, so this close is the only one.
                mBReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Fetches the menu list; this is the pattern every method below repeats. The params map
     * reaches only the service. The local path ignores it and parses the fixed resource instead.
     */
    public MenuListReply getMenulist(HashMap<String, String> params) {
        MenuListReply result = null;
        // Checked before the DATA_setting branch, so even the local-resource path needs a service
        // to exist.
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        // Const.DATA_setting is read on every call. When it is true, no service method is invoked
        // at all.
        if (Const.DATA_setting) {
            // Every request method reads this same resource name, so each one hands the same text
            // to its own parser. The resource is read again from the classpath on every call;
            // nothing is cached.
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            // Logs the whole resource text at debug level on each call.
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                // If getMenuListParser throws IOException, the trace is printed and result stays
                // null.
                result = HiShopServiceParser.getMenuListParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The service reply is returned unchanged, null included.
            result = mHiShopService.getMenulist(params);
        }
        return result;
    }

    /**
     * Fetches the address list. It uses getAddressInfoListParser on the local path and forwards
     * params unchanged to the service's getAddressInfoList.
     */
    public AddressInfoListReply getAddressInfoList(HashMap<String, String> params) {
        AddressInfoListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getAddressInfoListParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getAddressInfoList(params);
        }
        return result;
    }


    /**
     * Fetches menu content. An IOException from getMenuContentParser is printed and yields null,
     * while the service path passes params through.
     */
    public MenuContentReply getMenuContent(HashMap<String, String> params) {
        MenuContentReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getMenuContentParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getMenuContent(params);
        }
        return result;
    }


    /**
     * Fetches topic content. Locally it uses getTopicContentParser; remotely it calls the
     * service's getTopiccontent with the caller's map.
     */
    public TopicContentReply getTopiccontent(HashMap<String, String> params) {
        TopicContentReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getTopicContentParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getTopiccontent(params);
        }
        return result;
    }

    /**
     * Fetches category content through getCategoryContentParser or the service's
     * getCategoryContent, with params used only on the service path.
     */
    public CategoryContentReply getCategoryContent(HashMap<String, String> params) {
        CategoryContentReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getCategoryContentParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getCategoryContent(params);
        }
        return result;
    }

    /**
     * Returns the same CategoryContentReply type as getCategoryContent. It uses
     * getCategoryListReplyParser locally and the service's getCategoryListReply remotely.
     */
    public CategoryContentReply getCategoryList(HashMap<String, String> params) {
        CategoryContentReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getCategoryListReplyParser(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getCategoryListReply(params);
        }
        return result;
    }

    /**
     * Fetches goods detail. The service receives params, while the local path returns whatever
     * getGoodDetailParser builds from the resource.
     */
    public GoodDetailInfo getGoodDetail(HashMap<String, String> params) {
        GoodDetailInfo result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getGoodDetailParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getGoodDetail(params);
        }
        return result;
    }


    /**
     * The params map is never used: the service's getCollection takes no arguments, so nothing the
     * caller puts in the map reaches either path.
     */
    public CollectionListReply getCollection(HashMap<String, String> params) {
        CollectionListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getCollectionParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getCollection();
        }
        return result;
    }

    /**
     * Submits a collection change with the caller's params. Like the cart commits below, it
     * returns the generic ThemeBaseReply, so callers read the outcome from that shared type.
     */
    public ThemeBaseReply commitCollcetion(HashMap<String, String> params) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.commitCollcetionParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.commitCollcetion(params);
        }
        return result;
    }

    /**
     * Adds to the cart by forwarding params to commitCart. Locally, commitCartParser builds the
     * reply and nothing is submitted.
     */
    public ThemeBaseReply commitCart(HashMap<String, String> params) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.commitCartParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.commitCart(params);
        }
        return result;
    }

    /**
     * Updates the cart by forwarding params to commitCartUpdate. Locally, commitCartUpdateParser
     * builds the reply from the resource.
     */
    public ThemeBaseReply commitCartUpdate(HashMap<String, String> params) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.commitCartUpdateParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.commitCartUpdate(params);
        }
        return result;
    }

    /**
     * Takes no arguments and calls the service's mergeCart. It is the only cart operation in this
     * class without a params map.
     */
    public ThemeBaseReply MergeCart() {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.mergeCartParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.mergeCart();
        }
        return result;
    }

    /**
     * Fetches cart contents. Locally it uses getCartlistContentParser, whose name as written
     * differs in case from this method's name.
     */
    public CartListReply getCartListContent(HashMap<String, String> params) {
        CartListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getCartlistContentParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getCartListContent(params);
        }
        return result;
    }

    /**
     * Places an order. On the local path no service call is made, so the returned CommitOrderReply
     * is whatever commitOrderParser builds from the resource.
     */
    public CommitOrderReply commitOrder(HashMap<String, String> params) {
        CommitOrderReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.commitOrderParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.commitOrder(params);
        }
        return result;
    }

    /**
     * Fetches the order list as an OrderInfoListReply through getOrderQueryParser or the service's
     * getOrderQuery.
     */
    public OrderInfoListReply getOrderQuery(HashMap<String, String> params) {
        OrderInfoListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getOrderQueryParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getOrderQuery(params);
        }
        return result;
    }

    /**
     * The names differ by path: the parser method is getOrderInfoDetail, while the service method
     * is getOrderInfo. Both produce an OrderInfoReply.
     */
    public OrderInfoReply getOrderInfoDetail(HashMap<String, String> params) {
        OrderInfoReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getOrderInfoDetail(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getOrderInfo(params);
        }
        return result;
    }

    /**
     * Deletes an order by forwarding params to the service's deleteOrder. Locally,
     * deleteOrderParser supplies the ThemeBaseReply.
     */
    public ThemeBaseReply deleteOrder(HashMap<String, String> params) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.deleteOrderParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.deleteOrder(params);
        }
        return result;
    }

    /**
     * Fetches logistics status for an order as an OrderLogisticsInfoReply. Params are used only on
     * the service path.
     */
    public OrderLogisticsInfoReply getOrderLogisticsStatus(HashMap<String, String> params) {
        OrderLogisticsInfoReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getOrderLogisticsStatusParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getOrderLogisticsStatus(params);
        }
        return result;
    }


    /**
     * Requests a return by forwarding params to returnGood. The local path parses the resource
     * with returnGoodParser.
     */
    public ThemeBaseReply returnGood(HashMap<String, String> params) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.returnGoodParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.returnGood(params);
        }
        return result;
    }

    /**
     * Fetches return status as a ReturnGoodStatusReply through getReturnGoodStatusParser or the
     * service's getReturnGoodStatus.
     */
    public ReturnGoodStatusReply getReturnGoodStatus(HashMap<String, String> params) {
        ReturnGoodStatusReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getReturnGoodStatusParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getReturnGoodStatus(params);
        }
        return result;
    }

    /**
     * Submits a goods score by forwarding params to goodScore. Locally, goodScoreParser builds the
     * ThemeBaseReply.
     */
    public ThemeBaseReply goodScore(HashMap<String, String> params) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.goodScoreParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.goodScore(params);
        }
        return result;
    }

    /**
     * Accepts params, but the service's getKeywords takes none, so the map is unused on both
     * paths.
     */
    public KeyWordReply getKeywords(HashMap<String, String> params) {
        KeyWordReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getKeywordsParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getKeywords();
        }
        return result;

    }

    /**
     * Searches goods by forwarding params to goodSearch. Locally, goodSearchParser builds the
     * reply and the search terms in params are ignored.
     */
    public GoodSearchReply goodSearch(HashMap<String, String> params) {
        GoodSearchReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.goodSearchParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.goodSearch(params);
        }
        return result;

    }

    /**
     * Fetches filter conditions as a FilterConditionReply. Its companion getFilterList below
     * returns a FilterListReply from a separate parser and service method.
     */
    public FilterConditionReply getFilterCondition(HashMap<String, String> params) {
        FilterConditionReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getFilterConditionParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getFilterCondition(params);
        }
        return result;
    }

    /**
     * Fetches the filtered list. Params reach the service's getFilterList only; the local path
     * uses getFilterListParser.
     */
    public FilterListReply getFilterList(HashMap<String, String> params) {
        FilterListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getFilterListParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getFilterList(params);
        }
        return result;
    }

    /**
     * Accepts params but calls the service's getOrderNum with no arguments, so the map is unused
     * on both paths.
     */
    public OrderNumReply getOrderNum(HashMap<String, String> params) {
        OrderNumReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getOrderNumParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getOrderNum();
        }
        return result;
    }

    /**
     * Unlike the other count methods here, this one forwards params to the service's getCartNum.
     */
    public CartNumReply getCartNum(HashMap<String, String> params) {
        CartNumReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getCartNumParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getCartNum(params);
        }
        return result;
    }

    /**
     * Params are unused: the service's getCollectionNum takes no arguments. Locally, the parser
     * used is getCollectionsNumParser.
     */
    public CollectionNumReply getCollectionNum(HashMap<String, String> params) {
        CollectionNumReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getCollectionsNumParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getCollectionNum();
        }

        return result;
    }

    /**
     * Params are unused, because the service's getCouponNum takes no arguments.
     */
    public CouponNumReply getCouponNum(HashMap<String, String> params) {
        CouponNumReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getCouponNumParser(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getCouponNum();
        }

        return result;
    }

    /**
     * Queries temporary order status. Locally it uses queryTempOrderStatusParser; remotely it
     * calls the service's querytemporderstatus with params.
     */
    public TemporderstatusReply queryTempOrderStatus(HashMap<String, String> params) {
        TemporderstatusReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.queryTempOrderStatusParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.querytemporderstatus(params);
        }

        return result;
    }

    /**
     * Params are unused, because the service's getEcommerceList takes no arguments. Both paths
     * return an EcommerceListReply.
     */
    public EcommerceListReply getEcommerceList(HashMap<String, String> params) {
        EcommerceListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getEcommerceListReplyParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getEcommerceList();
        }
        return result;
    }

    /**
     * Claims a coupon by forwarding params to receiveCoupon. Locally, receiveCouponParser builds
     * the ThemeBaseReply.
     */
    public ThemeBaseReply receiveCoupon(HashMap<String, String> params) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.receiveCouponParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.receiveCoupon(params);
        }
        return result;
    }

    /**
     * Takes no arguments, and calls the service's register or registerParser on the resource.
     */
    public ThemeBaseReply register() {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.registerParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.register();
        }
        return result;
    }

    /**
     * Takes no arguments and returns a DiscountDescReply. Any exception from
     * getDiscountRulesDesc's parser is caught and yields null.
     */
    public DiscountDescReply getDiscountRulesDesc() {
        DiscountDescReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getDiscountDescParser(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getDiscountRulesDesc();
        }
        return result;
    }

    /**
     * Takes no arguments and returns a CouponListReply through getCouponListParser or the
     * service's getCouponList. Any parser exception yields null.
     */
    public CouponListReply getCouponList() {
        CouponListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getCouponListParser(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getCouponList();
        }
        return result;
    }

    /**
     * On the local path the resource is parsed by orderCancleParser, while the service path calls
     * orderComplete with the caller's map.
     */
    public ThemeBaseReply orderComplete(HashMap<String, String> hashMap) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.orderCancleParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.orderComplete(hashMap);
        }
        return result;
    }

    /**
     * Fetches startup pictures. The service method is getStartupPictures and the local parser is
     * getStartUpPicsParser; any exception from the parser is caught.
     */
    public StartupPicturesReply getStartPagerPics(HashMap<String, String> hashMap) {
        StartupPicturesReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getStartUpPicsParser(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getStartupPictures(hashMap);
        }
        return result;
    }

    /**
     * Fetches lucky-draw status as a LuckyDrawStatusInfo. The local parser is
     * getLucyDrawStatusParser, spelled as written.
     */
    public LuckyDrawStatusInfo getLuckyDrawStatus(HashMap<String, String> hashMap) {
        LuckyDrawStatusInfo result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getLucyDrawStatusParser(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getLuckyDrawStatus(hashMap);
        }
        return result;
    }

    /**
     * Fetches the lucky-draw goods list through getLuckyDrawGoodsListReplyParser or the service's
     * getLuckyDrawGoodsListReply. Any parser exception yields null.
     */
    public LuckyDrawGoodsListReply getLuckyDrawGoodsListReply(HashMap<String, String> hashMap) {
        LuckyDrawGoodsListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getLuckyDrawGoodsListReplyParser(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getLuckyDrawGoodsListReply(hashMap);
        }
        return result;
    }

    /**
     * Fetches the lucky-draw name list as a LuckyDrawNameListReply, with hashMap forwarded only on
     * the service path.
     */
    public LuckyDrawNameListReply getLuckyDrawNameList(HashMap<String, String> hashMap) {
        LuckyDrawNameListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getLuckyDrawNameListReplyParser(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getLuckyDrawNameList(hashMap);
        }
        return result;
    }

    /**
     * Fetches a lucky-draw result. Locally it uses getLuckyDrawResultInfoParser; remotely it calls
     * the service's getLuckyDrawResultInfo with hashMap.
     */
    public LuckyDrawResultInfo getLuckyDrawResultInfo(HashMap<String, String> hashMap) {
        LuckyDrawResultInfo result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getLuckyDrawResultInfoParser(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getLuckyDrawResultInfo(hashMap);
        }
        return result;
    }

    /**
     * Returns the same MenuListReply type as getMenulist but uses getNavigationMenuListParser and
     * the service's getNavigationMenuList.
     */
    public MenuListReply getNavigationMenuList(HashMap<String, String> params) {
        MenuListReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            try {
                result = HiShopServiceParser.getNavigationMenuListParser(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = mHiShopService.getNavigationMenuList(params);
        }
        return result;
    }


    /**
     * There is no try block here: addNewAddressParser declares no checked exception, so a runtime
     * failure while parsing reaches the caller instead of yielding null.
     */
    public ThemeBaseReply addAddress(HashMap<String, String> hashMap) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            // A null from the parser is returned as is, just like a null from the service.
            result = HiShopServiceParser.addNewAddressParser(json);
        } else {
            result = mHiShopService.addNewAddress(hashMap);
        }
        return result;
    }

    /**
     * Edits an address. The service method is spelled modityAddress, and the local path uses
     * modifyAddressParser without any exception handling.
     */
    public ThemeBaseReply modifyAddress(HashMap<String, String> hashMap) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            result = HiShopServiceParser.modifyAddressParser(json);
        } else {
            result = mHiShopService.modityAddress(hashMap);
        }
        return result;
    }

    /**
     * Deletes an address by forwarding hashMap to deleteAddress. Locally, deleteAddressParser runs
     * with no try block, so its runtime failures propagate.
     */
    public ThemeBaseReply deleteAddress(HashMap<String, String> hashMap) {
        ThemeBaseReply result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            result = HiShopServiceParser.deleteAddressParser(json);
        } else {
            result = mHiShopService.deleteAddress(hashMap);
        }
        return result;
    }

    /**
     * This is the only method returning UploadTradeInfoResult. Like the address methods, it has no
     * exception handling around its parser.
     */
    public UploadTradeInfoResult updateTradeInfo(HashMap<String, String> hashMap) {
        UploadTradeInfoResult result = null;
        if (mHiShopService == null) {
            HiPhoneShoppingLog.e(TAG, "mHisensePayService is null, return");
            return result;
        }
        if (Const.DATA_setting) {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("ChildLock.xml");
            String json = inputStream2String(inputStream);
            HiPhoneShoppingLog.d(TAG, "json == " + json);
            // Any runtime exception from updateTradeInfoParser propagates, so a caller cannot rely
            // on null as the only failure signal here.
            result = HiShopServiceParser.updateTradeInfoParser(json);
        } else {
            result = mHiShopService.updateTradeInfo(hashMap);
        }
        return result;
    }

}
