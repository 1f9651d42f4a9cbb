/*
 * Builds the e-commerce cart requests for a BaseFragment. Each static method creates a Param from
 * one of the method-name constants, adds the user id and the fields for that call, and passes the
 * resulting parameter map to the fragment. The list call asks the fragment to parse the reply into
 * EbShopCartBean. Delete and quantity update send no result class and go through
 * sendRemoteProtoByNoCache, with codes 8194 and 8195.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.ebusiness.EbShopCartBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电商购物车接口
 */
public class CartRequestHelper {

    /**
     * These strings are passed to the Param constructor, so changing one changes which remote
     * method the request names.
     */
    private static final String CART_LIST = "ecommercecartlist";       // 购物车列表
    private static final String CART_GOOD_DEL = "ecommercecartdel";    // 删除购物车商品
    private static final String CART_GOOD_UPDATE = "updatecarallnum";  // 更新购物车商品数量

    /**
     * 购物车列表,按店铺分组
     *
     * @param fragment
     * @param userid
     */
    public static void getCartList(BaseFragment fragment, String userid) {
        Param param = new Param(CART_LIST);
        param.add("userid", userid);
        fragment.sendRemoteProto(1150999, false, param.getParams(), EbShopCartBean.class, true);
    }

    /**
     * 删除购物车商品
     *
     * @param fragment
     * @param userid
     * @param showProgress 是否显示加载框
     * @param cartids      购物车id
     */
    public static void deleteGoodByCart(BaseFragment fragment, String userid, boolean showProgress, JSONArray cartids) {
        // The dialog is shown before the request is built, and nothing in this method dismisses
        // it.
        if (showProgress)
            fragment.showProgressDialog();
        Param param = new Param(CART_GOOD_DEL);
        param.add("userid", userid);
        param.add("cartids", cartids);
        fragment.sendRemoteProtoByNoCache(8194, param.getParams());
    }

    /**
     * 批量更新购物车商品数量
     *
     * @param fragment
     * @param userid
     * @param act   操作来源
     * @param carts 购物车id -> 新数量
     * @param oacid 与carts同序的标记
     */
    public static void updateCarallnum(BaseFragment fragment, String userid, String act, JSONObject carts, JSONArray oacid) {
        Param param = new Param(CART_GOOD_UPDATE);
        param.add("userid", userid);
        param.add("act", act);
        // carts and oacid travel as two separate fields, so the caller must build them in the same
        // order as the doc comment requires.
        param.add("carts", carts);
        param.add("oacid", oacid);
        fragment.sendRemoteProtoByNoCache(8195, param.getParams());
    }
}
