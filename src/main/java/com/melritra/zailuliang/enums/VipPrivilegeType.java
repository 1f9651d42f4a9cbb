/*
 * Gives each membership privilege kind an id from 1001 to 1006 and a name identical to its
 * constant name, and maps an id back to its constant in getType.
 */
package com.melritra.zailuliang.enums;

public enum VipPrivilegeType {
    Price(1001, "Price"),//vip价
    CouponReceive(1002, "CouponReceive"),//折扣券
    CouponBuy(1003, "CouponBuy"),//购买商品享受折扣
    ShippingFee(1004, "ShippingFee"),//满减运费
    NoData(1005, "NoData"),
    ShopList(1006, "ShopList");//会员商品列表

    private int id;
    private String name;

    private VipPrivilegeType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 通过id查找类型，找不到时返回null
     */
    public static VipPrivilegeType getType(int id){
        // The six ids are consecutive and distinct, so any id below 1001 or above 1006 falls
        // through to the null at the end.
        if (id == Price.id){
            return Price;
        }
        if (id == CouponReceive.id){
            return CouponReceive;
        }
        if (id == CouponBuy.id){
            return CouponBuy;
        }
        if (id == ShippingFee.id){
            return ShippingFee;
        }
        if (id == NoData.id){
            return NoData;
        }
        if (id == ShopList.id){
            return ShopList;
        }
        return null;
    }

    public int findById(){
        return id;
    }

    public String findByName(){
        return name;
    }
}
