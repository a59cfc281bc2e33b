/*
 * Part of the stand-in for the shop server (api.shop.example): what requests change, kept per user
 * (accessToken): cart, collections, temporary and formal orders, returns, scores, addresses, coupons,
 * lucky draws.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopState {

    /** One cart line: a good with its chosen attribute values. */
    public static class CartLine {
        long cartId;
        long goodId;
        int number;
        List<Long> valueIds = new ArrayList<Long>();
        long lastUpdatedDate;
    }

    /** One good in an order. */
    public static class OrderGood {
        long orderGoodsId;
        long goodId;
        String name;
        int number;
        double price;
        List<Long> valueIds = new ArrayList<Long>();
        int canceledNumber;
        int canceledStatus;
    }

    /** The part of an order one provider ships. */
    public static class SubOrder {
        long subOrderId;
        String subOrderSn;
        long providerId;
        long shippingId;
        double shippingFee;
        String mailNo = "";
        List<OrderGood> goods = new ArrayList<OrderGood>();
        List<String[]> steps = new ArrayList<String[]>();
    }

    /** A formal order made from a temporary order. */
    public static class Order {
        long orderId;
        String orderSn;
        String tempOrderSn;
        int status = 1;
        int payStatus;
        int codFlag;
        long addTime;
        long confirmTime;
        long payTime;
        Map<String, String> address;
        List<SubOrder> subOrders = new ArrayList<SubOrder>();
        boolean deleted;
    }

    /** A temporary order: the goods posted by committemporder, turned into a formal order. */
    public static class TempOrder {
        String tempOrderSn;
        String status;
        Order order;
    }

    /** A return request for goods of a sub-order. */
    public static class Return {
        long orderId;
        long subOrderId;
        long goodId;
        int number;
        String reasons;
        int status = 1;
    }

    /** Everything kept for one accessToken. */
    public static class User {
        final String token;
        final long customerId;
        boolean registered;
        long registerTime;
        /** Carts by userFlag: 0 signed-in, 1 anonymous. */
        final Map<Integer, List<CartLine>> carts = new LinkedHashMap<Integer, List<CartLine>>();
        final Map<Long, Long> collections = new LinkedHashMap<Long, Long>();
        final Map<String, TempOrder> tempOrders = new LinkedHashMap<String, TempOrder>();
        final List<Order> orders = new ArrayList<Order>();
        final List<Return> returns = new ArrayList<Return>();
        final List<Map<String, Object>> scores = new ArrayList<Map<String, Object>>();
        final List<Map<String, String>> addresses = new ArrayList<Map<String, String>>();
        /** Coupons received: coupon id to count received and count used. */
        final Map<Long, int[]> coupons = new LinkedHashMap<Long, int[]>();
        final Map<Long, Integer> draws = new LinkedHashMap<Long, Integer>();
        final List<Map<String, Object>> chest = new ArrayList<Map<String, Object>>();

        User(String token, long customerId) {
            this.token = token;
            this.customerId = customerId;
        }

        List<CartLine> cart(int userFlag) {
            List<CartLine> c = carts.get(userFlag);
            if (c == null) {
                c = new ArrayList<CartLine>();
                carts.put(userFlag, c);
            }
            return c;
        }

        Order order(String orderSn) {
            for (Order o : orders) {
                if (!o.deleted && o.orderSn.equals(orderSn)) {
                    return o;
                }
            }
            return null;
        }

        Order order(long orderId) {
            for (Order o : orders) {
                if (!o.deleted && o.orderId == orderId) {
                    return o;
                }
            }
            return null;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    /** Stock left by key "g" + goodId or "v" + goodAttrValueId; set from the catalogue on first use. */
    final Map<String, Integer> stock = new LinkedHashMap<String, Integer>();
    final Map<Long, Integer> sold = new LinkedHashMap<Long, Integer>();
    /** Coupons granted to all users, by coupon id. */
    final Map<Long, Integer> granted = new LinkedHashMap<Long, Integer>();
    /** Lucky-draw winners added at run time, by lucky draw id. */
    final List<Map<String, Object>> winners = new ArrayList<Map<String, Object>>();
    long nextId = 1;

    synchronized User user(String token) {
        User u = users.get(token);
        if (u == null) {
            u = new User(token, 10000 + users.size() + 1);
            users.put(token, u);
        }
        return u;
    }

    synchronized List<User> users() {
        return new ArrayList<User>(users.values());
    }

    synchronized long nextId() {
        return nextId++;
    }
}
