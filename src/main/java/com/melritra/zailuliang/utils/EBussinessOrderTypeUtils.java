/*
 * Converts merchant order data between numeric codes and display lists. getEbOrderStatus and
 * getEbOrderStatusPin reduce a bit-flag type value to one small status code, and the two list
 * builders produce the fixed delivery time slots and the status tabs for an order type. All
 * methods are static, keep no state and return a new list on each call. Values repeat across
 * constant groups (1, 5, 6 and 8 each appear more than once), so a number has meaning only within
 * the method that produced or consumes it.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.ebusiness.EbussinessFixedTime;
import com.melritra.zailuliang.data.ebusiness.EbussinessOrderStatusEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName EBussinessOrderTypeUtils
 * @description e慧生活商家订单列表类相关的一些状态常量类及方法
 */
public class EBussinessOrderTypeUtils {
    public static final int EB_ONE_CARD = 8;

    /**
     * EB_ALL_ORDER and EB_ALL_STATE are both 0; getOrderStatusList compares orderType with
     * EB_ALL_STATE, so passing either one adds the group-buy tab.
     */
    public static final int EB_ALL_ORDER = 0;
    public static final int EB_ALL_STATE = 0;            //全部状态
    public static final int EB_PUBLIC_ORDER = 1;         //普通订单
    public static final int EB_VIRTUAL_ORDER = 2;         //虚拟订单
    public static final int EB_SPIKE_ORDER = 4;         //秒杀订单
    public static final int EB_VIRTUAL_UNION = 5;    //联合虚拟订单
    public static final int EB_GROUP_ORDER = 3;         //团购
    public static final int EB_PIN_ORDER = 10; // 拼团
    public static final int EB_PACKAGE_ORDER = 15;// 套餐

    //普通订单状态
    public static final int EB_TO_BE_PAY_STATE = 1;   //待付款
    public static final int EB_TO_BE_DELIVER_STATE = 2;   //待发货
    public static final int EB_TO_BE_RECEIVING_STATE = 5;   //待收货
    public static final int EB_END_STATE = 6;   //已完成
    public static final int EB_CANCEL_STATE = 8;   //已取消
    /**
     * These tab-only states start at 101 and do not collide with the values 1, 2, 5, 6 and 8
     * above.
     */
    public static final int EB_PENDING_REFUND_STATE = 101;   //待处理退款订单
    public static final int EB_GROUP_BUY_STATE = 102;   //我的拼团--已拼团
    // 新虚拟订单
    public static final int EB_WAIT_WRITE_OFF_STATE = 103;//待核销
    public static final int EB_WRITE_OFF_ING_STATE = 104;//核销中

    //app旧 ebusiness
    public static final int EB_VIRTUAL_JIF = 6;         //积分
    public static final int EB_VIRTUAL_SHARE = 7;         //股票

    // 普通订单8位状态值
    public static final int EB_ORDER_PUBLIC_STATUS = 0;
    /**
     * This block and the two after it hold the results of getEbOrderStatus; 0 is also what it
     * returns for a value that matches no flag combination.
     */
    public static final int EB_ORDER_PUBLIC_PIN_STATUS = 1;
    public static final int EB_ORDER_PUBLIC_SPIKE_STATUS = 2;
    public static final int EB_ORDER_FICTITIOUS_GROUP_STATUS = 8;
    public static final int EB_ORDER_PUBLIC_GROUP_STATUS = 7;//普通团购 添加值


    //虚拟订单6位状态值
    public static final int EB_ORDER_FICTITIOUS_STATUS = 5;
    public static final int EB_ORDER_FICTITIOUS_PIN_STATUS = 3;
    public static final int EB_ORDER_FICTITIOUS_SPIKE_STATUS = 4;
    public static final int EB_ORDER_FICTITIOUS_CHILD_STATUS = 6;
    public static final int EB_ORDER_PACKAGE_STATUS = 12; // 套餐

    //拼团具体状态(以前遗留下来的，暂时废弃)
    public static final int EB_PIN_ORDINARY = 1;         //普通购买
    public static final int EB_PIN_RANDOM_FREE = 2;         //随机免单
    public static final int EB_PIN_CHARGE_FREE = 3;         //团长免单
    public static final int EB_PIN_HEAD_REBATE = 4;         //团长返利
    public static final int EB_PIN_LADDER = 5;          //阶梯价格

    //拼团具体状态 现版
    public static final int EB_ORDER_PIN_ORDINARY = 1;         //普通购买
    /**
     * getEbOrderStatusPin returns these; they repeat the numbers of the EB_PIN_* constants above.
     */
    public static final int EB_ORDER_PIN_RANDOM_FREE = 2;         //随机免单
    public static final int EB_ORDER_PIN_HEAD_FREE = 3;         //团长免单
    public static final int EB_ORDER_PIN_HEAD_REBATE = 4;         //团长返利
    public static final int EB_ORDER_PIN_LADDER = 5;          //阶梯价格

    // 套餐状态
    public static final int EB_ORDER_PACKAGE_SPIKE_STATUS = 10; // 秒杀套餐
    public static final int EB_ORDER_PACKAGE_PIN_STATUS = 11; // 拼团套餐
    public static final int EB_ORDER_PACKAGE_GROUP_STATUS = 9; // 团购套餐
    /**
     * 商家订单具体状态值获取（status 为按位组合的类型值）
     */
    public static int getEbOrderStatus(int status) {
        OLog.e("========getEbOrderStatus=========type=" + status);
        // Branches are tested top to bottom and the first match wins, so their order sets
        // priority. For example, 0x4005 (0x4000|0x4|0x1) returns EB_ORDER_PUBLIC_PIN_STATUS, not
        // the package pin code, because this test comes first.
        if((status & 0x4) == 0x4 && (status & 0x1) == 0x1){
            return EB_ORDER_PUBLIC_PIN_STATUS;
        }else if((status & 0x8) == 0x8 && (status & 0x1) == 0x1){
            return EB_ORDER_PUBLIC_SPIKE_STATUS;
        }else if((status & 0x2) == 0x2 && (status & 0x4) == 0x4){
            return EB_ORDER_FICTITIOUS_PIN_STATUS;
        }else if((status & 0x2) == 0x2 && (status & 0x8) == 0x8){
            return EB_ORDER_FICTITIOUS_SPIKE_STATUS;
        }else if((status & 0x1) == 0x1 && (status & 0x200) == 0x200){
            OLog.e("========普通 团购================EB_ORDER_PUBLIC_GROUP_STATUS="+ EB_ORDER_PUBLIC_GROUP_STATUS);
            return EB_ORDER_PUBLIC_GROUP_STATUS;
        }
        // 虚拟团购
        else if ((status & 0x2) == 0x2
                && (status & 0x200) == 0x200 ) {
            // Reached only after the 0x1-with-0x200 test, so a value with 0x1, 0x2 and 0x200 all
            // set counts as a public group order.
            return EB_ORDER_FICTITIOUS_GROUP_STATUS;
        }
        // 套餐团购
        else if ((status & 0x4000) == 0x4000
                && (status & 0x200) == 0x200 ) {
            // For example, 0x4200 returns 9 here, and so does 0x4204, because this 0x200 test
            // comes before the 0x4 test below.
            return EB_ORDER_PACKAGE_GROUP_STATUS;
        }
        // 套餐秒杀
        else if ((status & 0x4000) == 0x4000
                && (status & 0x8) == 0x8) {
            return EB_ORDER_PACKAGE_SPIKE_STATUS;
        }
        // 套餐拼团
        else if ((status & 0x4000) == 0x4000
                && (status & 0x4) == 0x4) {
            return EB_ORDER_PACKAGE_PIN_STATUS;
        }
        // 套餐
        else if ((status & 0x4000) == 0x4000) {
            // Reached by 0x4000 with none of the earlier combinations; for example, 0x4010 returns
            // 12 rather than the child code.
            return EB_ORDER_PACKAGE_STATUS;
        }
        else if ((status & 0x10) == 0x10) {
            // 0x10 outranks plain 0x2, so 0x12 returns 6 rather than 5.
            return EB_ORDER_FICTITIOUS_CHILD_STATUS;
        } else if ((status & 0x2) == 0x2) {
            return EB_ORDER_FICTITIOUS_STATUS;
        } else {
            // Any value that matches no test, including 0 and 0x1 alone, maps to 0.
            return EB_ORDER_PUBLIC_STATUS;
        }
    }

    // 拼团具体状态订单8位状态值获取
    public static int getEbOrderStatusPin(int packagePin) {
        // Flags are tested from 0x400 upward, so the lowest listed bit that is set decides: 0x8400
        // returns EB_ORDER_PIN_RANDOM_FREE, while 0x8000 alone returns EB_ORDER_PIN_ORDINARY.
        if ((packagePin & 0x400) == 0x400) {
            return EB_ORDER_PIN_RANDOM_FREE;
        } else if ((packagePin & 0x800) == 0x800) {
            return EB_ORDER_PIN_HEAD_FREE;
        } else if ((packagePin & 0x1000) == 0x1000) {
            return EB_ORDER_PIN_HEAD_REBATE;
        } else if ((packagePin & 0x2000) == 0x2000) {
            return EB_ORDER_PIN_LADDER;
        } else if ((packagePin & 0x8000) == 0x8000) {
            return EB_ORDER_PIN_ORDINARY;
        } else {
            // With none of these bits set, the result is 0 from the public-order group, a value
            // that no EB_ORDER_PIN_* constant uses.
            return EB_ORDER_PUBLIC_STATUS;
        }
    }
    /*
        * 创建订单时间选择列表
        */
    public static List<EbussinessFixedTime> getSubmitFixedTimeList() {
        // endTime is the last whole hour in the slot, matching labels that end at :59; start 7 and
        // end 11 cover 07:00 to 11:59. The four slots run back to back from hour 7 through hour
        // 23.
        List<EbussinessFixedTime> list = new ArrayList<EbussinessFixedTime>();
        // 上午
        EbussinessFixedTime fixedTime1 = new EbussinessFixedTime();
        fixedTime1.setStartTime(7);
        fixedTime1.setEndTime(11);
        fixedTime1.setTimeSlot("上午");
        fixedTime1.setTimeLabel("上午07:00-11:59");
        list.add(fixedTime1);
        // 中午
        EbussinessFixedTime fixedTime2 = new EbussinessFixedTime();
        fixedTime2.setStartTime(12);
        fixedTime2.setEndTime(13);
        fixedTime2.setTimeSlot("中午");
        fixedTime2.setTimeLabel("中午12:00-13:59");
        list.add(fixedTime2);
        // 下午
        EbussinessFixedTime fixedTime3 = new EbussinessFixedTime();
        fixedTime3.setStartTime(14);
        fixedTime3.setEndTime(15);
        fixedTime3.setTimeSlot("下午");
        fixedTime3.setTimeLabel("下午14:00-15:59");
        list.add(fixedTime3);
        // 晚上
        EbussinessFixedTime fixedTime4 = new EbussinessFixedTime();
        fixedTime4.setStartTime(16);
        fixedTime4.setEndTime(23);
        fixedTime4.setTimeSlot("晚上");
        fixedTime4.setTimeLabel("晚上16:00-23:59");
        list.add(fixedTime4);
        return list;
    }

    /*
     * 获得订单状态分类列表
     */
    public static List<EbussinessOrderStatusEntity> getOrderStatusList(int orderType) {

        // Tabs are added in display order; orderType decides only which middle pair appears and
        // whether the last tab is added.
        List<EbussinessOrderStatusEntity> list = new ArrayList<EbussinessOrderStatusEntity>();
        // 全部
        EbussinessOrderStatusEntity s0 = new EbussinessOrderStatusEntity();
        s0.setTitle("全部");
        s0.setType(EBussinessOrderTypeUtils.EB_ALL_STATE);
        list.add(s0);
        // 待付款
        EbussinessOrderStatusEntity s1 = new EbussinessOrderStatusEntity();
        s1.setTitle("待付款");
        s1.setType(EBussinessOrderTypeUtils.EB_TO_BE_PAY_STATE);
        list.add(s1);

        // Virtual, virtual-union and package orders (2, 5, 15) get the write-off pair; every other
        // value, including 0, gets 待发货 and 待收货.
        if (orderType == EBussinessOrderTypeUtils.EB_VIRTUAL_ORDER ||
                orderType == EBussinessOrderTypeUtils.EB_VIRTUAL_UNION ||
                orderType == EBussinessOrderTypeUtils.EB_PACKAGE_ORDER) {
            // 待核销
            EbussinessOrderStatusEntity s5 = new EbussinessOrderStatusEntity();
            s5.setTitle("待核销");
            s5.setType(EBussinessOrderTypeUtils.EB_WAIT_WRITE_OFF_STATE);
            list.add(s5);
        }else {
            // 待发货
            EbussinessOrderStatusEntity s2 = new EbussinessOrderStatusEntity();
            s2.setTitle("待发货");
            s2.setType(EBussinessOrderTypeUtils.EB_TO_BE_DELIVER_STATE);
            list.add(s2);
        }

        if (orderType == EBussinessOrderTypeUtils.EB_VIRTUAL_ORDER ||
                orderType == EBussinessOrderTypeUtils.EB_VIRTUAL_UNION ||
                orderType == EBussinessOrderTypeUtils.EB_PACKAGE_ORDER) {
            // 核销中
            EbussinessOrderStatusEntity s7 = new EbussinessOrderStatusEntity();
            s7.setTitle("核销中");
            s7.setType(EBussinessOrderTypeUtils.EB_WRITE_OFF_ING_STATE);
            list.add(s7);
        }else {
            // 待收货
            EbussinessOrderStatusEntity s3 = new EbussinessOrderStatusEntity();
            s3.setTitle("待收货");
            s3.setType(EBussinessOrderTypeUtils.EB_TO_BE_RECEIVING_STATE);
            list.add(s3);
        }

        // 已完成
        EbussinessOrderStatusEntity s4 = new EbussinessOrderStatusEntity();
        s4.setTitle("已完成");
        s4.setType(EBussinessOrderTypeUtils.EB_END_STATE);
        list.add(s4);
        // 已取消
        EbussinessOrderStatusEntity s7 = new EbussinessOrderStatusEntity();
        s7.setTitle("已取消");
        s7.setType(EBussinessOrderTypeUtils.EB_CANCEL_STATE);
        list.add(s7);
        // 待退款
        EbussinessOrderStatusEntity s8 = new EbussinessOrderStatusEntity();
        s8.setTitle("待退款");
        s8.setType(EBussinessOrderTypeUtils.EB_PENDING_REFUND_STATE);
        list.add(s8);

        // Only orderType 0 appends this tab. Type 0 yields eight entries with types 0, 1, 2, 5, 6,
        // 8, 101, 102, while type 2 yields seven with types 0, 1, 103, 104, 6, 8, 101.
        if(orderType == EBussinessOrderTypeUtils.EB_ALL_STATE){
            // 已成团
            EbussinessOrderStatusEntity s9 = new EbussinessOrderStatusEntity();
            s9.setTitle("已成团");
            s9.setType(EBussinessOrderTypeUtils.EB_GROUP_BUY_STATE);
            list.add(s9);
        }

        return list;
    }
}
