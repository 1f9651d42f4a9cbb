/*
 * Checks EBussinessOrderTypeUtils in two ways: getEbOrderStatus and getEbOrderStatusPin turn an
 * order's status bits into a kind constant, and getOrderStatusList gives the order list's tabs for
 * an order type, read here through their titles and types.
 */
package com.melritra.zailuliang.utils;

import static org.junit.Assert.assertEquals;

import com.melritra.zailuliang.data.ebusiness.EbussinessOrderStatusEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Shop orders: the kind read from the order's status bits, and the status tabs of the order list. */
public class EBussinessOrderTypeUtilsTest {

    @Test
    public void theOrderKindIsTheFirstBitCombinationThatMatches() {
        // Pairs of codes show which extra bit changes the kind. 0x205 and 0x201 differ only by
        // 0x4, which gives the pin kind instead of the group one. 0x12 against 0x2 shows 0x10
        // giving the child kind.
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_PUBLIC_PIN_STATUS, EBussinessOrderTypeUtils.getEbOrderStatus(0x205));
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_PUBLIC_SPIKE_STATUS, EBussinessOrderTypeUtils.getEbOrderStatus(0x9));
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_PUBLIC_GROUP_STATUS, EBussinessOrderTypeUtils.getEbOrderStatus(0x201));
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_FICTITIOUS_GROUP_STATUS, EBussinessOrderTypeUtils.getEbOrderStatus(0x202));
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_PACKAGE_GROUP_STATUS, EBussinessOrderTypeUtils.getEbOrderStatus(0x4208));
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_PACKAGE_STATUS, EBussinessOrderTypeUtils.getEbOrderStatus(0x4002));
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_FICTITIOUS_CHILD_STATUS, EBussinessOrderTypeUtils.getEbOrderStatus(0x12));
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_FICTITIOUS_STATUS, EBussinessOrderTypeUtils.getEbOrderStatus(0x2));
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_PUBLIC_STATUS, EBussinessOrderTypeUtils.getEbOrderStatus(0x1));
        // getEbOrderStatusPin with no bits set, 0, falls back to the plain public kind rather than
        // to a pin kind.
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_PIN_RANDOM_FREE, EBussinessOrderTypeUtils.getEbOrderStatusPin(0xC00));
        assertEquals(EBussinessOrderTypeUtils.EB_ORDER_PUBLIC_STATUS, EBussinessOrderTypeUtils.getEbOrderStatusPin(0));
    }

    /**
     * Keeps the titles in tab order, so comparing with a list checks both which tabs there are and
     * their order.
     */
    private static List<String> titles(int orderType) {
        List<String> titles = new ArrayList<>();
        for (EbussinessOrderStatusEntity tab : EBussinessOrderTypeUtils.getOrderStatusList(orderType)) {
            titles.add(tab.getTitle());
        }
        return titles;
    }

    @Test
    public void virtualOrdersSwapTheShippingTabsForWriteOffAndOnlyAllOrdersShowGroupsFormed() {
        assertEquals(Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成", "已取消", "待退款", "已成团"),
                titles(EBussinessOrderTypeUtils.EB_ALL_ORDER));
        assertEquals(Arrays.asList("全部", "待付款", "待核销", "核销中", "已完成", "已取消", "待退款"),
                titles(EBussinessOrderTypeUtils.EB_PACKAGE_ORDER));
        // Index 2 is the third tab. For a virtual order it holds the write-off state, where the
        // all-orders list has 待发货.
        assertEquals(EBussinessOrderTypeUtils.EB_WAIT_WRITE_OFF_STATE,
                EBussinessOrderTypeUtils.getOrderStatusList(EBussinessOrderTypeUtils.EB_VIRTUAL_ORDER).get(2).getType());
        // Only the count is checked: seven tabs, one fewer than all orders, which end with 已成团.
        assertEquals(7, titles(EBussinessOrderTypeUtils.EB_PUBLIC_ORDER).size());
    }
}
