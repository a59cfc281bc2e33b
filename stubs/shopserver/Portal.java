/*
 * Part of the stand-in for the shop server (api.shop.example): the browsing endpoints of shoppingportal
 * (startup pictures, navigation, home menus and their content, topics, categories, goods detail, keywords,
 * search, filters, shops, discount rules), answered from the catalogue.
 */
package shopserver;

import shopserver.Catalogue.Rec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.Json.obj;
import static shopserver.ShopServer.pic;
import static shopserver.ShopServer.picMd5;

class Portal {
    private final ShopServer server;
    private final Catalogue cat;

    Portal(ShopServer server) {
        this.server = server;
        this.cat = server.cat;
    }

    void register(Map<String, ShopServer.Endpoint> e) {
        e.put("shoppingportal/startupcontent", this::startup);
        e.put("shoppingportal/navigationcontent", this::navigation);
        e.put("shoppingportal/menulist", this::menuList);
        e.put("shoppingportal/menucontent", this::menuContent);
        e.put("shoppingportal/topiccontent", this::topic);
        e.put("shoppingportal/categorycontent", this::categoryContent);
        e.put("shoppingportal/categorylist", this::categoryList);
        e.put("shoppingportal/detailforphone", this::detail);
        e.put("shoppingportal/keywords", r -> obj("keywords", keywords()));
        e.put("shoppingportal/search", this::search);
        e.put("shoppingportal/filtercondition", this::filterCondition);
        e.put("shoppingportal/filterlist", this::filterList);
        e.put("shoppingportal/ecommercelist", r -> obj("eCommerceInfos", providers()));
        e.put("shoppingportal/discountRulesDesc", r -> obj("description", one("rules").s("text")));
    }

    Rec one(String kind) {
        List<Rec> l = cat.all(kind);
        if (l.isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.UNKNOWN_ITEM, "no " + kind + " in the catalogue");
        }
        return l.get(0);
    }

    /** A page of a list: offset, and expectedCount (0 = all). */
    static <T> List<T> page(List<T> all, ShopServer.Req r) {
        int off = Math.max(0, r.i("offset"));
        int n = r.i("expectedCount");
        int end = n <= 0 ? all.size() : Math.min(all.size(), off + n);
        return off >= end ? new ArrayList<T>() : new ArrayList<T>(all.subList(off, end));
    }

    private Object startup(ShopServer.Req r) {
        Rec s = one("startup");
        List<Object> pics = new ArrayList<Object>();
        // Pictures are sent only when they changed after the client's updateTime.
        if (r.l("updateTime") < s.l("pictureUpdateTime")) {
            for (Rec p : cat.all("startpic")) {
                pics.add(obj("pictureUrl", pic(p.s("pic")), "sortOrder", p.l("sortOrder")));
            }
        }
        return obj("categoryListId", s.l("categoryListId"), "homeId", s.l("homeId"),
                "epgLastUpdateDate", s.l("epgLastUpdateDate"), "navigationId", s.l("navigationId"),
                "startupCode", s.s("code"), "description", s.s("desc"),
                "pictureUpdateTime", s.l("pictureUpdateTime"), "startupPictures", pics);
    }

    private Map<String, Object> menuInfo(Rec m) {
        List<Object> pics = new ArrayList<Object>();
        int order = 0;
        for (String p : m.list("pics")) {
            pics.add(obj("order", order++, "picUrl", pic(p), "picMd5", picMd5(p)));
        }
        return obj("displayOrder", m.i("order"), "menuCode", m.s("code"), "menuId", m.l("menuId"),
                "menuPic", pic(m.s("pic")), "menuTitle", m.s("title"), "menuUrl", m.s("url"), "menuPicList", pics);
    }

    private Object navigation(ShopServer.Req r) {
        List<Rec> tabs = new ArrayList<Rec>();
        for (Rec n : cat.where("nav", "navigationId", r.l("navigationId"))) {
            if (r.s("navigationCode").isEmpty() || r.s("navigationCode").equals(n.s("code"))) {
                tabs.add(n);
            }
        }
        if (tabs.isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.UNKNOWN_ITEM, "no navigation " + r.s("navigationId"));
        }
        List<Object> out = new ArrayList<Object>();
        for (Rec n : page(tabs, r)) {
            out.add(menuInfo(n));
        }
        return obj("updateFlag", 1, "lastUpdateTime", one("startup").l("epgLastUpdateDate"), "count", tabs.size(),
                "navigationMenuInfos", out);
    }

    private Object menuList(ShopServer.Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Rec m : cat.where("menu", "homeId", r.l("homeId"))) {
            out.add(menuInfo(m));
        }
        if (out.isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.UNKNOWN_ITEM, "no home " + r.s("homeId"));
        }
        return obj("updateFlag", 1, "lastUpdateTime", one("startup").l("epgLastUpdateDate"), "count", out.size(),
                "menuInfos", out);
    }

    /** The content item a catalogue reference stands for: g goods, c category, t topic, l link, d coupon. */
    Map<String, Object> item(String ref, int order, ShopState.User u) {
        long id = Long.parseLong(ref.substring(1));
        Rec r;
        switch (ref.charAt(0)) {
            case 'g':
                r = cat.good(id);
                return r == null ? null : goodItem(r, order);
            case 'c':
                r = cat.find("cat", "id", id);
                return r == null ? null : base(order, id, 3, r.s("name"), r.s("desc"), r.s("pic"), 0, 0, 0);
            case 't':
                r = cat.find("topic", "id", id);
                return r == null ? null : base(order, id, 4, r.s("name"), r.s("desc"), r.s("pic"), 0, 0, 0);
            case 'l':
                r = cat.find("link", "id", id);
                if (r == null) {
                    return null;
                }
                Map<String, Object> m = base(order, id, r.i("type"), r.s("name"), r.s("desc"), r.s("pic"), 0, 0, 0);
                m.put("externalParameter", r.s("param"));
                m.put("channelUrl", r.s("param"));
                return m;
            case 'd':
                r = cat.find("coupon", "id", id);
                return r == null ? null : couponItem(r, order, u);
            default:
                return null;
        }
    }

    private Map<String, Object> base(int order, long id, int type, String name, String desc, String picName,
                                     double market, double mobile, double promote) {
        return obj("displayOrder", order, "id", id, "type", type, "videoUrl", "", "marketPrice", market,
                "promotePrice", promote, "mobilePrice", mobile, "remainingNum", 0, "soldNum", 0,
                "contentCode", "", "score", 0, "providerId", 0, "name", name, "desc", desc,
                "recommendPic", pic(picName), "recommendPicMd5", picMd5(picName), "backGroundImg", "",
                "thirdStartupParameter", "", "recPositionWidth", 0, "recPositionHeight", 0, "externalParameter", "");
    }

    /**
     * The common content item of a good, with its live stock, sales and score. The screens show mobilePrice as
     * the price (detail, lists, cart), so it is the price a buyer pays, the promotion price when there is one.
     */
    Map<String, Object> goodItem(Rec g, int order) {
        Map<String, Object> m = base(order, g.l("id"), 1, g.s("name"), g.s("desc"), g.s("pic"), g.f("market"),
                Catalogue.price(g), Catalogue.price(g));
        m.put("videoUrl", g.s("video"));
        m.put("remainingNum", new Shop(server).stock(g, 0));
        m.put("soldNum", new Shop(server).sold(g));
        m.put("contentCode", "G" + g.s("id"));
        m.put("score", new Shop(server).score(g));
        m.put("providerId", g.i("provider"));
        m.put("specialRecommend", g.i("special"));
        m.put("isCashOnDelivery", g.i("cod"));
        return m;
    }

    private Map<String, Object> couponItem(Rec c, int order, ShopState.User u) {
        Map<String, Object> m = base(order, c.l("id"), 5, c.s("name"), c.s("desc"), c.s("pic"), 0, 0, 0);
        int[] got = u == null ? null : u.coupons.get(c.l("id"));
        Integer granted = server.state.granted.get(c.l("id"));
        m.put("recommendPic1", pic(c.s("pic") + "_got"));
        m.put("recommendPicMd51", picMd5(c.s("pic") + "_got"));
        m.put("fullAmountReduction", c.f("full"));
        m.put("account", c.f("account"));
        m.put("startTime", c.l("start"));
        m.put("endTime", c.l("end"));
        m.put("getNumberLimit", c.i("limit"));
        m.put("receiveNum", got == null ? 0 : got[0]);
        m.put("grantedNum", granted == null ? 0 : granted);
        m.put("remainingNum", c.i("total") - (granted == null ? 0 : granted));
        m.put("discountFufilDesc", c.s("fulfil"));
        return m;
    }

    private List<Object> items(List<String> refs, ShopState.User u) {
        List<Object> out = new ArrayList<Object>();
        for (String ref : refs) {
            Map<String, Object> m = item(ref, out.size() + 1, u);
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    private Object menuContent(ShopServer.Req r) {
        Rec m = cat.find("menu", "menuId", r.l("menuId"));
        if (m == null) {
            throw new ShopServer.ApiError(ShopServer.UNKNOWN_ITEM, "no menu " + r.s("menuId"));
        }
        List<Object> all = items(m.list("items"), r.userOrNull());
        List<Object> notices = new ArrayList<Object>();
        for (Rec n : cat.where("notice", "menuId", m.s("menuId"))) {
            notices.add(obj("commonContent", n.s("common"), "highlightContent", n.s("highlight"), "jumpUrl", n.s("jumpUrl")));
        }
        for (Object o : all) {
            @SuppressWarnings("unchecked")
            Map<String, Object> it = (Map<String, Object>) o;
            it.put("noticeList", notices);
        }
        List<Object> ext = new ArrayList<Object>();
        for (Rec x : cat.where("extension", "menuId", m.s("menuId"))) {
            ext.add(obj("desc", x.s("desc"), "extensionUrl", x.s("url"), "name", x.s("name")));
        }
        return obj("updateFlag", 1, "lastUpdateTime", one("startup").l("epgLastUpdateDate"), "objectId", m.l("menuId"),
                "count", all.size(), "showType", m.i("showType"), "contentUrl", m.s("contentUrl"),
                "templateDisplayNo", m.i("template"), "jumpUrlName", m.s("jumpUrlName"), "jumpUrl", m.s("jumpUrl"),
                "extendList", ext, "recommendContentInfos", page(all, r));
    }

    private Object topic(ShopServer.Req r) {
        Rec t = cat.find("topic", "id", r.l("topicId"));
        if (t == null) {
            throw new ShopServer.ApiError(ShopServer.UNKNOWN_ITEM, "no topic " + r.s("topicId"));
        }
        List<Object> all = items(t.list("items"), r.userOrNull());
        return obj("updateFlag", 1, "lastUpdateTime", one("startup").l("epgLastUpdateDate"), "count", all.size(),
                "showType", t.i("showType"), "topicBackGroundImg", pic(t.s("bg")), "recommendContentInfos", page(all, r));
    }

    private List<Rec> goodsOf(long categoryId) {
        List<Long> tree = cat.categoryTree(categoryId);
        List<Rec> out = new ArrayList<Rec>();
        for (Rec g : cat.all("good")) {
            if (tree.contains(g.l("cat"))) {
                out.add(g);
            }
        }
        return out;
    }

    private Object categoryContent(ShopServer.Req r) {
        if (cat.find("cat", "id", r.l("categoryId")) == null) {
            throw new ShopServer.ApiError(ShopServer.UNKNOWN_ITEM, "no category " + r.s("categoryId"));
        }
        List<Rec> goods = goodsOf(r.l("categoryId"));
        List<Object> out = new ArrayList<Object>();
        for (Rec g : page(goods, r)) {
            out.add(goodItem(g, r.i("offset") + out.size() + 1));
        }
        return obj("updateFlag", 1, "lastUpdateTime", one("startup").l("epgLastUpdateDate"), "count", goods.size(),
                "recommendContentInfos", out);
    }

    private Object categoryList(ShopServer.Req r) {
        List<Rec> cats = r.l("parentCategoryId") == 0
                ? cat.where("cat", "list", r.l("categoryListId")) : cat.where("cat", "parent", r.l("parentCategoryId"));
        List<Object> out = new ArrayList<Object>();
        for (Rec c : cats) {
            out.add(obj("displayOrder", c.i("order"), "id", c.l("id"), "name", c.s("name"), "desc", c.s("desc"),
                    "recommendPic", pic(c.s("pic")), "recommendPicMd5", picMd5(c.s("pic")),
                    "isHaveChild", cat.where("cat", "parent", c.l("id")).isEmpty() ? 0 : 1));
        }
        return obj("updateFlag", 1, "lastUpdateTime", one("startup").l("epgLastUpdateDate"), "count", out.size(),
                "categoryListInfos", out);
    }

    List<Object> coupons(Rec good) {
        List<Object> out = new ArrayList<Object>();
        for (Rec c : cat.all("coupon")) {
            if (good == null || c.list("goods").isEmpty() || c.list("goods").contains(good.s("id"))) {
                Map<String, Object> m = coupon(c);
                m.put("limitNumber", c.i("limit"));
                out.add(m);
            }
        }
        return out;
    }

    static Map<String, Object> coupon(Rec c) {
        return obj("account", c.f("account"), "discountDesc", c.s("desc"), "discountId", c.l("id"),
                "discountName", c.s("name"), "endTime", c.l("end"), "fullAmountReduction", c.f("full"),
                "getNumberLimit", c.i("limit"), "range", c.i("range"), "startTime", c.l("start"), "type", c.i("type"),
                "variety", c.i("variety"), "couponCode", c.s("code"), "usedFlag", 0);
    }

    private Object detail(ShopServer.Req r) {
        Rec g = cat.good(r.l("objectId"));
        if (g == null) {
            throw new ShopServer.ApiError(ShopServer.UNKNOWN_GOOD, "no good " + r.s("objectId"));
        }
        ShopState.User u = r.userOrNull();
        Shop shop = new Shop(server);
        List<Object> pictures = new ArrayList<Object>(), posters = new ArrayList<Object>(), promos = new ArrayList<Object>();
        for (String p : g.list("pics")) {
            pictures.add(obj("order", pictures.size() + 1, "url", pic(p)));
        }
        for (String p : g.list("posters")) {
            posters.add(obj("order", posters.size() + 1, "url", pic(p)));
        }
        for (Rec p : cat.where("promo", "good", g.s("id"))) {
            promos.add(obj("promotionDesc", p.s("desc"), "promotionName", p.s("name"), "promotionOrder", p.i("order")));
        }
        List<Object> attrs = new ArrayList<Object>();
        for (Rec a : cat.where("attr", "good", g.s("id"))) {
            Rec def = cat.find("attrdef", "attrId", a.s("attrId"));
            long goodsAttrId = g.l("id") * 100 + a.l("attrId");
            List<Object> values = new ArrayList<Object>();
            for (String[] v : cat.values(a)) {
                long valueId = Long.parseLong(v[0]);
                values.add(obj("goodAttrValueId", g.l("id") * 100 + valueId, "attrValue", cat.valueName(a.l("attrId"), valueId),
                        "goodsAttrId", goodsAttrId, "goodNum", shop.stock(g, g.l("id") * 100 + valueId),
                        "goodId", v.length > 3 ? Long.parseLong(v[3]) : 0, "attrPrice", Double.parseDouble(v[1])));
            }
            attrs.add(obj("attrId", a.l("attrId"), "attrInputFlag", a.i("input"), "attrName", def == null ? "" : def.s("name"),
                    "attrOrder", a.i("order"), "attrType", a.i("type"), "goodsAttrId", goodsAttrId,
                    "textPrompt", a.s("prompt"), "attrSelectedType", a.get("selected") == null ? 1 : a.i("selected"),
                    "attrValue", values));
        }
        Map<String, Object> d = obj("picture", pic(g.s("bill").isEmpty() ? g.s("pic") : g.s("bill")), "desc", g.s("desc"),
                "endDate", g.l("end"), "id", g.l("id"), "goodsbrief", g.s("brief"), "goodsPrompt", g.s("prompt"),
                "goodsTags", g.s("tags"), "videoType", g.i("videoType"), "marketPrice", g.f("market"),
                "mobilePrice", Catalogue.price(g), "name", g.s("name"), "objectSn", "G" + g.s("id"),
                "pictureMd5", picMd5(g.s("pic")), "providerId", g.l("provider"), "remainingNum", shop.stock(g, 0),
                "score", shop.score(g), "soldNum", shop.sold(g), "startDate", g.l("start"), "videoUrl", g.s("video"),
                "videoMd5", "", "isCollected", u != null && u.collections.containsKey(g.l("id")) ? 1 : 0,
                "recommendPic", pic(g.s("pic")), "recommendPicMd5", picMd5(g.s("pic")), "isCashOnDelivery", g.i("cod"),
                "antiStealingLinkType", 0, "posterUrls", posters, "htmlText", g.s("html"),
                "goodsPromotionList", promos, "pictureUrls", pictures, "discountInfos", coupons(g), "attributes", attrs);
        return obj("detail", d);
    }

    private List<Object> keywords() {
        List<Object> out = new ArrayList<Object>();
        for (Rec k : cat.all("keyword")) {
            out.add(obj("keyword", k.s("keyword"), "order", k.i("order")));
        }
        return out;
    }

    private Object search(ShopServer.Req r) {
        final String key = r.s("letter").trim().toLowerCase(Locale.ROOT);
        List<Rec> hits = new ArrayList<Rec>();
        for (Rec g : cat.all("good")) {
            String text = (g.s("name") + " " + g.s("desc") + " " + g.s("keywords")).toLowerCase(Locale.ROOT);
            if (key.isEmpty() || text.contains(key)) {
                hits.add(g);
            }
        }
        final Shop shop = new Shop(server);
        final int field = r.i("orderField");
        Comparator<Rec> by;
        if (field == 1) {
            by = Comparator.comparingDouble(Catalogue::price);
        } else if (field == 2) {
            by = Comparator.comparingInt(shop::sold);
        } else {
            // comprehensive: goods whose name holds the word first, then the better sellers
            by = Comparator.comparingInt((Rec g) -> g.s("name").toLowerCase(Locale.ROOT).contains(key) ? 0 : 1)
                    .thenComparing(Comparator.comparingInt(shop::sold).reversed());
        }
        Collections.sort(hits, by);
        if (field != 0 && r.i("orderType") == 1) {
            Collections.reverse(hits);
        }
        List<Object> out = new ArrayList<Object>();
        for (Rec g : page(hits, r)) {
            Map<String, Object> m = goodItem(g, r.i("offset") + out.size() + 1);
            List<Object> marks = new ArrayList<Object>();
            String name = g.s("name").toLowerCase(Locale.ROOT);
            for (int at = key.isEmpty() ? -1 : name.indexOf(key); at >= 0; at = name.indexOf(key, at + key.length())) {
                marks.add(obj("startPosition", at, "endPosition", at + key.length()));
            }
            m.put("outJuplayPositions", marks);
            out.add(m);
        }
        return obj("count", hits.size(), "letter", r.s("letter"), "recommendContentInfos", out);
    }

    private boolean matches(Rec g, long attrId, long valueId) {
        Rec def = cat.find("attrdef", "attrId", attrId);
        if (def == null) {
            return false;
        }
        if (def.i("range") == 1) {
            String[] mm = cat.valueName(attrId, valueId).split("-");
            double p = Catalogue.price(g);
            return mm.length == 2 && p >= Double.parseDouble(mm[0]) && p <= Double.parseDouble(mm[1]);
        }
        for (Rec a : cat.where("attr", "good", g.s("id"))) {
            if (a.l("attrId") == attrId) {
                for (String[] v : cat.values(a)) {
                    if (Long.parseLong(v[0]) == valueId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Object filterCondition(ShopServer.Req r) {
        if (cat.find("cat", "id", r.l("categoryId")) == null) {
            throw new ShopServer.ApiError(ShopServer.UNKNOWN_ITEM, "no category " + r.s("categoryId"));
        }
        List<Rec> goods = goodsOf(r.l("categoryId"));
        List<Object> out = new ArrayList<Object>();
        for (Rec def : cat.all("attrdef")) {
            List<Object> values = new ArrayList<Object>();
            for (String v : def.list("values")) {
                String[] p = v.split(":", 2);
                boolean used = false;
                for (Rec g : goods) {
                    used |= matches(g, def.l("attrId"), Long.parseLong(p[0]));
                }
                if (used) {
                    String[] mm = def.i("range") == 1 ? p[1].split("-") : new String[] {"", ""};
                    values.add(obj("attrValue", p[1], "attrValueId", Integer.parseInt(p[0]),
                            "arrtValueMax", mm[1], "attrValueMin", mm[0]));
                }
            }
            if (!values.isEmpty()) {
                out.add(obj("attrId", def.l("attrId"), "attrName", def.s("name"), "displayOrder", def.i("order"),
                        "attrValues", values));
            }
        }
        return obj("arrtInfos", out);
    }

    private Object filterList(ShopServer.Req r) {
        List<Rec> hits = new ArrayList<Rec>();
        for (Rec g : goodsOf(r.l("categoryId"))) {
            if (matches(g, r.l("attrId"), r.l("attrValueId"))) {
                hits.add(g);
            }
        }
        List<Object> out = new ArrayList<Object>();
        for (Rec g : page(hits, r)) {
            Map<String, Object> m = goodItem(g, r.i("offset") + out.size() + 1);
            m.put("channelUrl", "");
            out.add(m);
        }
        return obj("count", hits.size(), "recommendContentInfos", out);
    }

    private List<Object> providers() {
        List<Object> out = new ArrayList<Object>();
        for (Rec p : cat.all("provider")) {
            List<Object> ships = new ArrayList<Object>(), supports = new ArrayList<Object>();
            for (Rec s : cat.where("shipping", "provider", p.s("id"))) {
                ships.add(obj("insure", s.s("insure"), "shippingCode", s.s("code"), "shippingDesc", s.s("desc"),
                        "shippingId", s.i("id"), "shippingName", s.s("name"), "defautShipping", s.i("default"),
                        "noFeeThreshold", s.f("free")));
            }
            for (Rec s : cat.where("support", "provider", p.s("id"))) {
                supports.add(obj("supportType", s.i("type"), "providerSupportId", s.l("id"), "supportCode", s.s("code"),
                        "supportDesc", s.s("desc"), "supportName", s.s("name"), "contactInfos",
                        Collections.singletonList(obj("contact", s.s("contact"), "contactsId", s.l("id"),
                                "qrcodePicture", pic(s.s("qrcode"))))));
            }
            out.add(obj("accountTelephone", p.s("account"), "accountTelephoneDesc", p.s("accountDesc"),
                    "detailPicDisplayType", p.i("detailPicDisplayType"), "providerCode", p.s("code"),
                    "providerDesc", p.s("desc"), "providerId", p.l("id"), "providerName", p.s("name"),
                    "serviceTelephone", p.s("service"), "serviceTelephoneDesc", p.s("serviceDesc"),
                    "presaleTelephone", p.s("presale"), "presaleTelephoneDesc", p.s("presaleDesc"),
                    "providerGrade", p.i("grade"), "parentProviderId", p.l("parent"), "thirdProviderCode", p.s("thirdCode"),
                    "providerSupports", supports, "shippingInfos", ships));
        }
        return out;
    }
}
