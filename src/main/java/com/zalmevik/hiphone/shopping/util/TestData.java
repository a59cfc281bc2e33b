/*
 * Builds hard-coded lists and objects of shopping-SDK and cloud-account beans: coupons, order
 * briefs, delivery addresses, logistics records and one full order with sub-orders, goods and
 * attributes. Every method is static and the class has no fields, so calls share no state and each
 * call returns newly constructed objects. getLogisticsInfoList is the only method that calls
 * others: it builds a separate order through getOrderInfo for each logistics entry, and a separate
 * detail list through getLogisticsDetailList for its second and third entries. Within one
 * getOrderInfo result, however, all three sub-orders hold the same goods list.
 */
package com.zalmevik.hiphone.shopping.util;

import com.zalmevik.hitv.hicloud.bean.account.CouponInfo;
import com.zalmevik.shopping.sdk.bean.AddressInfo;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.LogisticsDetail;
import com.zalmevik.shopping.sdk.bean.LogisticsInfo;
import com.zalmevik.shopping.sdk.bean.OrderBrief;
import com.zalmevik.shopping.sdk.bean.OrderInfo;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.SubOrderInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds no instance state, so nothing here needs an instance; each getter can be called in any
 * order and as often as wanted, and results from separate calls never share objects.
 */
public class TestData {
    /**
     * Returns three coupons that differ only in status (1, 2 and 3 in list order), so a consumer
     * that branches on coupon status sees each of these three values exactly once. Value, validity
     * range, range text and usage text are the same for all three.
     */
    public static List<CouponInfo> getCouponInfoList() {
        List<CouponInfo> dataList = new ArrayList<>();
        CouponInfo discountInfo = new CouponInfo();
        discountInfo.setCouponStatus(1);
        // Validity bounds are plain eight-digit year-month-day strings, not Date objects, so any
        // comparison or formatting on them has to parse the text first.
        discountInfo.setValidStartDate("20160229");
        discountInfo.setValidEndDate("20160316");
        discountInfo.setCouponValue(36);
        discountInfo.setCouponUseRangeDesc("海信旗舰店优惠券");
        discountInfo.setCouponUseDesc("满5000元可用");
        dataList.add(discountInfo);

        CouponInfo discountInfo1 = new CouponInfo();
        discountInfo1.setCouponStatus(2);
        discountInfo1.setValidStartDate("20160229");
        discountInfo1.setValidEndDate("20160316");
        discountInfo1.setCouponValue(36);
        discountInfo1.setCouponUseRangeDesc("海信旗舰店优惠券");
        discountInfo1.setCouponUseDesc("满5000元可用");
        dataList.add(discountInfo1);

        CouponInfo discountInfo2 = new CouponInfo();
        discountInfo2.setCouponStatus(3);
        discountInfo2.setValidStartDate("20160229");
        discountInfo2.setValidEndDate("20160316");
        discountInfo2.setCouponValue(36);
        discountInfo2.setCouponUseRangeDesc("海信旗舰店优惠券");
        discountInfo2.setCouponUseDesc("满5000元可用");
        dataList.add(discountInfo2);
        return dataList;
    }

    /**
     * Returns ten order briefs that share one order number and one goods count (32). They differ
     * in status, amount and picture, so a consumer that keys rows on the order number alone cannot
     * tell them apart.
     */
    public static List<OrderBrief> getOrderBriefList() {
        List<OrderBrief> briefList = new ArrayList<>();
        OrderBrief brief = new OrderBrief();
        brief.setOrderSn("123456");
        // Status 6 appears twice in this list, here and in the eighth entry. Statuses 0 through 5,
        // 7 and 8 each appear once, so the list covers every value from 0 to 8.
        brief.setOrderStatus(6);
        brief.setGoodsNumber(32);
        // 666999.75 is exactly representable as a float, because the integer part needs 20 bits
        // and leaves four fraction bits. It therefore displays unchanged, unlike the .3 amounts
        // below.
        brief.setOrderAmount(666999.75f);
        brief.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        brief.setPicture("http://cimg.163.com/photo/0001/2005-09-05/1ST8LJL600EK0001.jpg");
        briefList.add(brief);

        OrderBrief brief1 = new OrderBrief();
        brief1.setOrderSn("123456");
        brief1.setOrderStatus(0);
        brief1.setGoodsNumber(32);
        // 666999.3f cannot be held exactly: at this magnitude a float steps in sixteenths, so the
        // stored value is the nearest one, 666999.3125. Formatting with more than one decimal
        // place shows that difference.
        brief1.setOrderAmount(666999.3f);
        brief1.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        brief1.setPicture("http://pic1.nipic.com/20090327/_120923028_2.jpg");
        briefList.add(brief1);

        OrderBrief brief2 = new OrderBrief();
        brief2.setOrderSn("123456");
        brief2.setOrderStatus(1);
        brief2.setGoodsNumber(32);
        brief2.setOrderAmount(666999.3f);
        brief2.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        brief2.setPicture("http://www.sucaitianxia.com/sheji/pic/200707/20070723160942798.JPG");
        briefList.add(brief2);

        OrderBrief brief3 = new OrderBrief();
        brief3.setOrderSn("123456");
        brief3.setOrderStatus(2);
        brief3.setGoodsNumber(32);
        brief3.setOrderAmount(666999.3f);
        brief3.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        brief3.setPicture("http://pica.nipic.com/2007-11-13/2007111317583864_2.jpg");
        briefList.add(brief3);

        OrderBrief brief4 = new OrderBrief();
        brief4.setOrderSn("123456");
        brief4.setOrderStatus(3);
        brief4.setGoodsNumber(32);
        brief4.setOrderAmount(666999.3f);
        brief4.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        brief4.setPicture("http://d.hiphotos.baidu.com/zhidao/pic/item/279759ee3d6d55fb09053a446c224f4a21a4dd95.jpg");
        briefList.add(brief4);

        OrderBrief brief5 = new OrderBrief();
        brief5.setOrderSn("123456");
        brief5.setOrderStatus(4);
        brief5.setGoodsNumber(32);
        brief5.setOrderAmount(666999.3f);
        brief5.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        brief5.setPicture("http://pic10.nipic.com/20100803/5495818_120922003672_2.jpg");
        briefList.add(brief5);

        OrderBrief brief6 = new OrderBrief();
        brief6.setOrderSn("123456");
        brief6.setOrderStatus(5);
        brief6.setGoodsNumber(32);
        brief6.setOrderAmount(666999.3f);
        brief6.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        // This picture string is reused unchanged for the remaining entries, so only the first six
        // briefs have distinct images.
        brief6.setPicture("http://pic10.nipic.com/20100803/5495818_120922003672_2.jpg");
        briefList.add(brief6);

        OrderBrief brief7 = new OrderBrief();
        brief7.setOrderSn("123456");
        brief7.setOrderStatus(6);
        brief7.setGoodsNumber(32);
        brief7.setOrderAmount(666999.3f);
        brief7.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        brief7.setPicture("http://pic10.nipic.com/20100803/5495818_120922003672_2.jpg");
        briefList.add(brief7);

        OrderBrief brief8 = new OrderBrief();
        brief8.setOrderSn("123456");
        brief8.setOrderStatus(7);
        brief8.setGoodsNumber(32);
        brief8.setOrderAmount(666999.3f);
        brief8.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        brief8.setPicture("http://pic10.nipic.com/20100803/5495818_120922003672_2.jpg");
        briefList.add(brief8);

        OrderBrief brief9 = new OrderBrief();
        brief9.setOrderSn("123456");
        brief9.setOrderStatus(8);
        brief9.setGoodsNumber(32);
        // The last entry, status 8, is the only one with a zero amount. It exercises how a zero
        // total is rendered.
        brief9.setOrderAmount(0.0f);
        brief9.setDisplayTitle("商品描述商品描述商品描述商品描述商品描述商品描述商品描述商品描述");
        brief9.setPicture("http://pic10.nipic.com/20100803/5495818_120922003672_2.jpg");
        briefList.add(brief9);

        return briefList;
    }

    /**
     * Returns ten addresses. The second entry is the only one with distinct contact and location
     * values and the only one flagged as default ("1"); the other nine share the same field values
     * apart from the numeric suffix on the contact name.
     */
    public static List<AddressInfo> getAddressInfoList() {
        List<AddressInfo> dataList = new ArrayList<>();
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setAliasName("别名");
        // String concatenation appends the index digit, so this entry's name ends in "0" and the
        // later ones end in 2 through 9. No name ends in 1, because entry one uses a different
        // name.
        addressInfo.setContactName("收货人姓名" + 0);
        // 0 + "" yields the string "0". The default flag is therefore a string, and checks against
        // it must compare text such as "1", not an integer.
        addressInfo.setAddressDefault(0 + "");
        addressInfo.setCountry("国家");
        addressInfo.setProvince("省");
        addressInfo.setCity("市");
        addressInfo.setDistrict("区");
        addressInfo.setSubDistrict("街道");
        addressInfo.setAddressDetail("详细地址");
        // Every address carries the same partly masked mobile string, so phone numbers cannot tell
        // entries apart.
        addressInfo.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo);

        AddressInfo addressInfo1 = new AddressInfo();
        addressInfo1.setAliasName("Office");
        addressInfo1.setContactName("测试联系人");
        // The only default address in the list. Code that selects the default address by this flag
        // should find exactly this entry.
        addressInfo1.setAddressDefault("1");
        addressInfo1.setCountry("中国");
        addressInfo1.setProvince("示例省");
        addressInfo1.setCity("示例市");
        addressInfo1.setDistrict("示例区");
        addressInfo1.setSubDistrict("示例路1号");
        addressInfo1.setAddressDetail("示例大楼三楼");
        addressInfo1.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo1);

        AddressInfo addressInfo2 = new AddressInfo();
        addressInfo2.setAliasName("别名");
        addressInfo2.setContactName("收货人姓名" + 2);
        addressInfo2.setAddressDefault(0 + "");
        addressInfo2.setCountry("国家");
        addressInfo2.setProvince("省");
        addressInfo2.setCity("市");
        addressInfo2.setDistrict("区");
        addressInfo2.setSubDistrict("街道");
        addressInfo2.setAddressDetail("详细地址");
        addressInfo2.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo2);

        AddressInfo addressInfo3 = new AddressInfo();
        addressInfo3.setAliasName("别名");
        addressInfo3.setContactName("收货人姓名" + 3);
        addressInfo3.setAddressDefault(0 + "");
        addressInfo3.setCountry("国家");
        addressInfo3.setProvince("省");
        addressInfo3.setCity("市");
        addressInfo3.setDistrict("区");
        addressInfo3.setSubDistrict("街道");
        addressInfo3.setAddressDetail("详细地址");
        addressInfo3.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo3);

        AddressInfo addressInfo4 = new AddressInfo();
        addressInfo4.setAliasName("别名");
        addressInfo4.setContactName("收货人姓名" + 4);
        addressInfo4.setAddressDefault(0 + "");
        addressInfo4.setCountry("国家");
        addressInfo4.setProvince("省");
        addressInfo4.setCity("市");
        addressInfo4.setDistrict("区");
        addressInfo4.setSubDistrict("街道");
        addressInfo4.setAddressDetail("详细地址");
        addressInfo4.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo4);

        AddressInfo addressInfo5 = new AddressInfo();
        addressInfo5.setAliasName("别名");
        addressInfo5.setContactName("收货人姓名" + 5);
        addressInfo5.setAddressDefault(0 + "");
        addressInfo5.setCountry("国家");
        addressInfo5.setProvince("省");
        addressInfo5.setCity("市");
        addressInfo5.setDistrict("区");
        addressInfo5.setSubDistrict("街道");
        addressInfo5.setAddressDetail("详细地址");
        addressInfo5.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo5);

        AddressInfo addressInfo6 = new AddressInfo();
        addressInfo6.setAliasName("别名");
        addressInfo6.setContactName("收货人姓名" + 6);
        addressInfo6.setAddressDefault(0 + "");
        addressInfo6.setCountry("国家");
        addressInfo6.setProvince("省");
        addressInfo6.setCity("市");
        addressInfo6.setDistrict("区");
        addressInfo6.setSubDistrict("街道");
        addressInfo6.setAddressDetail("详细地址");
        addressInfo6.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo6);

        AddressInfo addressInfo7 = new AddressInfo();
        addressInfo7.setAliasName("别名");
        addressInfo7.setContactName("收货人姓名" + 7);
        addressInfo7.setAddressDefault(0 + "");
        addressInfo7.setCountry("国家");
        addressInfo7.setProvince("省");
        addressInfo7.setCity("市");
        addressInfo7.setDistrict("区");
        addressInfo7.setSubDistrict("街道");
        addressInfo7.setAddressDetail("详细地址");
        addressInfo7.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo7);

        AddressInfo addressInfo8 = new AddressInfo();
        addressInfo8.setAliasName("别名");
        addressInfo8.setContactName("收货人姓名" + 8);
        addressInfo8.setAddressDefault(0 + "");
        addressInfo8.setCountry("国家");
        addressInfo8.setProvince("省");
        addressInfo8.setCity("市");
        addressInfo8.setDistrict("区");
        addressInfo8.setSubDistrict("街道");
        addressInfo8.setAddressDetail("详细地址");
        addressInfo8.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo8);

        AddressInfo addressInfo9 = new AddressInfo();
        addressInfo9.setAliasName("别名");
        addressInfo9.setContactName("收货人姓名" + 9);
        addressInfo9.setAddressDefault(0 + "");
        addressInfo9.setCountry("国家");
        addressInfo9.setProvince("省");
        addressInfo9.setCity("市");
        addressInfo9.setDistrict("区");
        addressInfo9.setSubDistrict("街道");
        addressInfo9.setAddressDetail("详细地址");
        addressInfo9.setMobilePhone("188xxxx9999");
        dataList.add(addressInfo9);
        return dataList;
    }


    /**
     * Returns three logistics records with the same mail number and different carrier names. Each
     * record gets the goods from its own freshly built order, so the three goods lists are
     * separate objects.
     */
    public static List<LogisticsInfo> getLogisticsInfoList() {
        List<LogisticsInfo> dataList = new ArrayList<>();
        LogisticsInfo info = new LogisticsInfo();
        info.setCompanyName("顺丰快递");
        info.setMailNo("1234567890");
        // getOrderInfo runs in full here, including a read of the current clock. Each of the three
        // entries therefore triggers a full order build, and their timestamps may differ slightly.
        info.setGoodsLists(getOrderInfo().getOrderGoods());// 物流对应的商品
        // The first record never receives a detail list, so it keeps whatever default
        // LogisticsInfo gives that field. It differs from the other two in exactly this way.
        dataList.add(info);

        LogisticsInfo info1 = new LogisticsInfo();
        info1.setCompanyName("韵达快递");
        info1.setMailNo("1234567890");
        info1.setGoodsLists(getOrderInfo().getOrderGoods());// 物流对应的商品
        // A separate call per record means the second and third records hold different detail-list
        // objects; changing one does not affect the other.
        info1.setOrderLogisticsInfos(getLogisticsDetailList());// 物流明细
        dataList.add(info1);

        LogisticsInfo info2 = new LogisticsInfo();
        info2.setCompanyName("申通快递");
        info2.setMailNo("1234567890");
        info2.setGoodsLists(getOrderInfo().getOrderGoods());// 物流对应的商品
        info2.setOrderLogisticsInfos(getLogisticsDetailList());// 物流明细
        dataList.add(info2);
        return dataList;
    }

    /**
     * Returns six tracking steps, each with a remark and the same reach-time string in "yyyy-MM-dd
     * HH:mm" form. Because all times are equal, sorting by time leaves the steps in whatever order
     * the sort algorithm keeps for ties.
     */
    public static List<LogisticsDetail> getLogisticsDetailList() {
        List<LogisticsDetail> list = new ArrayList<>();
        LogisticsDetail detail = new LogisticsDetail();
        detail.setRemark("胜多负少打发士大夫士大夫三大发发阿斯顿发撒的发生大发");
        detail.setReachTime("2016-02-02 17:33");
        list.add(detail);

        LogisticsDetail detail1 = new LogisticsDetail();
        detail1.setRemark("fasfasdfasdfsdafsdafsdafsdafsdafsdafsdafsdafsdafsdafsdafsdaf");
        detail1.setReachTime("2016-02-02 17:33");
        list.add(detail1);

        LogisticsDetail detail2 = new LogisticsDetail();
        detail2.setRemark("儿童的风格让寝室都告诉大发生大幅认为是打发士大夫色啊发士大夫士大夫撒地方受到");
        detail2.setReachTime("2016-02-02 17:33");
        list.add(detail2);


        LogisticsDetail detail3 = new LogisticsDetail();
        detail3.setRemark("发送到发送到服务而完全而地方萨芬为亲人玩儿啥地方送达人服务耳朵上发文");
        detail3.setReachTime("2016-02-02 17:33");
        list.add(detail3);

        LogisticsDetail detail4 = new LogisticsDetail();
        detail4.setRemark("啊啊是多发发三顿饭发送服务二千万人前往人群勿扰");
        detail4.setReachTime("2016-02-02 17:33");
        list.add(detail4);

        LogisticsDetail detail5 = new LogisticsDetail();
        detail5.setRemark("啊大大发啊啊发都发沙发都打算放地方撒");
        detail5.setReachTime("2016-02-02 17:33");
        list.add(detail5);
        return list;
    }

    /**
     * Builds one complete order: header fields, five ordered goods, each with its own six-value
     * attribute list, and three sub-orders that all point at the same goods list. The amounts are
     * set independently and are not computed from the goods' prices or counts.
     */
    public static OrderInfo getOrderInfo() {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderSn("1234567890");
        orderInfo.setOrderStatus(1);
        // The amount and shipping fee set here are overwritten a few lines below. The values the
        // caller actually reads are 3326.9 for the amount and 5.0 for the shipping fee.
        orderInfo.setOrderAmount(6666.99f);
        orderInfo.setShippingFee(32.3f);
        orderInfo.setContactName("爱因斯坦");
        orderInfo.setMobilephone("136xxxx8888");
        orderInfo.setAddressdetail("山东省青岛市市南区xxx路xxx区xxx街xxx号");
        // Uses the current time in epoch milliseconds. Two results of this method therefore
        // usually differ in add time, and anything that compares or snapshots whole orders must
        // ignore this field.
        orderInfo.setAddTime(new Date().getTime());

        // These later calls replace the earlier amount (6666.99) and shipping fee (32.3); the
        // discount of 168.0 is set only here.
        orderInfo.setOrderAmount(3326.9f);
        orderInfo.setDiscountAmount(168.0f);
        orderInfo.setShippingFee(5.0f);

        orderInfo.setCodGoodsAmount(136.6f);

        // Each good receives a new attribute list, even though all five lists hold the same six
        // values in the same order. Editing one good's attributes does not change another's.
        List<OrderedGood> orderedGoodList = new ArrayList<>();
        List<GoodAttr> attrList = new ArrayList<>();
        GoodAttr goodAttr = new GoodAttr();
        goodAttr.setAttrValue("白色");
        attrList.add(goodAttr);
        GoodAttr goodAttr1 = new GoodAttr();
        goodAttr1.setAttrValue("1024寸");
        attrList.add(goodAttr1);
        GoodAttr goodAttr2 = new GoodAttr();
        goodAttr2.setAttrValue("银色边框");
        attrList.add(goodAttr2);
        GoodAttr goodAttr3 = new GoodAttr();
        goodAttr3.setAttrValue("1T存储");
        attrList.add(goodAttr3);
        GoodAttr goodAttr4 = new GoodAttr();
        goodAttr4.setAttrValue("66核");
        attrList.add(goodAttr4);
        GoodAttr goodAttr5 = new GoodAttr();
        goodAttr5.setAttrValue("1TGHz");
        attrList.add(goodAttr5);

        // The first good has quantity 6 and canceled status 0. The next three have quantity 96 and
        // canceled statuses 1, 8 and 9, and the fifth never has its canceled status set.
        OrderedGood orderedGood = new OrderedGood();
        orderedGood.setRecommendPic("http://pic9.nipic.com/20100812/3289547_144304019987_2.jpg");
        orderedGood.setName("1024寸LEDabcdefghigklmn123456 v34566");
        orderedGood.setPrice(99999.9f);
        orderedGood.setNumber(6);
        orderedGood.setCanceledStatus(0);
        orderedGood.setGoodAttrs(attrList);
        orderedGoodList.add(orderedGood);

        List<GoodAttr> attrList1 = new ArrayList<>();
        GoodAttr goodAttr6 = new GoodAttr();
        goodAttr6.setAttrValue("白色");
        attrList1.add(goodAttr6);
        GoodAttr goodAttr7 = new GoodAttr();
        goodAttr7.setAttrValue("1024寸");
        attrList1.add(goodAttr7);
        GoodAttr goodAttr8 = new GoodAttr();
        goodAttr8.setAttrValue("银色边框");
        attrList1.add(goodAttr8);
        GoodAttr goodAttr9 = new GoodAttr();
        goodAttr9.setAttrValue("1T存储");
        attrList1.add(goodAttr9);
        GoodAttr goodAttr10 = new GoodAttr();
        goodAttr10.setAttrValue("66核");
        attrList1.add(goodAttr10);
        GoodAttr goodAttr11 = new GoodAttr();
        goodAttr11.setAttrValue("1TGHz");
        attrList1.add(goodAttr11);
        OrderedGood orderedGood1 = new OrderedGood();
        orderedGood1.setRecommendPic("http://p2.img.cctvpic.com/nettv/newgame/2011/0503/20110503123901140.jpg");
        orderedGood1.setName("1024寸LEDabcdefghigklmn123456 v34566");
        orderedGood1.setPrice(99999.9f);
        orderedGood1.setNumber(96);
        // Canceled statuses 0, 1, 8 and 9 are each used once across the goods, so each of these
        // values gets one row when the goods are displayed.
        orderedGood1.setCanceledStatus(1);
        orderedGood1.setGoodAttrs(attrList1);
        orderedGoodList.add(orderedGood1);

        List<GoodAttr> attrList2 = new ArrayList<>();
        GoodAttr goodAttr12 = new GoodAttr();
        goodAttr12.setAttrValue("白色");
        attrList2.add(goodAttr12);
        GoodAttr goodAttr13 = new GoodAttr();
        goodAttr13.setAttrValue("1024寸");
        attrList2.add(goodAttr13);
        GoodAttr goodAttr14 = new GoodAttr();
        goodAttr14.setAttrValue("银色边框");
        attrList2.add(goodAttr14);
        GoodAttr goodAttr15 = new GoodAttr();
        goodAttr15.setAttrValue("1T存储");
        attrList2.add(goodAttr15);
        GoodAttr goodAttr16 = new GoodAttr();
        goodAttr16.setAttrValue("66核");
        attrList2.add(goodAttr16);
        GoodAttr goodAttr17 = new GoodAttr();
        goodAttr17.setAttrValue("1TGHz");
        attrList2.add(goodAttr17);
        OrderedGood orderedGood2 = new OrderedGood();
        orderedGood2.setRecommendPic("http://p2.img.cctvpic.com/nettv/newgame/2011/0503/20110503123901140.jpg");
        orderedGood2.setName("1024寸LEDabcdefghigklmn123456 v34566");
        orderedGood2.setPrice(99999.9f);
        orderedGood2.setNumber(96);
        orderedGood2.setCanceledStatus(8);
        orderedGood2.setGoodAttrs(attrList2);
        orderedGoodList.add(orderedGood2);

        List<GoodAttr> attrList3 = new ArrayList<>();
        GoodAttr goodAttr18 = new GoodAttr();
        goodAttr18.setAttrValue("白色");
        attrList3.add(goodAttr18);
        GoodAttr goodAttr19 = new GoodAttr();
        goodAttr19.setAttrValue("1024寸");
        attrList3.add(goodAttr19);
        GoodAttr goodAttr20 = new GoodAttr();
        goodAttr20.setAttrValue("银色边框");
        attrList3.add(goodAttr20);
        GoodAttr goodAttr21 = new GoodAttr();
        goodAttr21.setAttrValue("1T存储");
        attrList3.add(goodAttr21);
        GoodAttr goodAttr22 = new GoodAttr();
        goodAttr22.setAttrValue("66核");
        attrList3.add(goodAttr22);
        GoodAttr goodAttr23 = new GoodAttr();
        goodAttr23.setAttrValue("1TGHz");
        attrList3.add(goodAttr23);
        OrderedGood orderedGood3 = new OrderedGood();
        orderedGood3.setRecommendPic("http://p2.img.cctvpic.com/nettv/newgame/2011/0503/20110503123901140.jpg");
        orderedGood3.setName("1024寸LEDabcdefghigklmn123456 v34566");
        orderedGood3.setPrice(99999.9f);
        orderedGood3.setNumber(96);
        orderedGood3.setCanceledStatus(9);
        orderedGood3.setGoodAttrs(attrList3);
        orderedGoodList.add(orderedGood3);

        List<GoodAttr> attrList4 = new ArrayList<>();
        GoodAttr goodAttr24 = new GoodAttr();
        goodAttr24.setAttrValue("白色");
        attrList4.add(goodAttr24);
        GoodAttr goodAttr25 = new GoodAttr();
        goodAttr25.setAttrValue("1024寸");
        attrList4.add(goodAttr25);
        GoodAttr goodAttr26 = new GoodAttr();
        goodAttr26.setAttrValue("银色边框");
        attrList4.add(goodAttr26);
        GoodAttr goodAttr27 = new GoodAttr();
        goodAttr27.setAttrValue("1T存储");
        attrList4.add(goodAttr27);
        GoodAttr goodAttr28 = new GoodAttr();
        goodAttr28.setAttrValue("66核");
        attrList4.add(goodAttr28);
        GoodAttr goodAttr29 = new GoodAttr();
        goodAttr29.setAttrValue("1TGHz");
        attrList4.add(goodAttr29);
        OrderedGood orderedGood4 = new OrderedGood();
        orderedGood4.setRecommendPic("http://p2.img.cctvpic.com/nettv/newgame/2011/0503/20110503123901140.jpg");
        orderedGood4.setName("1024寸LEDabcdefghigklmn123456 v34566");
        orderedGood4.setPrice(99999.9f);
        orderedGood4.setNumber(96);
        // Unlike the other four goods, this one skips setCanceledStatus and keeps the bean's
        // default for that field.
        orderedGood4.setGoodAttrs(attrList4);
        orderedGoodList.add(orderedGood4);

        // Each sub-order has a distinct number, but all three hold the same orderedGoodList
        // instance.
        List<SubOrderInfo> subOrderInfoList = new ArrayList<>();
        SubOrderInfo subOrderInfo = new SubOrderInfo();
        subOrderInfo.setSubOrderSn("222222266666");
        // Sharing one list means that adding, removing or editing a good through any sub-order
        // changes it in all three. Giving a sub-order its own goods requires a new list.
        subOrderInfo.setOrderedGoods(orderedGoodList);
        subOrderInfoList.add(subOrderInfo);

        SubOrderInfo subOrderInfo1 = new SubOrderInfo();
        subOrderInfo1.setSubOrderSn("666699998888");
        subOrderInfo1.setOrderedGoods(orderedGoodList);
        subOrderInfoList.add(subOrderInfo1);

        SubOrderInfo subOrderInfo2 = new SubOrderInfo();
        subOrderInfo2.setSubOrderSn("7777766666");
        subOrderInfo2.setOrderedGoods(orderedGoodList);
        subOrderInfoList.add(subOrderInfo2);

        // Sub-orders are attached last, after the goods list is complete. The five goods are
        // therefore already present whichever sub-order a caller reads.
        orderInfo.setSubOrderInfos(subOrderInfoList);
        return orderInfo;
    }
}
