/*
 * Groups products under one category for a shop menu, with flags and counts for coupons,
 * selection, required picks and the cart, all reached through getters and setters. Gson matches
 * every field to a JSON key of its own name, so i, n, tmust and p come from the response. isselect
 * and shopCartNum stay false and 0 unless such keys exist or setters change them.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;
import java.util.List;

public class TakeawayShopProdListBean implements Serializable{

    /**
     * 是否有优惠标签
     */
    private boolean coupons;

    /**
     * 标签id
     */
    private int i;

    /**
     * 此分类下商品必选个数
     */
    private int tmust;

    /**
     * 标识是否选种当前分类
     */
    private boolean isselect;

    /**
     * 标签名字
     */
    private String n;

    /**
     * 该分类下的商品列表
     */
    private List<TakeawayShopProdBean> p;

    /**
     * 购物车数量
     */
    private int shopCartNum;


    public boolean isCoupons() {
        return coupons;
    }

    public void setCoupons(boolean coupons) {
        this.coupons = coupons;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    /**
     * A missing key leaves this false, so a category counts as unselected until setIsselect(true)
     * is called.
     */
    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    /**
     * Returns the held list, not a copy, and returns null when the key is absent.
     */
    public List<TakeawayShopProdBean> getP() {
        return p;
    }

    public void setP(List<TakeawayShopProdBean> p) {
        this.p = p;
    }

    public int getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(int shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public int getTmust() {
        return tmust;
    }

    public void setTmust(int tmust) {
        this.tmust = tmust;
    }
}
