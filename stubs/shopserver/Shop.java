/*
 * Part of the stand-in for the shop server (api.shop.example): the per-user endpoints (collections, cart,
 * temporary and formal orders, trade info, logistics, returns, scores, registration, coupons, lucky draw,
 * and the cam/user address book), working on ShopState.
 */
package shopserver;

import shopserver.Catalogue.Rec;
import shopserver.ShopServer.ApiError;
import shopserver.ShopServer.Req;
import shopserver.ShopState.CartLine;
import shopserver.ShopState.Order;
import shopserver.ShopState.OrderGood;
import shopserver.ShopState.Return;
import shopserver.ShopState.SubOrder;
import shopserver.ShopState.TempOrder;
import shopserver.ShopState.User;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static shopserver.Json.obj;
import static shopserver.ShopServer.pic;
import static shopserver.ShopServer.picMd5;

class Shop {
    /** Key of the AES field encryption of uploadpayinfo's platFormAccessUrl (AES/ECB/PKCS5Padding, Base64). */
    static final String PAY_KEY = "ShopPayInfo2016!";
    static final String[] ADDRESS_FIELDS = {"addressId", "aliasName", "contactName", "addressDefault", "country",
        "province", "city", "district", "subDistrict", "addressDetail", "mobilePhone", "telephone", "areaCode"};

    private final ShopServer server;
    private final Catalogue cat;
    private final ShopState state;
    private final Portal portal;

    Shop(ShopServer server) {
        this.server = server;
        this.cat = server.cat;
        this.state = server.state;
        this.portal = new Portal(server);
    }

    void register(Map<String, ShopServer.Endpoint> e) {
        e.put("shoppingportal/collection", this::collection);
        e.put("shoppingportal/collectionnums", r -> obj("goodsNum", r.user().collections.size()));
        e.put("shoporder/collect/commitcollection", this::commitCollection);
        e.put("shoppingportal/getcartcontent", this::cartContent);
        e.put("shoppingportal/cartnums", r -> obj("goodsNum", count(r.user().cart(r.i("userFlag")))));
        e.put("shoporder/cart/commitcart", this::commitCart);
        e.put("shoporder/cart/commitcartupdate", this::commitCartUpdate);
        e.put("shoporder/cart/mergecart", this::mergeCart);
        e.put("shoporder/tmporder/committemporder", this::commitTempOrder);
        e.put("shoporder/tmporder/querytemporderstatus", this::tempOrderStatus);
        e.put("shoporder/order/uploadpayinfo", this::uploadPayInfo);
        e.put("shoppingportal/ordernums", r -> obj("orderNum", orders(r.user(), r).size()));
        e.put("shoppingportal/orderlist", this::orderList);
        e.put("shoppingportal/orderinfo", this::orderInfo);
        e.put("shoppingportal/logistics", this::logistics);
        e.put("shoporder/order/deleteorder", this::deleteOrder);
        e.put("shoporder/order/ordercomplete", this::orderComplete);
        e.put("shoporder/returns", this::returnGood);
        e.put("shoppingportal/returnstatus", this::returnStatus);
        e.put("shoppingportal/score", this::score);
        e.put("shoppingportal/register", this::registerUser);
        e.put("shoppingportal/coupon", this::couponList);
        e.put("shoppingportal/couponnums", this::couponNum);
        e.put("shoporder/coupon/getcoupon", this::receiveCoupon);
        e.put("shoppinglucky/luckydrawstatus", this::luckyStatus);
        e.put("shoppinglucky/luckydrawnamelist", this::luckyNames);
        e.put("shoppinglucky/luckydrawchest", r -> obj("luckyDrawGoods", obj("goodsList", r.user().chest)));
        e.put("shoppinglucky/luckydraw", this::luckyDraw);
        e.put("cam/user/get_customer_address_list", this::addressList);
        e.put("cam/user/add_customer_address", this::addAddress);
        e.put("cam/user/modify_customer_address", this::modifyAddress);
        e.put("cam/user/del_customer_address", this::deleteAddress);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- stock, sales, scores ----

    /** Stock left of a good (valueId 0) or of one of its attribute values (goodAttrValueId). */
    int stock(Rec g, long valueId) {
        String key = valueId == 0 ? "g" + g.s("id") : "v" + valueId;
        Integer left = state.stock.get(key);
        if (left != null) {
            return left;
        }
        int initial = valueId == 0 ? g.i("stock") : 0;
        for (Rec a : cat.where("attr", "good", g.s("id"))) {
            for (String[] v : cat.values(a)) {
                if (g.l("id") * 100 + Long.parseLong(v[0]) == valueId) {
                    initial = Integer.parseInt(v[2]);
                }
            }
        }
        state.stock.put(key, initial);
        return initial;
    }

    int sold(Rec g) {
        Integer n = state.sold.get(g.l("id"));
        return g.i("sold") + (n == null ? 0 : n);
    }

    /** The good's score: the rounded mean of buyers' scores, else the catalogue's. */
    int score(Rec g) {
        int sum = 0, n = 0;
        for (User u : allUsers()) {
            for (Map<String, Object> s : u.scores) {
                if (((Long) s.get("goodId")) == g.l("id")) {
                    sum += (Integer) s.get("score");
                    n++;
                }
            }
        }
        return n == 0 ? g.i("score") : Math.round((float) sum / n);
    }

    private List<User> allUsers() {
        return state.users();
    }

    /** A good's attribute (GOODATTR) for a goodAttrValueId, or null when the good has no such value. */
    Map<String, Object> goodAttr(Rec g, long valueId) {
        for (Rec a : cat.where("attr", "good", g.s("id"))) {
            for (String[] v : cat.values(a)) {
                long id = Long.parseLong(v[0]);
                if (g.l("id") * 100 + id == valueId) {
                    Rec def = cat.find("attrdef", "attrId", a.s("attrId"));
                    return obj("attrId", a.l("attrId"), "attrName", def == null ? "" : def.s("name"),
                            "attrType", a.i("type"), "attrValue", cat.valueName(a.l("attrId"), id),
                            "goodAttrValueId", valueId, "attrPrice", Double.parseDouble(v[1]));
                }
            }
        }
        return null;
    }

    private List<Object> goodAttrs(Rec g, List<Long> valueIds) {
        List<Object> out = new ArrayList<Object>();
        for (long v : valueIds) {
            out.add(goodAttr(g, v));
        }
        return out;
    }

    private double unitPrice(Rec g, List<Long> valueIds) {
        double p = Catalogue.price(g);
        for (long v : valueIds) {
            p += (Double) goodAttr(g, v).get("attrPrice");
        }
        return p;
    }

    private Rec good(long id) {
        Rec g = cat.good(id);
        if (g == null) {
            throw new ApiError(ShopServer.UNKNOWN_GOOD, "no good " + id);
        }
        return g;
    }

    /** The goodAttrValueIds of a posted goodAttrs list, checked against the good. */
    private List<Long> valueIds(Rec g, List<Object> attrs) {
        List<Long> out = new ArrayList<Long>();
        for (Object a : attrs) {
            long v = (long) Json.num(ShopServer.object(a), "goodAttrValueId");
            if (goodAttr(g, v) == null) {
                throw new ApiError(ShopServer.BAD_PARAM, "good " + g.s("id") + " has no attribute value " + v);
            }
            if (!out.contains(v)) {
                out.add(v);
            }
        }
        Collections.sort(out);
        return out;
    }

    // ---- collections ----

    private Object collection(Req r) {
        User u = r.user();
        List<Object> out = new ArrayList<Object>();
        for (Map.Entry<Long, Long> c : u.collections.entrySet()) {
            Map<String, Object> m = portal.goodItem(good(c.getKey()), out.size() + 1);
            m.put("addTime", c.getValue());
            out.add(m);
        }
        return obj("updateFlag", 1, "lastUpdateTime", now(), "count", out.size(), "collectionInfos", out);
    }

    private Object commitCollection(Req r) {
        User u = r.user();
        int mode = r.i("oprMode");
        List<Object> ids = ShopServer.array(r, "objectIds");
        if (ids.isEmpty() || (mode != 1 && mode != 2)) {
            throw new ApiError(ShopServer.BAD_PARAM, "objectIds empty or oprMode not 1 (add) / 2 (remove)");
        }
        for (Object o : ids) {
            long id = (long) (o instanceof Number ? ((Number) o).doubleValue() : o instanceof String
                    ? Double.parseDouble((String) o) : Json.num(o, "objectId") + Json.num(o, "id"));
            good(id);
            if (mode == 1) {
                if (!u.collections.containsKey(id)) {
                    u.collections.put(id, now());
                }
            } else {
                u.collections.remove(id);
            }
        }
        return obj();
    }

    // ---- cart ----

    private static int count(List<CartLine> cart) {
        int n = 0;
        for (CartLine l : cart) {
            n += l.number;
        }
        return n;
    }

    private long cartDate(List<CartLine> cart) {
        long d = 0;
        for (CartLine l : cart) {
            d = Math.max(d, l.lastUpdatedDate);
        }
        return d;
    }

    private Object cartContent(Req r) {
        List<CartLine> cart = r.user().cart(r.i("userFlag"));
        List<Object> out = new ArrayList<Object>();
        for (CartLine l : Portal.page(cart, r)) {
            Rec g = good(l.goodId);
            Map<String, Object> m = portal.goodItem(g, out.size() + 1);
            // the cart adds the attribute prices to mobilePrice itself (CartFragment, ShoppingCartAdapter);
            // promotePrice is what it posts back as the unit price of an order
            m.put("promotePrice", unitPrice(g, l.valueIds));
            m.put("mobilePrice", Catalogue.price(g));
            m.put("cartNum", l.number);
            m.put("cartId", l.cartId);
            m.put("lastUpdatedDate", l.lastUpdatedDate);
            m.put("goodAttrs", goodAttrs(g, l.valueIds));
            out.add(m);
        }
        return obj("count", cart.size(), "lastUpdatedDate", cartDate(cart), "contentInfos", out);
    }

    /** A checked cart line from a posted CartGoodInfo. */
    private CartLine line(Object info) {
        Map<?, ?> m = ShopServer.object(info);
        Rec g = good((long) Json.num(m, "goodId"));
        CartLine l = new CartLine();
        l.goodId = g.l("id");
        l.number = (int) Json.num(m, "number");
        l.valueIds = valueIds(g, Json.list(m, "goodAttrs"));
        l.lastUpdatedDate = System.currentTimeMillis();
        return l;
    }

    private CartLine same(List<CartLine> cart, CartLine l) {
        for (CartLine c : cart) {
            if (c.goodId == l.goodId && c.valueIds.equals(l.valueIds)) {
                return c;
            }
        }
        return null;
    }

    private void checkStock(CartLine l) {
        Rec g = good(l.goodId);
        int left = stock(g, 0);
        for (long v : l.valueIds) {
            left = Math.min(left, stock(g, v));
        }
        if (l.number > left) {
            throw new ApiError(ShopServer.NO_STOCK, g.s("name") + ": only " + left + " left");
        }
    }

    /** Replaces the whole cart by the posted goods (goods left out are removed). */
    private Object commitCart(Req r) {
        List<CartLine> cart = r.user().cart(r.i("userFlag"));
        List<CartLine> next = new ArrayList<CartLine>();
        for (Object o : ShopServer.array(r, "goodInfos")) {
            CartLine l = line(o);
            if (l.number < 1) {
                throw new ApiError(ShopServer.BAD_PARAM, "number must be at least 1");
            }
            checkStock(l);
            CartLine old = same(cart, l);
            l.cartId = old != null ? old.cartId : state.nextId();
            next.add(l);
        }
        cart.clear();
        cart.addAll(next);
        return obj();
    }

    /** Changes single cart lines: oprMode 1 adds the number, 2 sets it, 3 removes the line. */
    private Object commitCartUpdate(Req r) {
        List<CartLine> cart = r.user().cart(r.i("userFlag"));
        List<Object> infos = ShopServer.array(r, "goodInfos");
        if (infos.isEmpty()) {
            throw new ApiError(ShopServer.BAD_PARAM, "goodInfos empty");
        }
        for (Object o : infos) {
            CartLine l = line(o);
            int mode = (int) Json.num(o, "oprMode");
            CartLine old = same(cart, l);
            if (mode == 3) {
                if (old == null) {
                    throw new ApiError(ShopServer.BAD_PARAM, "good " + l.goodId + " is not in the cart");
                }
                cart.remove(old);
                continue;
            }
            if (l.number < 1 || (mode != 1 && mode != 2)) {
                throw new ApiError(ShopServer.BAD_PARAM, "number below 1 or oprMode not 1, 2 or 3");
            }
            if (mode == 1 && old != null) {
                l.number += old.number;
            }
            checkStock(l);
            if (old != null) {
                old.number = l.number;
                old.lastUpdatedDate = l.lastUpdatedDate;
            } else {
                l.cartId = state.nextId();
                cart.add(l);
            }
        }
        return obj();
    }

    /** Moves the anonymous cart (userFlag 1) into the signed-in cart (userFlag 0). */
    private Object mergeCart(Req r) {
        User u = r.user();
        List<CartLine> into = u.cart(0);
        for (CartLine l : u.cart(1)) {
            CartLine old = same(into, l);
            if (old != null) {
                old.number += l.number;
                old.lastUpdatedDate = System.currentTimeMillis();
            } else {
                into.add(l);
            }
        }
        u.cart(1).clear();
        return obj();
    }

    // ---- orders ----

    private Object commitTempOrder(Req r) {
        User u = r.user();
        // the goods of the posted sub-orders, grouped again by the provider the catalogue names
        Map<Long, SubOrder> subs = new LinkedHashMap<Long, SubOrder>();
        List<CartLine> lines = new ArrayList<CartLine>();
        for (Object so : ShopServer.array(r, "subOrders")) {
            for (Object og : Json.list(ShopServer.object(so), "orderedGoods")) {
                CartLine l = line(og);
                if (l.number < 1) {
                    throw new ApiError(ShopServer.BAD_PARAM, "number must be at least 1");
                }
                CartLine old = same(lines, l);
                if (old != null) {
                    old.number += l.number;
                } else {
                    lines.add(l);
                }
            }
        }
        if (lines.isEmpty()) {
            throw new ApiError(ShopServer.EMPTY_CART, "no goods to order");
        }
        for (CartLine l : lines) {
            checkStock(l);
        }
        Order o = new Order();
        o.orderId = state.nextId();
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        o.orderSn = day + String.format("%06d", o.orderId);
        o.tempOrderSn = "T" + o.orderSn;
        o.addTime = now();
        o.address = defaultAddress(u);
        for (CartLine l : lines) {
            Rec g = good(l.goodId);
            SubOrder s = subs.get(g.l("provider"));
            if (s == null) {
                s = new SubOrder();
                s.subOrderId = state.nextId();
                s.subOrderSn = o.orderSn + "-" + (subs.size() + 1);
                s.providerId = g.l("provider");
                subs.put(s.providerId, s);
            }
            OrderGood og = new OrderGood();
            og.orderGoodsId = state.nextId();
            og.goodId = l.goodId;
            og.name = g.s("name");
            og.number = l.number;
            og.valueIds = l.valueIds;
            og.price = unitPrice(g, l.valueIds);
            s.goods.add(og);
            take(g, l.valueIds, l.number);
            if (r.i("cartFlag") == 1) {
                CartLine inCart = same(u.cart(0), l);
                if (inCart != null) {
                    inCart.number -= l.number;
                    if (inCart.number <= 0) {
                        u.cart(0).remove(inCart);
                    }
                }
            }
        }
        for (SubOrder s : subs.values()) {
            Rec ship = shipping(s.providerId);
            s.shippingId = ship == null ? 0 : ship.l("id");
            s.shippingFee = ship == null || goodsAmount(s) >= ship.f("free") ? 0 : ship.f("fee");
            o.subOrders.add(s);
        }
        u.orders.add(o);
        TempOrder t = new TempOrder();
        t.tempOrderSn = o.tempOrderSn;
        t.status = "1";
        t.order = o;
        u.tempOrders.put(t.tempOrderSn, t);
        return obj("tempOrderSn", t.tempOrderSn, "orderProtocol", 1);
    }

    /** Takes goods from stock (or puts them back for a negative number). */
    private void take(Rec g, List<Long> valueIds, int n) {
        state.stock.put("g" + g.s("id"), stock(g, 0) - n);
        for (long v : valueIds) {
            state.stock.put("v" + v, stock(g, v) - n);
        }
        Integer s = state.sold.get(g.l("id"));
        state.sold.put(g.l("id"), (s == null ? 0 : s) + n);
    }

    private Rec shipping(long providerId) {
        Rec def = null;
        for (Rec s : cat.where("shipping", "provider", providerId)) {
            if (def == null || s.i("default") == 1) {
                def = s;
            }
        }
        return def;
    }

    private static double goodsAmount(SubOrder s) {
        double a = 0;
        for (OrderGood g : s.goods) {
            a += g.price * g.number;
        }
        return a;
    }

    private static double goodsAmount(Order o) {
        double a = 0;
        for (SubOrder s : o.subOrders) {
            a += goodsAmount(s);
        }
        return a;
    }

    private static double shippingFee(Order o) {
        double a = 0;
        for (SubOrder s : o.subOrders) {
            a += s.shippingFee;
        }
        return a;
    }

    private Map<String, String> defaultAddress(User u) {
        for (Map<String, String> a : u.addresses) {
            if ("1".equals(a.get("addressDefault"))) {
                return new LinkedHashMap<String, String>(a);
            }
        }
        return u.addresses.isEmpty() ? new LinkedHashMap<String, String>()
                : new LinkedHashMap<String, String>(u.addresses.get(0));
    }

    private Object tempOrderStatus(Req r) {
        TempOrder t = r.user().tempOrders.get(r.s("tempOrderSn"));
        if (t == null) {
            throw new ApiError(ShopServer.BAD_ORDER, "no temporary order " + r.s("tempOrderSn"));
        }
        return obj("status", t.order.deleted ? "2" : t.status);
    }

    /** The user's order by formal or temporary order number; an error reply when there is none. */
    private Order order(User u, String sn) {
        Order o = u.order(sn);
        TempOrder t = u.tempOrders.get(sn);
        if (o == null && t != null && !t.order.deleted) {
            o = t.order;
        }
        if (o == null) {
            throw new ApiError(ShopServer.BAD_ORDER, "no order " + sn);
        }
        return o;
    }

    private Order order(User u, long orderId) {
        Order o = u.order(orderId);
        if (o == null) {
            throw new ApiError(ShopServer.BAD_ORDER, "no order " + orderId);
        }
        return o;
    }

    /** The trade info a payment starts from; the payment itself stays unpaid here. */
    private Object uploadPayInfo(Req r) {
        User u = r.user();
        String sn = r.s("orderSn").isEmpty() ? r.s("tempOrderSn") : r.s("orderSn");
        Order o = null;
        if (!sn.isEmpty()) {
            o = order(u, sn);
        } else {
            for (Order x : u.orders) {
                if (!x.deleted && x.payStatus == 0 && x.status == 1) {
                    o = x;
                }
            }
        }
        if (o == null || o.status != 1) {
            throw new ApiError(ShopServer.BAD_ORDER, "no unpaid order " + sn);
        }
        String payInfoId = "P" + o.orderSn + state.nextId();
        String url = "http://" + ShopServer.HOST + "/pay?payInfoId=" + payInfoId + "&orderSn=" + o.orderSn
                + "&totalFee=" + (goodsAmount(o) + shippingFee(o));
        return obj("payInfoId", payInfoId, "platFormAccessUrl", aes(url));
    }

    static String aes(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PAY_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's orders, newest first, filtered by orderStatus (6 also holds 8) or afterMarket. */
    private List<Order> orders(User u, Req r) {
        List<Order> out = new ArrayList<Order>();
        for (Order o : u.orders) {
            if (o.deleted) {
                continue;
            }
            if (!r.s("orderStatus").isEmpty()) {
                int st = r.i("orderStatus");
                if (o.status != st && !(st == 6 && o.status == 8)) {
                    continue;
                }
            }
            if (r.i("afterMarket") == 1 && !hasReturn(u, o)) {
                continue;
            }
            out.add(0, o);
        }
        return out;
    }

    private boolean hasReturn(User u, Order o) {
        for (Return x : u.returns) {
            if (x.orderId == o.orderId) {
                return true;
            }
        }
        return false;
    }

    private Object orderList(Req r) {
        User u = r.user();
        List<Order> all = orders(u, r);
        List<Object> out = new ArrayList<Object>();
        for (Order o : Portal.page(all, r)) {
            OrderGood first = o.subOrders.get(0).goods.get(0);
            int n = 0;
            for (SubOrder s : o.subOrders) {
                for (OrderGood g : s.goods) {
                    n += g.number;
                }
            }
            out.add(obj("addTime", o.addTime, "confirmTime", o.confirmTime, "displayTitle", first.name,
                    "goodsAmount", goodsAmount(o), "goodsNumber", n, "integralMoney", 0, "orderAmount",
                    goodsAmount(o) + shippingFee(o), "orderId", o.orderId, "orderSn", o.orderSn, "orderStatus", o.status,
                    "payStatus", o.payStatus, "payTime", o.payTime, "codFlag", o.codFlag, "supportAfterMarket",
                    o.payStatus == 2 ? 1 : 0, "picture", pic(good(first.goodId).s("pic")), "invformat", 0,
                    "invPDFUnsignedUrl", "", "invViewUrl", "", "shippingFee", shippingFee(o)));
        }
        return obj("updateFlag", 1, "lastUpdateTime", now(), "count", all.size(), "orderBriefs", out);
    }

    private Map<String, Object> orderGood(OrderGood og, boolean shipped) {
        Rec g = good(og.goodId);
        return obj("orderGoodsId", og.orderGoodsId, "goodStatus", 0, "goodId", og.goodId, "name", og.name,
                "number", og.number, "goodsDiscountAmount", 0, "goodsShippingStatus", shipped ? 1 : 0, "price", og.price,
                "recommendPic", pic(g.s("pic")), "recommendPicMd5", picMd5(g.s("pic")), "videoUrl", g.s("video"),
                "canceledNumber", og.canceledNumber, "canceledStatus", og.canceledStatus,
                "canceledSuccessNumber", og.canceledStatus == 7 ? og.canceledNumber : 0, "isCashOnDelivery", g.i("cod"),
                "goodAttrs", goodAttrs(g, og.valueIds));
    }

    private Object orderInfo(Req r) {
        Order o = order(r.user(), r.s("orderSn"));
        Map<String, String> a = o.address;
        List<Object> all = new ArrayList<Object>(), subs = new ArrayList<Object>();
        for (SubOrder s : o.subOrders) {
            List<Object> goods = new ArrayList<Object>();
            for (OrderGood og : s.goods) {
                goods.add(orderGood(og, !s.mailNo.isEmpty()));
            }
            all.addAll(goods);
            subs.add(obj("providerId", s.providerId, "serviceNumber", "", "shippingFee", s.shippingFee,
                    "shippingId", s.shippingId, "subOrderId", s.subOrderId, "subOrderSn", s.subOrderSn,
                    "subOrderStatus", o.status, "subPayStatus", o.payStatus, "thirdOrderId", 0, "thirdOrderSn", "",
                    "integralMoney", 0, "goodsAmount", goodsAmount(s), "orderAmount", goodsAmount(s) + s.shippingFee,
                    "subDiscountAmount", 0, "orderedGoods", goods, "couponInfos", new ArrayList<Object>()));
        }
        return obj("providerId", o.subOrders.get(0).providerId, "addressdetail", str(a, "addressDetail"),
                "addressId", str(a, "addressId").isEmpty() ? 0 : Long.parseLong(a.get("addressId")),
                "addTime", o.addTime, "aliasName", str(a, "aliasName"), "areaCode", str(a, "areaCode"),
                "city", str(a, "city"), "confirmTime", o.confirmTime, "contactName", str(a, "contactName"),
                "country", str(a, "country"), "description", "", "district", str(a, "district"),
                "goodsAmount", goodsAmount(o), "integralMoney", 0, "invpayee", "", "mobilephone", str(a, "mobilePhone"),
                "discountAmount", 0, "orderAmount", goodsAmount(o) + shippingFee(o), "orderId", o.orderId,
                "orderStatus", o.status, "orderSn", o.orderSn, "orderProtocol", 1, "payStatus", o.payStatus,
                "payTime", o.payTime, "province", str(a, "province"), "shippingFee", shippingFee(o),
                "subdistrict", str(a, "subDistrict"), "telephone", str(a, "telephone"), "addressInputFlag", 0,
                "codFlag", o.codFlag, "codGoodsAmount", 0, "orderGoods", all, "subOrderInfos", subs);
    }

    private static String str(Map<String, String> m, String k) {
        String v = m.get(k);
        return v == null ? "" : v;
    }

    private Object logistics(Req r) {
        Order o = order(r.user(), r.s("orderSn"));
        List<Object> out = new ArrayList<Object>();
        for (SubOrder s : o.subOrders) {
            if (s.mailNo.isEmpty()) {
                continue;
            }
            List<Object> steps = new ArrayList<Object>(), goods = new ArrayList<Object>();
            for (String[] st : s.steps) {
                steps.add(obj("reachAddress", st[0], "reachTime", st[1], "remark", st[2]));
            }
            for (OrderGood og : s.goods) {
                goods.add(orderGood(og, true));
            }
            Rec ship = shipping(s.providerId);
            out.add(obj("companyName", ship == null ? "" : ship.s("name"), "mailNo", s.mailNo,
                    "logisticsDetails", steps, "goodsLists", goods));
        }
        return obj("logisticsInfos", out);
    }

    /** Marks an order as paid on delivery (test hook). */
    void markCashOnDelivery(String orderSn) {
        for (User u : allUsers()) {
            Order o = u.order(orderSn);
            if (o != null) {
                o.codFlag = 1;
            }
        }
    }

    /** Moves an order on (test hook): 2 canceled puts the goods back, 5-8 mark it paid, 6-8 ship it. */
    void moveOrder(String orderSn, int status) {
        for (User u : allUsers()) {
            Order o = u.order(orderSn);
            if (o == null) {
                continue;
            }
            if (status == 2 && o.status != 2) {
                for (SubOrder s : o.subOrders) {
                    for (OrderGood og : s.goods) {
                        take(good(og.goodId), og.valueIds, -og.number);
                    }
                }
            }
            o.status = status;
            if (status >= 5 && status <= 8 && o.payStatus != 2) {
                o.payStatus = 2;
                o.payTime = now();
            }
            if (status >= 6 && status <= 8) {
                String city = str(o.address, "city");
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (SubOrder s : o.subOrders) {
                    if (s.mailNo.isEmpty()) {
                        s.mailNo = "MN" + s.subOrderSn.replace("-", "");
                        long t = System.currentTimeMillis();
                        s.steps.add(new String[] {"Warehouse", f.format(new Date(t - 7200000)), "Picked up"});
                        s.steps.add(new String[] {"Sorting centre", f.format(new Date(t - 3600000)), "In transit"});
                        s.steps.add(new String[] {city.isEmpty() ? "Local station" : city, f.format(new Date(t)),
                            "Out for delivery"});
                    }
                }
            }
            if (status == 7) {
                o.confirmTime = now();
            }
            return;
        }
        throw new IllegalArgumentException("no order " + orderSn);
    }

    private Object deleteOrder(Req r) {
        Order o = order(r.user(), r.l("orderId"));
        if (o.status == 5 || o.status == 6 || o.status == 8) {
            throw new ApiError(ShopServer.BAD_STATUS, "order " + o.orderSn + " is paid and under way");
        }
        if (o.status == 1) {
            moveOrder(o.orderSn, 2);
        }
        o.deleted = true;
        return obj();
    }

    private Object orderComplete(Req r) {
        Order o = order(r.user(), r.l("orderId"));
        if (o.status != 6 && o.status != 8) {
            throw new ApiError(ShopServer.BAD_STATUS, "order " + o.orderSn + " is not delivered");
        }
        moveOrder(o.orderSn, 7);
        return obj();
    }

    // ---- returns and scores ----

    private Object returnGood(Req r) {
        User u = r.user();
        for (Order o : u.orders) {
            for (SubOrder s : o.subOrders) {
                if (o.deleted || s.subOrderId != r.l("subOrderId")) {
                    continue;
                }
                if (o.payStatus != 2) {
                    throw new ApiError(ShopServer.BAD_STATUS, "order " + o.orderSn + " is not paid");
                }
                for (OrderGood og : s.goods) {
                    if (og.goodId != r.l("goodsId")) {
                        continue;
                    }
                    int n = r.i("returnNumber");
                    if (n < 1 || n > og.number - og.canceledNumber) {
                        throw new ApiError(ShopServer.BAD_PARAM, "returnNumber must be 1 to " + (og.number - og.canceledNumber));
                    }
                    Return x = new Return();
                    x.orderId = o.orderId;
                    x.subOrderId = s.subOrderId;
                    x.goodId = og.goodId;
                    x.number = n;
                    x.reasons = r.s("reasons");
                    u.returns.add(x);
                    og.canceledNumber += n;
                    og.canceledStatus = x.status;
                    return obj();
                }
                throw new ApiError(ShopServer.UNKNOWN_GOOD, "good " + r.s("goodsId") + " is not in " + s.subOrderSn);
            }
        }
        throw new ApiError(ShopServer.BAD_ORDER, "no sub-order " + r.s("subOrderId"));
    }

    private Object returnStatus(Req r) {
        Return found = null;
        for (Return x : r.user().returns) {
            if ((x.orderId == r.l("orderId") || x.subOrderId == r.l("orderId")) && x.goodId == r.l("goodId")) {
                found = x;
            }
        }
        if (found == null) {
            throw new ApiError(ShopServer.BAD_ORDER, "no return of good " + r.s("goodId") + " in order " + r.s("orderId"));
        }
        return obj("returnStatus", found.status);
    }

    private Object score(Req r) {
        User u = r.user();
        Order o = order(u, r.l("orderId"));
        int score = r.i("score");
        boolean bought = false;
        for (SubOrder s : o.subOrders) {
            for (OrderGood og : s.goods) {
                bought |= og.goodId == r.l("objectId");
            }
        }
        if (!bought) {
            throw new ApiError(ShopServer.UNKNOWN_GOOD, "good " + r.s("objectId") + " is not in order " + o.orderSn);
        }
        if (o.status < 6 || o.status > 8) {
            throw new ApiError(ShopServer.BAD_STATUS, "order " + o.orderSn + " is not delivered");
        }
        if (score < 1 || score > 5) {
            throw new ApiError(ShopServer.BAD_PARAM, "score must be 1 to 5");
        }
        for (Iterator<Map<String, Object>> it = u.scores.iterator(); it.hasNext(); ) {
            Map<String, Object> s = it.next();
            if (s.get("goodId").equals(r.l("objectId")) && s.get("orderId").equals(o.orderId)) {
                it.remove();
            }
        }
        u.scores.add(obj("goodId", r.l("objectId"), "orderId", o.orderId, "score", score, "remark", r.s("remark")));
        return obj();
    }

    private Object registerUser(Req r) {
        User u = r.user();
        if (!u.registered) {
            u.registered = true;
            u.registerTime = now();
        }
        return obj();
    }

    // ---- coupons ----

    private Rec coupon(long id) {
        Rec c = cat.find("coupon", "id", id);
        if (c == null) {
            throw new ApiError(ShopServer.UNKNOWN_ITEM, "no coupon " + id);
        }
        return c;
    }

    private Object couponList(Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Map.Entry<Long, int[]> e : r.user().coupons.entrySet()) {
            for (int i = 0; i < e.getValue()[0]; i++) {
                Map<String, Object> m = Portal.coupon(coupon(e.getKey()));
                m.put("usedFlag", i < e.getValue()[1] ? 1 : 0);
                out.add(m);
            }
        }
        return obj("couponInfos", out);
    }

    private Object couponNum(Req r) {
        int n = 0;
        for (int[] c : r.user().coupons.values()) {
            n += c[0] - c[1];
        }
        return obj("couponNum", n);
    }

    /** Gives the user one coupon; 220023 past the user's limit, 220024 when none are left. */
    void grant(User u, Rec c) {
        int[] got = u.coupons.get(c.l("id"));
        Integer all = state.granted.get(c.l("id"));
        if (got != null && got[0] >= c.i("limit")) {
            throw new ApiError("220023", "coupon limit reached");
        }
        if (all != null && all >= c.i("total")) {
            throw new ApiError("220024", "no coupon left");
        }
        if (c.l("end") != 0 && c.l("end") < now()) {
            throw new ApiError(ShopServer.BAD_STATUS, "coupon expired");
        }
        u.coupons.put(c.l("id"), new int[] {got == null ? 1 : got[0] + 1, got == null ? 0 : got[1]});
        state.granted.put(c.l("id"), all == null ? 1 : all + 1);
    }

    private Object receiveCoupon(Req r) {
        grant(r.user(), coupon(r.l("commonDiscountId")));
        return obj();
    }

    // ---- lucky draw ----

    private Rec lucky(String code) {
        Rec l = code.isEmpty() && !cat.all("lucky").isEmpty() ? cat.all("lucky").get(0) : cat.find("lucky", "code", code);
        if (l == null) {
            throw new ApiError(ShopServer.UNKNOWN_ITEM, "no lucky draw " + code);
        }
        return l;
    }

    private int drawsLeft(User u, Rec l) {
        Integer done = u.draws.get(l.l("id"));
        return l.i("count") - (done == null ? 0 : done);
    }

    private Object luckyStatus(Req r) {
        Rec l = lucky(r.s("luckyDrawCode"));
        return obj("luckyDrawCode", l.s("code"), "luckyDrawCount", drawsLeft(r.user(), l), "luckyDrawDesc", l.s("desc"),
                "luckyDrawId", l.l("id"), "luckyDrawName", l.s("name"), "luckyDrawPic", pic(l.s("pic")),
                "rulesDesc", l.s("rules"));
    }

    private Object luckyNames(Req r) {
        Rec l = lucky(r.s("luckyDrawCode"));
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> w : state.winners) {
            if (w.get("luckyDrawId").equals(l.l("id"))) {
                Map<String, Object> m = new LinkedHashMap<String, Object>(w);
                m.remove("luckyDrawId");
                out.add(0, m);
            }
        }
        for (Rec n : cat.where("luckyname", "lucky", l.s("id"))) {
            out.add(obj("loginName", n.s("loginName"), "mobilePhone", n.s("mobilePhone"), "prizeName", n.s("prizeName"),
                    "prizeType", n.i("prizeType"), "addDate", n.l("addDate"), "nickName", n.s("nickName")));
        }
        return obj("luckyDrawId", l.l("id"), "luckyDrawNameList", out);
    }

    /** Draws the next prize of the draw's list (prizes come round in turn); type 0 wins nothing. */
    private Object luckyDraw(Req r) {
        User u = r.user();
        Rec l = lucky(r.s("luckyDrawCode"));
        if (drawsLeft(u, l) <= 0) {
            throw new ApiError(ShopServer.BAD_STATUS, "no draws left");
        }
        Integer done = u.draws.get(l.l("id"));
        int n = done == null ? 0 : done;
        u.draws.put(l.l("id"), n + 1);
        List<Rec> prizes = cat.where("prize", "lucky", l.s("id"));
        Rec p = prizes.isEmpty() ? null : prizes.get(n % prizes.size());
        int type = p == null ? 0 : p.i("type");
        Map<String, Object> reply = obj("luckyDrawId", l.l("id"), "isLuckyDrawGet", type == 0 ? 0 : 1, "luckyDrawType", type);
        String prizeName = "";
        if (type == 1) {
            Rec g = good(p.l("goodId"));
            prizeName = g.s("name");
            reply.put("goodsPrize", obj("goodId", g.l("id"), "goodsName", g.s("name"), "goodsPicture", pic(g.s("pic"))));
            Map<String, String> a = defaultAddress(u);
            u.chest.add(obj("contactName", str(a, "contactName"), "namelistId", state.nextId(), "goodsName", g.s("name"),
                    "goodsPicture", pic(g.s("pic")), "mobilePhone", str(a, "mobilePhone"), "shippingDetail", "",
                    "isHaveRecive", 0, "luckyDrawId", l.l("id"), "goodsId", g.l("id"), "areaCode", str(a, "areaCode"),
                    "country", str(a, "country"), "province", str(a, "province"), "city", str(a, "city"),
                    "district", str(a, "district"), "subDistrict", str(a, "subDistrict"),
                    "addressDetail", str(a, "addressDetail")));
        } else if (type == 2) {
            Rec c = coupon(p.l("coupon"));
            prizeName = c.s("name");
            grant(u, c);
            reply.put("discountPrize", obj("account", c.f("account"), "discountDesc", c.s("desc"), "commonDiscountId",
                    c.l("id"), "discountName", c.s("name"), "endTime", c.l("end"), "startTime", c.l("start"),
                    "variety", c.i("variety"), "couponCode", c.s("code"), "provider", 0, "discountRange", c.i("range"),
                    "relatedAppStartInfo", "", "couponUseProductRange", "", "couponPicHorizontal", pic(c.s("pic")),
                    "couponPicVertical", pic(c.s("pic"))));
        } else if (type == 3) {
            prizeName = p.s("name");
            reply.put("knowledgePrize", obj("knowledgeContent", p.s("content"), "knowledgeName", p.s("name"),
                    "knowledgeType", p.i("ktype")));
        }
        if (type == 1 || type == 2) {
            Map<String, String> a = defaultAddress(u);
            state.winners.add(obj("luckyDrawId", l.l("id"), "loginName", "user" + u.customerId,
                    "mobilePhone", str(a, "mobilePhone"), "prizeName", prizeName, "prizeType", type, "addDate", now(),
                    "nickName", str(a, "contactName")));
        }
        return reply;
    }

    // ---- cam/user address book (XML) ----

    private Object addressList(Req r) {
        User u = r.user();
        StringBuilder b = new StringBuilder("<customerId>" + u.customerId + "</customerId><addressList>");
        for (Map<String, String> a : u.addresses) {
            b.append("<addressInfo>");
            for (String f : ADDRESS_FIELDS) {
                b.append('<').append(f).append('>').append(ShopServer.esc(str(a, f))).append("</").append(f).append('>');
            }
            b.append("</addressInfo>");
        }
        return b.append("</addressList>").toString();
    }

    private Map<String, String> address(User u, Req r) {
        for (Map<String, String> a : u.addresses) {
            if (a.get("addressId").equals(String.valueOf(r.l("addressId")))) {
                return a;
            }
        }
        throw new ApiError(ShopServer.UNKNOWN_ITEM, "no address " + r.s("addressId"));
    }

    /** Copies the posted address fields; contact, mobile phone (digits) and street are needed. */
    private void fill(Map<String, String> a, Req r) {
        for (String f : ADDRESS_FIELDS) {
            if (!f.equals("addressId") && r.params.containsKey(f)) {
                a.put(f, r.s(f).trim());
            }
        }
        if (str(a, "contactName").isEmpty() || !str(a, "mobilePhone").matches("\\+?[0-9 -]{5,20}")
                || str(a, "addressDetail").isEmpty()) {
            throw new ApiError(ShopServer.BAD_PARAM, "contactName, mobilePhone and addressDetail are needed");
        }
    }

    private void makeDefault(User u, Map<String, String> a) {
        for (Map<String, String> x : u.addresses) {
            x.put("addressDefault", x == a ? "1" : "0");
        }
    }

    private Object addAddress(Req r) {
        User u = r.user();
        Map<String, String> a = new LinkedHashMap<String, String>();
        fill(a, r);
        a.put("addressId", String.valueOf(state.nextId()));
        u.addresses.add(a);
        if (u.addresses.size() == 1 || "1".equals(a.get("addressDefault"))) {
            makeDefault(u, a);
        } else {
            a.put("addressDefault", "0");
        }
        return "";
    }

    private Object modifyAddress(Req r) {
        User u = r.user();
        Map<String, String> a = address(u, r);
        Map<String, String> next = new LinkedHashMap<String, String>(a);
        fill(next, r);
        boolean wasDefault = "1".equals(a.get("addressDefault"));
        a.putAll(next);
        if ("1".equals(a.get("addressDefault"))) {
            makeDefault(u, a);
        } else if (wasDefault) {
            a.put("addressDefault", "1");
        }
        return "";
    }

    private Object deleteAddress(Req r) {
        User u = r.user();
        Map<String, String> a = address(u, r);
        u.addresses.remove(a);
        if ("1".equals(a.get("addressDefault")) && !u.addresses.isEmpty()) {
            makeDefault(u, u.addresses.get(0));
        }
        return "";
    }
}
