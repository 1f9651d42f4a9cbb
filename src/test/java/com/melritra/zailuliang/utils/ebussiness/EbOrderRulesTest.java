/*
 * Builds orders from goods in shops and checks two rules for submitting them. EbSubmitOrderUtils
 * decides whether ordinary goods must be split from virtual or package goods, and does the split.
 * EbHandleShippingUtils sums each shop's best coupon from a static list set by
 * setCouponSelectedList, which the last test resets to null.
 */
package com.melritra.zailuliang.utils.ebussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrder;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponDetailBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Submitting a shop order: splitting ordinary from virtual and package goods, and the coupons chosen per shop. */
public class EbOrderRulesTest {

    /**
     * In these tests type 0 lands in the ordinary list and types 1 and 2 in the other. Status "1"
     * with stock above zero is what they treat as available.
     */
    private static EbSubmitCommodityEntity goods(String name, int type, String status, int onhand) {
        EbSubmitCommodityEntity goods = new EbSubmitCommodityEntity();
        goods.setCommodityName(name);
        goods.setCommodityType(type);
        goods.setGoods_status(status);
        goods.setOnhand(onhand);
        return goods;
    }

    private static EbSubmitOrderBean shop(EbSubmitCommodityEntity... goods) {
        EbSubmitOrderBean shop = new EbSubmitOrderBean();
        // Wrapped in an ArrayList so the list can change size. The first test checks that the
        // split leaves this shop's five goods in place.
        shop.setCommodity(new ArrayList<>(Arrays.asList(goods)));
        return shop;
    }

    private static List<String> names(EbSubmitOrderBean shop) {
        List<String> names = new ArrayList<>();
        for (EbSubmitCommodityEntity goods : shop.getCommodity()) {
            names.add(goods.getCommodityName());
        }
        return names;
    }

    @Test
    public void anOrderMixingOrdinaryWithVirtualOrPackageGoodsIsSplitInTwo() {
        EbSubmitOrderBean a = shop(goods("rice", 0, "1", 5), goods("card", 1, "1", 5), goods("set", 2, "1", 5),
                goods("off shelf", 0, "3", 5), goods("sold out", 1, "1", 0));
        EbSubmitOrderBean b = shop(goods("milk", 0, "1", 5));
        List<EbSubmitOrderBean> order = Arrays.asList(a, b);
        assertTrue(EbSubmitOrderUtils.isPopDialog(order));

        EbSubmitOrder split = EbSubmitOrderUtils.sperateSale(order);
        // Only available goods are counted: rice and milk are ordinary, card and set are the other
        // kind, and off shelf and sold out are dropped. Shop b has no goods of the second kind, so
        // list12 holds one shop while list0 holds two.
        assertEquals(2, split.getNum0());
        assertEquals(2, split.getNum12());
        assertEquals("普通商品", split.getStr0());
        assertEquals("虚拟商品+套餐商品", split.getStr12());
        assertEquals(2, split.getList0().size());
        assertEquals(Arrays.asList("rice"), names(split.getList0().get(0)));
        assertEquals(1, split.getList12().size());
        assertEquals(Arrays.asList("card", "set"), names(split.getList12().get(0)));
        assertEquals(5, a.getCommodity().size());
    }

    @Test
    public void theSplitIsOfferedOnlyWhenAvailableGoodsOfBothKindsAreOrdered() {
        // A sold-out virtual good or an off-shelf package good does not count, so one available
        // ordinary good alone offers no split.
        assertFalse(EbSubmitOrderUtils.isPopDialog(Arrays.asList(shop(goods("rice", 0, "1", 5), goods("sold out", 1, "1", 0)))));
        assertFalse(EbSubmitOrderUtils.isPopDialog(Arrays.asList(shop(goods("rice", 0, "1", 5), goods("off shelf", 2, "2", 5)))));
        // Across shops too.
        assertTrue(EbSubmitOrderUtils.isPopDialog(Arrays.asList(shop(goods("rice", 0, "1", 5)), shop(goods("set", 2, "1", 5)))));
    }

    private static EbCouponBean coupon(String actualMoney) {
        EbCouponBean coupon = new EbCouponBean();
        coupon.setActual_money(actualMoney);
        return coupon;
    }

    private static EbCouponDetailBean shopCoupons(String shopId, EbCouponBean best, EbCouponListBean list) {
        EbCouponDetailBean detail = new EbCouponDetailBean();
        detail.setShopid(shopId);
        detail.setCoupon_best(best);
        detail.setCoupon_list(list);
        return detail;
    }

    @Test
    public void theDiscountIsTheSumOfEachShopsBestCouponAndOnlyUsableOnesAreCounted() {
        EbCouponListBean list = new EbCouponListBean();
        // s1 has two valid_best, one valid and two invalid coupons, and the count of three leaves
        // the invalid ones out.
        list.setValid_best(Arrays.asList(coupon("5.5"), coupon("3")));
        list.setValid(Arrays.asList(coupon("1")));
        list.setInvalid(Arrays.asList(coupon("9"), coupon("9")));
        EbHandleShippingUtils.setCouponSelectedList(Arrays.asList(shopCoupons("s1", coupon("5.5"), list),
                shopCoupons("s2", coupon("10"), null), shopCoupons("s3", null, null)));

        assertEquals(3, EbHandleShippingUtils.getCouponByShopId("s1").getNumCoupons());
        // 15.5 is s1's best coupon, 5.5, plus s2's 10. s3 has no best coupon and adds nothing.
        assertEquals(15.5, EbHandleShippingUtils.getTotalDiscount(), 1e-9);
        EbHandleShippingUtils.setCouponSelectedList(null);
        // With no list set the discount is 0. This also clears the static list for later tests.
        assertEquals(0, EbHandleShippingUtils.getTotalDiscount(), 1e-9);
    }
}
